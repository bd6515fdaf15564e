/*
 * Forwards WeChat Pay to the shared WechatHelper. PayProxyActivity registers itself through
 * setCallback before calling wxPay, which unpacks each PayReq field as a separate argument, and
 * removes the callback with removeCallback.
 */
package com.calderio.third.pay

import com.tencent.mm.opensdk.modelpay.PayReq
import unnamed.WechatCallback
import unnamed.WechatHelper

object WechatPayManager {
    private fun onPayCallback(resp:Boolean){}
    fun setCallback(callback: WechatCallback){
        WechatHelper.instance.addCallback(callback)
    }
    fun removeCallback(callback: WechatCallback) {
        WechatHelper.instance.removeCallback(callback)
    }
    fun wxPay(req: PayReq) {
        WechatHelper.instance.pay(req.appId, req.partnerId, req.prepayId, req.packageValue, req.nonceStr, req.timeStamp, req.sign, ::onPayCallback)
    }

}
