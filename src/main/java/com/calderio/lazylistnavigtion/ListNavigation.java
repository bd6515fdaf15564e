/*
 * A vertical list of text tabs that tracks one selected position. addItme appends a centered tab
 * and selects the first one added. onTabClick reports a repeat click as reselected; any other
 * click changes the selection, reports the old tab as unselected and the new one as selected.
 * setSelectTab changes only the highlight and the current position, and removeAllViews sets the
 * position back to none.
 */
package com.calderio.lazylistnavigtion;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * 竖向列表导航:每项一个标签,点击时回调OnTabSelectedListener,setSelectTab只改选中态
 */
public class ListNavigation extends LinearLayout {
    /** Tab types given to addItme. */
    public static final int TYPE_FIRST = 0, TYPE_MIDDLE = 1, TYPE_LAST = 2;

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }

    private OnTabSelectedListener mListener;
    /**
     * -1 means no tab is selected, as before the first tab is added or after removeAllViews.
     */
    private int mCurrentPosition = -1;

    public ListNavigation(Context context) {
        this(context, null);
    }

    public ListNavigation(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setOnTabSelectedListener(OnTabSelectedListener listener) {
        mListener = listener;
    }

    /** Adds a tab titled name; type is TYPE_FIRST, TYPE_MIDDLE or TYPE_LAST. The first tab starts selected. */
    public void addItme(String name, int type) {
        // Each tab's click position is fixed when the tab is added: its index among the children
        // at that moment.
        final int position = getChildCount();
        TextView tab = new TextView(getContext());
        tab.setText(name);
        tab.setTag(type);
        tab.setGravity(Gravity.CENTER);
        tab.setOnClickListener(v -> onTabClick(position));
        addView(tab, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        if (position == 0) setSelectTab(0);
        else tab.setTextColor(Color.GRAY);
    }

    /** Marks the tab at position as selected, without calling the listener. */
    public void setSelectTab(int position) {
        if (position < 0 || position >= getChildCount()) return;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == position);
            ((TextView) getChildAt(i)).setTextColor(i == position ? Color.BLACK : Color.GRAY);
        }
        mCurrentPosition = position;
    }

    @Override
    public void removeAllViews() {
        super.removeAllViews();
        mCurrentPosition = -1;
    }

    private void onTabClick(int position) {
        int pre = mCurrentPosition;
        if (position == pre) {
            if (mListener != null) mListener.onTabReselected(position);
            return;
        }
        setSelectTab(position);
        if (mListener != null) {
            // pre is -1 only when no tab was selected, so no unselect is reported and
            // onTabSelected receives -1 as prePosition.
            if (pre >= 0) mListener.onTabUnselected(pre);
            mListener.onTabSelected(position, pre);
        }
    }
}
