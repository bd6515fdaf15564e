/*
 * Singleton facade that builds JSON request bodies and forwards them to the Apis and ApisCloud
 * proxies. It returns their Observables without subscribing, so the request runs only when the
 * caller subscribes. Several methods read the current user from ServiceFactory's authService with
 * !!. Those methods throw at call time, before any subscription, if no auth service is registered.
 */
package com.calderio.lazyfit.http

import android.util.Log
import com.lf.api.WorkoutResult
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.models.home.AiEntranceInfo
import com.calderio.basicres.models.home.Citys
import com.calderio.basicres.models.home.LzGameStatus
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.AppUtils
import com.calderio.basicres.utils.ArithmeticUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.lazyfit.App
import com.calderio.lazyfit.model.AdsBean
import com.calderio.lazyfit.model.BodyBean
import com.calderio.lazyfit.model.CheckAppData
import com.calderio.lazyfit.model.RecordUrl
import okhttp3.ResponseBody
import io.reactivex.Observable
import com.google.gson.JsonObject
import java.util.ArrayList

/**
 * Web请求服务
 */
class WebService private constructor() {

    /**
     * Host proxy, forced by init so that it is built as soon as the singleton is first obtained.
     */
    private val api: Apis by lazy { RetrofitHelper.getHostRetrofit().create(Apis::class.java) }
    /**
     * Cloud proxy, built on the first cloud call.
     */
    private val apiCloud: ApisCloud by lazy { RetrofitHelper.getCloudRetrofit().create(ApisCloud::class.java) }

    companion object {
        @get:JvmName("lazyInstance")
        private val instance: WebService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WebService()
        }

        @JvmStatic
        fun getInstance(): WebService = instance
    }

    init {
        // Touching the lazy field creates the host Retrofit proxy now instead of on the first
        // request.
        api

    }

    fun setAlias(uid: String, deviceId: String): Observable<HttpResult<Any>> {
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "setAlias")
        val params = JsonObject()
        // appType is always 3, and the device ID is sent under the key "android".
        params.addProperty("appType", 3)
        params.addProperty("android", deviceId)
        params.addProperty("uid", uid)
        return apiCloud.setAlias(params)
    }

    fun initLzGameStatus(): Observable<HttpResultClude<LzGameStatus>> {
        // Reads the user ID when called, not when subscribed.
        val authService = ServiceFactory.get().authService!!
        return apiCloud.initLzGameStatus(authService.getUserId())
    }

    fun getAIWhiteStatus(): Observable<HttpResultV2<Any>> {
        return apiCloud.getAIWhiteStatus()
    }

    fun getAiInfo(): Observable<HttpResult<AiEntranceInfo>> {
        return apiCloud.getAiInfo()
    }



    /**
     * 测秤结果上传
     */
    fun uploadBodyTestResult(bean: BodyBean): Observable<HttpResult<RecordUrl>> {
        val params = JsonObject()
        val authService = ServiceFactory.get().authService!!
        // toLong() throws NumberFormatException for a non-numeric user ID, before any request is
        // built.
        params.addProperty("uid", authService.getUserId().toLong())
        params.addProperty("scanId", bean.scanid)
        params.addProperty("deviceId", bean.deviceid)
        return api.getBodyUrl(params)
    }

    /**
     * 查看用户预约
     */
    fun queryReservation(uid: String): Observable<ResponseBody> {
        val params = JsonObject()
        params.addProperty("uid", uid)
        return api.queryReservation(params);
    }

    /**
     * 扫码传入渠道号
     */
    fun saveScanCodeCount(channelId: String): Observable<HttpResult<Any>> {
        val params = JsonObject()
        val authService = ServiceFactory.get().authService!!
        // uid is added only for a logged-in user, so a scan without a login still records the
        // channel.
        if (authService.isLogin()) {
            params.addProperty("uid", authService.getUserId())
        }
        params.addProperty("channelId", channelId)
        return api.saveScanCodeCount(params)
    }


    fun getBanneNAds(version: String): Observable<HttpResult<ArrayList<AdsBean>>> {
        // Called before latitude and longitude are read; a null coordinate is sent as an empty
        // string.
        LocationStatic.initLocation()
        val params = JsonObject()
        params.addProperty("app", "lryj")
        params.addProperty("version", version)
        params.addProperty("pageLocation", "LAUNCH")
        params.addProperty("lat", LocationStatic.latitude ?: "")
        params.addProperty("lng", LocationStatic.longitude ?: "")
        val authService = ServiceFactory.get().authService!!
        // uid is omitted when it is null or empty, so the server receives anonymous requests
        // without the key.
        authService.getUserId()?.let {
            if (it.length != 0) {
                params.addProperty("uid", it)
            }
        }
        // Logs the whole body, including the uid and coordinates when they are present.
        LogUtils.d("jdoe", "getBanneNAds--->$params")
        return api.getBannerNAds(params)
    }


    fun getCitys(latitude: String, longitude: String): Observable<HttpResult<Citys>> {
        val params = JsonObject()
        params.addProperty("latitude", latitude)
        params.addProperty("longitude", longitude)
        return api.getCitys(params)
    }

    /**
     * 检查App更新
     */
    fun queryBuildReleaseByType(): Observable<HttpResult<CheckAppData>> {
        val params = JsonObject()
        // userPt and buildType are fixed values sent as strings; version is read from the
        // installed app.
        params.addProperty("userPt", "0")
        params.addProperty("buildType", "1")
        params.addProperty("version", AppUtils.version(App.instancse))
        return api.queryBuildReleaseByType(params)
    }


    /**
     * 指导更新
     */
    fun updateGuideHint(uid: String, id: Int): Observable<HttpResult<Any>> {
        val params = JsonObject()
        params.addProperty("uid", uid)
        params.addProperty("id", id)
        // status is always sent as 1, whatever the guide's current state.
        params.addProperty("status", 1)
        return api.updateGuideStatus(params)
    }

    fun downloadFile(bodyUrl: String): Observable<ResponseBody> {
      // Hands the full URL straight through, so the host base URL is not applied.
      return api.downloadFile(bodyUrl)
    }

    fun uploadWorkoutResult(uid: String, result: WorkoutResult?): Observable<HttpResult<Any>> {
        val params = JsonObject()
        params.addProperty("uid", uid)
        // A null result sends only uid.
        result?.run {
            params.addProperty("distance", distance)
            params.addProperty("calories", calories)
            // Climb distance and pace go through ArithmeticUtils formatting, while the other
            // values are sent as the raw numbers from WorkoutResult.
            params.addProperty("climbDistance", ArithmeticUtils.standardFormat(distanceclimbed))
            params.addProperty("elapsedTime", elapsedTime)
            params.addProperty("aveSpeed", averageSpeed)
            params.addProperty("legSpeed", ArithmeticUtils.double2String1(averagePace))
            params.addProperty("heartRate", averageHeartRate)
        }
        return api.uploadWorkoutResult(params)
    }
}
