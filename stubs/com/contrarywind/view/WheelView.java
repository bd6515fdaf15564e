// Stand-in for Android-PickerView's WheelView (com.contrarywind, not served): shows the selected item
// of its adapter; a tap on the upper half selects the previous item, on the lower half the next one
// (wrapping round when cyclic), and the listener hears each new selection.
package com.contrarywind.view;

import android.content.Context;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatTextView;

import com.contrarywind.adapter.WheelAdapter;
import com.contrarywind.listener.OnItemSelectedListener;

/**
 * Only one line of text is drawn, with no scrolling or fling, so the outer-text and divider
 * colours are ignored. Items show as String.valueOf, with none of the library's own item
 * formatting. getCurrentItem here is just the stored position, which taps or setCurrentItem
 * change.
 */
public class WheelView extends AppCompatTextView {
    private WheelAdapter adapter;
    private OnItemSelectedListener listener;
    private int initPosition;
    private boolean cyclic = true;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
    }

    public void setAdapter(WheelAdapter adapter) {
        this.adapter = adapter;
        if (adapter != null && initPosition >= adapter.getItemsCount()) initPosition = 0;
        show();
    }

    public WheelAdapter getAdapter() {
        return adapter;
    }

    public void setCurrentItem(int currentItem) {
        initPosition = currentItem;
        show();
    }

    public int getCurrentItem() {
        return initPosition;
    }

    public int getInitPosition() {
        return initPosition;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        this.listener = listener;
    }

    public void setTextSize(float size) {
        super.setTextSize(TypedValue.COMPLEX_UNIT_SP, size);
    }

    public void setTextColorCenter(int color) {
        setTextColor(color);
    }

    public void setTextColorOut(int color) {
    }

    public void setDividerColor(int color) {
    }

    public void setLineSpacingMultiplier(float multiplier) {
        setLineSpacing(0f, multiplier);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && adapter != null && adapter.getItemsCount() > 0) {
            int next = initPosition + (event.getY() < getHeight() / 2f ? -1 : 1);
            int count = adapter.getItemsCount();
            if (cyclic) next = (next + count) % count;
            if (next >= 0 && next < count && next != initPosition) {
                initPosition = next;
                show();
                if (listener != null) listener.onItemSelected(next);
            }
        }
        return true;
    }

    private void show() {
        if (adapter != null && initPosition >= 0 && initPosition < adapter.getItemsCount()) {
            setText(String.valueOf(adapter.getItem(initPosition)));
        }
    }
}
