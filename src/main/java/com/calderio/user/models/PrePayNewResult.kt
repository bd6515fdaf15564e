/*
 * Holds the prepay fields as read-only values. nonceStr, prePayId and partnerId must be non-null,
 * while the other nine fields may be null.
 */
package com.calderio.user.models

data class PrePayNewResult( val paySign:String?, val timeStamp:String?, val appid:String?, val nonceStr:String, val prePayId:String, val partnerId:String,
                            val cmbOrderId:String?,val orderId:String?,val merId:String?,val encryptedTradeInfo:String?,val encryptedCmbOrderId:String?,val cmbMiniAppId:String?)
