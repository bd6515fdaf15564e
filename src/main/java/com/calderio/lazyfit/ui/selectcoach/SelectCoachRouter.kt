/*
 * Routes away from the coach selection screen in one of two ways. It can return the chosen coach
 * to the caller as an activity result under the key "resultCoach". It can also open phone login,
 * clear the stored user and finish the tracked activities.
 */
package com.calderio.lazyfit.ui.selectcoach

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.data.dto.CoachBean
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.orhanobut.hawk.Hawk

class SelectCoachRouter(val mView: Activity) : SelectCoachContracts.Router {

    override fun routingBuyCourseResult(coach: CoachBean) {
        val resultIntent = Intent()
        val bundle = Bundle()
        bundle.putParcelable("resultCoach", coach)
        resultIntent.putExtras(bundle)
        // The caller sees RESULT_OK, and the coach is in the intent extras as a Parcelable.
        mView.setResult(Activity.RESULT_OK, resultIntent)
        mView.finish()
    }

    override fun routingLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        // The login screen is started before the stored "user" is deleted and every activity
        // tracked by ActivityManager.instance is finished.
        mView.startActivity(intent)
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }

    override fun unregister() {

    }
}
