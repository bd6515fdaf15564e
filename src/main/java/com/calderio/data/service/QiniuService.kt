/*
 * Provides a single call that fetches an upload token, posting the serialized request in the form
 * field json and returning an Observable of HttpResult<QiniuResult>. The Retrofit proxy is built
 * once, when the companion initializes, with DataLayer's Gson and OkHttp client.
 */
package com.calderio.data.service

import com.calderio.data.DataLayer
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.QiniuResult
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface QiniuService : BaseService {
    companion object {
        val api: APIs

        init {
            val restApi = lazy {
                val restAdapter = Retrofit.Builder()
                        .baseUrl("https://api.service.example/app/v1/")
                        .addConverterFactory(GsonConverterFactory.create(DataLayer.gson))
                        .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                        .client(DataLayer.okHttpClient)
                        .build()
                restAdapter.create(APIs::class.java)
            }
            // The lazy block is evaluated immediately here, so it gives no deferral.
            api = restApi.value
        }
    }

    interface APIs {

        /**
         * 获取上传token
         * @param json params
         */
        @FormUrlEncoded
        @POST("lazyTemplet/queryUpToken")
        fun getToken(@Field("json") json: String): Observable<HttpResult<QiniuResult>>
    }
}
