package com.cyberia.common.commonutils;

import java.util.regex.Pattern;

/**
 * 格式校验
 */
public class FormatUtil {
    /** 手机号: 11 digits starting with 1 and a second digit 3-9. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");

    /**
     * 验证手机格式
     */
    public static boolean isMobileNO(String mobiles) {
        if (mobiles == null) {
            return false;
        }
        return MOBILE.matcher(mobiles).matches();
    }
}
