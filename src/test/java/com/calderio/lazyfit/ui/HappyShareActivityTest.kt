/*
 * Runs the friend-recommendation page in Robolectric against a local MockWebServer whose base URL
 * is published in the lazyfit.server property, with a Hawk user of uid 7. Both tests go through
 * submit, which types a number and taps done. One checks the request and the result handed back to
 * the caller; the other checks the refusal toast and that no request was sent.
 */
package com.calderio.lazyfit.ui

import android.app.Activity
import android.os.Looper
import android.widget.EditText
import android.widget.TextView
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.happyshare.HappyShareActivity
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

/** J166 (older version): recommend a friend by mobile number, sent to the old user service. */
@RunWith(RobolectricTestRunner::class)
class HappyShareActivityTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // Set before any page is built so that its request lands on this server; tearDown clears
        // it so later tests don't inherit it.
        System.setProperty("lazyfit.server", server.url("/").toString())
        Hawk.init(RuntimeEnvironment.getApplication()).build()
        // Needs the Hawk.init above; uid 7 is what the request body is later checked for.
        Hawk.put("user", UserBean().apply { uid = 7 })
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        server.shutdown()
    }

    private fun submit(mobile: String): Activity {
        val activity = Robolectric.buildActivity(HappyShareActivity::class.java).setup().get()
        activity.findViewById<EditText>(R.id.et_happy_mobile).setText(mobile)
        activity.findViewById<TextView>(R.id.tx_happy_done).performClick()
        return activity
    }

    @Test
    fun aBoundFriendGoesBackToTheCallerWithTheNumber() {
        server.enqueue(MockResponse().setBody("""{"isSuccess":1,"errorCode":"","errorMsg":"","result":"ok"}"""))

        val activity = submit("13800138000")

        // Waits at most five seconds; the !! fails at once if nothing arrived.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/app/v1/lazyUsers/recommendFriend", request.path)
        // The body is URL-encoded, so it is decoded before the JSON fields are searched.
        val body = java.net.URLDecoder.decode(request.body.readUtf8(), "UTF-8")
        assertTrue(body, body.contains("\"friendMobile\":\"13800138000\"") && body.contains("\"uid\":7"))
        val deadline = System.currentTimeMillis() + 5000
        // Runs queued main-looper tasks until the page finishes or five seconds pass, so the
        // posted answer gets handled.
        while (!activity.isFinishing && System.currentTimeMillis() < deadline) shadowOf(Looper.getMainLooper()).idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        assertEquals("13800138000", shadowOf(activity).resultIntent.getStringExtra("mobile"))
    }

    @Test
    fun aMalformedNumberIsRefusedWithoutACall() {
        val activity = submit("12345")

        assertEquals("手机号码格式错误！", ShadowToast.getTextOfLatestToast())
        // No request within 200 ms counts as none sent.
        assertNull(server.takeRequest(200, TimeUnit.MILLISECONDS))
        assertTrue(!activity.isFinishing)
    }
}
