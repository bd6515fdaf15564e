/*
 * Turns coach-detail actions into screen changes on the given activity. One route goes to phone
 * login and drops the stored user. The other opens trial-class selection with the courses, the
 * coach and the studio name packed into a Bundle.
 */
package com.calderio.lazyfit.ui.coachdetails

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.TrialCourse
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.selecttrialclass.SelectTrialClassActivity
import com.orhanobut.hawk.Hawk

class CoachDetailsRouter constructor(val mView:Activity): CoachDetailsContracts.Router {

    override fun routingLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        // Removes the stored user under "user", then calls finishAllActivity on the shared
        // ActivityManager.
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }

    override fun routingSelectTrialCourse(
        trialCourseList: ArrayList<TrialCourse>,
        randomCoach: CoachBean, studioName: String
    ) {

        val intent = Intent(mView, SelectTrialClassActivity::class.java)
        val bundle = Bundle()
        // SelectTrialClassActivity must read these values back by the same key strings.
        bundle.putParcelableArrayList("trialCourseList", trialCourseList)
        bundle.putString("studioName", studioName)
        bundle.putParcelable("randomCoach", randomCoach)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }
}
