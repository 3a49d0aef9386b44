package com.cyberia.common.base;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

/**
 * Same template as {@link BaseFragment} (getLayoutResource / initView, mPresenter, mContext,
 * showShortToast), for the pager pages of home / classify / ranking, with 懒加载:
 * {@link #onLazyLoad()} runs once the view exists and the page is shown to the user (its pager
 * page is current), once per created view.
 */
public abstract class BaseNewFragment<T extends BasePresenter> extends BaseFragment<T> {
    private boolean isViewCreated;
    private boolean isLoaded;

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        isViewCreated = true;
        tryLazyLoad();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        tryLazyLoad();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        isViewCreated = false;
        isLoaded = false;
    }

    private void tryLazyLoad() {
        if (isViewCreated && !isLoaded && getUserVisibleHint()) {
            isLoaded = true;
            onLazyLoad();
        }
    }

    /**
     * 懒加载: load the page's data here; called when the page is first shown.
     */
    protected void onLazyLoad() {
    }
}
