/*
 * Pairs two MoneyCoupon lists; equality and hashCode compare both lists element by element.
 */
package com.calderio.data.dto

data class Coupons(val packageCoupon: ArrayList<MoneyCoupon>, val normalCoupon: ArrayList<MoneyCoupon>)
