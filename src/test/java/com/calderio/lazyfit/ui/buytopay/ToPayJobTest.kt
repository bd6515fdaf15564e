/*
 * Tests the order payment screen and the pay result page through the OldVersionServer rule, which
 * answers each path a test registered and refuses every other path. toPay registers the
 * order-timeout and balance answers, builds the page with the extras the purchase screens pass,
 * and checks that both startup requests were made. Each test then registers only the pay or cancel
 * answer it needs before it clicks. The activity controller is kept so that a test can pause and
 * resume the page around WeChat's answer.
 */
package com.calderio.lazyfit.ui.buytopay

import android.content.Intent
import android.os.Bundle
import android.widget.Button
import android.widget.ImageButton
import android.widget.RadioButton
import android.widget.TextView
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer
import com.calderio.lazyfit.ui.OldVersionServer.Companion.started
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.lazyfit.ui.facerecognition.FaceRecognitionActivity
import com.calderio.lazyfit.ui.main.MainActivity
import com.calderio.lazyfit.ui.payresult.PayResultActivity
import com.pelnedex.pandora_wx.wxapi.PandoraWxEntryActivity
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowToast
import unnamed.WechatApiHolder

/** J153 (older version): paying an order (as the purchase routers open it) and the pay result page. */
@RunWith(RobolectricTestRunner::class)
class ToPayJobTest {
    @get:Rule val server = OldVersionServer()
    /**
     * Set in toPay; the WeChat test uses it to pause and resume the page.
     */
    private lateinit var controller: ActivityController<ToPayActivity>

    /**
     * type is passed as the "type" extra. With type 3, the balance option is checked when the page
     * opens, which the balance tests rely on.
     */
    private fun toPay(type: Int, price: Double): ToPayActivity {
        server.ok("/app/v1/lazyOrder/checkOrderTimeout", """[{"orderNum":"P100","status":900}]""")
        // balance 30 plus giftBalance 20 gives the 50 that the balance tests expect the page to
        // show.
        server.ok("/app/v1/lazyUsers/queryUserBalance", """{"uid":7,"wallletNum":"w","balance":30.0,"giftBalance":20.0}""")
        val intent = Intent(RuntimeEnvironment.getApplication(), ToPayActivity::class.java).putExtras(Bundle().apply {
            putInt("type", type); putLong("classId", 3); putString("orderNum", "P100"); putLong("orderId", 8)
            putInt("scheduleId", 2); putDouble("price", price)
        })
        controller = Robolectric.buildActivity(ToPayActivity::class.java, intent).setup()
        val page = controller.get()
        // body waits for each startup request, so both have been sent once these checks pass; the
        // order in which they were sent is not checked.
        assertTrue(server.body("/app/v1/lazyOrder/checkOrderTimeout")!!.contains("\"orderNum\":\"P100\""))
        assertTrue(server.body("/app/v1/lazyUsers/queryUserBalance")!!.contains("\"uid\":7"))
        return page
    }

    @Test
    fun aWeChatPaymentEndsWithWeChatsAnswerAtTheAppsEntry() {
        server.ok("/app/v1/lazyOrder/courseForPay", """{"alipay":null,"weChat":{"partnerId":"p","prepayId":"x","nonceStr":"n","timeStamp":"1","sign":"s"}}""")
        val page = toPay(1, 149.0)
        assertEquals("¥149", page.findViewById<TextView>(R.id.tx_order_summary).text.toString())
        // Waits until the remaining-time text starts with "1" before pressing pay.
        assertTrue(until { true.takeIf { page.findViewById<TextView>(R.id.tx_left_pay_time).text.startsWith("1") } } == true)
        page.findViewById<Button>(R.id.bt_to_pay).performClick()

        val pay = server.body("/app/v1/lazyOrder/courseForPay")!!
        // The order number P100 is sent as orderId, not the numeric orderId extra 8. Type 1 sends
        // payType 2 with the price extra 149.0 unchanged.
        assertTrue(pay, pay.contains("\"orderId\":\"P100\"") && pay.contains("\"payType\":2") && pay.contains("\"payPrice\":149.0"))
        until { true.takeIf { page.findViewById<Button>(R.id.bt_to_pay).isEnabled } }
        // The order answer alone must start nothing; only WeChat's answer may lead to the result
        // page.
        assertNull(shadowOf(page).nextStartedActivity)

        // WeChat opens over the page, then answers at the app's pay entry and the page comes back.
        controller.pause()
        // The answer is delivered while the page is paused, and the result page is expected only
        // after it resumes.
        val app = RuntimeEnvironment.getApplication()
        WechatApiHolder.instance.registerWxApp("wx0000000000000000", app)
        val answer = Bundle().apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
        PayResp().apply { errCode = 0; prepayId = "x" }.toBundle(answer)
        MMessageActV2.send(app, MMessageActV2.Args().apply { targetPkgName = app.packageName; content = "weixin://sendresp"; bundle = answer })
        // The entry activity is built from the intent that send started at the app, so it carries
        // the answer bundle.
        Robolectric.buildActivity(PandoraWxEntryActivity::class.java, shadowOf(app).nextStartedActivity).create()
        controller.resume()
        val result = shadowOf(page).nextStartedActivity
        assertEquals(PayResultActivity::class.java.name, result.component!!.className)
        assertTrue(result.getBooleanExtra("result", false))
        assertEquals("P100", result.getStringExtra("orderNum"))
    }

