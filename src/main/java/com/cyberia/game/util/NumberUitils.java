package com.cyberia.game.util;

/**
 * 折扣显示：保留一位小数，整数时不带小数
 */
public class NumberUitils {

    /**
     * 例如 "8.5" 为 "8.5"，"10.0" 为 "10"；不是数字时原样返回
     */
    public static String getDoubleOne(String value) {
        return MathUtils.getDouble1(value);
    }
}
