/*
 * Turns timestamps and the current clock into text, using the device's default locale and time
 * zone. Each call builds its own SimpleDateFormat, so no formatter state is shared between calls.
 */
package com.cyberia.game.util;

import android.text.TextUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间格式化
 */
public class DateTimeUtils {

    /**
     * 秒级时间戳转 "yyyy-MM-dd HH:mm"；不是数字时原样返回
     */
    public static String getTimeCloud(String time) {
        if (TextUtils.isEmpty(time)) {
            return "";
        }
        try {
            // Trimming lets padded input such as " 60 " parse. Text that is not a number, or is
            // too large for a long, goes to the catch instead.
            long seconds = Long.parseLong(time.trim());
            // The seconds are multiplied by 1000 because Date takes milliseconds.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(new Date(seconds * 1000));
        } catch (NumberFormatException e) {
            // Input that is not numeric, such as text that is already formatted, passes through
            // unchanged.
            return time;
        }
    }

    /**
     * 今天的日期 "yyyy-MM-dd"
     */
    public static String getCurrentPageDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault()).format(new Date());
    }

    /**
     * 当前时间 "yyyyMMddHHmmss"
     */
    public static String getCurrentTimeForBACKEND() {
        return new SimpleDateFormat("yyyyMMddHHmmss", Locale.getDefault()).format(new Date());
    }

    /**
     * 当前时间在 Calendar 字段 field 上加 amount 后按 pattern 格式化，例如 (Calendar.DATE, 2, ...) 为两天后
     */
    public static String getExcursionTime(int field, int amount, String pattern) {
        // Calendar.add carries into larger fields, so adding 2 days on the last day of a month
        // lands in the next month.
        Calendar calendar = Calendar.getInstance();
        calendar.add(field, amount);
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(calendar.getTime());
    }
}
