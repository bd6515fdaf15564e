/*
 * Groups eleven nullable string fields for a WeChat payment; toString overrides the data-class
 * default to print only five of them.
 */
package com.calderio.user.models

data class WXPayResult(val partnerId: String?,
                       val prepayId: String?,
                       val nonceStr: String?,
                       val timeStamp: String?,
                       val sign: String?,
                       val cmbOrderId: String?,

                       val orderId: String?,
                       val merId: String?,
                       val encryptedTradeInfo: String?,
                       val encryptedCmbOrderId: String?,
                       val cmbMiniAppId: String?)
{
    /**
     * Omits the six fields from cmbOrderId on; a null field prints as 'null' inside its quotes.
     */
    override fun toString(): String {
        return "WXPayResult(partnerId='$partnerId', prepayId='$prepayId', nonceStr='$nonceStr', timeStamp='$timeStamp', sign='$sign')"
    }
}
