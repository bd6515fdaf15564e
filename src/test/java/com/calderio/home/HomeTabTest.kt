/*
 * Robolectric tests for HomeFragment, the home tab. setUp initialises the storage, router, home
 * and tracker layers, installs an auth service, grants the location and phone-state permissions,
 * fixes a position, and gives every home endpoint on the shared suite server a successful JSON
 * answer. Each test then hosts a new fragment through showTab, after first replacing any answer it
 * needs changed. It then pumps the main looper with idleUntil until the view under test reflects
 * the answers. Answers must be in place before showTab, because the fragment may ask for them as
 * soon as it is committed.
 */
package com.calderio.home

import android.Manifest
import android.content.Context
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.R as BR
import com.calderio.basicres.statics.LocationStatic
import com.calderio.home.ui.home.HomeFragment
import com.calderio.auth.AuthServiceImpl
import com.calderio.componentservice.ServiceFactory
import com.calderio.tracker.TrackerLayer
import com.orhanobut.hawk.Hawk
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/**
 * J44: the native home tab (superseded by the Flutter "/home" page, nothing opens it), hosted in an
 * activity as a bottom tab would host it, its home data answered by the suite's server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeTabTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The shared stub server. answer() maps a request path to the body it returns, and received()
     * lists the requests it got in order, each with its path and body.
     */
    private val server = com.calderio.stubserver.SuiteServer.server
    /**
     * A success envelope with status 0 and an empty list, used for the endpoints whose content no
     * test here reads.
     */
    private val ok = "{\"status\":0,\"data\":[]}"

    @Before
    fun setUp() {
        // Points the application at the suite server before the module layers below are
        // initialised.
        com.calderio.stubserver.SuiteServer.serveApp(app)
        Hawk.init(app).build()
        ARouter.init(app)
        HomeLayer().initModuleApp(app)
        TrackerLayer().initModuleApp(app)
        // The tab reaches authentication through ServiceFactory, so an implementation is installed
        // before any fragment is created.
        ServiceFactory.get().authService = AuthServiceImpl()
        // a located device whose user lets the tab locate it and read the phone state
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
        // With GPS enabled in the shadow LocationManager and the permissions granted, the device
        // counts as located.
        shadowOf(app.getSystemService(Context.LOCATION_SERVICE) as LocationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // A fixed position kept in LocationStatic, which the tab can use for the studio query.
        LocationStatic.latitude = "26.07"
        LocationStatic.longitude = "119.29"
        // The current city and the list hold the same single city, code 350100. The location
        // button shows curr's name, as the first test checks.
        server.answer("/api/app/v3/support/service/citys",
            "{\"status\":0,\"data\":{\"curr\":{\"code\":\"350100\",\"name\":\"福州市\",\"status\":1},\"list\":[{\"code\":\"350100\",\"name\":\"福州市\",\"status\":1}]}}")
        // newUser false is the default answer; trainingCoursesAskWithTheNewUserFlag replaces it
        // with true.
        server.answer("/api/app/v3/home/newUser", "{\"status\":0,\"data\":{\"newUser\":false,\"question\":[]}}")
        server.answer("/api/app/v3/training/courses", "{\"status\":0,\"data\":{\"image\":[]}}")
        // One banner, so the banner view has content to show.
        server.answer("/api/app/v3/ads/getAdsByUidAndVersion",
            "{\"status\":0,\"data\":{\"result\":{\"banners\":[{\"id\":\"1\",\"imageUrl\":\"http://img/1.png\"}]}}}")
        server.answer("/api/app/v3/activity/support/giveCouponForNew", "{\"status\":0,\"data\":{}}")
        server.answer("/api/app/v3/index/entries", ok)
        server.answer("/api/app/v3/lazyCourseOrder/hasOrder", "{\"status\":0,\"data\":{\"hasOrderFlag\":0}}")
        server.answer("/api/app/v3/activity/popularActivityList", ok)
        // One studio, id 7. The tab shows studioName and distance joined by a space, which is the
        // exact text the first test waits for.
        server.answer("/api/app/v3/studio/findAllByCityIdAndLocation",
            "{\"status\":0,\"data\":[{\"id\":7,\"studioName\":\"五四路店\",\"distance\":\"1.2km\",\"studioPhotoList\":[],\"lazyStudio\":1}]}")
    }

    @After
    fun tearDown() {
        // Clears this system property after each test, so the next test does not start with it
        // set.
        System.clearProperty("lazyfit.server")
    }

    /**
     * Builds a plain FragmentActivity through create, start and resume, then adds a new
     * HomeFragment to its content view.
     */
    private fun showTab(): FragmentActivity {
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        // commitNow attaches the fragment synchronously, so its views can be looked up as soon as
        // showTab returns.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, HomeFragment.newInstance()).commitNow()
        return host
    }

    /**
     * Runs the main looper's queued work, then checks done, up to 300 times with a 10 ms sleep
     * between rounds, which allows about 3 s for real network answers. On timeout it returns
     * silently, and the assertion that follows reports the actual state.
     */
    private fun idleUntil(done: () -> Boolean) {
        for (i in 0 until 300) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(10)
        }
    }

    @Test
    fun homeTabShowsTheNearestGymAndTheBanner() {
        val host = showTab()
        val gym = { host.findViewById<TextView>(R.id.tv_nearbyGym_distance) }
        // The text only changes after the studio answer arrives, so the looper is pumped until it
        // matches.
        idleUntil { gym()?.text?.toString() == "五四路店 1.2km" }
        assertEquals("五四路店 1.2km", gym().text.toString())
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.banner).visibility)
        assertEquals("福州市", host.findViewById<TextView>(R.id.bt_spinner_location).text.toString())
    }

    // J44: the tab asks for its training courses with the new-user flag of the home data
    @Test
    fun trainingCoursesAskWithTheNewUserFlag() {
        // Replaces setUp's answer before the tab is shown, so the tab's first home data call
        // already returns newUser true.
        server.answer("/api/app/v3/home/newUser", "{\"status\":0,\"data\":{\"newUser\":true,\"question\":[]}}")
        // Requests received before this point are skipped, so only calls made by this test's tab
        // are counted.
        val before = server.received().size
        showTab()
        val asked = { server.received().drop(before).lastOrNull { it.path == "/api/app/v3/training/courses" } }
        idleUntil { asked() != null }
        // The request body is also the failure message, so a missing flag shows what was actually
        // sent.
        assertTrue(asked()!!.body, asked()!!.body.contains("\"newUser\":true"))
    }

    @Test
    fun homeTabWithNoStudioInTheCityStillShows() {
        // the city has no studio: the tab shows its other sections, without the nearest gym
        server.answer("/api/app/v3/studio/findAllByCityIdAndLocation", "{\"status\":0,\"data\":[]}")
        val host = showTab()
        // With an empty studio list the nearest-gym view is not in the hierarchy at all, so
        // findViewById returns null.
        idleUntil { host.findViewById<View>(R.id.tv_nearbyGym_distance) == null }
        assertEquals(null, host.findViewById<View>(R.id.tv_nearbyGym_distance))
        assertEquals(View.VISIBLE, host.findViewById<View>(R.id.banner).visibility)
    }

    @Test
    fun oneFailingHomeCallTurnsTheTabToItsErrorState() {
        // one of the round's calls fails: its message is shown and none of the sections' data is
        server.answer("/api/app/v3/index/entries", "{\"status\":500,\"msg\":\"入口配置出错\"}")
        val host = showTab()
        // The failed call's message appears as a toast; the looper is pumped until one exists.
        idleUntil { ShadowToast.getLatestToast() != null }
        assertNotNull(ShadowToast.getLatestToast())
        // The toast uses a custom view, so its text is read from the toast_tv TextView in the
        // basic resources module.
        assertEquals("入口配置出错", ShadowToast.getLatestToast().view!!.findViewById<TextView>(BR.id.toast_tv).text.toString())
        // Here the nearest-gym view exists but is INVISIBLE, unlike the empty-list case where it
        // is absent. The studio answer, although it succeeded, is not shown.
        assertEquals(View.INVISIBLE, host.findViewById<View>(R.id.tv_nearbyGym_distance).visibility)
    }

    @Test
    fun theTabShowsAndHidesTheLoadingDialog() {
        // The host's fragment manager holds only the fragment added by showTab, at index 0.
        val tab = showTab().supportFragmentManager.fragments[0] as HomeFragment
        tab.showLoading("加载中")
        assertTrue(ShadowDialog.getLatestDialog().isShowing)
        tab.hideLoading()
        // hideLoading dismisses the same dialog that showLoading opened, so the latest recorded
        // dialog is no longer showing.
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }
}
