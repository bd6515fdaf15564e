/*
 * Walks the start-up chain and the main screen in Robolectric: the boot and guide pages, the
 * launcher, phone login, the gym list, the discover, reservation and home tabs, and recreation. A
 * MockWebServer dispatcher looks each path up in answers, which tests fill before building a page.
 * It records every path in asked and answers unknown paths with isSuccess 0. next polls the main
 * looper until a page has been started, so most tests assert on the intent it returns. Hawk is
 * emptied before each test, so every test begins as a first start with no user.
 */
package com.calderio.lazyfit.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.webkit.WebView
import android.widget.RadioButton
import android.widget.TextView
import com.calderio.data.dto.UserBean
import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.boot.BootActivity
import com.calderio.lazyfit.ui.bootload.BootLoadActivity
import com.calderio.lazyfit.ui.discover.DiscoverFragment
import com.calderio.lazyfit.ui.home.HomeChildView
import com.calderio.lazyfit.ui.home.HomeFragment
import com.calderio.lazyfit.ui.launcher.LauncherActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.reservationcourse.ReservationCourseFragment
import com.calderio.lazyfit.util.PackageUtil
import com.calderio.lazylistnavigtion.ListNavigation
import cn.torsanex.verticallyviewpager.VerticalViewPager
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.ConcurrentHashMap

/** J133–J136, J138, J139, J142, J145, J148 (older version): its start chain, each screen started as Android starts it. */
@RunWith(RobolectricTestRunner::class)
class OldStartChainTest {
    private val server = MockWebServer()
    /**
     * Concurrent because tests write it on the test thread while the dispatcher reads it on the
     * server's thread.
     */
    private val answers = ConcurrentHashMap<String, String>()
    /**
     * A plain list, so every read and write goes through synchronized(asked).
     */
    private val asked = ArrayList<String>()

