/*
 * Starts the next screen from the given activity and then finishes every activity tracked by
 * ActivityManager. Going to login also deletes the stored "user" entry.
 */
package com.calderio.lazyfit.ui.initusermore

import android.app.Activity
import android.content.Intent

import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.orhanobut.hawk.Hawk

class InitMoreRouter(val mView: Activity) : InitMoreContracts.Router {

    override fun routingLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)

        // The new screen is started before the stored user is removed and the tracked activities
        // are finished.
        Hawk.delete("user") //清除本地化存储
        ActivityManager.instance!!.finishAllActivity()
    }

    override fun routingMain() {
        val intent = Intent(mView, MainActivity::class.java)
        mView.startActivity(intent)
        ActivityManager.instance?.finishAllActivity()
    }

    override fun unregister() {
    }
}
