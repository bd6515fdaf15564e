/*
 * Turns the presenter's navigation requests into activity starts from the activity passed in.
 */
package com.calderio.lazyfit.ui.login

import android.app.Activity
import android.content.Intent
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.initusername.InitUserNameActivity
import com.calderio.lazyfit.ui.launcher.LauncherActivity
import com.calderio.lazyfit.ui.main.MainActivity

class PhoneLoginRouter : PhoneLoginContracts.Router {
    val mView: Activity

    constructor(mView: Activity) {
        this.mView = mView
    }

    /**
     * Starts the launcher without finishing the current activity.
     */
    override fun back() {
        val intent_back = Intent(mView, LauncherActivity::class.java)
        mView.startActivity(intent_back)
    }


    override fun unregister() {

    }

    override fun routingMain() {
        val intent_back = Intent(mView, MainActivity::class.java)
        mView.startActivity(intent_back)
        // The safe call skips this step when no ActivityManager instance exists; finishing the
        // login activity afterwards keeps Back from returning to login.
        ActivityManager.instance?.finishLaunchActivity()
        mView.finish()
    }

    override fun routingSigninName() {
        val intent = Intent(mView, InitUserNameActivity::class.java)
        mView.startActivity(intent)
        // Only the login activity is finished here, not the launch activity.
        mView.finish()
    }

}
