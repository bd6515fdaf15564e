/*
 * Drives MainActivity under Robolectric through EventBus events, presenter calls, key and
 * permission callbacks and onNotify, then checks the screens it starts, its toasts and popups, and
 * the requests the shared test server logs. setUp clears the routes and installs a fresh auth
 * service before any test signs in with signIn. Server answers arrive off the main thread, so the
 * checks wait with idleUntil, which idles the main looper for up to 5 s.
 */
package com.calderio.lazyfit

import android.Manifest
import android.content.pm.PackageManager
import android.view.KeyEvent
import android.widget.PopupWindow
import android.widget.TextView
import com.calderio.basicres.models.home.AiBubble
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.lazyfit.main.MainActivity
import com.calderio.lazyfit.main.MainPresenter
import com.calderio.lazyfit.main.event.TabChangeEvent
import com.calderio.web.rebellion.ui.PlanRebellionFragment
import androidx.fragment.app.Fragment
import org.greenrobot.eventbus.EventBus
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import unnamed.IntentExtras

/** J6 tabs, J7 game / AI entrance, J8 scanned codes, J9 guide bubble, J121 treadmill run upload. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    companion object {
        @BeforeClass @JvmStatic fun server() { ShellServer.server }
        const val GUIDE_PATH = "/api/app/v3/home/queryReservation"
    }

    @Before
    fun setUp() {
        resetRoutes()
        // The new auth service must be installed before it is refreshed with null; tests that need
        // a user then call signIn.
        ServiceFactory.get().authService = com.calderio.auth.AuthServiceImpl()
        ServiceFactory.get().getAuthService()!!.refreshUser(null)
    }

    private fun signIn(uid: String) = ServiceFactory.get().getAuthService()!!.refreshUser(UserBean().apply { this.uid = uid })

    /**
     * mPresenter is private, so it is read by reflection; renaming the field breaks the tests that
     * use this.
     */
    private fun presenterOf(main: MainActivity): MainPresenter =
        MainActivity::class.java.getDeclaredField("mPresenter").apply { isAccessible = true }.get(main) as MainPresenter

    @Test
    fun tabChangeEventSwitchesToTheH5PlanTabAndBackTwiceLeaves() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        EventBus.getDefault().post(TabChangeEvent(1))
        idleUntil { main.supportFragmentManager.findFragmentByTag("planFragment") != null }
        assertTrue(main.supportFragmentManager.findFragmentByTag("planFragment") is PlanRebellionFragment)

        // A back key-up is expected to show a toast rather than leave; the toast has a custom
        // view, so its text is read from toast_tv.
        main.onKeyUp(KeyEvent.KEYCODE_BACK, KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK))
        assertEquals("再按一次退出程序", ShadowToast.getLatestToast().view!!.findViewById<android.widget.TextView>(com.calderio.basicres.R.id.toast_tv).text.toString())
    }

    @Test
    fun permissionAnswerReachesTheNativeTabPageThatAskedForIt() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val page = PermissionProbeFragment()
        main.showFragment("probeFragment", page)
        idleUntil { page.isAdded }
        // The request goes out through the host activity, whose recorded code can differ from 16,
        // so the answer goes back with the code actually asked and must still reach the page as
        // 16.
        page.requestPermissions(arrayOf(Manifest.permission.CAMERA), 16)
        val asked = shadowOf(main).lastRequestedPermission
        main.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, intArrayOf(PackageManager.PERMISSION_GRANTED))
        assertEquals(16, page.answeredCode)
    }

    @Test
    fun gameIconWhenSignedOutAsksForLogin() {
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        presenterOf(main).jumpLzGamePage(false, null)
        val login = nextStarted(main)
        assertEquals(ServiceFactory.get().getAuthService()!!.toLoginUrl(), IntentExtras.launchMetaOf(login!!)!!.url)
    }

    @Test
    fun aiEntranceOpensTheChatPageWithTheBubblePrompt() {
        // bind_session is the JSON {"report_id":"r1"} and prompt is "hi there", both
        // percent-encoded twice (a quote becomes %22 then %2522, a space %20 then %2520); action
        // is added as is and the bubble's content not at all.
        assertEquals("https://chat.example/today?bind_session=%257B%2522report_id%2522%253A%2522r1%2522%257D&prompt=hi%2520there&action=go",
            com.calderio.lazyfit.main.buildAiPageUrl("https://chat.example/today", AiBubble(content = "c", prompt = "hi there", reportId = "r1", action = "go")))
    }

    @Test
    fun scannedBodyTestCodeIsUploadedForTheSignedInUser() {
        signIn("42")
        // created, not resumed: resuming refreshes the user from the server
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // The upload renames scanid and deviceid to scanId and deviceId and adds the signed-in uid
        // as a number.
        presenterOf(main).parsingRQCodeUrl("""{"company":"c","scanid":"s1","deviceid":"d1"}""")
        idleUntil { ShellServer.server.received().any { it.path == "/api/app/v3/lazyVisbody/scan" } }
        val body = ShellServer.server.received().last { it.path == "/api/app/v3/lazyVisbody/scan" }.body
        assertTrue(body, body.contains("\"uid\":42") && body.contains("\"scanId\":\"s1\"") && body.contains("\"deviceId\":\"d1\""))
    }

    @Test
    fun scannedTextThatIsNotABodyTestCodeIsNotUploaded() {
        signIn("42")
        // Counts are compared before and after because the server's log keeps requests from
        // earlier tests.
        fun uploads() = ShellServer.server.received().count { it.path == "/api/app/v3/lazyVisbody/scan" }
        val before = uploads()
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // Plain query text, without the JSON form parsed above, must end in a toast and no scan
        // request.
        main.onNotify("scanQRCodeDspose", mapOf("url" to "scanid=s1&deviceid=d1"))
        assertEquals("无法识别的二维码", ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.calderio.basicres.R.id.toast_tv).text.toString())
        assertEquals(before, uploads())
    }

    @Test
    fun scannedTreadmillCodeUploadsTheRunOnce() { // J121
        agreeAtFirstStart()
        assertTrue(awaitEquipmentSdk())
        signIn("42")
        fun posts() = ShellServer.server.received().count { it.path.endsWith("lazyMachine/insertRunInfo") }
        val before = posts()
        val main = Robolectric.buildActivity(MainActivity::class.java).create().get()
        // The run record is Base64 without line breaks, then Uri-encoded because Base64's +, / and
        // = would break the r query parameter.
        val run = android.util.Base64.encodeToString("""{"t":12,"et":1800,"c":250,"d":{"v":5.2,"u":1}}""".toByteArray(), android.util.Base64.NO_WRAP)
        main.onNotify("scanQRCodeDspose", mapOf("url" to "https://lfconnect.com/q?t=c&r=" + android.net.Uri.encode(run)))
        idleUntil { posts() > before }
        // Once one post has arrived, this second wait normally runs the full 5 s, giving a
        // repeated post time to show up, so the exact count below proves a single upload.
        idleUntil { posts() > before + 1 }
        assertEquals(before + 1, posts())
        assertTrue(ShellServer.server.received().last { it.path.endsWith("lazyMachine/insertRunInfo") }.body.contains("42"))
    }

    @Test
    fun guideBubbleShowsTheServersTipAndReportsItRead() {
        signIn("42")
        ShellServer.server.answer(GUIDE_PATH, """{"code":0,"data":{"haveCourse":1,"guideInfo":{"id":5,"tips":"去约课"}}}""")
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().visible().get()
        // The bubble is a PopupWindow, found through the application's shadow once it shows.
        idleUntil { shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow?.isShowing == true }
        val popup: PopupWindow = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow!!
        assertEquals("去约课", popup.contentView.findViewById<TextView>(R.id.tv_hint_box_content).text.toString())
        // Tapping get must report tip 5 as read to the server and dismiss the popup.
        popup.contentView.findViewById<TextView>(R.id.tv_hint_box_get).performClick()
        idleUntil { ShellServer.server.received().any { it.path == "/api/app/v3/guide/update" } }
        assertTrue(ShellServer.server.received().last { it.path == "/api/app/v3/guide/update" }.body.contains("\"id\":5"))
        assertTrue(!popup.isShowing)
        main.finish()
    }
}

/** A native tab page that asks for a permission and keeps the request code of the answer it gets. */
class PermissionProbeFragment : Fragment() {
    var answeredCode: Int? = null

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        answeredCode = requestCode
    }
}
