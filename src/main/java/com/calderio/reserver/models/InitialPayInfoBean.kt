/*
 * Aggregates payment-related info objects with a tip text and coin count; all properties are
 * mutable and nullable except cashPayInfoList, which starts as an empty list.
 */
package com.calderio.reserver.models

class InitialPayInfoBean {
    var couponInfo: CouponsResult? = null
    var lkPayInfo: LKVipPayInfoBean? = null
    var lazyBeanInfo: LazyBeansPay? = null
    var cashPayInfoList: List<CashPayInfo> = mutableListOf()
    var balanceInfo: BalanceInfo? = null
    var tips: String? = null
    var userEquityVoInfo: UserEquityVoInfo? = null
    var planPacket: PlanPacket? = null
    var userCoinNum: Double? = null
    var highPowerTips: String? = null

    /**
     * Prints only four fields, so logs leave out the cash list, tips, equity, plan and coin
     * values.
     */
    override fun toString(): String {
        return "InitialPayInfoBean(couponInfo=$couponInfo, lkPayInfo=$lkPayInfo, lazyBeanInfo=$lazyBeanInfo, balanceInfo=$balanceInfo)"
    }
}
