package com.cyberia.common.base;

/**
 * Variant of {@link BaseActivity} for the full-page screens (splash, advert, home, game detail,
 * videos ...): same template, no title bar of the base.
 */
public abstract class BasefActivity<T extends BasePresenter> extends BaseActivity<T> {

    /**
     * The layout alone, without the base's title bar.
     */
    @Override
    void setupContentView() {
        setContentView(getLayoutId());
    }
}
