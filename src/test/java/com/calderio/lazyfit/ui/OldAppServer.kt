package com.calderio.lazyfit.ui

import android.os.Looper
import com.calderio.data.dto.UserBean
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.Assert.assertTrue
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap

/** The old app's servers for one test: answers by path (a refusal where none is set), keeps what was asked; user 7 signed in. */
class OldAppServer : ExternalResource() {
    private val server = MockWebServer()
    val answers = ConcurrentHashMap<String, String>()
    private val asked = ArrayList<Pair<String, String>>()

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                val body = URLDecoder.decode(request.body.readUtf8(), "UTF-8")
                synchronized(asked) { asked.add(request.path!!.substringBefore('?') to body) }
                return MockResponse().setBody(answers[request.path!!.substringBefore('?')] ?: fail("no answer"))
            }
        }
        server.start()
        System.setProperty("lazyfit.server", server.url("/").toString())
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        Hawk.deleteAll()
        Hawk.put("user", UserBean().apply { uid = 7 })
    }

    override fun after() {
        System.clearProperty("lazyfit.server")
        server.shutdown()
    }

    fun ok(path: String, result: String) { answers[path] = """{"isSuccess":1,"errorCode":"","errorMsg":"","result":$result}""" }
    fun fail(msg: String) = """{"isSuccess":0,"errorCode":"E1","errorMsg":"$msg","result":null}"""

    /** Runs the main looper until [done] holds (5 s at most). */
    fun until(done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + 5000
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return true
            Thread.sleep(20)
        }
        return false
    }

    /** The body of the first request to [path], waiting for it. */
    fun body(path: String): String {
        val found = { synchronized(asked) { asked.firstOrNull { it.first == path }?.second } }
        assertTrue(synchronized(asked) { "$path not in $asked" }, until { found() != null })
        return found()!!
    }

    fun bodies(path: String) = synchronized(asked) { asked.filter { it.first == path }.map { it.second } }

    fun paths() = synchronized(asked) { asked.map { it.first } }
}
