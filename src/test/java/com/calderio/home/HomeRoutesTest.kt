package com.calderio.home

import android.app.Activity
import android.content.Intent
import android.os.Looper
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.ui.course_detail.groupdance.GroupDanceActivity
import com.calderio.home.ui.course_detail.privatecourse.PrivateCourseActivity
import com.calderio.home.ui.coachlist.CoachListActivity
import com.calderio.home.ui.coachlist.small.SmallCoachListActivity
import com.calderio.home.ui.dancelist.GroupDanceListActivity
import com.calderio.home.ui.dancelist.coach.CoachGroupDanceListActivity
import com.calderio.home.ui.dancelist.small.SmallGroupDanceListActivity
import com.calderio.home.ui.search.SearchActivity
import com.calderio.home.ui.tutorial.TutorialActivity
import com.calderio.home.ui.tutorial.samll.SmallTutorialActivity
import com.calderio.stubserver.StubServer
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderio.basicres.widget.navigationHeader.NavigationHeader
import com.calderio.home.ui.coach.coachcase.CoachCaseActivity
import com.calderio.home.ui.coach.coachGuarantee.CoachGuaranteeActivity
import com.calderio.home.ui.good_feedback.GoodFeedbackActivity
import com.calderio.home.ui.studio.StudioActivity
import com.calderio.home.ui.tutorial.tutorialintro.TutorialIntroActivity
import com.calderio.tracker.TrackerLayer
import com.calderio.qiyukf.QiyukfServiceImpl
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.scwang.smart.refresh.layout.api.RefreshLayout
import com.scwang.smart.refresh.layout.constant.RefreshState
import com.scwang.smart.refresh.layout.simple.SimpleMultiListener
import com.chad.library.adapter.base.BaseQuickAdapter
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import org.robolectric.shadows.util.DataSource
import com.calderio.stubserver.AppRoutes
import com.calderio.home.ui.guidance.privateCourse.PrivateCourseIntroActivity
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.componentservice.auth.UserBean
import com.calderio.face.FaceRecognitionTest
import com.calderio.lazyfit.ui.OldVersionServer.Companion.laidOut
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.home.ui.course_detail.private_course_type.PrivateCourseTypeActivity
import com.calderio.home.models.Studio
import com.calderio.home.statics.LastSelectedStudioInfo
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import com.calderio.home.ui.guidance.chooseCourseType.ChooseCourseTypeActivity
import unnamed.JsBridgeMode
import unnamed.ModuleManager
import unnamed.NavigationTracker
import unnamed.RouteAction
import unnamed.RouteDispatcher
import unnamed.RouteRegistry

/**
 * Home screens opened the way their users reach them: by route path from an H5/Flutter page
 * (the module's route table) or through the home service, then started against the stand-in server.
 */
@RunWith(RobolectricTestRunner::class)
class HomeRoutesTest {
    private val app = RuntimeEnvironment.getApplication()

    private val server = com.calderio.stubserver.SuiteServer.server

    @Before
    fun setUp() {
        com.calderio.stubserver.SuiteServer.serveApp(app)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        RouteRegistry.clear()
        NavigationTracker.routeAction = RouteAction.NONE
        ModuleManager.setApplication(app)
        AppRoutes.start(app)
        HomeLayer().initModuleApp(app)
        TrackerLayer().initModuleApp(app)
        ServiceFactory.get().qiyukfService = QiyukfServiceImpl()
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        System.clearProperty("lazyfit.server")
        ServiceFactory.get().authService = com.calderio.auth.AuthServiceImpl()
    }

    /** A course video the stand-in player can open, as a reachable video server would serve it. */
    private fun playable(video: String): String {
        ShadowMediaPlayer.addMediaInfo(DataSource.toDataSource(video), ShadowMediaPlayer.MediaInfo(1000, 0))
        return video
    }

    private fun idle() = shadowOf(Looper.getMainLooper()).idle()

    /** Waits until the review list's header shows text in the view id, that is until an answer has landed. */
    private fun awaitHeader(page: Activity, id: Int, text: String) = assertTrue(
        until { laidOut(page.findViewById<RecyclerView>(R.id.rv_goodFeedback)).findViewById<TextView>(id)?.takeIf { it.text == text } } != null
    )

