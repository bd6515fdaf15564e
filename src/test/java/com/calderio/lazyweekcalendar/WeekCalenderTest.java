/*
 * Checks two things about a WeekCalender measured at 700 by 300 pixels and drawn once. Its current
 * date must be today, as a yyyy-MM-dd string in GMT+08:00. Lifting a finger over the second day
 * must report position 1 and tomorrow's date to the day-change listener.
 */
package com.calderio.lazyweekcalendar;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;
import android.view.View;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J131: the week calendar starts on today and a tap on the next day reports tomorrow's date. */
@RunWith(RobolectricTestRunner.class)
public class WeekCalenderTest {

    @Test
    public void tapOnSecondDayReportsTomorrow() {
        WeekCalender calender = new WeekCalender(RuntimeEnvironment.getApplication());
        calender.measure(View.MeasureSpec.makeMeasureSpec(700, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY));
        calender.layout(0, 0, 700, 300);
        calender.draw(new Canvas(Bitmap.createBitmap(700, 300, Bitmap.Config.ARGB_8888)));
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        format.setTimeZone(TimeZone.getTimeZone("GMT+08:00"));
        Calendar day = Calendar.getInstance(TimeZone.getTimeZone("GMT+08:00"));
        assertEquals(format.format(day.getTime()), calender.getCurrentDate());

        // A one-element array lets the lambda store the reported value, since Java lambdas can
        // only capture effectively final locals.
        final String[] changed = {null};
        calender.setOnDayChangeListener((pos, date) -> changed[0] = pos + " " + date);
        float r = 15 * RuntimeEnvironment.getApplication().getResources().getDisplayMetrics().density;
        // With a density of 1, r is 15, so x = 45 + (700 - 210) / 6 ≈ 126.7 and y = 285.
        float x = r + 2 * r + (700 - 14 * r) / 6f;
        calender.onTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, 300 - r, 0));
        // Calendar.add rolls over month and year ends, so the expected date holds on the last day
        // of a month too.
        day.add(Calendar.DAY_OF_MONTH, 1);
        assertEquals("1 " + format.format(day.getTime()), changed[0]);
    }
}
