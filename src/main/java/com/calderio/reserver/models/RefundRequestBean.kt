/*
 * Mutable holder for refund figures on a ticket purchase: what was bought, how many tickets
 * remain, and what a refund returns. Nullable strings start as null and numbers start at zero.
 * toString renders the fields as one readable line.
 */
package com.calderio.reserver.models

class RefundRequestBean {
    var buyTicketType: String?=null
    var buyTicketCount = 0
    var buyUnitPrice = 0.0
    var buyTicketLeftCount = 0
    var refundTicketType: String?=null
    var refundTicketCount = 0
    var refundPrice = 0.0
    var refundRate = 0.0
    var refundDesc: String?=null
    var couponRefundDesc: String?=null
    var canRefund = 0

    override fun toString(): String {
        return "RefundRequestBean(buyTicketType=$buyTicketType, buyTicketCount=$buyTicketCount, buyUnitPrice=$buyUnitPrice, buyTicketLeftCount=$buyTicketLeftCount, refundTicketType=$refundTicketType, refundTicketCount=$refundTicketCount, refundPrice=$refundPrice, refundRate=$refundRate, refundDesc=$refundDesc, canRefund=$canRefund)"
    }

}
