/*
 * Builds one shared Retrofit download interface with a Gson converter, an RxJava2 call adapter and
 * an OkHttp client whose connect, read and write timeouts are all 60 seconds. Callers go through
 * the lazily created singleton and get either a Retrofit Call or an RxJava Observable for a file
 * URL, both forwarded to that one interface.
 */
package com.calderio.rebellion.http

import android.content.Context
import com.calderio.rebellion.utils.RebellionUtils
import com.google.gson.Gson
import io.reactivex.Observable
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

class WebService private constructor() {

    private val downLoadApi by lazy {
        with(this) { createDownLoadApi() }
    }

    /**
     * Reading downLoadApi here forces the Retrofit and OkHttp setup to run when the singleton is
     * built, not on the first download.
     */
    init {
        downLoadApi
    }

    companion object {
        /**
         * SYNCHRONIZED lazy init means threads racing on first access still share exactly one
         * WebService and one client.
         */
        val instance: WebService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        private fun createInstance(): WebService {
            return WebService()
        }
    }

    private fun createDownLoadApi(): DownLoadApi {
        val retrofit = Retrofit.Builder()
            .baseUrl("http://192.168.18.59:9090")
            .addConverterFactory(GsonConverterFactory.create(Gson()))
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .client(getOkHttpClient(RebellionUtils.appContext))
            .build()
        return retrofit.create(DownLoadApi::class.java)
    }

    private fun getOkHttpClient(context: Context?): OkHttpClient {
        val builder = OkHttpClient.Builder()
        builder.connectTimeout(60, TimeUnit.SECONDS)
                .readTimeout(60, TimeUnit.SECONDS)
                .writeTimeout(60, TimeUnit.SECONDS)

        return builder.build()
    }

    //下载文件，单文件下载

    fun downloadFile(fileUrl: String): Call<ResponseBody> {
        // The returned Call has not run yet; the caller must execute or enqueue it and close the
        // body.
        return downLoadApi.downloadFile(fileUrl)
    }

    //下载文件，单文件下载
    fun downloadFiles(fileUrl: String): Observable<ResponseBody> {
        // No scheduler is given to the adapter factory, so the request runs on whichever thread
        // subscribes.
        return downLoadApi.downloadFlies(fileUrl)
    }

}
