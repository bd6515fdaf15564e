/*
 * Groups the interfaces of the order list module. The view calls the presenter on user actions,
 * and the presenter drives the interactor. The interactor reports back through InteractorOutput,
 * and the router performs navigation.
 */
package com.calderio.lazyfit.ui.goodorder

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.GoodOrderBean
import com.calderio.data.dto.ItemListBeanX
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

import java.util.ArrayList

class GoodOrderContracts {
    /**
     * skip is the paging offset sent in the request body together with the user id.
     */
    interface Interactor : BaseInteractorImpl {
        //获取订单列表
        fun onGetGoodOrdersList(uid: Long, skip: Int)

        //再来一单
        fun onGetGoodOrderAgain(uid: Long, order_no: String)
    }

    /**
     * Extends RxLifecycle.Impl so the interactor can bind its requests to this callback's
     * lifecycle.
     */
    interface InteractorOutput : RxLifecycle.Impl {
        fun onGetGoodOrdersListSuccess(orders: GoodOrderBean)
        fun onGetGoodOrderListError(msg: String)
        fun onGetGoodOrderAgainSuccess(againGoods: ArrayList<ItemListBeanX>)
        fun onGetGoodOrderAgainError(msg: String)
    }

    interface Router : BaseRouterImpl {
        fun routingBack()
        /**
         * The reorder success list has the same ItemListBeanX type taken here and by
         * routingGoodCart.
         */
        fun routingRestaurant(againGoods: ArrayList<ItemListBeanX>)
        fun routingGoodCart(selectedGoodDatas: ArrayList<ItemListBeanX>, summary: Int)
        fun routingGoodOrderDetail(order_no: String)
        fun routingToPay(order_no: String, price: Int, count: Int)
    }

    interface View {
        fun showGoodsOrder(selectedGoodDatas: ArrayList<GoodOrderBean.GoodOrderItemBean>)
        fun finishRefresh()
        fun finishLoadMore()
        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)
    }

    interface Presenter : BasePresenterImpl {
        /**
         * Each pos is the adapter position of the tapped row.
         */
        fun onBuyAgainButtonClick(pos: Int)
        fun onToPayButtonClick(pos: Int)
        fun onGoToOrderDetail(pos: Int)
        fun onBackButtonClick()
        fun onLoadMoreOrderData()
        fun onRefreshOrderData()
    }
}
