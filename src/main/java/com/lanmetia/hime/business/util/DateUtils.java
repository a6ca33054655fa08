/*
 * Static helpers that convert between Unix timestamps in seconds, Date objects and formatted
 * strings. Each call builds a new SimpleDateFormat in the default locale and time zone. The parse
 * helpers swallow failures: parseToUnixTime returns an empty string and parseDate returns null.
 */
package com.lanmetia.hime.business.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {
    /**
     * 格式化秒级时间戳
     *
     * @param time       秒级时间戳
     * @param dateFormat 要格式化的日期格式，如 yyyy/MM/dd HH:mm:ss，为空时使用 yyyy-MM-dd HH:mm:ss
     */
    public static String formatTimestamp(String time, String dateFormat) {
        // The literal text "null" counts as absent, like null or empty input.
        if (time == null || time.isEmpty() || time.equals("null")) {
            return "";
        }

        String pattern = dateFormat;
        if (pattern == null || pattern.isEmpty()) {
            pattern = "yyyy-MM-dd HH:mm:ss";
        }

        SimpleDateFormat formater = new SimpleDateFormat(pattern);
        // Appending "000" turns seconds into milliseconds; for example "1" becomes 1000 ms.
        // Non-numeric input throws NumberFormatException, which is not caught.
        String date = formater.format(new Date(Long.valueOf(time + "000")));
        return date;
    }

    /**
     * 格式化日期
     *
     * @param date       要格式化的日期
     * @param dateFormat 要格式化的日期格式，如 yyyy/MM/dd HH:mm:ss
     */
    public static String formatDate(Date date, String dateFormat) {
        SimpleDateFormat formater = new SimpleDateFormat(dateFormat);
        return formater.format(date);
    }

    /**
     * 转换日期为unix时间格式
     */
    public static String parseToUnixTime(String date, String dateFormat) {
        String time = "";
        try {
            SimpleDateFormat dfInput = new SimpleDateFormat(dateFormat);
            Date dateTime = dfInput.parse(date);
            // Integer division drops the milliseconds; for example 1500 ms gives "1".
            long unixTime = dateTime.getTime() / 1000;
            time = String.valueOf(unixTime);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Stays empty when parsing fails, including for null input or a bad pattern.
        return time;
    }

    public static Date parseDate(String dateStr, String dateFormat) {
        Date date = null;
        SimpleDateFormat oSdf = new SimpleDateFormat(dateFormat);

        try {
            // A ParseException leaves date null, and the caller must check for that.
            date = oSdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return date;
    }
}
