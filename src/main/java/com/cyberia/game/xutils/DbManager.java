/*
 * Keeps one entity database per name and maps annotated classes to tables through TableEntity.
 * getInstance caches a DbManager per database name. getTable creates each entity's table on first
 * use and remembers it, and save, update, delete and selector all go through getTable before any
 * SQL runs. A version change makes onUpgrade drop every user table, after which getTable creates
 * tables again, so stored rows do not survive an upgrade.
 */
package com.cyberia.game.xutils;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.cyberia.game.xutils.db.Selector;
import com.cyberia.game.xutils.db.TableEntity;
import com.cyberia.game.xutils.ex.DbException;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 基于 SQLiteOpenHelper 的实体数据库：实体类用 @Table/@Column 标注，表在第一次使用时创建。
 */
public final class DbManager {

    /**
     * Keyed by database name, so two configs with the same name share one instance and the first
     * config's version is the one used.
     */
    private static final HashMap<String, DbManager> DAO_MAP = new HashMap<String, DbManager>();

    private final DaoConfig daoConfig;
    private final SQLiteOpenHelper openHelper;
    private final HashMap<Class<?>, TableEntity<?>> tableMap = new HashMap<Class<?>, TableEntity<?>>();

    private DbManager(Context context, DaoConfig config) {
        this.daoConfig = config;
        this.openHelper = new SQLiteOpenHelper(context, config.getDbName(), null, config.getDbVersion()) {
            @Override
            public void onCreate(SQLiteDatabase db) {
                // 各表在第一次访问时创建
            }

            @Override
            public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
                // 版本变化时删除旧表，之后按当前实体重新建表
                Cursor cursor = db.rawQuery("SELECT name FROM sqlite_master WHERE type='table' AND name<>'sqlite_sequence' AND name<>'android_metadata'", null);
                List<String> tables = new ArrayList<String>();
                // Names are collected and the cursor is closed before any DROP runs, so the query
                // is not open while tables are removed.
                try {
                    while (cursor.moveToNext()) {
                        tables.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                }
                for (String table : tables) {
                    db.execSQL("DROP TABLE IF EXISTS \"" + table + "\"");
                }
            }
        };
    }

    /**
     * A null config falls back to the defaults (xUtils.db, version 1). The application context is
     * stored, so the cached instance does not hold an activity.
     */
    static synchronized DbManager getInstance(Context context, DaoConfig daoConfig) {
        if (daoConfig == null) {
            daoConfig = new DaoConfig();
        }
        DbManager dao = DAO_MAP.get(daoConfig.getDbName());
        if (dao == null) {
            dao = new DbManager(context.getApplicationContext(), daoConfig);
            DAO_MAP.put(daoConfig.getDbName(), dao);
        }
        return dao;
    }

    public DaoConfig getDaoConfig() {
        return daoConfig;
    }

    public SQLiteDatabase getDatabase() {
        return openHelper.getWritableDatabase();
    }

    /**
     * Synchronized, so two threads asking for the same class share one TableEntity and run the
     * CREATE once. A failed CREATE leaves the created flag false, so the next call tries again.
     */
    @SuppressWarnings("unchecked")
    public synchronized <T> TableEntity<T> getTable(Class<T> entityType) throws DbException {
        TableEntity<T> table = (TableEntity<T>) tableMap.get(entityType);
        if (table == null) {
            table = new TableEntity<T>(entityType);
            tableMap.put(entityType, table);
        }
        if (!table.isCreated()) {
            try {
                getDatabase().execSQL(table.buildCreateTableSql());
                table.setCreated(true);
            } catch (Throwable e) {
                throw new DbException(e);
            }
        }
        return table;
    }

    public <T> Selector<T> selector(Class<T> entityType) throws DbException {
        return new Selector<T>(this, getTable(entityType));
    }

    /**
     * 插入一条记录，自增主键写回实体的 id 字段
     */
    @SuppressWarnings("unchecked")
    public void saveBindingId(Object entity) throws DbException {
        if (entity == null) return;
        TableEntity<Object> table = (TableEntity<Object>) getTable(entity.getClass());
        try {
            ContentValues values = table.toContentValues(entity, !table.isIdAutoGen());
            long rowId = getDatabase().insertOrThrow(table.getName(), null, values);
            if (rowId == -1) {
                throw new DbException("insert failed: " + table.getName());
            }
            if (table.isIdAutoGen()) {
                table.setId(entity, rowId);
            }
        } catch (DbException e) {
            throw e;
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    /**
     * 按主键更新一条记录的全部列
     */
    @SuppressWarnings("unchecked")
    public void update(Object entity) throws DbException {
        if (entity == null) return;
        TableEntity<Object> table = (TableEntity<Object>) getTable(entity.getClass());
        Object id = table.getIdValue(entity);
        // update and delete need a key: a null id throws before any SQL runs.
        if (id == null) {
            throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
        }
        try {
            ContentValues values = table.toContentValues(entity, false);
            // The id column name is double-quoted as an identifier and the id is bound as a
            // string, so an id of 42 matches the row whose key column equals "42". No matching row
            // means zero rows change and nothing is thrown.
            getDatabase().update(table.getName(), values, "\"" + table.getIdColumnName() + "\"=?",
                    new String[]{String.valueOf(id)});
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    /**
     * 按主键删除一条记录
     */
    @SuppressWarnings("unchecked")
    public void delete(Object entity) throws DbException {
        if (entity == null) return;
        TableEntity<Object> table = (TableEntity<Object>) getTable(entity.getClass());
        Object id = table.getIdValue(entity);
        if (id == null) {
            throw new DbException("this entity[" + entity.getClass() + "]'s id value is null");
        }
        try {
            // Deleting an entity whose row is already gone affects zero rows and does not throw.
            getDatabase().delete(table.getName(), "\"" + table.getIdColumnName() + "\"=?",
                    new String[]{String.valueOf(id)});
        } catch (Throwable e) {
            throw new DbException(e);
        }
    }

    /**
     * Holds the database name and version; the setters return the config for chaining.
     */
    public static class DaoConfig {
        private String dbName = "xUtils.db";
        private int dbVersion = 1;

        public DaoConfig() {
        }

        public String getDbName() {
            return dbName;
        }

        /**
         * A null or empty name is ignored, and the previous name stays.
         */
        public DaoConfig setDbName(String dbName) {
            if (dbName != null && dbName.length() > 0) {
                this.dbName = dbName;
            }
            return this;
        }

        public int getDbVersion() {
            return dbVersion;
        }

        /**
         * Raising the version above the stored one triggers onUpgrade, which drops every table.
         */
        public DaoConfig setDbVersion(int dbVersion) {
            this.dbVersion = dbVersion;
            return this;
        }
    }
}
