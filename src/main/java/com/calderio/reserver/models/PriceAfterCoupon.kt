/*
 * Pairs the amount to pay with the discount, as mutable doubles.
 */
package com.calderio.reserver.models

data class PriceAfterCoupon(
        var payPrice: Double,
        var discountPrice: Double
)
