/*
 * Stand-in for the ByteDance conversion SDK's config (com.bytedance.ads.convert.config), which no
 * registry serves. Holds the values the app sets.
 */
package com.bytedance.ads.convert.config;

import com.bytedance.ads.convert.callback.BDConvertLifecycleCallback;

public class BDConvertConfig {

    private boolean mEnableLog;
    private BDConvertLifecycleCallback mLifecycleCallback;

    public void setEnableLog(boolean enableLog) {
        mEnableLog = enableLog;
    }

    public boolean isEnableLog() {
        return mEnableLog;
    }

    public void setLifecycleCallback(BDConvertLifecycleCallback callback) {
        mLifecycleCallback = callback;
    }
}
