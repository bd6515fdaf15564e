/*
 * Opens the live classroom and the device-check pages, either by route path through
 * RouteDispatcher or through the online-classroom service. It then checks what they send to the
 * shared stub server and what reaches TRTCCloud. setUp rebuilds the routing, stored values and
 * signed-in user before each test, and tearDown puts the real auth service back. With camera and
 * microphone granted the classroom asks for the room; without them it finishes first. The
 * service's jump opens the device check until a passed check is recorded, and the classroom after
 * it.
 */
package com.calderio.onlineclassroom

import android.Manifest
import android.os.Looper
import android.widget.TextView
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.face.FaceRecognitionTest
import com.calderio.lazyfit.onlineclassroom.databinding.ActivityCheckStepBinding
import com.calderio.onlineclassroom.ui.OnlineClassroomActivity
import com.calderio.onlineclassroom.ui.checkstep.CheckStepActivity
import com.calderio.stubserver.AppRoutes
import com.calderio.stubserver.StubServer
import com.calderio.tracker.TrackerUploadTest
import com.orhanobut.hawk.Hawk
import com.tencent.trtc.TRTCCloud
import unnamed.JsBridgeMode
import unnamed.ModuleManager
import unnamed.NavigationTracker
import unnamed.RouteAction
import unnamed.RouteDispatcher
import unnamed.RouteRegistry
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
import org.robolectric.shadows.ShadowToast

