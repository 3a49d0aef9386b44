/*
 * Holds the greenDAO session for ExceptionModel records. The constructor copies the shared DAO
 * config, gives the copy an identity scope of the requested type and registers one
 * ExceptionModelDao, so the session's generic entity calls for ExceptionModel go to it; clear()
 * empties that scope's cached entities.
 */
package com.cyberia.game.util.greendao;

import com.cyberia.game.bean.ExceptionModel;

import java.util.Map;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.AbstractDaoSession;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.identityscope.IdentityScopeType;
import org.greenrobot.greendao.internal.DaoConfig;

public class DaoSession extends AbstractDaoSession {

    private final DaoConfig exceptionModelDaoConfig;
    private final ExceptionModelDao exceptionModelDao;

    public DaoSession(Database db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig> daoConfigMap) {
        super(db);
        // Cloning keeps this session's identity scope apart from the config held in the shared
        // map.
        exceptionModelDaoConfig = daoConfigMap.get(ExceptionModelDao.class).clone();
        exceptionModelDaoConfig.initIdentityScope(type);

        exceptionModelDao = new ExceptionModelDao(exceptionModelDaoConfig, this);
        registerDao(ExceptionModel.class, exceptionModelDao);
    }

    public void clear() {
        exceptionModelDaoConfig.clearIdentityScope();
    }

    public ExceptionModelDao getExceptionModelDao() {
        return exceptionModelDao;
    }

}
