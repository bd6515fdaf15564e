package com.calderio.basicres.base

import android.view.View
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.widget.bottombar.BottomBar
import com.pelnedex.yamato.natives.YamatoFlutterFragmentActivity

/**
 * A screen with a bottom navigation bar over Flutter / native tab pages (the yamato host). The
 * subclass hands its bar over with setNavigationBar; selectNavigationItem switches tabs as a tap
 * would, and the unread numbers / tips of each tab are kept for the bar.
 */
abstract class NavigationActivity : YamatoFlutterFragmentActivity() {

    private var navigationBar: BottomBar? = null
    private val tabUnreadMsgs = HashMap<Int, String>()
    private val tabUnreadTips = HashMap<Int, Int>()

    override fun onCreate(savedInstanceState: android.os.Bundle?) {
        super.onCreate(savedInstanceState)
        ActivityManager.instance.pushActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.instance.popActivity(this)
    }

    fun setNavigationBar(bar: BottomBar) {
        navigationBar = bar
    }

    /** Switches to the tab at index, through the bar's own tab click. */
    fun selectNavigationItem(index: Int) {
        navigationBar?.currentItem = index
    }

    open fun hideNavigationBar() {
        navigationBar?.visibility = View.GONE
    }

    open fun showNavigationBar() {
        navigationBar?.visibility = View.VISIBLE
    }

    /** msg "" clears the tab's unread number. */
    fun showTabUnreadMsg(index: Int, msg: String) {
        if (msg.isEmpty()) tabUnreadMsgs.remove(index) else tabUnreadMsgs[index] = msg
        navigationBar?.getChildAt(index)?.contentDescription = tabUnreadMsgs[index]
    }

    /** visibility is a View visibility (View.VISIBLE / View.GONE) of the tab's tip dot. */
    fun showTabUnreadTip(index: Int, visibility: Int) {
        tabUnreadTips[index] = visibility
    }

    fun getTabUnreadMsg(index: Int): String? = tabUnreadMsgs[index]

    fun getTabUnreadTip(index: Int): Int = tabUnreadTips[index] ?: View.GONE
}
