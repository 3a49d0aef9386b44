package com.cyberia.game.ui.main.videogame;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;

/**
 * The vertical pager of the video screens; same implementation as util.VerticalViewPager.
 */
public class VerticalViewPager extends com.cyberia.game.util.VerticalViewPager {

    public VerticalViewPager(@NonNull Context context) {
        super(context);
    }

    public VerticalViewPager(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
