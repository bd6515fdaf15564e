/*
 * Sends one tracking record for an online classroom event through ServiceFactory's trackService.
 * It first sets common info from the activity, then adds the event and page names, then a business
 * map of {args, func}. Any Exception, including a null activity or service failing a !!, is
 * printed and swallowed, so tracking does not interrupt the caller.
 */
package com.calderio.onlineclassroom.tracker

import android.app.Activity
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService

object OnlineClassroomTracker {
    fun initTrackOCFunc(func: String, args: HashMap<String, Any>,
                               activity: Activity?) {
        try {
            ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.LIVE_CRS_TRTC_LOG)
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.LIVE_CRS)
            val map = HashMap<String, Any>()
            map["args"] = args
            map["func"] = func
            ServiceFactory.get().trackService!!.addBusinessInfo(map)

        } catch (e: Exception) {
            println(e)
        }
    }
}
