/*
 * Records analytics events through the tracker service obtained from ServiceFactory. Each function
 * follows the same order: initCommonInfo with a context, addCommonInfo with the event name,
 * addPageInfo with the page name, and addBusinessInfo with a parameter map last. The service is
 * fetched again for every call, and its !! throws when the service is absent. initTracker and
 * initTrackOpenPush print any exception and stop, while the other functions let exceptions
 * propagate to the caller.
 */
package com.calderio.lazyfit.tracker

import android.app.Activity
import android.content.Context
import android.os.Build
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.ScreenUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService

object MainTracker {

    /**
     * Uses the application context from OAuthStatic, which must be set, and reports the given
     * status with a fixed type "an" on the home page.
     */
    fun mainLyGameClick(status: Int) {
        ServiceFactory.get().trackService!!.initCommonInfo(OAuthStatic.applicationContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo("home_pet")
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val params = HashMap<String, Any>()
        params["status"] = status
        params["type"] = "an"
        ServiceFactory.get().trackService!!.addBusinessInfo(params)
    }


    /**
     * The ad id is reported under "startpage_ads_id" for the app-loading page.
     */
    fun appLoadingStartAd(adId: Int) {
        ServiceFactory.get().trackService!!.initCommonInfo(OAuthStatic.applicationContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo("app_loading_start_ad")
        ServiceFactory.get().trackService!!.addPageInfo("app_loading")
        val params = HashMap<String, Any>()
        params["startpage_ads_id"] = adId
        ServiceFactory.get().trackService!!.addBusinessInfo(params)
    }

    /**
     * A null context makes the first !! throw, so the catch prints the exception and nothing is
     * reported.
     */
    fun initTracker(context: Activity?) {
        try {
            ServiceFactory.get().trackService!!.initCommonInfo(context!!)
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.LAUNCH_VIEW)
            ServiceFactory.get().trackService!!.addCommonExInfo(
                "device_id",
                ServiceFactory.get().trackService!!.getDeviceID(context)
            )
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.LAUNCH)
            val params = HashMap<String, Any?>()
            params["os_type"] = "android"                          //OS类型
            params["os_version"] = Build.VERSION.RELEASE                      //OS版本
            // Joins manufacturer and product with one space; for example "M" and "P" give "M P".
            params["model"] = Build.MANUFACTURER + " " + Build.PRODUCT        //手机型号
            params["platform_type"] = "android"                           //客户端平台类型
            params["platform_version"] = Build.VERSION.SDK_INT                //平台版本
            params["client_version"] = ServiceFactory.get().trackService!!.getAppVersion(context)              //app版本信息
            params["channel"] = ServiceFactory.get().trackService!!.getChannelName(context)                    //渠道名称
            params["screen_height"] = ScreenUtils.getScreenHeight(context)//屏幕高
            params["screen_width"] = ScreenUtils.getScreenWidth(context)//屏幕宽
            params["net_provider"] = ServiceFactory.get().trackService!!.getMNC(context)                       //获取运营商
            // The values may be null, and generics are erased at runtime, so this cast does not
            // check them and any null values reach addBusinessInfo.
            ServiceFactory.get().trackService!!.addBusinessInfo(params as HashMap<String, Any>)
        } catch (e: Exception) {
            println(e)
        }

    }

    /**
     * 初始化扫码埋点数据
     *
     * @param status    为 true 时表示扫码结果，并上报二维码内容
     * @param result    二维码扫码结果
     * @param context   当前的 activity 对象
     */
    fun initTrackScan(status: Boolean, result: String, context: Activity?) {
        // A true status selects the scan-result event and adds the QR content; a false status
        // selects the scan event and sends an empty map.
        ServiceFactory.get().trackService!!.initCommonInfo(context!!)
        ServiceFactory.get().trackService!!.addCommonInfo(
            if (status) TrackerService.TrackEName.HOME_SCAN_RESULT else TrackerService.TrackEName.CM_HOME_SCAN
        )
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val params = HashMap<String, Any>()
        if (status) {
            params["qrcode"] = result
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(params)
    }

    fun initTrackOpenPush(alertStr: String?, extrasMap: Map<String, Any?>?, context: Context?) {
        try {
            ServiceFactory.get().trackService!!.initCommonInfo(context!!)
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.CM_NOTIFY_OPEN)
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.CM)
            val params = HashMap<String, Any?>()
            // An alert or extras map is added only when it is non-empty; when both are empty, an
            // empty map is still reported.
            if (alertStr != null && alertStr.length != 0) {
                params["alert"] = alertStr
            }
            if (extrasMap != null && !extrasMap.isEmpty()) {
                params["extra"] = extrasMap
            }
            ServiceFactory.get().trackService!!.addBusinessInfo(params as HashMap<String, Any>)
        } catch (e: Exception) {
            println(e)
        }

    }
}
