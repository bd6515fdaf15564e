/*
 * Carries out course-details navigation by starting activities, or finishing the current one, from
 * the held Activity. Data travels as intent extras under string keys. The receiving screens must
 * read those keys with exactly the same names.
 */
package com.calderio.lazyfit.ui.coursedetails

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.CourseListAllBean
import com.calderio.lazyfit.ui.buypubliccourse.BuyPublicCourseActivity
import com.calderio.lazyfit.ui.buytrialcourse.BuyTrialCourseActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.me.MeActivity
import com.calderio.lazyfit.ui.reservationrules.ReservationRulesActivity

class CourseDetailsRouter(val mView: Activity) : CourseDetailsContracts.Router {

    /**
     * Holds no listeners or subscriptions, so there is nothing to release.
     */
    override fun unregister() {
    }

    /**
     * Finishing returns to whichever screen is below this one on the back stack.
     */
    override fun routingReservationCourse() {
        mView.finish()
    }

    override fun routingBuyPublicCourse() {
        // Opens MainActivity with currentPage set to 2 instead of opening a dedicated purchase
        // screen.
        val intent = Intent(mView as Context, MainActivity::class.java)
        intent.putExtra("currentPage", 2)
        mView.startActivity(intent)
    }

    /**
     * These five keys must match what BuyTrialCourseActivity reads. Putting randomCoach with
     * putParcelable requires CoachBean to be Parcelable.
     */
    override fun routingBuyPrivateCourse(courseId: Int, courseTitle: String, studioName: String, randomCoach: CoachBean, date: String) {
        val intent = Intent(mView as Context, BuyTrialCourseActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("courseId", courseId)
        bundle.putString("courseTitle", courseTitle)
        bundle.putString("studioName", studioName)
        bundle.putParcelable("randomCoach", randomCoach)
        bundle.putString("date", date)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingMe() {
        val intent = Intent(mView as Context, MeActivity::class.java)
        mView.startActivity(intent)
    }

    /**
     * Passes the whole course as a Parcelable under publicCourse, so CourseListAllBean must
     * implement Parcelable.
     */
    override fun routingBuyPublicCourse(publicCourse: CourseListAllBean) {
        val intent = Intent(mView as Context, BuyPublicCourseActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("publicCourse", publicCourse)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingReservationRules() {
        val intent = Intent(mView as Context, ReservationRulesActivity::class.java)
        mView.startActivity(intent)
    }

}
