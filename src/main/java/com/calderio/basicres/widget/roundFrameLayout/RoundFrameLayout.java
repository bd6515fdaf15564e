/*
 * The outline provider reads radius whenever the outline is queried, and setRadius invalidates the
 * outline so the clip is rebuilt at the new radius.
 */
package com.calderio.basicres.widget.roundFrameLayout;

import android.content.Context;
import android.graphics.Outline;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewOutlineProvider;
import android.widget.FrameLayout;

/** A FrameLayout whose content and background are clipped to corners of radius pixels. */
public class RoundFrameLayout extends FrameLayout {
    /**
     * 0 until setRadius is called, which gives square corners.
     */
    private int radius;

    public RoundFrameLayout(Context context) {
        this(context, null);
    }

    public RoundFrameLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View view, Outline outline) {
                // Computed from the current size on each query, so the rounding follows any
                // resize.
                outline.setRoundRect(0, 0, view.getWidth(), view.getHeight(), radius);
            }
        });
        setClipToOutline(true);
    }

    public void setRadius(int radius) {
        this.radius = radius;
        invalidateOutline();
    }
}
