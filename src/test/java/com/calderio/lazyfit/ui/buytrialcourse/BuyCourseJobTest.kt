/*
 * Walks through the trial class and group class purchase screens with the OldVersionServer rule.
 * buyTrial registers the coach list and opens the trial purchase page with a random coach at the
 * given price. pickTimeAndCoupon feeds a time back through receiveResult without building the time
 * page, then picks the second coupon on a real coupon page and passes its result code and intent
 * back the same way. Each test stores the user's mobile before building a page; an empty mobile
 * makes the page show the bind-mobile dialog. The price decides the path: 199 less the 50 coupon
 * still needs payment, and 40 does not.
 */
package com.calderio.lazyfit.ui.buytrialcourse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentActivity
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.CourseListAllBean
import com.calderio.data.dto.MoneyCoupon
import com.calderio.data.dto.TrialCourse
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.lazyfit.ui.bindmobile.BindMobileActivity
import com.calderio.lazyfit.ui.buypubliccourse.BuyPublicCourseActivity
import com.calderio.lazyfit.ui.buytopay.ToPayActivity
import com.calderio.lazyfit.ui.payresult.PayResultActivity
import com.calderio.lazyfit.ui.reservationtrialtime.ReservationTrialTimeActivity
import com.calderio.lazyfit.ui.selectcoupon.SelectCouponActivity
import com.calderio.lazyfit.ui.selecttrialclass.SelectTrialClassActivity
import com.jaouan.compoundlayout.RadioLayoutGroup
import me.shihao.library.XRadioGroup
import com.google.gson.Gson
import com.orhanobut.hawk.Hawk
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast

/** J152 (older version): choose a trial class, buy it (coach, time, coupon, order), buy a group class. */
@RunWith(RobolectricTestRunner::class)
class BuyCourseJobTest {
    @get:Rule val server = OldVersionServer()
    private val app = RuntimeEnvironment.getApplication()
    /**
     * Builds the coach from JSON with id 41, which later orders must carry as cid, and with the
     * given unit price.
     */
    private fun coach(price: Double) = Gson().fromJson("""{"id":41,"realityName":"Lee","unitPrice":$price}""", CoachBean::class.java)

    /**
     * Replaces the user the rule stored with one that has this mobile, so it must run before a
     * page is built.
     */
    private fun mobile(number: String) = Hawk.put("user", UserBean().apply { uid = 7; mobile = number })

    private fun buyTrial(price: Double): BuyTrialCourseActivity {
        // The coach list answer returns the same coach as randomCoach, at the same price.
        server.ok("/lryj/v1/lazyCoach/findCourseTypeCoacheList", """[{"id":41,"realityName":"Lee","unitPrice":$price}]""")
        val intent = Intent(app, BuyTrialCourseActivity::class.java).putExtras(Bundle().apply {
            putInt("courseId", 3); putString("courseTitle", "Trial boxing"); putString("studioName", "North")
            // The date is left empty, so a time exists only once pickTimeAndCoupon feeds one back.
            putParcelable("randomCoach", coach(price)); putString("date", "")
        })
        return Robolectric.buildActivity(BuyTrialCourseActivity::class.java, intent).setup().get()
    }

    /**
     * Uses the rule's waiting started and fails the test when nothing is started within its wait,
     * so callers get a non-null intent.
     */
    private fun started(page: Activity): Intent {
        val next = OldVersionServer.started(page)
        assertTrue(next != null)
        return next!!
    }

    /**
     * A dialog fragment counts only once it is added; until keeps calling this until the dialog's
     * view is there.
     */
    private fun dialog(page: FragmentActivity, tag: String): View? =
        (page.supportFragmentManager.findFragmentByTag(tag) as DialogFragment?)?.takeIf { it.isAdded }?.view

