/*
 * Declares an activity on BaseActivity with an empty initView and layout id 0.
 */
package com.cyberia.game.ui.game;

import com.cyberia.common.base.BaseActivity;

public class ExChangiActivity extends BaseActivity {

    @Override
    public void initView() {

    }

    @Override
    public int getLayoutId() {
        return 0;
    }
}
