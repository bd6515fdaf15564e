/*
 * Looks up the platform's status_bar_height dimen in system resources, giving 0 when it is not
 * found.
 */
package com.calderio.basicres.utils

import android.content.res.Resources

object BarUtils {
    @JvmStatic
    fun getStatusBarHeight(): Int {
        val res = Resources.getSystem()
        val id = res.getIdentifier("status_bar_height", "dimen", "android")
        return if (id > 0) res.getDimensionPixelSize(id) else 0
    }
}
