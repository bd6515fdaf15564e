/*
 * Receives WeChat SDK callback intents and passes each one to the shared API through handleIntent,
 * with this activity as the event handler. A response goes to WxRespDispatcher, and then the
 * screen finishes. Failed setup, an unhandled intent or an exception also finishes it.
 */
package com.pelnedex.pandora_wx.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import unnamed.WechatApiHolder
import unnamed.Logger
import unnamed.WxRespDispatcher

internal class PandoraWxEntryActivity : Activity(), IWXAPIEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        try {
            if (WechatApiHolder.isInitialized()) {
                // An intent that is not WeChat's answer closes the screen too.
                if (WechatApiHolder.wxApi()?.handleIntent(intent, this) != true) finish()
            } else {
                // Without an initialized API no intent can be parsed, so the error is logged and
                // the screen closes.
                Logger.log(Log.ERROR, Logger.tag(), "WxApi not init")
                finish()
            }
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Stores the new intent so that later getIntent calls return it.
        setIntent(intent)
        try {
            // There is no initialization check here; a null API makes the comparison false, so the
            // screen finishes.
            if (WechatApiHolder.wxApi()?.handleIntent(intent, this) != true) finish()
        } catch (e: Exception) {
            e.printStackTrace()
            finish()
        }
    }

    override fun onReq(baseReq: BaseReq) {
    }

    override fun onResp(baseResp: BaseResp) {
        // Dispatches the response before finishing so it is delivered before the screen goes away.
        WxRespDispatcher.dispatch(baseResp)
        finish()
    }
}
