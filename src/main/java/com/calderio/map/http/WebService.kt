/*
 * Singleton wrapper that builds map web-service Calls from a lazily made Apis proxy; neither
 * method runs the request.
 */
package com.calderio.map.http

import com.calderio.basicres.http.RetrofitHelper
import com.calderio.map.models.BaiduLonLatResult
import com.calderio.basicres.map.TencentRoutesResult
import retrofit2.Call

class WebService private constructor() {


    companion object {
        val instance: WebService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            WebService()
        }
    }

    private val api: Apis by lazy {
        RetrofitHelper.getHostRetrofit()!!.create(Apis::class.java)
    }

    init {
        // Create the API proxy eagerly
        api
    }

    fun myTencentToBaiDu(coords: String, ak: String, mcode: String): Call<BaiduLonLatResult> {
        // An absolute URL passed through @Url replaces the Retrofit base URL; coords, ak and mcode
        // are interpolated as given, so callers must pass values that are already formatted.
        val url: String = "http://api.map.baidu.com/geoconv/v1/?coords=$coords&from=3&to=5&ak=$ak&mcode=$mcode"
        return api.myTencentToBaiDu(url)
    }

    fun tencentMaoFetchDrivingRoutes(from: String, to: String): Call<TencentRoutesResult> {
        val key = "YOUR_TENCENT_MAP_KEY"
        return api.tencentMaoFetchDrivingRoutes(from, to, key)
    }


}
