/*
 * Retrofit GET endpoints for an absolute URL with a streamed body, one returned as an RxJava
 * Observable and one as a Call.
 */
package com.calderio.rebellion.http

import retrofit2.Call
import okhttp3.ResponseBody
import retrofit2.http.GET
import io.reactivex.Observable
import retrofit2.http.Url
import retrofit2.http.Streaming

interface DownLoadApi {
    @Streaming
    @GET
    fun downloadFlies(@Url fullUrl: String): Observable<ResponseBody>


    @Streaming
    @GET
    fun downloadFile(@Url fullUrl: String): Call<ResponseBody>
}
