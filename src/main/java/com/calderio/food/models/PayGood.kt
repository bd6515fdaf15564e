/*
 * Holds payment parameters. Only code inside the class can set appid, partnerid and alipay, while
 * any caller can set the other four. toString leaves out alipay.
 */
package com.calderio.food.models

class PayGood {
    var appid: String? = null
    private set
    var partnerid: String? = null
    private set
    var prepayid: String? = null
    var noncestr: String? = null
    var timestamp: String? = null
    var sign: String? = null
    var alipay: String? = null
    private set

    override fun toString(): String {
        return "PayGood(appid=$appid, timestamp=$timestamp, noncestr=$noncestr, partnerid=$partnerid, prepayid=$prepayid, sign=$sign)"
    }

}
