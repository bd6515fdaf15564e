/*
 * Turns the presenter's navigation requests into activity launches from the hosting Activity:
 * opening the coupon rules screen, or sending the user to phone login.
 */
package com.calderio.lazyfit.ui.mycoupon

import android.app.Activity
import android.content.Intent

import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.couponrules.CouponRulesActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.orhanobut.hawk.Hawk

class MyCouponRouter (val mView:Activity): MyCouponContracts.Router {
    override fun routingCouponRules() {
        val intent = Intent(mView,CouponRulesActivity::class.java)
        mView.startActivity(intent)
    }

    override fun unregister() {
        TODO("not implemented")
    }

    override fun routingLogin() {
        val intent = Intent(mView,PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        // Removing the "user" key means later Hawk reads of the stored user, such as in the
        // presenter's start, find no entry.
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }

}
