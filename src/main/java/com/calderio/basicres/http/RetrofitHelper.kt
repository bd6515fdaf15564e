package com.calderio.basicres.http

import android.content.Context
import android.util.Log
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.statics.OAuthStatic
import okhttp3.HttpUrl
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * One Retrofit per base URL of BaseUrl (read when first asked for, so BaseUrl.initUrl comes first),
 * sharing one OkHttp client that sends the signed-in user's token.
 */
object RetrofitHelper {
    private var debug = false
    private var client: OkHttpClient? = null
    private val retrofits = HashMap<String, Retrofit>()
    private var tokenOutTimeTip = false

    /** Set while the "login expired" handling runs, so it runs once; the login page clears it. */
    var isTokenOutTimeTip: Boolean
        @JvmName("tokenOutTimeTip") get() = tokenOutTimeTip
        @JvmName("tokenOutTimeTip") set(value) { tokenOutTimeTip = value }

    @JvmStatic
    fun isTokenOutTimeTip(): Boolean = tokenOutTimeTip

    @JvmStatic
    fun setTokenOutTimeTip(tip: Boolean) {
        tokenOutTimeTip = tip
    }

    @JvmStatic
    fun isDebug(isDebug: Boolean) {
        debug = isDebug
    }

    @JvmStatic
    fun init(context: Context) {
        client = OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(20, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val request = chain.request().newBuilder()
                OAuthStatic.token?.takeIf { it.isNotEmpty() }?.let { request.header(OAuthStatic.AUTHOR_TOKEN, it) }
                if (debug) Log.d("RetrofitHelper", chain.request().url().toString())
                chain.proceed(request.build())
            }
            // -Dlazyfit.server also takes the requests written with a full outside URL (the map
            // services' @GET("https://...")) to that stand-in server, each keeping its path
            .addInterceptor { chain ->
                val server = System.getProperty("lazyfit.server")?.let { HttpUrl.parse(it) }
                val url = chain.request().url()
                if (server == null) chain.proceed(chain.request())
                else chain.proceed(chain.request().newBuilder()
                    .url(url.newBuilder().scheme(server.scheme()).host(server.host()).port(server.port()).build()).build())
            }
            .build()
        synchronized(retrofits) { retrofits.clear() }
    }

    private fun retrofit(baseUrl: String): Retrofit = synchronized(retrofits) {
        retrofits.getOrPut(baseUrl) {
            Retrofit.Builder()
                .baseUrl(baseUrl)
                .client(client ?: OkHttpClient().also { client = it })
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build()
        }
    }

    val hostRetrofit: Retrofit
        @JvmName("hostRetrofit") get() = retrofit(BaseUrl.HOST)

    val foodRetrofit: Retrofit
        get() = retrofit(BaseUrl.FOOD)

    @JvmStatic
    fun getHostRetrofit(): Retrofit = hostRetrofit

    @JvmStatic
    fun getCloudRetrofit(): Retrofit = retrofit(BaseUrl.CLOUD)

    @JvmStatic
    fun getFaceRetrofit(): Retrofit = retrofit(BaseUrl.FACE)

    @JvmStatic
    fun getTrackRetrofit(): Retrofit = retrofit(BaseUrl.TRACK)

    @JvmStatic
    fun getHeartRateRetrofit(): Retrofit = retrofit(BaseUrl.HEARTRATE)
}
