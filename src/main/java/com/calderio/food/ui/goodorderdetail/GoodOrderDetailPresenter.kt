/*
 * Drives the order-detail screen by turning view events into interactor requests and interactor
 * results into view updates or navigation through the router. bindData must run first, because
 * every request forces mOrderNo to be non-null. When isInit is true, onStart posts a delayed
 * handler message that performs the first detail load. onCountDown runs a seconds countdown whose
 * latest value is passed to the pay screen, and it reloads the detail when the countdown reaches
 * zero. onDestroy stops both the countdown and any pending delayed load.
 */
package com.calderio.food.ui.goodorderdetail

import android.annotation.SuppressLint
import android.os.Handler
import android.os.Message
import com.calderio.componentservice.ServiceFactory
import com.calderio.food.base.old.BasePresenterImpl
import com.calderio.food.models.GoodOrderBean
import com.calderio.food.models.ItemListBeanX
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers

class GoodOrderDetailPresenter(val mView: GoodOrderDetailContracts.View) :
    BasePresenterImpl(), GoodOrderDetailContracts.Presenter,
    GoodOrderDetailContracts.InteractorOutput {
    /**
     * Built lazily with this presenter as its output, so interactor results come back to the
     * InteractorOutput callbacks below.
     */
    val mInteractor: GoodOrderDetailContracts.Interactor by lazy { createInteractor(this) }
    val mRouter: GoodOrderDetailContracts.Router by lazy { createRouter() }

    /**
     * Stays null until the first detail load succeeds, and both pay paths force it non-null.
     */
    var mGoodOrderItem: GoodOrderBean.GoodOrderItemBean? = null
    /**
     * Holds the latest value emitted by the countdown, which is forwarded to the pay screen as
     * remaining time.
     */
    var mCountDown: Int = 0
    var mIsFromOrder = true

    var mOrderNo: String? = null
    var mDisposable: Disposable? = null
    var isFirstCountDown = true
    /**
     * This is a cold interval, so each subscription starts its own ticks at zero with no initial
     * delay.
     */
    var mObservable: Observable<Long>? = Observable.interval(0, 1, TimeUnit.SECONDS)

    override fun bindData(orderNo: String, isFromOrder: Boolean) {
        this.mOrderNo = orderNo
        this.mIsFromOrder = isFromOrder
    }

    override fun onStart() {
        if (isInit) {
            mView.showLoading()
            // The first detail load fires 3 seconds after onStart, and only when isInit is true.
            // onDestroy removes it if it is still pending.
            handler.sendEmptyMessageDelayed(DELAY_LOAD_DETAIL, 3 * 1000)
        }
    }

    @SuppressLint("HandlerLeak")
    private val handler = object : Handler() {
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                DELAY_LOAD_DETAIL -> {
                    // This only reads DELAY_LOAD_DETAIL when a message arrives, after
                    // construction, so that field being declared below the handler does no harm.
                    mInteractor.onGetGoodOrderDetail(ServiceFactory.get().authService!!.getUserId(), mOrderNo!!)
                }

            }
        }
    }

    private val DELAY_LOAD_DETAIL = 1

    override fun onBackButtonClick() {
        // mIsFromOrder defaults to true, so if bindData was never called, back just finishes the
        // activity.
        if (mIsFromOrder) {
            mRouter.routingBack(mView.getActivity())
        } else {
            mRouter.routingRestaurant(mView.getActivity())
        }
    }

    override fun onBuyAgainButtonClick() {
        // An order waiting for payment goes to the pay screen with the remaining countdown, and
        // any other status requests a reorder.
        if (mGoodOrderItem!!.status == "be_to_payed") {
            //跳转到支付页面
            mRouter.routingToPay(mView.getActivity(), mOrderNo!!, mGoodOrderItem!!.cost, mCountDown)
        } else {
            mView.showLoading()
            mInteractor.onGetGoodOrderAgain(ServiceFactory.get().authService!!.getUserId(), mOrderNo!!)
        }
    }

    override fun onCountDown(endNumber: Int) {
        if (isFirstCountDown) {
            isFirstCountDown = false
        } else {
            // Disposes the previous countdown before starting a new one, so that only one
            // subscription updates the view.
            mDisposable!!.dispose()
        }
        // Take endNumber 3: ticks 0, 1, 2 and 3 map to 3, 2, 1 and 0 over about three seconds, and
        // then the stream completes.
        mDisposable = mObservable!!.take((endNumber + 1).toLong()).map { it ->
            endNumber.toLong() - it
        }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                mCountDown = it.toInt()
                mView.showCountDown(mCountDown)
            }, {

            }, {
                // When the countdown reaches zero, the detail is fetched again so the view shows
                // the order's new state.
                loadOrderDetail(this)
            })
    }

    override fun onGetGoodOrderDetailSuccess(item: GoodOrderBean.GoodOrderItemBean) {
        mView.hideLoading()
        mGoodOrderItem = item
        mView.showGoodsCart(mGoodOrderItem!!)
    }

    override fun onGetGoodOrderDetailError(message: String) {
        mView.hideLoading()
        mView.showToast(message)
    }

    override fun onCancelGoodOrderSuccess() {
        val userId = ServiceFactory.get().authService!!.getUserId()
        mInteractor.onGetGoodOrderDetail(userId, mOrderNo!!)
        // After a cancel, the detail is refreshed and the countdown stops, and the loading
        // indicator stays up until the detail callback hides it.
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
    }

    override fun onCancelGoodOrderError(message: String) {
        mView.hideLoading()
        mView.showToast(message)
    }

    override fun onGetGoodOrderAgainSuccess(list: ArrayList<ItemListBeanX>) {
        mView.hideLoading()
        mRouter.routingRestaurant(mView.getActivity(), list)
    }

    override fun onGetGoodOrderAgainError(message: String) {
        mView.hideLoading()
        mView.showToast(message)
    }

    override fun onCancelOrderButtonClick() {
        mView.showLoading()
        mInteractor.onCancelGoodOrder(ServiceFactory.get().authService!!.getUserId(), mOrderNo!!)
    }

    override fun onPayButtonClick() {
        mRouter.routingToPay(mView.getActivity(), mOrderNo!!, mGoodOrderItem!!.cost, mCountDown)
    }

    override fun onDestroy() {
        super.onDestroy()
        if (mDisposable != null && !mDisposable!!.isDisposed) {
            mDisposable!!.dispose()
        }
        // Drops the delayed first load if it has not fired yet.
        handler.removeCallbacksAndMessages(null)
    }

    companion object {
        private fun createInteractor(presenter: GoodOrderDetailPresenter) =
            GoodOrderDetailInteractor(presenter)

        /**
         * Takes the presenter as a parameter because companion functions have no instance of their
         * own.
         */
        private fun loadOrderDetail(presenter: GoodOrderDetailPresenter) {
            presenter.mView.showLoading()
            presenter.mInteractor.onGetGoodOrderDetail(
                ServiceFactory.get().authService!!.getUserId(),
                presenter.mOrderNo!!
            )
        }

        private fun createRouter() = GoodOrderDetailRouter()
    }

}
