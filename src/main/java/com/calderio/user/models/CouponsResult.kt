/*
 * Data class holding two separate nullable lists of CouponNew items.
 */
package com.calderio.user.models

data class CouponsResult(
    var canUseList: List<CouponNew>?,
    var cantUseList: List<CouponNew>?
)
