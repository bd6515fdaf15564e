/*
 * Drives the order-history screen: it asks the interactor for pages of orders, merges each result
 * into goodOrders and pushes the list to the attached view. Interactor results come back through
 * the InteractorOutput methods. Those use mLoadStatus, which start, onRefreshOrderData or
 * onLoadMoreOrderData set before each request, to decide whether a page replaces or extends the
 * list and which spinner to stop. Row clicks are resolved by position in goodOrders and handed to
 * the router. While any loaded order still has payment time left, a one-second ticker counts the
 * pay_count_down fields down and redraws the list.
 */
package com.calderio.lazyfit.ui.goodorder

import android.app.Activity
import android.content.Context
import com.calderio.data.dto.GoodOrderBean
import com.calderio.data.dto.ItemListBeanX
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

class GoodOrderPresenter : BasePresenter(), GoodOrderContracts.Presenter,GoodOrderContracts.InteractorOutput {

    /**
     * 订单列表界面
     */
    var mView: GoodOrderContracts.View? = null
    /**
     * 界面跳转
     */
    val mRouter: GoodOrderContracts.Router by lazy {
        // activity is read only when mRouter is first used, so the presenter must already be
        // attached by then.
        GoodOrderRouter(activity as Activity)
    }
    /**
     * 数据加载
     */
    val mInteractor: GoodOrderContracts.Interactor by lazy {
        // The interactor reports back through this presenter's InteractorOutput methods.
        GoodOrderInteractor(this)
    }
    /**
     * 历史订单列表
     */
    var goodOrders: ArrayList<GoodOrderBean.GoodOrderItemBean> = ArrayList()
    /**
     * 记录上次点击的位子
     */
    var mLastPos: Int = 0
    /**
     * 上拉、下拉标志：0：第一次加载，1：下拉，2：上拉
     */
    var mLoadStatus: Int = 0
    /**
     * 已加载数据条数
     */
    var mGetCount: Int = 0
    /**
     * 记录总的订单数量
     */
    var mTotalCount: Int = 0

    var mDisposable: Disposable?=null
    var isFirstCountDown = true
    //倒数计时。
    var mObservable: Observable<Long>? = Observable.interval(1, 1, TimeUnit.SECONDS)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement GoodOrderContracts.View, or this cast throws.
        this.mView = parent as GoodOrderContracts.View
    }

    override fun start() {
        mView!!.showLoading()
        // Status 0 makes the success callback replace goodOrders, and offset 0 fetches from the
        // first order.
        mLoadStatus = 0
        mGetCount = 0
        val user = Hawk.get<UserBean>("user")
        // mGetCount is sent as the offset of the first order to fetch.
        mInteractor.onGetGoodOrdersList(user.uid,mGetCount)
    }

    override fun onGoToOrderDetail(pos: Int) {
        mLastPos = pos
        // pos indexes goodOrders, so it must match the row position the view shows.
        mRouter.routingGoodOrderDetail(goodOrders[mLastPos].order_no)
    }

    override fun onBuyAgainButtonClick(pos: Int) {
        mView!!.showLoading()
        mLastPos = pos
        val user = Hawk.get<UserBean>("user")
        mInteractor.onGetGoodOrderAgain(user.uid,goodOrders[mLastPos].order_no)
    }

    override fun onToPayButtonClick(pos: Int) {
        mLastPos = pos
        mRouter.routingToPay(goodOrders[mLastPos].order_no,goodOrders[mLastPos].cost,goodOrders[mLastPos].pay_count_down)
    }

    override fun onRefreshOrderData() {
        mLoadStatus = 1
        mGetCount = 0
        val user = Hawk.get<UserBean>("user")
        mInteractor.onGetGoodOrdersList(user.uid,mGetCount)
    }

    override fun onLoadMoreOrderData() {
        // mGetCount counts the orders received so far. With 20 of 45 loaded, the next page is
        // requested from offset 20; with 45 of 45, only the load-more spinner is stopped.
        if (mGetCount < mTotalCount) {
            mLoadStatus = 2
            val user = Hawk.get<UserBean>("user")
            mInteractor.onGetGoodOrdersList(user.uid,mGetCount)
        } else {
            mView!!.finishLoadMore()
        }
    }

    override fun onGetGoodOrdersListSuccess(orders: GoodOrderBean) {
        mView!!.hideLoading()
        // The counters update before the branch, so after a refresh has reset mGetCount to 0 it
        // equals the new page size.
        mGetCount += orders.list.size
        mTotalCount = orders.total_count
        when (mLoadStatus) {
            0 -> {
                mView!!.hideLoading()
                // The received list object itself becomes goodOrders, so later appends and
                // countdown decrements act on it.
                goodOrders = orders.list!!
            }
            1 -> {
                mView!!.finishRefresh()
                goodOrders = orders.list!!
            }
            2 -> {
                mView!!.finishLoadMore()
                // Load-more appends, keeping earlier pages and their countdown progress.
                goodOrders.addAll(orders.list)
            }
        }
        // Finds the largest remaining pay_count_down. Orders at 0, 120 and 300 seconds give 300,
        // which becomes the number of ticks.
        var maxSecond = 0
        goodOrders.forEach loop@{item->
            if(item.pay_count_down > maxSecond){
                maxSecond = item.pay_count_down
            }
        }
        // When no order has time left, no new ticker is started.
        if(maxSecond > 0){
            onCountDown(maxSecond)
        }
        mView!!.showGoodsOrder(goodOrders)
    }
    private fun onCountDown(count: Int) {
        // The first call has no earlier subscription. Later calls dispose the running ticker, so
        // only one ticker decrements the orders at a time.
        if(isFirstCountDown){
            isFirstCountDown = false
        }else{
            mDisposable!!.dispose()
        }
        // Emits count down to 1, one value per second, with the first after one second: count 3
        // gives 3, 2, 1 over three ticks. The emitted value is unused; each tick decrements every
        // order still above zero, so the largest countdown sets the length.
        mDisposable = mObservable!!
            .take(count.toLong())
            .map { aLong -> count - aLong }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                // observeOn puts this on the main thread, so goodOrders is edited and redrawn on
                // the UI thread, like the other callbacks.
                goodOrders.forEach { item->
                    if (item.pay_count_down > 0)
                        item.pay_count_down --
                }
                    mView!!.showGoodsOrder(goodOrders)
            }, {
            }, {
            })
    }

    override fun onGetGoodOrderAgainSuccess(aginGoods: ArrayList<ItemListBeanX>) {
        mView!!.hideLoading()
        mRouter.routingRestaurant(aginGoods)
    }

    override fun onGetGoodOrderAgainError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }
    override fun onGetGoodOrderListError(msg: String) {
        mView!!.hideLoading()
        // Status 0 has no refresh or load-more spinner to stop; only the loading indicator is
        // hidden.
        when (mLoadStatus) {
            1 -> mView!!.finishRefresh()
            2 -> mView!!.finishLoadMore()
        }
        mView!!.showError(msg)
    }

    override fun onBackButtonClick() {
        mRouter.routingBack()

    }
    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticker so it no longer updates the view after the screen is destroyed.
        if (mDisposable != null && !mDisposable!!.isDisposed()) {
            mDisposable!!.dispose()
        }
    }

}
