// Stand-in for UltimateBarX (not served): FragmentActivity.navigationBar { fitWindow; color }
// sets the navigation bar colour and whether the content stays clear of the bar.
package com.zackratos.ultimatebarx.ultimatebarx

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.fragment.app.FragmentActivity

class BarConfig {
    var fitWindow: Boolean = true
    var color: Int = 0
}

fun FragmentActivity.navigationBar(block: BarConfig.() -> Unit) {
    val config = BarConfig().apply(block)
    window.navigationBarColor = config.color
    WindowCompat.setDecorFitsSystemWindows(window, config.fitWindow)
    findViewById<View>(android.R.id.content)?.let { ViewCompat.requestApplyInsets(it) }
}
