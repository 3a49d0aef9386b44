package com.cyberia.common.base;

import android.view.View;

/**
 * {@link BaseFragment} whose subclasses set up their views from the inflated root:
 * they implement {@link #initView(View)} and may read {@link #rootView} and {@link #TAG}.
 */
public abstract class BaseNewsFragment<T extends BasePresenter> extends BaseFragment<T> {

    @Override
    protected void initView() {
        initView(rootView);
    }

    //初始化view
    protected abstract void initView(View rootView);
}
