/*
 * Tests the balance recharge screen against a MockWebServer whose address is set in the
 * lazyfit.server system property. One test queues a refusal and checks the request, the toast and
 * the pay button. The other queues two WeChat orders and replays WeChat's pay answer through the
 * app's WeChat entry activity while the page is paused, so each payment is judged by the answer
 * that follows it. MockWebServer serves queued responses in order, so each test queues one
 * response per pay click.
 */
package com.calderio.lazyfit.ui

import android.content.Intent
import android.os.Bundle
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.payresult.PayResultActivity
import com.calderio.lazyfit.ui.recharge.RechargeActivity
import com.orhanobut.hawk.Hawk
import com.pelnedex.pandora_wx.wxapi.PandoraWxEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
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
import unnamed.WechatApiHolder
import java.util.concurrent.TimeUnit

/** J146 (older version): recharging the balance sends the order to the old promotion service; a refusal is shown and the pay button comes back. */
@RunWith(RobolectricTestRunner::class)
class RechargeActivityTest {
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
        // Clearing the property means a later test that does not set it will not use this server's
        // address after shutdown.
        System.clearProperty("lazyfit.server")
        server.shutdown()
    }

    @Test
    fun aRefusedRechargeIsShownAndThePayButtonComesBack() {
        // Only one response is queued, so one click is expected to make one request. Its errorMsg
        // is the text the toast must show later.
        server.enqueue(MockResponse().setBody("""{"isSuccess":0,"errorCode":"1","errorMsg":"订单已失效","result":null}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), RechargeActivity::class.java)
                .putExtra("orderNum", "R100").putExtra("orderPrice", 88.5)
        val page = Robolectric.buildActivity(RechargeActivity::class.java, intent).setup().get()
        assertEquals("88.5", page.findViewById<TextView>(R.id.tx_order_summary).text.toString())
        val pay = page.findViewById<Button>(R.id.bt_to_pay)
        pay.performClick()

        // takeRequest waits up to 5 s and returns null on timeout, which the !! turns into a test
        // failure.
        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/lazyPromotion/balanceForPay", request.path)
        // The body is URL-decoded before the JSON fields are searched for in it. The 88.5 given as
        // a double extra must come through as payPrice 88.5, and the summary above shows it as the
        // string 88.5.
        val body = java.net.URLDecoder.decode(request.body.readUtf8(), "UTF-8")
        assertTrue(body, body.contains("\"orderNum\":\"R100\"") && body.contains("\"payPrice\":88.5"))
        // The refusal is shown after the request is answered, so the main looper is idled every 20
        // ms until the latest toast matches or 5 s pass. The asserts after the loop report what is
        // still wrong.
        val end = System.currentTimeMillis() + 5000
        while (ShadowToast.getTextOfLatestToast() != "订单已失效" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("订单已失效", ShadowToast.getTextOfLatestToast())
        assertTrue(pay.isEnabled)
    }

    // WeChat answers at the app's pay entry, as it does after its own page closes.
    private fun weChatAnswers(errCode: Int) {
        val app = RuntimeEnvironment.getApplication()
        WechatApiHolder.instance.registerWxApp("wx0000000000000000", app)
        // The token key goes into the bundle first and PayResp then writes its fields into the
        // same bundle. The send starts an activity at the app, which the last line reads from the
        // application's shadow.
        val answer = Bundle().apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
        PayResp().apply { this.errCode = errCode; prepayId = "x" }.toBundle(answer)
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; content = "weixin://sendresp"; bundle = answer })
        // The entry activity is built from the exact intent that send started, so it receives the
        // answer bundle; only create is run.
        Robolectric.buildActivity(PandoraWxEntryActivity::class.java, shadowOf(app).nextStartedActivity).create()
    }

    /**
     * Idles the main looper every 20 ms until done() holds or 5 s pass. It asserts nothing, so the
     * caller's next assert shows a timeout.
     */
    private fun waitUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 5000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
    }

    @Test
    fun aSecondWeChatPaymentIsJudgedByItsOwnAnswer() {
        // Two copies are queued because each click makes its own balanceForPay request. The
        // prepayId x matches the one weChatAnswers puts in its PayResp.
        val weChatOrder = """{"isSuccess":1,"errorCode":"","errorMsg":"","result":{"alipay":null,"weChat":{"partnerId":"p","prepayId":"x","nonceStr":"n","timeStamp":"1","sign":"s"}}}"""
        server.enqueue(MockResponse().setBody(weChatOrder))
        server.enqueue(MockResponse().setBody(weChatOrder))
        val intent = Intent(RuntimeEnvironment.getApplication(), RechargeActivity::class.java)
                .putExtra("orderNum", "R100").putExtra("orderPrice", 88.5)
        val controller = Robolectric.buildActivity(RechargeActivity::class.java, intent).setup()
        val page = controller.get()
        val pay = page.findViewById<Button>(R.id.bt_to_pay)

        // The first payment is cancelled in WeChat.
        pay.performClick()
        assertEquals("/lazyPromotion/balanceForPay", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        // Waits for the pay button to be enabled again before the page is paused.
        waitUntil { pay.isEnabled }
        // Pausing, answering and then resuming acts out WeChat opening over the page: the answer
        // arrives while the page is paused, and errCode -2 must produce the cancel toast by the
        // time it is resumed.
        controller.pause()
        weChatAnswers(-2)
        controller.resume()
        assertEquals("支付取消", ShadowToast.getTextOfLatestToast())

        // The second one: the page comes back before WeChat's answer, then WeChat reports it paid.
        pay.performClick()
        assertEquals("/lazyPromotion/balanceForPay", server.takeRequest(5, TimeUnit.SECONDS)!!.path)
        waitUntil { pay.isEnabled }
        // A pause and resume with no WeChat answer in between must start nothing, so the first
        // payment's cancelled answer is not applied again to the second.
        controller.pause().resume()
        assertNull(shadowOf(page).nextStartedActivity)
        controller.pause()
        weChatAnswers(0)
        controller.resume()
        val result = shadowOf(page).nextStartedActivity
        // The ?. calls let a missing intent fail this assert as a null class name instead of
        // throwing.
        assertEquals(PayResultActivity::class.java.name, result?.component?.className)
        assertTrue(result!!.getBooleanExtra("result", false))
        // The price extra is a string and must equal the text form of the 88.5 double extra.
        assertEquals("88.5", result.getStringExtra("price"))
    }
}
