/*
 * Ties the database schema to SCHEMA_VERSION. The constructor registers ExceptionModelDao so every
 * session gets its configuration. OpenHelper creates the tables on first open, and DevOpenHelper
 * handles upgrades by dropping the tables and recreating them. A new entity has to be registered
 * here and added to both createAllTables and dropAllTables.
 */
package com.cyberia.game.util.greendao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * greenDAO 的入口：建表、删表并创建 DaoSession，库结构版本为 SCHEMA_VERSION。
 */
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Raising this sends existing databases through onUpgrade, which with DevOpenHelper erases all
     * rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /**
     * 创建全部表
     */
    public static void createAllTables(Database db, boolean ifNotExists) {
        ExceptionModelDao.createTable(db, ifNotExists);
    }

    /**
     * 删除全部表
     */
    public static void dropAllTables(Database db, boolean ifExists) {
        ExceptionModelDao.dropTable(db, ifExists);
    }

    public DaoMaster(SQLiteDatabase db) {
        // The raw Android database is wrapped in greenDAO's StandardDatabase so the rest of the
        // code works against the Database interface.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        super(db, SCHEMA_VERSION);
        // Without this registration, daoConfigMap would have no entry for ExceptionModelDao and
        // sessions could not create that DAO.
        registerDaoClass(ExceptionModelDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Session scope makes one session return the same object when the same row is loaded
        // twice.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }

    /**
     * 首次打开时建表
     */
    public static abstract class OpenHelper extends DatabaseOpenHelper {
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // False gives a plain CREATE TABLE, which suits a database being created for the first
            // time.
            createAllTables(db, false);
        }
    }

    /**
     * 升级时删除全部表再重建
     */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // IF EXISTS keeps the drop from failing on a missing table; the tables are then
            // rebuilt through onCreate at the current version.
            dropAllTables(db, true);
            onCreate(db);
        }
    }
}
