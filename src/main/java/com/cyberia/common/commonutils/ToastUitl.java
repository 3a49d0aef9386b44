package com.cyberia.common.commonutils;

import android.widget.Toast;

import com.cyberia.common.baseapp.BaseApplication;

/**
 * Toast 统一管理类. Shows the text on the application context, for callers that have no context
 * at hand (subscribers, adapters ...). Call it on the main thread. A new text replaces the toast
 * still showing.
 */
public class ToastUitl {

    private static Toast toast;

    private static void show(CharSequence message, int duration) {
        if (toast != null) {
            toast.cancel();
        }
        toast = Toast.makeText(BaseApplication.getAppContext(), message, duration);
        toast.show();
    }

    /**
     * 短时间显示Toast
     */
    public static void showShort(String message) {
        show(message, Toast.LENGTH_SHORT);
    }

    /**
     * 长时间显示Toast
     */
    public static void showLong(String message) {
        show(message, Toast.LENGTH_LONG);
    }
}
