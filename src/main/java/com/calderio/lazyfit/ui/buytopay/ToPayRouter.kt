/*
 * Turns pay-screen navigation requests into actions on the hosting Activity. It can finish that
 * Activity, send the user to phone login after clearing the stored user, or open PayResultActivity
 * with the payment outcome in a Bundle.
 */
package com.calderio.lazyfit.ui.buytopay

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.payresult.PayResultActivity
import com.orhanobut.hawk.Hawk

class ToPayRouter(val mView: Activity) : ToPayContracts.Router {
    override fun unregister() {
        TODO("not implemented")
    }

    override fun back() {
        mView.finish()
    }

    /**
     * Starts the login screen first, then removes the Hawk user entry, and then asks
     * ActivityManager to finish all activities it tracks.
     */
    override fun routingLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        Hawk.delete("user")
        val activityManager = ActivityManager.instance
        // This throws if ActivityManager.instance is null.
        activityManager!!.finishAllActivity()
    }

    override fun routingPayResult(result: Boolean, price: Double?, orderNum: String?) {
        val intent = Intent(mView, PayResultActivity::class.java)
        val bundle = Bundle()
        bundle.putBoolean("result", result)
        // A null price is stored as a null string. Otherwise Double.toString is used, so 10.0
        // becomes "10.0" and 12.5 becomes "12.5".
        bundle.putString("price", price?.toString())
        // MainActivity's fully qualified class name is passed as a plain string under
        // activityClazzName.
        bundle.putString("activityClazzName", MainActivity::class.java.name)
        bundle.putString("orderNum", orderNum)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

}
