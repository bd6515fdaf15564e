/*
 * Declares face-registration calls on a separate host: creating a face user record, uploading
 * avatar and photo images, and fetching a Cookie from the face service. The two uploads send json
 * as its own multipart part beside a file part, not as a form field.
 */
package com.calderio.data.service

import com.calderio.data.DataLayer
import com.calderio.data.dto.Cookie
import com.calderio.data.dto.HttpResult
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

class FaceService : BaseService {
    interface APIs {
        //创建人脸信息
        @FormUrlEncoded
        @POST("lazyFace/createFaceUserInfo")
        fun createFaceUserInfo(@Field("json") json: String): Observable<HttpResult<Long>>

        //提交人脸信息
        @Multipart
        @POST("lazyFace/uploadFaceUserAvatar")
        fun uploadFaceUserAvatar(@Part("json") json: RequestBody,
                                 @Part file: MultipartBody.Part): Observable<HttpResult<Int>>

        //上传人脸信息
        @Multipart
        @POST("lazyFace/uploadFaceUserPhoto")
        fun uploadFaceUserPhoto(@Part("json") json: RequestBody,
                                @Part file: MultipartBody.Part): Observable<HttpResult<Int>>

        //获取人脸门禁cookie
        @FormUrlEncoded
        @POST("lazyFace/queryFaceServiceCookieStore")
        fun queryFaceServiceCookieStore(@Field("json") json: String): Observable<HttpResult<Cookie>>
    }

    companion object {
        /**
         * Uses okHttpFaceClient rather than the main client, so settings on DataLayer.okHttpClient
         * do not reach these requests.
         */
        val api: APIs = Retrofit.Builder()
                .baseUrl(BaseService.API_FACE_URL)
                .addConverterFactory(GsonConverterFactory.create(DataLayer.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(DataLayer.okHttpFaceClient)
                .build()
                .create(APIs::class.java)
    }
}
