/*
 * Writes error-level Android log entries tagged with the calling class, method and line, read from
 * a fresh stack trace; null or empty messages are logged as an empty string.
 */
package com.cyberia.game.xutils.common.util;

import android.text.TextUtils;
import android.util.Log;

/**
 * 日志输出，tag 为调用处的类名与方法名。
 */
public class LogUtil {
    private static final String TAG_PREFIX = "x_log";

    private LogUtil() {
    }

    private static String generateTag() {
        StackTraceElement[] trace = new Throwable().getStackTrace();
        if (trace.length < 3) {
            return TAG_PREFIX;
        }
        // Frame 0 is generateTag and frame 1 the public e method, so frame 2 is its caller, giving
        // a tag such as x_log:Foo.bar(L:42); generateTag must stay called directly from e.
        StackTraceElement caller = trace[2];
        String callerClazzName = caller.getClassName();
        callerClazzName = callerClazzName.substring(callerClazzName.lastIndexOf(".") + 1);
        return TAG_PREFIX + ":" + callerClazzName + "." + caller.getMethodName() + "(L:" + caller.getLineNumber() + ")";
    }

    public static void e(String content) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        Log.e(generateTag(), content);
    }

    public static void e(String content, Throwable tr) {
        if (TextUtils.isEmpty(content)) {
            content = "";
        }
        Log.e(generateTag(), content, tr);
    }
}
