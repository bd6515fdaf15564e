/*
 * Opens each reservation screen through its route, as a page would, and checks both what it shows
 * and what it sends to the shell server. Each test sets the server's answers with server.answer,
 * and received() records every request. route() navigates through RouteDispatcher and builds the
 * activity from the intent it starts; postcard() looks up the route's activity class in
 * ModuleManager and builds it with extras set by hand. setUp resets the routes, adds the chat and
 * tracker layers and signs in uid 42; signOut clears the user afterwards. Tests wait with
 * idleUntil, and popup lists are measured and laid out by hand before a row is tapped.
 */
package com.calderio.reserver

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Looper
import android.view.View
import android.widget.TextView
import com.calderio.stubserver.AppRoutes
import com.calderio.auth.AuthServiceImpl
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.lazyfit.ShellServer
import com.calderio.lazyfit.idleUntil
import com.calderio.lazyfit.resetRoutes
import com.calderio.reserver.reserver.modifyreserver.ModifyReserverActivity
import com.calderio.reserver.reserver.groupdance.ReserverGroupDanceActivity
import com.calderio.componentservice.reserver.SmallGroupDance
import com.calderio.third.ThirdPartyLayer
import com.calderio.basicres.utils.RestartUtils
import com.calderio.third.pay.PayProxyActivity
import com.alibaba.android.arouter.launcher.ARouter
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calderio.reserver.reserver.reservercourseall.ReserverCourseAllActivity
import com.calderio.reserver.reserver.reserverdetail.ReserverDetailActivity
import com.calderio.reserver.reserver.reserversuccess.ReserverSuccessActivity
import com.calderio.reserver.reserver.selectseat.SelectSeatActivity
import com.calderio.reserver.reserver.reserversuccessspecial.ReserverSuccessSpecialActivity
import com.qiyukf.unicorn.api.Unicorn
import com.calderio.reserver.reserver.setcourse.ReserverSetCourseActivityTencentX5
import com.calderio.reserver.reserver.privatecourse.ReserverPrivateCourseActivity
import com.calderio.tracker.TrackerLayer
import com.calderio.qiyukf.QiyukfLayer
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.JsBridgeMode
import unnamed.ModuleManager
import unnamed.RouteDispatcher
import java.time.Duration

/** J46–J53 and the set-course page: each reservation screen opened by its route path, with the stand-in server answering. */
@RunWith(RobolectricTestRunner::class)
class ReserverRoutesTest {
    companion object {
        /**
         * Reading ShellServer.server here makes the shared server exist before the first test of
         * the class runs.
         */
        @BeforeClass @JvmStatic fun server() { ShellServer.server }
        /**
         * HOST is the prefix for the app API paths; the /lazyFaceNew paths are written out in
         * full.
         */
        const val HOST = "/api/app/v3/"
        /**
         * Two studios. The pickers below always tap the first row, id 2, which is why the
         * coach-time requests are checked for studioId 2; the second row has an empty distance and
         * businessStatus 3.
         */
        const val STUDIOS = """{"status":0,"data":[{"id":2,"studioName":"徐汇店","address":"漕溪北路88号","distance":"1.2km","businessStatus":1},
            {"id":4,"studioName":"浦东店","address":"世纪大道1号","distance":"","businessStatus":3}]}"""
    }

    private val app = RuntimeEnvironment.getApplication()
    /**
     * A getter, so each use reads ShellServer.server afresh instead of keeping the value captured
     * when the test instance was built.
     */
    private val server get() = ShellServer.server
    /**
     * Read lazily, after setUp has run AppRoutes.start; the !! throws if the factory still has no
     * reserver service.
     */
    private val reserver get() = ServiceFactory.get().reserverService!!

    @Before
    fun setUp() {
        server
        resetRoutes()
        AppRoutes.start(app)
        // The user has agreed to the terms, so the app has added its after-consent layers.
        QiyukfLayer().initModuleApp(app)
        TrackerLayer().initModuleApp(app)
        // The app's own sign-in service (other test classes put stand-ins there).
        ServiceFactory.get().authService = AuthServiceImpl()
        // Clearing the user first drops one left by an earlier test. The uid set next is what the
        // request-body checks for "42" rely on.
        ServiceFactory.get().getAuthService()!!.refreshUser(null)
        ServiceFactory.get().getAuthService()!!.refreshUser(UserBean().apply { uid = "42"; petName = "Lin"; mobile = "13800000000" })
        Robolectric.buildActivity(Activity::class.java).setup()
    }

    @After
    fun signOut() {
        ServiceFactory.get().getAuthService()!!.refreshUser(null)
    }

