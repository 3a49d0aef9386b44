package com.cyberia.common.base;

/**
 * Variant of {@link BaseActivity} for the screens that draw their own header (mine, sign-in, tasks,
 * service ...): same template (getLayoutId / initView, mPresenter, showShortToast, SetStatusBarColor),
 * no title bar of the base.
 */
public abstract class BaseCActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * The layout alone, without the base's title bar.
     */
    @Override
    void setupContentView() {
        setContentView(getLayoutId());
    }
}
