package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The AutoHintLayout for search bars that are a plain (tap-to-open) TextView rather than an input
 * field: the hint is drawn over the TextView inside it in the same way.
 */
public class AutoHintLayoutByTextView extends AutoHintLayout {

    public AutoHintLayoutByTextView(Context context) {
        super(context);
    }

    public AutoHintLayoutByTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoHintLayoutByTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
