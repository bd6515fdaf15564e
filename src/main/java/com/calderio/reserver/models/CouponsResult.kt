/*
 * Holds two nullable coupon lists, one of usable coupons and one of unusable ones.
 */
package com.calderio.reserver.models

data class CouponsResult(var canUseList: List<CouponNew>?, var cantUseList: ArrayList<CouponNew>?)
