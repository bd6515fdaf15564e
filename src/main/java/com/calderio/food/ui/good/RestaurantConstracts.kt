/*
 * Declares the contracts for the restaurant menu screen, split into a view, a presenter, an
 * interactor that talks to the server, and a router that opens other screens. User events reach
 * the Presenter, which calls the Interactor. Results come back through InteractorOutput and are
 * pushed to the View as category lists, good lists, cart totals and dialogs. InteractorOutput
 * extends BasePresenter because the interactor calls its bindToLifecycle on some requests.
 */
package com.calderio.food.ui.good

import android.content.Context
import com.calderio.food.base.old.BasePresenter
import com.calderio.food.base.old.BaseView
import com.calderio.food.models.DiscoverBean
import com.calderio.food.models.ItemListBeanX
import com.calderio.food.models.MenuCategoryBean

/**
 * Serves only as a namespace: the class has no members of its own, so the five interfaces are
 * referred to as RestaurantConstracts.View and so on.
 */
class RestaurantConstracts {
    interface View : BaseView {
        fun showShoppingCartBottomSheet(shoppingCartList: List<ItemListBeanX>)
        fun showShoppingCartList(cartGoodList: List<ItemListBeanX>)
        fun hideShoppingCartBottomSheet()
        fun finishLoadMore()
        fun showShoppingCartNum(num: Int)
        fun showSummaryCalories(summary: Int, calories: Int)
        fun showClearCartDialog()
        fun showStudioImg(img: String?)
        fun showTypeList(typeList: ArrayList<MenuCategoryBean>)
        fun showGoodList(goodList: ArrayList<ItemListBeanX>)
        fun showTypeSelected(position: Int)
        fun showGoodConfirmDialog(good: ItemListBeanX)
        fun showGoodSelected(position: Int)
        fun showDeliveringCount(data: Int)
        fun showRequestError()
        fun showUserAvatar(data: String?)
    }

    interface Presenter : BasePresenter {
        fun onGoodItemDisplay(position: Int)
        fun onGoodOrderButtonClick()
        fun onAddGoodFromGoodList(position: Int)
        fun onRemoveGoodFromGoodList(position: Int)
        fun onAddGoodFromCartList(position: Int)
        fun onRemoveGoodFromCartList(position: Int)
        fun onShoppingCartButtonClick()
        fun onRemoveAllFromCartList()
        fun onRemoveAllFromCartListConfirm()
        fun onBuyNowButtonClick()
        fun onTypeItemClick(position: Int)
        fun onGoodScrollToType(position: Int)
        fun onRefreshRestaurant()
        fun onSmartRefreshRestaurant()
        /**
         * The list parameter defaults to null, so callers may pass only the refresh flag.
         */
        fun bindData(isRefresh: Boolean, list: ArrayList<ItemListBeanX>? = null)
    }

    interface Interactor {
        fun findStudioGoods(type: Int, studioId: String)
        fun getGoodSettle(studioId: String, list: MutableList<ItemListBeanX>)
        fun getOrderDeliveringNum(userId: String)
    }

    interface InteractorOutput : BasePresenter {
        fun onFindStudioGoodsSuccess(data: DiscoverBean)
        fun onFindStudioGoodsError(msg: String)
        fun onGoodSettleSuccess()
        fun onGoodSettleError(msg: String)
        /**
         * Called with the goods the server reports as short of stock when settling the cart, in
         * place of onGoodSettleError.
         */
        fun onGoodStockNotEnough(list: ArrayList<ItemListBeanX>)
        fun getOrderDeliveringNumSuccess(data: Int)
        fun getOrderDeliveringNumError(data: String)
        fun onUserAuthorizationFailure()
    }

    interface Router {
        fun routingGoodCart(activityContext: Context?, selectedGoodList: ArrayList<ItemListBeanX>, summary: Int)
        fun routingGoodOrder(activityContext: Context?)
    }

}
