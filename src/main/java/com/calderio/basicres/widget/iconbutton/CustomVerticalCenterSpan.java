/*
 * Replacement span that draws its text at a fixed sp size and shifts it so that the glyph box sits
 * vertically centered in the line. getSize and draw both build their paint through
 * getCustomTextPaint, so the width that is measured matches the text that is drawn.
 */
package com.calderio.basicres.widget.iconbutton;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextPaint;
import android.text.style.ReplacementSpan;

import com.calderio.basicres.utils.SizeUtils;

public class CustomVerticalCenterSpan extends ReplacementSpan {

    private int fontSizeSp;

    /**
     * 构造函数中接受自定义文字大小的参数，可灵活调整自定义的Span
     */
    public CustomVerticalCenterSpan(int fontSizeSp) {
        super();
        this.fontSizeSp = fontSizeSp;
    }

    /**
     * 控制自定义Span大小的核心
     */
    @Override
    public int getSize(Paint paint, CharSequence text, int start, int end, Paint.FontMetricsInt fontMetricsInt) {
        // Width comes from the resized paint. fontMetricsInt is left untouched, so the line height
        // still follows the surrounding text.
        CharSequence charSequence = text.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        return (int) textPaint.measureText(charSequence.toString());
    }

    /**
     * 控制自定义Span绘制样式的核心
     */
    @Override
    public void draw(Canvas canvas, CharSequence text, int start, int end, float x, int top, int y, int bottom, Paint paint) {
        CharSequence charSequence = text.subSequence(start, end);
        TextPaint textPaint = getCustomTextPaint(paint);
        Paint.FontMetricsInt fontMetricsInt = textPaint.getFontMetricsInt();
        // Center of the glyph box minus center of the line, using integer division. Example: y 50,
        // ascent -20, descent 5 give a glyph center of 42; top 10, bottom 60 give a line center of
        // 35; transY is 7, so the baseline moves to 43.
        int transY = ((y + fontMetricsInt.descent + y + fontMetricsInt.ascent) / 2 - (bottom + top) / 2);
        canvas.drawText(charSequence.toString(), x, y - transY, textPaint);
    }

    /**
     * 自定义绘制字体大小
     */
    private TextPaint getCustomTextPaint(Paint paint) {
        // Works on a copy so that the size change leaves the layout's shared paint alone.
        TextPaint textPaint = new TextPaint(paint);
        textPaint.setTextSize(SizeUtils.sp2px(fontSizeSp));
        return textPaint;
    }
}
