/*
 * Builds a vertical, centred tab in code from two icon resources and a title, and swaps the icon
 * and title colour whenever the selected state changes. It starts in the unselected look and holds
 * a position index that its owner sets and reads back.
 */
package com.calderio.lazybottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * One side tab of BottomBar: an icon over a title. Selected shows the selected icon and a dark
 * title; unselected the normal icon and a grey title.
 */
public class BottomBarTab extends LinearLayout {
    private final ImageView mIcon;
    private final TextView mTitle;
    private final int mIconRes, mIconResSelect;
    /**
     * Stays -1 until setTabPosition assigns an index.
     */
    private int mTabPosition = -1;

    public BottomBarTab(Context context, AttributeSet attrs, int iconRes, int iconResSelect, CharSequence title) {
        super(context);
        mIconRes = iconRes;
        mIconResSelect = iconResSelect;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        mIcon = new ImageView(context);
        mIcon.setImageResource(iconRes);
        addView(mIcon);
        mTitle = new TextView(context);
        mTitle.setText(title);
        mTitle.setTextSize(10);
        mTitle.setTextColor(Color.GRAY);
        addView(mTitle);
    }

    @Override
    public void setSelected(boolean selected) {
        // Calling super first keeps the View's own selected state in step with the icon and colour
        // set below.
        super.setSelected(selected);
        mIcon.setImageResource(selected ? mIconResSelect : mIconRes);
        mTitle.setTextColor(selected ? Color.DKGRAY : Color.GRAY);
    }

    public void setTabPosition(int position) {
        mTabPosition = position;
    }

    public int getTabPosition() {
        return mTabPosition;
    }
}
