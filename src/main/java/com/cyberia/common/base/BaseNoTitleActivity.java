package com.cyberia.common.base;

import android.view.Window;

/**
 * Variant of {@link BaseActivity} for the login / register / password dialogs and other screens
 * that show no window title: same template, the window title feature is turned off and the
 * layout is set alone.
 */
public abstract class BaseNoTitleActivity<T extends BasePresenter> extends BaseActivity<T> {

    @Override
    void setupContentView() {
        supportRequestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
    }
}
