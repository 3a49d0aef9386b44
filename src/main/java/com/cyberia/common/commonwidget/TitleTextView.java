/*
 * A TextView that turns on fake bold on its paint in every constructor, so titles are drawn with a
 * thicker stroke without needing a bold font.
 */
package com.cyberia.common.commonwidget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * 标题文字: a TextView drawn in a medium-bold weight (fake bold stroke), for titles.
 */
public class TitleTextView extends AppCompatTextView {

    public TitleTextView(Context context) {
        super(context);
        init();
    }

    public TitleTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public TitleTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Called from all three constructors, so views created in code and views inflated from layouts
     * both get the bold stroke.
     */
    private void init() {
        getPaint().setFakeBoldText(true);
    }
}
