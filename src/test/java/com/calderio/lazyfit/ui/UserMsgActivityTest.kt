/*
 * Opens the message centre against one queued page holding a single message. It checks the
 * first-page request and the row the list draws from that message: the time built from createTime,
 * the type text and the content.
 */
package com.calderio.lazyfit.ui

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.usermsg.UserMsgActivity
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

/** J167 (older version): the message centre lists the first page of the user's messages. */
@RunWith(RobolectricTestRunner::class)
class UserMsgActivityTest {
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
    fun aSystemMessageIsListedWithItsDay() {
        server.enqueue(MockResponse().setBody("""{"isSuccess":1,"errorCode":"","errorMsg":"","result":{"pageSize":10,"pageNum":1,"offSet":0,"totalPages":1,"totalCount":1,
            "resultList":[{"id":3,"receiveUserId":7,"sendUserId":1,"inforStatus":0,"inforTitle":"t","inforContent":"Gym closed on Monday","operating":0,"inforType":6,"buttonType":0,"createTime":"2020-05-06 10:30"}]}}"""))
        val page = Robolectric.buildActivity(UserMsgActivity::class.java).setup().get()

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/app/v1/informationCenter/informationCenter", request.path)
        // The first page is requested with currentPage 1 in the URL-decoded body.
        assertTrue(java.net.URLDecoder.decode(request.body.readUtf8(), "UTF-8").contains("\"currentPage\":1"))
        val list = page.findViewById<RecyclerView>(R.id.rv_user_msg)
        val end = System.currentTimeMillis() + 5000
        // Rows exist only after a layout pass. So each round idles the looper, then measures and
        // lays out the list at 480 by 800, until a row's time view can be found or 5 s pass.
        // findViewById on the list also searches its rows.
        while (list.findViewById<TextView>(R.id.tx_usermsg_time) == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            list.measure(0, 0); list.layout(0, 0, 480, 800)
            Thread.sleep(20)
        }
        // The row shows the month and day of createTime with the same hour and minute, and leaves
        // out the year.
        assertEquals("05月06日 10:30", list.findViewById<TextView>(R.id.tx_usermsg_time).text.toString())
        assertEquals("系统消息", list.findViewById<TextView>(R.id.tx_usermsg_type).text.toString())
        assertEquals("Gym closed on Monday", list.findViewById<TextView>(R.id.tx_usermsg_content).text.toString())
    }
}