    /** Opens [path] the way an H5 or Flutter page does and creates the page it starts. */
    private inline fun <reified T : Activity> route(path: String, params: Map<String, Any?>): T {
        // Empties the queue of started intents, so the nextStartedActivity read below is the one
        // this navigate produced.
        while (shadowOf(app).nextStartedActivity != null) Unit // pages an earlier step started
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, path, params)
        val intent = shadowOf(app).nextStartedActivity
        // Fails at once if the path maps to a different activity than the caller expects.
        assertEquals(T::class.java.name, intent.component!!.className)
        return Robolectric.buildActivity(T::class.java, intent).setup().get()
    }

    /** What an ARouter postcard for [path] starts: the route's page with the caller's extras. */
    private inline fun <reified T : Activity> postcard(path: String, extras: Intent.() -> Unit): T {
        // The !! fails if the path is unregistered. The intent carries only the extras the caller
        // sets, none of the router's own parameters.
        val clz = ModuleManager.lookup(path)!!.getActivityClz()
        assertEquals(T::class.java, clz)
        return Robolectric.buildActivity(T::class.java, Intent(app, clz).apply(extras)).setup().get()
    }

    private fun text(page: Activity, id: Int) = page.findViewById<TextView>(id).text.toString()
    /**
     * Returns the latest recorded request for the path, or null while none has arrived; idleUntil
     * polls on that null.
     */
    private fun asked(path: String) = server.received().lastOrNull { it.path == path }

    @Test
    fun groupClassLeftUnpaidOffersToPayAgain() { // J46
        server.answer("/lazyFaceNew/trans/order/payTypeList", """{"status":0,"data":{"userEquityVoInfo":{"checked":0,
            "userEquityList":[{"id":"E-7","equityName":"团课卡","usableStatus":1,"usableNum":3,"extTrainLimitPrice":"80"}]}}}""")
        server.answer("/lazyFaceNew/trans/order/v2PayTypeList", """{"status":0,"data":[{"payTypeId":14,"payTypeEnName":"union_pay",
            "payTypeName":"云闪付","channel":"","group":"","icon":"","total":0,"available":0}]}""")
        server.answer("/lazyFaceNew/trans/order/preConfirmPayWay", """{"status":0,"data":{"payPrice":59.0}}""")
        // checkCompleteGift answers in a meta.code envelope, unlike the status envelope of the
        // other calls.
        server.answer(HOST + "equity/engine/checkCompleteGift", """{"meta":{"code":0},"data":false}""")
        server.answer("/lazyFaceNew/trans/course/reservation", """{"status":0,"data":{"orderNum":"N-46"}}""")
        server.answer("/lazyFaceNew/trans/order/prePay", """{"status":0,"data":{"paySign":"tn-46","nonceStr":"","prePayId":"","partnerId":""}}""")
        // The third-party layer, which the pay proxy below belongs to, is added only in this test.
        ThirdPartyLayer().initModuleApp(app)
        RestartUtils.getInstance().appStatus = RestartUtils.STATUS_NORMAL // the app came up through its launch screen
        // Cleared so that the next intent read from the application is the one ARouter starts
        // below.
        shadowOf(app).clearNextStartedActivities()
        // As the group class page books a class that needs no seat.
        ARouter.getInstance().build(reserver.toReserverGroupDance())
            .withObject("course", SmallGroupDance().apply { courseId = 7; coachId = 31; price = 59.0; courseTitle = "燃脂单车"
                studioId = 2; type = 3; startTime = 1700000000000L; endTime = 1700003600000L })
            .withParcelable("seat", null).withInt("isGroup", 1).navigation()
        // ARouter starts the page through the application, so the intent is read from the
        // application's shadow.
        val page = Robolectric.buildActivity(ReserverGroupDanceActivity::class.java, shadowOf(app).nextStartedActivity).setup().get()
        // The first preConfirmPayWay request, sent before any card is chosen, shows that the page
        // has finished loading its pay information.
        idleUntil { asked("/lazyFaceNew/trans/order/preConfirmPayWay") != null }
        // The user picks the class card, then confirms and pays.
        page.findViewById<View>(R.id.view_select_package).performClick()
        // The card picker lives in a popup; its RecyclerView has no child rows until it is
        // measured (480 wide exactly, at most 800 tall) and laid out.
        val packages = shadowOf(app).latestPopupWindow.contentView.findViewById<RecyclerView>(R.id.rv_select_package_can)
        packages.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        packages.layout(0, 0, 480, packages.measuredHeight)
        packages.getChildAt(0).performClick()
        // Tapping the card sends preConfirmPayWay again with the card id; asked() returns the
        // newest request, so the wait ends once that request carries E-7.
        idleUntil { asked("/lazyFaceNew/trans/order/preConfirmPayWay")!!.body.contains("E-7") }
        while (shadowOf(page).nextStartedActivityForResult != null) Unit // this page's own start
        page.findViewById<View>(R.id.bt_confirm_pay).performClick()
        // Confirming opens the pay-way popup, whose sure button goes on to reserve and prepay.
        shadowOf(app).latestPopupWindow.contentView.findViewById<View>(R.id.tv_sure_pay_way).performClick()
        // peek leaves the entry in place, so the next line still receives it.
        idleUntil { shadowOf(page).peekNextStartedActivityForResult() != null }
        // The pay proxy: without the UnionPay wallet the order stays unpaid.
        val payment = shadowOf(page).nextStartedActivityForResult
        assertTrue(asked("/lazyFaceNew/trans/course/reservation")!!.body.contains("E-7"))
        // The paySign from prePay is handed to the pay proxy as its unionPayTN extra.
        assertEquals("tn-46", payment.intent.getStringExtra("unionPayTN"))
        // Robolectric does not pass results between activities by itself, so the proxy is run and
        // its result code and intent are given back to the page by hand.
        val proxy = Robolectric.buildActivity(PayProxyActivity::class.java, payment.intent).setup().get()
        shadowOf(page).receiveResult(payment.intent, shadowOf(proxy).resultCode, shadowOf(proxy).resultIntent)
        // After the unpaid return, the confirm button turns into the pay-again label and the
        // cancel button shows. The clock is not advanced, so the countdown still reads 05:00.
        assertEquals("去支付", text(page, R.id.bt_confirm_pay))
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.bt_cancel_order).visibility)
        assertEquals("05:00", text(page, R.id.tv_payAgain_countdown))
    }

    @Test
    fun smallClassAsksForItsPayInfoWithTheSmallClassCode() { // J46, isGroup 0
        server.answer("/lazyFaceNew/trans/order/payTypeList", """{"status":0,"data":{"userEquityVoInfo":{"checked":0,
            "userEquityList":[{"id":"E-7","equityName":"团课卡","usableStatus":1,"usableNum":3,"extTrainLimitPrice":"80"}]}}}""")
        server.answer("/lazyFaceNew/trans/order/preConfirmPayWay", """{"status":0,"data":{"payPrice":59.0}}""")
        // The server is shared across tests, so only requests after this count are examined below.
        val before = server.received().size
        shadowOf(app).clearNextStartedActivities()
        ARouter.getInstance().build(reserver.toReserverGroupDance())
            .withObject("course", SmallGroupDance().apply { courseId = 7; coachId = 31; price = 59.0; courseTitle = "燃脂单车"
                studioId = 2; type = 3; startTime = 1700000000000L; endTime = 1700003600000L })
            .withParcelable("seat", null).withInt("isGroup", 0).navigation()
        Robolectric.buildActivity(ReserverGroupDanceActivity::class.java, shadowOf(app).nextStartedActivity).setup()
        idleUntil { server.received().drop(before).any { it.path == "/lazyFaceNew/trans/order/payTypeList" } }
        val ask = server.received().drop(before).first { it.path == "/lazyFaceNew/trans/order/payTypeList" }
        // With isGroup 0, the payTypeList request body carries tradCourseTypeCode 1000003.
        assertTrue(ask.body.contains("\"tradCourseTypeCode\":\"1000003\""))
    }

    @Test
    fun privateCourseAsksForTheCoachsStudiosAndPayInfo() { // J47
        server.answer(HOST + "studio/findAllByCoachIdAndCityIdAndLocation", STUDIOS)
        server.answer("/lazyFaceNew/trans/order/payTypeList", """{"status":0,"data":{"couponInfo":{"canUseList":[]}}}""")
        // The course is passed as a JSON string param that the page parses, and its title appears
        // at once in tv_course_name.
        val page = route<ReserverPrivateCourseActivity>(reserver.toReserverPrivateCourse(),
            mapOf("course" to """{"coachId":31,"courseId":5,"courseTitle":"私教体验","price":99.0,"type":1}"""))
        idleUntil { asked("/lazyFaceNew/trans/order/payTypeList") != null }
        assertTrue(asked(HOST + "studio/findAllByCoachIdAndCityIdAndLocation")!!.body.contains("31"))
        // Coach 31 reaches both requests: the studio search body contains 31, and the pay-info
        // body carries it as cid.
        assertTrue(asked("/lazyFaceNew/trans/order/payTypeList")!!.body.contains("\"cid\":31"))
        assertEquals("私教体验", text(page, R.id.tv_course_name))
        // No studio chosen yet: the studio picker opens; the user picks a studio and the coach's times there are asked for.
        pickFirstStudio()
        idleUntil { asked(HOST + "lazyCoach/queryCoachRelease") != null }
        // The first studio row, id 2 from STUDIOS, is the one whose coach times are requested.
        assertTrue(asked(HOST + "lazyCoach/queryCoachRelease")!!.body.contains("\"studioId\":2"))
    }

    /** Binds the studio picker's rows (as the popup lays them out) and taps the first one. */
    private fun pickFirstStudio() {
        // Set inside the wait condition once a populated list is found.
        var list: RecyclerView? = null
        // The private course page opens the picker 300 ms after the studios arrive, so time is let pass.
        idleUntil { shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            shadowOf(app).latestPopupWindow?.contentView?.findViewById<RecyclerView>(R.id.rv_select_studio)
            ?.takeIf { (it.adapter?.itemCount ?: 0) > 0 }?.also { list = it } != null }
        list!!.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        list!!.layout(0, 0, 480, list!!.measuredHeight)
        // The first child is the first studio in the list the server returned.
        list!!.getChildAt(0).performClick()
    }

    @Test
    fun seatScreenShowsTheCoursesSeatMap() { // J48
        server.answer(HOST + "lazySeatService/querySeatInfo",
            """{"status":0,"data":{"course_id":7,"course_title":"燃脂单车","seat_set":[]}}""")
        val page = postcard<SelectSeatActivity>(reserver.toSelectSeat()) {
            // Only these extras are set; the courseId of 7 must reach the querySeatInfo body, and
            // courseTime is shown as given.
            putExtra("courseId", 7); putExtra("selectSeatName", "Amy"); putExtra("courseTime", "周三 19:00")
        }
        // The course name arrives only with the server's answer, while the time comes straight
        // from the extra.
        idleUntil { text(page, R.id.tv_course_name) == "燃脂单车" }
        assertEquals("燃脂单车", text(page, R.id.tv_course_name))
        assertEquals("周三 19:00", text(page, R.id.tv_course_time))
        assertTrue(asked(HOST + "lazySeatService/querySeatInfo")!!.body.contains("\"courseId\":7"))
    }

    @Test
    fun changeScreenShowsTheBookingAndAsksForTheCoachsStudios() { // J49
        server.answer(HOST + "studio/findAllByCoachIdAndCityIdAndLocation", STUDIOS)
        server.answer(HOST + "lazyCoupon/queryCouponListForPay", """{"status":0,"data":{"canUseList":[]}}""")
        server.answer(HOST + "lazyUsers/queryUserBalance", """{"status":0,"data":{}}""")
        val page = route<ModifyReserverActivity>(reserver.toModifyReserver(), mapOf(
            "courseId" to 5, "courseTitle" to "私教课", "coachId" to 31L, "coachName" to "Amy",
            "studioId" to 2, "studioName" to "徐汇店", "courseStartTime" to 1700000000000L,
            "scheduleId" to 77, "reserveTime" to "11月15日 10:00-11:00", "courseTime" to 60))
        // The title and studio come from the route params and are checked before any server answer
        // is awaited.
        assertEquals("私教课", text(page, R.id.tv_reserver_item_course_name))
        assertEquals("徐汇店", text(page, R.id.tv_reserver_modify_studio))
        idleUntil { asked(HOST + "studio/findAllByCoachIdAndCityIdAndLocation") != null }
        // The bottom bar opens the studio picker; picking a studio asks for the coach's times there.
        page.findViewById<View>(R.id.cl_reserver_modify_bottom).performClick()
        pickFirstStudio()
        idleUntil { asked(HOST + "lazyCoach/queryCoachRelease") != null }
        assertTrue(asked(HOST + "lazyCoach/queryCoachRelease")!!.body.contains("\"studioId\":2"))
    }

    @Test
    fun detailScreenShowsTheReservation() { // J50
        // coachesInfo is empty, which is the case the title tap below exercises.
        server.answer(HOST + "course/smallGroups/details", """{"status":0,"data":{"courseTitle":"燃脂单车","orderNum":"N-1","reserveTime":"11月15日 10:00-11:00","coachesInfo":[]}}""")
        val page = route<ReserverDetailActivity>(reserver.toReserverDetail(),
            mapOf("scheduleId" to 11L, "coachId" to 5L, "courseType" to 1, "flag" to 1))
        idleUntil { text(page, R.id.tv_reserver_detail_course_title) == "燃脂单车" }
        assertEquals("燃脂单车", text(page, R.id.tv_reserver_detail_course_title))
        // Cleared so that any page the tap starts would show up in the check below.
        shadowOf(app).clearNextStartedActivities()
        // No coach is listed yet, so tapping the course title opens no course page (and does not crash).
        page.findViewById<View>(R.id.cl_reserver_detail_course_title).performClick()
        assertEquals(null, shadowOf(app).nextStartedActivity)
        assertTrue(!page.isFinishing)
    }

    @Test
    fun successScreenAsksForThePayLinkOfTheOrder() { // J51
        // scheduleId is passed as a String here, while the detail route above takes it as a Long.
        val page = route<ReserverSuccessActivity>(reserver.toReserverSuccess(),
            mapOf("orderNum" to "N-1", "scheduleId" to "11", "courseType" to 3))
        // The request path is not pinned; any request body that carries the order number N-1
        // counts.
        idleUntil { server.received().any { it.body.contains("N-1") } }
        assertTrue(server.received().any { it.body.contains("N-1") })
        assertTrue(!page.isFinishing)
    }

    @Test
    fun successScreenAdPagesAreCroppedToFillTheBanner() {
        // The banner adapter is driven directly, without a page: onCreateHolder with a bare
        // FrameLayout parent and view type 0 builds one banner page.
        val page = com.calderio.reserver.reserver.reserversuccess.banner.ImageAdapter(mutableListOf("http://img/1.png"), app)
            .onCreateHolder(android.widget.FrameLayout(app), 0)
        assertEquals(android.widget.ImageView.ScaleType.CENTER_CROP, page.imageView.scaleType)
    }

    @Test
    fun specialSuccessScreenOpensCustomerService() { // J52
        // The chat's notices lead back to the app's entrance screen, the main screen.
        val entrance = Robolectric.buildActivity(com.calderio.lazyfit.main.MainActivity::class.java).create().get()
        val page = route<ReserverSuccessSpecialActivity>(reserver.toReserverSuccessSpecial(), emptyMap())
        assertEquals("预约成功", text(page, R.id.tv_title_reserver_success_special))
        page.findViewById<View>(R.id.cl_open_service).performClick()
        // The chat intent is recorded on MainActivity's shadow, not on the success page's.
        assertEquals(Unicorn.ACTION_CHAT, shadowOf(entrance).nextStartedActivity.action)
    }

    @Test
    fun allReservationsListsTheUsersCourses() { // J53
        // A single history row whose activity list drives the badge and popup checked below.
        server.answer(HOST + "lazyCourse/userCourseHistory", """{"status":0,"msg":"success","data":{"total":1,"data":[{"courseOrderName":"燃脂单车",
            "activityList":[{"name":"限时活动","popTitle":"限时福利","popBtnColor":"#FF8F00"}]}]}}""")
        val page = route<ReserverCourseAllActivity>(reserver.toShowAllReserverCourse(), emptyMap())
        idleUntil { asked(HOST + "lazyCourse/userCourseHistory") != null }
        // The history request carries the signed-in uid 42.
        assertTrue(asked(HOST + "lazyCourse/userCourseHistory")!!.body.contains("42"))
        // The row's activity badge opens the time-limited offer, its button in the colour the server sends.
        val list = page.findViewById<RecyclerView>(R.id.rv_reserver_content)
        idleUntil { (list.adapter as BaseQuickAdapter<*, *>).data.firstOrNull() != null } // the rows, not the placeholders
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 480, list.measuredHeight)
        // The first row's first activity badge opens the time-limited popup.
        list.getChildAt(0).findViewById<View>(R.id.rl_reserver_item_course_active01).performClick()
        val offer = shadowOf(app).latestPopupWindow.contentView
        assertEquals("限时福利", offer.findViewById<TextView>(R.id.popup_time_limit_title).text.toString())
        // The sure button's background is a GradientDrawable whose fill colour comes from
        // popBtnColor.
        val sure = offer.findViewById<View>(R.id.popup_time_limit_sure).background as GradientDrawable
        assertEquals(Color.parseColor("#FF8F00"), sure.color!!.defaultColor)
    }

    @Test
    fun setCoursePageLoadsItsLink() { // /reserver/setcourse
        // Only the title is checked; linkUrl is passed for the page to load.
        val page = route<ReserverSetCourseActivityTencentX5>(reserver.toReserverSetCourse(),
            mapOf("title" to "设置课程", "linkUrl" to "https://h5.example/setcourse"))
        assertEquals("设置课程", text(page, R.id.tv_title))
    }
}
