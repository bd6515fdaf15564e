/*
 * Starts the screens that follow trial-course selection from the given Activity. The purchase
 * screen gets the course id, title, studio name, coach and date in a Bundle; mobile binding and
 * login take no extras.
 */
package com.calderio.lazyfit.ui.selecttrialclass

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.data.dto.CoachBean
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.bindmobile.BindMobileActivity
import com.calderio.lazyfit.ui.buytrialcourse.BuyTrialCourseActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.orhanobut.hawk.Hawk

class SelectTrialClassRouter(val mView: Activity):SelectTrialClassContracts.Router {
    override fun routingBuyClass(courseId: Int, courseTitle: String, studioName: String, randomCoach: CoachBean) {
        val intent = Intent(mView, BuyTrialCourseActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("courseId", courseId)
        bundle.putString("courseTitle", courseTitle)
        bundle.putString("studioName", studioName)
        bundle.putParcelable("randomCoach", randomCoach)
        // The date is always an empty string from this flow.
        bundle.putString("date","")
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingBindMobile() {
        val intent = Intent(mView, BindMobileActivity::class.java)
        mView.startActivity(intent)
    }

    override fun routingLogin() {
        mView.startActivity(Intent(mView, PhoneLoginActivity::class.java))
        // The login screen is started before the stored user is deleted and ActivityManager's
        // finishAllActivity runs.
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }

}
