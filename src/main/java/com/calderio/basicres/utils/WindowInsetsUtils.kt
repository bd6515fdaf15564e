package com.calderio.basicres.utils

import android.app.Activity
import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat

/** Drawing behind the system bars and padding content by their insets. */
object WindowInsetsUtils {
    data class Insets(val left: Int, val top: Int, val right: Int, val bottom: Int)

    fun systemBarInsets(insets: WindowInsetsCompat): Insets =
        insets.getInsets(WindowInsetsCompat.Type.systemBars()).let { Insets(it.left, it.top, it.right, it.bottom) }

    @JvmStatic
    fun setEdgeToEdge(activity: Activity) {
        WindowCompat.setDecorFitsSystemWindows(activity.window, false)
    }

    /** Pads view by the system bars' insets, on top of its own padding. */
    @JvmStatic
    fun applySystemBarInsetsToContent(view: View) {
        val left = view.paddingLeft
        val top = view.paddingTop
        val right = view.paddingRight
        val bottom = view.paddingBottom
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = systemBarInsets(insets)
            v.setPadding(left + bars.left, top + bars.top, right + bars.right, bottom + bars.bottom)
            insets
        }
        ViewCompat.requestApplyInsets(view)
    }

    /** Sets the navigation bar's colour and whether content stays clear of it; true once done. */
    @JvmStatic
    fun setNavigationBar(activity: Activity, fitWindow: Boolean, color: Int): Boolean {
        WindowCompat.setDecorFitsSystemWindows(activity.window, fitWindow)
        activity.window.navigationBarColor = color
        return true
    }
}
