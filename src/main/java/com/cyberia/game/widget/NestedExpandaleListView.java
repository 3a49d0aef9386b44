package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The full-height ExpandableListView of CustomExpandableListView for lists nested in a scrolling
 * parent; nested scrolling is on, so the parent scrolls it together with its own content.
 */
public class NestedExpandaleListView extends CustomExpandableListView {

    public NestedExpandaleListView(Context context) {
        super(context);
        setNestedScrollingEnabled(true);
    }

    public NestedExpandaleListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(true);
    }

    public NestedExpandaleListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setNestedScrollingEnabled(true);
    }
}
