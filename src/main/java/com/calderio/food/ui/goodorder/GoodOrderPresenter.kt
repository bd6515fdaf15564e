/*
 * Drives a paged list of orders. onStart, onRefreshOrderData and onLoadMoreOrderData ask the
 * interactor for a page starting at mGetCount, and set mLoadStatus so the later success or error
 * callback knows which view indicator to finish. A successful page replaces or extends goodOrders,
 * then starts a one-second countdown that lowers every positive pay_count_down and redraws the
 * list on the main thread. Button handlers store the tapped position in mLastPos and read
 * goodOrders at that index for the router. Buy-again first fetches that order's items and routes
 * only when the interactor reports back.
 */
package com.calderio.food.ui.goodorder

import com.calderio.componentservice.ServiceFactory
import com.calderio.food.base.old.BasePresenterImpl
import com.calderio.food.models.GoodOrderBean
import com.calderio.food.models.ItemListBeanX
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class GoodOrderPresenter(val mView: GoodOrderContracts.View) :
    BasePresenterImpl(),
    GoodOrderContracts.Presenter,
    GoodOrderContracts.InteractorOutput {
    override fun onGetGoodOrderAgainSuccess(lst: ArrayList<ItemListBeanX>) {
        mView.hideLoading()
        mRouter.routingRestaurant(mView.getActivity(), lst)
    }

    override fun onGetGoodOrderAgainError(errMsg: String) {
        mView.hideLoading()
        mView.showToast(errMsg)

    }

    /**
     * showLoading here is matched by hideLoading in both onGetGoodOrderAgain callbacks, and
     * position must be a valid index into goodOrders.
     */
    override fun onBuyAgainButtonClick(position: Int) {
        mView.showLoading()
        mLastPos = position
        mInteractor.onGetGoodOrderAgain(ServiceFactory.get().authService.getUserId(), goodOrders[mLastPos].order_no)

    }

    val mInteractor: GoodOrderContracts.Interactor by lazy {
        GoodOrderInteractor(this)
    }
    val mRouter: GoodOrderContracts.Router by lazy {
        GoodOrderRouter()
    }
    var mLastPos = 0

    /**
     * 0 means first load, 1 refresh and 2 load more; onGetGoodOrdersListSuccess and
     * onGetGoodOrderListError branch on it.
     */
    var mLoadStatus: Int = 0
    /**
     * mGetCount counts the items received so far and is sent as the offset of the next request,
     * while mTotalCount holds the server's total_count.
     */
    var mGetCount: Int = 0
    var mTotalCount: Int = 0
    var goodOrders: java.util.ArrayList<GoodOrderBean.GoodOrderItemBean> = arrayListOf()

    var mDisposable: Disposable? = null
    var isFirstCountDown = true
    /**
     * One shared interval source; each onCountDown call subscribes to it again with its own take
     * limit.
     */
    var mObservable: Observable<Long>? = Observable.interval(1, 1, TimeUnit.SECONDS)

    /**
     * Every call after the first disposes the previous subscription, so only one countdown ticks
     * at a time.
     */
    private fun onCountDown(timer: Int) {
        if (isFirstCountDown) {
            isFirstCountDown = false
        } else {
            mDisposable!!.dispose()
        }
        // interval(1, 1s) first fires after one second and then every second, and take(timer) keeps
        // timer ticks. For example, timer 3 gives 3, 2, 1 over about 3 seconds.
        mDisposable = mObservable!!.take(timer.toLong())
            .map { t: Long -> timer - t }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                { t: Long? ->
                    for (bean in goodOrders) {
                        // Items stop at zero, so shorter timers end early while the longest one
                        // keeps the subscription running.
                        if (bean.pay_count_down > 0)
                            bean.pay_count_down--
                    }
                    mView.showGoodsOrder(goodOrders)
                },
                {},
                {}
            )
    }

    override fun onBackButtonClick() {
        mRouter.routingBack(mView.getActivity())
    }

    override fun onStart() {
        mView.showLoading()
        mLoadStatus = 0
        mGetCount = 0
        mInteractor.onGetGoodOrdersList(ServiceFactory.get().authService.getUserId(), mGetCount)
    }

    override fun onRefreshOrderData() {
        mLoadStatus = 1
        mGetCount = 0
        mInteractor.onGetGoodOrdersList(ServiceFactory.get().authService.getUserId(), mGetCount)
    }

    override fun onLoadMoreOrderData() {
        // For example, with mGetCount 20 and mTotalCount 45, the next page is requested from
        // offset 20. Once mGetCount reaches 45, only the load-more indicator is closed.
        if (mGetCount < mTotalCount) {
            mLoadStatus = 2
            mInteractor.onGetGoodOrdersList(ServiceFactory.get().authService.getUserId(), mGetCount)
        } else {
            mView.finishLoadMore()
        }
    }

    override fun onGetGoodOrderListError(error: String) {
        mView.hideLoading()
        when (mLoadStatus) {
            1 -> mView.finishRefresh()
            2 -> mView.finishLoadMore()
        }
        mView.showToast(error)
    }

    override fun onGetGoodOrdersListSuccess(bean: GoodOrderBean) {
        mView.hideLoading()
        // Refresh and first load reset mGetCount to 0 before the request, so after a 10-item page
        // it is 10 again rather than growing.
        mGetCount += bean.list.size
        mTotalCount = bean.total_count
        when (mLoadStatus) {
            0 -> {
                mView.hideLoading()
                goodOrders = bean.list
            }
            1 -> {
                mView.finishRefresh()
                goodOrders = bean.list
            }
            2 -> {
                mView.finishLoadMore()
                goodOrders.addAll(bean.list)
            }
        }
        // The countdown length is the largest pay_count_down; for timers of 30, 0 and 120 it runs
        // 120 ticks, enough to bring every item to zero.
        var bigTimer = 0
        for (item in goodOrders) {
            if (item.pay_count_down > bigTimer) {
                bigTimer = item.pay_count_down
            }
        }
        if (bigTimer > 0) {
            onCountDown(bigTimer)
        }
        mView.showGoodsOrder(goodOrders)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here stops ticks from decrementing items and redrawing a destroyed view.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
    }

    override fun onToPayButtonClick(position: Int) {
        mLastPos = position
        mRouter.routingToPay(
            mView.context,
            goodOrders[mLastPos].order_no,
            goodOrders[mLastPos].cost,
            goodOrders[mLastPos].pay_count_down
        )
    }

    override fun onGoToOrderDetail(position: Int) {
        mLastPos = position
        mRouter.routingGoodOrderDetail(mView.context, goodOrders[mLastPos].order_no)
    }
}