    /** One review as the review list sends it. */
    private val review = "{\"anonymous\":false,\"evaluation\":\"good\",\"id\":1,\"starRating\":5,\"title\":\"Yoga\",\"userName\":\"Li\",\"userPhoto\":\"\"}"

    /** Opens a path as an H5/Flutter page does and returns the intent of the screen it starts. */
    private fun route(path: String, params: Map<String, Any> = emptyMap(), screen: Class<out Activity>): Intent {
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, path, params)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return intent
    }

    /** The screen an ARouter route just started (the home service opens these through ARouter). */
    private fun started(screen: Class<out Activity>): Intent {
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(screen.name, intent.component!!.className)
        return intent
    }

    /** A screen only ARouter's @Route leads to (no route table entry), started as Android starts it. */
    private fun intentOf(screen: Class<out Activity>, vararg extras: Pair<String, Any>): Intent {
        val intent = Intent(app, screen)
        for ((k, v) in extras) when (v) {
            is Int -> intent.putExtra(k, v)
            else -> intent.putExtra(k, v.toString())
        }
        return intent
    }

    private fun <A : Activity> start(screen: Class<A>, intent: Intent): A {
        val activity = Robolectric.buildActivity(screen, intent).setup().get()
        idle()
        return activity
    }

    /** Opens the private course type page (a fat-loss coach course in city 310100) from its route, signed in as user 88. */
    private fun openPrivateCourseType(): PrivateCourseTypeActivity {
        val args = mapOf("type" to "coach", "courseTypeTitle" to "Fat loss", "courseTime" to 60, "videoDesc" to "a@b",
            "videoUrl" to playable("https://video.example/course.mp4"), "courseTypeId" to "3", "cityId" to "310100")
        val intent = route("/home/privateCourseType", mapOf("args" to args), PrivateCourseTypeActivity::class.java)
        ServiceFactory.get().authService = FaceRecognitionTest.Account(UserBean().apply { uid = "88" })
        return start(PrivateCourseTypeActivity::class.java, intent)
    }

    /** The last request for this path, waiting a little for the ones a screen sends off the main thread. */
    private fun sent(path: String): StubServer.Request? {
        for (i in 0 until 200) {
            server.received().lastOrNull { it.path == path }?.let { return it }
            Thread.sleep(10)
            idle()
        }
        return null
    }

    // J19: the private-coach list, opened through the home service, asks for the course types of the city
    @Test
    fun coachListLoadsCourseTypesOfTheCity() {
        server.answer("/lazyFaceNew/trans/index/private/courseType/lists", "{\"status\":0,\"data\":[]}")
        start(CoachListActivity::class.java, intentOf(CoachListActivity::class.java, "cityId" to "310100", "labelCode" to 11))
        // coaches (label 11) ask for course type 1
        assertTrue(sent("/lazyFaceNew/trans/index/private/courseType/lists")!!.body.contains("\"courseType\":1"))
    }

    // J20: the small-group coach list asks for the coaches
    @Test
    fun smallCoachListAsksForCoaches() {
        server.answer("/api/app/v3/coach/getMiniCoachList", "{\"status\":0,\"data\":{\"total\":0,\"list\":[]}}")
        start(SmallCoachListActivity::class.java, intentOf(SmallCoachListActivity::class.java, "title" to "Coaches"))
        assertTrue(sent("/api/app/v3/coach/getMiniCoachList") != null)
    }

    // J23: the small-group course detail loads the course of the coach
    @Test
    fun privateCourseDetailLoads() {
        server.answer("/api/app/v3/course/smallGroups/details", "{\"status\":0,\"data\":null}")
        val intent = route(ServiceFactory.get().homeService.getPrivateCourseDetail(), mapOf("coachId" to 7, "courseTypeId" to 3),
            PrivateCourseActivity::class.java)
        start(PrivateCourseActivity::class.java, intent)
        assertTrue(sent("/api/app/v3/course/smallGroups/details")!!.body.contains("\"coachId\":7"))
    }

    // J23: a course detail the server refuses does not leave the page loading
    @Test
    fun refusedPrivateCourseDetailStopsLoading() {
        server.answer("/api/app/v3/course/smallGroups/details", "{\"status\":500,\"msg\":\"gone\"}")
        val intent = route(ServiceFactory.get().homeService.getPrivateCourseDetail(), mapOf("coachId" to 7, "courseTypeId" to 3),
            PrivateCourseActivity::class.java)
        start(PrivateCourseActivity::class.java, intent)
        assertTrue(sent("/api/app/v3/course/smallGroups/details")!!.body.contains("\"coachId\":7"))
        idle()
        assertFalse(ShadowDialog.getLatestDialog().isShowing)
    }

    // J24: a small class (isGroup 0) opens the native class detail, which loads that course
    @Test
    fun smallClassOpensNativeDetail() {
        server.answer("/api/app/v3/course/support/league/detail", "{\"status\":500,\"msg\":\"gone\"}")
        val intent = route("/home/old/groupdance", mapOf("courseId" to 42, "isGroup" to 0), GroupDanceActivity::class.java)
        val page = start(GroupDanceActivity::class.java, intent)
        assertTrue(sent("/api/app/v3/course/support/league/detail")!!.body.contains("42"))
        // without a detail the page cannot show, and closes
        assertTrue(page.isFinishing)
    }

    // J26: the group class list of the city loads the leagues
    @Test
    fun groupClassListLoadsLeagues() {
        server.answer("/lazyFaceNew/trans/index/group/leagues", "{\"status\":0,\"data\":{\"groupList\":[]}}")
        val intent = route("/home/GroupDanceList", mapOf("cityId" to "310100", "args" to mapOf("isGuidance" to false)), GroupDanceListActivity::class.java)
        start(GroupDanceListActivity::class.java, intent)
        assertTrue(sent("/lazyFaceNew/trans/index/group/leagues") != null)
    }

    // J27: the classes of one coach
    @Test
    fun coachClassesLoad() {
        server.answer("/api/app/v3/course/support/leaguesByCid", "{\"status\":0,\"data\":{}}")
        val intent = route("/home/coach/groupDanceList", mapOf("coachId" to 9, "cityId" to "310100"), CoachGroupDanceListActivity::class.java)
        start(CoachGroupDanceListActivity::class.java, intent)
        assertTrue(sent("/api/app/v3/course/support/leaguesByCid")!!.body.contains("\"cid\":9"))
    }

    // J27: a refused list of the coach's classes ends the loading rows and says why
    @Test
    fun coachClassesRefusedEndsTheLoading() {
        server.answer("/api/app/v3/course/support/leaguesByCid", "{\"status\":500,\"msg\":\"busy\"}")
        val intent = route("/home/coach/groupDanceList", mapOf("coachId" to 9, "cityId" to "310100"), CoachGroupDanceListActivity::class.java)
        val page = start(CoachGroupDanceListActivity::class.java, intent)
        val list = page.findViewById<RecyclerView>(R.id.rv_group_dance).adapter as BaseQuickAdapter<*, *>
        until { true.takeIf { list.data.isEmpty() } }
        assertTrue(list.data.isEmpty())
        assertEquals("busy", list.emptyView!!.findViewById<TextView>(R.id.tv_item_empty_msg).text.toString())
    }

    // J28: the small-group classes of a studio
    @Test
    fun studioSmallGroupClassesLoad() {
        server.answer("/lazyFaceNew/trans/index/group/leagues", "{\"status\":0,\"data\":{\"groupList\":[]}}")
        val intent = route("/home/smallGroupDanceListActivity", mapOf("studioId" to 4), SmallGroupDanceListActivity::class.java)
        start(SmallGroupDanceListActivity::class.java, intent)
        assertTrue(sent("/lazyFaceNew/trans/index/group/leagues") != null)
    }

    // J28: a refused list of the studio's small-group classes ends the loading rows
    @Test
    fun studioSmallGroupClassesRefusedEndsTheLoading() {
        server.answer("/lazyFaceNew/trans/index/group/leagues", "{\"status\":500,\"msg\":\"busy\"}")
        val intent = route("/home/smallGroupDanceListActivity", mapOf("studioId" to 4), SmallGroupDanceListActivity::class.java)
        val page = start(SmallGroupDanceListActivity::class.java, intent)
        val list = page.findViewById<RecyclerView>(R.id.rv_group_dance).adapter as BaseQuickAdapter<*, *>
        until { true.takeIf { list.data.isEmpty() } }
        assertTrue(list.data.isEmpty())
    }

    // J22: the private course type page from its route shows its course; booking asks for the studios of the city,
    // the popup's price tabs read the server's ranges and picking one asks for the coaches in that range
    @Test
    fun privateCourseTypeShowsCourseAndAsksForStudios() {
        server.answer("/api/app/v3/studio/findAllByCityIdAndLocation", "{\"status\":0,\"data\":[{\"id\":5,\"studioName\":\"West\",\"businessStatus\":1}]}")
        server.answer("/api/app/v3/coach/v4/priceRanges", "{\"status\":0,\"data\":{\"minPrice\":300.0,\"maxPrice\":500.0,\"isNewuser\":0}}")
        server.answer("/lazyFaceNew/trans/course/coachLists", "{\"status\":0,\"data\":{\"list\":[],\"hasNextPage\":false}}")
        val page = openPrivateCourseType()
        assertEquals("Fat loss", page.binding.tvCourseTag.text.toString())
        page.binding.viewBottomCourseType.performClick()
        assertTrue(sent("/api/app/v3/studio/findAllByCityIdAndLocation")!!.body.contains("310100"))
        assertTrue(sent("/lazyFaceNew/trans/course/coachLists") != null)
        val tabs = shadowOf(app).latestPopupWindow.contentView.findViewById<android.widget.RadioGroup>(R.id.radioGroup)
        val tab = tabs.findViewById<android.widget.RadioButton>(R.id.radioBt_300_500)
        assertEquals("300元内", tabs.findViewById<TextView>(R.id.radioBt_300).text.toString())
        assertEquals("300-500", tab.text.toString())
        assertEquals("500以上", tabs.findViewById<TextView>(R.id.radioBt_500up).text.toString())
        tab.performClick()
        val asked = sent("/lazyFaceNew/trans/course/coachLists")!!.body
        assertTrue(asked, asked.contains("\"minPrice\":300") && asked.contains("\"maxPrice\":500"))
    }

    // J22: a studio picked before that the city's list lacks: the booking popup names the first listed studio,
    // the one whose coaches it asks for
    @Test
    fun privateCourseTypeNamesTheListedStudioItAsksCoachesFor() {
        Hawk.init(app).build()
        LastSelectedStudioInfo.studio = Gson().fromJson("{\"id\":9,\"studioName\":\"East\",\"distance\":\"3km\"}", Studio::class.java)
        try {
            server.answer("/api/app/v3/studio/findAllByCityIdAndLocation", "{\"status\":0,\"data\":[{\"id\":5,\"studioName\":\"West\",\"distance\":\"1km\",\"businessStatus\":1}]}")
            server.answer("/api/app/v3/coach/v4/priceRanges", "{\"status\":0,\"data\":{\"minPrice\":300.0,\"maxPrice\":500.0,\"isNewuser\":0}}")
            server.answer("/lazyFaceNew/trans/course/coachLists", "{\"status\":0,\"data\":{\"list\":[],\"hasNextPage\":false}}")
            val before = server.received().size
            val page = openPrivateCourseType()
            page.binding.viewBottomCourseType.performClick()
            assertTrue(sent("/api/app/v3/studio/findAllByCityIdAndLocation") != null)
            val asked = { server.received().drop(before).lastOrNull { it.path == "/lazyFaceNew/trans/course/coachLists" } }
            for (i in 0 until 200) { if (asked() != null) break; Thread.sleep(10); idle() }
            assertTrue(asked()!!.body, asked()!!.body.contains("\"studioId\":\"5\""))
            val title = shadowOf(app).latestPopupWindow.contentView.findViewById<TextView>(R.id.tv_course_studio)
            assertEquals("West1km", title.text.toString())
        } finally {
            LastSelectedStudioInfo.studio = null
        }
    }

    // J22: a city without studios: booking opens the popup on its empty state, and a price tab asks for no coaches
    @Test
    fun privateCourseTypeWithoutStudiosShowsTheEmptyPopup() {
        server.answer("/api/app/v3/studio/findAllByCityIdAndLocation", "{\"status\":0,\"data\":[]}")
        server.answer("/api/app/v3/coach/v4/priceRanges", "{\"status\":0,\"data\":{\"minPrice\":300.0,\"maxPrice\":500.0,\"isNewuser\":0}}")
        val page = openPrivateCourseType()
        val before = server.received().size
        page.binding.viewBottomCourseType.performClick()
        until { shadowOf(app).latestPopupWindow }
        idle()
        val popup = shadowOf(app).latestPopupWindow.contentView
        assertEquals(View.VISIBLE, (popup.findViewById<View>(R.id.tv_empty_msg).parent as View).visibility)
        popup.findViewById<android.widget.RadioButton>(R.id.radioBt_300).performClick()
        idle()
        assertTrue(server.received().drop(before).none { it.path == "/lazyFaceNew/trans/course/coachLists" })
    }

    // J30: choosing a course type loads the guidance of the user's expectation and shows its courses
    @Test
    fun chooseCourseTypeShowsTheGuidedCourses() {
        val video = playable("https://video.example/mode.mp4")
        server.answer("/api/app/v3/guide/content/queryByExpectId", "{\"status\":0,\"data\":{\"videoInfo\":{\"m1\":[\"$video\"]}," +
            "\"modeList\":[{\"mode\":\"m1\",\"name\":\"One to one\"}],\"businessInfo\":[{\"mode\":\"m1\",\"businessName\":\"Fat loss\"," +
            "\"courseTime\":60,\"label\":\"new\",\"introduce\":\"a@b\",\"type\":1}]}}")
        ServiceFactory.get().homeService.routeChooseCourseType("310100", "2")
        val page = start(ChooseCourseTypeActivity::class.java, started(ChooseCourseTypeActivity::class.java))
        assertTrue(sent("/api/app/v3/guide/content/queryByExpectId") != null)
        idle()
        val card = page.binding.rvCourseTypeList.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Fat loss", card.findViewById<TextView>(R.id.tv_course_title).text.toString())
    }

    // J32: the private course intro (opened as the guidance opens it) shows its H5 page; its "book a trial" asks for the studios
    @Test
    fun privateCourseIntroBooksATrial() {
        server.answer("/api/app/v3/studio/findAllByCityIdAndLocation", "{\"status\":500,\"msg\":\"no\"}")
        ServiceFactory.get().homeService.routePrivateCourseIntro("coach", "310100", "3", "Fat loss", "", 60, 2)
        val page = start(PrivateCourseIntroActivity::class.java, started(PrivateCourseIntroActivity::class.java))
        val web = page.findViewById<DWebView>(R.id.webView)
        assertTrue(shadowOf(web.view as android.webkit.WebView).lastLoadedUrl.contains("guide/private?source=1&courseTypeId=3"))
        (shadowOf(web.view as android.webkit.WebView).getJavascriptInterface("_dsbridge") as DWebView.Bridge)
            .call("buyTrailCourse", "{\"data\":{}}")
        assertTrue(sent("/api/app/v3/studio/findAllByCityIdAndLocation")!!.body.contains("310100"))
    }

    // J37: the search page from its route path asks for its top banner
    @Test
    fun searchOpensFromItsRoute() {
        server.answer("/api/app/v3/ads/getAdsByUidAndVersion", "{\"status\":0,\"data\":null}")
        val intent = route("/home/searchActivity", mapOf("city_id" to "310100"), SearchActivity::class.java)
        start(SearchActivity::class.java, intent)
        assertTrue(sent("/api/app/v3/ads/getAdsByUidAndVersion") != null)
    }

    // J37 [85][87]: opened without a city, the search key of the soft keyboard (no key event) runs the
    // search and keeps the keyword in the history
    @Test
    fun searchKeyWithoutACityKeepsTheKeyword() {
        server.answer("/api/app/v3/search/searchByKeyword", "{\"status\":0,\"data\":{}}")
        val page = start(SearchActivity::class.java, route("/home/searchActivity", screen = SearchActivity::class.java))
        val edit = page.findViewById<EditText>(R.id.edit_search)
        edit.setText("瑜伽")
        idle()
        edit.onEditorAction(EditorInfo.IME_ACTION_SEARCH)
        idle()
        val history = page.findViewById<ViewGroup>(R.id.flexL_historySearch)
        assertEquals(1, history.childCount)
        assertEquals("瑜伽", (history.getChildAt(0) as TextView).text.toString())
    }

    // J40: the tutorial list loads the classes
    @Test
    fun tutorialListLoads() {
        server.answer("/lazyFaceNew/trans/index/group/leagues", "{\"status\":0,\"data\":{\"groupList\":[]}}")
        start(TutorialActivity::class.java, route("/home/tutorial", screen = TutorialActivity::class.java))
        assertTrue(sent("/lazyFaceNew/trans/index/group/leagues") != null)
    }

    // J40 [91][90]: a day whose classes come without their studio is listed, and "only bookable"
    // then hides its ended class
    @Test
    fun tutorialDayWithoutAStudioListsAndFiltersItsClasses() {
        val days = (1..7).joinToString(",") { "{\"week\":\"一\",\"type\":0,\"day\":\"2026-03-0$it\"}" }
        server.answer("/api/app/v3/lazyCourse/courseScheduleDateTime", "{\"status\":0,\"data\":{\"dateDay\":[$days]}}")
        server.answer("/api/app/v3/course/support/league/filters", "{\"status\":0,\"data\":{\"catelogs\":[],\"studios\":[],\"periods\":[]}}")
        server.answer("/lazyFaceNew/trans/index/group/leagues", "{\"status\":0,\"data\":{\"groupList\":[{\"courses\":[" +
            "{\"courseId\":8,\"courseTitle\":\"普拉提\",\"courseState\":4,\"classPrice\":99,\"coach\":\"Amy\",\"bgimage\":\"\"}]}]," +
            "\"banners\":[],\"label\":\"\",\"notice\":\"\"}}")
        val page = start(TutorialActivity::class.java, route("/home/tutorial", screen = TutorialActivity::class.java))
        val list = page.findViewById<RecyclerView>(R.id.rv_tutorial)
        val titles = {
            (0 until list.childCount).mapNotNull { list.getChildAt(it).findViewById<TextView>(R.id.tv_tutorial_course_name)?.text?.toString() }
        }
        for (i in 0 until 200) { idle(); if ("普拉提" in titles()) break; Thread.sleep(10) }
        assertTrue(titles().contains("普拉提"))
        val onlyBookable = page.findViewById<TextView>(R.id.bt_short_cut)
        assertEquals(View.VISIBLE, onlyBookable.visibility)
        onlyBookable.performClick()
        idle()
        assertEquals("查看全部", onlyBookable.text.toString())
        assertTrue(!titles().contains("普拉提"))
    }

    // J40: a course time picked after another still asks for the day the page opened on
    @Test
    fun tutorialSecondTimePickKeepsTheDay() {
        val days = (1..7).joinToString(",") { "{\"week\":\"一\",\"type\":0,\"day\":\"2026-03-0$it\"}" }
        server.answer("/api/app/v3/lazyCourse/courseScheduleDateTime", "{\"status\":0,\"data\":{\"dateDay\":[$days]}}")
        server.answer("/api/app/v3/course/support/league/filters", "{\"status\":0,\"data\":{\"catelogs\":[],\"studios\":[],\"periods\":[]}}")
        server.answer("/lazyFaceNew/trans/index/group/leagues", "{\"status\":0,\"data\":{\"groupList\":[],\"notice\":\"\"}}")
        val page = start(TutorialActivity::class.java, intentOf(TutorialActivity::class.java, "courseTime" to "2026-03-02"))
        val time = page.findViewById<TextView>(R.id.bt_filter_courseTime)
        until { true.takeIf { time.text.toString() == "全部时间" } }
        for (pick in 1..2) {
            time.performClick()
            val list = (shadowOf(app).latestPopupWindow.contentView as ViewGroup).getChildAt(0) as RecyclerView
            val adapter = list.adapter as BaseQuickAdapter<*, *>
            adapter.onItemClickListener!!.onItemClick(adapter, list, pick)
            idle()
        }
        val body = sent("/lazyFaceNew/trans/index/group/leagues")!!.body
        assertTrue(body, body.contains("\"timeSlot\":2") && body.contains("\"courseDate\":\"2026-03-02\""))
    }

    // J41: the tutorials of a studio
    @Test
    fun studioTutorialsLoad() {
        server.answer("/lazyFaceNew/trans/index/group/leagues", "{\"status\":0,\"data\":{\"groupList\":[]}}")
        val intent = route("/home/smallTutorial", mapOf("studioId" to 4), SmallTutorialActivity::class.java)
        start(SmallTutorialActivity::class.java, intent)
        assertTrue(sent("/lazyFaceNew/trans/index/group/leagues")!!.body.contains("4"))
    }

    // J18: a coach's success cases, titled with the coach's name
    @Test
    fun coachCasesShowTheCoach() {
        val intent = intentOf(CoachCaseActivity::class.java, "coachName" to "Li Lei", "coachDesc" to "")
            .putStringArrayListExtra("personImages", arrayListOf()).putStringArrayListExtra("certificate", arrayListOf())
        val page = start(CoachCaseActivity::class.java, intent)
        assertEquals("Li Lei", page.findViewById<TextView>(R.id.tv_title).text.toString())
    }

    // J21: the coach guarantee page (a part of the coach page)
    @Test
    fun coachGuaranteeTitled() {
        val page = start(CoachGuaranteeActivity::class.java, intentOf(CoachGuaranteeActivity::class.java, "GUARANTEE_PIC" to ""))
        assertEquals("懒人平台保证", page.findViewById<NavigationHeader>(R.id.navHeader).title)
    }

    // J39: the native studio page loads its studio
    @Test
    fun studioPageLoadsStudio() {
        server.answer("/api/app/v3/studio/getById", "{\"status\":500,\"msg\":\"closed\"}")
        start(StudioActivity::class.java, intentOf(StudioActivity::class.java, "studioId" to 12, "cityID" to "310100"))
        assertTrue(sent("/api/app/v3/studio/getById")!!.body.contains("12"))
    }

    // J43: reviews by class
    @Test
    fun goodFeedbackLoadsReviews() {
        server.answer("/api/app/v3/lazyEvaluation/query/class", "{\"status\":500,\"msg\":\"no\"}")
        start(GoodFeedbackActivity::class.java, intentOf(GoodFeedbackActivity::class.java, "city_id" to "310100"))
        assertTrue(sent("/api/app/v3/lazyEvaluation/query/class") != null)
    }

    // J43: after a tab whose reviews fit in one page, a tab with more pages can still load its next page
    @Test
    fun goodFeedbackTabWithMorePagesLoadsMore() {
        server.answer("/api/app/v3/lazyEvaluation/query/class", "{\"status\":0,\"data\":{\"avgStarRating\":\"4.8\",\"evaluationCount\":1,\"evaluations\":[$review],\"total\":1}}")
        val page = start(GoodFeedbackActivity::class.java, intentOf(GoodFeedbackActivity::class.java, "city_id" to "310100"))
        assertTrue(sent("/api/app/v3/lazyEvaluation/query/class") != null)
        awaitHeader(page, R.id.tv_goodFeedback_totalCount, "(累积1个)")
        server.answer("/api/app/v3/lazyEvaluation/query/class", "{\"status\":0,\"data\":{\"avgStarRating\":\"4.8\",\"evaluationCount\":25,\"evaluations\":[$review],\"total\":25}}")
        val tabs = page.findViewById<RecyclerView>(R.id.rv_goodFeedback_tab)
        (tabs.findViewHolderForAdapterPosition(2)!!.itemView as android.view.ViewGroup).getChildAt(0).performClick()
        awaitHeader(page, R.id.tv_goodFeedback_totalCount, "(累积25个)")
        // a pull-up for the next page is taken (load-more on, no "no more" footer)
        assertTrue(page.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout).autoLoadMore())
    }

    // J43: a pull-to-refresh that reaches no server stops its header
    @Test
    fun goodFeedbackRefreshWithoutAServerStopsTheHeader() {
        server.answer("/api/app/v3/lazyEvaluation/query/class", "{\"status\":0,\"data\":{\"avgStarRating\":\"4.8\",\"evaluations\":[$review],\"total\":1}}")
        val page = start(GoodFeedbackActivity::class.java, intentOf(GoodFeedbackActivity::class.java, "city_id" to "310100"))
        assertTrue(sent("/api/app/v3/lazyEvaluation/query/class") != null)
        // The first page lands before the server goes away, so only the refresh's failure can end the header.
        awaitHeader(page, R.id.tv_goodFeedback_totalScore, "4.8 评分")
        System.setProperty("lazyfit.server", "http://127.0.0.1:1")
        val layout = page.findViewById<SmartRefreshLayout>(R.id.smartRefreshLayout)
        // The refused request can start and end the refresh within one idle step, so the states are heard.
        var refreshing = false
        layout.setOnMultiListener(object : SimpleMultiListener() {
            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {
                if (newState == RefreshState.Refreshing) refreshing = true
            }
        })
        assertTrue(layout.autoRefresh())
        for (i in 0 until 200) {
            shadowOf(Looper.getMainLooper()).idleFor(java.time.Duration.ofMillis(50))
            if (refreshing && !layout.isRefreshing) break
            Thread.sleep(5)
        }
        assertTrue(refreshing)
        assertFalse(layout.isRefreshing)
    }

    // J43: a tab whose reviews the server refuses closes the loading screen
    @Test
    fun goodFeedbackRefusedTabClosesTheLoading() {
        server.answer("/api/app/v3/lazyEvaluation/query/class", "{\"status\":0,\"data\":{\"avgStarRating\":\"4.8\",\"evaluations\":[],\"total\":0}}")
        val page = start(GoodFeedbackActivity::class.java, intentOf(GoodFeedbackActivity::class.java, "city_id" to "310100"))
        assertTrue(sent("/api/app/v3/lazyEvaluation/query/class") != null)
        idle()
        server.answer("/api/app/v3/lazyEvaluation/query/class", "{\"status\":500,\"msg\":\"busy\"}")
        val tabs = page.findViewById<RecyclerView>(R.id.rv_goodFeedback_tab)
        (tabs.findViewHolderForAdapterPosition(2)!!.itemView as ViewGroup).getChildAt(0).performClick()
        val loading = ShadowDialog.getLatestDialog()
        assertTrue(loading.isShowing)
        until { true.takeIf { !loading.isShowing } }
        assertFalse(loading.isShowing)
    }

    // J42: the tutorial intro loads the small-class info
    @Test
    fun tutorialIntroLoads() {
        server.answer("/api/app/v3/small/course/info", "{\"status\":500,\"msg\":\"no\"}")
        start(TutorialIntroActivity::class.java, intentOf(TutorialIntroActivity::class.java))
        assertTrue(sent("/api/app/v3/small/course/info") != null)
    }

    // The route table: every path an H5 or Flutter page opens leads to its own screen
    @Test
    fun everyHomePathOpensItsScreen() {
        val table = mapOf(
            "/home/privateCourseIntro" to "guidance.privateCourse.PrivateCourseIntroActivity",
            "/home/lazyHelperIntro" to "guidance.helper.LazyHelperIntroActivity",
            "/home/chooseCourseType" to "guidance.chooseCourseType.ChooseCourseTypeActivity",
            "/home/guidance" to "guidance.GuidanceActivity",
            "/home/coach/groupDanceList" to "dancelist.coach.CoachGroupDanceListActivity",
            "/home/setCourse" to "setcourse.SetCourseActivity",
            "/home/smallGroupDanceListActivity" to "dancelist.small.SmallGroupDanceListActivity",
            "/home/privateCourseType" to "course_detail.private_course_type.PrivateCourseTypeActivity",
            "/home/privatecourse" to "course_detail.privatecourse.PrivateCourseActivity",
            "/home/courseRules" to "rules.CourseRulesActivityTencentX5",
            "/home/old/groupdance" to "course_detail.groupdance.GroupDanceActivity",
            "/home/groupdance" to "group.GroupDanceH5Activity",
            "/home/GroupDanceList" to "dancelist.GroupDanceListActivity",
            "/home/coachGroupDanceList" to "dancelist.GroupDanceListActivity",
            "/home/cityActivity" to "city.CityActivity",
            "/home/searchActivity" to "search.SearchActivity",
            "/home/reservedMember" to "reservedmember.ReservedMemberActivity",
            "/home/hotEventActivity" to "hotevent.HotEventActivity",
            "/home/tutorial" to "tutorial.TutorialActivity",
            "/home/smallTutorial" to "tutorial.samll.SmallTutorialActivity",
            "/home/noviceTest" to "novice.NoviceTestActivity")
        for ((path, screen) in table) {
            // each path from a fresh route stack, as a page that opens it
            RouteRegistry.clear()
            NavigationTracker.routeAction = RouteAction.NONE
            RouteDispatcher.navigate(JsBridgeMode.NATIVE, path, emptyMap<String, Any>())
            assertEquals(path, "com.calderio.home.ui.$screen", shadowOf(app).nextStartedActivity?.component?.className)
        }
    }
}