/** J96 live class room and J97 device check, opened by their route paths as an H5 or Flutter page opens them, or by the service's ARouter jumps. */
@RunWith(RobolectricTestRunner::class)
class OnlineClassroomTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The server belongs to TrackerUploadTest and is shared, so tests count only requests received
     * after they start, or look for the last matching one.
     */
    private val server: StubServer get() = TrackerUploadTest.server
    /**
     * A successful room reply; sdkAppId is a string here and reaches TRTCCloud as the number 1400.
     */
    private val room = "{\"status\":0,\"data\":{\"sdkAppId\":\"1400\",\"userId\":\"7\",\"userSig\":\"sig\",\"roomId\":88,\"privateMapKey\":\"k\",\"streamId\":\"s\"}}"

    @Before
    fun setUp() {
        com.calderio.stubserver.SuiteServer.serveApp(app)
        Hawk.init(app).build()
        // Cleared so no value left by an earlier test is read; judgeIsToClassroom(5) is expected
        // to be false at the start of the check test.
        Hawk.delete("assistantTestResult")
        AppRoutes.start(app)
        RouteRegistry.clear()
        NavigationTracker.routeAction = RouteAction.NONE
        ModuleManager.setApplication(app)
        Robolectric.buildActivity(android.app.Activity::class.java).setup()
        // The signed-in account is replaced by one with uid 7, which the room request sends as
        // "uid":"7".
        ServiceFactory.get().authService = FaceRecognitionTest.Account(UserBean().apply { uid = "7"; petName = "Ann" })
        OnlineClassroomLayer().initModuleApp(app)
        // Dropping TRTCCloud's shared instance makes sharedInstance return a fresh one with no
        // room params, which the refused-room test expects to stay null.
        TRTCCloud.destroySharedInstance()
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        ServiceFactory.get().authService = com.calderio.auth.AuthServiceImpl()
    }

    /**
     * Idles the main looper and sleeps 20 ms per round until done is true or 5 seconds pass. On
     * timeout it returns quietly, so the caller's own assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    /**
     * These four permissions let the classroom go on to ask for the room; without them it finishes
     * and toasts.
     */
    private fun grant() = shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
        Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO)

    /**
     * The route params name schedule 5, coach 3 and class 7, the same values toClassroom passes to
     * the service.
     */
    private val params = mapOf("scheduleId" to 5, "coachId" to 3, "courseName" to "Yoga", "realStartTime" to "", "courseType" to 1, "classId" to 7)

    /**
     * Navigates in native mode, asserts which activity was started, and builds that activity
     * through setup().
     */
    private fun <T : android.app.Activity> open(path: String, page: Class<T>): T {
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, path, params)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(page.name, intent.component!!.className)
        return Robolectric.buildActivity(page, intent).setup().get()
    }

    /** The page the service's ARouter jump starts (as H5's toOnlineClassroom and the reservations call it). */
    private fun <T : android.app.Activity> toClassroom(page: Class<T>): android.content.Intent {
        // Clearing first means the intent read below is the one this jump started.
        shadowOf(app).clearNextStartedActivities()
        ServiceFactory.get().onlineClassroomService.toOnlineClassroom(5, 3, "Yoga", "", 1, 7, null)
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(page.name, intent.component!!.className)
        return intent
    }

    private fun openClassroom() = open("/onlineClassroom/onlineClassroomActivity", OnlineClassroomActivity::class.java)

    /**
     * Reads the text from the toast's custom view; a toast without a custom view makes view!!
     * throw.
     */
    private fun lastToast(): String =
        ShadowToast.getLatestToast().view!!.findViewById<TextView>(com.calderio.basicres.R.id.toast_tv).text.toString()

    @Test
    fun classRouteEntersTheVideoRoomTheServerNames() {
        grant()
        server.answer("/api/app/v3/videoCourse/getRoomVerifyInfo", room)
        openClassroom()
        val cloud = TRTCCloud.sharedInstance(app)
        idleUntil { cloud.roomParams != null }

        assertEquals(88, cloud.roomParams!!.roomId)
        assertEquals(1400, cloud.roomParams!!.sdkAppId)
        assertEquals("sig", cloud.roomParams!!.userSig)
        val ask = server.received().last { it.path == "/api/app/v3/videoCourse/getRoomVerifyInfo" }
        assertTrue(ask.body.contains("\"uid\":\"7\"") && ask.body.contains("\"scheduleId\":5"))
    }

    @Test
    fun classroomWithoutCameraOrMicrophoneLeavesBeforeAskingForTheRoom() {
        val before = server.received().size
        val activity = openClassroom()
        assertTrue(activity.isFinishing)
        assertEquals("权限未开启，请再次检测设备", lastToast())
        // Only requests made after the page opened are checked, since the server keeps those of
        // earlier tests.
        assertTrue(server.received().drop(before).none { it.path.endsWith("getRoomVerifyInfo") })
    }

    @Test
    fun deviceCheckFetchesTheCourseVideosAndAPassedCheckLetsTheScheduleIntoTheRoom() {
        server.answer("/api/app/v3/videoCourse/getRoomVerifyInfo", room)
        server.answer("/api/app/v3/videoCourse/courseDetail", "{\"status\":0,\"data\":{\"videoSize\":0,\"actionCategoryList\":[]}}")
        assertTrue(!ServiceFactory.get().onlineClassroomService.judgeIsToClassroom(5))
        val check = Robolectric.buildActivity(CheckStepActivity::class.java, toClassroom(CheckStepActivity::class.java)).setup().get()
        // The device check asks for the course detail with courseId 7, the class id given to the
        // service.
        idleUntil { server.received().any { it.path == "/api/app/v3/videoCourse/courseDetail" && it.query == "courseId=7" } }
        assertTrue(server.received().any { it.path == "/api/app/v3/videoCourse/courseDetail" && it.query == "courseId=7" })

        (check.binding as ActivityCheckStepBinding).includeTestDone.btTestDone.performClick()
        // A finished check closes the page and is then reported for schedule 5, so the next jump
        // opens the classroom with that schedule id.
        assertTrue(check.isFinishing)
        assertTrue(ServiceFactory.get().onlineClassroomService.judgeIsToClassroom(5))
        assertEquals(5, toClassroom(OnlineClassroomActivity::class.java).getIntExtra("scheduleId", 0))
    }

    @Test
    fun audioCheckPassedWithoutTheRoomInfoGoesOnToTheNetworkTest() {
        server.answer("/api/app/v3/videoCourse/getRoomVerifyInfo", "{\"status\":500,\"msg\":\"课程未开始\"}")
        server.answer("/api/app/v3/videoCourse/courseDetail", "{\"status\":0,\"data\":{\"videoSize\":0,\"actionCategoryList\":[]}}")
        val check = Robolectric.buildActivity(CheckStepActivity::class.java, toClassroom(CheckStepActivity::class.java)).setup().get()
        val steps = (check.binding as ActivityCheckStepBinding).includeTestView

        steps.includeAudioTest.tvTestSuccess.performClick()
        // With the room request refused, a passed audio test still moves on to the network test,
        // and the page stays open.
        assertEquals(android.view.View.VISIBLE, steps.includeNetworkTest.viewNetworkTest.visibility)
        assertTrue(!check.isFinishing)
    }

    @Test
    fun refusedRoomInfoShowsTheServersMessageAndEntersNoRoom() {
        grant()
        server.answer("/api/app/v3/videoCourse/getRoomVerifyInfo", "{\"status\":500,\"msg\":\"课程未开始\"}")
        openClassroom()
        idleUntil { ShadowToast.getLatestToast() != null }
        assertEquals("课程未开始", lastToast())
        // The server's message is toasted, and no room params reach TRTCCloud.
        assertEquals(null, TRTCCloud.sharedInstance(app).roomParams)
    }
}
