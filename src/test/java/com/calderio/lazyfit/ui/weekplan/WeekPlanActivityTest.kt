/*
 * Checks the weekly-plan payment screen under Robolectric, with replies from the OldVersionServer
 * rule. Each screen opens with order W1 at 58.0, asks at once for the user's balance, and shows
 * balance plus gift balance. The pay button then posts to the balance-pay path with a payType that
 * follows the chosen radio button: 4 for balance and 2 for WeChat in these tests. A WeChat order
 * is settled through PayManager's callback, and an expired token clears the stored user and opens
 * login.
 */
package com.calderio.lazyfit.ui.weekplan

import android.content.Intent
import android.widget.Button
import android.widget.TextView
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.OldVersionServer
import com.calderio.lazyfit.ui.OldVersionServer.Companion.started
import com.calderio.lazyfit.ui.OldVersionServer.Companion.toasted
import com.calderio.lazyfit.ui.OldVersionServer.Companion.until
import com.calderio.lazyfit.ui.login.PhoneLoginActivity
import com.calderio.lazyfit.ui.payresult.PayResultActivity
import com.calderio.lazyfit.util.PayManager
import com.orhanobut.hawk.Hawk
import com.tencent.mm.opensdk.modelpay.PayResp
import android.widget.RadioButton
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** J147 (older version): paying the weekly plan by balance, WeChat or Alipay. */
@RunWith(RobolectricTestRunner::class)
class WeekPlanActivityTest {
    @get:Rule val server = OldVersionServer()

    private val balance = "/app/v1/lazyUsers/queryUserBalance"
    private val pay = "/lazyPromotion/balanceForPay"

    /**
     * Every test opens the screen with order number W1 and a price of 58.0, which the summary
     * shows as "58.0".
     */
    private fun page() = Robolectric.buildActivity(WeekPlanActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WeekPlanActivity::class.java)
            .putExtra("orderNum", "W1").putExtra("orderPrice", 58.0)).setup().get()

    @Test
    fun anEnoughBalancePaysThePlanAndShowsTheResult() {
        server.ok(balance, """{"uid":7,"wallletNum":"","balance":50.0,"giftBalance":10.0}""")
        server.ok(pay, """{"alipay":null}""")
        val page = page()
        assertEquals("58.0", page.findViewById<TextView>(R.id.tx_order_summary).text.toString())
        val shown = page.findViewById<TextView>(R.id.tx_user_balance)
        // Balance 50.0 plus gift balance 10.0 is shown as 剩余¥60.0, which covers the 58.0 price.
        assertEquals("剩余¥60.0", until { shown.text.toString().takeIf { it.startsWith("剩余") } })
        page.findViewById<Button>(R.id.bt_to_pay).performClick()

        val body = server.body(pay)!!
        assertTrue(body, body.contains("\"orderNum\":\"W1\",\"payType\":4,\"payPrice\":58.0"))
        val result = started(page)!!
        assertEquals(PayResultActivity::class.java.name, result.component!!.className)
        assertTrue(result.getBooleanExtra("result", false))
    }

    @Test
    fun aShortBalanceIsRefusedAtOnceAndARefusedWeChatOrderGivesTheButtonBack() {
        server.ok(balance, """{"uid":7,"wallletNum":"","balance":10.0,"giftBalance":0.0}""")
        server.refuse(pay, "1", "活动已结束")
        val page = page()
        val shown = page.findViewById<TextView>(R.id.tx_user_balance)
        // 10.0 against 58.0 is short, so the label changes, and the balance click below only
        // toasts without any pay request.
        assertEquals("余额不足（剩余¥10.0）", until { shown.text.toString().takeIf { it.startsWith("余额") } })
        val button = page.findViewById<Button>(R.id.bt_to_pay)
        button.performClick()
        assertTrue(toasted("余额不足，请先充值！"))
        assertFalse(server.asked.any { it.first == pay })

        page.findViewById<RadioButton>(R.id.radioBt_buy_for_wechat).performClick()
        button.performClick()
        assertTrue(server.body(pay)!!.contains("\"payType\":2"))
        assertTrue(toasted("活动已结束"))
        // After a refused order, the server's message is toasted and the button is enabled again.
        assertTrue(button.isEnabled)
    }

    @Test
    fun aWeChatPaymentIsJudgedWhenTheScreenComesBack() {
        server.ok(balance, """{"uid":7,"wallletNum":"","balance":0.0,"giftBalance":0.0}""")
        server.ok(pay, """{"alipay":null,"weChat":{"partnerId":"p","prepayId":"x","nonceStr":"n","timeStamp":"1","sign":"s"}}""")
        val screen = Robolectric.buildActivity(WeekPlanActivity::class.java, Intent(RuntimeEnvironment.getApplication(), WeekPlanActivity::class.java)
                .putExtra("orderNum", "W1").putExtra("orderPrice", 58.0)).setup()
        val page = screen.get()
        page.findViewById<RadioButton>(R.id.radioBt_buy_for_wechat).performClick()
        val button = page.findViewById<Button>(R.id.bt_to_pay)
        button.performClick()
        // Waits until the WeChat order has been posted and the button is usable again, so the
        // callback below comes after the order reply.
        until { true.takeIf { server.bodies(pay).isNotEmpty() && button.isEnabled } }
        // WeChat opens over the screen and answers "paid" before the screen comes back
        screen.pause()
        // errCode 0 is the WeChat SDK's success code.
        PayManager.payCallbackImpl!!.onReq(PayResp().apply { errCode = 0 })
        screen.resume()
        // After resume, the result page is the next started activity.
        assertEquals(PayResultActivity::class.java.name, started(page)?.component?.className)
    }

    @Test
    fun anExpiredSignInSendsTheUserToLogin() {
        server.refuse(balance, "30006", "token expired")
        val page = page()
        // Error code 30006 on the balance request sends the user to PhoneLoginActivity and removes
        // the stored user from Hawk.
        assertEquals(PhoneLoginActivity::class.java.name, started(page)!!.component!!.className)
        assertEquals(null, Hawk.get<Any>("user"))
    }
}
