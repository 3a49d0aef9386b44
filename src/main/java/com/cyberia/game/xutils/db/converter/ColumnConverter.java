/*
 * Converts one field type to and from database values and names its SQLite column type for CREATE
 * TABLE.
 */
package com.cyberia.game.xutils.db.converter;

import android.database.Cursor;

import com.cyberia.game.xutils.db.sqlite.ColumnDbType;

/**
 * 字段类型与数据库列值之间的转换
 */
public interface ColumnConverter<T> {

    T getFieldValue(final Cursor cursor, int index);

    Object fieldValue2DbValue(T fieldValue);

    ColumnDbType getColumnDbType();
}
