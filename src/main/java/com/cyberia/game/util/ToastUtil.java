/*
 * Shows short toasts from any thread by running show on the main looper. The last toast is kept in
 * a static field so each new message cancels the one before it. Null or empty messages are
 * dropped.
 */
package com.cyberia.game.util;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.widget.Toast;

import com.cyberia.game.app.GameApplication;

/**
 * 短时提示，任意线程都可调用；新提示会替换正在显示的提示
 */
public class ToastUtil {
    private static final Handler HANDLER = new Handler(Looper.getMainLooper());
    private static Toast toast;

    public static void showToast(final String msg) {
        if (TextUtils.isEmpty(msg)) {
            return;
        }
        // On the main thread the toast shows at once; from other threads it is posted to the main
        // handler, so the toast field is only ever touched on the main thread.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(msg);
        } else {
            HANDLER.post(new Runnable() {
                @Override
                public void run() {
                    show(msg);
                }
            });
        }
    }

    private static void show(String msg) {
        if (toast != null) {
            toast.cancel();
        }
        // The application context is used so the toast never holds on to an activity.
        toast = Toast.makeText(GameApplication.getAppContext(), msg, Toast.LENGTH_SHORT);
        toast.show();
    }
}
