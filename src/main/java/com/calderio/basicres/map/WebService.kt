/*
 * Singleton wrapper over Apis, built from RetrofitHelper's host Retrofit; each method fills in
 * request parameters.
 */
package com.calderio.basicres.map

import com.calderio.basicres.http.RetrofitHelper
import io.reactivex.Observable

class WebService private constructor() {

    private val api: Apis by lazy {
        createApis()
    }

    companion object {
        /**
         * Synchronized lazy init means concurrent first callers share one instance.
         */
        val instance: WebService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        private fun createApis(): Apis {
            return RetrofitHelper.getHostRetrofit().create(Apis::class.java)
        }

        private fun createInstance(): WebService {
            return WebService()
        }
    }

    init {
        // Reading the lazy api here builds the Retrofit proxy at construction instead of on first
        // request.
        api
    }

    fun myTencentToBaiDu(coords: String, ak: String, mcode: String): Observable<BaiduLonLatResult>  {
        // Conversion parameters are joined into one URL for the bare @GET endpoint.
        val url =
            "http://api.map.baidu.com/geoconv/v1/?coords=" + coords + "&from=3&to=5&ak=" + ak + "&mcode=" + mcode
        return api.myTencentToBaiDu(url)
    }

    /**
     * 查询路线规划
     */
    fun tencentMaoFetchDrivingRoutes(from: String, to: String): Observable<TencentRoutesResult> {
        return api.tencentMaoFetchDrivingRoutes(
            from, to,
            "YOUR_TENCENT_MAP_KEY"
        )
    }

}
