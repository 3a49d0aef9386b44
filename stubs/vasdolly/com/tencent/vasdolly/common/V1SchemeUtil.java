/*
 * Stand-in for VasDolly's V1 channel writer (com.tencent.vasdolly.common.V1SchemeUtil), which no
 * registry serves. No channel is written in this build: the APK is left as it is.
 */
package com.tencent.vasdolly.common;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;

public class V1SchemeUtil {

    public static void writeChannel(File file, String channel) throws Exception {
        if (file == null || !file.isFile()) {
            throw new FileNotFoundException("apk not found: " + file);
        }
        Log.d("VasDolly", "stand-in: no channel written to " + file.getName());
    }
}
