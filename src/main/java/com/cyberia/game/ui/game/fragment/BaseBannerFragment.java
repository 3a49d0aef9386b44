/*
 * Lets a hosting Activity learn a fragment's content height: the Activity registers a listener
 * with attachSizeListener, subclasses report a height through dispatchHeight, and
 * requestCurrentHeight pushes getDefaultHeight when asked.
 */
package com.cyberia.game.ui.game.fragment;

import android.util.Log;

import androidx.fragment.app.Fragment;

import com.cyberia.game.interfaces.OnPageSizeReadyListener;

public abstract class BaseBannerFragment extends Fragment {

    protected OnPageSizeReadyListener sizeListener;

    /** 让 Activity 注入回调 */
    public void attachSizeListener(OnPageSizeReadyListener l) {
        sizeListener = l;
    }

    /** 子类获得内容高度后调用，把 height 回传 */
    protected final void dispatchHeight(int height) {
        Log.e("sssssssssssssssssssssss", "dispatchHeight: "+sizeListener );
        // Heights of zero or less, and calls made before a listener is attached, are dropped
        // rather than queued.
        if (height > 0 && sizeListener != null) {
            Log.e("sssssssssssssssssssssss", "dispatchHeight: 2222");
            sizeListener.onPageHeightReady(height);
        }
    }

    /** 主动回传默认高度 */
    public void requestCurrentHeight() {
        int h = getDefaultHeight();
        if (h > 0) dispatchHeight(h);
    }

    protected int getDefaultHeight() {
        // 子类可覆写，不覆写就不主动通知
        return 0;
    }
}
