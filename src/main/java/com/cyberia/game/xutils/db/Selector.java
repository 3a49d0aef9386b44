/*
 * Builds and runs a SELECT on one table described by a TableEntity. where resets the shared
 * condition text and bound arguments, and and appends to them with AND. findFirst or findAll turn
 * them into SQL with quoted names and ? placeholders, run it through the manager's database and
 * map each row with fromCursor.
 */
package com.cyberia.game.xutils.db;

import android.database.Cursor;

import com.cyberia.game.xutils.DbManager;
import com.cyberia.game.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.List;

/**
 * 单表查询：where/and 条件以 AND 连接，findFirst 取第一条，findAll 取全部。
 */
public final class Selector<T> {

    private final DbManager db;
    private final TableEntity<T> table;
    private final StringBuilder where = new StringBuilder();
    private final List<String> args = new ArrayList<String>();

    public Selector(DbManager db, TableEntity<T> table) {
        this.db = db;
        this.table = table;
    }

    public Selector<T> where(String columnName, String op, Object value) {
        where.setLength(0);
        args.clear();
        appendCondition(columnName, op, value);
        return this;
    }

    public Selector<T> and(String columnName, String op, Object value) {
        if (where.length() > 0) {
            where.append(" AND ");
        }
        appendCondition(columnName, op, value);
        return this;
    }

    private void appendCondition(String columnName, String op, Object value) {
        String operator = op == null ? "=" : op.trim();
        // NULL cannot be bound to ?, so = or == becomes IS NULL and any other operator IS NOT
        // NULL, with no argument added; e.g. ("name", "!=", null) gives "name" IS NOT NULL.
        if (value == null) {
            where.append("\"").append(columnName).append("\"")
                    .append("=".equals(operator) || "==".equals(operator) ? " IS NULL" : " IS NOT NULL");
            return;
        }
        where.append("\"").append(columnName).append("\" ").append(operator).append(" ?");
        Object dbValue = table.toDbValue(columnName, value);
        // rawQuery takes only strings, so the converted value is stringified; a Boolean true
        // converts to 1 and binds as "1".
        args.add(String.valueOf(dbValue));
    }

    public T findFirst() throws DbException {
        List<T> list = query(1);
        return list.isEmpty() ? null : list.get(0);
    }

    public List<T> findAll() throws DbException {
        return query(-1);
    }

    private List<T> query(int limit) throws DbException {
        List<T> result = new ArrayList<T>();
        StringBuilder sql = new StringBuilder("SELECT * FROM \"").append(table.getName()).append("\"");
        if (where.length() > 0) {
            sql.append(" WHERE ").append(where);
        }
        // findAll passes -1, so no LIMIT is added; findFirst passes 1.
        if (limit > 0) {
            sql.append(" LIMIT ").append(limit);
        }
        Cursor cursor = null;
        try {
            cursor = db.getDatabase().rawQuery(sql.toString(), args.toArray(new String[0]));
            while (cursor.moveToNext()) {
                result.add(table.fromCursor(cursor));
            }
        } catch (DbException e) {
            // A DbException from fromCursor passes through unchanged instead of being wrapped a
            // second time.
            throw e;
        } catch (Throwable e) {
            throw new DbException(e);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
        return result;
    }
}
