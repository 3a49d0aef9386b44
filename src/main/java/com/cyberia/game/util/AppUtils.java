/*
 * Static helpers for converting between dp and pixels with the display density, reading screen
 * width and height in pixels, resolving a color resource and reaching the application's shared
 * Handler.
 */
package com.cyberia.game.util;

import android.content.Context;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.cyberia.game.app.GameApplication;

public class AppUtils {

    /**
     * dp转成px
     */
    public static int dp2px(Context context, float dpValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Adding 0.5 before truncating rounds to nearest: 10dp at density 2.75 gives 27.5 +
            // 0.5, so 28px. If resources can't be read the value comes back unscaled.
            return (int) (dpValue * scale + 0.5f);
        } catch (Exception e) {
            return (int) dpValue;
        }
    }

    //获取一个Handler
    public static Handler getHandler() {
        return GameApplication.getHandler();
    }
    /**
     * px转成dp
     */
    public static int px2dp(Context context, float pxValue) {
        try {
            float scale = context.getResources().getDisplayMetrics().density;
            // Same rounding in reverse: 28px at density 2.75 gives about 10.18 + 0.5, so 10dp.
            return (int) (pxValue / scale + 0.5f);
        } catch (Exception e) {
            return (int) pxValue;
        }
    }


    public static int getPhoneWidthPixels(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        // Without a WindowManager the metrics keep their defaults, so 0 is returned.
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.widthPixels;

    }
    public static int getColor(Context context,  int id){
        return context.getResources().getColor(id);
    }

    public static int getPhoneHeightPixels(Context context) {
        WindowManager wm = (WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        if (wm != null) {
            wm.getDefaultDisplay().getMetrics(dm);
        }
        return dm.heightPixels;
    }


}
