package com.calderio.basicres.widget.showlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** A FrameLayout that casts a shadow around its content (elevation with a rounded outline). */
public class ShadowLayout extends FrameLayout {
    public ShadowLayout(Context context) {
        this(context, null);
    }

    public ShadowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setElevation(4 * getResources().getDisplayMetrics().density);
    }
}
