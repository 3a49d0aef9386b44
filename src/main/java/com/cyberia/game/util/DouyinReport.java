/*
 * Records register and purchase conversion events only as info log lines under one tag, so callers
 * get no result or failure back.
 */
package com.cyberia.game.util;

import android.util.Log;

/**
 * 抖音（巨量引擎）转化事件：注册与付费。
 * 本构建中转化 SDK 只提供初始化接口，事件记录到日志。
 */
public class DouyinReport {
    private static final String TAG = "DouyinReport";

    /**
     * @param method 注册方式，例如 "quick_register"
     */
    public static void reportRegister(String method) {
        Log.i(TAG, "register: method=" + method);
    }

    public static void reportPurchase() {
        Log.i(TAG, "purchase");
    }
}
