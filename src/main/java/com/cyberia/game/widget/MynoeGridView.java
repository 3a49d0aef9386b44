package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Same role as MyGridView: a GridView that measures all of its rows.
 */
public class MynoeGridView extends MyGridView {

    public MynoeGridView(Context context) {
        super(context);
    }

    public MynoeGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MynoeGridView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
