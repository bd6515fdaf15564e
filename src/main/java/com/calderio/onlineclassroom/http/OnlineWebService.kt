package com.calderio.onlineclassroom.http

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.onlineclassroom.data.ActionVideoListBean
import com.calderio.onlineclassroom.model.ShareRoomBean
import unnamed.`as`
import unnamed.eh4
import unnamed.m93
import unnamed.ta2

/**
 * Single shared instance reached through instance; the private constructor keeps callers from
 * making another.
 */
class OnlineWebService private constructor() {
    private val api: Apis by lazy { createApi() }

    /**
     * Touching api builds the interface when the instance is created, so a null hostRetrofit
     * throws on first access to instance, not on the first request.
     */
    init {
        api
    }

    fun downloadFile(url: String): `as`<eh4> = api.downloadFile(url)

    fun getActionVideoList(courseId: Int): m93<HttpResult<ActionVideoListBean>> =
            api.getActionVideoList(courseId)

    /**
     * uid is sent as a string and only when the user id is non-empty; scheduleId is always sent.
     */
    fun getRoomVerifyInfo(scheduleId: Int): m93<HttpResult<RoomVerifyInfo>> {
        // x puts a string value, w a numeric one
        val params = ta2()
        // Throws if no auth service is registered with ServiceFactory.
        val authService = ServiceFactory.get().authService!!
        if (authService.userId.isNotEmpty()) {
            val authService =
                    ServiceFactory.get().authService!!
            params.x("uid", authService.userId)
        }
        params.w("scheduleId", scheduleId)
        LogUtils.log(3, LogUtils.TAG, "getRoomVerifyInfo--->$params")
        return api.getRoomVerifyInfo(params)
    }

    /**
     * uid is added only for a logged-in user and as a number; toLong() throws if userId is not a
     * decimal number.
     */
    fun getShareRoomUrl(scheduleId: Long): m93<HttpResult<ShareRoomBean>> {
        val params = ta2()
        val authService = ServiceFactory.get().authService!!
        if (authService.isLogin()) {
            val authService =
                    ServiceFactory.get().authService!!
            params.w("uid", authService.userId.toLong())
        }
        params.w("scheduleId", scheduleId)
        LogUtils.d("jdoe", "getShareRoomUrl--->$params")
        return api.getShareRoomUrl(params)
    }

    /**
     * Unlike the two calls above, uid is added with no check.
     */
    fun sendWarn(cid: Int): m93<HttpResult<Any>> {
        val params = ta2()
        val authService =
                ServiceFactory.get().authService!!
        params.x("uid", authService.userId)
        params.w("cid", cid)
        return api.sendWarn(params)
    }

    companion object {
        private fun newInstance(): OnlineWebService {
            return OnlineWebService()
        }

        /**
         * SYNCHRONIZED: concurrent first callers all get the same instance.
         */
        val instance: OnlineWebService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            newInstance()
        }

        private fun createApi(): Apis {
            return RetrofitHelper.hostRetrofit!!.b(Apis::class.java)
        }
    }
}
