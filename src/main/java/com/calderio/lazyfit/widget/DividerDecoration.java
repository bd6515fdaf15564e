/*
 * Draws a light gray line under each visible RecyclerView item. getItemOffsets reserves a strip of
 * mHeight pixels below every item, and onDraw fills that strip.
 */
package com.calderio.lazyfit.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * 列表项之间1dp的分割线
 */
public class DividerDecoration extends RecyclerView.ItemDecoration {
    private final Paint mPaint = new Paint();
    private final int mHeight;

    public DividerDecoration(Context context) {
        // The density is truncated to a whole number of pixels, with a minimum of 1: density 2.75
        // gives 2, and 0.75 gives 1.
        mHeight = Math.max(1, (int) context.getResources().getDisplayMetrics().density);
        mPaint.setColor(Color.parseColor("#EEEEEE"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        outRect.set(0, 0, 0, mHeight);
    }

    @Override
    public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            // The strip spans the parent's width inside its horizontal padding and starts at the
            // child's bottom edge.
            c.drawRect(parent.getPaddingLeft(), child.getBottom(), parent.getWidth() - parent.getPaddingRight(),
                    child.getBottom() + mHeight, mPaint);
        }
    }
}
