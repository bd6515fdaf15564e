/*
 * Opens web pages in RebellionActivity and the older CommonActivityTencentX5, then calls their
 * JavaScript bridge the way page script does. It does this through the "_dsbridge" object
 * registered on the shadow WebView. Each test checks the native result: an activity started, a
 * WeChat request sent, or a callback evaluated back into the page. setUp serves the app from the
 * suite server, initialises storage, routes and the rebellion, third-party and activities modules,
 * and marks a normal start. tearDown restores the WeChat api field that was read reflectively when
 * the test object was built.
 */
package com.calderio.web.rebellion

import android.app.Activity
import android.os.Looper
import android.webkit.WebView
import com.calderio.activities.ActivitiesLayer
import com.calderio.activities.banner.CommonActivityTencentX5
import com.calderio.basicres.utils.RestartUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.lazyfit.AppServiceImpl
import com.calderio.rebellion.ui.BaseRebellionActivity
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.third.ThirdPartyLayer
import com.calderio.third.pay.PayProxyActivity
import com.calderio.stubserver.AppRoutes
import com.calderio.tracker.TrackerLayer
import com.calderio.tracker.TrackerUploadTest
import com.calderio.user.UserLayer
import com.calderio.user.usercenter.userorder.userbuytopay.BuyToPayActivity
import com.calderio.web.rebellion.app.RebellionLayer
import com.calderio.web.rebellion.ui.RebellionActivity
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.mm.opensdk.openapi.IWXAPI
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.JsBridgeMode
import unnamed.ModuleManager
import unnamed.RouteDispatcher
import unnamed.WechatApiHolder
import java.lang.reflect.Proxy

/** The page's payment (J109: checkout, pay proxy), share (J110) and the older X5 pages' bridge (J113), called as the pages call them. */
@RunWith(RobolectricTestRunner::class)
class BridgePayShareTest {
    private val app = RuntimeEnvironment.getApplication()
    private val server get() = TrackerUploadTest.server
    /**
     * Collects every request the proxy IWXAPI receives through sendReq.
     */
    private val sent = ArrayList<BaseReq>()
    /**
     * The private static "api" field of WechatApiHolder, made accessible so a test can swap in its
     * own api.
     */
    private val wxApi = WechatApiHolder::class.java.getDeclaredField("api").apply { isAccessible = true }
    /**
     * The api in place before any test replaced it; tearDown writes it back.
     */
    private val appWxApi = wxApi.get(null)

    @Before
    fun setUp() {
        com.calderio.stubserver.SuiteServer.serveApp(app)
        Hawk.init(app).build()
        ModuleManager.setApplication(app)
        AppRoutes.start(app)
        RebellionLayer().initModuleApp(app)
        ThirdPartyLayer().initModuleApp(app)
        ActivitiesLayer().initModuleApp(app)
        // The launch screen marks a normal start (else the pages send the user back through it).
        RestartUtils.getInstance().appStatus = RestartUtils.STATUS_NORMAL
    }

    @After
    fun tearDown() {
        System.clearProperty("lazyfit.server")
        wxApi.set(null, appWxApi)
        RestartUtils.getInstance().appStatus = RestartUtils.STATUS_FORCE_KILLED
    }

    private fun bridge(page: BaseRebellionActivity) =
        shadowOf(page.dWebView.view as WebView).getJavascriptInterface("_dsbridge") as DWebView.Bridge

    private fun call(page: BaseRebellionActivity, method: String, data: String) =
        JSONObject(bridge(page).call(method, "{\"data\":$data}"))

    private fun lastJs(page: BaseRebellionActivity): JSONObject {
        // Idles first so evaluation the native side has posted has run.
        shadowOf(Looper.getMainLooper()).idle()
        val js = shadowOf(page.dWebView.view as WebView).lastEvaluatedJavascript
        // Keeps only the call's argument, so "f({...})" becomes "{...}".
        return JSONObject(js.substringAfter("(").removeSuffix(")"))
    }

    /** The page has the handler native asks for: what native then calls on it. */
    private fun handlerCall(page: BaseRebellionActivity): JSONObject {
        // Before calling a page handler, the native side first asks whether it exists; this must
        // be that question.
        val ask = lastJs(page)
        assertEquals("_hasJavascriptMethod", ask.getString("method"))
        // Answers the question with true and complete, under the same callbackId, so the native
        // side goes on to make the real call.
        call(page, "_dsb.returnValue", "{\"id\":${ask.getInt("callbackId")},\"data\":true,\"complete\":true}")
        // The real call is the next script evaluated on the page.
        return lastJs(page)
    }

    private fun open(linkUrl: String): RebellionActivity {
        // The activity's route comes from the rebellion service. The link is marked onlineOnly.
        val intent = ModuleManager.lookup(ServiceFactory.get().getRebellionService()!!.toRebellionActivity())!!
            .build(app).putExtra("linkUrl", linkUrl).putExtra("onlineOnly", true)
        return Robolectric.buildActivity(RebellionActivity::class.java, intent).setup().get()
            .also { call(it, "_dsb.dsinit", "null") }
    }

