/*
 * Starts other screens from the host Activity: either the mobile-binding screen or the phone login
 * screen. Going to login also deletes the cached "user" entry and finishes every activity that
 * ActivityManager tracks.
 */
package com.calderio.lazyfit.ui.accountbind

import android.app.Activity
import android.content.Intent
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.bindmobile.BindMobileActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.orhanobut.hawk.Hawk

class AccountBindRouter(val mView: Activity) : AccountBindContracts.Router {


    /**
     * Holds nothing that needs releasing.
     */
    override fun unregister() {
    }

    override fun routingBindMobile() {
        val intent = Intent(mView, BindMobileActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }

}
