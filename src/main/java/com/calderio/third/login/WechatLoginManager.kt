/*
 * Forwards WeChat login to the shared WechatHelper. Callers register a WechatCallback, call login
 * with a SendAuth request whose scope and state are passed on, and remove the callback when done.
 */
package com.calderio.third.login

import com.tencent.mm.opensdk.modelmsg.SendAuth
import unnamed.WechatCallback
import unnamed.WechatHelper

object WechatLoginManager {
    private fun onLoginCallback(resp: Boolean) {
    }

    @JvmStatic
    fun setCallback(callback: WechatCallback){
        WechatHelper.instance.addCallback(callback)
    }

    @JvmStatic
    fun removeCallback(callback: WechatCallback) {
        WechatHelper.instance.removeCallback(callback)
    }

    @JvmStatic
    fun login(req: SendAuth.Req) {
        // Only the request's scope and state are forwarded; the app id comes from this fixed
        // string, not from the request.
        WechatHelper.instance.sendAuth(req.scope, req.state, "YOUR_WECHAT_APP_ID", ::onLoginCallback)
    }
}