    /** Picks the time through the time page and the coupon through the coupon page, as their results come back. */
    private fun pickTimeAndCoupon(page: BuyTrialCourseActivity) {
        page.findViewById<FrameLayout>(R.id.frameLayout_routing_select_time).performClick()
        val timePick = started(page)
        assertEquals(ReservationTrialTimeActivity::class.java.name, timePick.component!!.className)
        // The time page is never built; its result is sent straight back. The page then shows the
        // date, then the start and end times joined by a tilde, and the coachTypeData list is sent
        // later as buyCoachTime.
        shadowOf(page).receiveResult(timePick, Activity.RESULT_OK, Intent().putExtras(Bundle().apply {
            putString("date", "2026-12-17"); putString("startTime", "9:00"); putString("endTime", "10:00")
            putIntegerArrayList("coachTypeData", arrayListOf(1, 2, 3, 4))
        }))
        assertEquals("2026-12-17 9:00~10:00", page.findViewById<TextView>(R.id.tv_buy_trial_course_time).text.toString())

        // Waits until the coupon row is enabled before clicking it.
        assertTrue(until { true.takeIf { page.findViewById<FrameLayout>(R.id.frameLayout_routing_coupon).isEnabled } } == true)
        page.findViewById<FrameLayout>(R.id.frameLayout_routing_coupon).performClick()
        val couponPick = shadowOf(page).nextStartedActivity
        val coupons = Robolectric.buildActivity(SelectCouponActivity::class.java, couponPick).setup().get()
        // Child 1 is the group's second entry. Picking it finishes the coupon page with a result,
        // which is passed back to the purchase page unchanged.
        coupons.findViewById<XRadioGroup>(R.id.radioGroup_select_coupon).getChildAt(1).performClick()
        assertTrue(coupons.isFinishing)
        shadowOf(page).receiveResult(couponPick, shadowOf(coupons).resultCode, shadowOf(coupons).resultIntent)
    }

    @Test
    fun aTrialClassOfTheCoachPageLeadsToItsPurchase() {
        mobile("13800138000")
        // Clicking the first class sends startFitness with the course's id 3 as courseTypeId, then
        // opens the purchase page with the same id as courseId.
        server.ok("/app/v1/lazyStudioVenues/startFitness", """{"sysCoach":{"id":41,"realityName":"Lee"}}""")
        val intent = Intent(app, SelectTrialClassActivity::class.java).putExtras(Bundle().apply {
            putParcelableArrayList("trialCourseList", arrayListOf(Gson().fromJson("""{"id":3,"title":"Trial boxing"}""", TrialCourse::class.java)))
            putParcelable("randomCoach", coach(199.0)); putString("studioName", "North")
        })
        val page = Robolectric.buildActivity(SelectTrialClassActivity::class.java, intent).setup().get()
        page.findViewById<RadioLayoutGroup>(R.id.radioLayoutGroup_select_trial_class).getChildAt(0).performClick()

        assertTrue(server.body("/app/v1/lazyStudioVenues/startFitness")!!.contains("\"courseTypeId\":3"))
        val next = started(page)
        assertEquals(BuyTrialCourseActivity::class.java.name, next.component!!.className)
        assertEquals(3, next.getIntExtra("courseId", 0))
    }

    @Test
    fun theTrialOrderCarriesTheTimeAndCouponAndGoesToPayTheRest() {
        mobile("13800138000")
        // The schedule and coupon answers give one day and one coupon, C9, worth 50; the order
        // answer supplies P100 for the pay page.
        server.ok("/lryj/v1/lazyCourse/courseScheduleDateTime", """{"dateDay":[{"week":"四","type":1,"day":"2026-12-17"}]}""")
        server.ok("/app/v1/lazyMoneyCoupon/queryMoneyCouponByParameter", """{"packageCoupon":[],"normalCoupon":[{"couponNum":"C9","couponType":"MONEY","money":50.0}]}""")
        server.ok("/app/v1/lazyCourseOrder/insertPrivateCourseOrder", """{"orderNum":"P100","orderId":8,"scheduleId":2}""")
        val page = buyTrial(199.0)
        pickTimeAndCoupon(page)
        page.findViewById<Button>(R.id.bt_buy_trial_course_pay).performClick()

        val order = server.body("/app/v1/lazyCourseOrder/insertPrivateCourseOrder")!!
        // The order carries the picked start time with seconds added, the coupon number C9, coach
        // id 41 and the coachTypeData list from the time result.
        assertTrue(order, order.contains("\"privCourseStartTime\":\"2026-12-17 9:00:00\"") && order.contains("\"couid\":\"C9\"")
                && order.contains("\"cid\":41") && order.contains("\"buyCoachTime\":[1,2,3,4]"))
        val pay = started(page)
        assertEquals(ToPayActivity::class.java.name, pay.component!!.className)
        assertEquals("P100", pay.getStringExtra("orderNum"))
        // 199 less the 50 coupon leaves 149 to pay.
        assertEquals(149.0, pay.getDoubleExtra("price", 0.0), 0.001)
    }

