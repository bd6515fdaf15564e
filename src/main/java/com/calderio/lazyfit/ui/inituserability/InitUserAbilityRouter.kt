/*
 * Opens the screens that follow ability selection, using the given activity to start them.
 */
package com.calderio.lazyfit.ui.inituserability

import android.app.Activity
import android.content.Intent
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.initusermore.InitMoreActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.orhanobut.hawk.Hawk

class InitUserAbilityRouter(val mView:Activity) :InitUserAbilityContracts.Router{

    override fun unregister() {
    }

    override fun routingInitUserMore() {
        val intent = Intent(mView, InitMoreActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        // After the login screen is started, the stored user is removed and ActivityManager is
        // asked to finish all activities.
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()

    }

}
