/*
 * Contract for user-area navigation and order routing. Most members take no arguments and return a
 * String. toUserOrder, toUserCoupon and the routing members return Unit, and hasFace returns a
 * Boolean.
 */
package com.calderio.componentservice.user

interface UserService {

    fun toUserOrder()

    fun toUserCoupon()

    fun toPay(): String

    fun toPayResult(): String

    fun toUserWeb(): String

    fun toUserDetail(): String

    fun toFeedBack(): String

    fun toUserAssessReport(): String

    fun toUserAssessDetail(): String

    fun toSetting(): String

    /**
     * Overloaded by the next member on the order id type, Long or String. Kotlin picks the
     * overload from the argument's static type.
     */
    fun routingOrderDetail(orderId: Long, orderType: Int)

    fun routingOrderDetail(orderId: String, orderType: Int)

    fun routingOrderDetailAct(orderId: String, orderType: Int)

    fun routingOrderDetailActSpecial(orderId: String, orderType: Int)

    fun toAccountManage(): String

    fun toUserRunData(): String

    fun toUserRunHistory(): String

    fun toModifyNicknameOrHealth(): String

    fun toResetPassword(): String

    fun toTrainingReport(): String

    fun toUserCouponExchange(): String

    fun toBindMobile(): String

    fun toChangeMobile(): String

    fun toChangePassword(): String

    fun toHeartRate(): String

    fun toStudioContact(): String

    fun hasFace(): Boolean

    fun toUserMessage(): String

    fun toRefundCoupon(): String
}
