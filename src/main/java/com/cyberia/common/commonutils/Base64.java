package com.cyberia.common.commonutils;

import java.io.IOException;

/**
 * Base64 编解码 (standard alphabet), over android.util.Base64.
 */
public class Base64 {

    /**
     * The bytes as Base64 text, on one line (no line breaks).
     */
    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }

    /**
     * The bytes of Base64 text; line breaks in the text are ignored. Text that is not Base64 throws.
     */
    public static byte[] decode(String str) throws IOException {
        try {
            return android.util.Base64.decode(str, android.util.Base64.DEFAULT);
        } catch (IllegalArgumentException e) {
            throw new IOException(e);
        }
    }
}
