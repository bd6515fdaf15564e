/*
 * Drives the order-detail screen: start() asks the interactor for the bound order using the stored
 * user's uid, and the interactor answers through the InteractorOutput callbacks, which hide
 * loading and then show the order, an error or a new route. Pay and buy-again actions go through
 * the router, while cancel and re-order go through the interactor. onCountDown runs a one-second
 * ticker whose remaining value feeds both the view and the payment route, and reloads the order
 * when it reaches zero. bindData must run before start or any button, and the detail must have
 * loaded before pay or buy-again, because those values are force-unwrapped.
 */
package com.calderio.lazyfit.ui.goodorderdetail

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

class GoodOrderDetailPresenter : BasePresenter(),
    GoodOrderDetailContracts.Presenter,
    GoodOrderDetailContracts.InteractorOutput {

    /**
     * Assigned in onAttach from parent; every callback force-unwraps it, so none may run before
     * attach.
     */
    var mView: GoodOrderDetailContracts.View? = null
    val mInteractor: GoodOrderDetailContracts.Interactor by lazy { GoodOrderDetailInteractor(this) }
    val mRouter: GoodOrderDetailContracts.Router by lazy {
        // Lazy, so activity is only read at the first routing call, after attach.
        GoodOrderDetailRouter(activity as Activity)
    }

    var mGoodOrderItem: GoodOrderBean.GoodOrderItemBean? = null
    var mOrderNo: String? = null
    /**
     * Emits 0, 1, 2, ... starting at once; each subscribe starts its own sequence from 0.
     */
    var mObservable: Observable<Long>? = Observable.interval(0, 1, TimeUnit.SECONDS)
    var mDisposable: Disposable? = null
    /**
     * The first onCountDown has no earlier subscription to dispose.
     */
    var isFirstCountDown = true
    var mIsFromOrder = true
    /**
     * Latest remaining count, forwarded to the payment screen.
     */
    var mCountDown: Int = 0


    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as GoodOrderDetailContracts.View
    }

    override fun start() {
        if (isInit) {
            mView!!.showLoading()
            val user = Hawk.get<UserBean>("user")
            mInteractor.onGetGoodOrderDetail(user.uid, mOrderNo!!)
        }
    }

    override fun bindData(order_no: String, isFromOrder: Boolean) {
        mOrderNo = order_no
        mIsFromOrder = isFromOrder
    }

    override fun onBuyAgainButtonClick() {
        // An unpaid order goes to payment with the remaining countdown instead of being
        // re-ordered.
        if (mGoodOrderItem!!.status == "be_to_payed") {
            mRouter.routingToPay(mOrderNo!!, mGoodOrderItem!!.cost, mCountDown)
        } else {
            mView!!.showLoading()
            val user = Hawk.get<UserBean>("user")
            mInteractor.onGetGoodOrderAgain(user.uid, mOrderNo!!)
        }
    }

    override fun onCancelOrderButtonClick() {
        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")
        mInteractor.onCancelGoodOrder(user.uid, mOrderNo!!)
    }

    override fun onPayButtonClick() {
        mRouter.routingToPay(mOrderNo!!, mGoodOrderItem!!.cost, mCountDown)
    }

    /****************************/
    // InteractorOutput
    /***************************/

    override fun onGetGoodOrderDetailSuccess(order: GoodOrderBean.GoodOrderItemBean) {
        mView!!.hideLoading()
        mGoodOrderItem = order
        mView!!.showGoodsCart(mGoodOrderItem!!)
    }

    override fun onGetGoodOrderDetailError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onCancelGoodOrderSuccess() {
        // Loading is not hidden here; the reload's own callback hides it.
        val user = Hawk.get<UserBean>("user")
        mInteractor.onGetGoodOrderDetail(user.uid, mOrderNo!!)
        // Stops the ticker so its completion does not trigger a second reload.
        if (mDisposable != null && !mDisposable!!.isDisposed) mDisposable!!.dispose()
    }

    override fun onCancelGoodOrderError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onGetGoodOrderAgainSuccess(aginGoods: ArrayList<ItemListBeanX>) {
        mView!!.hideLoading()
        mRouter.routingRestaurant(aginGoods)
    }

    override fun onGetGoodOrderAgainError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onCountDown(count: Int) {
        if (isFirstCountDown) {
            isFirstCountDown = false
        } else {
            // Only one ticker runs at a time; the previous one is dropped before a new one starts.
            mDisposable!!.dispose()
        }

        // Ticks from count down to 0, then reloads the order detail
        mDisposable = mObservable!!.take((count + 1).toLong())
            .map { count - it }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ t ->
                mCountDown = t.toInt()
                // For count 3 the four emissions 0 to 3 map to 3, 2, 1, 0; count 0 gives a single
                // 0.
                mView!!.showCountDown(mCountDown)
            }, {

            }, {
                // Runs after the final 0 has been shown.
                mView!!.showLoading()
                val user = Hawk.get<UserBean>("user")
                mInteractor.onGetGoodOrderDetail(user.uid, mOrderNo!!)
            })
    }

    override fun onBackButtonClick() {
        // When opened from the order list the screen just closes; otherwise it goes to the main
        // screen.
        if (mIsFromOrder) {
            mRouter.routingBack()
        } else {
            mRouter.routingRestaurant()
        }
    }

    /****************************/
    // Lifecycle
    /***************************/

    override fun onDestroy() {
        super.onDestroy()
        // Disposing here keeps ticks and the completion reload from reaching a destroyed view.
        if (mDisposable != null && !mDisposable!!.isDisposed) mDisposable!!.dispose()
    }
}
