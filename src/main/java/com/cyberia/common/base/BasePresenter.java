package com.cyberia.common.base;

import android.content.Context;

import com.cyberia.common.baserx.RxManager;

/**
 * Base of every XContract.Presenter.
 * <p>
 * The screen (BaseActivity / BaseFragment ...) creates the presenter named by its type argument
 * and hands it the view and the context through {@link #setVM(Object, Context)}. Requests are
 * registered with {@link #mRxManage} so that {@link #onDestroy()} can drop them when the screen
 * goes away.
 * Presenters built by hand ({@code new XPresenter(this)}) set mView themselves; mRxManage is ready
 * from construction on.
 */
public abstract class BasePresenter<T> {
    public Context mContext;
    public T mView;
    public RxManager mRxManage = new RxManager();

    /**
     * Binds the view and the context, then calls {@link #onStart()}.
     */
    public void setVM(T v, Context context) {
        this.mView = v;
        this.mContext = context;
        this.onStart();
    }

    /**
     * Called once the view and context are set.
     */
    public void onStart() {
    }

    /**
     * Unsubscribes every request still running for this presenter.
     */
    public void onDestroy() {
        mRxManage.clear();
    }
}