    @Before
    fun setUp() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                // The path is recorded before answering, so asked also holds calls the test gave
                // no answer for.
                synchronized(asked) { asked.add(request.path!!) }
                return MockResponse().setBody(answers[request.path!!] ?: """{"isSuccess":0,"errorCode":"","errorMsg":"no answer","result":null}""")
            }
        }
        server.start()
        System.setProperty("lazyfit.server", server.url("/").toString())
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // Ensures no stored user or versionName is present when the test starts.
        Hawk.deleteAll()
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        server.shutdown()
    }

    /**
     * Returns the next intent the activity started, checking after each looper idle with 20 ms
     * sleeps in between, or null after five seconds; nextStartedActivity removes the intent it
     * returns, so each call sees a new one.
     */
    private fun next(from: Activity): Intent? {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            shadowOf(from).nextStartedActivity?.let { return it }
            Thread.sleep(20)
        }
        return null
    }

    @Test
    fun aFirstStartShowsTheGuideAndALaterOneTheLoginChoice() {
        val first = Robolectric.buildActivity(BootLoadActivity::class.java).setup().get()
        // With Hawk empty the guide page follows, and the current app version is stored.
        assertEquals(BootActivity::class.java.name, next(first)!!.component!!.className)
        assertEquals(PackageUtil.getAppVersionName(first), Hawk.get<String>("versionName"))

        // A second boot in the same test finds that versionName and goes to the launcher instead.
        val later = Robolectric.buildActivity(BootLoadActivity::class.java).setup().get()
        assertEquals(LauncherActivity::class.java.name, next(later)!!.component!!.className)
    }

    @Test
    // J134, J135
    fun theGuideStartButtonAndThePhoneButtonLeadToPhoneLogin() {
        val guide = Robolectric.buildActivity(BootActivity::class.java).setup().get()
        guide.findViewById<Button>(R.id.bt_start).performClick()
        assertEquals(LauncherActivity::class.java.name, next(guide)!!.component!!.className)

        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        launcher.findViewById<Button>(R.id.bt_login).performClick()
        assertEquals(PhoneLoginActivity::class.java.name, next(launcher)!!.component!!.className)
    }

    @Test
    fun aPhoneLoginOfAKnownUserOpensTheMainScreen() {
        answers["/app/v1/lazyUsers/userLogin"] =
                """{"isSuccess":1,"errorCode":"","errorMsg":"","result":{"uid":7,"newRegister":0,"mobile":"13800138000"}}"""
        // Built first so that the test can see it finish after the login.
        val launcher = Robolectric.buildActivity(LauncherActivity::class.java).setup().get()
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.ed_phone).setText("13800138000")
        // The code is typed in directly; no SMS request is made.
        login.findViewById<EditText>(R.id.ed_smscode).setText("1234")
        login.findViewById<Button>(R.id.bt_sign).performClick()

        // With newRegister 0 in the answer, the next page is the main screen.
        assertEquals(MainActivity::class.java.name, next(login)!!.component!!.className)
        assertEquals(7L, Hawk.get<UserBean>("user").uid)
        assertTrue(asked.contains("/app/v1/lazyUsers/userLogin"))
        assertTrue(launcher.isFinishing)
    }

    @Test
    fun aMalformedNumberIsRefusedBeforeAnyCall() {
        val login = Robolectric.buildActivity(PhoneLoginActivity::class.java).setup().get()
        login.findViewById<EditText>(R.id.ed_phone).setText("12345")
        login.findViewById<Button>(R.id.bt_getSms).performClick()

        assertEquals("手机号码格式错误！", ShadowToast.getTextOfLatestToast())
        // An empty asked shows that the number was checked before any SMS request.
        assertTrue(asked.isEmpty())
    }

    @Test
    fun theMainScreenListsTheGymsAndSwitchesToTheDiscoverTab() {
        answers["/app/v1/lazyStudioVenues/findStudioVenuesList"] = """{"isSuccess":1,"errorCode":"","errorMsg":"","result":[
            {"id":1,"studioId":1,"name":"North","maxPeople":9,"type":1,"venuesType":1},{"id":2,"studioId":1,"name":"South","maxPeople":9,"type":1,"venuesType":1}]}"""
        Hawk.put("user", UserBean().apply { uid = 7 })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val gyms = main.findViewById<ListNavigation>(R.id.listNav_home)
        val end = System.currentTimeMillis() + 5000
        // Each venue in the answer becomes one child of the gym list; this waits for both.
        while (gyms.childCount != 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, gyms.childCount)

        main.findViewById<RadioButton>(R.id.radioBt_page_discover).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The discover tab is found by its class name used as the tag.
        val discover = main.supportFragmentManager.findFragmentByTag(DiscoverFragment::class.java.name)
        assertNotNull(discover)
        assertTrue(discover!!.isVisible)

        // The party and restaurant lists are both fetched from the activity's fragment manager by
        // their tags.
        val party = main.supportFragmentManager.findFragmentByTag("mPartyFragment")!!
        val web = party.view!!.findViewById<WebView>(R.id.webView_party)
        assertEquals(WebHtmlUrl.Party, shadowOf(web).lastLoadedUrl)
        main.findViewById<TextView>(R.id.tx_dining).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(main.supportFragmentManager.findFragmentByTag("mRestaurantFragment")!!.isVisible)
        // Showing the restaurant list must also hide the party list.
        assertTrue(!party.isVisible)
    }

    @Test
    fun theDiscoverListsStillSwitchAfterTheScreenIsRecreated() {
        Hawk.put("user", UserBean().apply { uid = 7 })
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        var main = controller.get()
        // Switching to dining and back to party leaves party shown before the recreate.
        main.findViewById<RadioButton>(R.id.radioBt_page_discover).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<TextView>(R.id.tx_dining).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<TextView>(R.id.tx_party).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        // The fragments are found under the same tags after recreate; the taps that follow check
        // that the dining button still acts on these restored ones.
        main = controller.recreate().get()
        shadowOf(Looper.getMainLooper()).idle()
        main.findViewById<TextView>(R.id.tx_dining).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertTrue(!main.supportFragmentManager.findFragmentByTag("mRestaurantFragment")!!.isHidden)
        assertTrue(main.supportFragmentManager.findFragmentByTag("mPartyFragment")!!.isHidden)
    }

    @Test
    fun aListOfMoreThanTenGymsReachesItsLastGym() {
        // Eleven venues, Gym1 to Gym11.
        answers["/app/v1/lazyStudioVenues/findStudioVenuesList"] = """{"isSuccess":1,"errorCode":"","errorMsg":"","result":[""" +
                (1..11).joinToString(",") { """{"id":$it,"studioId":1,"name":"Gym$it","maxPeople":9,"type":1,"venuesType":1}""" } + "]}"
        Hawk.put("user", UserBean().apply { uid = 7 })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val gyms = main.findViewById<ListNavigation>(R.id.listNav_home)
        val end = System.currentTimeMillis() + 5000
        while (gyms.childCount != 11 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(11, gyms.childCount)

        // Child 10 is the eleventh gym, past the first ten.
        gyms.getChildAt(10).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The pager must move to the same zero-based index.
        assertEquals(10, main.findViewById<VerticalViewPager>(R.id.verticalVp_home).currentItem)
        val home = main.supportFragmentManager.findFragmentByTag(HomeFragment::class.java.name)!!
        // The page for the last gym must exist among the home fragment's children, carrying Gym11.
        assertTrue(home.childFragmentManager.fragments.any { (it as? HomeChildView)?.studioVenueBean?.name == "Gym11" })
    }

    @Test
    fun aRecreatedMainScreenKeepsOnePagePerTab() {
        Hawk.put("user", UserBean().apply { uid = 7 })
        val controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        // Recreated before any tab is tapped, so the tab click below runs on the restored
        // activity.
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        val main = controller.get()
        main.findViewById<RadioButton>(R.id.radioBt_page_reservation).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val homes = main.supportFragmentManager.fragments.filterIsInstance<HomeFragment>()
        // Exactly one home page: the restored one, with no second one added after recreation.
        assertEquals(1, homes.size)
        assertTrue(!homes[0].isVisible)
        assertTrue(main.supportFragmentManager.findFragmentByTag(ReservationCourseFragment::class.java.name)!!.isVisible)
    }

    @Test
    fun theReservationTabAsksForTheUsersCourses() {
        Hawk.put("user", UserBean().apply { uid = 7 })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<RadioButton>(R.id.radioBt_page_reservation).performClick()
        shadowOf(Looper.getMainLooper()).idle()

        val tab = main.supportFragmentManager.findFragmentByTag(ReservationCourseFragment::class.java.name)
        assertTrue(tab!!.isVisible)
        val end = System.currentTimeMillis() + 5000
        // Reads asked under its lock because the dispatcher thread may be adding to it; waits up
        // to five seconds for the courses call.
        while (synchronized(asked) { "/lryj/v1/lazyCourse/newestCourse" !in asked } && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        // The message lists every path asked, to show what was called instead.
        assertTrue(synchronized(asked) { asked.toString() }, synchronized(asked) { "/lryj/v1/lazyCourse/newestCourse" in asked })

        (tab as ReservationCourseFragment).frameLayout_reserver_sort.performClick()
        // The sort choices open in a popup window, read here as the shadow application's latest
        // one.
        val sorts = shadowOf(RuntimeEnvironment.getApplication()).latestPopupWindow.contentView as ViewGroup
        // Each entry but the last is followed by a divider, so the second entry is child 2.
        sorts.getChildAt(2).performClick()
        assertEquals("从早到晚", tab.tv_spinner_sort.text.toString())
    }

    @Test
    fun anExpiredSignInOnTheReservationTabLeadsToLogin() {
        // Both course calls of the reservation tab get this failure answer.
        val expired = """{"isSuccess":0,"errorCode":"30006","errorMsg":"token expired","result":null}"""
        answers["/lryj/v1/lazyCourse/courseScheduleDateTime"] = expired
        answers["/lryj/v1/lazyCourse/userHasPurchasedCourseList"] = expired
        Hawk.put("user", UserBean().apply { uid = 7 })
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        main.findViewById<RadioButton>(R.id.radioBt_page_reservation).performClick()
        // The ?. calls turn a missing intent into a failed comparison with null rather than a
        // thrown exception.
        assertEquals(PhoneLoginActivity::class.java.name, next(main)?.component?.className)
    }
}
