/*
 * Routes out of the trial-time reservation screen in one of two ways. One way returns the chosen
 * date, time range and coach-type list to the calling activity as an OK result and closes this
 * screen. The other opens the reservation rules screen on top of it.
 */
package com.calderio.lazyfit.ui.reservationtrialtime

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.lazyfit.ui.reservationrules.ReservationRulesActivity

class ReservationTrialTimeRouter(val mView: Activity) : ReservationTrialTimeContracts.Router {

    override fun routingBuyTrialCourse(date: String, startTime: String, endTime: String, coachTypeData: ArrayList<Int>) {
        val intent = Intent()
        val bundle = Bundle()
        bundle.putString("date", date)
        bundle.putString("startTime", startTime)
        bundle.putString("endTime", endTime)
        bundle.putIntegerArrayList("coachTypeData", coachTypeData)
        intent.putExtras(bundle)
        // The caller reads these values back from the result extras under the keys date,
        // startTime, endTime and coachTypeData.
        mView.setResult(Activity.RESULT_OK, intent)
        mView.finish()
    }

    override fun routingReservationRules() {
        val intent = Intent(mView, ReservationRulesActivity::class.java)
        mView.startActivity(intent)
    }
}
