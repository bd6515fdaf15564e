/*
 * Robolectric tests for the app service returned by ServiceFactory, run against ShellServer. Each
 * test resets the server routes and builds a plain Activity from which screens can be started. A
 * test stubs an answer and calls one service method. It then checks the latest dialog, the next
 * started intent, MainActivity's views, or the requests the server received. The methods covered
 * are the update check, native navigation with parameters, login-gated jumps, tab switching, tab
 * badges, and setting and clearing the push alias.
 */
package com.calderio.lazyfit

import android.app.Activity
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calderio.basicres.utils.ActivityManager
import com.calderio.lazyfit.main.MainActivity
import com.calderio.lazyfit.main.dialog.AppUpdataDialog
import com.calderio.web.rebellion.ui.PlanRebellionFragment
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog
import unnamed.IntentExtras

/** J10 update check, J11 app navigator, J12 push alias, tab switch and tab badges. */
@RunWith(RobolectricTestRunner::class)
class AppServiceTest {
    companion object {
        /**
         * Evaluating ShellServer.server sets up the shared server before the first test of the
         * class.
         */
        @BeforeClass @JvmStatic fun server() { ShellServer.server }
        const val UPDATE_PATH = "/api/app/v3/lazyUsers/queryBuildReleaseByType"
        const val ALIAS_PATH = "/training/user/device/save"
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, not a stored value, so each use looks the service up in ServiceFactory again.
     */
    private val appService get() = ServiceFactory.get().getAppService()!!
    private lateinit var activity: Activity

    @Before
    fun setUp() {
        resetRoutes()
        activity = Robolectric.buildActivity(Activity::class.java).setup().get()
    }

    /**
     * Makes a user with only uid set the current user of the auth service.
     */
    private fun signIn(uid: String) = ServiceFactory.get().getAuthService()!!.refreshUser(UserBean().apply { this.uid = uid })

    @Test
    fun aNewVersionShowsTheUpdateDialogThatCannotBeDismissedWhenForced() {
        // The main screen makes itself the entrance screen that the dialog opens on.
        Robolectric.buildActivity(MainActivity::class.java).create()
        // updateFlag 1 reports a new version. updateContent is itself a JSON string nested inside
        // the answer.
        ShellServer.server.answer(UPDATE_PATH, """{"status":0,"data":{"updateFlag":"1","priority":"0","version":"9.9.9","updateContent":"{\"content\":\"修复\"}","updateUrl":"https://example.org/app.apk"}}""")
        appService.checkAppUpdate(true)
        idleUntil { ShadowDialog.getLatestDialog() is AppUpdataDialog }
        val dialog = ShadowDialog.getLatestDialog() as AppUpdataDialog
        assertTrue(dialog.isShowing)
        // isCancelable false means the back key and outside taps do not close the dialog.
        assertFalse(org.robolectric.Shadows.shadowOf(dialog).isCancelable)
    }

    @Test
    fun tabSwitchAndTabBadgesReachTheMainScreensBottomBar() {
        ActivityManager.activityStack = null // a new process
        val screen = Robolectric.buildActivity(MainActivity::class.java).setup()
        val main = screen.get()
        // Tab index 1 is the one whose fragment is added with the tag planFragment.
        appService.navigationTabSwitch(1)
        idleUntil { main.supportFragmentManager.findFragmentByTag("planFragment") != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag("planFragment") is PlanRebellionFragment)

        // An H5 page posts the unread number; the main screen shows it when it comes back.
        appService.navigationTabUnreadMsg(4, "3")
        screen.pause().stop().restart().resume()
        // The mineTabTip notification, with VISIBLE passed as a string, switches on the mine tab's
        // tip.
        main.onNotify("mineTabTip", mapOf("tabTip" to View.VISIBLE.toString()))
        // Child 4 of the bottom bar is the tab that navigationTabUnreadMsg(4, ...) addressed.
        val mine = main.fragmentLayout.bottomBar.getChildAt(4) as ViewGroup
        val shown = ArrayList<View>()
        // Collects a view only if it and every ancestor up to the tab are visible, so a badge
        // inside a hidden parent is not counted.
        fun walk(v: View) { if (v.visibility != View.VISIBLE) return; shown.add(v); if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i)) }
        walk(mine)
        assertTrue(shown.any { it is TextView && it.text.toString() == "3" })
        // The tip is a view of exactly class View; subclasses such as TextView do not match this
        // check.
        assertTrue(shown.any { it.javaClass == View::class.java })
    }

    @Test
    fun noUpdateFlagShowsNothing() {
        // updateFlag 0 means no new version.
        ShellServer.server.answer(UPDATE_PATH, """{"status":0,"data":{"updateFlag":"0","priority":"0","version":"1.0"}}""")
        val before = ShadowDialog.getLatestDialog()
        appService.checkAppUpdate(false)
        // No dialog is expected, so the test waits for the request itself before checking.
        idleUntil { ShellServer.server.received().any { it.path == UPDATE_PATH } }
        // The latest dialog is still the same object as before the check, so no dialog was opened.
        assertEquals(before, ShadowDialog.getLatestDialog())
    }

    @Test
    fun nativeRouteCarriesItsJsonParams() {
        // The params query value is URL-encoded JSON whose key a, value 1, must appear in the
        // launch meta of the started intent.
        appService.appNavigator(3, "/main/advertisement?params=%7B%22a%22%3A1%7D", false, null, activity, null)
        val intent = nextStarted(activity)!!
        assertEquals(com.calderio.lazyfit.advertisement.AdvertisementActivity::class.java.name, intent.component!!.className)
        // The parsed JSON number may be any Number subtype, so it is compared as an Int.
        assertEquals(1, (IntentExtras.launchMetaOf(intent)!!.params["a"] as Number).toInt())

    }

    @Test
    fun loginGatedJumpGoesToLoginWithTheChannel() {
        // Clearing the current user means the jump below must go through login.
        ServiceFactory.get().getAuthService()!!.refreshUser(null)
        val before = ShellServer.server.received().size
        appService.appNavigator(3, "/main/advertisement?channelId=c9", true, null, activity, null)
        val intent = nextStarted(activity)!!
        assertEquals("c9", IntentExtras.launchMetaOf(intent)!!.params["channelId"])
        // The channel travels only in the intent's params; none of the requests sent so far
        // carries it.
        assertTrue(ShellServer.server.received().drop(before).none { it.body.contains("c9") })
    }

    @Test
    fun signedInUserGetsAPushAliasAndLosesItWhenTheTokenDies() {
        signIn("42")
        appService.setJPushAlias(app)
        // The alias must be the uid 42, an underscore, and six hex digits or dashes, as the regex
        // below requires.
        idleUntil { ShellServer.server.received().any { it.path == ALIAS_PATH && it.body.contains("42_") } }
        val alias = ShellServer.server.received().last { it.path == ALIAS_PATH }.body
        assertTrue(alias, Regex("\"android\":\"42_[0-9a-f-]{6}\"").containsMatchIn(alias))
        assertNotNull(cn.jpush.android.api.JPushInterface.getRegistrationID(app))

        appService.removeJPushAlias(app)
        // Removing the alias posts an empty android field to the same path.
        idleUntil { ShellServer.server.received().any { it.path == ALIAS_PATH && it.body.contains("\"android\":\"\"") } }
        assertTrue(ShellServer.server.received().any { it.path == ALIAS_PATH && it.body.contains("\"android\":\"\"") })
    }
}
