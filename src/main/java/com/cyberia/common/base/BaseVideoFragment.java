package com.cyberia.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * {@link BaseFragment} with a second step: {@link #initData()} runs right after initView, once the
 * view and the presenter are ready.
 */
public abstract class BaseVideoFragment<T extends BasePresenter> extends BaseFragment<T> {

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initData();
    }

    //加载数据
    protected abstract void initData();
}
