/*
 * Builds the back label and the centred title in code. Tapping the back label finishes the hosting
 * Activity until setOnBackClickListener replaces that handler. The getters and setters act
 * directly on the two TextViews.
 */
package com.calderio.basicres.widget.navigationHeader;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/** A screen's title bar: a back arrow that closes the screen and the title in the middle. */
public class NavigationHeader extends FrameLayout {
    private final TextView titleView;
    private final TextView back;

    public NavigationHeader(Context context) {
        this(context, null);
    }

    public NavigationHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        back = new TextView(context);
        back.setText("‹");
        // setTextSize without a unit means sp, so the arrow is 28sp and the title is 17sp.
        back.setTextSize(28);
        back.setTextColor(Color.parseColor("#FF333333"));
        // Padding is in raw pixels, not dp, so the tap area widens less on denser screens.
        back.setPadding(32, 0, 32, 0);
        back.setOnClickListener(v -> {
            // When the context is a wrapper rather than the Activity itself, the check fails and
            // the tap does nothing.
            if (getContext() instanceof Activity) ((Activity) getContext()).finish();
        });
        addView(back, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT, Gravity.START | Gravity.CENTER_VERTICAL));
        titleView = new TextView(context);
        titleView.setTextSize(17);
        titleView.setTextColor(Color.parseColor("#FF333333"));
        addView(titleView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setTitle(String text) {
        titleView.setText(text);
    }

    public String getTitle() {
        return titleView.getText().toString();
    }

    public void setTitleColor(int color) {
        titleView.setTextColor(color);
    }

    public void setNavBackIconColor(int color) {
        back.setTextColor(color);
    }

    /** Back taps go to the listener instead of closing the screen. */
    public void setOnBackClickListener(Runnable listener) {
        // Replaces the finishing handler entirely; a listener that wants the screen closed has to
        // finish it itself.
        back.setOnClickListener(v -> listener.run());
    }
}
