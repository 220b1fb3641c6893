/*
 * Converts between dates, yyyy-MM-dd or yyyy-MM-dd HH:mm:ss text and epoch milliseconds, using the
 * device's default time zone. Each method builds a new SimpleDateFormat, so no formatter is shared
 * between threads.
 */
package com.altator.travel.utils;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期与文字、毫秒的转换.
 */
public class DateUtils {

    private static final String DAY = "yyyy-MM-dd";
    private static final String TIME = "yyyy-MM-dd HH:mm:ss";

    /** "yyyy-MM-dd". */
    public static String dateChangeString(Date date) {
        return new SimpleDateFormat(DAY, Locale.CHINA).format(date);
    }

    /** "yyyy-MM-dd" 转日期; 没有(空)或不合格式时为今天. */
    public static Date stringChangeDate2(String day) {
        try {
            return new SimpleDateFormat(DAY, Locale.CHINA).parse(day);
        } catch (ParseException | NullPointerException e) {
            return new Date();
        }
    }

    /** 毫秒(文字)转 "yyyy-MM-dd HH:mm:ss". */
    public static String converTime(String millis) {
        // Long.parseLong throws NumberFormatException for text that is not a whole number, and
        // nothing here catches it.
        return new SimpleDateFormat(TIME, Locale.CHINA).format(new Date(Long.parseLong(millis)));
    }

    /** "yyyy-MM-dd HH:mm:ss" 转日期. */
    public static Date stringChangeDate(String time) {
        try {
            return new SimpleDateFormat(TIME, Locale.CHINA).parse(time);
        } catch (ParseException e) {
            return new Date();
        }
    }

    /** "yyyy-MM-dd HH:mm:ss" 转毫秒. */
    public static long stringChangeLong(String time) {
        return stringChangeDate(time).getTime();
    }

    /** 所在月1号0点(毫秒). */
    public static long getMonthDateStartEnd(long millis) {
        // Keeps the year and month of millis and zeroes every smaller field; for example, the 15th
        // at 10:30 becomes the 1st at 00:00:00.000 of that month.
        Calendar cal = Calendar.getInstance();
        cal.setTimeInMillis(millis);
        cal.set(Calendar.DAY_OF_MONTH, 1);
        cal.set(Calendar.HOUR_OF_DAY, 0);
        cal.set(Calendar.MINUTE, 0);
        cal.set(Calendar.SECOND, 0);
        cal.set(Calendar.MILLISECOND, 0);
        return cal.getTimeInMillis();
    }

    public static long getMonthDateStartEnd(Date date) {
        return getMonthDateStartEnd(date.getTime());
    }

    /** [今天, 昨天], 各为 "yyyy-MM-dd". */
    public String[] getDates() {
        Calendar cal = Calendar.getInstance();
        String today = dateChangeString(cal.getTime());
        // Calendar.add rolls over month and year borders, so on the 1st "yesterday" is the last
        // day of the previous month.
        cal.add(Calendar.DAY_OF_MONTH, -1);
        return new String[]{today, dateChangeString(cal.getTime())};
    }

    /** time("yyyy-MM-dd…")是 dates 的哪一天: 0 今天, 1 昨天, -1 都不是. */
    public static int isToday(String time, String[] dates) {
        // time needs at least ten characters. The index returned follows the order of dates, so
        // with getDates 0 means today and 1 means yesterday.
        String day = time.substring(0, 10);
        for (int i = 0; i < dates.length; i++) {
            if (dates[i].equals(day)) {
                return i;
            }
        }
        return -1;
    }
}
