/*
 * Balance record with a summed total; checked, usable and unusableTip stay mutable.
 */
package com.calderio.reserver.models

data class BalanceInfo(
    val balance: Double,
    val giftBalance: Double,
    val uid: Long,
    var checked: Int,
    var usable: Int,
    var unusableTip: String?
) {
    /**
     * 总数
     */
    fun getTotalBalance(): Double {
        // Adds the two parts, so 10.5 plus 2.0 gives 12.5.
        return balance + giftBalance
    }

    override fun toString(): String {
        return "BalanceInfo(balance=$balance, giftBalance=$giftBalance, uid=$uid, checked=$checked, usable=$usable)"
    }
}
