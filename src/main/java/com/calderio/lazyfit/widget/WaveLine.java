/*
 * Draws a solid background with a row of filled half-discs standing on its bottom edge: one in the
 * centre, then equal numbers stepping outward to the left and right. onSizeChanged derives the
 * radius from the height and the gap from the radius. onDraw moves the origin to the bottom centre
 * before drawleft and drawRight repeat the shape. Colours come from the XML attributes, which are
 * read before init() builds the paint.
 */
package com.calderio.lazyfit.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import androidx.annotation.Nullable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import com.calderio.lazyfit.R;

public class WaveLine extends View {
    private int waveColor = 0xffffffff;
    private int backgroundColor = 0xffff7979;
    private int radius;
    private int width, height;
    private float space;
    private Paint paint_wave;
    private RectF rectF;

    public WaveLine(Context context) {
        super(context);
        init();
    }

    public WaveLine(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        attrsInit(attrs, context);
        // attrsInit runs before init so the paint picks up the wave colour read from XML.
        init();
    }

    public WaveLine(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        attrsInit(attrs, context);
        init();
    }

    private void init() {
        paint_wave = new Paint();
        paint_wave.setAntiAlias(true);
        paint_wave.setStyle(Paint.Style.FILL);
        paint_wave.setColor(waveColor);
    }

    private void attrsInit(AttributeSet attrs, Context context) {
        if (attrs == null || context == null) {
            return;
        }
        TypedArray typedArray = context.getTheme().obtainStyledAttributes(attrs, R.styleable.WaveLine, 0, 0);

        try {
            // attribute indices: 0 wave color, 1 background color, 2 radius
            waveColor = typedArray.getColor(0, waveColor);
            backgroundColor = typedArray.getColor(1, backgroundColor);
            // radius is still 0 at this point, so the fallback works out to 0; onSizeChanged later
            // sets radius to the height in any case.
            radius = typedArray.getDimensionPixelSize(2,
                    (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, radius, context.getResources().getDisplayMetrics()));
        } finally {
            typedArray.recycle();  // recycle remember
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        this.width = w;
        this.height = h;
        // Radius equals the height, so the centre half-disc reaches the top edge, and the gap is
        // 1.5 radii; e.g. height 20 gives radius 20 and space 30. rectF is first created here, and
        // onDraw relies on it.
        this.radius = h;
        space = (float) (radius * 1.5);
        rectF = new RectF(-radius, -radius, radius, radius);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        //将画布平移到下方中线位置
        canvas.translate((float) canvas.getWidth() / 2, canvas.getHeight());
        //颜色
        canvas.drawColor(backgroundColor);

        drawleft(canvas);
        drawRight(canvas);

        rectF.left = -radius;
        rectF.top = -radius;
        rectF.right = radius;
        rectF.bottom = radius;
        // Sweeping 180 degrees from -180 covers the upper half; with FILL and no centre lines, the
        // chord closes a half-disc whose flat side lies on the bottom edge.
        canvas.drawArc(rectF, -180, 180, false, paint_wave);

    }

    /**
     * Starts from the centre half-disc and steps left by one diameter plus space while more than
     * one full step of room remains; e.g. width 400 and height 20: w starts at 180 with a step of
     * 70, drawing at left -90 and then -160, after which w is 40 and the loop stops, so two are
     * drawn on each side.
     */
    private void drawleft(Canvas canvas) {
        float w = (float) width / 2 - radius;
        rectF.left = -radius;
        rectF.top = -radius;
        rectF.right = radius;
        rectF.bottom = radius;
        while (w > space + radius * 2) {
            rectF.left = rectF.left - (radius * 2 + space);
            rectF.right = rectF.left + radius * 2;
            w = w - (radius * 2 + space);

            canvas.drawArc(rectF, -180, 180, false, paint_wave);
        }
    }

    private void drawRight(Canvas canvas) {
        // Mirror of drawleft, stepping right; rectF is reset first because drawleft leaves it at
        // its last left position.
        float w = (float) width / 2 - radius;
        rectF.left = -radius;
        rectF.top = -radius;
        rectF.right = radius;
        rectF.bottom = radius;
        while (w > space + radius * 2) {

            rectF.left = rectF.left + (radius * 2 + space);
            rectF.right = rectF.left + radius * 2;
            w = w - (radius * 2 + space);

            canvas.drawArc(rectF, -180, 180, false, paint_wave);
        }
    }

    /**
     * Changes the fill behind the half-discs, not the colour of paint_wave, and invalidate
     * schedules a redraw.
     */
    public void setWaveColor(int color) {
        this.backgroundColor = color;
        //刷新
        invalidate();
    }


}
