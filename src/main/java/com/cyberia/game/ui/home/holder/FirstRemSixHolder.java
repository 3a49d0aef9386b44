/*
 * Holder whose initView and refreshView do nothing, so its item view stays unchanged whatever data
 * is bound.
 */
package com.cyberia.game.ui.home.holder;

import android.view.View;

import com.cyberia.game.ui.base.ReyBaseHolder;

public class FirstRemSixHolder extends ReyBaseHolder {
    public FirstRemSixHolder(View itemView) {
        super(itemView);
    }

    @Override
    public void refreshView() {

    }

    @Override
    public void initView() {

    }
}
