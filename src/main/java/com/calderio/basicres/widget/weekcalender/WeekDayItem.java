package com.calderio.basicres.widget.weekcalender;

/**
 * One day of WeekCalender: whether it has courses and a reservation of the user, its day of month,
 * its Chinese weekday ("一".."日") and its yyyy-MM-dd date, handed back on selection.
 */
public class WeekDayItem {
    private boolean hasCourse;
    private boolean hasResever;
    private String dayNumber;
    private String chineseDay;
    private String dateString;

    public static WeekDayItem init(boolean hasCourse, boolean hasResever, String dayNumber, String chineseDay, String dateString) {
        WeekDayItem item = new WeekDayItem();
        item.hasCourse = hasCourse;
        item.hasResever = hasResever;
        item.dayNumber = dayNumber;
        item.chineseDay = chineseDay;
        item.dateString = dateString;
        return item;
    }

    public boolean isHasCourse() {
        return hasCourse;
    }

    public boolean isHasResever() {
        return hasResever;
    }

    public String getDayNumber() {
        return dayNumber;
    }

    public String getChineseDay() {
        return chineseDay;
    }

    public String getDateString() {
        return dateString;
    }
}
