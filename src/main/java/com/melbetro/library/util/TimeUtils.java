/*
 * Parses and formats dates in the default locale and time zone and splits epoch milliseconds into
 * calendar fields. A new SimpleDateFormat is made on each call because that class is not
 * thread-safe.
 */
package com.melbetro.library.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Server times are "yyyy-MM-dd HH:mm:ss"; picked dates are written as "yyyy-MM-dd".
 */
public final class TimeUtils {

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm:ss";
    private static final String DATE = "yyyy-MM-dd";

    /**
     * An unparsable or null date gives 0.
     */
    public static long date2Time(String date) {
        try {
            // parse ignores text after the seconds, and SimpleDateFormat is lenient by default, so
            // out-of-range fields roll over. A string missing the time part throws ParseException
            // and gives 0.
            return new SimpleDateFormat(DATE_TIME, Locale.getDefault()).parse(date).getTime();
        } catch (ParseException | NullPointerException e) {
            return 0;
        }
    }

    /**
     * Same result as date2Time.
     */
    public static long str2Long(String date) {
        return date2Time(date);
    }

    public static String getTime(Date date) {
        return new SimpleDateFormat(DATE, Locale.getDefault()).format(date);
    }

    public static int getYear(long time) {
        return calendar(time).get(Calendar.YEAR);
    }

    /**
     * 1 to 12.
     */
    public static int getMonth(long time) {
        // Calendar.MONTH counts from 0, hence the + 1.
        return calendar(time).get(Calendar.MONTH) + 1;
    }

    public static int getDay(long time) {
        return calendar(time).get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Compares the year and the day of the year in the default time zone, so the midnight boundary
     * follows the device's zone.
     */
    public static boolean isToday(long time) {
        Calendar now = Calendar.getInstance();
        Calendar day = calendar(time);
        return now.get(Calendar.YEAR) == day.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == day.get(Calendar.DAY_OF_YEAR);
    }

    /**
     * 刚刚 / N分钟前 / N小时前 / N天前 (under 30 days), else the date.
     */
    public static String getTimeSpanString(long time) {
        // Whole seconds since time, truncated: 7199 s gives 1小时前. A time in the future gives a
        // negative span and so 刚刚.
        long span = (System.currentTimeMillis() - time) / 1000;
        if (span < 60) {
            return "刚刚";
        } else if (span < 3600) {
            return span / 60 + "分钟前";
        } else if (span < 86400) {
            return span / 3600 + "小时前";
        } else if (span < 86400 * 30) {
            return span / 86400 + "天前";
        }
        return getTime(new Date(time));
    }

    private static Calendar calendar(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        return calendar;
    }
}
