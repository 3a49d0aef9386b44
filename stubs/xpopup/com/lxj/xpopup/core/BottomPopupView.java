// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: a popup whose content spans
// the bottom of the screen. Unless XPopup.Builder.enableDrag(false) is set, the content can be
// dragged down; let go past a third of its height it closes, otherwise it moves back up.
package com.lxj.xpopup.core;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.lxj.xpopup.interfaces.XPopupCallback;

/**
 * Keeps the content box along the bottom at full width and lets it be dragged down. A drag starts
 * only from a touch on the content where no view under the finger can still scroll up. It starts
 * only once the finger has moved down past the touch slop, and onInterceptTouchEvent also needs
 * that move to be more down than sideways. Each move sets the box's translationY and reports it to
 * onDrag. On release or cancel past a third of the box's height the popup dismisses, otherwise it
 * goes back to 0.
 */
public class BottomPopupView extends BasePopupView {
    private final int touchSlop;
    private float dragDownX;
    private float dragDownY;
    private boolean dragCandidate;
    private boolean dragging;
    private float lastDragOffset;

    public BottomPopupView(@NonNull Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        getPopupContentView().setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT, Gravity.BOTTOM));
    }

    private boolean dragEnabled() {
        return popupInfo != null && popupInfo.enableDrag && isShow();
    }

    private void startTracking(MotionEvent ev) {
        dragDownX = ev.getX();
        dragDownY = ev.getY();
        dragging = false;
        lastDragOffset = 0;
        dragCandidate = isInContent(ev.getX(), ev.getY())
                && !canScrollUpAt(getPopupContentView(), ev.getX(), ev.getY());
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        if (!dragEnabled()) {
            return super.onInterceptTouchEvent(ev);
        }
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                startTracking(ev);
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = ev.getY() - dragDownY;
                if (dragCandidate && dy > touchSlop && dy > Math.abs(ev.getX() - dragDownX)) {
                    dragging = true;
                    return true;
                }
                break;
            default:
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (dragEnabled()) {
            switch (event.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    startTracking(event);
                    break;
                case MotionEvent.ACTION_MOVE:
                    float dy = event.getY() - dragDownY;
                    if (dragCandidate && !dragging && dy > touchSlop) {
                        dragging = true;
                    }
                    if (dragging) {
                        dragTo(Math.max(0, dy));
                        return true;
                    }
                    break;
                case MotionEvent.ACTION_UP:
                case MotionEvent.ACTION_CANCEL:
                    if (dragging) {
                        dragging = false;
                        View content = getPopupContentView();
                        if (content.getTranslationY() > content.getHeight() / 3f) {
                            dismiss();
                        } else {
                            dragTo(0);
                        }
                        return true;
                    }
                    break;
                default:
                    break;
            }
        }
        return super.onTouchEvent(event);
    }

    private void dragTo(float offset) {
        View content = getPopupContentView();
        content.setTranslationY(offset);
        boolean up = offset < lastDragOffset;
        lastDragOffset = offset;
        XPopupCallback callback = popupInfo == null ? null : popupInfo.xPopupCallback;
        if (callback != null) {
            float percent = content.getHeight() == 0 ? 0 : offset / content.getHeight();
            callback.onDrag(this, (int) offset, percent, up);
        }
    }

    /**
     * Whether a view under the point (in parent coordinates of view) can still scroll up, in which
     * case a downward move scrolls it rather than dragging the popup.
     */
    private static boolean canScrollUpAt(View view, float x, float y) {
        if (x < view.getLeft() || x >= view.getRight() || y < view.getTop() || y >= view.getBottom()
                || view.getVisibility() != VISIBLE) {
            return false;
        }
        if (view.canScrollVertically(-1)) {
            return true;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            float childX = x - view.getLeft() + view.getScrollX();
            float childY = y - view.getTop() + view.getScrollY();
            for (int i = group.getChildCount() - 1; i >= 0; i--) {
                if (canScrollUpAt(group.getChildAt(i), childX, childY)) {
                    return true;
                }
            }
        }
        return false;
    }
}
