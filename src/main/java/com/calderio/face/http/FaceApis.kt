/*
 * Retrofit interface for the face backend, with each call returning an RxJava Observable. The
 * form-encoded endpoints send one field named json holding a serialized object. The multipart
 * endpoints send a json part plus a file part whose name comes from the Part itself.
 * downloadAvatar streams from a full URL, and refreshUserInfo posts a Gson JsonObject as the body.
 */
package com.calderio.face.http

import com.calderio.basicres.http.HttpResultV2
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import com.calderio.face.models.Cookie
import com.calderio.face.models.FaceUserInfo
import okhttp3.ResponseBody
import retrofit2.http.Url
import com.google.gson.JsonObject
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Part
import retrofit2.http.FormUrlEncoded
import io.reactivex.Observable
import retrofit2.http.Multipart
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.http.Streaming
import retrofit2.http.GET
import retrofit2.http.Field

/**
 * 人脸库的接口
 */
interface FaceApis {
    /**
     * 下载所有人脸参数
     */
    @POST("lazyFace/queryFaceServiceCookieStore")
    @FormUrlEncoded
    fun queryFaceServiceCookieStore(@Field("json") json: String?): Observable<HttpResultV2<Cookie?>>

    /**
     * 创建新人脸身份标识
     */
    @POST("lazyFace/createFaceUserInfo")
    @FormUrlEncoded
    fun createFaceUserInfo(@Field("json") json: String?): Observable<HttpResultV2<FaceUserInfo?>>

    /**
     * 创建新人脸身份标识
     * 附带一张照片
     */
    @Multipart
    @POST("lazyFaceNew/createFaceUserInfoNew")
    fun createFaceUserInfoNew(
        @Part("json") body: RequestBody?,
        @Part file: MultipartBody.Part?
    ): Observable<HttpResultV2<Int?>>

    /**
     * 更新人脸参数
     * 上传用户头像图片，并更新人脸参数
     */
    @Multipart
    @POST("lazyFace/uploadFaceUserPhoto")
    fun uploadFaceUserPhoto(
        @Part("json") body: RequestBody?,
        @Part file: MultipartBody.Part?
    ): Observable<HttpResultV2<Int?>>

    /**
     * 更新人脸参数
     * 上传用户头像图片，并更新人脸参数
     */
    @Multipart
    @POST("lazyFace/uploadFaceUserAvatar")
    fun uploadFaceUserAvatar(
        @Part("json") body: RequestBody?,
        @Part file: MultipartBody.Part?
    ): Observable<HttpResultV2<Int?>>

    /**
     * 下载图片
     */
    @Streaming
    @GET
    fun downloadAvatar(@Url url: String?): Observable<ResponseBody>

    /**
     * Same path and body as HostApis.refreshUserInfo, but bound to whichever Retrofit creates
     * FaceApis. WebService sends the refresh through HostApis.
     */
    @POST("lazyUsers/refreshUser")
    fun refreshUserInfo(@Body params: JsonObject): Observable<HttpResult<UserBean>>
}
