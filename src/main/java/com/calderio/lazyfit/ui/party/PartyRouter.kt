/*
 * Turns party-screen navigation requests into activity launches from the held Activity. Recharge
 * and week plan both pass the order number and price as extras, and the course route opens the
 * main screen with a currentPage extra of 2. The login route also clears the stored user and
 * closes every tracked activity.
 */
package com.calderio.lazyfit.ui.party

import android.app.Activity
import android.content.Intent

import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.recharge.RechargeActivity
import com.calderio.lazyfit.ui.reservationrules.ReservationRulesActivity
import com.calderio.lazyfit.ui.weekplan.WeekPlanActivity
import com.orhanobut.hawk.Hawk

class PartyRouter(val mView: Activity) : PartyContracts.Router {
    override fun routingRecharge(orderNum: String, orderPrice: Double) {

        val intent = Intent(mView, RechargeActivity::class.java)
        intent.putExtra("orderNum",orderNum)
        intent.putExtra("orderPrice",orderPrice)
        mView.startActivity(intent)
    }

    override fun routingWeekPlan(orderNum: String, orderPrice: Double) {
        val intent = Intent(mView, WeekPlanActivity::class.java)
        intent.putExtra("orderNum",orderNum)
        intent.putExtra("orderPrice",orderPrice)
        mView.startActivity(intent)
    }

    override fun routingReservationRules() {
        val intent = Intent(mView, ReservationRulesActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingReservationCourse() {
        val intent = Intent(mView, MainActivity::class.java)
        intent.putExtra("currentPage",2)
        mView.startActivity(intent)
    }

    /**
     * The login screen is started first, then the cached "user" entry is deleted, then
     * ActivityManager finishes all activities; the force-unwrap throws if its instance is null.
     */
    override fun routingLogin(){
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()

    }

    override fun unregister() {
        TODO("not implemented")
    }

}
