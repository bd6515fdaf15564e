/*
 * Fetches the user's order list, cancels orders and pre-orders, and loads a coach pre-order
 * through UserCenterWebService, publishing each outcome as a LiveData of HttpResult. Every request
 * runs on the io scheduler and is observed on the main thread, where the observer writes either
 * the server reply or a built failure result into the matching MutableLiveData. Network errors
 * become an HttpResult with a status and message, so observers read one type for both success and
 * failure. Order cancellation and pre-order cancellation share one result stream, so an observer
 * cannot tell them apart from the stream alone.
 */
package com.calderio.user.usercenter.userorder

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.home.models.CoachPreOrder
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.MyOrderBean
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import com.orhanobut.logger.Logger

class UserOrderViewModel : ViewModel(), UserOrderContract.ViewModel {

    /**
     * Created only by getUserOrder, yet written by every requestUserOrder callback, so
     * getUserOrder must run before a reply arrives or setValue on the uninitialized property
     * throws.
     */
    private lateinit var userOrderList: MutableLiveData<HttpResult<ArrayList<MyOrderBean>>>
    /**
     * Written by both requestCancelUserOrder and requestCancelPreOrder.
     */
    private val cancelUserOrderResult = MutableLiveData<HttpResult<Any>>()
    private val coachPreOrder = MutableLiveData<HttpResult<CoachPreOrder>>()
    /**
     * Holds the subscriptions added in requestUserOrder and requestCoachPreOrder so onCleared can
     * dispose them together.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing here stops pending replies from writing into LiveData after the ViewModel is
        // cleared.
        disposables.clear()
        super.onCleared()
    }

    override fun getUserOrder(): LiveData<HttpResult<ArrayList<MyOrderBean>>> {
        // The check makes repeated calls return the same instance, so observers that are already
        // attached keep receiving updates.
        if (!::userOrderList.isInitialized) {
            userOrderList = MutableLiveData()
        }
        return userOrderList
    }

    override fun cancelUserOrder(): LiveData<HttpResult<Any>> {
        return cancelUserOrderResult
    }

    override fun getCoachPreOrder(): LiveData<HttpResult<CoachPreOrder>> {
        return coachPreOrder
    }

    override fun requestUserOrder(orderType: Int?,pageNum:Int?,pageSize:Int?) {
        UserCenterWebService.getInstance().getUserOrderList(orderType,pageNum,pageSize)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<ArrayList<MyOrderBean>>("order/userOrderListByUid") {
                    override fun dOnCompleted() {}

                    override fun dOnSubscribe(ox: Disposable?) {
                        ox?.let { disposables.add(it) }
                    }

                    // Also reached from onSuccess for non-OK replies;
                    // RetrofitException.retrofitException turns any throwable into the code and
                    // message copied into the result.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        val result = HttpResult<ArrayList<MyOrderBean>>()
                        val responeThrowable = RetrofitException.retrofitException(e)
                        result.status = responeThrowable.code
                        result.msg = responeThrowable.message
                        userOrderList.setValue(result)
                    }

                    override fun onFail(responeThrowable: RetrofitException.ResponeThrowable) {
                        Logger.i("e === " + responeThrowable.message)
                        val result = HttpResult<ArrayList<MyOrderBean>>()
                        // Unlike onError, the status here is the fixed value 1, not the
                        // throwable's code.
                        result.status = 1
                        result.msg = responeThrowable.message
                        userOrderList.setValue(result)
                    }

                    override fun onSuccess(result: HttpResult<ArrayList<MyOrderBean>>) {
                        // Only OK replies are published as is; a non-OK reply with status s and
                        // message m is wrapped as ServerException(s, m) and goes through onError,
                        // so its fields pass through RetrofitException's conversion.
                        if (result.isOK) {
                            userOrderList.setValue(result)
                        } else {
                            onError(ServerException(result.status, result.msg))
                        }
                    }
                })
    }

    override fun requestCancelUserOrder(orderNum: String) {
        UserCenterWebService.getInstance().cancelOrder(orderNum)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>>{
                    override fun onSubscribe(ox: Disposable) {

                    }

                    // The reply is published whether or not it is OK, so observers must check its
                    // status themselves.
                    override fun onNext(result: HttpResult<Any>) {
                        cancelUserOrderResult.setValue(result)
                    }

                    // Failures are reported with status 1 and the throwable's message, which may
                    // be null.
                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        val result = HttpResult<Any>()
                        result.status = 1
                        result.msg = e.message
                        cancelUserOrderResult.setValue(result)
                    }

                    override fun onComplete() {

                    }

                })
    }

    override fun requestCoachPreOrder(orderId: Long) {
        UserCenterWebService.getInstance().requestCoachPreOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<CoachPreOrder>>{
                    // Registered so that onCleared disposes this request.
                    override fun onSubscribe(ox: Disposable) {
                        disposables.add(ox)
                    }

                    override fun onNext(result: HttpResult<CoachPreOrder>) {
                        coachPreOrder.setValue(result)
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        val result = HttpResult<CoachPreOrder>()
                        result.status = 1
                        result.msg = e.message
                        coachPreOrder.setValue(result)
                    }

                    override fun onComplete() {

                    }

                })
    }

    override fun requestCancelPreOrder(preOrderId: Long) {
        UserCenterWebService.getInstance().cancelPreOrder(preOrderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>>{
                    override fun onSubscribe(ox: Disposable) {

                    }

                    // Writes to the same stream as requestCancelUserOrder, so one observer
                    // receives both kinds of cancellation.
                    override fun onNext(result: HttpResult<Any>) {
                        cancelUserOrderResult.setValue(result)
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        val result = HttpResult<Any>()
                        result.status = 1
                        result.msg = e.message
                        cancelUserOrderResult.setValue(result)
                    }

                    override fun onComplete() {

                    }

                })
    }
}
