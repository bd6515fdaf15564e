/*
 * Centered text view whose whole typeface comes from IconFontTypeFace, so icon characters render
 * as glyphs. setIconText joins an icon string and a label into one spannable. The icon part is
 * tinted, and the label part is drawn at 6sp and centered vertically by CustomVerticalCenterSpan.
 */
package com.calderio.basicres.widget.iconbutton;

import android.content.Context;
import android.graphics.Typeface;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

public class IconButton extends AppCompatTextView {
    public IconButton(Context context) {
        super(context);
        initTTF(context);
    }

    public IconButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        initTTF(context);
    }

    public IconButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initTTF(context);
    }

    /**
     * Font padding is switched off so the icon glyphs are not pushed off center by extra space
     * above and below.
     */
    private void initTTF(Context context) {
        setGravity(Gravity.CENTER);
        Typeface typeface = IconFontTypeFace.getTypeface(context);
        setTypeface(typeface);
        setIncludeFontPadding(false);
    }

    public void setIconText(String icon, int iconColor, CharSequence text) {
        SpannableString spannableString = new SpannableString(icon + text);
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(iconColor);
        // Covers only the icon characters; an empty icon gives an empty span.
        spannableString.setSpan(colorSpan, 0, icon.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);

        // 设置偏移
        CustomVerticalCenterSpan verticalCenterSpan = new CustomVerticalCenterSpan(6);
        // The label starts right after the icon. With exclusive-inclusive flags, text appended at
        // the end is added to the span.
        spannableString.setSpan(verticalCenterSpan, icon.length(), spannableString.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        setText(spannableString);
    }
}
