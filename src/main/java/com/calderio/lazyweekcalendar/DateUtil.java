/*
 * Fills seven Day objects from one Calendar that is advanced a day at a time. Each Day gets the
 * day of month, a weekday name and a yyyy-MM-dd date read from the same instant.
 */
package com.calderio.lazyweekcalendar;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

/** The seven days shown by WeekCalender, today first, in the GMT+08:00 zone. */
class DateUtil {
    private static final String[] WEEK_NAMES = {"周日", "周一", "周二", "周三", "周四", "周五", "周六"};

    static Day[] getWeek() {
        TimeZone zone = TimeZone.getTimeZone("GMT+08:00");
        Calendar c = Calendar.getInstance(zone);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(zone);
        Day[] days = new Day[7];
        for (int i = 0; i < days.length; i++) {
            Day day = new Day();
            day.setNumber(c.get(Calendar.DAY_OF_MONTH));
            // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so subtracting 1 indexes
            // WEEK_NAMES, which starts with Sunday.
            day.setText(WEEK_NAMES[c.get(Calendar.DAY_OF_WEEK) - 1]);
            day.setyMd(format.format(c.getTime()));
            days[i] = day;
            c.add(Calendar.DAY_OF_MONTH, 1);
        }
        return days;
    }
}
