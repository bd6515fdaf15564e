/*
 * Turns each launcher navigation request into an Activity start from the Activity it holds. Only
 * routingMain also finishes the launcher, so pressing back from phone login or name setup returns
 * to it. The third-party routingInitUserName adds the isFromThird flag plus nickname and avatar
 * extras; the plain variant sends none. unregister does nothing.
 */
package com.calderio.lazyfit.ui.launcher

import android.app.Activity
import android.content.Intent

import com.calderio.lazyfit.common.BaseRouterImpl
import com.calderio.lazyfit.ui.initusername.InitUserNameActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.main.MainActivity

class LauncherRouter(var mView: Activity) : BaseRouterImpl, LauncherContracts.Router{

    override fun unregister() {

    }

    override fun routingPhoneLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingMain() {
        val intent = Intent(mView, MainActivity::class.java)
        mView.startActivity(intent)
        // Finishing removes the launcher from the back stack, so back from main does not return to
        // the login buttons.
        mView.finish()
    }

    override fun routingInitUserName(nickname: String, headimgurl: String) {
        val intent = Intent(mView, InitUserNameActivity::class.java)
        // These literal extra keys must match the names InitUserNameActivity uses to read them.
        intent.putExtra("isFromThird",true)
        intent.putExtra("NICKNAME",nickname)
        intent.putExtra("HEADIMG",headimgurl)
        mView.startActivity(intent)
    }
    override fun routingInitUserName() {
        val intent = Intent(mView, InitUserNameActivity::class.java)
        mView.startActivity(intent)
    }
}
