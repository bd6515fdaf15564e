/*
 * Builds analytics events for the login flow on the tracker service returned by ServiceFactory.
 * Every function first calls initCommonInfo with the activity and then adds the event name, the
 * page name and a map of business fields, in that order. Some functions also add the device id as
 * extra common info. The two report functions return the event id that getCommonInfoEid gives
 * after this setup. initTracker and initTrackerLaunch catch and print any exception, including one
 * from a null activity or a missing tracker service, while the other functions let it propagate.
 */
package com.calderio.auth.tracker

import android.app.Activity
import android.os.Build
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.ScreenUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService

object AuthTracker {

    /**
     * Fills the event under the fixed page name "ver_code" with the caller's map and returns its
     * event id as a string. A null tracker service throws NullPointerException to the caller.
     */
    fun trackerCodeReport(activity: Activity, event_name: String, map: HashMap<String, Any>): String {
        ServiceFactory.get().getTrackService()!!.initCommonInfo(activity)
        ServiceFactory.get().getTrackService()!!.addCommonInfo(event_name)
        ServiceFactory.get().getTrackService()!!.addPageInfo("ver_code")
        ServiceFactory.get().getTrackService()!!.addBusinessInfo(map)
        return ServiceFactory.get().getTrackService()!!.getCommonInfoEid().toString()
    }

    /**
     * Works like trackerCodeReport, but uses the login page name.
     */
    fun trackerLoginReport(activity: Activity, event_name: String, map: HashMap<String, Any>): String {
        ServiceFactory.get().getTrackService()!!.initCommonInfo(activity)
        ServiceFactory.get().getTrackService()!!.addCommonInfo(event_name)
        ServiceFactory.get().getTrackService()!!.addPageInfo(TrackerService.TrackPName.LOGIN)
        ServiceFactory.get().getTrackService()!!.addBusinessInfo(map)
        return ServiceFactory.get().getTrackService()!!.getCommonInfoEid().toString()
    }

    /**
     * Records a login-success event with the device id and an empty business map. A null activity
     * throws to the caller here, because the call is outside any try block.
     */
    fun initTrackerLoginSuccess(activity: Activity?) {
        ServiceFactory.get().getTrackService()!!.initCommonInfo(activity!!)
        ServiceFactory.get().getTrackService()!!.addCommonInfo(TrackerService.TrackEName.LOGIN_LOGIN_SUCCESS)
        ServiceFactory.get().getTrackService()!!.addCommonExInfo("device_id", ServiceFactory.get().getTrackService()!!.getDeviceID(activity))
        ServiceFactory.get().getTrackService()!!.addPageInfo(TrackerService.TrackPName.LOGIN)
        val map: HashMap<String, Any> = HashMap()
        ServiceFactory.get().getTrackService()!!.addBusinessInfo(map)
    }

    /**
     * Adds the current longitude, latitude and city id from LocationStatic, plus login_type, as
     * business fields.
     */
    fun initTracker(event_name: String, page_name: String, login_type: String, activity: Activity?) {
        try {
            ServiceFactory.get().getTrackService()!!.initCommonInfo(activity!!)
            ServiceFactory.get().getTrackService()!!.addCommonInfo(event_name)
            ServiceFactory.get().getTrackService()!!.addPageInfo(page_name)
            val map: HashMap<String, Any> = HashMap()
            map["longitude"] = LocationStatic.longitude
            map["latitude"] = LocationStatic.latitude
            map["city"] = LocationStatic.cityId
            map["login_type"] = login_type
            ServiceFactory.get().getTrackService()!!.addBusinessInfo(map)
        } catch (e: Exception) {
            println(e)
        }
    }

    /**
     * Describes the device and the app for the launch event.
     */
    fun initTrackerLaunch(activity: Activity?) {
        try {
            ServiceFactory.get().getTrackService()!!.initCommonInfo(activity!!)
            ServiceFactory.get().getTrackService()!!.addCommonInfo(TrackerService.TrackEName.CM_CLIENT_INFO_STAT)
            ServiceFactory.get().getTrackService()!!.addCommonExInfo("device_id", ServiceFactory.get().getTrackService()!!.getDeviceID(activity))
            ServiceFactory.get().getTrackService()!!.addPageInfo(TrackerService.TrackPName.CM)
            val map: HashMap<String, Any> = HashMap()
            map["os_type"] = "android"
            map["os_version"] = Build.VERSION.RELEASE
            // Joins manufacturer and product with a space; for example, "Acme" and "x1" give "Acme
            // x1".
            map["model"] = Build.MANUFACTURER + " " + Build.PRODUCT
            map["platform_type"] = "android"
            map["platform_version"] = Build.VERSION.SDK_INT
            // orEmpty stores an empty string instead of null when the app version, channel or
            // network code is unavailable.
            map["client_version"] = ServiceFactory.get().getTrackService()!!.getAppVersion(activity).orEmpty()
            map["channel"] = ServiceFactory.get().getTrackService()!!.getChannelName(activity).orEmpty()
            map["screen_height"] = ScreenUtils.getScreenHeight(activity)
            map["screen_width"] = ScreenUtils.getScreenWidth(activity)
            map["net_provider"] = ServiceFactory.get().getTrackService()!!.getMNC(activity).orEmpty()
            ServiceFactory.get().getTrackService()!!.addBusinessInfo(map)
        } catch (e: Exception) {
            println(e)
        }
    }
}
