/*
 * Singleton that turns plain arguments into request payloads and passes them to two Retrofit
 * interfaces: face calls go through FaceApis, the user refresh through HostApis. Face calls
 * serialize a Gson JsonObject to a string and send it either as the form field json or as a
 * multipart part next to the photo bytes. getInstance creates the one instance lazily under
 * synchronization. The init block forces both API proxies to be built at construction. Each method
 * returns a Retrofit Observable, which sends nothing until subscribed.
 */
package com.calderio.face.http

import com.calderio.basicres.http.HttpResultV2
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.statics.LocationStatic
import com.calderio.componentservice.auth.UserBean
import com.calderio.face.models.Cookie
import com.calderio.face.models.FaceUserInfo
import okhttp3.ResponseBody
import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.MultipartBody
import okhttp3.RequestBody
import okhttp3.MediaType

/**
 * 公用的http请求服务代理类
 */
class WebService private constructor() {
    /**
     * Although declared lazy, this is created during construction by the init block below.
     */
    private val api: FaceApis by lazy { createFaceApis() }
    private val hostApi: HostApis by lazy { createHostApis() }

    /**
     * 查询所有人脸参数
     */
    fun queryFaceServiceCookieStore(): Observable<HttpResultV2<Cookie?>> {
        // An empty JsonObject serializes to {}, so the json field carries an empty object.
        val params = JsonObject()
        val json = params.toString()
        return api.queryFaceServiceCookieStore(json)
    }

    /**
     * 创建人脸身份标识
     *
     * @param uid         用户ID
     * @param name        用户名称
     * @param cookieStore 认证用户登录信息
     */
    fun createFaceUserInfo(
        uid: String,
        name: String?,
        cookieStore: String?
    ): Observable<HttpResultV2<FaceUserInfo?>> {
        // Gson stores a null name or cookieStore as JsonNull, and toString keeps it. For example,
        // uid "42" with name null gives {"uid":"42","name":null,"cookieStore":...}.
        val params = JsonObject()
        params.addProperty("uid", uid)
        params.addProperty("name", name)
        params.addProperty("cookieStore", cookieStore)
        val json = params.toString()
        return api.createFaceUserInfo(json)
    }

    // 创建人脸身份标识，并附带一张照片；cookieStore 不参与请求
    fun createFaceUserInfoNew(
        uid: String, name: String?, cookieStore: String?,
        photo: ByteArray, photoName: String
    ): Observable<HttpResultV2<Int?>> {

        // Only uid and name go into the json part here. uploadFaceUserPhoto also sends subjectId,
        // cookieStore and the photo name.
        val params = JsonObject()
        params.addProperty("uid", uid)
        params.addProperty("name", name)
        val json = params.toString()
        // With no charset in the multipart/form-data type, OkHttp encodes the json string as
        // UTF-8.
        val body = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            json
        )
        // 以默认的 offset 与 count 包装整个字节数组
        val bodyPhoto =
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                photo as ByteArray
            )
        // FaceApis declares the file part without a name, so the part name "file" and the filename
        // photoName must be set here.
        val pictures =
            MultipartBody.Part.createFormData("file", photoName, bodyPhoto)
        return api.createFaceUserInfoNew(body, pictures)
    }

    /**
     * 更新人脸参数
     *
     * @param uid         用户ID
     * @param subjectId   人脸身份标识识
     * @param name        用户名称
     * @param cookieStore 认证用户登录信息
     * @param photo       用户头像图片
     * @param photoName   用户头像图片名称
     */
    fun uploadFaceUserPhoto(
        uid: String, subjectId: Long, name: String?, cookieStore: String?,
        photo: ByteArray, photoName: String
    ): Observable<HttpResultV2<Int?>> {
        // subjectId is added as a JSON number, so subjectId 7 serializes as "subjectId":7, not a
        // string.
        val params = JsonObject()
        params.addProperty("uid", uid)
        params.addProperty(
            "subjectId",
            subjectId
        )
        params.addProperty("name", name)
        params.addProperty("cookieStore", cookieStore)
        // The json carries only the photo's file name. The bytes travel in the separate file part
        // below.
        params.addProperty("photo", photoName)
        val json = params.toString()

        //将json作为一个媒体类型，进行包装。
        val body = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            json
        )
        val bodyPhoto =
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                photo as ByteArray
            )
        val pictures =
            MultipartBody.Part.createFormData("file", photoName, bodyPhoto)
        return api.uploadFaceUserPhoto(body, pictures)
    }

    /**
     * 更新人脸参数
     *
     * @param uid         用户ID
     * @param subjectId   人脸身份标识识
     * @param name        用户名称
     * @param cookieStore 认证用户登录信息
     * @param photo       用户头像图片
     * @param photoName   用户头像图片名称
     */
    fun uploadFaceUserAvatar(
        uid: String, subjectId: Long, name: String?, cookieStore: String?,
        photo: ByteArray, photoName: String
    ): Observable<HttpResultV2<Int?>> {
        // Builds the same payload and parts as uploadFaceUserPhoto; only the endpoint differs.
        val params = JsonObject()
        params.addProperty("uid", uid)
        params.addProperty(
            "subjectId",
            subjectId
        )
        params.addProperty("name", name)
        params.addProperty("cookieStore", cookieStore)
        params.addProperty("photo", photoName)
        val json = params.toString()

        //将json作为一个媒体类型，进行包装。
        val body = RequestBody.create(
            MediaType.parse("multipart/form-data"),
            json
        )
        val bodyPhoto =
            RequestBody.create(
                MediaType.parse("multipart/form-data"),
                photo as ByteArray
            )
        val pictures =
            MultipartBody.Part.createFormData("file", photoName, bodyPhoto)
        return api.uploadFaceUserAvatar(body, pictures)
    }

    fun downloadAvatar(url: String): Observable<ResponseBody> {
        return api.downloadAvatar(url)
    }

    /**
     * 更新用户信息，统一处理
     *
     * @param uid
     */
    fun refreshUserInfo(uid: String): Observable<HttpResult<UserBean>> {
        // cityId is read from LocationStatic when this method is called, not when the Observable
        // is subscribed.
        val params = JsonObject()
        params.addProperty("uid", uid)
        params.addProperty("cityId", LocationStatic.cityId)
        params.toString()
        // Unlike the face calls, the JsonObject object goes to the host API as is, not as a
        // json string.
        return hostApi.refreshUserInfo(params)
    }

    companion object {
        /**
         * Renaming the private getter to lazyInstance avoids a JVM signature clash with the
         * explicit getInstance() below.
         */
        @get:JvmName("lazyInstance")
        private val instance: WebService by lazy(LazyThreadSafetyMode.SYNCHRONIZED, { createInstance() })
        fun getInstance(): WebService {
            return this.instance
        }

        /**
         * Throws NullPointerException if RetrofitHelper has no face Retrofit yet. Because init
         * touches api, this surfaces from the first getInstance() call.
         */
        private fun createFaceApis(): FaceApis {
            return RetrofitHelper.getFaceRetrofit()!!.create(
                FaceApis::class.java
            )
        }

        private fun createHostApis(): HostApis {
            return RetrofitHelper.getHostRetrofit()!!.create(
                HostApis::class.java
            )
        }

        private fun createInstance(): WebService {
            return WebService()
        }
    }

    /**
     * Touching both lazy properties builds the Retrofit proxies eagerly. Any failure happens while
     * creating the singleton, not on the first request.
     */
    init {
        api
        hostApi
    }
}
