/*
 * Holds one card record as a mutable data class with fifteen constructor properties. Equality,
 * hashCode and copy are generated, while the string form is written by hand below.
 */
package com.calderio.data.dto

data class CardBean(
    var id: Long,
    var uid: Long,
    var kid: Long,
    var startTime: String,
    var endTime: String,
    var status: Int,
    var createTime: String,
    var cardCode: String,
    var cardSource: String,
    var cardType: Int,
    var orderId: String,
    var cardPrice: Double,
    var timeType: Int,
    var defaultImage: String,
    var petName: String
) {
    /**
     * Wraps String fields in single quotes and leaves numeric fields bare, so a card prints as
     * petName='x', cardPrice=9.9.
     */
    override fun toString(): String {
        return "CardBean(id=$id, uid=$uid, kid=$kid, startTime='$startTime', endTime='$endTime', status=$status, " +
                "createTime='$createTime', cardCode='$cardCode', cardSource='$cardSource', cardType=$cardType, " +
                "orderId='$orderId', cardPrice=$cardPrice, timeType=$timeType, defaultImage='$defaultImage', " +
                "petName='$petName')"
    }
}
