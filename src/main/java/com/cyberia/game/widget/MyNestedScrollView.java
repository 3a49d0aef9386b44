/*
 * A NestedScrollView that tells one registered listener when scrolling reaches the bottom. Each
 * scroll change compares the visible bottom with the child's height; a counter lets the callback
 * fire only on the first change at the bottom, and leaving the bottom re-arms it. The listener is
 * replaced or cleared through the register and unregister methods.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.core.widget.NestedScrollView;

public class MyNestedScrollView extends NestedScrollView {

    public void registerOnScrollViewScrollToBottom(OnScrollBottomListener listener) {
        this._listener = listener;
    }

    public void unRegisterOnScrollViewScrollToBottom() {
        _listener = null;
    }

    /**
     * 到底次数计数
     */
    private int _calCount;
    /**
     * 回调监听
     */
    private OnScrollBottomListener _listener;

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // Reads the first child, so at least one child must be present when scrolling happens.
        View child = getChildAt(0);
        // Bottom means the visible height plus the scroll offset equals the child's height, e.g.
        // height 800, child 2000, scrollY 1200.
        if (getHeight() + getScrollY() == child.getHeight()) {
            // 已滚动到底部，只在首次到达时回调
            _calCount++;
            if (_calCount == 1) {
                if (_listener != null) {
                    _listener.srollToBottom();
                }
            }
        } else {
            // Any position off the bottom resets the count, so the next arrival fires again.
            _calCount = 0;
        }

    }


    public interface OnScrollBottomListener {
        void srollToBottom();
    }
}
