/*
 * Defines the contracts for the party screen. The web fragment implements View, the presenter
 * implements Presenter and InteractorOutput, the interactor creates orders, and the router opens
 * other screens. Clicks flow from View to Presenter to Interactor, and results come back through
 * InteractorOutput, after which the Presenter routes using the order number and price.
 */
package com.calderio.lazyfit.ui.party

import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.calderio.data.dto.BalanceOrder
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

class PartyContracts{
    interface Presenter : BasePresenterImpl{
        //充值
        fun onRechargeButtonClick()
        //预约课程
        fun onReservationCourseClick()
        //预约规则
        fun onReservationRuleClick()
        //6周变身计划
        fun onWeekPlanButtonClick()
    }
    interface View{
        fun showError(msg: String)
        fun showLoading()
        fun hideLoading()
    }
    interface Router : BaseRouterImpl{
        //跳转充值
        fun routingRecharge(orderNum:String,orderPrice:Double)
        //跳预约课程
        fun routingReservationCourse()
        //跳预约规则
        fun routingReservationRules()
        //周计划
        fun routingWeekPlan(orderNum:String,orderPrice:Double)
        //跳转到登录页面
        fun routingLogin()
    }

    interface Interactor: BaseInteractorImpl {

        /**
         * Returns nothing; the created order or the failure arrives later through one of the
         * InteractorOutput callbacks.
         */
        fun insertBalanceOrder(uid: Long, title: String, activityId: Int)
    }
    interface InteractorOutput: RxLifecycle.Impl {

        fun insertBalanceOrderSuccess(order: BalanceOrder)

        fun insertBalanceOrderError(msg: String)

        fun onUserAuthorizationFailure()
    }
}
