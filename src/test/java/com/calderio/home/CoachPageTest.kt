/*
 * Checks the coach page reached by navigating ARouter to /home/coachDetail with a coach id,
 * against the loopback server. setUp runs io work on the calling thread, starts routing and the
 * home and tracker layers, and signs in user 88. It also answers the studio and coach requests
 * with coach 5, Li Lei, good at Yoga; a test needing other answers sets them before opening the
 * page. openCoach clears the started-activity queue, navigates and builds the page that was
 * started, and idle gives replies time to post back. Tests then read the page's views, the
 * requests the server received and the latest toast.
 */
package com.calderio.home

import android.app.Activity
import android.os.Looper
import android.view.MotionEvent
import android.view.ViewGroup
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
import java.text.SimpleDateFormat
import java.util.Calendar

/** J21: the native coach page, opened by its route path "/home/coachDetail" as HomeServiceImpl builds it. */
@RunWith(RobolectricTestRunner::class)
class CoachPageTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server = com.calderio.stubserver.SuiteServer.server

    @Before
    fun setUp() {
        com.calderio.stubserver.SuiteServer.serveApp(app)
        // Trampoline runs io-scheduled work at once on the subscribing thread instead of on a pool
        // thread.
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
        // reset removes the io handler set in setUp along with any other Rx hooks.
        RxJavaPlugins.reset()
        System.clearProperty("lazyfit.server")
        ServiceFactory.get().authService = com.calderio.auth.AuthServiceImpl()
    }

    /**
     * Idles the main looper 20 times with 10 ms pauses, about 200 ms in all; unlike a polling wait
     * it checks no condition.
     */
    private fun idle() {
        for (i in 0 until 20) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun openCoach(coachId: Int): CoachActivity {
        // nextStartedActivity removes each intent it returns, so this loop empties the queue and
        // the intent read after navigating is the coach page's own.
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
        // Here the body is plain JSON, and it names cid 5, the id given to the route.
        assertTrue(server.received().last { it.path == "/api/app/v3/lazyCoach/findSysCoachByParameter" }.body.contains("\"cid\":5"))
        assertEquals("Li Lei", page.findViewById<TextView>(R.id.tv_coach_name).text.toString())
        assertEquals("Yoga", page.findViewById<TextView>(R.id.tv_coach_good_at).text.toString())
    }

    // A day without the coach's classes, which has classes when the user comes back to the page, can be tapped
    @Test
    fun dayThatGotClassesCanBePickedWhenThePageComesBack() {
        // Same coach as setUp but with hasGroupCourse true, for the group-class schedule this test
        // taps through.
        server.answer("/api/app/v3/lazyCoach/findSysCoachByParameter", "{\"status\":0,\"data\":{" +
            "\"avaCourses\":{\"avaCourses\":[],\"hasGroupCourse\":true,\"hasSmallCourse\":false,\"topShow\":[]}," +
            "\"evaluate\":{\"coachLabelList\":[],\"evaluateList\":[]},\"successCase\":[],\"todayWorkStudio\":[]," +
            "\"upper\":{\"cid\":5,\"realityName\":\"Li Lei\",\"beGoodAt\":\"Yoga\",\"definedPhoto\":\"\",\"collectStatus\":0}}}")
        server.answer("/api/app/v3/lazyCourse/courseScheduleDateTime", "{\"status\":0,\"data\":{}}")
        server.answer("/lazyFaceNew/trans/index/group/leagues", "{\"status\":0,\"data\":{\"groupList\":[]}}")
        // dayOne 1 and dayTwo 0: today has classes and tomorrow none when the page first opens.
        server.answer("/api/app/v3/course/support/getSevenDataFlagByCid", "{\"status\":0,\"data\":{\"dayOne\":1,\"dayTwo\":0}}")
        // Drained as in openCoach; the controller is kept so the page can be taken away and
        // brought back.
        while (shadowOf(app).nextStartedActivity != null) { }
        ARouter.getInstance().build("/home/coachDetail").withInt("coachId", 5).withInt("courseTypeId", -1).navigation()
        val page = Robolectric.buildActivity(CoachActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idle()
        // The coach has since opened classes tomorrow; the user comes back to the page and taps tomorrow.
        server.answer("/api/app/v3/course/support/getSevenDataFlagByCid", "{\"status\":0,\"data\":{\"dayOne\":1,\"dayTwo\":1}}")
        // Leaving and coming back makes the page ask for the day flags again, now with dayTwo 1.
        page.pause().stop().restart().start().resume()
        idle()
        // Tomorrow by the device clock, formatted below as yyyy-MM-dd to match the request.
        val tomorrow = Calendar.getInstance().apply { add(Calendar.DAY_OF_MONTH, 1) }
        // The second cell of the calendar's second child is tomorrow's day, as the date checked
        // below shows.
        val day = (page.get().binding.includeActivityCoachCourse.weekCalender.getChildAt(1) as ViewGroup).getChildAt(1)
        // A down and an up at the same point make one tap.
        day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1f, 1f, 0))
        day.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, 1f, 1f, 0))
        idle()
        // The classes request for the tapped day carries tomorrow's date as courseDate.
        assertTrue(server.received().last { it.path == "/lazyFaceNew/trans/index/group/leagues" }.body
            .contains("\"courseDate\":\"" + SimpleDateFormat("yyyy-MM-dd").format(tomorrow.time) + "\""))
    }

    // Following a coach the server refuses: the page says why and the coach stays unfollowed
    @Test
    fun refusedFollowIsToldAndNotShown() {
        // status 500 marks the refusal, and msg is what the page shows.
        server.answer("/api/app/v3/coach/collect/create", "{\"status\":500,\"msg\":\"busy\"}")
        val page = openCoach(5)
        page.binding.imgBtFav.performClick()
        idle()
        assertTrue(server.received().last { it.path == "/api/app/v3/coach/collect/create" }.body.contains("5"))
        // The toast uses a custom view, so its text is read from toast_tv.
        assertEquals("busy", ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.calderio.basicres.R.id.toast_tv).text.toString())
        // The follow button stays unselected after the refusal.
        assertFalse(page.binding.imgBtFav.isSelected)
    }
}
