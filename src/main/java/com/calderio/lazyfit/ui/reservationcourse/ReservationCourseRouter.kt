/*
 * Turns navigation requests from the reservation-course screen into Activity launches made from
 * mView. Each routing method builds an Intent for one target Activity, packs its arguments under
 * fixed string keys and starts that Activity. Only the reservation-time route asks for a result.
 * The receiving Activities read these same keys, and a mismatched key just yields a default value,
 * so renaming one here fails quietly. routingLogin also clears the stored user entry and finishes
 * other activities.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.CourseListAllBean
import com.calderio.data.dto.CourseOrderListBean
import com.calderio.data.dto.DateDayReservation
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.buypubliccourse.BuyPublicCourseActivity
import com.calderio.lazyfit.ui.buytrialcourse.BuyTrialCourseActivity
import com.calderio.lazyfit.ui.coursedetails.CourseDetailsActivity
import com.calderio.lazyfit.ui.getcoach.GetCoachActivity
import com.calderio.lazyfit.ui.lazycoin.LazyCoinActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.me.MeActivity
import com.calderio.lazyfit.ui.reservationhistory.ReservationHistoryActivity
import com.calderio.lazyfit.ui.reservationrules.ReservationRulesActivity
import com.calderio.lazyfit.ui.reservationtime.ReservationTimeActivity
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

class ReservationCourseRouter(val mView: Activity) : ReservationCourseContracts.Router {
    /**
     * The chosen private course, the full schedule date list and datePos are passed as-is; datePos
     * is not range-checked against dateDayList here.
     */
    override fun routingChangeReservationTime(privateCourse: CourseOrderListBean, dateDayList: ArrayList<DateDayReservation>, datePos: Int) {
        val intent = Intent(mView, ReservationTimeActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("privateCourse", privateCourse)
        bundle.putParcelableArrayList("scheduleDateList", dateDayList)
        bundle.putInt("datePos", datePos)
        // actionType is always 7 on this route, whatever the arguments.
        bundle.putInt("actionType", 7)
        intent.putExtras(bundle)
        // The call goes through the Activity, so the REQUEST_RESER_PRIVATE_COURSE result arrives
        // in mView's onActivityResult. That Activity has to hand it on if the fragment is to see
        // it.
        mView.startActivityForResult(intent, ReservationCourseFragment.REQUEST_RESER_PRIVATE_COURSE)
    }

    override fun unregister() {

    }

    /**
     * Both course objects are put into the Bundle as given, so a null one is stored as null rather
     * than left out. type, date and courseId travel alongside them.
     */
    override fun routingCourseDetails(type: Int, date: String, courseId: Int, privateCourse: CourseOrderListBean?, publicCourse: CourseListAllBean?) {
        val intent = Intent(mView, CourseDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("type", type)
        bundle.putString("date", date)
        bundle.putInt("courseId", courseId)
        bundle.putParcelable("privateCourse", privateCourse)
        bundle.putParcelable("publicCourse", publicCourse)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingBuyCard(publicCourse: CourseListAllBean) {
    }

    override fun routingBuyPublicCourse(publicCourse: CourseListAllBean) {
        val intent = Intent(mView, BuyPublicCourseActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("publicCourse", publicCourse)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    /**
     * Opens the trial-course purchase screen with the course id, title, studio name, given coach
     * and date, and logs once on each call.
     */
    override fun routingBuyPrivateCourse(courseId: Int, courseTitle: String, studioName: String, randomCoach: CoachBean, date: String) {
        val intent = Intent(mView, BuyTrialCourseActivity::class.java)
        val bundle = Bundle()
        LogUtils.e("购买私教课------")
        bundle.putInt("courseId", courseId)
        bundle.putString("courseTitle", courseTitle)
        bundle.putString("studioName", studioName)
        bundle.putParcelable("randomCoach", randomCoach)
        bundle.putString("date", date)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingGetCoach() {
        val intent = Intent(mView, GetCoachActivity::class.java)
        val bundle = Bundle()
        // studioName is a fixed string on this route, not taken from any argument.
        bundle.putString("studioName", "三迪希尔顿")
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    /**
     * The login screen is started first, then the stored "user" entry is deleted from Hawk and
     * finishAllActivity runs. ActivityManager.instance must be non-null, or the !! throws.
     */
    override fun routingLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }

    override fun routingReservationHistory() {
        val intent = Intent(mView, ReservationHistoryActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingMe() {
        val intent = Intent(mView, MeActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingReservationRules() {
        val intent = Intent(mView, ReservationRulesActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingLazyCoin() {
        val intent = Intent(mView, LazyCoinActivity::class.java)
        // removeLimit is set to true only on this route.
        intent.putExtra("removeLimit", true)
        mView.startActivity(intent)
    }

}
