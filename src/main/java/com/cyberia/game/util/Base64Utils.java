/*
 * Provides one shared encoder, reached through getEncoder, that wraps Android's Base64 with
 * padding and no line breaks.
 */
package com.cyberia.game.util;

import android.util.Base64;

/**
 * 与 java.util.Base64.getEncoder() 用法相同的编码器，低版本系统同样可用
 */
public class Base64Utils {
    /**
     * The private Encoder constructor makes this field the only instance.
     */
    private static final Encoder ENCODER = new Encoder();

    public static Encoder getEncoder() {
        return ENCODER;
    }

    public static class Encoder {
        private Encoder() {
        }

        /**
         * 标准字母表、带填充、不换行
         */
        public String encodeToString(byte[] src) {
            return Base64.encodeToString(src, Base64.NO_WRAP);
        }
    }
}
