package com.calderio.stubserver

/** The one stand-in server of the whole suite: the app's web-service singletons keep the address they met first. */
object SuiteServer {
    @JvmStatic
    val server: StubServer by lazy { StubServer.start(0, null) }
}
