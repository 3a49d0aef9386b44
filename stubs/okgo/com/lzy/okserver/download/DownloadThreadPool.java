/*
 * Stand-in for OkServer 2 (com.lzy.okserver.download.DownloadThreadPool), which no registry
 * serves: how many downloads run at once (the core size, 1 to 5, default 3); the rest wait.
 */
package com.lzy.okserver.download;

import com.lzy.okserver.task.XExecutor;

import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

public class DownloadThreadPool {

    private static final int MAX_POOL_SIZE = 5;
    private static final int KEEP_ALIVE_MINUTES = 1;

    private int mCorePoolSize = 3;
    private XExecutor mExecutor;

    public synchronized XExecutor getExecutor() {
        if (mExecutor == null) {
            // with an unbounded queue the pool never grows past the core size
            mExecutor = new XExecutor(mCorePoolSize, MAX_POOL_SIZE, KEEP_ALIVE_MINUTES, TimeUnit.MINUTES,
                    new LinkedBlockingQueue<Runnable>());
        }
        return mExecutor;
    }

    public synchronized void setCorePoolSize(int corePoolSize) {
        mCorePoolSize = Math.max(1, Math.min(MAX_POOL_SIZE, corePoolSize));
        if (mExecutor != null) {
            mExecutor.setCorePoolSize(mCorePoolSize);
        }
    }
}
