/*
 * Groups the interfaces that split the coupon screen into layers. The View renders counts, lists,
 * loading state and errors, and the Presenter handles tab, rules and refresh input. The Interactor
 * fetches coupons and reports back through InteractorOutput, and the Router opens the login and
 * coupon-rules screens.
 */
package com.calderio.lazyfit.ui.mycoupon

import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.calderio.data.dto.Coupons
import com.calderio.data.dto.MoneyCoupon
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

class MyCouponContracts {

    interface View {
        // 显示未使用的优惠券数量
        fun showNotUsedCouponCount(notUsedCount: Int)

        // 显示已使用的优惠券数量
        fun showUsedCouponCount(usedCount: Int)

        // 显示已过期的优惠券数量
        fun showTimeOutCouponCount(timeOutCount: Int)

        // 显示当前状态的优惠券列表
        fun showCurrentCouponList(data: MutableList<MoneyCoupon>)

        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)

        fun showNetworkErrorDialog()
    }

    /**
     * tabPos is 0, 1 or 2, as sent by the activity's tab listener.
     */
    interface Presenter : BasePresenterImpl {
        // 点击切换优惠券状态标签
        fun onSwitchCouponType(tabPos: Int)

        // 点击调到优惠券规则
        fun onCouponRulesButtonClick()

        // 刷新信息
        fun onRefreshOrderData()
    }

    /**
     * The fetch returns nothing directly; its outcome arrives only through InteractorOutput.
     * status may be null.
     */
    interface Interactor : BaseInteractorImpl {
        //获取用户优惠券 0 未使用 1 已使用 2 以过期
        fun getUserCoupon(uid: Long,status: Int?)
    }

    /**
     * Extending RxLifecycle.Impl lets the interactor bind its request to this object's lifecycle.
     */
    interface InteractorOutput : RxLifecycle.Impl {
        // 获取用户的优惠券列表成功
        @Throws(CloneNotSupportedException::class)
        fun onGetUserCouponListSuccess(couponList: Coupons)

        // 获取用户的优惠券列表失败
        fun onGetUserCouponListError(msg: String)

        // api error 用户认证失败
        fun onUserAuthorizationFailure()
    }

    interface Router : BaseRouterImpl {

        // route login
        fun routingLogin()

        // route couponn rules
        fun routingCouponRules()

    }

}
