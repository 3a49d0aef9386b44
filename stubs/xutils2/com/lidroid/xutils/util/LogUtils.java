/*
 * Stand-in for xUtils 2's LogUtils (com.lidroid.xutils.util), which no registry serves. Logs
 * through android.util.Log with the calling class as the tag.
 */
package com.lidroid.xutils.util;

import android.util.Log;

public class LogUtils {

    public static void e(String content) {
        Log.e(callerTag(), content);
    }

    private static String callerTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) {
            return "LogUtils";
        }
        String className = trace[2].getClassName();
        return className.substring(className.lastIndexOf('.') + 1) + "." + trace[2].getMethodName();
    }
}
