/*
 * Mutable holder for one order's ids, status codes, names, prices and counts, each defaulting to
 * zero or null. Nothing here computes or checks values; toString only prints them. Some amounts
 * are Double while discountPrice and refundPrice are String, so they cannot be added together
 * directly.
 */
package com.calderio.user.models

class MyOrderBean {

    var type: Int = 0
    var stageName: String? = null
    var coachPreOrderId: Long = 0
    var giftDesc: String? = null
    var discountPrice: String? = null
    var remainingSeconds: Int = 0
    var coachRealName: String? = null
    var courseType: Int = 0
    var createTime: String? = null
    var costByBalance: Double = 0.0
    var orderStatus: Int = 0
    var studioName: String? = null
    var courseOrderName: String? = null
    var payPrice: Double = 0.0
    var price: Double = 0.0
    var orderNum: String? = null
    var refundPrice: String? = null
    var orderId: Int = 0 //订单主键id
    var buyTicketCount: Int = 0

    /**
     * Lists fields in an order unlike their declaration. A new field shows up only if it is added
     * here as well.
     */
    override fun toString(): String {
        return "MyOrderBean(courseType=$courseType, orderId=$orderId, studioName=$studioName," +
                " remainingSeconds=$remainingSeconds, costByBalance=$costByBalance, " +
                "orderStatus=$orderStatus, orderNum=$orderNum, type=$type, courseOrderName=$courseOrderName, " +
                "createTime=$createTime, price=$price, payPrice=$payPrice, " +
                "refundPrice=$refundPrice, coachRealName=$coachRealName, buyTicketCount=$buyTicketCount, discountPrice=$discountPrice, giftDesc=$giftDesc, stageName=$stageName)"
    }
}
