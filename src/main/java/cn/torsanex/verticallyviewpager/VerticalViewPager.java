/*
 * Each touch event is used three ways: dispatchTouchEvent notes its raw position for tap
 * detection, onInterceptTouchEvent lets ViewPager judge a drag on swapped coordinates and then
 * restores them for the children, and onTouchEvent hands the swapped event to ViewPager's drag
 * handling.
 */
package cn.torsanex.verticallyviewpager;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that pages vertically: touch events reach ViewPager with x and y swapped (scaled to
 * the view's size), and a page transformer such as transforms.DefaultTransformer moves the pages
 * down instead of across. A tap that does not move reports the current page to OnItemClick.
 */
public class VerticalViewPager extends ViewPager {

    public interface OnItemClick {
        void onItemClick(int pos);
    }

    private OnItemClick itemClick;
    private float downX, downY;
    private final int touchSlop;

    public VerticalViewPager(Context context) {
        this(context, null);
    }

    public VerticalViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    public void setItemClick(OnItemClick itemClick) {
        this.itemClick = itemClick;
    }

    /**
     * Maps y across the height onto x across the width, and x across the width onto y across the
     * height, editing the event in place; e.g. in a 400x800 view (100, 600) becomes (300, 200),
     * and a second call restores (100, 600).
     */
    private MotionEvent swapXY(MotionEvent ev) {
        float width = getWidth();
        float height = getHeight();
        float newX = height == 0 ? ev.getY() : (ev.getY() / height) * width;
        float newY = width == 0 ? ev.getX() : (ev.getX() / width) * height;
        ev.setLocation(newX, newY);
        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        boolean intercepted = super.onInterceptTouchEvent(swapXY(ev));
        // The second swap undoes the first, so a child that still gets this event sees its real
        // position.
        swapXY(ev);
        return intercepted;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        return super.onTouchEvent(swapXY(ev));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Read before super, since the swaps inside it move the event's location.
        float x = ev.getX(), y = ev.getY();
        int action = ev.getActionMasked();
        boolean handled = super.dispatchTouchEvent(ev);
        trackTap(action, x, y);
        return handled;
    }

    private void trackTap(int action, float x, float y) {
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                downX = x;
                downY = y;
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an up within touchSlop of the down on both axes; it reports the current
                // page, not the point touched.
                if (itemClick != null && Math.abs(x - downX) < touchSlop
                        && Math.abs(y - downY) < touchSlop) {
                    itemClick.onItemClick(getCurrentItem());
                }
                break;
        }
    }
}
