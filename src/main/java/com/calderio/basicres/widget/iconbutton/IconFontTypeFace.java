package com.calderio.basicres.widget.iconbutton;

import android.content.Context;
import android.graphics.Typeface;

/**
 * The icon font of IconButton (assets/iconfont.ttf), loaded once; the default face when the app
 * carries no such font.
 */
public class IconFontTypeFace {
    private static Typeface typeface;

    public static synchronized Typeface getTypeface(Context context) {
        if (typeface == null) {
            try {
                typeface = Typeface.createFromAsset(context.getAssets(), "iconfont.ttf");
            } catch (RuntimeException e) {
                typeface = Typeface.DEFAULT;
            }
        }
        return typeface;
    }
}
