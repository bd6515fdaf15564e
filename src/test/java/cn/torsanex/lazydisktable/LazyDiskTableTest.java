/*
 * Checks the time range on LazyDiskTable: the range set with setChecked is reported through the
 * time-change listener, it moves by 15 minutes, and it is refused outside opening hours. Hours are
 * passed as floats whose fraction digits are minutes.
 */
package cn.torsanex.lazydisktable;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;

import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J131: the time dial reports the checked range and moves it by 15 minutes. */
@RunWith(RobolectricTestRunner.class)
public class LazyDiskTableTest {

    @Test
    public void checkedRangeIsReportedAndMovesDown() {
        LazyDiskTable table = new LazyDiskTable(RuntimeEnvironment.getApplication());
        final int[] got = new int[4];
        table.setTimeChangeListener((sh, sm, eh, em) -> {
            got[0] = sh; got[1] = sm; got[2] = eh; got[3] = em;
        });
        // 10.3f is read as 10:30, not 10:18, and the listener reports 10, 30, 12, 0.
        table.setChecked(10.3f, 12.0f);
        assertArrayEquals(new int[]{10, 30, 12, 0}, got);
        ((LazyDial) table.getChildAt(5)).moveDownChecked();
        // Both ends move 15 minutes later: 10:30 becomes 10:45 and 12:00 becomes 12:15.
        assertArrayEquals(new int[]{10, 45, 12, 15}, got);
    }

    @Test
    public void aTwoHourRangeMovedDownPastTheHourKeepsItsEnd() {
        LazyDiskTable table = new LazyDiskTable(RuntimeEnvironment.getApplication());
        final int[] got = new int[4];
        table.setTimeChangeListener((sh, sm, eh, em) -> {
            got[0] = sh; got[1] = sm; got[2] = eh; got[3] = em;
        });
        table.setChecked(10.45f, 12.45f);
        table.getChildAt(1).performClick(); // the "15min" down arrow
        // 10:45 plus 15 minutes gives 11:00 and 12:45 gives 13:00, so the range stays two hours
        // long.
        assertArrayEquals(new int[]{11, 0, 13, 0}, got);
        // Child 2 shows the range as start~end in HH:mm.
        assertEquals("11:00~13:00", ((TextView) table.getChildAt(2)).getText().toString());
    }

    @Test
    public void rangeOutsideOpeningHoursIsRefused() {
        LazyDiskTable table = new LazyDiskTable(RuntimeEnvironment.getApplication());
        // 8:00 to 9:00 falls outside the hours the table accepts, so setChecked throws.
        assertThrows(RuntimeException.class, () -> table.setChecked(8.0f, 9.0f));
    }
}
