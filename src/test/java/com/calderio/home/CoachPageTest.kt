package com.calderio.home

import android.app.Activity
import android.os.Looper
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.componentservice.ServiceFactory
import com.calderio.face.FaceRecognitionTest
import com.calderio.home.ui.coach.CoachActivity
import com.calderio.stubserver.AppRoutes
import com.calderio.tracker.TrackerLayer
import com.calderio.componentservice.auth.UserBean
import io.reactivex.plugins.RxJavaPlugins
import io.reactivex.schedulers.Schedulers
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
import org.robolectric.shadows.ShadowToast
import unnamed.ModuleManager

/** J21: the native coach page, opened by its route path "/home/coachDetail" as HomeServiceImpl builds it. */
@RunWith(RobolectricTestRunner::class)
class CoachPageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = com.calderio.stubserver.SuiteServer.server

    @Before
    fun setUp() {
        com.calderio.stubserver.SuiteServer.serveApp(app)
        RxJavaPlugins.setIoSchedulerHandler { Schedulers.trampoline() }
        ModuleManager.setApplication(app)
        AppRoutes.start(app)
        HomeLayer().initModuleApp(app)
        TrackerLayer().initModuleApp(app)
        ServiceFactory.get().authService = FaceRecognitionTest.Account(UserBean().apply { uid = "88" })
        Robolectric.buildActivity(Activity::class.java).setup()
        server.answer("/api/app/v3/studio/findAllByCoachIdAndCityIdAndLocation", "{\"status\":0,\"data\":[]}")
        server.answer("/api/app/v3/lazyCoach/findSysCoachByParameter", "{\"status\":0,\"data\":{" +
            "\"avaCourses\":{\"avaCourses\":[],\"hasGroupCourse\":false,\"hasSmallCourse\":false,\"topShow\":[]}," +
            "\"evaluate\":{\"coachLabelList\":[],\"evaluateList\":[]},\"successCase\":[],\"todayWorkStudio\":[]," +
            "\"upper\":{\"cid\":5,\"realityName\":\"Li Lei\",\"beGoodAt\":\"Yoga\",\"definedPhoto\":\"\",\"collectStatus\":0}}}")
    }

    @After
    fun tearDown() {
        RxJavaPlugins.reset()
        System.clearProperty("lazyfit.server")
        ServiceFactory.get().authService = com.calderio.auth.AuthServiceImpl()
    }

    private fun idle() {
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun openCoach(coachId: Int): CoachActivity {
        while (shadowOf(app).nextStartedActivity != null) { }
        ARouter.getInstance().build("/home/coachDetail").withInt("coachId", coachId).withInt("courseTypeId", -1).navigation()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(CoachActivity::class.java.name, intent.component!!.className)
        val page = Robolectric.buildActivity(CoachActivity::class.java, intent).setup().get()
        idle()
        return page
    }

    @Test
    fun coachPageShowsTheCoach() {
        val page = openCoach(5)
        assertTrue(server.received().last { it.path == "/api/app/v3/lazyCoach/findSysCoachByParameter" }.body.contains("\"cid\":5"))
        assertEquals("Li Lei", page.findViewById<TextView>(R.id.tv_coach_name).text.toString())
        assertEquals("Yoga", page.findViewById<TextView>(R.id.tv_coach_good_at).text.toString())
    }

    // Following a coach the server refuses: the page says why and the coach stays unfollowed
    @Test
    fun refusedFollowIsToldAndNotShown() {
        server.answer("/api/app/v3/coach/collect/create", "{\"status\":500,\"msg\":\"busy\"}")
        val page = openCoach(5)
        page.binding.imgBtFav.performClick()
        idle()
        assertTrue(server.received().last { it.path == "/api/app/v3/coach/collect/create" }.body.contains("5"))
        assertEquals("busy", ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.calderio.basicres.R.id.toast_tv).text.toString())
        assertFalse(page.binding.imgBtFav.isSelected)
    }
}
