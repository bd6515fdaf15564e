/*
 * Declares two Retrofit calls that POST a JSON body to the same collector path: one returns an
 * RxJava Observable, the other is a suspend call returning a nullable body.
 */
package com.calderio.tracker.httptracker

import retrofit2.http.Body
import okhttp3.ResponseBody
import retrofit2.http.POST
import io.reactivex.Observable
import com.google.gson.JsonObject

interface TrackApis {

    @POST("lazyCollector/collect")
    fun track(@Body requestParams: JsonObject): Observable<ResponseBody>

    @POST("lazyCollector/collect")
    suspend fun trackUpLoad(@Body requestParams: JsonObject): ResponseBody?
}
