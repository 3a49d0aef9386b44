package com.cyberia.common.commonwidget;

import android.view.View;
import android.widget.AdapterView;

/**
 * 防止重复点击 for list items: item clicks within {@link #MIN_CLICK_DELAY_TIME} ms of the last
 * accepted one are ignored.
 */
public abstract class OnNoDoubleItemClickListener implements AdapterView.OnItemClickListener {
    public static final int MIN_CLICK_DELAY_TIME = 1000;
    private long lastClickTime = 0;

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastClickTime > MIN_CLICK_DELAY_TIME) {
            lastClickTime = currentTime;
            onNoDoubleClick(parent, view, position, id);
        }
    }

    protected abstract void onNoDoubleClick(AdapterView<?> parent, View view, int position, long id);
}
