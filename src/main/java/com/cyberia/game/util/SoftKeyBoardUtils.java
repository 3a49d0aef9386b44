/*
 * Detects the soft keyboard showing or hiding by checking the window's visible display frame on
 * every global layout. It reports a change when the visible height falls or rises by more than 200
 * px from the last recorded height. The first layout only records that height. The returned
 * listener stays attached until the caller removes it from the decor view's ViewTreeObserver.
 */
package com.cyberia.game.util;

import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

import androidx.fragment.app.FragmentActivity;

/**
 * 监听软键盘弹出与收起：根据窗口可见区域高度的变化判断
 */
public class SoftKeyBoardUtils {
    /**
     * 可见高度变化超过该值才算键盘弹出或收起
     */
    private static final int MIN_KEYBOARD_HEIGHT = 200;

    public interface OnSoftKeyBoardChangeListener {
        void keyBoardShow(int height);

        void keyBoardHide(int height);
    }

    /**
     * Returns the layout listener it adds to the window, for the caller to remove when done.
     */
    public static ViewTreeObserver.OnGlobalLayoutListener setListener(FragmentActivity activity, final OnSoftKeyBoardChangeListener listener) {
        if (activity == null || listener == null) {
            // Nothing is registered in this case, so a caller that later removes the listener must
            // allow for null.
            return null;
        }
        final View rootView = activity.getWindow().getDecorView();
        ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
            private int rootViewVisibleHeight;

            @Override
            public void onGlobalLayout() {
                Rect r = new Rect();
                rootView.getWindowVisibleDisplayFrame(r);
                int visibleHeight = r.height();
                // Zero means no baseline has been recorded yet, so the first layout sets one and
                // reports nothing.
                if (rootViewVisibleHeight == 0) {
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                if (rootViewVisibleHeight == visibleHeight) {
                    return;
                }
                // A drop from 1800 to 1000 reports a show of 800, and 1000 becomes the new
                // baseline.
                if (rootViewVisibleHeight - visibleHeight > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardShow(rootViewVisibleHeight - visibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                    return;
                }
                // Changes of 200 px or less leave the baseline alone, so small shifts add up: with
                // a baseline of 1800, a frame at 1700 reports nothing, and a later frame at 1500
                // reports a show of 300.
                if (visibleHeight - rootViewVisibleHeight > MIN_KEYBOARD_HEIGHT) {
                    listener.keyBoardHide(visibleHeight - rootViewVisibleHeight);
                    rootViewVisibleHeight = visibleHeight;
                }
            }
        };
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        return layoutListener;
    }
}
