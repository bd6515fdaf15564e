package com.calderio.home

import com.calderio.stubserver.StubServer

/** One stand-in server for every home test class: home's WebService keeps the Retrofit service it made first. */
object HomeTestServer {
    @JvmStatic
    val server: StubServer get() = com.calderio.stubserver.SuiteServer.server
}
