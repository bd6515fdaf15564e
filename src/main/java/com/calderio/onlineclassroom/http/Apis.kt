package com.calderio.onlineclassroom.http

import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.onlineclassroom.data.ActionVideoListBean
import com.calderio.onlineclassroom.model.ShareRoomBean
import unnamed.`as`
import unnamed.co
import unnamed.eh4
import unnamed.ig3
import unnamed.m93
import unnamed.ox3
import unnamed.s75
import unnamed.ta2
import unnamed.wt5
import unnamed.yn1

/**
 * Paths are relative; OnlineWebService builds this interface from RetrofitHelper.hostRetrofit, and
 * the three ta2 calls take parameter maps filled there.
 */
interface Apis {
    @ig3(value = "videoCourse/getRoomVerifyInfo")
    fun getRoomVerifyInfo(@co params: ta2): m93<HttpResult<RoomVerifyInfo>>

    /**
     * url is nullable here, but OnlineWebService.downloadFile only passes a non-null String.
     */
    @s75
    @yn1
    fun downloadFile(@wt5 url: String?): `as`<eh4>

    @yn1(value = "videoCourse/courseDetail")
    fun getActionVideoList(@ox3("courseId") courseId: Int): m93<HttpResult<ActionVideoListBean>>

    @ig3(value = "videoCourse/getShareRoomUrl")
    fun getShareRoomUrl(@co params: ta2): m93<HttpResult<ShareRoomBean>>

    @ig3(value = "videoCourse/sendWarn")
    fun sendWarn(@co params: ta2): m93<HttpResult<Any>>
}
