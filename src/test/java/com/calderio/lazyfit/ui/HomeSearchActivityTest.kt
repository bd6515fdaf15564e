/*
 * Checks that the home search page sends the typed text to the mock server and lists the coaches
 * the answer returns. setUp starts the server, points lazyfit.server at it and stores a Hawk user
 * with uid 7; tearDown clears the property and stops the server. The single test enqueues one
 * answer holding two coaches and no courses.
 */
package com.calderio.lazyfit.ui

import android.os.Looper
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.homesearch.HomeSearchActivity
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.TimeUnit

/** J140 (older version): typing in the home search asks the old service and lists the coaches and courses found. */
@RunWith(RobolectricTestRunner::class)
class HomeSearchActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("lazyfit.server", server.url("/").toString())
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        Hawk.put("user", UserBean().apply { uid = 7 })
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        server.shutdown()
    }

    @Test
    fun theFoundCoachesAreListed() {
        server.enqueue(MockResponse().setBody("""{"isSuccess":1,"errorCode":"","errorMsg":"","result":{"sysCoachList":[{"id":1},{"id":2}],"courseList":[]}}"""))
        val page = Robolectric.buildActivity(HomeSearchActivity::class.java).setup().get()
        // Only the text is set and no button is pressed: the test expects typing alone to start
        // the search.
        page.findViewById<EditText>(R.id.et_homesearch_input).setText("yoga")

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/app/v1/lazyTemplet/homeSearch", request.path)
        assertTrue(java.net.URLDecoder.decode(request.body.readUtf8(), "UTF-8").contains("yoga"))
        val coaches = page.findViewById<RecyclerView>(R.id.recyclerView_homesearch_coach)
        val end = System.currentTimeMillis() + 5000
        // Polls until the coach adapter holds the two coaches, idling the main looper and sleeping
        // 20 ms between tries so other threads can deliver the answer; after five seconds the
        // assertion below reports the count it found.
        while (coaches.adapter!!.itemCount != 2 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals(2, coaches.adapter!!.itemCount)
        // The list must also be shown, not just filled.
        assertEquals(View.VISIBLE, coaches.visibility)
    }
}
