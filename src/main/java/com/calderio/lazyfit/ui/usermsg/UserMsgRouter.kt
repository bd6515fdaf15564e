/*
 * Starts screens for the message presenter from the Activity it wraps. routingLogin opens phone
 * login, deletes the stored "user" from Hawk and finishes the activities held by ActivityManager.
 * routingReservationRules only starts the rules screen.
 */
package com.calderio.lazyfit.ui.usermsg

import android.app.Activity
import android.content.Intent
import com.calderio.data.dto.UserMsgOrderBean
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.reservationrules.ReservationRulesActivity
import com.orhanobut.hawk.Hawk

class UserMsgRouter(val mView: Activity) :UserMsgContracts.Router{
    override fun unregister() {

    }

    override fun routingLogin() {
        //退出登录
        val intent=Intent(mView,PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        // Deleted after login is started, so a later Hawk.get("user") finds no user.
        Hawk.delete("user")
        // The !! throws if ActivityManager has no instance.
        ActivityManager.instance!!.finishAllActivity()
    }

    override fun routingReservationRules() {
        val intent=Intent(mView,ReservationRulesActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingOrderDetails(orderBean: UserMsgOrderBean, createTime: String, buttonType: Boolean) {
    }

    override fun routingPayOrder(orderBean: UserMsgOrderBean) {
    }
}
