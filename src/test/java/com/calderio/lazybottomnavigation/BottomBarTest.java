/*
 * Robolectric tests for BottomBar, built directly on the application context with no activity. The
 * first test caps a bar at two items with setItemCount. It checks that a third addItem returns
 * null, and that clicking an item reports the new and previous positions to the listener. fourTabs
 * builds a four-item bar with an id. The second test carries that bar's selection through
 * saveHierarchyState into a new bar with restoreHierarchyState.
 */
package com.calderio.lazybottomnavigation;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.Parcelable;
import android.util.SparseArray;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J131: the bottom bar selects the tapped tab and takes no more tabs than itemCount. */
@RunWith(RobolectricTestRunner.class)
public class BottomBarTest {

    @Test
    public void tapSelectsTabAndExtraTabIsRefused() {
        BottomBar bar = new BottomBar(RuntimeEnvironment.getApplication());
        bar.setItemCount(2);
        // addItem returns the bar itself, so calls chain; a null return marks an item the bar
        // refused.
        bar.addItem(R.drawable.ic_code, R.drawable.ic_code, "A").addItem(R.drawable.ic_code, R.drawable.ic_code, "B");
        assertNull(bar.addItem(R.drawable.ic_code, R.drawable.ic_code, "C"));
        // Slot 0 receives the new position and slot 1 the old one; -1 means the listener was never
        // called.
        final int[] selected = {-1, -1};
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override public void onTabSelected(int n, int o) { selected[0] = n; selected[1] = o; }
            @Override public void onTabUnselected(int position) { }
            @Override public void onTabReselected(int position) { }
        });
        bar.getItem(1).performClick();
        assertEquals(1, selected[0]);
        // The previous position is 0, so a new bar starts with its first item selected.
        assertEquals(0, selected[1]);
        assertTrue(bar.getItem(1).isSelected());
        assertEquals(1, bar.getCurrentItemPosition());
    }

    private BottomBar fourTabs() {
        BottomBar bar = new BottomBar(RuntimeEnvironment.getApplication());
        // Views keep hierarchy state only if they have an id, and the state is looked up by that
        // id. Both bars get id 1 so the saved state reaches the new bar.
        bar.setId(1);
        bar.setItemCount(4);
        bar.addItem(R.drawable.ic_code, R.drawable.ic_code, "A").addItem(R.drawable.ic_code, R.drawable.ic_code, "B")
                .addItem(R.drawable.ic_code, R.drawable.ic_code, "C").addItem(R.drawable.ic_code, R.drawable.ic_code, "D");
        bar.setOnTabSelectedListener(new BottomBar.OnTabSelectedListener() {
            @Override public void onTabSelected(int n, int o) { }
            @Override public void onTabUnselected(int position) { }
            @Override public void onTabReselected(int position) { }
        });
        return bar;
    }

    // [96] a screen recreated while a tab of the right half is selected gets that tab back
    @Test
    public void restoredStateSelectsATabOfTheRightHalf() {
        BottomBar before = fourTabs();
        // Position 3 is the last of the four items.
        before.getItem(3).performClick();
        SparseArray<Parcelable> state = new SparseArray<>();
        before.saveHierarchyState(state);

        BottomBar after = fourTabs();
        after.restoreHierarchyState(state);
        assertEquals(3, after.getCurrentItemPosition());
        assertTrue(after.getItem(3).isSelected());
        // Item 0 was the initial selection; after the restore it is no longer selected.
        assertFalse(after.getItem(0).isSelected());
    }
}
