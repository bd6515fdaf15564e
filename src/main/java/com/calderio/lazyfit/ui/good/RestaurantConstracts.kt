/*
 * Declares the contracts of the restaurant screen's layers. A Presenter receives user actions, a
 * View renders the data it is handed, and an Interactor starts network requests whose results come
 * back only through InteractorOutput callbacks. A Router opens other screens. InteractorOutput
 * extends RxLifecycle.Impl so RestaurantInteractor can bind each request to its lifecycle.
 */
package com.calderio.lazyfit.ui.good

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.DiscoverBean
import com.calderio.data.dto.ItemListBeanX
import com.calderio.data.dto.MenuCategoryBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

class RestaurantConstracts {

    interface Presenter : BasePresenterImpl{
        fun onUserAvatarClick()
        fun onSmartRefreshRestaurant()
        /**
         * againGoods defaults to null, so callers may pass only isClearData.
         */
        fun bindData(isClearData: Boolean, againGoods: ArrayList<ItemListBeanX>? = null)
        fun onTypeItemClick(pos: Int)
        fun onGoodScrollToType(pos: Int)
        fun onGoodItemDisplay(pos: Int)
        fun onAddGoodFromGoodList(pos: Int)
        fun onRemoveGoodFromGoodList(pos: Int)
        fun onShoppingCartButtonClick()
        fun onRemoveAllFromCartList()
        fun onAddGoodFromCartList(pos: Int)
        fun onRemoveGoodFromCartList(pos: Int)
        fun onGoodOrderButtonClick()
        fun onBuyNowButtonClick()
        fun onRemoveAllFromCartListConfirm()
        fun onRefreshRestaurant()
    }

    /**
     * Every member returns Unit, so the View only displays what it is given and hands nothing
     * back.
     */
    interface View {
        fun showRequestError()
        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)
        fun showUserAvatar(url: String?)
        fun showStudioImg(studio_feature_img: String)
        fun showTypeList(typeDatas: ArrayList<MenuCategoryBean>?)
        fun showTypeSelected(selectedTypeId: Int)
        fun showGoodList(goodDatas: ArrayList<ItemListBeanX>?)
        fun showGoodSelected(selectedTypeId: Int)
        fun showSummaryCalories(summary:Int,calory:Int)
        fun showShoppingCartBottomSheet(selectedGoods: List<ItemListBeanX>?)
        fun hideShoppingCartBottomSheet()
        fun showShoppingCartNum(num: Int)
        fun showShoppingCartList(goodDatas: List<ItemListBeanX>?)
        fun showGoodConfirmDialog(good: ItemListBeanX)
        fun showClearCartDialog()
        fun finishLoadMore()
        fun showDeliveringCount(count: Int)
    }

    /**
     * Methods return nothing; each outcome arrives later as a call on InteractorOutput.
     */
    interface Interactor : BaseInteractorImpl{
        fun findStudioGoods(studio_id:Int,uid:Long)
        fun getOrderDeliveringNum(uid: Long)
        fun getGoodSettle(uid: Long, selectedGoods: List<ItemListBeanX>)
    }

    /**
     * RestaurantInteractor calls these on the UI thread, after switching with onUI, so
     * implementations may touch views directly.
     */
    interface InteractorOutput : RxLifecycle.Impl {
        /**
         * Fired only by findStudioGoods, when the response carries error code "30006".
         */
        fun onUserAuthorizationFailure()
        fun onFindStudioGoodsSuccess(bean: DiscoverBean)
        fun onFindStudioGoodsError(msg: String)
        fun getOrderDeliveringNumSuccess(count: Int)
        fun getOrderDeliveringNumError(msg: String)
        fun onGoodSettleSuccess()
        fun onGoodSettleError(msg: String)
        /**
         * Receives the goods parsed from the result of a settlement that failed with
         * GOODS_STOCK_NOT_ENOUGH.
         */
        fun onGoodStockNotEnough(stockNotEnoughList: ArrayList<ItemListBeanX>)
    }

    interface Router : BaseRouterImpl {
        /**
         * An ArrayList is required because RestaurantRouter stores it in a Bundle with
         * putParcelableArrayList.
         */
        fun routingGoodCart(selectedGoodDatas: ArrayList<ItemListBeanX>, summary: Int)
        fun routingMe()
        fun routingLogin()
        fun routingGoodOrder()
    }
}
