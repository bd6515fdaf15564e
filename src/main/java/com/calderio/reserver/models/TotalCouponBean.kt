/*
 * Totals and untyped payloads for group and private coupons, defaulting to zero and null.
 */
package com.calderio.reserver.models

class TotalCouponBean {
    var couponGroupTotal: Int = 0
    var couponGroup: Any? = null
    var couponPrivateTotal: Int = 0
    var couponPrivate: Any? = null
}
