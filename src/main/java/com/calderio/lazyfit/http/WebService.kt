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
import unnamed.eh4
import unnamed.m93
import unnamed.ta2
import java.util.ArrayList

/**
 * Web请求服务
 */
class WebService private constructor() {

    /**
     * Each client is built on first use; init forces api early, while apiCloud waits for the first
     * cloud call.
     */
    private val api: Apis by lazy { RetrofitHelper.getHostRetrofit().b(Apis::class.java) }
    private val apiCloud: ApisCloud by lazy { RetrofitHelper.getCloudRetrofit().b(ApisCloud::class.java) }

    companion object {
        /**
         * SYNCHRONIZED ensures concurrent first callers share a single instance.
         */
        val instance: WebService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            WebService()
        }
    }

    init {
        api

    }

    fun setAlias(uid: String, deviceId: String): m93<HttpResult<Any>> {
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "setAlias")
        val params = ta2()
        params.w("appType", 3)
        params.x("android", deviceId)
        params.x("uid", uid)
        return apiCloud.setAlias(params)
    }

    fun initLzGameStatus(): m93<HttpResultClude<LzGameStatus>> {
        val authService = ServiceFactory.get().authService
        return apiCloud.initLzGameStatus(authService.getUserId())
    }

    fun getAIWhiteStatus(): m93<HttpResultV2<Any>> {
        return apiCloud.getAIWhiteStatus()
    }

    fun getAiInfo(): m93<HttpResult<AiEntranceInfo>> {
        return apiCloud.getAiInfo()
    }



    /**
     * 测秤结果上传
     */
    fun uploadBodyTestResult(bean: BodyBean): m93<HttpResult<RecordUrl>> {
        val params = ta2()
        val authService = ServiceFactory.get().authService
        // Requires a numeric user id: toLong() throws NumberFormatException otherwise, including
        // on an empty id.
        params.w("uid", authService.getUserId().toLong())
        params.x("scanId", bean.scanid)
        params.x("deviceId", bean.deviceid)
        return api.getBodyUrl(params)
    }

    /**
     * 查看用户预约
     */
    fun queryReservation(uid: String): m93<eh4> {
        val params = ta2()
        params.x("uid", uid)
        return api.queryReservation(params);
    }

    /**
     * 扫码传入渠道号
     */
    fun saveScanCodeCount(channelId: String): m93<HttpResult<Any>> {
        val params = ta2()
        val authService = ServiceFactory.get().authService
        // uid is sent only for a logged-in user; anonymous scans still report channelId.
        if (authService.isLogin()) {
            val authService = ServiceFactory.get().authService
            params.x("uid", authService.getUserId())
        }
        params.x("channelId", channelId)
        return api.saveScanCodeCount(params)
    }


    fun getBanneNAds(version: String): m93<HttpResult<ArrayList<AdsBean>>> {
        LocationStatic.initLocation()
        val params = ta2()
        params.x("app", "lryj")
        params.x("version", version)
        params.x("pageLocation", "LAUNCH")
        // Missing coordinates become empty strings, so lat and lng are always present in the
        // request.
        params.x("lat", LocationStatic.latitude ?: "")
        params.x("lng", LocationStatic.longitude ?: "")
        val authService = ServiceFactory.get().authService
        // uid is left out when the id is null or empty.
        authService.getUserId()?.let {
            if (it.length != 0) {
                params.x("uid", it)
            }
        }
        LogUtils.d("jdoe", "getBanneNAds--->$params")
        return api.getBannerNAds(params)
    }


    fun getCitys(latitude: String, longitude: String): m93<HttpResult<Citys>> {
        val params = ta2()
        params.x("latitude", latitude)
        params.x("longitude", longitude)
        return api.getCitys(params)
    }

    /**
     * 检查App更新
     */
    fun queryBuildReleaseByType(): m93<HttpResult<CheckAppData>> {
        val params = ta2()
        // Only version changes between calls; userPt and buildType are fixed.
        params.x("userPt", "0")
        params.x("buildType", "1")
        params.x("version", AppUtils.version(App.instancse))
        return api.queryBuildReleaseByType(params)
    }


    /**
     * 指导更新
     */
    fun updateGuideHint(uid: String, id: Int): m93<HttpResult<Any>> {
        val params = ta2()
        params.x("uid", uid)
        params.w("id", id)
        // This call always sends status 1 for the given guide id.
        params.w("status", 1)
        return api.updateGuideStatus(params)
    }

    fun downloadFile(bodyUrl: String): m93<eh4> {
      // bodyUrl is used as the full request address, not a path on the host.
      return api.downloadFile(bodyUrl)
    }

    fun uploadWorkoutResult(uid: String, result: WorkoutResult?): m93<HttpResult<Any>> {
        val params = ta2()
        params.x("uid", uid)
        // With a null result only uid is sent, with no workout fields.
        result?.run {
            params.w("distance", distance)
            params.w("calories", calories)
            // Climb distance and pace pass through ArithmeticUtils formatting, and pace goes as a
            // string; the other metrics go unformatted.
            params.w("climbDistance", ArithmeticUtils.standardFormat(distanceclimbed))
            params.w("elapsedTime", elapsedTime)
            params.w("aveSpeed", averageSpeed)
            params.x("legSpeed", ArithmeticUtils.double2String1(averagePace))
            params.w("heartRate", averageHeartRate)
        }
        return api.uploadWorkoutResult(params)
    }
}
