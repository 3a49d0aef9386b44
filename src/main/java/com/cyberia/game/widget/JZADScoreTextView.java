/*
 * Makes a text view draw its text in fake bold: each of the three constructors calls init after
 * the superclass is built, and init turns on the paint's fake-bold flag, so every later draw uses
 * it.
 */
package com.cyberia.game.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView for scores and status badges: the text is drawn bold.
 */
public class JZADScoreTextView extends AppCompatTextView {

    public JZADScoreTextView(Context context) {
        super(context);
        init();
    }

    public JZADScoreTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public JZADScoreTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        getPaint().setFakeBoldText(true);
    }
}
