/*
 * Prepares tracking for the invited-gift page on the shared tracker service, in order: it
 * initialises common info from the activity, appends the caller's common info and page name, then
 * attaches business info, which holds the option only when it is non-empty.
 */
package com.calderio.activities.tracker

import android.app.Activity

import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService

import java.util.HashMap

object ActivityTracker {

    fun initTrackInviteClick(option: String, commonInfo: String, activity: Activity) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(commonInfo)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.INVITED_GIFT)
        val map = HashMap<String, Any>()
        if (option.isNotEmpty()) {
            map["option"] = option
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(map)
    }
}
