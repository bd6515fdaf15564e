/*
 * Declares the contracts that connect the pieces of the buy-public-course screen, as nested
 * interfaces grouped under one class. The Presenter receives user events, and the View shows
 * loading, coupon, price and error state and turns the pay button on or off. The Interactor sends
 * coupon and order requests and returns nothing; results come back asynchronously through
 * InteractorOutput. The Router navigates to payment, coupon selection, mobile binding, login and
 * pay-result screens. The order-success callback carries an OrderNumberResult and a price, and
 * routingToPay takes both of these among its parameters.
 */
package com.calderio.lazyfit.ui.buypubliccourse

import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.calderio.data.dto.Coupons
import com.calderio.data.dto.CourseListAllBean
import com.calderio.data.dto.MoneyCoupon
import com.calderio.data.dto.OrderNumberResult
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

/**
 * The class has no members of its own and only serves as a namespace for the five interfaces.
 */
class BuyPublicCourseContracts {

    interface View {
        /**
         * 课程不足的弹窗提示
         */
        fun showCourseLimit()

        /**
         * 加载动画
         */
        fun showLoading()

        fun hideLoading()

        /**
         * Takes the same CourseListAllBean type that Presenter.bindData receives.
         */
        fun showInitView(publicCourse: CourseListAllBean)

        /**
         * 显示优惠券信息
         */
        fun showNewCoupon(coupon: MoneyCoupon?)

        /**
         * 无可用优惠券
         */
        fun showNoCoupon()

        /**
         * 有优惠券 CouponCount 为可用优惠券数量
         */
        fun showHaveCoupon(couponCount: Int)

        /**
         * 显示实际支付价格
         */
        fun showPrice(realPrice: Double)

        /**
         * 弹窗提示信息(错误信息)
         */
        fun showError(msg: String)

        /**
         * 显示绑定手机号弹窗
         */
        fun showBindMobileDialog()

        /**
         * 设置支付按钮不可点
         */
        fun setPayButtonDisable()

        /**
         * 设置支付按钮可点
         */
        fun setPayButtonEnable()
    }

    interface Presenter : BasePresenterImpl {

        /**
         * 绑定页面数据
         */
        fun bindData(publicCourse: CourseListAllBean)
        /**
         * 选择优惠券按钮的点击事件 跳转至选择优惠券界面
         */
        fun onSelectCouponButtonClick()
        /**
         * 支付按钮点击事件 跳转至支付界面
         */
        fun onPayButtonClick()

        /**
         * 绑定手机号点击事件
         */
        fun onBindMobileButtonClick()

        /**
         * 优惠券结果回调
         */
        fun onCouponResult(coupon: MoneyCoupon?)
    }

    /**
     * Both methods return Unit, so callers must wait for the matching InteractorOutput callback
     * rather than a return value.
     */
    interface Interactor : BaseInteractorImpl {
        /**
         * 生成团操课的订单
         */
        fun getTrialCourseOrderNumber(
            id: Long,
            courseTypeId: Int,
            courseOrderName: String,
            courseStartTime: String?,
            courseEndTime: String?,
            studioId: Int,
            cid: Long,
            uid: Long,
            classPrice: Double,
            couponType: String?,
            couponTicketNum: String?)

        /**
         * 查询用户优惠券
         */
        fun getUserCoupon(uid: Long, status: Int?, couponType: String?)
    }

    /**
     * Extending RxLifecycle.Impl lets the interactor pass this output to bindLifecycle, tying
     * every request subscription to its lifecycle.
     */
    interface InteractorOutput :RxLifecycle.Impl{

        /**
         * 生成订单成功
         */
        fun onGetTrialCourseOrderSuccess(orderNumResult: OrderNumberResult, price: Double)
        /**
         * 生成订单错误
         */
        fun onGetTrialCourseOrderError()
        /**
         * This overload carries a message; the interactor in this document calls only this one,
         * for both server errors and transport failures.
         */
        fun onGetTrialCourseOrderError(msg: String)

        /**
         * 30006 用户授权失败
         */
        fun onUserAuthorizationFailure()

        /**
         *  9998 获取用户优惠券列表为空
         */
        fun onGetUserCouponListNull()

        /**
         * 获取用户优惠券列表成功
         */
        fun onGetUserCouponListSuccess(couponList: Coupons)

        /**
         * 获取用户优惠券异常
         */
        fun onGetUserCouponListError(msg: String)
    }

    /**
     * routingSelectCoupon takes a concrete ArrayList rather than a List, so callers must build
     * that type.
     */
    interface Router: BaseRouterImpl{
        /**
         * 路由至支付界面
         */
        fun routingToPay(
            orderNumResult: OrderNumberResult,
            price: Double,
            couponTicketNum: String?,
            classId: Long
        )

        /**
         * 路由至绑定手机号
         */
        fun routingBindMobile()

        /**
         * 路由至选择优惠券界面
         */
        fun routingSelectCoupon(usableMoneyCouponList: ArrayList<MoneyCoupon>)

        /**
         * 跳转至支付结果页
         */
        fun routingPayResult(result: Boolean, price: Double?)

        /**
         *  跳转至登录页面
         */
        fun routingLogin()
    }
}
