/*
 * Enters a number on the bind page and follows it to the verify page. It then checks the SMS-code
 * request that page sends to a MockWebServer and how the page reacts to a successful answer.
 */
package com.calderio.lazyfit.ui

import android.os.Looper
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.bindmobile.BindMobileActivity
import com.calderio.lazyfit.ui.bindmobileverify.BindMobileVerifyActivity
import com.orhanobut.hawk.Hawk
import okhttp3.mockwebserver.MockResponse
import okhttp3.mockwebserver.MockWebServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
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

/** J161 (older version): bind a mobile number, then ask the old user service for its SMS code. */
@RunWith(RobolectricTestRunner::class)
class BindMobileTest {
    private val server = MockWebServer()

    @Before
    fun setUp() {
        server.start()
        // Set before any activity is built, so the app's hosts point at this server; it is cleared
        // in tearDown so later tests do not inherit it.
        System.setProperty("lazyfit.server", server.url("/").toString())
        Hawk.init(RuntimeEnvironment.getApplication()).build()
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        server.shutdown()
    }

    @Test
    fun aNumberGoesToTheVerifyPageWhichRequestsItsSmsCode() {
        val bind = Robolectric.buildActivity(BindMobileActivity::class.java).setup().get()
        bind.findViewById<EditText>(R.id.et_bidnMobile_input).setText(" 13800001234 ")
        bind.findViewById<Button>(R.id.bt_bindMobile_next).performClick()
        val next = shadowOf(bind).nextStartedActivity
        assertEquals(BindMobileVerifyActivity::class.java.name, next.component!!.className)
        // The number, entered with spaces, reaches the verify page trimmed.
        assertEquals("13800001234", next.getStringExtra("mobile"))

        // Enqueued before the resend click, so the request finds an answer waiting.
        server.enqueue(MockResponse().setBody("""{"isSuccess":1,"errorCode":"","errorMsg":"","result":""}"""))
        val verify = Robolectric.buildActivity(BindMobileVerifyActivity::class.java, next).setup().get()
        // The middle four digits are masked: 13800001234 is shown as 138****1234.
        assertEquals("新手机号：138****1234", verify.findViewById<TextView>(R.id.tv_telereset_newtele).text.toString())
        val resend = verify.findViewById<Button>(R.id.bt_bindMobile_resend)
        resend.performClick()

        // Waits up to 5 s for the request; a timeout returns null and fails at !!.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/app/v1/lazyUsers/getVerifyCode", request.path)
        // The body is form-URL-encoded, so it is decoded before looking for the JSON field.
        assertTrue(java.net.URLDecoder.decode(request.body.readUtf8(), "UTF-8").contains("\"mobile\":\"13800001234\""))
        val deadline = System.currentTimeMillis() + 5000
        // The answer is handled off the main thread, so the main looper is idled until the success
        // toast appears or 5 s pass.
        while (ShadowToast.getTextOfLatestToast() != "获取短信成功" && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idle()
        }
        assertEquals("获取短信成功", ShadowToast.getTextOfLatestToast())
        assertFalse(resend.isEnabled)
    }
}
