/*
 * Lists SQLite column types; toString returns the type keyword, which TableEntity appends into the
 * CREATE TABLE text.
 */
package com.cyberia.game.xutils.db.sqlite;

/**
 * SQLite 列类型
 */
public enum ColumnDbType {
    INTEGER("INTEGER"), REAL("REAL"), TEXT("TEXT"), BLOB("BLOB");

    private final String value;

    ColumnDbType(String value) {
        this.value = value;
    }

    @Override
    public String toString() {
        return value;
    }
}
