package com.cyberia.game.util;

import android.view.LayoutInflater;
import android.view.View;

/**
 * Base of the pages of the charge screen (ChargeActivity), which pushes each page's content view
 * onto its view stack. A subclass inflates its layout into content_view with inflater and returns
 * it from getContentView; clicks it registers with this object arrive in onClick.
 */
public abstract class BaseView implements View.OnClickListener {

    protected LayoutInflater inflater;

    protected View content_view;

    public abstract View getContentView();

    @Override
    public void onClick(View v) {
    }
}
