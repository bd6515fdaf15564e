/*
 * Declares the Retrofit endpoints of the online classroom module: room verification, course
 * videos, share-room link, warning, and a streamed download. Each call returns an RxJava
 * Observable of HttpResult except downloadFile, which returns a Call so the caller decides when to
 * execute it.
 */
package com.calderio.onlineclassroom.http

import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.onlineclassroom.data.ActionVideoListBean
import com.calderio.reserver.models.ShareRoomBean
import retrofit2.Call
import retrofit2.http.Body
import okhttp3.ResponseBody
import retrofit2.http.POST
import io.reactivex.Observable
import retrofit2.http.Query
import retrofit2.http.Streaming
import com.google.gson.JsonObject
import retrofit2.http.Url
import retrofit2.http.GET

/**
 * Paths are relative; OnlineWebService builds this interface from RetrofitHelper.hostRetrofit, and
 * the three JsonObject calls take parameter maps filled there.
 */
interface Apis {
    @POST(value = "videoCourse/getRoomVerifyInfo")
    fun getRoomVerifyInfo(@Body params: JsonObject): Observable<HttpResult<RoomVerifyInfo>>

    @Streaming
    @GET
    fun downloadFile(@Url url: String?): Call<ResponseBody>

    /**
     * courseId is sent as a query parameter, unlike the POST calls, which send a JSON body.
     */
    @GET(value = "videoCourse/courseDetail")
    fun getActionVideoList(@Query("courseId") courseId: Int): Observable<HttpResult<ActionVideoListBean>>

    @POST(value = "videoCourse/getShareRoomUrl")
    fun getShareRoomUrl(@Body params: JsonObject): Observable<HttpResult<ShareRoomBean>>

    @POST(value = "videoCourse/sendWarn")
    fun sendWarn(@Body params: JsonObject): Observable<HttpResult<Any>>
}
