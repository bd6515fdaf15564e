package com.calderio.basicres.base

import android.os.Bundle
import android.view.View
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.widget.bottombar.BottomBar
import com.calderio.basicres.widget.bottombar.BottomBarTab
import com.pelnedex.yamato.natives.YamatoFlutterFragmentActivity

/**
 * The app's tab host: a Flutter fragment activity whose bottom bar, handed over by the subclass
 * with setNavigationBar, pages can hide, show or switch.
 */
abstract class NavigationActivity : YamatoFlutterFragmentActivity() {
    private var navigationBar: BottomBar? = null

    // The tab host joins the screen stack, where the app looks for it (tab switches, "close all but the main screen").
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.getInstance().pushActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.getInstance().popActivity(this)
    }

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

    private val tabUnreadMsgs = HashMap<Int, String>()
    private val tabUnreadTips = HashMap<Int, Int>()

    /** The unread number shown on tab [index]; "" clears it. */
    fun showTabUnreadMsg(index: Int, msg: String) {
        if (msg.isEmpty()) tabUnreadMsgs.remove(index) else tabUnreadMsgs[index] = msg
        (navigationBar?.getChildAt(index) as? BottomBarTab)?.setUnreadMsg(tabUnreadMsgs[index])
    }

    /** The tip dot of tab [index], as a View visibility. */
    fun showTabUnreadTip(index: Int, visibility: Int) {
        tabUnreadTips[index] = visibility
        (navigationBar?.getChildAt(index) as? BottomBarTab)?.setTipVisibility(visibility)
    }

    fun getTabUnreadMsg(index: Int): String? = tabUnreadMsgs[index]

    fun getTabUnreadTip(index: Int): Int = tabUnreadTips[index] ?: View.GONE
}
