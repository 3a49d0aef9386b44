package com.cyberia.common.base;

/**
 * Variant of {@link BaseActivity} for screens without a presenter (game page, service web page):
 * same template (getLayoutId / initView, showShortToast), no title bar of the base.
 */
public abstract class BasezActivity extends BaseActivity<BasePresenter> {

    /**
     * The layout alone, without the base's title bar.
     */
    @Override
    void setupContentView() {
        setContentView(getLayoutId());
    }
}
