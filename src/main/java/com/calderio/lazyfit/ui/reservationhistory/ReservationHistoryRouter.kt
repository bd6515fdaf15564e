/*
 * Moves the reservation-history screen to other screens: each routing call builds an explicit
 * Intent from mView to its target and starts it, and routingLogin also clears stored state.
 */
package com.calderio.lazyfit.ui.reservationhistory

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.data.dto.CourseHistoryBean
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.me.MeActivity
import com.calderio.lazyfit.ui.paypasswordsetting.PayPwdOldActivity
import com.calderio.lazyfit.ui.reservationevaluation.ReservationEvaluationActivity
import com.orhanobut.hawk.Hawk

class ReservationHistoryRouter(val mView: Activity) : ReservationHistoryContracts.Router {
    override fun routingMe() {
        var intent = Intent(mView, MeActivity::class.java)
        mView.startActivity(intent)
    }

    /**
     * The history entry goes as a Parcelable extra under the key "courseHistory", so the
     * evaluation screen has to read that same key.
     */
    override fun routingReservationEvaluation(courseHistory: CourseHistoryBean) {
        var intent = Intent(mView, ReservationEvaluationActivity::class.java)
        var bundle = Bundle().apply {
            putParcelable("courseHistory", courseHistory)
        }
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingSetPayPassWord() {
        var intent = Intent(mView, PayPwdOldActivity::class.java)
        mView.startActivity(intent)
    }

    /**
     * Login is started before the Hawk "user" entry is deleted and every activity tracked by
     * ActivityManager is finished; a null ActivityManager.instance makes the !! throw.
     */
    override fun routingLogin() {
        var intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }

    override fun unregister() {

    }

}
