package com.calderio.componentservice.third

/**
 * WeChat app-pay request, handed to the pay proxy page (ThirdPartyService.getPayProxyUrl) as "wechat".
 */
class WechatPay {
    var appId: String? = null
    var partnerId: String? = null
    var prepayId: String? = null
    var packageValue: String? = null
    var nonceStr: String? = null
    var timeStamp: String? = null
    var sign: String? = null
}
