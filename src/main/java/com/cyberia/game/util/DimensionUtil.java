/*
 * Delegates dp-to-px conversion to ScreenUtils and returns an int pixel count.
 */
package com.cyberia.game.util;

import android.content.Context;

/**
 * dp 转 px
 */
public class DimensionUtil {

    public static int dip2px(Context context, int dip) {
        return ScreenUtils.dpToPxInt(context, dip);
    }
}
