/*
 * Opens the rules page and the first-start guide pages directly under Robolectric and checks what
 * they show. The rules page takes its title and URL from intent extras, and its back button
 * finishes it. The guide pager has three pages, and only the last one shows the start button.
 */
package com.calderio.lazyfit

import android.content.Intent
import android.os.Looper
import android.view.View
import android.webkit.WebView
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.calderio.lazyfit.landing.LandingActivity
import com.calderio.lazyfit.launch.RuleWebActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J4 the privacy rules page, J3 the guide pages (start button on the last page only). */
@RunWith(RobolectricTestRunner::class)
class RuleAndGuidePagesTest {

    @Test
    fun rulesPageShowsItsTitleLoadsTheRulesAndGoesBack() {
        val intent = Intent(RuntimeEnvironment.getApplication(), RuleWebActivity::class.java)
            .putExtra("title", "隐私政策").putExtra("url", "https://usrmy.example/index.html#/privacyPolicy")
        val page = Robolectric.buildActivity(RuleWebActivity::class.java, intent).setup().get()
        assertEquals("隐私政策", page.findViewById<TextView>(R.id.tv_title).text.toString())
        assertEquals("https://usrmy.example/index.html#/privacyPolicy", shadowOf(page.findViewById<WebView>(R.id.webView)).lastLoadedUrl)
        page.findViewById<View>(R.id.bt_navBack).performClick()
        assertTrue(page.isFinishing)
    }

    @Test
    fun guidePagesHaveTheStartButtonOnTheLastPageOnly() {
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().visible().get()
        val pager = landing.findViewById<ViewPager>(R.id.mViewPager)
        assertEquals(3, pager.adapter!!.count)
        // Only the pages the pager has built are searched, so a page not yet created cannot count.
        fun startVisible() = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<Button>(R.id.bt_start) }
            .filter { it.visibility == View.VISIBLE }
        assertTrue(startVisible().isEmpty())
        pager.currentItem = 2
        // The page change lays out the new pages on the main looper, so the looper must be idled
        // before the start buttons are checked again.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, startVisible().size)
    }
}
