/*
 * Declares the roles of the order screen. The activity is the View and the Presenter takes its UI
 * events. The Interactor issues web calls and reports through InteractorOutput, and the Router
 * opens other screens. Results flow from the Interactor into InteractorOutput and from there back
 * into the View.
 */
package com.calderio.food.ui.goodorder

import android.app.Activity
import android.content.Context
import com.calderio.food.base.old.BasePresenter
import com.calderio.food.base.old.BaseView
import com.calderio.food.models.GoodOrderBean
import com.calderio.food.models.ItemListBeanX
import java.util.ArrayList

/**
 * 功能：外卖订单
 */
class GoodOrderContracts {
    interface View : BaseView {

        fun getActivity(): Activity

        /**
         * Receives the complete list to show, not a page to append, since the activity replaces
         * its adapter data with it.
         */
        fun showGoodsOrder(list: ArrayList<GoodOrderBean.GoodOrderItemBean>)

        fun finishLoadMore()

        fun finishRefresh()
    }

    interface InteractorOutput : BasePresenter {
        fun onGetGoodOrderListError(msg: String)

        fun onGetGoodOrdersListSuccess(result: GoodOrderBean)

        /**
         * Carries the items of the repeated order that the buy-again request returns.
         */
        fun onGetGoodOrderAgainSuccess(result: ArrayList<ItemListBeanX>)

        fun onGetGoodOrderAgainError(msg: String)
    }

    interface Presenter : BasePresenter {
        fun onBackButtonClick()

        fun onRefreshOrderData()

        fun onLoadMoreOrderData()

        fun onGoToOrderDetail(position: Int)

        fun onToPayButtonClick(position: Int)

        fun onBuyAgainButtonClick(position: Int)
    }

    interface Interactor {

        /**
         * The implementation names the second parameter orderType and sends it as the order type
         * of the list request.
         */
        fun onGetGoodOrdersList(shopId: String, token: Int)
        fun onGetGoodOrderAgain(orderId: String, shopId: String)
    }

    interface Router {
        fun routingGoodCart(
            context: Context,
            itemList: ArrayList<ItemListBeanX>,
            type: Int
        )

        fun routingGoodOrderDetail(context: Context, orderId: String)
        fun routingRestaurant(context: Activity, itemList: ArrayList<ItemListBeanX>)
        /**
         * Receives the order id, its cost and its pay count-down for the payment screen.
         */
        fun routingToPay(context: Context, orderId: String, cost: Int, payCountDown: Int)
        fun routingBack(context: Activity)

    }
}
