/*
 * Pairs an optional unusable-tip text with an integer usable value.
 */
package com.calderio.reserver.models

data class CouponInfo(val unusableTip:String?,val usable: Int)
