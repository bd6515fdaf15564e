/*
 * Relays WeChat payments. WXPay sends a request through the app-wide WeChat API object.
 * setCallback stores the listener and registers wxPayAnswer with WechatPayManager. wxPayAnswer
 * rebuilds a PayResp from the answer map's errCode, errStr and prepayId and passes it to the
 * listener.
 */
package com.calderio.lazyfit.util

import com.calderio.lazyfit.App
import com.calderio.third.pay.WechatPayManager
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelpay.PayResp
import unnamed.WechatCallback

object PayManager {
    var payCallbackImpl: PayCallback? = null

    /** WeChat's pay answer reaches the app's one entry (WXPayEntryActivity); it is handed on to the held callback. */
    private val wxPayAnswer = object : WechatCallback {
        override fun onPayResponse(resp: Map<String?, Any?>) {
            payCallbackImpl?.onReq(PayResp().apply { errCode = resp["errCode"] as Int; errStr = resp["errStr"] as String?; prepayId = resp["prepayId"] as String? })
        }
    }



    fun WXPay(req: BaseReq){
        App.WXAPI.sendReq(req)
    }

    /**
     * Each call replaces the previous listener, so only the latest one receives answers.
     */
    fun setCallback(payCallbackImpl: PayCallback) {
        this.payCallbackImpl = payCallbackImpl
        WechatPayManager.setCallback(wxPayAnswer)
    }
}
