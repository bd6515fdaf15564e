package com.calderio.lazyfit.util

import com.calderio.lazyfit.App
import com.tencent.mm.opensdk.modelbase.BaseReq

object PayManager {
    var payCallbackImpl: PayCallback? = null



    fun WXPay(req: BaseReq){
        App.WXAPI.sendReq(req)
    }

    /**
     * Only one callback is held; each call replaces the previous one.
     */
    fun setCallback(payCallbackImpl: PayCallback) {
        this.payCallbackImpl = payCallbackImpl
    }
}
