package com.cyberia.common.base;

/**
 * Marker interface of the MVP views. Every XContract.View extends it; the screens
 * (BaseActivity / BaseFragment subclasses) implement their contract's View and the
 * presenter talks to them through BasePresenter.mView.
 */
public interface BaseView {
}
