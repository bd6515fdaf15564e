/*
 * Performs the week-plan screen's navigation from the hosting activity. back finishes the
 * activity, and routingLogin sends the user to phone login after clearing the stored user and open
 * activities. routingPayResult opens the pay result screen with the outcome in a bundle.
 */
package com.calderio.lazyfit.ui.weekplan

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.payresult.PayResultActivity
import com.orhanobut.hawk.Hawk

class WeekPlanRouter(val mView: Activity) : WeekPlanContracts.Router {

    override fun unregister() {
        TODO("not implemented")
    }

    override fun back() {
        mView.finish()
    }

    override fun routingLogin() {
        val i = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(i)
        // The login intent is sent before the stored user is deleted and the tracked activities
        // are finished.
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }

    override fun routingPayResult(result: Boolean, price: Double?) {
        val intent = Intent(mView, PayResultActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("result", result)
        // A null price is stored as a null string; 45.0 is stored as "45.0".
        bundle.putString("price", price?.toString())
        // Passes MainActivity's class name under activityClazzName for the result screen to read.
        bundle.putString("activityClazzName", MainActivity::class.java.name)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }
}