    @Test
    fun unionPayFromThePageEndsUnpaidAndThePageHearsIt() {
        val page = open(server.origin() + "/pay/card")
        call(page, "RebellionJsApi.onNativePayAction",
            "{\"payPlatform\":\"toUnionPay\",\"backMethodHandler\":\"onPayBack\",\"unionPayTN\":\"tn-77\"}")

        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(PayProxyActivity::class.java.name, started.intent.component!!.className)
        val proxy = Robolectric.buildActivity(PayProxyActivity::class.java, started.intent).setup().get()
        // The proxy's result code and intent are handed back to the page under the original
        // request code.
        page.onActivityResult(started.requestCode, shadowOf(proxy).resultCode, shadowOf(proxy).resultIntent)

        val back = handlerCall(page)
        assertEquals("onPayBack", back.getString("method"))
        // The page handler receives a one-element array as its data.
        assertEquals("[\"NO_INSTALL\"]", back.getString("data"))
    }

    @Test
    fun pagePaymentOpensTheCheckoutForItsOrder() {
        // A signed-in user "7" is installed and the modules initialised before the page asks for
        // checkout.
        ServiceFactory.get().setAuthService(TrackerUploadTest.Account("7"))
        TrackerLayer().initModuleApp(app)
        UserLayer().initModuleApp(app)
        val page = open(server.origin() + "/pay/private-set")
        call(page, "RebellionJsApi.payment", "{\"orderNum\":\"P5\",\"orderName\":\"Set\",\"price\":\"99.0\"," +
            "\"costBalance\":\"0\",\"remainingSeconds\":600,\"type\":1}")

        val started = shadowOf(page).nextStartedActivityForResult
        assertEquals(BuyToPayActivity::class.java.name, started.intent.component!!.className)
        assertEquals("P5", started.intent.getStringExtra("orderNum"))
        val checkout = Robolectric.buildActivity(BuyToPayActivity::class.java, started.intent).setup().get()
        // The checkout started from this page records its flag as "isPrivateSet".
        assertEquals("isPrivateSet", checkout.flag)
    }

    @Test
    fun pageSharesItsLinkToAWechatFriend() {
        // A proxy IWXAPI that records each sendReq argument, returns true from every
        // Boolean-returning method and null from the rest.
        val api = Proxy.newProxyInstance(IWXAPI::class.java.classLoader, arrayOf(IWXAPI::class.java)) { _, m, args ->
            if (m.name == "sendReq") sent.add(args[0] as BaseReq)
            if (m.returnType == Boolean::class.javaPrimitiveType) true else null
        }
        // Installed before the page opens, so its share reaches this proxy.
        wxApi.set(null, api)
        val page = open(server.origin() + "/invite")
        call(page, "RebellionJsApi.onNativeShareAction", "{\"platform\":\"WXFriend\",\"shareUrl\":\"https://h5.example/i/9\"," +
            "\"shareTitle\":\"Train with me\",\"shareDescription\":\"A free class\"}")

        // single() fails unless exactly one request was sent. WXFriend must select the chat
        // session scene.
        val req = sent.single() as SendMessageToWX.Req
        assertEquals(SendMessageToWX.Req.WXSceneSession, req.scene)
        assertEquals("https://h5.example/i/9", (req.message.mediaObject as WXWebpageObject).webpageUrl)
        assertEquals("Train with me", req.message.title)
        assertEquals("A free class", req.message.description)
    }

    @Test
    fun olderX5PageOpensAnH5PageWithItsRequestData() {
        Robolectric.buildActivity(Activity::class.java).setup()
        // Opens the older X5 page by route, and the next line builds it from the intent that was
        // started.
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/activities/banner/invite2coupon",
            mapOf("linkUrl" to server.origin() + "/banner/spring", "onlineOnly" to true))
        val page = Robolectric.buildActivity(CommonActivityTencentX5::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()

        assertEquals(0, call(page, "startRebellionActivity",
            "{\"linkUrl\":\"${server.origin()}/coupon/list\",\"requestData\":\"{\\\"couponId\\\":4}\"}").getInt("code"))
        val started = shadowOf(app).nextStartedActivity
        assertEquals(RebellionActivity::class.java.name, started.component!!.className)
        assertEquals(server.origin() + "/coupon/list", started.getStringExtra("linkUrl"))
        assertEquals("{\"couponId\":4}", started.getStringExtra("param"))
    }

    @Test
    fun pagesOpenAnOrdinaryLinkThatCarriesNoMiniProgramId() { // J113, J112
        // The real app service is installed for the navigator calls.
        ServiceFactory.get().setAppService(AppServiceImpl())
        Robolectric.buildActivity(Activity::class.java).setup()
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/activities/banner/invite2coupon",
            mapOf("linkUrl" to server.origin() + "/banner/spring", "onlineOnly" to true))
        val older = Robolectric.buildActivity(CommonActivityTencentX5::class.java, shadowOf(app).nextStartedActivity)
            .setup().get()
        val page = open(server.origin() + "/invite")

        // Both pages receive the same link; the older page uses the bare method name, the newer
        // one the namespaced name.
        for ((p, method) in listOf(older to "appNavigator", page to "RebellionJsApi.appNavigator")) {
            shadowOf(app).clearNextStartedActivities()
            // The page calls from the bridge's thread; the navigation runs on the main thread.
            Thread { call(p, method, "{\"openType\":1,\"url\":\"https://h5.example/spring\"}") }.apply { start(); join() }
            // Runs the navigation that the bridge thread posted to the main thread.
            shadowOf(Looper.getMainLooper()).idle()
            // openType 1 with an ordinary url must open a page with that url as linkUrl.
            assertEquals("https://h5.example/spring", shadowOf(app).nextStartedActivity.getStringExtra("linkUrl"))
        }
    }
}
