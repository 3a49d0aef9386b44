/*
 * Returns the MD5 string from Md5Security, hashing null as an empty string.
 */
package com.cyberia.game.xutils.common.util;

import com.cyberia.common.security.Md5Security;

/**
 * 字符串 MD5，与 common.security.Md5Security 同一实现。
 */
public final class MD5 {

    private MD5() {
    }

    public static String md5(String string) {
        return Md5Security.getMD5(string == null ? "" : string);
    }
}
