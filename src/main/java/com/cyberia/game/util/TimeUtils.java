/*
 * Turns epoch timestamps into short display strings, using the system default time zone
 * throughout. getTime takes seconds passed as text, while getToday and formatData take
 * milliseconds. getToday relies on formatData both to decide whether the time falls on the current
 * calendar day and to build the label.
 */
package com.cyberia.game.util;

import java.text.SimpleDateFormat;
import java.time.Instant;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.Date;

/*
 *时间转换工具类
 * **/
public class TimeUtils {

    public static String dateFormatMDHM2 = "yyyy-MM-dd";
    public static String dateFormatMDHM3 = "MM-dd HH:mm";
    public static String dateFormatMDHM4 = "HH:mm";

    /**
     * Non-numeric text makes Long.parseLong throw. The fixed 15-character "yyyyMMdd HHmmss" text
     * is sliced at positions 4–6 (month), 6–8 (day), 9–11 (hour) and 11–13 (minute) to give "MM.dd
     * HH:mm".
     */
    public static String getTime(String timeStr) {
        //由秒时间戳获得年月日-时分秒
        Instant instant = Instant.ofEpochSecond(Long.parseLong(timeStr));   //单位秒级
        LocalDateTime ldt = LocalDateTime.ofInstant(instant, ZoneId.systemDefault());
        DateTimeFormatter formatter = DateTimeFormatter.ofPattern("yyyyMMdd HHmmss");
        String orderTime = ldt.format(formatter);
        System.out.println(orderTime);
        System.out.println(orderTime.length());
        return orderTime.substring(4, 6) + "." + orderTime.substring(6, 8) + " " + orderTime.substring(9, 11) + ":" + orderTime.substring(11, 13);
    }

    /**
     * @Description:根据时间戳转换
     */
    public static String getToday(long time) {
        // "Today" means the same yyyy-MM-dd text as the current time, not within 24 hours.
        String today = "";
        //如果是今天
        if (formatData(dateFormatMDHM2, time).equals(formatData(dateFormatMDHM2, System.currentTimeMillis()))) {
            //如果是今天展示时间
            today = "今天" + " " + formatData(dateFormatMDHM4, time);
        } else {
            // Replacing the hyphen gives "MM.dd HH:mm", the same shape getTime returns.
            today = formatData(dateFormatMDHM3, time).replace("-", ".");
        }
        return today;
    }

    /**
     * @Description:时间戳转字符串
     */
    public static String formatData(String dataFormat, long timeStamp) {
        // A zero timestamp makes getToday's comparison fail, so it also returns "".
        if (timeStamp == 0) {
            return "";
        }
        // A new formatter per call means no SimpleDateFormat instance is shared across callers.
        SimpleDateFormat format = new SimpleDateFormat(dataFormat);
        return format.format(new Date(timeStamp));
    }


}
