/*
 * Two helpers record a course navigation event through the track service from ServiceFactory. Each
 * follows the same fixed order: init common info from the activity, add an event name constant,
 * add a page name constant, then add a business map. The detail helper puts courseName and
 * courseType into the map; the list helper puts only courseType.
 */
package com.calderio.componentservice.tracker

import android.app.Activity
import com.calderio.componentservice.ServiceFactory
import java.util.HashMap

/**
 * 业务中的方法抽取
 */
object TrackerPublicMethod {
    /**
     * 跳转课程详情页面
     * */
    fun pageDetailJumpOutTracker(courseName:String, courseType:Int, activity: Activity?) {
        // A null activity throws NullPointerException here, before any event data is added. A null
        // track service does the same. The service is looked up again on every line rather than
        // held in a local.
        ServiceFactory.get().getTrackService()!!.initCommonInfo(activity!!)
        ServiceFactory.get().getTrackService()!!.addCommonInfo(TrackerService.TrackEName.PAGE_COURSEDETAIL_JUMP)
        ServiceFactory.get().getTrackService()!!.addPageInfo(TrackerService.TrackPName.COURSEDETAIL_JUMP)
        // A fresh map is built on each call, so nothing carries over from an earlier event.
        var businessInfo=HashMap<String, Any>()
        businessInfo["courseName"] = courseName
        businessInfo["courseType"] = courseType
        ServiceFactory.get().getTrackService()!!.addBusinessInfo(businessInfo)
    }

    /**
     * 跳转课程列表页面
     * */
    fun pageListJumpOutTracker(courseType:Int, activity: Activity?) {
        // Same sequence as the detail helper, with the list event and page constants.
        ServiceFactory.get().getTrackService()!!.initCommonInfo(activity!!)
        ServiceFactory.get().getTrackService()!!.addCommonInfo(TrackerService.TrackEName.PAGE_COURSELIST_JUMP)
        ServiceFactory.get().getTrackService()!!.addPageInfo(TrackerService.TrackPName.COURSELIST_JUMP)
        var businessInfo=HashMap<String, Any>()
        businessInfo["courseType"] = courseType
        ServiceFactory.get().getTrackService()!!.addBusinessInfo(businessInfo)
    }

}
