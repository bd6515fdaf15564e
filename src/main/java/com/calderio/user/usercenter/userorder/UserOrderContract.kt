/*
 * Declares the contract between the order-list screen, its presenter and its view model. The view
 * exposes refresh, load-more and dialog callbacks. The presenter receives user actions, mostly as
 * adapter positions. The view model's request methods return nothing, so results reach callers
 * only through the LiveData getters that wrap HttpResult.
 */
package com.calderio.user.usercenter.userorder

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.home.models.CoachPreOrder
import com.calderio.user.models.MyOrderBean

class UserOrderContract {
    interface View : BaseView {
        fun showLoading()

        val activity: Activity

        fun showOrderData(orderList: ArrayList<MyOrderBean>)

        /**
         * 刷新完成
         */
        fun finishRefresh()

        /**
         * 加载更多完成
         */
        fun finishLoadMore()

        /**
         * 加载全部完成
         */
        fun showLoadMoreEnd()

        /**
         * 弹出取消订单弹框
         */
        fun showCancelOrderDialog()
    }

    interface Presenter {
        fun onLoadData()
        fun onSwitchOrderType(tag: Int)
        fun onRefresh()
        fun onLoadMore()
        fun refreshCountdown()
        /**
         * The position is a row index in the order list, as delivered by the adapter's child-click
         * callback.
         */
        fun onToPayButtonClick(position: Int)
        fun onCancelOrderButtonClick(position: Int)
        fun onCancelOrderConfirmed()
        fun onGoToOrderDetailClick(position: Int)
    }

    interface ViewModel {
        fun requestUserOrder(type: Int?, pageNo: Int?, pageSize: Int?)
        fun getUserOrder(): LiveData<HttpResult<ArrayList<MyOrderBean>>>
        /**
         * Pre-orders are identified by a Long id, while user orders are cancelled with a String id
         * in requestCancelUserOrder.
         */
        fun requestCancelPreOrder(orderId: Long)
        fun getCoachPreOrder(): LiveData<HttpResult<CoachPreOrder>>
        fun requestCancelUserOrder(orderId: String)
        fun cancelUserOrder(): LiveData<HttpResult<Any>>
        fun requestCoachPreOrder(orderId: Long)
    }
}
