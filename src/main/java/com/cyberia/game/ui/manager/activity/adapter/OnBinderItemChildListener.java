package com.cyberia.game.ui.manager.activity.adapter;

import android.view.View;

/**
 * Receives clicks on the child views of a binder's row together with the row's item.
 */
public interface OnBinderItemChildListener {
    void onChildClick(View view, Object item);
}
