/*
 * A text span that draws its characters at a fixed pixel size and moves the baseline so the glyphs
 * sit centered vertically in the surrounding line. getSize reports the width at that size and
 * leaves line metrics untouched, so line height still comes from the neighbouring text.
 */
package com.calderio.user.usercenter.userassessreport.inbody;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

public class VerticalCenterSpan extends ReplacementSpan {

    private float fontSizePx;

    public VerticalCenterSpan(float fontSizePx) {
        this.fontSizePx = fontSizePx;
    }

    private TextPaint getCustomTextPaint(Paint srcPaint) {
        // Works on a copy so the line's shared Paint keeps its original size for the rest of the
        // text.
        TextPaint paint = new TextPaint(srcPaint);
        paint.setTextSize(fontSizePx);
        return paint;
    }

    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence subText = text.subSequence(start, end);
        Paint textPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fm = textPaint.getFontMetricsInt();
        // fhei is (y+ascent)+(y+descent), twice the glyph box's midpoint, and chei is twice the
        // line's midpoint. The draw baseline moves by the difference. Example: top 0, bottom 60, y
        // 45, ascent -20, descent 5 gives fhei 75 and chei 60, so the text is drawn at
        // 45-(37-30)=38, putting the glyph box at 18..43.
        int fhei = fm.descent + y + y + fm.ascent;
        int chei = bottom + top;
        canvas.drawText(subText.toString(), x, y - (fhei / 2 - chei / 2), textPaint);
    }

    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fm) {
        CharSequence subText = text.subSequence(start, end);
        // Width uses the custom size; fm is left unchanged, so this span does not alter ascent or
        // descent for the line.
        return (int) getCustomTextPaint(paint).measureText(subText.toString());
    }

}
