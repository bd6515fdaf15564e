/*
 * Holds the five immutable strings of a payment result. Its toString wraps each value in single
 * quotes.
 */
package com.calderio.data.dto

data class WXPayResult(
    val partnerId: String,
    val prepayId: String,
    val nonceStr: String,
    val timeStamp: String,
    val sign: String
){
    override fun toString(): String {
        return "WXPayResult(partnerId='$partnerId', prepayId='$prepayId', nonceStr='$nonceStr', timeStamp='$timeStamp', sign='$sign')"
    }
}
