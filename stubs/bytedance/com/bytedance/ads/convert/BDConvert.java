/*
 * Stand-in for the ByteDance conversion SDK (com.bytedance.ads.convert.BDConvert), which no
 * registry serves. Plain: init only keeps the configuration; no event is collected or sent, so
 * no lifecycle callback is ever reported.
 */
package com.bytedance.ads.convert;

import android.app.Application;
import android.util.Log;

import com.bytedance.ads.convert.config.BDConvertConfig;

public final class BDConvert {

    public static final BDConvert INSTANCE = new BDConvert();

    private BDConvertConfig mConfig;

    private BDConvert() {
    }

    public void init(Application application, BDConvertConfig config) {
        mConfig = config;
        if (config != null && config.isEnableLog()) {
            Log.d("BDConvert", "stand-in: conversion reporting is not available, nothing is sent");
        }
    }
}
