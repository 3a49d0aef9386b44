/*
 * Encodes bytes as standard Base64 on one line and returns null when given null.
 */
package com.cyberia.game.util;

import android.util.Base64;

/**
 * Base64 编码（标准字母表，不换行）
 */
public class Base64Encoder {

    public static String encode(byte[] data) {
        if (data == null) {
            return null;
        }
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }
}
