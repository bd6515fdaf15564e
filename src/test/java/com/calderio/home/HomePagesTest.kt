/*
 * Opens home pages the way an H5 page or the home service reaches them and checks what each page
 * loads, asks for or starts. setUp clears RouteRegistry and the tracked route action, starts
 * routing and the home and tracker layers, and empties the started-activity queue so each test
 * reads only the intents it causes. route passes a path and params to RouteDispatcher in native
 * mode, and start builds the activity from the resulting intent. web reaches the Android WebView
 * behind the X5 view, sent waits for a request to reach the server, and list lays out a
 * RecyclerView so its rows exist.
 */
package com.calderio.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.webkit.WebView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.statics.BaseUrl
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.models.Member
import com.calderio.home.ui.guidance.helper.LazyHelperIntroActivity
import com.calderio.home.ui.hotevent.HotEventActivity
import com.calderio.home.ui.novice.NoviceTestActivity
import com.calderio.home.ui.reservedmember.ReservedMemberActivity
import com.calderio.home.ui.rules.CourseRulesActivityTencentX5
import com.calderio.home.ui.setcourse.SetCourseActivity
import com.calderio.home.ui.tutorial.TutorialActivity
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.stubserver.AppRoutes
import com.calderio.stubserver.StubServer
import com.calderio.tracker.TrackerLayer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.JsBridgeMode
import unnamed.ModuleManager
import unnamed.NavigationTracker
import unnamed.RouteAction
import unnamed.RouteDispatcher
import unnamed.RouteRegistry

