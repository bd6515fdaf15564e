package com.calderio.lazyfit.util;

import java.util.Calendar;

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
}
