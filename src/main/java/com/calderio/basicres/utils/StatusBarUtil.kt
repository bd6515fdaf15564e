package com.calderio.basicres.utils

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.Drawable
import android.view.View
import androidx.core.view.WindowInsetsControllerCompat

/** Colour and icon tone of the status bar. */
object StatusBarUtil {
    /** Dark icons, for light backgrounds. */
    @JvmStatic
    fun setLightMode(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = true
    }

    /** Light icons, for dark backgrounds. */
    @JvmStatic
    fun setDarkMode(activity: Activity) {
        WindowInsetsControllerCompat(activity.window, activity.window.decorView).isAppearanceLightStatusBars = false
    }

    /** color darkened by statusBarAlpha (0..255). */
    @JvmStatic
    @JvmOverloads
    fun setColor(activity: Activity, color: Int, statusBarAlpha: Int = 0) {
        val a = 1 - statusBarAlpha / 255f
        activity.window.statusBarColor = Color.argb(255, (Color.red(color) * a).toInt(), (Color.green(color) * a).toInt(), (Color.blue(color) * a).toInt())
    }

    @JvmStatic
    fun setDrawable(activity: Activity, drawable: Drawable?) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.background = drawable
    }

    /** Content under a transparent status bar; needOffsetView (if any) moves down by the bar's height. */
    @JvmStatic
    fun setTransparentForImageView(activity: Activity, needOffsetView: View?) {
        activity.window.statusBarColor = Color.TRANSPARENT
        activity.window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
        needOffsetView?.let { it.setPadding(it.paddingLeft, it.paddingTop + BarUtils.getStatusBarHeight(), it.paddingRight, it.paddingBottom) }
    }
}
