/*
 * Checks WechatHelper when WeChat is not installed. pay reports false to its callback, and
 * isWxAppInstalledAndSupported is false. A PayResp passed to WxRespDispatcher still reaches a
 * registered WechatCallback as a map holding errCode and prepayId. The app id is registered with
 * WechatApiHolder before any call.
 */
package unnamed

import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class WechatHelperTest {
    @Test
    fun payWithoutWechatInstalledIsNotSentAndAResponseReachesTheCallback() {
        WechatApiHolder.instance.registerWxApp("wx0000000000000000", RuntimeEnvironment.getApplication())
        var sent: Boolean? = null
        WechatHelper.instance.pay("wx0000000000000000", "p", "prepay", "Sign=WXPay", "n", "1", "s") { sent = it }
        assertEquals(false, sent)
        assertFalse(WechatHelper.instance.isWxAppInstalledAndSupported())

        val got = ArrayList<Map<String?, Any?>>()
        val callback = object : WechatCallback {
            override fun onPayResponse(resp: Map<String?, Any?>) { got.add(resp) }
        }
        WechatHelper.instance.addCallback(callback)
        // The dispatcher is called directly here, with no activity, and the map must carry errCode
        // -2 and the prepay id unchanged.
        WxRespDispatcher.dispatch(PayResp().apply { errCode = -2; prepayId = "prepay" })
        WechatHelper.instance.removeCallback(callback)
        assertEquals(-2, got.single()["errCode"])
        assertEquals("prepay", got.single()["prepayId"])
    }
}
