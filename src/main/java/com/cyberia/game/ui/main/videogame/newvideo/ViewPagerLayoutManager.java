/*
 * A PagerSnapHelper attached with the RecyclerView snaps each fling to one item, and the scroll
 * callbacks feed the page reports. When scrolling stops, the snapped view is reported as selected.
 * When a child leaves the window, it is reported as released, with the direction recorded by the
 * last scroll step. A child attached while it is the only child triggers the initial-layout
 * report.
 */
package com.cyberia.game.ui.main.videogame.newvideo;

import android.content.Context;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.PagerSnapHelper;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A LinearLayoutManager that makes a RecyclerView of full-screen items page like a ViewPager (one
 * item per swipe, snapped) and reports the pages to an OnViewPagerListener.
 */
public class ViewPagerLayoutManager extends LinearLayoutManager {

    /**
     * Created with the manager and attached to the RecyclerView in onAttachedToWindow.
     */
    private final PagerSnapHelper pagerSnapHelper;
    /**
     * May stay null; every report checks it first.
     */
    private OnViewPagerListener onViewPagerListener;
    /**
     * Direction of the last scroll step: >= 0 towards later pages, < 0 towards earlier ones.
     */
    private int drift;

    public ViewPagerLayoutManager(Context context, int orientation) {
        this(context, orientation, false);
    }

    public ViewPagerLayoutManager(Context context, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        pagerSnapHelper = new PagerSnapHelper();
    }

    public void setOnViewPagerListener(OnViewPagerListener listener) {
        this.onViewPagerListener = listener;
    }

    @Override
    public void onAttachedToWindow(RecyclerView view) {
        super.onAttachedToWindow(view);
        pagerSnapHelper.attachToRecyclerView(view);
        view.addOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }

    @Override
    public void onDetachedFromWindow(RecyclerView view, RecyclerView.Recycler recycler) {
        super.onDetachedFromWindow(view, recycler);
        // The listener is removed on detach, so a detached list sends no release or init reports.
        view.removeOnChildAttachStateChangeListener(childAttachStateChangeListener);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // The snap view is the child the helper snaps to once scrolling settles. It is null
            // when the list has no children, and then nothing is reported.
            View snapView = pagerSnapHelper.findSnapView(this);
            if (snapView == null) {
                return;
            }
            int position = getPosition(snapView);
            if (onViewPagerListener != null) {
                // isBottom example: with 10 items, settling on position 9 reports true.
                onViewPagerListener.onPageSelected(position, position == getItemCount() - 1);
            }
        }
    }

    @Override
    public int scrollVerticallyBy(int dy, RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Only the sign is used. A dy of +35 marks a move to later pages and -35 a move to earlier
        // ones; 0 also counts as later.
        drift = dy;
        return super.scrollVerticallyBy(dy, recycler, state);
    }

    @Override
    public int scrollHorizontallyBy(int dx, RecyclerView.Recycler recycler, RecyclerView.State state) {
        drift = dx;
        return super.scrollHorizontallyBy(dx, recycler, state);
    }

    private final RecyclerView.OnChildAttachStateChangeListener childAttachStateChangeListener = new RecyclerView.OnChildAttachStateChangeListener() {
        @Override
        public void onChildViewAttachedToWindow(@NonNull View view) {
            // A child count of 1 means the attached view is the only one, as when the first page
            // fills an empty list.
            if (onViewPagerListener != null && getChildCount() == 1) {
                onViewPagerListener.onInitComplete();
            }
        }

        @Override
        public void onChildViewDetachedFromWindow(@NonNull View view) {
            if (onViewPagerListener != null) {
                // After a swipe with a positive last step, the page scrolled off is reported with
                // isNext true. After a backward swipe it is reported with isNext false.
                onViewPagerListener.onPageRelease(drift >= 0, getPosition(view));
            }
        }
    };
}
