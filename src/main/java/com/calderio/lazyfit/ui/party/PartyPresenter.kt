/*
 * Handles the party page's actions as a fragment with no view of its own. Recharge and week-plan
 * clicks show loading, record which action started and ask the interactor for an order. On
 * success, mType decides which route receives the order number and pay price. Course and rule
 * clicks route directly.
 */
package com.calderio.lazyfit.ui.party

import android.content.Context
import com.calderio.data.dto.BalanceOrder
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class PartyPresenter : BasePresenter(), PartyContracts.Presenter,
        PartyContracts.InteractorOutput {

    var mView: PartyContracts.View? = null

    val mInteractor: PartyContracts.Interactor by lazy {
        PartyInteractor(this)
    }

    val mRouter: PartyContracts.Router by lazy{
        PartyRouter(activity!!)
    }

    //0充值、1周计划
    var mType = 0;

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent fragment must implement View, or this cast throws.
        mView = parent as PartyContracts.View
    }

    override fun start() {
        TODO("not implemented")
    }

    override fun onRechargeButtonClick() {
        activity!!.runOnUiThread { mView!!.showLoading() }
       mType = 0
        val user = Hawk.get<UserBean>("user")
        // Both order clicks read the user stored under "user" and send a fixed title, with
        // activity id 1 here and 3 for the week plan.
        mInteractor.insertBalanceOrder(user.uid,"充100送100",1)
    }

    override fun onWeekPlanButtonClick() {
        activity!!.runOnUiThread { mView!!.showLoading() }
        mType = 1
        val user = Hawk.get<UserBean>("user")
        mInteractor.insertBalanceOrder(user.uid,"6周变身赢豪礼",3)
    }

    override fun onReservationCourseClick() {
        mRouter.routingReservationCourse()
    }

    override fun onReservationRuleClick() {
        mRouter.routingReservationRules()
    }

    override fun insertBalanceOrderSuccess(order: BalanceOrder) {
        activity!!.runOnUiThread { mView!!.hideLoading() }
        when(mType){
            0 ->{
                mRouter.routingRecharge(order.orderNum!!,order.payPrice)
            }
            1 ->{
                mRouter.routingWeekPlan(order.orderNum!!,order.payPrice)
            }
        }
    }

    override fun insertBalanceOrderError(msg: String) {
        activity!!.runOnUiThread { mView!!.hideLoading() }
        mView!!.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }

}
