/*
 * Submits a print name on the box page against a MockWebServer that refuses the update. It checks
 * the request that was sent, and that the page shows the server's message and stays open.
 */
package com.calderio.lazyfit.ui

import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.boxoperation.BoxOperationActivity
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
import org.robolectric.shadows.ShadowToast
import java.util.concurrent.TimeUnit

/** J164 (older version): name the handprint of the storage box; the old user service keeps it. */
@RunWith(RobolectricTestRunner::class)
class BoxOperationActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // Set before the activity is built, so its requests go to this server.
        System.setProperty("lazyfit.server", server.url("/").toString())
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // Stored after Hawk.init; the request below must carry this uid 9.
        Hawk.put("user", UserBean().apply { uid = 9 })
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        server.shutdown()
    }

    @Test
    fun aRefusedUpdateShowsTheServersMessageAndStays() {
        // isSuccess 0 marks the refusal, and its errorMsg is the text the page must show as a
        // toast.
        server.enqueue(MockResponse().setBody("""{"isSuccess":0,"errorCode":"E1","errorMsg":"掌纹已存在","result":null}"""))
        val activity = Robolectric.buildActivity(BoxOperationActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_user_print).setText("left hand")
        activity.findViewById<TextView>(R.id.tx_print_done).performClick()

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/app/v1/lazyUsers/updateUserInfo", request.path)
        // The body is form-URL-encoded, so it is decoded before the JSON fields are matched.
        val body = java.net.URLDecoder.decode(request.body.readUtf8(), "UTF-8")
        assertTrue(body, body.contains("\"printName\":\"left hand\"") && body.contains("\"uid\":9"))
        val deadline = System.currentTimeMillis() + 5000
        // The answer is handled off the main thread, so the main looper is idled until that toast
        // appears or 5 s pass.
        while (ShadowToast.getTextOfLatestToast() != "掌纹已存在" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("掌纹已存在", ShadowToast.getTextOfLatestToast())
        assertTrue(!activity.isFinishing)
    }
}
