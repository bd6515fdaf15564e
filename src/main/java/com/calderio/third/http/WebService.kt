/*
 * Process-wide singleton that exposes two Retrofit services. Apis is built on the host Retrofit
 * and serves file download and the WeChat token and user-info calls. YjdzApis is built on the
 * cloud Retrofit and serves the pay-order status query.
 */
package com.calderio.third.http

import com.calderio.basicres.http.HttpResultV2
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.third.pay.models.YjdzOrderResult
import retrofit2.Call
import okhttp3.ResponseBody
import io.reactivex.Observable

class WebService private constructor() {
    private val api: Apis by lazy { createHostApi() }

    private val cloudApi: YjdzApis by lazy { createCloudApi() }

    /**
     * Reading both lazy properties here creates the Retrofit services when instance is first
     * accessed, not at the first request.
     */
    init {
        api
        cloudApi
    }

    fun downloadFile(url: String): Observable<ResponseBody> {
        return api.downloadFile(url)
    }

    fun getWXUserInfo(accessToken: String, openId: String): Call<ResponseBody?> {
        return api.getWXUserInfo(accessToken, openId)
    }

    fun getWxToken(
        appId: String,
        secret: String,
        code: String,
        grantType: String,
    ): Call<ResponseBody> {
        return this.api.getWxToken(appId, secret, code, grantType)
    }

    fun queryPayOrderStatus(orderNum: String):Observable<HttpResultV2<YjdzOrderResult>>{
        return cloudApi.queryPayOrderStatus(orderNum)
    }
    companion object {
        private fun createHostApi(): Apis {
            val retrofit = RetrofitHelper.getHostRetrofit()
            return retrofit.create(Apis::class.java)
        }

        /**
         * Synchronized lazy init yields a single instance even under concurrent first access.
         */
        val instance: WebService by lazy(LazyThreadSafetyMode.SYNCHRONIZED) { newInstance() }

        private fun newInstance(): WebService {
            return WebService()
        }

        private fun createCloudApi(): YjdzApis {
            val retrofit = RetrofitHelper.getCloudRetrofit()
            return retrofit.create(YjdzApis::class.java)
        }
    }
}
