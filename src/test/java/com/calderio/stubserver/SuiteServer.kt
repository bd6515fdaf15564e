package com.calderio.stubserver

import android.app.Application
import com.calderio.basicres.http.RetrofitHelper
import com.calderio.basicres.statics.BaseUrl

/** The one stand-in server of the whole suite: the app's web-service singletons keep the address they met first. */
object SuiteServer {
    @JvmStatic
    val server: StubServer by lazy { StubServer.start(0, null) }

    /** Points every host of the app at [server] and makes the app's Retrofit clients for [app]. */
    @JvmStatic
    fun serveApp(app: Application) {
        server.useForApp()
        BaseUrl.initUrl(BaseUrl.Env.RELEASE)
        RetrofitHelper.init(app)
    }
}
