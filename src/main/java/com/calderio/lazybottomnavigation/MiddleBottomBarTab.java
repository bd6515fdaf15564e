/*
 * Builds the middle tab in code: an icon stacked over a small grey title, centred horizontally and
 * aligned to the bottom, with no selected or position state.
 */
package com.calderio.lazybottomnavigation;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

/** The raised middle (scan) tab of BottomBar: an icon over a title, with no selected state. */
public class MiddleBottomBarTab extends LinearLayout {

    public MiddleBottomBarTab(Context context, AttributeSet attrs, int iconRes, String title) {
        super(context);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER_HORIZONTAL | Gravity.BOTTOM);
        // A child that is larger than this view can then draw past its edges instead of being cut
        // off.
        setClipChildren(false);
        ImageView icon = new ImageView(context);
        icon.setImageResource(iconRes);
        addView(icon);
        TextView text = new TextView(context);
        text.setText(title);
        text.setTextSize(10);
        text.setTextColor(Color.GRAY);
        addView(text);
    }
}
