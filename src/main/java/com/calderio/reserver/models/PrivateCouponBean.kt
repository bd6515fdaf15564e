/*
 * Mutable, Java-serializable record of one coupon: gift details, owned quantity, unit price and a
 * selection flag.
 */
package com.calderio.reserver.models

import java.io.Serializable

class PrivateCouponBean : Serializable{
    var consumeInDay = 0
    var giftDesc: String? = null
    var giftMoney = 0.0
    var giftName: String? = null//优惠券名称
    var giftQty = 0
    /**
     * False by default and not tied to any other field.
     */
    var isSelected:Boolean = false
    var purchaseId = 0//优惠券id
    var purchaseQty = 0//当前拥有数量
    var purchaseTimeDesc: String? = null//有效期描述
    var purchaseTitle: String? = null//优惠券标题
    var purchaseUnitPrice: Double = 0.0//优惠券价格
}
