package com.cyberia.game.ui.main.activity;

import com.cyberia.game.ui.manager.activity.WebViewActivity;

/**
 * 福利币中心: the welfare-coin page of the member centre, opened from 我的 (logged in only).
 * It is the WebViewActivity page TYPE_FLB.
 */
public class ActivityFuliBi extends WebViewActivity {

    @Override
    protected int getPageType() {
        return TYPE_FLB;
    }
}
