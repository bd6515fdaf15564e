/*
 * Declares the contracts for the goods cart page. The Activity, as View, forwards user events to
 * the Presenter. The Interactor makes the server calls and reports back through InteractorOutput,
 * and Router performs page changes given an Activity. InteractorOutput extends BasePresenter so
 * the Interactor can bind its requests to the lifecycle it supplies.
 */
package com.calderio.food.ui.goodscart

import android.app.Activity
import com.calderio.food.base.old.BasePresenter
import com.calderio.food.base.old.BaseView
import com.calderio.food.models.ItemListBeanX
import com.calderio.food.models.OrderGResult

class GoodsCartContracts {
    /**
     * View：负责绘制UI元素、与用户进行交互(在Android中体现为Activity)
     */
    interface View : BaseView {
        fun getActivity(): Activity
        fun showGoodsCart(goodsData: ArrayList<ItemListBeanX>, summary:Int)
        /**
         * number follows the remark page's encoding: 0 for no special request, 1..10 for that many
         * people, and 11 for "10人以上".
         */
        fun showTableCount(number: Int, remark: String)
    }

    /**
     * 仅用于路由管理
     */
    interface Router {
        fun routingGoodRemark(activity: Activity, remark: String, number: Int)
        fun routingToPay(activity: Activity, orderNo: String, summary: Int)
        fun routingBack(activity: Activity)
    }

    /**
     * Presenter：负责完成View于Model间的交互
     */
    interface Presenter : BasePresenter {
        fun bindData(goodsData: ArrayList<ItemListBeanX>, summary: Int)
        fun onGoodRemarkButtonClick()
        fun onPayButtonClick()
        fun setDineWay(dineWay: String)
        fun onBackButtonClick()
        /**
         * Receives the remark page's result, unpacked by GoodsCartActivity.onActivityResult.
         */
        fun chooseTable(remark: String, number: Int)
    }

    /**
     * Interactor：负责与服务器、数据库等得交互
     */
    interface Interactor {
        /**
         * remark is nullable here, unlike the non-null String the remark page returns.
         */
        fun getOrderConfirm(storeId: String, goods: String, number: Int, remark: String?)
        fun getGoodUnSettle(storeId: String)
    }

    /**
     * InteractorOutput：Interactor输出接口
     */
    interface InteractorOutput : BasePresenter {
        fun getOrderConfirmSuccess(orderGResult: OrderGResult)
        fun getOrderConfirmError(msg: String)
        fun getGoodUnSettleSuccess()
        fun getGoodUnSettleError(msg: String)
    }
}