    @Test
    fun aCouponCoveringThePriceSkipsPayment() {
        mobile("13800138000")
        server.ok("/lryj/v1/lazyCourse/courseScheduleDateTime", """{"dateDay":[{"week":"四","type":1,"day":"2026-12-17"}]}""")
        server.ok("/app/v1/lazyMoneyCoupon/queryMoneyCouponByParameter", """{"packageCoupon":[],"normalCoupon":[{"couponNum":"C9","couponType":"MONEY","money":50.0}]}""")
        server.ok("/app/v1/lazyCourseOrder/insertPrivateCourseOrder", """{"orderNum":"P100","orderId":8,"scheduleId":2}""")
        // A price of 40 is below the 50 coupon, so placing the order leads straight to a
        // successful result page instead of the pay page.
        val page = buyTrial(40.0)
        pickTimeAndCoupon(page)
        page.findViewById<Button>(R.id.bt_buy_trial_course_pay).performClick()
        val next = started(page)
        assertEquals(PayResultActivity::class.java.name, next.component!!.className)
        assertTrue(next.getBooleanExtra("result", false))
    }

    @Test
    fun noOrderIsPlacedWithoutATime() {
        mobile("13800138000")
        val page = buyTrial(199.0)
        // With no time picked, the click only shows a toast and no order request is made.
        page.findViewById<Button>(R.id.bt_buy_trial_course_pay).performClick()
        assertEquals("请选择预约时间", ShadowToast.getTextOfLatestToast())
        assertTrue("/app/v1/lazyCourseOrder/insertPrivateCourseOrder" !in server.paths())
    }

    @Test
    fun anUnboundMobileIsSentToBindItFirst() {
        // An empty mobile makes the page show the bind-mobile dialog, and its action button leads
        // to the bind page.
        mobile("")
        val page = buyTrial(199.0)
        // until returns the dialog view once the fragment is added; its result is not checked,
        // because the next line's !! fails if the view is still missing.
        until { dialog(page, "bindMobileDialog") }
        dialog(page, "bindMobileDialog")!!.findViewById<Button>(R.id.bt_popup_action_error).performClick()
        assertEquals(BindMobileActivity::class.java.name, shadowOf(page).nextStartedActivity.component!!.className)
    }

    @Test
    fun aPriceWithOneDecimalDigitShowsItsTensInTheTotal() {
        mobile("13800138000")
        val trial = buyTrial(12.5)
        // A price of 12.5 is shown with two decimals, as 12.50, on both the trial and group pages.
        assertEquals("总计：¥12.50", trial.findViewById<TextView>(R.id.tv_buy_trial_class_price).text.toString())

        val course = Gson().fromJson("""{"classId":55,"cid":41,"title":"Spin","courseTypeId":6,"classPrice":12.5,
            "courseStartTime":"2026-12-17 18:00:00","courseEndTime":"2026-12-17 19:00:00"}""", CourseListAllBean::class.java)
        val intent = Intent(app, BuyPublicCourseActivity::class.java).putExtra("publicCourse", course)
        val group = Robolectric.buildActivity(BuyPublicCourseActivity::class.java, intent).setup().get()
        assertEquals("总计：¥12.50", group.findViewById<TextView>(R.id.tv_buy_trial_class_price).text.toString())
    }

    @Test
    fun aGroupClassOrderGoesToPayment() {
        mobile("13800138000")
        server.ok("/app/v1/lazyCourseOrder/insertGroupCalisthenicsCourseOrder", """{"orderNum":"G7","orderId":9,"scheduleId":4}""")
        val course = Gson().fromJson("""{"classId":55,"cid":41,"title":"Spin","courseTypeId":6,"classPrice":30.0,
            "courseStartTime":"2026-12-17 18:00:00","courseEndTime":"2026-12-17 19:00:00"}""", CourseListAllBean::class.java)
        val intent = Intent(app, BuyPublicCourseActivity::class.java).putExtra("publicCourse", course)
        val page = Robolectric.buildActivity(BuyPublicCourseActivity::class.java, intent).setup().get()
        // Waits for the coupon query the group page makes when it starts; no answer is registered
        // for that path, so the rule refuses it.
        server.body("/app/v1/lazyMoneyCoupon/queryMoneyCouponByParameter")!!
        // Then waits until the latest dialog is no longer showing before pressing pay.
        until { true.takeIf { !org.robolectric.shadows.ShadowDialog.getLatestDialog().isShowing } }
        page.findViewById<Button>(R.id.bt_buy_trial_course_pay).performClick()

        val order = server.body("/app/v1/lazyCourseOrder/insertGroupCalisthenicsCourseOrder")!!
        // The order sends the classId 55 as id, the class price 30.0 and the stored uid 7.
        assertTrue(order, order.contains("\"id\":55") && order.contains("\"classPrice\":30.0") && order.contains("\"uid\":7"))
        val pay = started(page)
        assertEquals(ToPayActivity::class.java.name, pay.component!!.className)
        // The pay page receives the order number from the order answer.
        assertEquals("G7", pay.getStringExtra("orderNum"))
    }
}
