/*
 * Describes the cash payment methods, each with a type, display name, icon, title, tip and default
 * flag. Each method can carry a list of installment options, and each option gives an amount, a
 * fee and a period count.
 */
package com.calderio.user.models

class PayInfoBean {
    var cashPayInfoList:MutableList<CashPayInfoListBean>?=null

    class CashPayInfoListBean(
        var payType: Int,
        var payTypeName: String,
        var payTypeIcon: String,
        var title: String,
        var tip: String,
        var isDefault: Int//默认支付方式
    ) {
        /**
         * Unlike the outer list, this one starts as an empty ArrayList instead of null, though its
         * type still allows null.
         */
        var aliPayInstallment:MutableList<AliPayInstallmentInfo>?=ArrayList()

        override fun toString(): String {
            return "CashPayInfoListBean(payType=$payType, payTypeName='$payTypeName', payTypeIcon='$payTypeIcon', title='$title', tip='$tip', isDefault=$isDefault, aliPayInstallment=$aliPayInstallment)"
        }


    }

    //花呗分期信息
    class AliPayInstallmentInfo(
        var price:String,//实付金额
        var commissions:String,//手续费
        var periods:Int,//期数
        var defaultChosen: Int //是否默认选中
    ){
        override fun toString(): String {
            return "AliPayInstallmentInfo(price='$price', commissions='$commissions', periods=$periods, defaultChosen=$defaultChosen)"
        }

    }

    /**
     * The nested classes override toString, so a single call prints the whole tree in readable
     * form.
     */
    override fun toString(): String {
        return "PayInfoBean(cashPayInfoList=$cashPayInfoList)"
    }


}
