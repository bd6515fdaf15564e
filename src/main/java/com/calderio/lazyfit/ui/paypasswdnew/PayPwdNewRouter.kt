/*
 * Opens the settings or reservation history screen from the held Activity. Neither route passes
 * extras or finishes the current activity, and unregister has nothing to release.
 */
package com.calderio.lazyfit.ui.paypasswdnew

import android.app.Activity
import android.content.Intent

import com.calderio.lazyfit.ui.reservationhistory.ReservationHistoryActivity
import com.calderio.lazyfit.ui.setting.SettingActivity

class PayPwdNewRouter(val mView: Activity): PayPwdNewContracts.Router {
    override fun routingSetting() {

        val intent = Intent(mView, SettingActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingReservationHistory() {

        val intent = Intent(mView, ReservationHistoryActivity::class.java)
        mView.startActivity(intent)
    }

    override fun unregister() {
    }

}
