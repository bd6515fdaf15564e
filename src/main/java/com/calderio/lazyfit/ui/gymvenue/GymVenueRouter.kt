/*
 * Starts each screen the venue page links to by putting arguments in a Bundle on an explicit
 * Intent and launching it from the held activity. The bundle keys must match what each target
 * activity reads. unregister holds no state to release here.
 */
package com.calderio.lazyfit.ui.gymvenue

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.calderio.data.dto.TrialCourse
import com.calderio.lazyfit.ui.coursedetails.CourseDetailsActivity
import com.calderio.lazyfit.ui.getcoach.GetCoachActivity
import com.calderio.lazyfit.ui.me.MeActivity
import com.calderio.lazyfit.ui.selecttrialclass.SelectTrialClassActivity

class GymVenueRouter(val mView: Activity) :
        GymVenueContracts.Router{
    override fun routingSelectTrialCourse(studioName:String,courseList:ArrayList<TrialCourse>) {
        val intent = Intent(mView,SelectTrialClassActivity::class.java)
        val bundle = Bundle()
        // putParcelableArrayList only accepts Parcelable elements, so TrialCourse must implement
        // Parcelable for this to compile.
        bundle.putParcelableArrayList("trialCourseList",courseList)
        bundle.putString("studioName",studioName)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingMe() {
        var it = Intent(mView,MeActivity::class.java)
        mView.startActivity(it)
    }

    override fun routingBuyCard() {
    }

    override fun routingGetCoach(studioName:String,courseIdList:ArrayList<Int>) {
        val intent = Intent(mView,GetCoachActivity::class.java)
        val bundle = Bundle()
        bundle.putString("studioName",studioName)
        // Here "courseId" holds a list of ints, while routingCourseDetails uses the same key for a
        // single int, so each target must read the matching type.
        bundle.putIntegerArrayList("courseId",courseIdList)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun routingCourseDetails(studioName:String,courseId: Int) {
        val intent = Intent(mView, CourseDetailsActivity::class.java)
        val bundle = Bundle()
        bundle.putInt("type",0)
        bundle.putInt("courseId",courseId)
        intent.putExtras(bundle)
        mView.startActivity(intent)
    }

    override fun unregister() {

    }

}
