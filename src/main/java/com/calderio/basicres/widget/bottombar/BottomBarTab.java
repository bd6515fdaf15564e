package com.calderio.basicres.widget.bottombar;

import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.DrawableRes;

/**
 * One tab of BottomBar: icon over title, showing selectedIcon and the accent colour while selected;
 * a big tab has a larger icon.
 */
public class BottomBarTab extends LinearLayout {
    private final ImageView icon;
    private final TextView title;
    private final int iconRes;
    private final int selectedIconRes;
    private int tabPosition = -1;

    public BottomBarTab(Context context, @DrawableRes int iconRes, @DrawableRes int selectedIconRes, CharSequence title, boolean big) {
        super(context);
        this.iconRes = iconRes;
        this.selectedIconRes = selectedIconRes;
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        int size = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, big ? 36 : 24, getResources().getDisplayMetrics());
        icon = new ImageView(context);
        addView(icon, new LayoutParams(size, size));
        this.title = new TextView(context);
        this.title.setText(title);
        this.title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 10);
        addView(this.title);
        setSelected(false);
    }

    @Override
    public void setSelected(boolean selected) {
        super.setSelected(selected);
        icon.setImageResource(selected ? selectedIconRes : iconRes);
        title.setTextColor(selected ? Color.parseColor("#FF333333") : Color.parseColor("#FF999999"));
    }

    public int getTabPosition() {
        return tabPosition;
    }

    public void setTabPosition(int position) {
        tabPosition = position;
        if (position == 0) setSelected(true);
    }
}
