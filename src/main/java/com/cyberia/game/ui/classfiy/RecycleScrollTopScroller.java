package com.cyberia.game.ui.classfiy;

import android.content.Context;

import androidx.recyclerview.widget.LinearSmoothScroller;

/**
 * Smooth scroller that stops with the target row at the top (or left) edge of the list, instead
 * of the nearest edge LinearSmoothScroller picks by default.
 */
public class RecycleScrollTopScroller extends LinearSmoothScroller {

    public RecycleScrollTopScroller(Context context) {
        super(context);
    }

    @Override
    protected int getVerticalSnapPreference() {
        return SNAP_TO_START;
    }

    @Override
    protected int getHorizontalSnapPreference() {
        return SNAP_TO_START;
    }
}
