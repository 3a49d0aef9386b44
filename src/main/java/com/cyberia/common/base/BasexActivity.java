package com.cyberia.common.base;

/**
 * Variant of {@link BaseActivity} for the tab pages hosted by the main screen (classify, trade,
 * welfare): same template, no title bar of the base.
 */
public abstract class BasexActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * The layout alone, without the base's title bar.
     */
    @Override
    void setupContentView() {
        setContentView(getLayoutId());
    }
}
