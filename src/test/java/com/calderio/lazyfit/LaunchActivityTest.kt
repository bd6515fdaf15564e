/*
 * Tests where LaunchActivity goes on first and later starts, how it keeps a deep link for
 * MainActivity, and its consent dialog. setUp resets the server routes, marks the app as
 * force-killed in RestartUtils, and clears App's stored deep link state. Tests that should get
 * past consent call agree first. Each test answers ADS_PATH with one ad or with none, and the next
 * started activity shows where launch went.
 */
package com.calderio.lazyfit

import android.content.Intent
import android.net.Uri
import androidx.appcompat.app.AlertDialog
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.AppUtils
import com.calderio.basicres.utils.RestartUtils
import com.calderio.basicres.utils.SharedPreferencesUtils
import com.calderio.lazyfit.advertisement.AdvertisementActivity
import com.calderio.lazyfit.landing.LandingActivity
import com.calderio.lazyfit.launch.LaunchActivity
import com.calderio.lazyfit.main.MainActivity
import com.calderio.lazyfit.staticconfig.StaticConfig
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** J2 launch screen (J4 rules page: RuleAndGuidePagesTest). */
@RunWith(RobolectricTestRunner::class)
class LaunchActivityTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { ShellServer.server }
        const val ADS_PATH = "/api/app/v3/ads/findAllByAppAndVersion"
        /**
         * One ad with id 42 and showDuration 3. Launch copies it into StaticConfig.ADS_INFO_LAUNCH
         * and ADS_DURATION, the duration as the string 3.
         */
        const val ONE_AD = """{"status":0,"data":[{"itemList":[{"id":42,"title":"t","featureUrl":"http://127.0.0.1/ad.png","linkType":1,"linkUrl":"https://h5.example/a","showDuration":3}]}]}"""
    }

    private val app = RuntimeEnvironment.getApplication()

    @Before
    fun setUp() {
        resetRoutes()
        // Starting from the force-killed status, launch should set it to STATUS_NORMAL, as the
        // first test checks.
        RestartUtils.getInstance().appStatus = RestartUtils.STATUS_FORCE_KILLED
        App.appNavBean = null
        App.h5FirstUrlJump = false
    }

    private fun agree() = SharedPreferencesUtils.getInstances().setAgreeProtocol(app, true)

    @Test
    fun firstStartFetchesTheLaunchAdThenShowsTheGuidePages() {
        agree()
        ShellServer.server.answer(ADS_PATH, ONE_AD)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertEquals(RestartUtils.STATUS_NORMAL, RestartUtils.getInstance().appStatus)
        assertEquals(LandingActivity::class.java.name, nextStarted(launch)!!.component!!.className)
        assertEquals(42, StaticConfig.ADS_INFO_LAUNCH!!.id)
        assertEquals("3", StaticConfig.ADS_DURATION)
        // The ads request names its page location LAUNCH in the body.
        assertTrue(ShellServer.server.received().any { it.path == ADS_PATH && it.body.contains("\"pageLocation\":\"LAUNCH\"") })
        assertTrue(launch.isFinishing)
    }

    @Test
    fun laterStartsShowTheAdOrGoStraightToTheMainScreen() {
        agree()
        // When the stored versionName equals the running version, launch no longer goes to the
        // guide pages.
        Hawk.put("versionName", AppUtils.version(app))
        ShellServer.server.answer(ADS_PATH, ONE_AD)
        val withAd = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertEquals(AdvertisementActivity::class.java.name, nextStarted(withAd)!!.component!!.className)

        // Routes are reset before the second launch, which gets an empty ad list.
        resetRoutes()
        ShellServer.server.answer(ADS_PATH, """{"status":0,"data":[]}""")
        val noAd = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        assertEquals(MainActivity::class.java.name, nextStarted(noAd)!!.component!!.className)
        // The empty answer also clears the ad that the first launch stored.
        assertNull(StaticConfig.ADS_INFO_LAUNCH)
    }

    @Test
    fun deepLinkIsKeptForTheMainScreenWhichOpensItOnce() { // J11
        agree()
        App.h5IsJumpLogin = false
        // The url parameter is percent-encoded and carries its own channelId c9, separate from the
        // link's channelId 7.
        val link = Intent(Intent.ACTION_VIEW, Uri.parse("lryj://open?openType=1&channelId=7&url=https%3A%2F%2Fh5.example%2Finvite-old-with-new%3FchannelId%3Dc9"))
        Robolectric.buildActivity(LaunchActivity::class.java, link).setup()
        assertTrue(App.h5FirstUrlJump)
        assertEquals(1, App.appNavBean!!.openType)
        assertEquals("7", App.appNavBean!!.channelId)
        assertEquals("https://h5.example/invite-old-with-new?channelId=c9", App.appNavBean!!.url)

        // The main screen opens the link's page and counts its channel; coming back to it does neither again.
        fun counted() = ShellServer.server.received().count { it.path.endsWith("miniCode/saveScanCodeCount") && it.body.contains("c9") }
        val before = counted()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup()
        // The main screen sends the scan-count request with the url's channel c9 once it opens the
        // link's page.
        idleUntil { counted() > before }
        assertFalse(App.h5FirstUrlJump)
        main.pause().stop().restart().resume()
        // Waits for a second count that must not come. The wait times out and the count stays at
        // before + 1.
        idleUntil { counted() > before + 1 }
        assertEquals(before + 1, counted())
    }

    @Test
    fun withoutConsentThePolicyIsAskedAndAgreeingStartsTheThirdPartySdks() {
        SharedPreferencesUtils.getInstances().setAgreeProtocol(app, false)
        // Both the stored preference and the in-memory OAuthStatic flag are cleared, because the
        // checks below read each one.
        OAuthStatic.isAgreeProtocol = false
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        val dialog = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        // The agree button's work is posted to the main looper, so the looper is run before the
        // checks.
        shadowOf(android.os.Looper.getMainLooper()).idle()
        assertTrue(SharedPreferencesUtils.getInstances().isAgreeProtocol(app))
        assertTrue(OAuthStatic.isAgreeProtocol)
        assertTrue(nextStarted(launch) != null)
    }

    @Test
    fun refusingThePolicyLeaves() {
        SharedPreferencesUtils.getInstances().setAgreeProtocol(app, false)
        val launch = Robolectric.buildActivity(LaunchActivity::class.java).setup().get()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        shadowOf(android.os.Looper.getMainLooper()).idle()
        // Refusing finishes the launch screen and leaves the stored consent false.
        assertTrue(launch.isFinishing)
        assertFalse(SharedPreferencesUtils.getInstances().isAgreeProtocol(app))
    }
}
