/*
 * Tests the guide pages and the launch ad screen. Before each test, StaticConfig's ad info and
 * duration are cleared, so there is no ad unless the test sets one. The guide test places an ad,
 * opens LandingActivity, and moves its ViewPager to the last of three pages. The start button
 * there must start AdvertisementActivity. The ad screen tests check two things: without ad info
 * the screen starts MainActivity and finishes, and tapping the countdown skips to MainActivity.
 */
package com.calderio.lazyfit

import android.view.View
import android.widget.Button
import com.calderio.lazyfit.advertisement.AdvertisementActivity
import com.calderio.lazyfit.landing.LandingActivity
import com.calderio.lazyfit.main.MainActivity
import com.calderio.lazyfit.model.AdsBean
import com.calderio.lazyfit.staticconfig.StaticConfig
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** J3 guide pages, J5 launch ad. */
@RunWith(RobolectricTestRunner::class)
class LandingAdvertisementTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { ShellServer.server }
    }

    @Before
    fun setUp() {
        resetRoutes()
        // Static fields outlive a test, so they are cleared to keep an ad from leaking into the
        // next test.
        StaticConfig.ADS_INFO_LAUNCH = null
        StaticConfig.ADS_DURATION = null
    }

    @Test
    fun lastGuidePageStartsTheAppAndShowsTheAdWhenThereIsOne() {
        StaticConfig.ADS_INFO_LAUNCH = AdsBean.ItemListBean("t", "https://h5.example/a", 7, "http://127.0.0.1/ad.png", null, 1, 0)
        val landing = Robolectric.buildActivity(LandingActivity::class.java).setup().visible().get()
        val pager = landing.findViewById<androidx.viewpager.widget.ViewPager>(R.id.mViewPager)
        assertEquals(3, pager.adapter!!.count)
        // Index 2 is the last of the three pages.
        pager.currentItem = 2
        // Only pages the pager has created are its children, and their order need not match page
        // order. The looper is pumped until one of them shows its start button.
        idleUntil { (0 until pager.childCount).any { pager.getChildAt(it).findViewById<Button>(R.id.bt_start).visibility == View.VISIBLE } }
        // only the last page has the start button
        val start = (0 until pager.childCount).map { pager.getChildAt(it).findViewById<Button>(R.id.bt_start) }
            .first { it.visibility == View.VISIBLE }
        start.performClick()
        // With ADS_INFO_LAUNCH set, the start button goes to the ad screen instead of the main
        // screen.
        assertEquals(AdvertisementActivity::class.java.name, nextStarted(landing)!!.component!!.className)
    }

    @Test
    fun withoutAnAdTheAdScreenGoesOnToTheMainScreen() {
        val ad = Robolectric.buildActivity(AdvertisementActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(ad)!!.component!!.className)
        assertTrue(ad.isFinishing)
    }

    @Test
    fun skippingTheAdGoesToTheMainScreen() {
        StaticConfig.ADS_INFO_LAUNCH = AdsBean.ItemListBean("t", "https://h5.example/a", 7, "http://127.0.0.1:1/ad.png", null, 1, 0)
        // ADS_DURATION is held as a string.
        StaticConfig.ADS_DURATION = "3"
        val ad = Robolectric.buildActivity(AdvertisementActivity::class.java).setup().get()
        ad.findViewById<View>(R.id.countDownTx).performClick()
        assertEquals(MainActivity::class.java.name, nextStarted(ad)!!.component!!.className)
    }
}
