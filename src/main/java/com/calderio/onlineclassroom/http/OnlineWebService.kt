/*
 * Wraps Apis in one process-wide instance that adds the current user's id to request bodies before
 * calling the endpoints. Its init forces the lazy api, so RetrofitHelper.hostRetrofit must be set
 * before instance is first read, or the !! in createApi throws. getRoomVerifyInfo, getShareRoomUrl
 * and sendWarn read the user from ServiceFactory's authService and build a JsonObject.
 * downloadFile and getActionVideoList pass straight through to Apis.
 */
package com.calderio.onlineclassroom.http

import android.util.Log
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.onlineclassroom.data.ActionVideoListBean
import com.calderio.reserver.models.ShareRoomBean
import retrofit2.Call
import okhttp3.ResponseBody
import io.reactivex.Observable
import com.google.gson.JsonObject

class OnlineWebService private constructor() {
    private val api: Apis by lazy { createApi() }

    init {
        // Reading api here builds the Retrofit proxy eagerly, so a missing hostRetrofit fails when
        // the instance is created rather than on the first request.
        api
    }

    fun downloadFile(url: String): Call<ResponseBody> = api.downloadFile(url)

    fun getActionVideoList(courseId: Int): Observable<HttpResult<ActionVideoListBean>> =
            api.getActionVideoList(courseId)

    fun getRoomVerifyInfo(scheduleId: Int): Observable<HttpResult<RoomVerifyInfo>> {
        // x puts a string value, w a numeric one
        val params = JsonObject()
        val authService = ServiceFactory.get().authService!!
        // Here uid is sent as a string and left out when the id is empty, while scheduleId is sent
        // as a number.
        if (authService.getUserId().isNotEmpty()) {
            params.addProperty("uid", authService.getUserId())
        }
        params.addProperty("scheduleId", scheduleId)
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "getRoomVerifyInfo--->$params")
        return api.getRoomVerifyInfo(params)
    }

    fun getShareRoomUrl(scheduleId: Long): Observable<HttpResult<ShareRoomBean>> {
        val params = JsonObject()
        val authService = ServiceFactory.get().authService!!
        // Here uid is included only when logged in, and it is sent as a number, so the id must
        // parse as a Long.
        if (authService.isLogin()) {
            params.addProperty("uid", authService.getUserId().toLong())
        }
        params.addProperty("scheduleId", scheduleId)
        LogUtils.d("jdoe", "getShareRoomUrl--->$params")
        return api.getShareRoomUrl(params)
    }

    fun sendWarn(cid: Int): Observable<HttpResult<Any>> {
        val params = JsonObject()
        val authService =
                ServiceFactory.get().authService!!
        // uid is added with no login or empty check, as a string.
        params.addProperty("uid", authService.getUserId())
        params.addProperty("cid", cid)
        return api.sendWarn(params)
    }

    companion object {
        private fun newInstance(): OnlineWebService {
            return OnlineWebService()
        }

        /**
         * SYNCHRONIZED makes concurrent first reads build only one OnlineWebService.
         */
        val instance: OnlineWebService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            newInstance()
        }

        private fun createApi(): Apis {
            return RetrofitHelper.hostRetrofit!!.create(Apis::class.java)
        }
    }
}
