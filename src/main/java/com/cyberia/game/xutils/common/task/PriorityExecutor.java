/*
 * Runs tasks on a pool whose core and maximum sizes are equal, and feeds the pool from a deque
 * that execute also writes to directly. In FIFO mode, or while fewer threads are active than the
 * pool size, tasks go through the pool normally and join the tail of the deque. Otherwise each new
 * task is pushed to the head, so the most recently submitted waiting task runs next.
 */
package com.cyberia.game.xutils.common.task;

import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 固定线程数的任务执行器。fifo 为 true 时先提交的任务先执行，否则后提交的先执行。
 */
public class PriorityExecutor implements Executor {
    private static final int KEEP_ALIVE = 1;
    private static final AtomicInteger SEQ = new AtomicInteger(1);

    private final ThreadPoolExecutor mThreadPoolExecutor;
    private final LinkedBlockingDeque<Runnable> mQueue;
    private final boolean fifo;

    public PriorityExecutor(int poolSize, boolean isFIFO) {
        this.fifo = isFIFO;
        this.mQueue = new LinkedBlockingDeque<Runnable>();
        ThreadFactory factory = new ThreadFactory() {
            @Override
            public Thread newThread(Runnable runnable) {
                // The counter is static, so thread names keep counting across every executor
                // instance, starting at xTID#1.
                Thread thread = new Thread(runnable, "xTID#" + SEQ.getAndIncrement());
                thread.setPriority(Thread.NORM_PRIORITY - 1);
                return thread;
            }
        };
        mThreadPoolExecutor = new ThreadPoolExecutor(poolSize, poolSize, KEEP_ALIVE, TimeUnit.SECONDS,
                mQueue, factory);
        // Core threads also die after one idle second, so the pool can shrink to zero threads.
        mThreadPoolExecutor.allowCoreThreadTimeOut(true);
    }

    public int getPoolSize() {
        return mThreadPoolExecutor.getCorePoolSize();
    }

    public boolean isBusy() {
        return mThreadPoolExecutor.getActiveCount() >= mThreadPoolExecutor.getCorePoolSize();
    }

    @Override
    public void execute(Runnable runnable) {
        if (fifo || !isBusy()) {
            mThreadPoolExecutor.execute(runnable);
        } else {
            // 线程已满时后提交的任务排到队首
            mQueue.offerFirst(runnable);
            // offerFirst bypasses the pool's own thread start-up, so when every worker has timed
            // out one is started here; without it the task would sit in the deque unrun.
            if (mThreadPoolExecutor.getPoolSize() == 0) {
                mThreadPoolExecutor.prestartCoreThread();
            }
        }
    }
}
