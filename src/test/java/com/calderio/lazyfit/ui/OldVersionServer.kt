package com.calderio.lazyfit.ui

import android.app.Activity
import android.content.Intent
import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.calderio.data.dto.UserBean
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.Dispatcher
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import okhttp3.mockwebserver.RecordedRequest
import org.junit.rules.ExternalResource
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.net.URLDecoder
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The older data layer's server for one test (a rule): answers by path, refuses a path given no answer, and keeps
 * each request's path and decoded form body. A signed-in user (uid 7) is stored, as the older screens expect.
 */
class OldVersionServer : ExternalResource() {
    private val server = MockWebServer()
    private val answers = ConcurrentHashMap<String, String>()
    val asked = CopyOnWriteArrayList<Pair<String, String>>()

    override fun before() {
        server.dispatcher = object : Dispatcher() {
            override fun dispatch(request: RecordedRequest): MockResponse {
                asked.add(request.path!! to URLDecoder.decode(request.body.readUtf8(), "UTF-8"))
                return MockResponse().setBody(answers[request.path!!] ?: refusal("", "no answer"))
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

    fun ok(path: String, result: String) {
        answers[path] = """{"isSuccess":1,"errorCode":"","errorMsg":"","result":$result}"""
    }

    fun refuse(path: String, errorCode: String, errorMsg: String, result: String = "null") {
        answers[path] = refusal(errorCode, errorMsg, result)
    }

    private fun refusal(errorCode: String, errorMsg: String, result: String = "null") =
            """{"isSuccess":0,"errorCode":"$errorCode","errorMsg":"$errorMsg","result":$result}"""

    /** The body of the n-th request to path (waiting for it), or null. */
    fun body(path: String, n: Int = 1): String? = until { asked.filter { it.first == path }.getOrNull(n - 1)?.second }

    companion object {
        /** Runs the main looper until get() gives a value (at most 5 s). */
        fun <T> until(get: () -> T?): T? {
            val end = System.currentTimeMillis() + 5000
            while (System.currentTimeMillis() < end) {
                shadowOf(Looper.getMainLooper()).idle()
                get()?.let { return it }
                Thread.sleep(20)
            }
            return null
        }

        fun started(from: Activity): Intent? = until { shadowOf(from).nextStartedActivity }

        /** Lays out a list as a phone screen would, so that its rows exist. */
        fun <T : View> laidOut(view: T): T {
            view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
            view.layout(0, 0, 1080, 1920)
            return view
        }

        /** The row at pos of a list, scrolled to and laid out. */
        fun row(list: RecyclerView, pos: Int): View {
            list.scrollToPosition(pos)
            return laidOut(list).findViewHolderForAdapterPosition(pos)!!.itemView
        }

        fun toasted(text: String): Boolean = until { if (ShadowToast.showedToast(text)) true else null } ?: false
    }
}
