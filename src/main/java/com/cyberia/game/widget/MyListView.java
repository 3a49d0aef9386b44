package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same role as ExpandListView: a ListView that measures all of its rows.
 */
public class MyListView extends ExpandListView {

    public MyListView(Context context) {
        super(context);
    }

    public MyListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyListView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
