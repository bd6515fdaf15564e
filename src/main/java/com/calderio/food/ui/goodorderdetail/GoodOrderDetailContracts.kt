/*
 * Declares the interfaces that connect the order-detail screen's layers. The View displays the
 * order and the countdown, and the Presenter receives user actions. The Interactor starts the
 * network requests, and InteractorOutput receives each request's success or error. The Router
 * lists the navigation targets: restaurant, goods cart, back and payment.
 */
package com.calderio.food.ui.goodorderdetail

import android.app.Activity
import com.calderio.food.base.old.BasePresenter
import com.calderio.food.base.old.BaseView
import com.calderio.food.models.GoodOrderBean
import com.calderio.food.models.ItemListBeanX

class GoodOrderDetailContracts{
    /*
	业务跳转流程接口
	 */
    interface Router {
        fun routingRestaurant(activity: Activity)
        fun routingGoodCart(activity: Activity, list: ArrayList<ItemListBeanX>, resId: Int)
        fun routingBack(activity: Activity)
        /**
         * An overload of routingRestaurant that also takes an item list; the other form takes only
         * the activity.
         */
        fun routingRestaurant(activity: Activity, list: ArrayList<ItemListBeanX>)
        fun routingToPay(activity: Activity, orderNo: String, payNum: Int, orderType: Int)
    }

    /**
     * View层接口
     */
    interface View : BaseView {
        fun getActivity(): Activity
        fun showCountDown(countDown: Int)
        fun showGoodsCart(bean: GoodOrderBean.GoodOrderItemBean)
    }

    /**
     * P层需要暴露的接口
     */
    interface Presenter : BasePresenter {
        /**
         * The Activity supplies isFromOrderList from the isFromOrder intent extra, which defaults
         * to true.
         */
        fun bindData(orderNo: String, isFromOrderList: Boolean)
        fun onCancelOrderButtonClick()
        fun onBuyAgainButtonClick()
        fun onBackButtonClick()
        /**
         * The View calls this with the starting number of seconds when an order is awaiting
         * payment.
         */
        fun onCountDown(countDown: Int)
        fun onPayButtonClick()
    }

    /**
     * Interactor需要暴露的接口
     */
    interface Interactor {
        fun onGetGoodOrderDetail(userId: String, orderNo: String)
        fun onCancelGoodOrder(userId: String, orderNo: String)
        fun onGetGoodOrderAgain(userId: String, orderNo: String)
    }

    /**
     * InteractorOutput需要暴露的接口
     */
    interface InteractorOutput : BasePresenter {
        fun onGetGoodOrderDetailSuccess(bean: GoodOrderBean.GoodOrderItemBean)
        fun onGetGoodOrderDetailError(errorMsg: String)

        fun onCancelGoodOrderSuccess()
        fun onCancelGoodOrderError(errorMsg: String)

        /**
         * Receives the item list returned by the order-again request.
         */
        fun onGetGoodOrderAgainSuccess(items: ArrayList<ItemListBeanX>)
        fun onGetGoodOrderAgainError(errorMsg: String)
    }



}
