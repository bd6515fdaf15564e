/*
 * Holds payment request fields: appid, partnerid, prepayid, noncestr, timestamp and sign, plus an
 * alipay string.
 */
package com.calderio.data.dto

class PayGood {
    var appid: String? = null
        /**
         * The private setter lets outside code read appid but not assign it; partnerid works the
         * same way.
         */
        private set
    var noncestr: String? = null
    var partnerid: String? = null
        private set
    var prepayid: String? = null
    var sign: String? = null
    var timestamp: String? = null
    var alipay: String? = null
    override fun toString(): String {
        return "PayGood(appid=$appid, timestamp=$timestamp, noncestr=$noncestr, partnerid=$partnerid, prepayid=$prepayid, sign=$sign)"
    }
}
