/*
 * Builds the tab's views in code: an icon box holding the icon, with the unread badge and tip dot
 * stacked at its top right, then the title below it. setSelected swaps the icon resource and the
 * title colour together. BottomBar calls setTabPosition when it adds the tab, and that call is
 * what marks the first tab selected. The badge and the dot each have their own setter and are
 * shown or hidden independently of selection.
 */
package com.calderio.basicres.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * One tab of BottomBar: icon over title, showing selectedIcon and the accent colour while selected;
 * a big tab has a larger icon. An unread number and a tip dot sit on the icon's top right corner.
 */
public class BottomBarTab extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final TextView unread;
    private final View tipDot;
    private final int iconRes;
    private final int selectedIconRes;
    /**
     * -1 until BottomBar assigns the tab's index; only position 0 turns selection on in
     * setTabPosition.
     */
    private int tabPosition = -1;

    public BottomBarTab(Context context, @DrawableRes int iconRes, @DrawableRes int selectedIconRes, CharSequence title, boolean big) {
        super(context);
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        // Icon side in pixels: 36dp for a big tab, 24dp otherwise, so at density 2.0 it is 72 or
        // 48 pixels.
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, big ? 36 : 24, getResources().getDisplayMetrics());
        // One dp in pixels, truncated to int, and every size below is a multiple of it: at density
        // 1.5 this gives 1, so 16 * dp is 16 pixels rather than 24.
        int dp = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 1, getResources().getDisplayMetrics());
        FrameLayout iconBox = new FrameLayout(context);
        icon = new ImageView(context);
        FrameLayout.LayoutParams iconParams = new FrameLayout.LayoutParams(size, size, Gravity.TOP | Gravity.CENTER_HORIZONTAL);
        // The 10dp side margins widen the icon box past the icon, leaving room at its top end
        // where the badge and dot are aligned.
        iconParams.setMargins(10 * dp, 4 * dp, 10 * dp, 0);
        iconBox.addView(icon, iconParams);
        unread = new TextView(context);
        unread.setTextSize(TypedValue.COMPLEX_UNIT_SP, 9);
        unread.setTextColor(Color.WHITE);
        unread.setGravity(Gravity.CENTER);
        unread.setMinWidth(16 * dp);
        unread.setPadding(4 * dp, 0, 4 * dp, 0);
        // A radius of 8dp is half the badge's 16dp height, so the ends are round: a pill, or a
        // circle at the 16dp minimum width.
        unread.setBackground(badge(8 * dp));
        unread.setVisibility(GONE);
        iconBox.addView(unread, new FrameLayout.LayoutParams(LayoutParams.WRAP_CONTENT, 16 * dp, Gravity.TOP | Gravity.END));
        tipDot = new View(context);
        // A radius of 4dp is half the dot's 8dp side, which makes a circle.
        tipDot.setBackground(badge(4 * dp));
        tipDot.setVisibility(GONE);
        FrameLayout.LayoutParams dotParams = new FrameLayout.LayoutParams(8 * dp, 8 * dp, Gravity.TOP | Gravity.END);
        dotParams.setMargins(0, 2 * dp, 4 * dp, 0);
        iconBox.addView(tipDot, dotParams);
        addView(iconBox, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        this.title = new TextView(context);
        this.title.setText(title);
        this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        this.title.setGravity(Gravity.CENTER);
        addView(this.title);
        // Applies the unselected icon and grey title, so a tab that never gets position 0 still
        // shows its resources.
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setImageResource(selected ? selectedIconRes : iconRes);
        title.setTextColor(selected ? Color.parseColor("#FF333333") : Color.parseColor("#FF999999"));
    }

    /** The unread number on the icon; null or "" hides it. */
    public void setUnreadMsg(CharSequence msg) {
        unread.setText(msg);
        unread.setVisibility(msg == null || msg.length() == 0 ? GONE : VISIBLE);
    }

    /** The tip dot on the icon, as a View visibility. */
    public void setTipVisibility(int visibility) {
        tipDot.setVisibility(visibility);
    }

    private static GradientDrawable badge(int radius) {
        GradientDrawable shape = new GradientDrawable();
        shape.setColor(Color.parseColor("#FFFF4D4F"));
        shape.setCornerRadius(radius);
        return shape;
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int position) {
        tabPosition = position;
        // Only selects; setting another position never clears selection here, BottomBar's click
        // handling does that.
        if (position == 0) setSelected(true);
    }
}
