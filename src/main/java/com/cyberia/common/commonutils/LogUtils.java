package com.cyberia.common.commonutils;

import android.util.Log;

/**
 * 日志工具类: thin wrapper over android.util.Log with the app's default tag.
 */
public class LogUtils {
    public static final String TAG = "cyberia";

    public static void loge(String msg) {
        Log.e(TAG, msg + "");
    }

    public static void loge(String tag, String msg) {
        Log.e(tag, msg + "");
    }

    public static void logi(String msg) {
        Log.i(TAG, msg + "");
    }
}
