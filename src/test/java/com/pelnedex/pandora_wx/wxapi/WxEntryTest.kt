/*
 * Checks the way back from WeChat after a payment. A PayResp is sent through the open SDK's
 * MMessageActV2 channel, as WeChat sends it, to this app's package. The activity this starts must
 * resolve to PandoraWxEntryActivity. Creating that activity must hand the answer as a map to the
 * callbacks registered on the WechatHelper singleton, then finish the activity. An intent that
 * carries no WeChat answer must finish the activity as well. The app id is registered with
 * WechatApiHolder before anything is sent.
 */
package com.pelnedex.pandora_wx.wxapi

import android.app.Activity
import android.os.Bundle
import com.tencent.mm.opensdk.channel.MMessageActV2
import com.tencent.mm.opensdk.modelpay.PayResp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import unnamed.WechatApiHolder
import unnamed.WechatCallback
import unnamed.WechatHelper

/** J127: WeChat answers the app at <package>.wxapi.WXEntryActivity; the answer reaches the app's listeners. */
@RunWith(RobolectricTestRunner::class)
class WxEntryTest {
    private val app = RuntimeEnvironment.getApplication()

    @Test
    fun wechatsPayAnswerReachesTheListenersAndTheEntryCloses() {
        WechatApiHolder.instance.registerWxApp("wx0000000000000000", app)
        // WeChat sends its answer with the SDK's own message channel.
        val answer = Bundle().apply { putString("wx_token_key", "com.tencent.mm.openapi.token") }
        PayResp().apply { errCode = 0; prepayId = "prepay-7" }.toBundle(answer)
        MMessageActV2.send(app, MMessageActV2.Args().apply {
            targetPkgName = app.packageName; content = "weixin://sendresp"; bundle = answer
        })
        // MMessageActV2.send starts an activity instead of returning anything, so the test takes
        // the started intent from the shadow application.
        val intent = shadowOf(app).nextStartedActivity
        // targetActivity is set only for an activity-alias, so the started component is an alias
        // whose target is PandoraWxEntryActivity.
        assertEquals(PandoraWxEntryActivity::class.java.name, app.packageManager.resolveActivity(intent, 0)!!.activityInfo.targetActivity)

        val got = ArrayList<Map<String?, Any?>>()
        val callback = object : WechatCallback {
            override fun onPayResponse(resp: Map<String?, Any?>) { got.add(resp) }
        }
        WechatHelper.instance.addCallback(callback)
        // The callback is removed in finally, so a failing create does not leave it registered on
        // the WechatHelper singleton for later tests.
        val entry: Activity = try {
            Robolectric.buildActivity(PandoraWxEntryActivity::class.java, intent).create().get()
        } finally {
            WechatHelper.instance.removeCallback(callback)
        }
        assertEquals("prepay-7", got.single()["prepayId"])
        // errCode comes through the map as an Int, as PayResp held it.
        assertEquals(0, got.single()["errCode"])
        assertTrue(entry.isFinishing)

        // An intent that is not WeChat's answer closes the translucent screen too.
        val other = Robolectric.buildActivity(PandoraWxEntryActivity::class.java, android.content.Intent(app, PandoraWxEntryActivity::class.java)).create().get()
        assertTrue(other.isFinishing)
    }
}
