// Stand-in for XPopup 2.x (com.lxj.xpopup), which no registry serves: the helper the app uses.
package com.lxj.xpopup.util;

import android.content.Context;
import android.graphics.Point;
import android.view.WindowManager;

public class XPopupUtils {
    private XPopupUtils() {
    }

    /**
     * Height of the area the app can draw in (the display without the navigation bar), in px.
     */
    public static int getAppHeight(Context context) {
        WindowManager windowManager = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (windowManager == null) {
            return context.getResources().getDisplayMetrics().heightPixels;
        }
        Point size = new Point();
        windowManager.getDefaultDisplay().getSize(size);
        return size.y;
    }
}
