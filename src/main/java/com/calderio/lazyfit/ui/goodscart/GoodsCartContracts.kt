/*
 * Declares the contracts between the goods cart layers. The view forwards user events to the
 * Presenter and receives display calls through View. Navigation goes through the Router. The
 * Interactor issues the unsettled-goods and order-confirm requests, and each request reports back
 * through InteractorOutput as a success or an error callback.
 */
package com.calderio.lazyfit.ui.goodscart

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.ItemListBeanX
import com.calderio.data.dto.OrderGResult
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

class GoodsCartContracts {
    interface Presenter : BasePresenterImpl {
        fun bindData(selectedGoodDatas: java.util.ArrayList<ItemListBeanX>,summary:Int)
        fun onGoodRemarkButtonClick()
        /**
         * Receives the remark and person count returned from the remark screen.
         */
        fun chooseTable(remark: String, number: Int)
        fun setDineWay(dine_way: String)
        fun onPayButtonClick()
        fun onBackButtonClick()
    }

    interface Router : BaseRouterImpl {
        fun routingGoodRemark(remark: String, number: Int)
        /**
         * order_no comes from the confirmed order result; price is an Int amount, like the cart
         * summary.
         */
        fun routingToPay(order_no: String, price: Int)
        fun routingBack()
    }

    interface Interactor : BaseInteractorImpl {
        fun getGoodUnSettle(uid: Long)
        /**
         * remark is nullable here, unlike the remark passed through the Presenter and View
         * methods.
         */
        fun getOrderConfirm(uid: Long, dine_way: String, dine_person_number: Int, remark: String?)
    }

    /**
     * Extends RxLifecycle.Impl, so the implementer supplies the lifecycle the request streams are
     * tied to.
     */
    interface InteractorOutput : RxLifecycle.Impl {
        fun getGoodUnSettleSuccess()
        fun getGoodUnSettleError(msg: String)
        fun getOrderConfirmSuccess(orderResult: OrderGResult)
        fun getOrderConfirmError(msg:String)
    }

    interface View {
        fun showGoodsCart(selectedGoodDatas: java.util.ArrayList<ItemListBeanX>,summary:Int)
        fun showTableCount(number: Int, remark: String)
        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)

    }
}
