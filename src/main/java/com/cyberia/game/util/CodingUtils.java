/*
 * Converts a byte array into a lowercase hex string by looking up the high and low nibble of each
 * byte in a 16-character table.
 */
package com.cyberia.game.util;

/**
 * 字节与十六进制字符串转换
 */
public class CodingUtils {
    private static final char[] HEX = "0123456789abcdef".toCharArray();

    /**
     * 每个字节两位小写十六进制；null 返回 ""
     */
    public static String bin2hex(byte[] data) {
        if (data == null) {
            return "";
        }
        char[] out = new char[data.length * 2];
        for (int i = 0; i < data.length; i++) {
            // Masking with 0xff turns a negative byte such as -1 into 255, which becomes "ff";
            // without it the shift would index the table with a negative value.
            int v = data[i] & 0xff;
            out[i * 2] = HEX[v >>> 4];
            out[i * 2 + 1] = HEX[v & 0x0f];
        }
        return new String(out);
    }
}
