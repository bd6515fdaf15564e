/*
 * Performs the navigation for the recharge flow on behalf of the Activity it wraps. It can close
 * that Activity, open the pay-result screen with the outcome, or go back to phone login. Every
 * route uses mView as its Intent context, so the router is only usable while that Activity is
 * alive.
 */
package com.calderio.lazyfit.ui.recharge

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.payresult.PayResultActivity
import com.orhanobut.hawk.Hawk

class RechargeRouter(val mView: Activity) : RechargeContracts.Router {
    override fun unregister() {
        TODO("not implemented")
    }

    override fun back() {
        mView.finish()
    }

    /**
     * The price is stored as a string, so a null price becomes a null string extra.
     * activityClazzName gives the result screen MainActivity's fully qualified class name.
     */
    override fun routingPayResult(result: Boolean, price: Double?) {
        val intent = Intent(mView,PayResultActivity::class.java)
        var bundle=Bundle()
        bundle.putBoolean("result",result)
        bundle.putString("price",price?.toString())
        bundle.putString("activityClazzName",MainActivity::class.java.name)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    /**
     * Login is started first. Then the cached user is deleted and every activity the manager
     * tracks is finished. This throws if ActivityManager.instance is null.
     */
    override fun routingLogin() {
        var intent=Intent(mView,PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }
}
