package com.calderio.data

import com.calderio.data.util.RetrofitUtil
import com.google.gson.Gson
import com.qiniu.android.common.FixedZone
import com.qiniu.android.storage.Configuration
import com.qiniu.android.storage.UploadManager
import okhttp3.HttpUrl
import okhttp3.Interceptor
import okhttp3.OkHttpClient

/**
 * Shared pieces of the older data layer: one Gson and the OkHttp clients that every
 * com.calderio.data.service Retrofit instance is built on, plus the Qiniu upload manager.
 * When the system property lazyfit.server holds an origin (e.g. http://127.0.0.1:8080), every
 * request keeps its path but goes to that origin instead of the host written in the service.
 */
object DataLayer {

    val gson: Gson = Gson()

    private val serverInterceptor = Interceptor { chain ->
        val request = chain.request()
        val server = System.getProperty("lazyfit.server")?.let { HttpUrl.parse(it) }
        if (server == null) {
            chain.proceed(request)
        } else {
            val url = request.url().newBuilder()
                    .scheme(server.scheme()).host(server.host()).port(server.port()).build()
            chain.proceed(request.newBuilder().url(url).build())
        }
    }

    val okHttpClient: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(RetrofitUtil.getInterceptors())
            .addInterceptor(serverInterceptor)
            .build()

    val okHttpFaceClient: OkHttpClient = OkHttpClient.Builder()
            .addInterceptor(RetrofitUtil.getFaceInterceptors())
            .addInterceptor(serverInterceptor)
            .build()

    val uploadManager: UploadManager? by lazy {
        val server = System.getProperty("lazyfit.server")?.let { HttpUrl.parse(it) }
        if (server == null) {
            UploadManager()
        } else {
            UploadManager(Configuration.Builder()
                    .zone(FixedZone(arrayOf("${server.host()}:${server.port()}")))
                    .useHttps(false)
                    .build())
        }
    }
}
