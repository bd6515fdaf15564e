package com.calderio.basicres.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * The main screen's row of tabs. Tab 0 starts selected; a click on another tab reports
 * onTabSelected(new, old) then onTabUnselected(old), a click on the selected one onTabReselected.
 */
public class BottomBar extends LinearLayout {
    private final List<BottomBarTab> mTabs = new ArrayList<>();
    private OnTabSelectedListener mListener;
    private int mCurrentPosition = 0;

    public BottomBar(Context context) {
        this(context, null);
    }

    public BottomBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
    }

    public BottomBar addItem(final BottomBarTab tab) {
        tab.setTabPosition(mTabs.size());
        tab.setOnClickListener(v -> {
            // Without a listener, a click changes no selection state.
            if (mListener == null) return;
            int pos = tab.getTabPosition();
            if (pos == mCurrentPosition) {
                mListener.onTabReselected(pos);
            } else {
                mListener.onTabSelected(pos, mCurrentPosition);
                tab.setSelected(true);
                mListener.onTabUnselected(mCurrentPosition);
                mTabs.get(mCurrentPosition).setSelected(false);
                mCurrentPosition = pos;
            }
        });
        addView(tab, new LayoutParams(0, LayoutParams.MATCH_PARENT, 1));
        mTabs.add(tab);
        return this;
    }

    public void setOnTabSelectedListener(OnTabSelectedListener onTabSelectedListener) {
        mListener = onTabSelectedListener;
    }

    /** Clicks the tab at position once it is laid out, so the listener hears it as a click. */
    public void setCurrentItem(final int position) {
        post(() -> mTabs.get(position).performClick());
    }

    public int getCurrentItem() {
        return mCurrentPosition;
    }

    public interface OnTabSelectedListener {
        void onTabSelected(int position, int prePosition);

        void onTabUnselected(int position);

        void onTabReselected(int position);
    }
}
