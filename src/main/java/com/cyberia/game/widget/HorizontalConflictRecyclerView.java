/*
 * A RecyclerView for horizontal lists placed inside a scrolling parent, which decides per gesture
 * whether the parent may take the touch. On touch-down it blocks the parent; on each move it keeps
 * the touch only while the drag is mostly horizontal and the list can still scroll that way, and
 * otherwise hands the touch back to the parent.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.recyclerview.widget.RecyclerView;

public class HorizontalConflictRecyclerView extends RecyclerView {

    private float startX;
    private float startY;

    public HorizontalConflictRecyclerView(Context context) {
        super(context);
    }

    public HorizontalConflictRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()){
            case MotionEvent.ACTION_DOWN:
                startX = ev.getX();
                startY = ev.getY();
                // Claimed at the start so the parent cannot take the first moves before their
                // direction is known.
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                // Offsets are measured from the touch-down point, not from the previous move.
                float moveX = ev.getX() - startX;
                float moveY = ev.getY() - startY;

                // Equal horizontal and vertical movement counts as vertical and goes to the
                // parent.
                if (Math.abs(moveX) > Math.abs(moveY)){
                    // A finger moving right pulls content toward the start, so it checks direction
                    // -1, e.g. moveX 30 checks whether the list can scroll back.
                    int direction = moveX > 0 ? -1 : 1;
                    boolean canScroll = canScrollHorizontally(direction);
                    if (canScroll) {
                        getParent().requestDisallowInterceptTouchEvent(true);
                    } else {
                        getParent().requestDisallowInterceptTouchEvent(false);
                    }
                } else {
                    getParent().requestDisallowInterceptTouchEvent(false);
                }
                break;
            default:
                break;
        }
        // The RecyclerView still decides its own interception; the code above only steers the
        // parent.
        return super.onInterceptTouchEvent(ev);
    }
}
