/*
 * Checks that the activities module sends banner routes and common-page calls to the right
 * screens, by reading the intents Robolectric records rather than running the pages. The first
 * test resets the shared route registry and navigation state, registers the module, and has an
 * activity running before it dispatches. The second drives the module's service directly with two
 * URL lists and compares the screens it started, in call order.
 */
package com.calderio.activities

import android.app.Activity
import com.orhanobut.hawk.Hawk
import com.calderio.activities.banner.CommonActivityTencentX5
import com.calderio.stubserver.AppRoutes
import com.calderio.web.rebellion.ui.RebellionActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.IntentExtras
import unnamed.JsBridgeMode
import unnamed.ModuleManager
import unnamed.NavigationTracker
import unnamed.RouteAction
import unnamed.RouteDispatcher
import unnamed.RouteRegistry

@RunWith(RobolectricTestRunner::class)
class ActivitiesModuleTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun bannerRouteOpensTheCommonPageWithItsTitle() { // J90
        // The registry and tracker are shared statics, so they are cleared first to keep routes
        // and a pending action from an earlier test out of this dispatch.
        RouteRegistry.clear()
        NavigationTracker.routeAction = RouteAction.NONE
        ModuleManager.setApplication(app)
        AppRoutes.start(app)
        ActivitiesLayer().initModuleApp(app)
        // Sets up a plain activity so that one is running when the route is dispatched.
        Robolectric.buildActivity(Activity::class.java).setup()

        RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/activities/banner/invite2coupon",
            mapOf("title" to "Invite friends", "linkUrl" to "https://h5.example/invite"))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CommonActivityTencentX5::class.java.name, intent.component!!.className)
        // The page reads both from the route's launch parameters (its share sheet needs the third
        // module, which is not in this build, so the page itself is not started here).
        val params = IntentExtras.launchMetaOf(intent)!!.params
        assertEquals("Invite friends", params["title"])
        assertEquals("https://h5.example/invite", params["linkUrl"])
    }

    @Test
    fun listedLinksOpenTheRebellionPageOthersTheCommonPage() { // J92
        AppRoutes.start(app)
        Hawk.init(app).build()
        val service = ActivitiesServiceImpl()
        // The first call's link begins with the env-list entry and the second contains the other
        // list's entry, so both are expected on the rebellion page; the third matches neither and
        // goes to the common page.
        service.setEnvUrlList(arrayListOf("https://env.example"))
        service.setRebeUrlList(arrayListOf("rebellion=1"))

        // Drops intents left by earlier tests so that only the three calls below are read.
        shadowOf(app).clearNextStartedActivities()
        service.toCommonActivity("t", "https://env.example/page")
        service.toCommonActivity("t", "https://other.example/a?rebellion=1")
        service.toCommonActivity("t", "https://other.example/plain")
        // Pops intents until none are left; reversing puts them in call order: env link, then
        // rebellion parameter, then plain link.
        val started = generateSequence { shadowOf(app).nextStartedActivity }.toList().reversed() // latest first
        assertEquals(listOf(RebellionActivity::class.java.name, RebellionActivity::class.java.name, CommonActivityTencentX5::class.java.name),
            started.map { it.component!!.className })
        // Index 1 is the second call, so its extra carries that link unchanged.
        assertEquals("https://other.example/a?rebellion=1", started[1].getStringExtra("linkUrl"))
        assertEquals("t", started.last().getStringExtra("title"))
    }
}
