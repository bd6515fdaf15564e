/*
 * Opens either the reservation-rules screen or the course-details screen from the wrapped
 * activity. The details screen gets the chosen course order as a parcelable under "privateCourse"
 * and an int under "type". Nothing is registered, so unregister has nothing to release.
 */
package com.calderio.lazyfit.ui.reservationtime

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.data.dto.CourseOrderListBean
import com.calderio.lazyfit.ui.coursedetails.CourseDetailsActivity
import com.calderio.lazyfit.ui.reservationrules.ReservationRulesActivity

class ReservationTimeRouter(val mView: Activity) : ReservationTimeContracts.Router {

    override fun routingReservationRules() {
        val intent = Intent(mView, ReservationRulesActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingCourseDetails(type: Int, privateCourse: CourseOrderListBean) {
        val intent = Intent(mView, CourseDetailsActivity::class.java)
        // Both extras share one Bundle attached to the intent before launch, so the details screen
        // reads them from its intent extras.
        val bundle = Bundle()
        bundle.putParcelable("privateCourse", privateCourse)
        bundle.putInt("type", 2)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun unregister() {

    }
}
