/*
 * Stateless pixel lookups on the given context's display metrics and platform dimension resources.
 */
package com.calderio.basicres.utils

import android.content.Context

object ScreenUtils {
    @JvmStatic
    fun getScreenWidth(context: Context): Int = context.resources.displayMetrics.widthPixels

    @JvmStatic
    fun getScreenHeight(context: Context): Int = context.resources.displayMetrics.heightPixels

    /** Height of the system navigation bar, 0 when the device has none. */
    @JvmStatic
    fun getNavigationBarHeight(context: Context): Int {
        // getIdentifier returns 0 when the platform declares no such dimen, which the next line
        // maps to a height of 0.
        val id = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
        return if (id > 0) context.resources.getDimensionPixelSize(id) else 0
    }
}
