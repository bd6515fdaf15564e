/*
 * Implements the user service contract. Most methods just return a route path that UserAppModule
 * maps to an activity. A few navigate immediately, either through ARouter with extras or through
 * AppNavigator to a web page. hasFace inspects the signed-in user's face-enrollment fields.
 */
package com.calderio.user

import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.AppNavigator
import com.calderio.basicres.utils.AppNavigatorOpenType
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.user.UserService
import com.orhanobut.hawk.Hawk
import com.alibaba.android.arouter.launcher.ARouter

class UserServiceImpl : UserService {
    override fun toUserWeb(): String {
        return "/user/userWeb"
    }

    override fun toSetting(): String {
        return "/user/setting"
    }

    override fun toUserDetail(): String {
        return "/user/userInfoDetail"
    }

    override fun toModifyNicknameOrHealth(): String {
        return "/user/modifyUserInfo"
    }

    override fun toUserMessage(): String {
        return "/user/userMessage"
    }

    override fun toStudioContact(): String {
        return "/user/studioContact"
    }

    override fun toBindMobile(): String {
        return "/user/bindMobile"
    }

    override fun toChangeMobile(): String {
        return "/user/changeMobile"
    }

    override fun toAccountManage(): String {
        return "/user/accountManagement"
    }

    override fun toChangePassword(): String {
        return "/user/changePassword"
    }

    override fun toResetPassword(): String {
        return "/user/resetPassword"
    }

    override fun toTrainingReport(): String {
        return "/user/trainingReport"
    }

    override fun toUserCouponExchange(): String {
        return "/user/userCouponExchange"
    }

    override fun toUserCoupon() {
        // Unlike the path getters, this pushes a web page under BaseUrl.USRMY at the
        // couponListPage hash route and returns nothing.
        AppNavigator.build(AppNavigatorOpenType.html5,BaseUrl.USRMY + "/index.html#/couponListPage").setUseLogin(true).push()
    }

    override fun toFeedBack(): String {
        return "/user/suggestion"
    }

    override fun toPay(): String {
        return "/user/buyToPay"
    }

    override fun toUserOrder() {
        // Builds the order-list URL with uid and token as query parameters; the token comes from
        // Hawk under "authorToken", or "" if absent. For example, uid 42 and token "abc" give
        // MODPATH + "/orderList?uid=42&token=abc". This requires an auth service to be registered,
        // since !! throws otherwise.
        ARouter.getInstance().build("/rebellion/activity").withString("linkUrl", BaseUrl.MODPATH+"/orderList" + "?uid=" + ServiceFactory.get().authService!!.getUserId() + "&token=" + Hawk.get("authorToken", "")).navigation();
    }

    override fun toUserRunHistory(): String {
        return "/user/userRunHistory"
    }

    override fun routingOrderDetail(orderId: Long, orderType: Int) {
        // A numeric id travels as extra "pid". The String overload below sends "orderNum" to the
        // same path, so the screen receives one key or the other, plus "type".
        ARouter.getInstance().build("/user/orderDetail").withLong("pid", orderId).withInt("type", orderType).navigation();
    }

    override fun routingOrderDetailAct(orderId: String, orderType: Int) {
        // Same pattern as the order-detail routes, but to the activity-order path, keyed by
        // "orderNum".
        ARouter.getInstance().build("/user/orderDetailOfAct").withString("orderNum", orderId).withInt("type", orderType).navigation();
    }

    override fun routingOrderDetailActSpecial(orderId: String, orderType: Int) {
        // Goes to the special-order path, also keyed by "orderNum".
        ARouter.getInstance().build("/user/orderDetailSpecial").withString("orderNum", orderId).withInt("type", orderType).navigation();
    }

    override fun routingOrderDetail(outTradeNo: String, orderType: Int) {
        ARouter.getInstance().build("/user/orderDetail").withString("orderNum", outTradeNo).withInt("type", orderType).navigation();
    }

    override fun toUserRunData(): String {
        return "/user/userRunData"
    }

    override fun toUserAssessReport(): String {
        return "/user/userAssessReport";
    }

    override fun toUserAssessDetail(): String {
        return "/user/userWebDs"
    }

    override fun toHeartRate(): String {
        return "/user/heartRate"
    }

    override fun toPayResult(): String {
        return "/user/payResult"
    }

    override fun toRefundCoupon(): String {
        return "/user/refundCoupon"
    }

    /**
     * This is true only when faceKey, faceAvatar and facePhotoId are all non-empty; a null user
     * gives false. For example, faceKey "k", faceAvatar "a" and facePhotoId "" give false. It
     * requires a registered auth service, since !! throws otherwise.
     */
    override fun hasFace(): Boolean {
        val authBean = ServiceFactory.get().authService!!.user
        return authBean?.let {
            if (it.faceKey.isNullOrEmpty())
                false
            else if (it.faceAvatar.isNullOrEmpty())
                false
            else it.facePhotoId?.isNotEmpty() ?: false
        } ?: false
    }
}
