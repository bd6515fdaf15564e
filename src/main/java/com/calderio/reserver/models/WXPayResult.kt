/*
 * Holds the fields a client needs to start a WeChat payment, plus bank order and encrypted trade
 * fields, all nullable.
 */
package com.calderio.reserver.models

/**
 * 微信支付
 */
data class WXPayResult(
        val partnerId:String?,// 商家id
        val prepayId:String?,//预支付id
        val nonceStr:String?,//随机串
        val timeStamp:String?,//时间戳
        val sign:String?,//签名
        val cmbOrderId:String?,//招商订单
        val orderId:String?,//招商订单号
        val merId:String?,//招商会员号
        val encryptedTradeInfo:String?,//招商加密字符串
        val encryptedCmbOrderId:String?,//招商加密订单号
        val cmbMiniAppId:String?//招商小程序APPID
){
    /**
     * Prints only the first five fields, so the bank and encrypted fields never reach logs through
     * toString.
     */
    override fun toString(): String {
        return "WXPayResult(partnerId='$partnerId', prepayId='$prepayId', nonceStr='$nonceStr', timeStamp='$timeStamp', sign='$sign')"
    }
}
