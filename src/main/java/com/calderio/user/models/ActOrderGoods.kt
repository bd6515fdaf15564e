/*
 * Mutable holder for coupon_total, a nullable zhang and a title, all printed by toString.
 */
package com.calderio.user.models

class ActOrderGoods {
    var coupon_total = 0
    var zhang: String? = ""
    var title: String = ""
    override fun toString(): String {
        return "ActOrderGoods(coupon_total=$coupon_total, zhang=$zhang, title='$title')"
    }
}
