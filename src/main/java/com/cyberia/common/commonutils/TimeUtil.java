package com.cyberia.common.commonutils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 时间工具: formats for epoch times, relative times ("3分钟前") and today's date in the forms the
 * screens compare against. Server times come in seconds; callers pass milliseconds unless a
 * method says otherwise.
 */
public class TimeUtil {
    public static String dateFormat = "yyyy-MM-dd HH:mm:ss";
    public static String dateFormatYMDHMS = "yyyy-MM-dd HH:mm:ss";
    public static String dateFormatYMDHMSS = "yyyy.MM.dd HH:mm:ss";
    public static String dateFormatYMDHM = "yyyy-MM-dd HH:mm";
    public static String dateFormatYMD_HM = "yyyy.MM.dd HH:mm";
    public static String dateFormatYMD = "yyyy-MM-dd";
    public static String dateFormatYMD3 = "yyyyMMdd";
    public static String dateFormatYMDofChinese = "yyyy年MM月dd日";
    public static String dateFormatMDHMS = "MM-dd HH:mm:ss";
    public static String dateFormatMDHMS01 = "MM月dd日 HH:mm:ss";
    public static String dateFormatMDHM = "MM-dd HH:mm";
    public static String dateFormatMDHMD = "MM月dd日 HH:mm";
    public static String dateFormatMD = "MM月dd日";
    public static String dateFormatHM = "HH:mm";

    private static final long MINUTE = 60 * 1000L;
    private static final long HOUR = 60 * MINUTE;
    private static final long DAY = 24 * HOUR;

    /**
     * 时间戳(毫秒)转字符串
     */
    public static String formatData(String dataFormat, long timeStamp) {
        return new SimpleDateFormat(dataFormat).format(new Date(timeStamp));
    }

    /**
     * 时间戳(秒, as text)转字符串; "" when the text is not a number.
     */
    public static String formatData(String dataFormat, String timeStampSeconds) {
        try {
            return formatData(dataFormat, Long.parseLong(timeStampSeconds.trim()) * 1000);
        } catch (Exception e) {
            return "";
        }
    }

    /**
     * As formatData, with the year put in front ("yyyy年") when the time is not in the current year.
     */
    public static String formatYueData(String dataFormat, long timeStamp) {
        Calendar time = Calendar.getInstance();
        time.setTimeInMillis(timeStamp);
        Calendar now = Calendar.getInstance();
        if (time.get(Calendar.YEAR) != now.get(Calendar.YEAR)) {
            return formatData("yyyy年" + dataFormat, timeStamp);
        }
        return formatData(dataFormat, timeStamp);
    }

    /**
     * "yyyy-MM-dd" text to its time in milliseconds (start of that day); 0 when it can't be read.
     */
    public static long dateToTimestamp(String date) {
        try {
            return new SimpleDateFormat(dateFormatYMD).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * 今天, "yyyy-MM-dd".
     */
    public static String getCurrentDay3() {
        return formatData(dateFormatYMD, System.currentTimeMillis());
    }

    /**
     * 当前月份, "MM".
     */
    public static String getCurrentDay4() {
        return formatData("MM", System.currentTimeMillis());
    }

    /**
     * 当前年月, "yyyy年MM月".
     */
    public static String getCurrentDay5() {
        return formatData("yyyy年MM月", System.currentTimeMillis());
    }

    /**
     * 当前年份, "yyyy".
     */
    public static String getCurrentDay6() {
        return formatData("yyyy", System.currentTimeMillis());
    }

    /**
     * The day days away from today (negative for the past), "yyyy-MM-dd".
     */
    public static String getNextDays(int days) {
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, days);
        return formatData(dateFormatYMD, calendar.getTimeInMillis());
    }

    /**
     * 当月天数
     */
    public static int getCurrentMonthLastDay() {
        return Calendar.getInstance().getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /**
     * 当前时间戳(秒)
     */
    public static long istime() {
        return System.currentTimeMillis() / 1000;
    }

    /**
     * Whether the time (ms) falls on today's date.
     */
    public static boolean isToday(long timeStamp) {
        return formatData(dateFormatYMD, timeStamp).equals(getCurrentDay3());
    }

    /**
     * 相差天数 between two times in ms (time1 - time2, whole days).
     */
    public static long getOffectDay(long time1, long time2) {
        return (time1 - time2) / DAY;
    }

    /**
     * 相差分钟 between two times in ms (time2 - time1, whole minutes).
     */
    public static Long getOffectMinutesS(long time1, long time2) {
        return (time2 - time1) / MINUTE;
    }

    /**
     * 与现在的时间差 as text: 刚刚, N分钟前, N小时前, N天前 (up to 30 days), else the date.
     */
    public static String getDateCompareNow(long timeStamp) {
        long diff = System.currentTimeMillis() - timeStamp;
        if (diff < MINUTE) {
            return "刚刚";
        } else if (diff < HOUR) {
            return diff / MINUTE + "分钟前";
        } else if (diff < DAY) {
            return diff / HOUR + "小时前";
        } else if (diff < 30 * DAY) {
            return diff / DAY + "天前";
        }
        return formatData(dateFormatYMD, timeStamp);
    }
}
