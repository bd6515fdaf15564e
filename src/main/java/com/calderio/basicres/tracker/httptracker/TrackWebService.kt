/*
 * Sends batches of tracking events to the server through a Retrofit-built TrackApis, held by one
 * shared instance from getInstance(). Both senders wrap the given JSON array under a "data" key.
 * track returns an RxJava Observable, while trackUpLoad suspends and returns the body directly.
 */
package com.calderio.basicres.tracker.httptracker

import com.calderio.basicres.http.RetrofitHelper
import com.calderio.tracker.httptracker.TrackApis
import okhttp3.ResponseBody
import io.reactivex.Observable
import com.google.gson.JsonObject
import com.google.gson.JsonArray

class TrackWebService private constructor() {

    private val api: TrackApis by lazy { createTrackApis() }

    init {
        // 创建实例时即初始化接口
        api
    }

    private fun createTrackApis(): TrackApis {
        // The !! throws if RetrofitHelper has no tracking Retrofit yet, so that must be set up
        // before the first getInstance() call.
        return RetrofitHelper.getTrackRetrofit()!!.create(TrackApis::class.java)
    }

    fun track(data: JsonArray): Observable<ResponseBody> {
        val params = JsonObject()
        params.add("data", data)
        return api.track(params)
    }

    suspend fun trackUpLoad(data: JsonArray?): ResponseBody? {
        val params = JsonObject()
        // Gson's add stores JsonNull when data is null, so the request still carries a "data" key.
        params.add("data", data)
        return api.trackUpLoad(params)
    }

    companion object{

        /**
         * Renamed so that the getter generated for this delegated property does not clash with
         * getInstance() on the JVM.
         */
        @get:JvmName("lazyInstance")
        private val instance: TrackWebService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { createInstance() }

        private fun createInstance(): TrackWebService {
            return TrackWebService()
        }

        fun getInstance(): TrackWebService {
            return instance
        }
    }

}
