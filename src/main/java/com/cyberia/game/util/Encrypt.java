/*
 * Reversibly scrambles strings by XOR-ing their UTF-8 bytes with the repeating bytes of
 * AppConstant.SALT_KEY, then Base64-encoding them. Decode runs the same XOR on the decoded bytes,
 * because XOR with one key twice restores the input. Null passes through unchanged in both
 * directions.
 */
package com.cyberia.game.util;

import android.util.Base64;

import com.cyberia.game.app.AppConstant;

import java.nio.charset.StandardCharsets;

/**
 * 本地存储用的可逆混淆：与盐值逐字节异或后 Base64（URL 安全、不换行）。
 * 同一输入的结果固定，因此也可用作存储的键名。
 */
public class Encrypt {

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        byte[] data = xor(text.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }

    /**
     * encode 的逆运算；不是有效的编码内容时返回 ""
     */
    public static String decode(String text) {
        if (text == null) {
            return null;
        }
        try {
            byte[] data = Base64.decode(text, Base64.URL_SAFE | Base64.NO_WRAP);
            return new String(xor(data), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }

    private static byte[] xor(byte[] data) {
        byte[] key = AppConstant.SALT_KEY.getBytes(StandardCharsets.UTF_8);
        byte[] out = new byte[data.length];
        for (int i = 0; i < data.length; i++) {
            // The key repeats: with a three-byte key, data byte 4 is XOR-ed with key byte 1.
            out[i] = (byte) (data[i] ^ key[i % key.length]);
        }
        return out;
    }
}
