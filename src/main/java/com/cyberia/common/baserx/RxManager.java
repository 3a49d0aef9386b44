package com.cyberia.common.baserx;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Executor;

import rx.Observable;
import rx.Scheduler;
import rx.Subscriber;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Keeps the subscriptions of one presenter (or one helper call) so they can be dropped together.
 * A request added here runs on an io thread and its results reach the subscriber on the main
 * thread, where the RxSubscriber* classes close the loading dialog and update the views.
 */
public class RxManager {
    /** Delivers on the Android main thread. */
    private static final Scheduler MAIN_THREAD = Schedulers.from(new Executor() {
        private final Handler handler = new Handler(Looper.getMainLooper());

        @Override
        public void execute(Runnable command) {
            handler.post(command);
        }
    });

    /** 管理观察源 */
    private CompositeSubscription mCompositeSubscription = new CompositeSubscription();

    /**
     * 单纯的Observables 和 Subscribers管理
     * Subscribes the subscriber to the observable (request on io, results on the main thread)
     * and keeps the subscription until {@link #clear()}. Raw types: some callers read a reply
     * through a subscriber typed for another payload.
     */
    @SuppressWarnings("unchecked")
    public void addSubscription(Observable observable, Subscriber subscriber) {
        mCompositeSubscription.add(observable
                .subscribeOn(Schedulers.io())
                .observeOn(MAIN_THREAD)
                .subscribe(subscriber));
    }

    /**
     * 单个presenter生命周期结束，取消订阅
     */
    public void clear() {
        mCompositeSubscription.clear();
    }
}
