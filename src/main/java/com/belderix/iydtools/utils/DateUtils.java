/*
 * Date helpers built on Calendar and SimpleDateFormat in the default time zone and locale. They
 * parse a pattern to epoch milliseconds, read today's day of month, build a key that changes every
 * eight hours, and compare two instants by calendar day.
 */
package com.belderix.iydtools.utils;

import java.text.ParsePosition;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期处理工具类
 */
public class DateUtils {

    public static long parseTime(String time, String pattern) {
        SimpleDateFormat formatter = new SimpleDateFormat(pattern);
        // With a ParsePosition, parse returns null on failure instead of throwing, so the
        // NullPointerException from getTime is caught and 0 is returned. Text after the matched
        // pattern is ignored.
        ParsePosition pos = new ParsePosition(0);
        long timeLong = 0;
        try {
            timeLong = formatter.parse(time, pos).getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return timeLong;
    }

    /**
     * Returns the current day of month, from 1 to 31.
     */
    public static int getDay() {
        Calendar cal = Calendar.getInstance();
        int year = cal.get(Calendar.YEAR);
        int month = cal.get(Calendar.MONTH);
        int day = cal.get(Calendar.DATE);
        return day;
    }

    /**
     * Calendar months are zero-based, hence the +1. The last field splits the day into three
     * buckets: hours 0–7 give 0, 8–15 give 1 and 16–23 give 2, so hour 15 gives 15/8 = 1.
     */
    public static String getDateKey() {
        return new StringBuffer().append(Calendar.getInstance().get(Calendar.YEAR))
                .append("/")
                .append(Calendar.getInstance().get(Calendar.MONTH) + 1)
                .append("/")
                .append(Calendar.getInstance().get(Calendar.DAY_OF_MONTH))
                .append(":")
                .append(Calendar.getInstance().get(Calendar.HOUR_OF_DAY) / 8)
                .toString();
    }

    /**
     * Two millisecond instants match when year, month and day of month agree in the default time
     * zone, so 23:59 and 00:01 of the next day do not match.
     */
    public static boolean isSameDate(long dateCalendar1L, long dateCalendar2L) {
        Date d1 = new Date(dateCalendar1L);
        Date d2 = new Date(dateCalendar2L);
        Calendar cal1 = Calendar.getInstance();
        cal1.setTime(d1);
        Calendar cal2 = Calendar.getInstance();
        cal2.setTime(d2);

        boolean isSameYear = cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR);
        boolean isSameMonth = isSameYear
                && cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH);
        boolean isSameDate = isSameMonth
                && cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
        return isSameDate;
    }

}
