/*
 * Routes from the discover screen to phone login: it opens the login screen, deletes the stored
 * "user" entry from Hawk, then asks ActivityManager to finish its activities.
 */
package com.calderio.lazyfit.ui.discover

import android.app.Activity
import android.content.Intent
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.orhanobut.hawk.Hawk

/**
 * Description : 路由
 */
class DiscoverRouter(val mView : Activity) : DiscoverContracts.Router {

    /**
     * 跳至登录
     */
    override fun routingLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        Hawk.delete("user")
        // The singleton must already exist, because the !! throws if instance is null.
        ActivityManager.instance!!.finishAllActivity()
    }

    override fun unregister() {
        TODO("not implemented")
    }
}
