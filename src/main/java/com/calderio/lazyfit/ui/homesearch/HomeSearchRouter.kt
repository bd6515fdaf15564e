/*
 * Turns presenter requests into activity launches from the given Activity, packing ids and other
 * values into a Bundle of extras. Logging out starts the login screen, removes the stored user and
 * finishes the activities tracked by ActivityManager.
 */
package com.calderio.lazyfit.ui.homesearch

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.calderio.data.dto.CoachBean
import com.calderio.lazyfit.util.ActivityManager
import com.calderio.lazyfit.ui.coachdetails.CoachDetailsActivity
import com.calderio.lazyfit.ui.coursedetails.CourseDetailsActivity
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.orhanobut.hawk.Hawk

class HomeSearchRouter(val mView: Activity) : HomeSearchContracts.Router {

    override fun unregister() {
    }

    override fun routingCourseDetail(type: Int, courseId: Long, time: String?) {
        val intent = Intent(mView, CourseDetailsActivity::class.java)
        val bundle = Bundle()
        // courseId is narrowed to Int for the extra, so ids beyond the Int range wrap.
        bundle.putInt("courseId", courseId.toInt())
        // A null time sends type 0, and any time sends type 6 along with the time string.
        if (null == time) {
            bundle.putInt("type", 0)
        } else {
            bundle.putInt("type", 6)
            bundle.putString("time", time)

        }
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingLogin() {
        val intent = Intent(mView, PhoneLoginActivity::class.java)
        mView.startActivity(intent)
        Hawk.delete("user")
        ActivityManager.instance!!.finishAllActivity()
    }

    override fun routingCoachDetail(coach: CoachBean, studioName: String) {
        val intent = Intent(mView, CoachDetailsActivity::class.java)
        val bundle = Bundle()
        // The coach travels as a Parcelable, so CoachBean must implement Parcelable.
        bundle.putParcelable("coach", coach)
        bundle.putString("studioName", studioName)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }
}
