/*
 * Draws a horizontal row of equally sized dots across the middle of the view, mirrored about its
 * vertical centre line. Radius, gap and colour are read once from XML attributes, with resource
 * defaults, when the view is constructed. The colour goes into a single Paint, and each onDraw
 * lays out dot pairs outward from the centre until one more step would pass half the width.
 */
package com.calderio.reserver.weiget.dotstrip;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.calderio.reserver.R;

public class DotStrip extends View {
    private Paint mPaint;

    private float mRadrus;   // 半径
    private float mPadding;   // 空隙
    private int mDotColor;

    public DotStrip(Context context) {
        super(context);
        initView(context, null);
    }

    public DotStrip(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context, attrs);
    }

    public DotStrip(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView(context, attrs);
    }

    private TypedArray getTypedArray(Context context, AttributeSet attributeSet, int[] attr) {
        // The one-argument constructor passes null attrs, so for views created in code the default
        // values in initAttributes are what take effect.
        return context.obtainStyledAttributes(attributeSet, attr, 0, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs) {
        TypedArray mTypedArray = getTypedArray(context, attrs, R.styleable.DotStrip);
        if (mTypedArray == null) return;

        try {
            mRadrus = mTypedArray.getDimension(R.styleable.DotStrip_dotRadius, getResources().getDimension(R.dimen.dotspirt_radius_default));
            mPadding = mTypedArray.getDimension(R.styleable.DotStrip_dotPadding, getResources().getDimension(R.dimen.dotspirt_padding_default));
            mDotColor = mTypedArray.getColor(R.styleable.DotStrip_dotColor, Color.parseColor("#ffffff"));
        } finally {
            // Recycling sits in finally so the TypedArray is released even if a lookup throws.
            mTypedArray.recycle();
        }
    }

    private void initView(Context context, AttributeSet attrs) {
        initAttributes(context, attrs);

        mPaint = new Paint();
        // This has to run after initAttributes, because the paint copies mDotColor at this moment
        // and later changes to the field do not reach it.
        mPaint.setColor(mDotColor);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        final int width = canvas.getWidth();
        final int height = canvas.getHeight();
        final float centerX = (float) (width * 0.5);
        final float centerY = (float) (height * 0.5);

        int i = 1;
        float between = 0.0f;
        // Each step covers one diameter plus one gap. Example: width 100 gives centerX 50, and
        // radius 4 with padding 2 gives a step of 10. The loop draws pairs for i = 1 to 4 at
        // offsets 5, 15, 25 and 35, then stops at i = 5 because 50 > 50 is false.
        while (centerX > (mRadrus * 2 + mPadding) * i) {
            if (i == 1) {
                // The first offset is one radius plus half a gap, so the two innermost dots are
                // exactly one gap apart across the centre.
                between = mRadrus + (float) (mPadding / 2.0);
            } else {
                between += mRadrus * 2 + mPadding;
            }
            canvas.drawCircle(centerX + between, centerY, mRadrus, mPaint);
            canvas.drawCircle(centerX - between, centerY, mRadrus, mPaint);

            i++;
        }
    }
}
