/*
 * Formats numbers for display with BigDecimal half-up rounding, avoiding binary floating-point
 * artefacts.
 */
package com.cyberia.game.util;

import android.text.TextUtils;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * 数字格式化
 */
public class MathUtils {

    /**
     * 保留一位小数，小数为 0 时去掉，例如 "8.5" 为 "8.5"，"10.0" 为 "10"，"9.96" 为 "10"；
     * 不是数字时原样返回
     */
    public static String getDouble1(String value) {
        // Null or empty input gives an empty string, not "0".
        if (TextUtils.isEmpty(value)) {
            return "";
        }
        try {
            BigDecimal decimal = new BigDecimal(value.trim()).setScale(1, RoundingMode.HALF_UP);
            // Trace for "9.96": rounding gives 10.0, stripTrailingZeros gives 1E+1, and
            // toPlainString turns that into "10" instead of scientific notation.
            return decimal.stripTrailingZeros().toPlainString();
        } catch (NumberFormatException e) {
            return value;
        }
    }

    /**
     * 保留两位小数，例如 1.5 为 "1.50"
     */
    public static String getDoubleStr(Double value) {
        if (value == null) {
            return "0.00";
        }
        // valueOf goes through Double.toString, so 2.675 becomes "2.675" and rounds to "2.68".
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }
}
