/*
 * Groups an optional studio list, coupons result and balance info in one mutable holder.
 */
package com.calderio.reserver.models

data class ReserverCourseInitData (var studioList:List<Studio>?  = null,
                                   var couponsResult:CouponsResult? = null,
                                   var balanceInfo:BalanceInfo? = null)
