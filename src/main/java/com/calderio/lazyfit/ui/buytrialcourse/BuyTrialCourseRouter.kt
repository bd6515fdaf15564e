/*
 * Turns each navigation request from the trial-course purchase screen into an Intent started on
 * the hosting Activity held in mView. Most routes pack their arguments into a Bundle under string
 * keys, and each target screen must read them back with the same names and types. The coach,
 * coupon and reservation-time pickers are opened with startActivityForResult and request codes
 * from BuyTrialCourseActivity, so their picks come back to that Activity's onActivityResult. The
 * other routes are plain starts. The login route also removes the stored user and asks
 * ActivityManager to finish all activities.
 */
package com.calderio.lazyfit.ui.buytrialcourse

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.DateDayReservation
import com.calderio.data.dto.MoneyCoupon
import com.calderio.data.dto.OrderNumberResult
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.bindmobile.BindMobileActivity
import com.calderio.lazyfit.ui.buytopay.ToPayActivity
import com.calderio.lazyfit.ui.coachdetails.CoachDetailsActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.payresult.PayResultActivity
import com.calderio.lazyfit.ui.reservationtrialtime.ReservationTrialTimeActivity
import com.calderio.lazyfit.ui.selectcoach.SelectCoachActivity
import com.calderio.lazyfit.ui.selectcoupon.SelectCouponActivity
import com.orhanobut.hawk.Hawk

class BuyTrialCourseRouter(val mView: Activity) : BuyTrialCourseContracts.Router {

    /**
     * Holds no listeners or subscriptions, so there is nothing to release.
     */
    override fun unregister() {}


    override fun routingLogin() {
        mView.startActivity(Intent(mView, PhoneLoginActivity::class.java))
        // The login screen is started first, and only then is the stored "user" entry deleted from
        // Hawk and the activity stack cleared, so the user lands on login with no saved user.
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }

    override fun routingToPay(orderNumResult: OrderNumberResult, price: Double, couponTicketNum: String?, classId: Long) {
        val intent = Intent(mView, ToPayActivity::class.java)

        val bundle = Bundle()
        bundle.putInt("type", 1)
        bundle.putLong("classId", classId)

        // couponTicketNum is nullable, and when no coupon applies the Bundle simply holds null
        // under this key.
        bundle.putString("couponTicketNum", couponTicketNum)
        bundle.putString("orderNum", orderNumResult.orderNum)
        bundle.putLong("orderId", orderNumResult.orderId)
        // The order number, order id and schedule id all come from the same server order result,
        // so ToPayActivity receives the order that already exists.
        bundle.putInt("scheduleId", orderNumResult.scheduleId)
        bundle.putDouble("price", price)

        intent.putExtras((bundle))

        mView.startActivity(intent)
    }


    override fun routingBindMobile() {
        val intent = Intent(mView, BindMobileActivity::class.java)

        mView.startActivity(intent)
    }

    override fun routingCoachDetail(coach: CoachBean, studioName: String, isFrom: Int) {
        val intent = Intent(mView, CoachDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("coach", coach)
        bundle.putString("studioName", studioName)
        bundle.putInt("isFrom", isFrom)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingSelectCoach(courseId:Int) {
        val intent = Intent(mView, SelectCoachActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("courseId",courseId)
        intent.putExtras(bundle)
        mView.startActivityForResult(intent, BuyTrialCourseActivity.REQUEST_COACH)
    }

    override fun routingSelectCoupon(usableMoneyCouponList: ArrayList<MoneyCoupon>) {
        val intent = Intent(mView, SelectCouponActivity::class.java)

        val bundle = Bundle()
        // The coupons must be an ArrayList of Parcelable items for putParcelableArrayList, and the
        // whole list is marshalled into the Intent.
        bundle.putParcelableArrayList("usableMoneyCouponList", usableMoneyCouponList)

        intent.putExtras(bundle)

        mView.startActivityForResult(intent, BuyTrialCourseActivity.REQUEST_COUPON)
    }

    override fun routingSelectReserveTime(coach: CoachBean, courseId: Int, courseTitle: String, dateDayList: ArrayList<DateDayReservation>, date: String,studioName:String) {
        val intent = Intent(mView, ReservationTrialTimeActivity::class.java)

        val bundle = Bundle()

        bundle.putInt("courseId", courseId)
        bundle.putString("courseTitle", courseTitle)
        bundle.putParcelable("coach", coach)
        bundle.putString("date", date)
        bundle.putParcelableArrayList("scheduleDateList", dateDayList)
        bundle.putString("studioName", studioName)

        intent.putExtras(bundle)

        mView.startActivityForResult(intent, BuyTrialCourseActivity.REQUEST_RESERVATION_TIME)
    }

    override fun routingToReservationCourse() {
        val intent = Intent(mView, MainActivity::class.java)
        // This extra goes straight onto the Intent rather than through a Bundle.
        intent.putExtra("currentPage",2)

        mView.startActivity(intent)
    }

    override fun routingPayResult(result: Boolean, price: Double?) {
        val intent = Intent(mView, PayResultActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("result", result)
        // A null price stays null instead of becoming the text "null", while 99.0 is passed as
        // "99.0".
        bundle.putString("price", price?.toString())
        // MainActivity's fully qualified class name is passed as plain text for PayResultActivity
        // to use.
        bundle.putString("activityClazzName", MainActivity::class.java.name)

        intent.putExtras(bundle)

        mView.startActivity(intent)
    }
}
