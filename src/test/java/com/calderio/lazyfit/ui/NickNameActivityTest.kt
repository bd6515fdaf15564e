/*
 * Tests the nickname page against a MockWebServer; done opens the page with the current name old
 * as an extra, types a new name and taps done. A valid name must be trimmed, sent to
 * updateUserInfo and, once the server agrees, written into the Hawk user, after which the page
 * finishes. A one-letter name must be refused with a toast and no request.
 */
package com.calderio.lazyfit.ui

import android.content.Intent
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.userinfonickname.NickNameActivity
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** J159 (older version): the nickname edit page sends the trimmed name and keeps it once the server agrees. */
@RunWith(RobolectricTestRunner::class)
class NickNameActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        System.setProperty("lazyfit.server", server.url("/").toString())
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // petName old lets the last assertion tell the saved name from the stored one.
        Hawk.put("user", UserBean().apply { uid = 7; petName = "old" })
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        server.shutdown()
    }

    private fun done(name: String): NickNameActivity {
        val intent = Intent(RuntimeEnvironment.getApplication(), NickNameActivity::class.java).putExtra("nickname", "old")
        val page = Robolectric.buildActivity(NickNameActivity::class.java, intent).setup().get()
        page.findViewById<EditText>(R.id.et_user_nickname).setText(name)
        page.findViewById<TextView>(R.id.tx_nickname_done).performClick()
        return page
    }

    @Test
    fun theTrimmedNameIsSentAndKept() {
        // isSuccess 1 with a null result is enough for the page to accept the change.
        server.enqueue(MockResponse().setBody("""{"isSuccess":1,"errorCode":"","errorMsg":"","result":null}"""))
        // The spaces on both sides must be gone from both the name sent and the name kept.
        val page = done("  Ann  ")

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/app/v1/lazyUsers/updateUserInfo", request.path)
        assertTrue(java.net.URLDecoder.decode(request.body.readUtf8(), "UTF-8").contains("\"petName\":\"Ann\""))
        val end = System.currentTimeMillis() + 5000
        // Idles the main looper until the page finishes, for up to five seconds, so the success
        // handling runs.
        while (!page.isFinishing && System.currentTimeMillis() < end) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(page.isFinishing)
        assertEquals("Ann", Hawk.get<UserBean>("user").petName)
    }

    @Test
    fun aOneLetterNameIsRefusedWithoutACall() {
        done("A")
        assertEquals("昵称长度与规则不符！", ShadowToast.getTextOfLatestToast())
        // Nothing within 200 ms is taken as no request sent.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS))
    }
}
