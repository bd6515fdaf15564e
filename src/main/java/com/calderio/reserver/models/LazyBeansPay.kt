/*
 * Describes a lazy-bean payment option: availability, bean totals, deduction amount and the
 * failure reason.
 */
package com.calderio.reserver.models

/**
 * 懒惰豆支付
 */
class LazyBeansPay {
    var canUse: Int = 0 //是否可用
    var totalBeans: Int = 0//可用懒惰豆总数
    var useBeans: Int = 0//本次支付使用的懒惰豆数量
    var discountPrice: Double = 0.0//懒惰豆抵扣金额
    var unusableTip: String? = null//使用失败的原因
    /**
     * Lists every field in declaration order.
     */
    override fun toString(): String {
        return "LazyBeansPay(canUse=$canUse, totalBeans=$totalBeans, useBeans=$useBeans, discountPrice=$discountPrice, unusableTip=$unusableTip)"
    }

}