/** Home pages that only a route path leads to (an H5/Flutter page, the home service), opened that way. */
@RunWith(RobolectricTestRunner::class)
class HomePagesTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = com.calderio.stubserver.SuiteServer.server

    @Before
    fun setUp() {
        com.calderio.stubserver.SuiteServer.serveApp(app)
        RouteRegistry.clear()
        NavigationTracker.routeAction = RouteAction.NONE
        ModuleManager.setApplication(app)
        AppRoutes.start(app)
        HomeLayer().initModuleApp(app)
        TrackerLayer().initModuleApp(app)
        Robolectric.buildActivity(Activity::class.java).setup()
        // Each nextStartedActivity call removes one intent, so leftovers from setup or earlier
        // tests are not read as this test's own.
        while (shadowOf(app).nextStartedActivity != null) Unit
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Opens [path] as an H5/Flutter page does and creates the screen it starts. */
    private fun <A : Activity> route(path: String, params: Map<String, Any>, screen: Class<A>): A {
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, path, params)
        return start(screen, shadowOf(app).nextStartedActivity)
    }

    private fun <A : Activity> start(screen: Class<A>, intent: Intent): A {
        assertEquals(screen.name, intent.component!!.className)
        val page = Robolectric.buildActivity(screen, intent).setup().get()
        idle()
        return page
    }

    /**
     * The X5 WebView wraps an Android WebView in view; its shadow records the last URL or data the
     * page loaded.
     */
    private fun web(page: Activity) = shadowOf(page.findViewById<com.tencent.smtt.sdk.WebView>(R.id.webView).view as WebView)

    /**
     * Polls up to 300 times, 10 ms apart, about 3 seconds, idling the main looper each time;
     * returns null if the request never arrives.
     */
    private fun sent(path: String): StubServer.Request? {
        for (i in 0 until 300) {
            server.received().lastOrNull { it.path == path }?.let { return it }
            Thread.sleep(10)
            idle()
        }
        return null
    }

    private fun list(page: Activity, id: Int): RecyclerView {
        val list = page.findViewById<RecyclerView>(id)
        // Laid out at 1080×1920 so the list creates its first rows and getChildAt(0) is not null.
        list.measure(1080, 1920); list.layout(0, 0, 1080, 1920)
        return list
    }

    // J31: the home service opens the lazy-helper page on the assistant link it is given
    @Test
    fun lazyHelperLoadsTheAssistantLink() {
        ServiceFactory.get().homeService.routeLazyHeplerIntro("310100", server.origin() + "/guide/assistant?source=3", "3")
        val page = start(LazyHelperIntroActivity::class.java, shadowOf(app).nextStartedActivity)
        // The link given to the service is loaded unchanged, query included.
        assertEquals(server.origin() + "/guide/assistant?source=3", web(page).lastLoadedUrl)
    }

    // J33: the hot-events list asks for the popular activities and says when there are none
    @Test
    fun hotEventsAskForPopularActivities() {
        server.answer("/api/app/v3/activity/popularActivityList", "{\"status\":0,\"data\":[]}")
        val page = route("/home/hotEventActivity", emptyMap(), HotEventActivity::class.java)
        assertTrue(sent("/api/app/v3/activity/popularActivityList") != null)
        idle()
        // An empty list reply leaves one row, the empty message 暂无活动, no activities.
        assertEquals("暂无活动", list(page, R.id.rv_hot_event).getChildAt(0).findViewById<TextView>(R.id.tv_empty_set_course_msg).text.toString())
    }

    // J34: the novice quiz loads with its prices, and its tutorial answer opens the tutorial list
    @Test
    fun noviceQuizOpensTheTutorialList() {
        val page = route("/home/noviceTest", mapOf("classPrice" to "99"), NoviceTestActivity::class.java)
        // classPrice 99 is passed through, while prices not given appear as null and
        // groupClassPrice as 0.
        assertEquals(BaseUrl.H5 + "questionnaire?couponPrice=null&classPrice=99&groupCouponPrice=null&groupClassPrice=0", web(page).lastLoadedUrl)
        // The bridge object is fetched from the WebView and called as the page's JavaScript would
        // call it.
        val bridge = web(page).getJavascriptInterface("_dsbridge") as DWebView.Bridge
        bridge.call("toTutorialListParams", "{\"data\":{\"time\":\"30\"}}")
        idle()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(TutorialActivity::class.java.name, intent.component!!.className)
        // The data's time 30 becomes the tutorial list's courseTime extra.
        assertEquals("30", intent.getStringExtra("courseTime"))
    }

    // J35: a class's reserved members, passed as the class page passes them, are listed by name
    @Test
    fun reservedMembersAreListed() {
        val classPage = Robolectric.buildActivity(Activity::class.java).setup().get()
        // navigation(classPage) starts from that activity, so the intent is read from its shadow,
        // not the application's.
        ARouter.getInstance().build(ServiceFactory.get().homeService.toReservedMember())
            .withParcelableArrayList("members", arrayListOf(Member("", "Amy", 3L))).navigation(classPage)
        val page = start(ReservedMemberActivity::class.java, shadowOf(classPage).nextStartedActivity)
        val row = list(page, R.id.rv_reserved_member).getChildAt(0)
        assertEquals("Amy", row.findViewById<TextView>(R.id.tv_reserved_member).text.toString())
    }

    // J36: the rules page shows the rules it is given under its title
    @Test
    fun courseRulesShowTheGivenRules() {
        // The path comes from the home service, as the class page obtains it.
        val page = route(ServiceFactory.get().homeService.toCourseRules(),
            mapOf("HTMLString" to "<p>取消需提前2小时</p>", "title" to "团操预约规则"), CourseRulesActivityTencentX5::class.java)
        assertEquals("团操预约规则", page.findViewById<TextView>(R.id.tv_title).text.toString())
        // The rules HTML is loaded as data with a base URL, unchanged.
        assertEquals("<p>取消需提前2小时</p>", web(page).lastLoadDataWithBaseURL.data)
    }

    // J38: the set-course page lists the shown entries of its group
    @Test
    fun setCoursesListTheShownEntries() {
        // Two entries, one with isShow 0, which the page leaves out.
        server.answer("/api/app/v3/index/entries", "{\"status\":0,\"data\":[{\"name\":\"私教套课\",\"isShow\":1,\"url\":\"\"},{\"name\":\"隐藏\",\"isShow\":0}]}")
        val page = route("/home/setCourse", emptyMap(), SetCourseActivity::class.java)
        // The entries are asked for with parentId 4.
        assertTrue(sent("/api/app/v3/index/entries")!!.body.contains("\"parentId\":4"))
        // Waits up to 100 idles for the filtered list before laying it out.
        for (i in 0 until 100) { idle(); if (page.canShowList.isNotEmpty()) break; Thread.sleep(10) }
        val rows = list(page, R.id.rv_setCourse)
        // Only the shown entry is counted, so the list has 1 row.
        assertEquals(1, rows.adapter!!.itemCount)
        assertEquals("私教套课", rows.getChildAt(0).findViewById<TextView>(R.id.tv_setCourse_name).text.toString())
    }
}
