/*
 * Stand-in for Baidu's channel reader (com.baidu.appwalle.ChannelReader), which no registry
 * serves. No channel is written into this build's APK, so there is nothing to read.
 */
package com.baidu.appwalle;

import android.content.Context;

public class ChannelReader {

    public static String get(Context context) {
        return null;
    }
}