    @Test
    fun theBalancePaysWhenItCoversThePriceAndThePageAfterOffersFaceSignIn() {
        // Both pay channels in the answer are null; with the balance option, this answer alone
        // leads the page to the result page.
        server.ok("/app/v1/lazyOrder/courseForPay", """{"alipay":null,"weChat":null}""")
        val page = toPay(3, 45.0)
        assertTrue(page.findViewById<RadioButton>(R.id.radioBt_buy_for_balance).isChecked)
        // The price of 45 is under the balance of 50 (30 + 20), so the balance line shows the
        // remaining 50 with no shortfall note.
        assertTrue(until { true.takeIf { page.findViewById<TextView>(R.id.tx_user_balance).text == "剩余¥50" } } == true)
        page.findViewById<Button>(R.id.bt_to_pay).performClick()
        // With the balance option checked, the order is sent with payType 4.
        assertTrue(server.body("/app/v1/lazyOrder/courseForPay")!!.contains("\"payType\":4"))
        // started idles the looper until the page starts an activity, because the pay answer is
        // handled after the click returns.
        val next = started(page)
        assertTrue(next != null)
        assertEquals(PayResultActivity::class.java.name, next!!.component!!.className)

        // The result page is built from the intent the pay page started, so the orderNum extra it
        // passes on to face sign-in is P100.
        val result = Robolectric.buildActivity(PayResultActivity::class.java, next).setup().get()
        assertEquals("支付成功", result.findViewById<TextView>(R.id.tv_pay_result_status).text.toString())
        val button = result.findViewById<Button>(R.id.bt_pay_result_back_action)
        assertEquals("设置刷脸", button.text.toString())
        button.performClick()
        val face = shadowOf(result).nextStartedActivity
        assertEquals(FaceRecognitionActivity::class.java.name, face.component!!.className)
        assertEquals("P100", face.getStringExtra("orderNum"))
    }

    @Test
    fun tooLittleBalanceIsRefusedBeforeAnyCall() {
        // No courseForPay answer is registered, so a request there would get the rule's refusal;
        // the last check shows that none was made at all.
        val page = toPay(3, 60.0)
        // The price of 60 is over the balance of 50, so the balance line switches to its shortfall
        // form and still shows the 50.
        assertTrue(until { true.takeIf { page.findViewById<TextView>(R.id.tx_user_balance).text == "余额不足（剩余¥50）" } } == true)
        page.findViewById<Button>(R.id.bt_to_pay).performClick()
        assertEquals("余额不足，请先充值！", ShadowToast.getTextOfLatestToast())
        assertTrue("/app/v1/lazyOrder/courseForPay" !in server.paths())
    }

    @Test
    fun leavingBeforePayingCancelsTheOrder() {
        // The body "ok" is a JSON string, so the answer's result is a string.
        server.ok("/app/v1/lazyOrder/deleteOrder", "\"ok\"")
        val page = toPay(1, 149.0)
        page.findViewById<ImageButton>(R.id.imgBt_arrow_back).performClick()
        // Pressing back sends deleteOrder with the order number and the cancel handle type; the
        // page then finishes and shows a toast.
        val cancel = server.body("/app/v1/lazyOrder/deleteOrder")!!
        assertTrue(cancel, cancel.contains("\"orderNum\":\"P100\"") && cancel.contains("\"courseHandleType\":\"cancel\""))
        assertTrue(until { true.takeIf { page.isFinishing } } == true)
        assertEquals("订单已取消", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun aFailedPaymentResultOnlyClosesItself() {
        // Built directly with result false and a class name to return to; the back button must
        // then only finish, without starting anything.
        val intent = Intent(RuntimeEnvironment.getApplication(), PayResultActivity::class.java)
            .putExtra("result", false).putExtra("activityClazzName", MainActivity::class.java.name)
        val result = Robolectric.buildActivity(PayResultActivity::class.java, intent).setup().get()
        assertEquals("抱歉！支付失败", result.findViewById<TextView>(R.id.tv_pay_result_status).text.toString())
        result.findViewById<Button>(R.id.bt_pay_result_back_action).performClick()
        assertTrue(result.isFinishing)
        assertNull(shadowOf(result).nextStartedActivity)
    }
}
