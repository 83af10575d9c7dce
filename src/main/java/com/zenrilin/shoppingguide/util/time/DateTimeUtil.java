/*
 * Turns a date-time string into Unix seconds.
 */
package com.zenrilin.shoppingguide.util.time;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Locale;

/**
 * 时间工具
 */
public class DateTimeUtil {
    /**
     * "yyyy-MM-dd HH:mm:ss" 转为时间戳（秒），无法解析时为0
     */
    public static long toTimestamp(String dateTime) {
        try {
            // Read in the device's default time zone, and text after the seconds is ignored; null
            // input throws inside parse and also gives 0.
            return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.CHINA).parse(dateTime).getTime() / 1000;
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }
}
