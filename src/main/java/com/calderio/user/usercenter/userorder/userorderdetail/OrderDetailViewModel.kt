/*
 * Loads an order's detail or a coach pre-order, and sends cancel, pre-refund and refund requests
 * through UserCenterWebService, giving each kind of result its own LiveData. A view observes the
 * LiveData returned by a getter and then calls the matching request method. That method runs the
 * network call on the io scheduler, switches to the main thread and stores the response in the
 * backing MutableLiveData. Because LiveData keeps its last value, an observer that attaches later
 * still gets the latest result. A failure does not reach observers as an exception: it becomes an
 * HttpResult with status 1 and the error text.
 */
package com.calderio.user.usercenter.userorder.userorderdetail

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.home.models.CoachPreOrder
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.CoachBean
import com.calderio.user.models.OrderDetailBean
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import com.orhanobut.logger.Logger

/**
 * Each getter/request pair from OrderDetailContract.ViewModel shares one private MutableLiveData,
 * so views only see read-only LiveData while this class alone writes values.
 */
class OrderDetailViewModel : ViewModel(), OrderDetailContract.ViewModel {
    /**
     * Each of these five fields keeps only the most recent response for its request, so a repeated
     * request replaces the earlier value.
     */
    private val refundRequestBean = MutableLiveData<HttpResult<CoachBean.RefundRequestBean>>()
    private val refundResult = MutableLiveData<HttpResult<Any>>()
    private val orderDetailBean = MutableLiveData<HttpResult<OrderDetailBean>>()
    private val coachPreOrder = MutableLiveData<HttpResult<CoachPreOrder>>()
    private val cancelOrderResult = MutableLiveData<HttpResult<Any>>()
    /**
     * Holds the subscriptions that add themselves in onSubscribe, so onCleared can stop them
     * together.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Clearing stops the registered pending calls, so their callbacks cannot set LiveData
        // after the ViewModel is gone. clear() keeps the container reusable, unlike dispose().
        disposables.clear()
        super.onCleared()
    }
    /**
     * Despite its name, this only exposes the cancel result; requestCancelOrder starts the call.
     */
    override fun cancelOrder(): LiveData<HttpResult<Any>> {
        return cancelOrderResult
    }

    override fun getCoachPreOrder(): LiveData<HttpResult<CoachPreOrder>> {
        return coachPreOrder
    }

    override fun getUserOrderDetail(): LiveData<HttpResult<OrderDetailBean>> {
        return orderDetailBean
    }

    override fun preRefundRequest(): LiveData<HttpResult<CoachBean.RefundRequestBean>> {
        return refundRequestBean
    }

    override fun refundRequest(): LiveData<HttpResult<Any>> {
        return refundResult
    }

    /**
     * The cancelOrder response, or a failure result, is delivered to cancelOrderResult.
     */
    override fun requestCancelOrder(orderId: String) {
        UserCenterWebService
                .getInstance()
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        // setValue must run on the main thread, which
                        // observeOn(AndroidSchedulers.mainThread()) guarantees for every callback
                        // here.
                        cancelOrderResult.setValue(t)
                    }

                    // Builds a result so observers are always answered. For example, a timeout
                    // yields status = 1 and msg set to the exception message, which may be null.
                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        cancelOrderResult.setValue(HttpResult<Any>().apply {
                            status = 1
                            msg = e.message
                        })
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Fetches refund request data for the order through onDropRequestOrder and publishes it to
     * refundRequestBean.
     */
    override fun requestPreRefundRequest(orderId: String) {
        UserCenterWebService
                .getInstance()
                .onDropRequestOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<CoachBean.RefundRequestBean>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<CoachBean.RefundRequestBean>) {
                        refundRequestBean.setValue(t)
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        refundRequestBean.setValue(HttpResult<CoachBean.RefundRequestBean>().apply {
                            status = 1
                            msg = e.message
                        })
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Submits the refund with the user's description and reasons through onDropOrder. The response
     * lands in refundResult.
     */
    override fun requestRefundRequest(orderId: String, description: String, reasons: String) {
        UserCenterWebService
                .getInstance()
                .onDropOrder(orderId, description, reasons)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        refundResult.setValue(t)
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        refundResult.setValue(HttpResult<Any>().apply {
                            status = 1
                            msg = e.message
                        })
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * Needs both orderId and orderType, since both are passed to getUserOrderDetail. The result
     * fills orderDetailBean.
     */
    override fun requestUserOrderDetail(orderId: String, orderType: Int) {
        UserCenterWebService.getInstance()
                .getUserOrderDetail(orderId, orderType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<OrderDetailBean>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<OrderDetailBean>) {
                        orderDetailBean.setValue(t)
                    }

                    override fun onError(e: Throwable) {
                        // Logs the whole Throwable, including its class name, unlike the other
                        // handlers, which log only the message.
                        Logger.i("e === $e")
                        orderDetailBean.setValue(HttpResult<OrderDetailBean>().apply {
                            status = 1
                            msg = e.message
                        })
                    }

                })
    }

    /**
     * This overload shares a name with the order-detail request but calls requestCoachPreOrder.
     * Its result goes to coachPreOrder, read through getCoachPreOrder, not to orderDetailBean.
     */
    override fun requestUserOrderDetail(reserveId: Long) {
        UserCenterWebService.getInstance()
                .requestCoachPreOrder(reserveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<CoachPreOrder>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<CoachPreOrder>) {
                        coachPreOrder.setValue(t)
                    }

                    // Failures follow the same pattern: status 1 plus the exception message,
                    // delivered through coachPreOrder.
                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        coachPreOrder.setValue(HttpResult<CoachPreOrder>().apply {
                            status = 1
                            msg = e.message
                        })
                    }
                })

    }
}
