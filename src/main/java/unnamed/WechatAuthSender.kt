/*
 * Builds a WeChat SendAuth request, setting openId only when it is non-blank, then sends it and
 * calls back once with sendReq's result, or with false when api() is null.
 */
package unnamed

import com.tencent.mm.opensdk.modelmsg.SendAuth

object WechatAuthSender {
    fun requestAuth(
        scope: String,
        state: String?,
        openId: String?,
        callback: Function1<Boolean, Unit>
    ) {
        callback(SendAuth.Req().run {
            this.scope = scope
            this.state = state
            if(!openId.isNullOrBlank()) {
                this.openId = openId
            }

            val api = WechatApiHolder.instance.api()
            api?.sendReq(this) ?: false
        })
    }
}
