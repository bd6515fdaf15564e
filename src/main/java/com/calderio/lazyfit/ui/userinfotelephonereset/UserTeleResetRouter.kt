/*
 * Carries the phone-reset flow back to the profile by starting UserInfoActivity from the activity
 * passed in.
 */
package com.calderio.lazyfit.ui.userinfotelephonereset

import android.app.Activity
import android.content.Intent
import com.calderio.lazyfit.ui.userinfo.UserInfoActivity

class UserTeleResetRouter(val mView: Activity) : UserTeleResetContracts.Router {

    override fun routingUserInfo() {
        val intent = Intent(mView, UserInfoActivity::class.java)
        mView.startActivity(intent)
    }

    override fun unregister() {
        TODO("not implemented")
    }
}
