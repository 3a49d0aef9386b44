/*
 * Converts dp to pixels using the display density and reads the screen's pixel size, all from the
 * given context's display metrics.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * 屏幕尺寸与 dp/px 换算
 */
public class ScreenUtils {

    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /**
     * 四舍五入到整数像素，例如 10dp 在密度 2.75 时为 28px
     */
    public static int dpToPxInt(Context context, float dp) {
        // Adding 0.5f before the int cast rounds half up only for non-negative values, because the
        // cast truncates toward zero.
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    public static int getPhoneWidth(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.widthPixels;
    }

    public static int getPhoneHeight(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return dm.heightPixels;
    }
}
