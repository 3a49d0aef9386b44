/*
 * Lazy singleton around the greenDAO database "exception.db". init stores the application context,
 * the first getDaoMaster opens the database through DevOpenHelper, and a single DaoSession is
 * reused after that. init must run before the first getDaoMaster, because the helper is built from
 * the stored context.
 */
package com.cyberia.game.util.greendao;

import android.content.Context;

/**
 * 管理消息记录数据库（exception.db）的单例：init 后通过 getDaoSession 操作数据。
 */
public class DaoManager {
    private static final String DB_NAME = "exception.db";

    private static volatile DaoManager manager;
    private Context context;
    private DaoMaster.DevOpenHelper helper;
    private DaoMaster daoMaster;
    private DaoSession daoSession;

    private DaoManager() {
    }

    public static DaoManager getInstance() {
        // Double-checked locking: the volatile field lets other threads see a fully built instance
        // without taking the lock on later calls.
        if (manager == null) {
            synchronized (DaoManager.class) {
                if (manager == null) {
                    manager = new DaoManager();
                }
            }
        }
        return manager;
    }

    public void init(Context context) {
        // Only the first init counts, and only the application context is kept, so no activity is
        // held.
        if (this.context == null) {
            this.context = context.getApplicationContext();
        }
    }

    /**
     * 打开数据库（需先调用 init）
     */
    public synchronized DaoMaster getDaoMaster() {
        if (daoMaster == null) {
            // DevOpenHelper drops and recreates the tables when the schema version rises, so
            // stored records do not survive an upgrade.
            helper = new DaoMaster.DevOpenHelper(context, DB_NAME, null);
            daoMaster = new DaoMaster(helper.getWritableDatabase());
        }
        return daoMaster;
    }

    public synchronized DaoSession getDaoSession() {
        if (daoSession == null) {
            daoSession = getDaoMaster().newSession();
        }
        return daoSession;
    }
}
