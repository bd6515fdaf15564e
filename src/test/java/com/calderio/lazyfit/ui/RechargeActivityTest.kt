package com.calderio.lazyfit.ui

import android.content.Intent
import android.os.Looper
import android.widget.Button
import android.widget.TextView
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.ui.recharge.RechargeActivity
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
        System.clearProperty("lazyfit.server")
        server.shutdown()
    }

    @Test
    fun aRefusedRechargeIsShownAndThePayButtonComesBack() {
        server.enqueue(MockResponse().setBody("""{"isSuccess":0,"errorCode":"1","errorMsg":"订单已失效","result":null}"""))
        val intent = Intent(RuntimeEnvironment.getApplication(), RechargeActivity::class.java)
                .putExtra("orderNum", "R100").putExtra("orderPrice", 88.5)
        val page = Robolectric.buildActivity(RechargeActivity::class.java, intent).setup().get()
        assertEquals("88.5", page.findViewById<TextView>(R.id.tx_order_summary).text.toString())
        val pay = page.findViewById<Button>(R.id.bt_to_pay)
        pay.performClick()

        val request = server.takeRequest(5, TimeUnit.SECONDS)!!
        assertEquals("/lazyPromotion/balanceForPay", request.path)
        val body = java.net.URLDecoder.decode(request.body.readUtf8(), "UTF-8")
        assertTrue(body, body.contains("\"orderNum\":\"R100\"") && body.contains("\"payPrice\":88.5"))
        val end = System.currentTimeMillis() + 5000
        while (ShadowToast.getTextOfLatestToast() != "订单已失效" && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }
        assertEquals("订单已失效", ShadowToast.getTextOfLatestToast())
        assertTrue(pay.isEnabled)
    }
}
