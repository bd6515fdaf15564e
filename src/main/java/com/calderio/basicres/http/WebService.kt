/*
 * Every call goes through one Apis proxy, built from the host Retrofit the first time a request is
 * made and kept by the single instance that getInstance returns.
 */
package com.calderio.basicres.http

import com.calderio.activities.models.ShareRedPacket
import com.google.gson.JsonObject
import io.reactivex.Observable
import okhttp3.ResponseBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Streaming
import retrofit2.http.Url

/**
 * Requests shared by the H5 activity pages: the user's share-a-red-packet invitation, and files
 * fetched by their full URL.
 */
class WebService private constructor() {

    private interface Apis {
        @POST("lazyRedPacket/inviteRedPacket")
        fun inviteRedPacket(@Body params: JsonObject): Observable<HttpResult<ShareRedPacket>>

        @Streaming
        @GET
        fun downloadFile(@Url fileUrl: String): Observable<ResponseBody>
    }

    private val api: Apis by lazy { RetrofitHelper.getHostRetrofit().create(Apis::class.java) }

    /**
     * Sends the body {"userId": userId}.
     */
    fun inviteRedPacket(userId: String): Observable<HttpResult<ShareRedPacket>> =
        api.inviteRedPacket(JsonObject().apply { addProperty("userId", userId) })

    fun downloadFile(fileUrl: String): Observable<ResponseBody> = api.downloadFile(fileUrl)

    companion object {
        private val service: WebService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { WebService() }

        @JvmStatic
        fun getInstance(): WebService = service
    }
}
