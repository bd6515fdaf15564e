/*
 * Calls a Rebellion page's JS bridge the way page script would, through the Java object DWebView
 * registers as _dsbridge. PageActivity supplies only the URL, the params and a bridge object with
 * no overrides, so results come from the base API. Calls from the page return a JSON envelope
 * whose code is 0 on success and -1 for an unknown method or namespace. Calls from native code
 * wait until the page sends _dsb.dsinit and then arrive through window._handleMessageFromNative.
 */
package com.calderio.rebellion.widget.dsbridge

import android.os.Looper
import android.webkit.WebView
import com.calderio.rebellion.js.BaseRebellionJsApi
import com.calderio.rebellion.js.RebellionJsImp
import com.calderio.rebellion.ui.BaseRebellionActivity
import com.calderio.rebellion.utils.DownloadUtils
import org.json.JSONObject
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowWebView

/** J107 (storage), J116 (host): a Rebellion page's JS calls reach the native bridge modules through DWebView, and native calls reach the page. */
@RunWith(RobolectricTestRunner::class)
class DWebViewBridgeTest {
    /** The host as an app page subclasses it; only the page's address and bridge object are its own. */
    class PageActivity : BaseRebellionActivity() {
        override var getUrl: () -> String = { "https://h5.app.example/plan/index.html" }
        override var param: () -> String = { "{}" }
        /**
         * The RebellionJsImp object overrides nothing, so every call uses the interface's default
         * members.
         */
        override fun addJavascriptObject(): BaseRebellionJsApi = BaseRebellionJsApi(this, object : RebellionJsImp {})
    }

    private lateinit var page: PageActivity
    private lateinit var web: ShadowWebView
    private lateinit var bridge: DWebView.Bridge

    @Before
    fun setUp() {
        // With local HTML off, the page loads getUrl's address as it stands, which the first test
        // reads back as lastLoadedUrl.
        DownloadUtils.setUseLocalHtml(false)
        page = Robolectric.buildActivity(PageActivity::class.java).setup().get()
        web = shadowOf(page.dWebView.view as WebView)
        // The cast fails at once if DWebView registered some other object under _dsbridge.
        bridge = web.getJavascriptInterface("_dsbridge") as DWebView.Bridge
    }

    /** What the page's `_dsbridge.call(method, JSON.stringify({data}))` gets back. */
    private fun jsCall(method: String, data: String) = JSONObject(bridge.call(method, "{\"data\":$data}"))

    @Test
    fun pageCallReachesTheBridgeModuleAndGetsItsResult() {
        assertEquals("https://h5.app.example/plan/index.html", web.lastLoadedUrl)

        // Save and read share the key plan, so the value written in the first call comes back as
        // data in the second.
        assertEquals(0, jsCall("RebellionJsApi.saveMemoryValue", "{\"key\":\"plan\",\"value\":\"week-3\"}").getInt("code"))
        val read = jsCall("RebellionJsApi.getMemoryValue", "{\"key\":\"plan\"}")

        assertEquals(0, read.getInt("code"))
        assertEquals("week-3", read.getString("data"))
    }

    @Test
    fun callToAMissingMethodOrNamespaceFails() {
        // An unknown method and an unknown namespace both come back as code -1, not as an
        // exception.
        assertEquals(-1, jsCall("RebellionJsApi.noSuchMethod", "{}").getInt("code"))
        assertEquals(-1, jsCall("OtherApi.getMemoryValue", "{\"key\":\"plan\"}").getInt("code"))
    }

    @Test
    fun nativeCallsWaitForThePageAndReachItsHandler() {
        // onResume asked the page for its pageStatusOnResume handler before the page was ready
        assertNull(web.lastEvaluatedJavascript)

        // dsinit with null data marks the page's script as ready; idling the looper then delivers
        // the call queued during onResume.
        jsCall("_dsb.dsinit", "null")
        shadowOf(Looper.getMainLooper()).idle()
        val question = web.lastEvaluatedJavascript
        assertTrue(question, question.startsWith("window._handleMessageFromNative("))
        // The evaluated script has the form window._handleMessageFromNative(<json>). Cutting
        // everything up to the first '(' and the final ')' leaves the JSON with its method, data
        // and callbackId.
        val info = JSONObject(question.substringAfter("(").removeSuffix(")"))
        assertEquals("_hasJavascriptMethod", info.getString("method"))
        // Before calling pageStatusOnResume, the native side first asks the page through
        // _hasJavascriptMethod whether that handler exists.
        assertEquals("[\"pageStatusOnResume\"]", info.getString("data"))

        // Answering that callbackId with data true and complete true reports that the handler
        // exists, which releases the actual pageStatusOnResume call.
        jsCall("_dsb.returnValue", "{\"id\":${info.getInt("callbackId")},\"data\":true,\"complete\":true}")
        shadowOf(Looper.getMainLooper()).idle()

        val call = JSONObject(web.lastEvaluatedJavascript.substringAfter("(").removeSuffix(")"))
        assertEquals("pageStatusOnResume", call.getString("method"))
    }
}
