/*
 * Decodes standard Base64 text to bytes and returns null for null input.
 */
package com.cyberia.game.util;

import android.util.Base64;

/**
 * Base64 解码（标准字母表）
 */
public class Base64Decoder {

    public static byte[] decodeToBytes(String data) {
        if (data == null) {
            return null;
        }
        return Base64.decode(data, Base64.NO_WRAP);
    }
}
