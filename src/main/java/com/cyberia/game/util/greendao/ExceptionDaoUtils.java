/*
 * Wraps insert, delete, update and query calls for ExceptionModel records, each going through
 * DaoManager's current DaoSession. Write methods catch exceptions and report success as a boolean
 * instead of throwing, while query methods let exceptions through. The constructor hands the
 * Context to DaoManager.init before any call reaches the session.
 */
package com.cyberia.game.util.greendao;

import android.content.Context;
import android.util.Log;

import com.cyberia.game.bean.ExceptionModel;

import org.greenrobot.greendao.query.QueryBuilder;

import java.util.List;

/**
 * 异常日志类增、删、改、查操作封装类
 */

public class ExceptionDaoUtils {

    private static final String TAG = ExceptionDaoUtils.class.getSimpleName();
    private DaoManager mManager;

    private static ExceptionDaoUtils instance;

    /**
     * Builds the shared instance on the first call; later calls return it and ignore the Context
     * passed in.
     */
    public static ExceptionDaoUtils getInstance(Context mContext) {
        if (instance==null) {
            synchronized (ExceptionDaoUtils.class) {
                instance = new ExceptionDaoUtils(mContext);
            }
        }
        return instance;
    }

    public ExceptionDaoUtils(Context context) {
        mManager = DaoManager.getInstance();
        mManager.init(context);
    }

    // 按照唯一标识进行删除完成插入

    /**
     * 插入一条异常记录，已存在的记录先删除
     */
    public boolean insertExceptionModel(ExceptionModel exceptionModel) {
        // Returns true only when the insert yields a row id other than -1; any exception leaves it
        // false and is not logged.
        boolean flag = false;
        // 如果存在则删除
        deleteExceptionModel(exceptionModel);
        try {
            flag = mManager.getDaoSession().getExceptionModelDao().insert(exceptionModel) != -1;
            Log.i(TAG, "insert purchaseModel :" + flag + "-->" + exceptionModel.toString());
        } catch (Exception e) {
        }
        return flag;
    }

    /**
     * 插入多条数据，在事务中操作
     */
    public boolean insertExceptionModel(final List<ExceptionModel> exceptionModelList) {
        boolean flag = false;
        try {
            // All inserts run in one transaction: insertOrReplace overwrites rows with matching
            // keys, and an exception anywhere rolls back the batch and returns false.
            mManager.getDaoSession().runInTx(new Runnable() {
                @Override
                public void run() {
                    for (ExceptionModel exceptionModel : exceptionModelList) {
                        mManager.getDaoSession().insertOrReplace(exceptionModel);
                    }
                }
            });
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 修改一条数据
     */
    public boolean updateExceptionModel(ExceptionModel exceptionModel) {
        boolean flag = false;
        try {
            // Success only means the update call threw nothing.
            mManager.getDaoSession().update(exceptionModel);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除单条记录
     */
    public boolean deleteExceptionModel(ExceptionModel exceptionModel) {
        boolean flag = false;
        try {
            mManager.getDaoSession().delete(exceptionModel);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 删除所有记录
     */
    public boolean deleteAll() {
        boolean flag = false;
        try {
            mManager.getDaoSession().deleteAll(ExceptionModel.class);
            flag = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return flag;
    }

    /**
     * 查询所有记录
     */
    public List<ExceptionModel> queryAllExceptionModel() {
        return mManager.getDaoSession().loadAll(ExceptionModel.class);
    }

    /**
     * 根据主键id查询记录
     */
    public ExceptionModel queryExceptionModelById(long key) {
        // Returns null when no record has this key.
        return mManager.getDaoSession().load(ExceptionModel.class, key);
    }


    /**
     * 使用native sql进行查询操作
     */
    public List<ExceptionModel> queryExceptionModelByNativeSql(String sql, String[] conditions) {
        // The conditions fill the ? placeholders in sql, in order.
        return mManager.getDaoSession().queryRaw(ExceptionModel.class, sql, conditions);
    }


    /**
     * 分页查询，每页10条
     */
    public List<ExceptionModel> queryExceptionModelByOffset(int page) {
        // Pages start at 0: page 0 returns rows 0–9, page 2 skips 20 rows and returns rows 20–29,
        // and a page past the end returns an empty list.
        return mManager.getDaoSession().queryBuilder(ExceptionModel.class)
                .limit(10)
                .offset(page * 10)
                .list();
    }


    /**
     * Expresses the id lookup as a where clause and returns the result as a list, empty when
     * nothing matches.
     */
    public List<ExceptionModel> queryExceptionModelByQueryBuilder(long id) {
        QueryBuilder<ExceptionModel> queryBuilder = mManager.getDaoSession().queryBuilder(ExceptionModel.class);
        return queryBuilder.where(ExceptionModelDao.Properties.Id.eq(id)).list();
    }
}
