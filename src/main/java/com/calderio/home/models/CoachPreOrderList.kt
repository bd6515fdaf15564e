/*
 * Pairs a mutable list of bookings with one order type for the whole list.
 */
package com.calderio.home.models

data class CoachPreOrderList(
    var data: MutableList<CoachPreOrder>,
    var orderType: Int
)
