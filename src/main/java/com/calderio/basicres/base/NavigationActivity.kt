package com.calderio.basicres.base

import android.view.View
import com.calderio.basicres.widget.bottombar.BottomBar
import com.pelnedex.yamato.natives.YamatoFlutterFragmentActivity

/**
 * The app's tab host: a Flutter fragment activity whose bottom bar, handed over by the subclass
 * with setNavigationBar, pages can hide, show or switch.
 */
abstract class NavigationActivity : YamatoFlutterFragmentActivity() {
    private var navigationBar: BottomBar? = null

    fun setNavigationBar(bar: BottomBar) {
        navigationBar = bar
    }

    open fun hideNavigationBar() {
        navigationBar?.visibility = View.GONE
    }

    open fun showNavigationBar() {
        navigationBar?.visibility = View.VISIBLE
    }

    /** Switches to tab [index] as a click on it would, so the bar's listener shows its page. */
    fun selectNavigationItem(index: Int) {
        navigationBar?.currentItem = index
    }

    /** Makes [v] a back button. */
    open fun addBackAction(v: View) {
        v.setOnClickListener { onBack() }
    }

    open fun onBack() {
        onBackPressed()
    }
}
