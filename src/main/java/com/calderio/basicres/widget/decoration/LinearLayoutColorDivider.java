package com.calderio.basicres.widget.decoration;

import android.content.Context;

/**
 * LinearItemDivider without a context: color, size in pixels, orientation.
 */
public class LinearLayoutColorDivider extends LinearItemDivider {
    public LinearLayoutColorDivider(int color, int dividerSize, int orientation) {
        super((Context) null, orientation, dividerSize, color);
    }
}
