package com.calderio.lazyfit.util;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * 日期工具
 */
public class DateUtil {
    /** Days in the month (1..12) of the year. */
    public static int getSumOfDayInMonth(int year, int month) {
        Calendar c = Calendar.getInstance();
        c.clear();
        c.set(year, month - 1, 1);
        return c.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** Same as getSumOfDayInMonth, for the Gregorian calendar. */
    public static int getSumOfDayInMonthForGregorianByMonth(int year, int month) {
        return getSumOfDayInMonth(year, month);
    }

    private static final String DATE_TIME = "yyyy-MM-dd HH:mm";

    /** Whether date lies within begin..end, both ends included. */
    public static boolean dateIsBetween(Date date, Date begin, Date end) {
        return !date.before(begin) && !date.after(end);
    }

    /** Whether the time first ("yyyy-MM-dd HH:mm") is later than second. */
    public static boolean compareDate(String first, String second) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME);
            return sdf.parse(first).after(sdf.parse(second));
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** The end (23:59) of the day that lies days after the day of time ("yyyy-MM-dd HH:mm"). */
    public static String addDayDeadTime(String time, int days) {
        try {
            SimpleDateFormat sdf = new SimpleDateFormat(DATE_TIME);
            Calendar c = Calendar.getInstance();
            c.setTime(sdf.parse(time));
            c.add(Calendar.DAY_OF_MONTH, days);
            c.set(Calendar.HOUR_OF_DAY, 23);
            c.set(Calendar.MINUTE, 59);
            return sdf.format(c.getTime());
        } catch (ParseException e) {
            throw new IllegalArgumentException(e);
        }
    }

    /** Calendar days from the day of from to the day of to (negative when to is earlier). */
    public static int differentDays(Date from, Date to) {
        Calendar a = Calendar.getInstance();
        a.setTime(from);
        Calendar b = Calendar.getInstance();
        b.setTime(to);
        int days = 0;
        int sign = a.before(b) ? 1 : -1;
        while (a.get(Calendar.YEAR) != b.get(Calendar.YEAR) || a.get(Calendar.DAY_OF_YEAR) != b.get(Calendar.DAY_OF_YEAR)) {
            a.add(Calendar.DAY_OF_MONTH, sign);
            days += sign;
        }
        return days;
    }
}
