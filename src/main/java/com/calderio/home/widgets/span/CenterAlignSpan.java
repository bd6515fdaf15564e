/*
 * An image span that draws its drawable vertically centred on the text line's glyph box rather
 * than on the baseline or line bottom. Only drawing is overridden; sizing comes from ImageSpan.
 */
package com.calderio.home.widgets.span;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ImageSpan;

public class CenterAlignSpan extends ImageSpan {


    public CenterAlignSpan(Bitmap bitmap) {
        super(bitmap);
    }

    public CenterAlignSpan(Drawable b) {
        super(b);
    }

    public CenterAlignSpan(Drawable b, int verticalAlignment) {
        super(b, verticalAlignment);
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        Drawable b = getDrawable();
        Paint.FontMetricsInt fm = paint.getFontMetricsInt();
        // Midpoint of the glyphs minus half the drawable's height. For example, y=100, ascent=-20,
        // descent=5 and bounds bottom 16 give (105+80)/2 - 8 = 92 - 8 = 84, so the image spans 84
        // to 100, centred at 92. Integer division can shift it by a pixel.
        int transY = (y + fm.descent + y + fm.ascent) / 2   - b.getBounds().bottom / 2;
        // Save and restore keep the translation from moving any text drawn after the span.
        canvas.save();
        canvas.translate(x, transY);
        b.draw(canvas);
        canvas.restore();
    }
}
