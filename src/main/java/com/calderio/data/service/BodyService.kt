/*
 * Declares two form-encoded POST calls under the lazyVisbody path and builds one Retrofit proxy
 * for them on the main host. Each call sends a single already-serialized string in the form field
 * json. It gets back a Gson-decoded HttpResult wrapping a RecordUrl or an EntryUrl.
 */
package com.calderio.data.service

import com.calderio.data.DataLayer
import com.calderio.data.dto.EntryUrl
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.RecordUrl
import io.reactivex.Observable
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

interface BodyService : BaseService {
    interface APIs {

        @FormUrlEncoded
        @POST("lazyVisbody/scan")
        fun getBodyUrl(@Field("json") json: String): Observable<HttpResult<RecordUrl>>

        //获取历史数据
        @FormUrlEncoded
        @POST("lazyVisbody/recordEntry")
        fun getBodyHistory(@Field("json") json: String): Observable<HttpResult<EntryUrl>>
    }

    companion object {
        /**
         * Created on first access to the companion; each request runs on whichever thread
         * subscribes.
         */
        val api: APIs = Retrofit.Builder()
                .baseUrl(BaseService.API_HOST_URL)
                .addConverterFactory(GsonConverterFactory.create(DataLayer.gson))
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .client(DataLayer.okHttpClient)
                .build()
                .create(APIs::class.java)
    }
}
