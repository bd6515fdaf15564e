package com.calderio.rebellion.http

import android.content.Context
import com.calderio.rebellion.utils.RebellionUtils
import unnamed.`as`
import unnamed.bj4
import unnamed.eh4
import unnamed.gb3
import unnamed.gl4
import unnamed.m93
import unnamed.xu1
import unnamed.zu1
import java.util.concurrent.TimeUnit

class WebService private constructor() {

    private val downLoadApi by lazy {
        with(this) { createDownLoadApi() }
    }

    init {
        downLoadApi
    }

    companion object {
        val instance: WebService by lazy(mode = LazyThreadSafetyMode.SYNCHRONIZED) {
            createInstance()
        }

        private fun createInstance(): WebService {
            return WebService()
        }
    }

    private fun createDownLoadApi(): DownLoadApi {
        val retrofit = bj4.b()
            .d("http://192.168.18.59:9090")
            .b(zu1.g(xu1()))
            .a(gl4.d())
            .g(getOkHttpClient(RebellionUtils.appContext))
            .e()
        return retrofit.b(DownLoadApi::class.java)
    }

    private fun getOkHttpClient(context: Context): gb3 {
        val b = gb3.a()
        b.d(60, TimeUnit.SECONDS)
                .N(60, TimeUnit.SECONDS)
                .P(60, TimeUnit.SECONDS)

        return b.b()
    }

    //下载文件，单文件下载

    fun downloadFile(fileUrl: String): `as`<eh4> {
        return downLoadApi.downloadFile(fileUrl)
    }

    //下载文件，单文件下载
    fun downloadFiles(fileUrl: String): m93<eh4> {
        return downLoadApi.downloadFlies(fileUrl)
    }

}
