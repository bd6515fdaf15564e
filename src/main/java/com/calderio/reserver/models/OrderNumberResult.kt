/*
 * Data class with all-nullable fields; scheduleId and payPrice are var, so they can change after
 * construction.
 */
package com.calderio.reserver.models

data class OrderNumberResult(
        val orderNum: String?,
        val orderId: String?,//订单id
        var scheduleId: String?,
        val isNewVersion: Int?,
        var payPrice: Double?
) {
    /**
     * Replaces the generated text, leaving out payPrice.
     */
    override fun toString(): String {
        return "OrderNumberResult(orderNum='$orderNum', orderId=$orderId, scheduleId=$scheduleId, isNewVersion=$isNewVersion)"
    }
}
