/*
 * Declares the contract between the good-order detail screen's parts: the Presenter takes user
 * events, the Interactor sends requests keyed by uid and order number, and each request answers
 * through a matching success and error pair on InteractorOutput, while the Router handles
 * navigation.
 */
package com.calderio.lazyfit.ui.goodorderdetail

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.GoodOrderBean
import com.calderio.data.dto.ItemListBeanX
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

import java.util.ArrayList

class GoodOrderDetailContracts {
    interface View{
        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)
        fun showCountDown(pay_count_down: Int)
        fun showGoodsCart(item: GoodOrderBean.GoodOrderItemBean)
    }
    /**
     * Each request method returns nothing and answers later through InteractorOutput.
     */
    interface Interactor: BaseInteractorImpl{
        fun onGetGoodOrderAgain(uid: Long , order_no: String)

        fun onGetGoodOrderDetail(uid: Long, order_no: String)

        fun onCancelGoodOrder(uid: Long, order_no: String)

    }
    /**
     * Extending RxLifecycle.Impl lets the interactor bind its subscriptions to this receiver's
     * lifecycle through bindLifecycle.
     */
    interface InteractorOutput: RxLifecycle.Impl {
        fun onGetGoodOrderAgainSuccess(againGoods: ArrayList<ItemListBeanX>)

        fun onGetGoodOrderAgainError(msg: String)

        fun onCancelGoodOrderSuccess()

        fun onCancelGoodOrderError(msg: String)

        fun onGetGoodOrderDetailSuccess(order: GoodOrderBean.GoodOrderItemBean)

        fun onGetGoodOrderDetailError(msg: String)
    }
    interface Presenter: BasePresenterImpl{
        fun onBackButtonClick()

        fun onBuyAgainButtonClick()

        fun onCancelOrderButtonClick()

        fun bindData(order_no: String, isFromOrder: Boolean)

        fun onPayButtonClick()

        fun onCountDown(count: Int)
    }
    interface Router: BaseRouterImpl{
        fun routingBack()

        fun routingRestaurant(againGoods: ArrayList<ItemListBeanX>)

        fun routingRestaurant()

        fun routingGoodCart(selectedGoodDatas: ArrayList<ItemListBeanX>, summary: Int)

        fun routingToPay(order_no: String, price: Int, count: Int)

    }
}
