/*
 * Stand-in for UMeng U-Link (com.umeng.umlink.MobclickLink), which no registry serves. There is
 * no link service behind it: no deep-link or install data exists, so every call answers
 * onError on the main thread, as the SDK does when it has nothing to deliver.
 */
package com.umeng.umlink;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

public class MobclickLink {

    private static final String NOT_AVAILABLE = "not available";

    public static void handleUMLinkURI(Context context, Uri uri, UMLinkListener listener) {
        reportError(listener);
    }

    public static void getInstallParams(Context context, UMLinkListener listener) {
        reportError(listener);
    }

    private static void reportError(final UMLinkListener listener) {
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onError(NOT_AVAILABLE);
            }
        });
    }
}
