/*
 * Builds a three-page vertical pager, gives it a fixed 400 by 800 layout and shows the last page
 * without animation. A tap, made of a down and an up event at the same point 50 ms apart, must
 * reach the setItemClick listener with the shown position.
 */
package cn.torsanex.verticallyviewpager;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import org.robolectric.RuntimeEnvironment;
import androidx.viewpager.widget.PagerAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** J131: a tap on the vertical pager reports the page shown. */
@RunWith(RobolectricTestRunner.class)
public class VerticalViewPagerTest {

    @Test
    public void tapReportsCurrentPage() {
        VerticalViewPager pager = new VerticalViewPager(RuntimeEnvironment.getApplication());
        // Each page is a plain View added to the container, and isViewFromObject matches pages by
        // identity.
        pager.setAdapter(new PagerAdapter() {
            @Override public int getCount() { return 3; }
            @Override public boolean isViewFromObject(@NonNull View v, @NonNull Object o) { return v == o; }
            @NonNull @Override public Object instantiateItem(@NonNull ViewGroup c, int p) {
                View v = new View(c.getContext()); c.addView(v); return v;
            }
            @Override public void destroyItem(@NonNull ViewGroup c, int p, @NonNull Object o) { c.removeView((View) o); }
        });
        // An exact measure and layout give the pager real bounds, so the tap at 200,400 lands at
        // its centre.
        pager.measure(View.MeasureSpec.makeMeasureSpec(400, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        pager.layout(0, 0, 400, 800);
        // false skips smooth scrolling, so page 2 is current at once.
        pager.setCurrentItem(2, false);
        // -1 stays if the listener is never called.
        final int[] clicked = {-1};
        pager.setItemClick(pos -> clicked[0] = pos);
        long t = SystemClock.uptimeMillis();
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 200, 400, 0));
        // Same coordinates as the down event, so there is no movement that could be read as a
        // drag.
        pager.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 200, 400, 0));
        // The reported position equals the current item, 2.
        assertEquals(2, clicked[0]);
    }
}
