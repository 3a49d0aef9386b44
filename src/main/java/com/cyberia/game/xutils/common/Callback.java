/*
 * Groups the callback contracts. CommonCallback reports success, error, cancellation and a final
 * finish. ProgressCallback adds waiting, start and loading progress. Cancelable lets a caller stop
 * a task.
 */
package com.cyberia.game.xutils.common;

/**
 * 请求回调接口：下载、数据库与网络请求共用的回调、取消与异常定义。
 */
public interface Callback {

    interface CommonCallback<ResultType> extends Callback {
        void onSuccess(ResultType result);

        /**
         * isOnCallback tells the caller whether the error came from inside the caller's own
         * callback rather than from the task.
         */
        void onError(Throwable ex, boolean isOnCallback);

        void onCancelled(CancelledException cex);

        void onFinished();
    }

    interface ProgressCallback<ResultType> extends CommonCallback<ResultType> {
        void onWaiting();

        void onStarted();

        void onLoading(long total, long current, boolean isDownloading);
    }

    interface Cancelable {
        void cancel();

        boolean isCancelled();
    }

    /**
     * 请求被取消时回调给 onCancelled 的异常
     */
    class CancelledException extends RuntimeException {
        public CancelledException(String detailMessage) {
            super(detailMessage);
        }
    }
}
