/*
 * Sends the group-dance booking and payment requests to ReserverWebService and publishes each
 * response to the UI through LiveData. Every request method builds an RxJava call that runs on the
 * io scheduler, comes back on the Android main thread, and posts exactly one HttpResult (or
 * HttpResultV2) into its own MutableLiveData. Each of these fields has a matching getter that
 * returns it typed as read-only LiveData. The screen calls a request method and observes the
 * matching getter. Because LiveData keeps its latest value, an observer attached after the post
 * still receives it. Network and server failures are turned into result objects carrying a status
 * code and message, so observers handle success and failure on the same stream.
 */
package com.calderio.reserver.reserver.groupdance

import android.util.Log
import androidx.lifecycle.LiveData

import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.lazyfit.http.Meta
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.reserver.http.ReserverWebService
import com.calderio.reserver.models.CashPayInfoV2
import com.calderio.reserver.models.InitialPayInfoBean
import com.calderio.reserver.models.OrderDetail
import com.calderio.reserver.models.OrderNumberResult
import com.calderio.reserver.models.PayResultData
import com.calderio.reserver.models.PlanPacket
import com.calderio.reserver.models.PreOrder
import com.calderio.reserver.models.PrePayNewResult

import java.util.ArrayList

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel

/**
 * Has one private MutableLiveData per request method. No two request methods write the same field,
 * so results from different calls never overwrite each other. Repeated calls to the same method do
 * overwrite: postValue delivers only the last value if several arrive before the main thread runs.
 */
class ReserverGroupDanceViewModel : ViewModel(), ReserverGroupDanceContract.ViewModel {

    /**
     * Both preOrderData and sendCoinNum carry PreOrder results from the same preOrderConfirm
     * endpoint. They are kept apart so that a plain confirmation and a confirmation with a coin
     * count reach different observers.
     */
    private var preOrderData = MutableLiveData<HttpResult<PreOrder>>()
    private var sendCoinNum = MutableLiveData<HttpResult<PreOrder>>()
    private val lockSeatResult = MutableLiveData<HttpResult<String>>()
    private val groupDanceReservationData = MutableLiveData<HttpResult<OrderNumberResult>>()
    private val preBuyOrderForPayData = MutableLiveData<HttpResult<PrePayNewResult>>()
    private val payResultInfoData = MutableLiveData<HttpResult<PayResultData>>()
    private val orderDetailData = MutableLiveData<HttpResult<OrderDetail>>()
    private val cancelOrderResult = MutableLiveData<HttpResult<String>>()
    private val initialPayInfoBean = MutableLiveData<HttpResult<InitialPayInfoBean>>()
    private val payTypeList = MutableLiveData<HttpResult<ArrayList<CashPayInfoV2>>>()
    /**
     * Uses the HttpResultV2 wrapper, so status and message live in a Meta object rather than in
     * status and msg fields.
     */
    private val checkCompleteGiftBean = MutableLiveData<HttpResultV2<Boolean>>()


    /**
     * Asks for the initial payment info and publishes it to initialPayInfoBean; read the outcome
     * through queryPayInfo. couponId may be null and is forwarded as is.
     */
    override fun requestPayInfo(shopId: Int, couponId: Int?, price: Double,
        courseId: Int, seatCount: Int, date: String) {

        ReserverWebService
            .getInstance().queryPayInfo(shopId, couponId, price,
                courseId, seatCount, date)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<InitialPayInfoBean>> {
                override fun onSubscribe(disposable: Disposable) {
                }

                override fun onComplete() {
                }

                override fun onNext(result: HttpResult<InitialPayInfoBean>) {
                    // Only responses with isOK are posted directly. Any other response is rethrown
                    // into onError below, so observers never see a raw non-OK result from this
                    // call.
                    if (result.isOK) {
                        initialPayInfoBean.postValue(result)
                    } else {
                        // Wraps the server's status and msg in a ServerException and calls this
                        // observer's own onError by hand. The value that finally gets posted is
                        // whatever code and message RetrofitException.retrofitException derives
                        // from that exception.
                        onError(ServerException(result.status, result.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    e.toString()
                    // Turns any Throwable, whether a network error or the ServerException above,
                    // into a code and message. These are copied into a fresh HttpResult whose data
                    // stays unset.
                    val responeThrowable = RetrofitException.retrofitException(e)
                    val result = HttpResult<InitialPayInfoBean>()
                    result.status = responeThrowable.code
                    result.msg = responeThrowable.message
                    initialPayInfoBean.postValue(result)
                }
            })
    }

    /**
     * Read side of requestPayInfo. It returns the same MutableLiveData instance each time, typed
     * as LiveData so callers cannot post to it.
     */
    override fun queryPayInfo(): LiveData<HttpResult<InitialPayInfoBean>> {
        return initialPayInfoBean
    }

    /**
     * Loads the list of available payment types for the given type and publishes it to
     * payTypeList. It follows the same isOK-or-onError pattern as requestPayInfo, so a non-OK
     * response arrives as an error-shaped result.
     */
    override fun getV2PayTypeList(type: Int) {
        ReserverWebService.getInstance()
            .queryPayTypeList(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<ArrayList<CashPayInfoV2>>> {
                override fun onNext(t: HttpResult<ArrayList<CashPayInfoV2>>) {
                    if (t.isOK) {
                        payTypeList.postValue(t)
                    } else {
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onSubscribe(disposable: Disposable) {
                }

                override fun onError(e: Throwable) {
                    e.toString()
                    val responeThrowable = RetrofitException.retrofitException(e)
                    val result = HttpResult<ArrayList<CashPayInfoV2>>()
                    result.status = responeThrowable.code
                    result.msg = responeThrowable.message
                    payTypeList.postValue(result)
                }

                override fun onComplete() {
                }

            })
    }

    override fun v2PayTypeListInfo(): LiveData<HttpResult<ArrayList<CashPayInfoV2>>> {
        return payTypeList
    }


    /**
     * Runs the pre-order confirmation and publishes it to preOrderData. It uses the same endpoint
     * as requestSendCoinNum but always sends 0 as the coin count.
     */
    override fun requestPreOrderConfirm(shopId: Int, courseId: Int, price: Double,  seatCount: Int,
        date: String, startTime: String, userType: Int, agreement1: String?,type:Int, flag:Int) {
        ReserverWebService.getInstance()
            .preOrderConfirm(shopId,null,courseId,price,seatCount,date,
                startTime, userType, agreement1,type, flag, 0)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<PreOrder>("lazyOrder/preOrderConfirm"){
                override fun onSuccess(result: HttpResult<PreOrder>) {
                    if (result.isOK) {
                        preOrderData.postValue(result)
                    } else {
                        // A non-OK response is handed to BaseObserver's onError. This observer
                        // sees that failure only through whatever BaseObserver then calls, such as
                        // onFail.
                        onError(ServerException(result.status, result.msg))
                    }
                }

                // The posted result always has status -1, whatever code the failure carried; only
                // the message is kept. Observers therefore cannot tell failure kinds apart by
                // status on this stream.
                override fun onFail(throwable: RetrofitException.ResponeThrowable?) {
                    LogUtils.log(Log.DEBUG,LogUtils.TAG,"throwable!!.message---->"+throwable!!.message)
                    val responeThrowable = throwable
                    val result = HttpResult<PreOrder>()
                    result.status = -1
                    result.msg = responeThrowable.message
                    preOrderData.postValue(result)
                }

                override fun dOnCompleted() {

                }

                override fun dOnSubscribe(disposable: Disposable?) {
                }
            })

    }
    /**
     * Identical to requestPreOrderConfirm except that sendCoinCount is forwarded as the last
     * argument and the result goes to sendCoinNum. For example, sendCoinCount 3 sends 3 where the
     * plain confirmation sends 0.
     */
    override fun requestSendCoinNum(shopId: Int, courseId: Int, price: Double,  seatCount: Int,
        date: String, startTime: String, userType: Int, agreement1: String?,type:Int, flag:Int, sendCoinCount:Int) {
        ReserverWebService.getInstance()
            .preOrderConfirm(shopId,null,courseId,price,seatCount,date,
                startTime, userType, agreement1,type, flag, sendCoinCount)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<PreOrder>("lazyOrder/getSendCoinNum"){
                override fun onSuccess(result: HttpResult<PreOrder>) {
                    if (result.isOK) {
                        sendCoinNum.postValue(result)
                    } else {
                        onError(ServerException(result.status, result.msg))
                    }
                }

                override fun onFail(throwable: RetrofitException.ResponeThrowable?) {
                    LogUtils.log(Log.DEBUG,LogUtils.TAG,"throwable!!.message---->"+throwable!!.message)
                    val responeThrowable = throwable
                    val result = HttpResult<PreOrder>()
                    result.status = -1
                    result.msg = responeThrowable.message
                    sendCoinNum.postValue(result)
                }

                override fun dOnCompleted() {

                }

                override fun dOnSubscribe(disposable: Disposable?) {
                }
            })

    }

    /**
     * Calls the lockSeat endpoint with the order id, seat count and user id, and publishes the
     * reply to lockSeatResult.
     */
    override fun requestCancelLockSeat(orderId: String, seatNum: Int, userId: String) {

        ReserverWebService.getInstance()
            .lockSeat(orderId, seatNum, userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<String>> {
                override fun onSubscribe(disposable: Disposable) {

                }

                override fun onComplete() {

                }

                // Failures post nothing, so lockSeatResult changes only when a response actually
                // arrives.
                override fun onError(e: Throwable) {

                }

                override fun onNext(t: HttpResult<String>) {
                    // The response is posted without checking isOK, so observers must inspect its
                    // status themselves.
                    lockSeatResult.postValue(t)
                }

            })

    }

    override fun getCancelLockSeatResult(): LiveData<HttpResult<String>> {

        return lockSeatResult
    }


    override fun getPreOrderConfirmDate(): LiveData<HttpResult<PreOrder>> {
        return preOrderData
    }

    override fun getSendCoinNum(): LiveData<HttpResult<PreOrder>> {
        return sendCoinNum
    }

    override fun payResultInfo(): LiveData<HttpResult<PayResultData>> {
        return payResultInfoData
    }

    override fun preBuyOrderForPayInfo(): LiveData<HttpResult<PrePayNewResult>> {
        return preBuyOrderForPayData
    }

    override fun groupDanceReservationInfo(): LiveData<HttpResult<OrderNumberResult>> {
        return groupDanceReservationData
    }

    override fun getOrderDetailData(): LiveData<HttpResult<OrderDetail>> {
        return orderDetailData
    }

    override fun getCancelOrderResult(): LiveData<HttpResult<String>> {
        return cancelOrderResult
    }

    /**
     * Creates the reservation and publishes the resulting OrderNumberResult. All 18 parameters are
     * forwarded to ReserverWebService.reservation in the same order; the nullable ones are passed
     * through unchanged.
     */
    override fun groupDanceReservation(shopId: Int, schedulingId: Int, totalAmount: Double, springDate: String?,scheduleDate: String?, scheduleTime:String, bookNum: Int, desc: Int, couponId: Int?, campusPhone: String, openId: String?, anonymousOpenId: String?,
            planPacket: PlanPacket?, customerNo: String?, channelCode: String?,payType:Int,orderScene:Int, insureConfig:Int) {
        ReserverWebService.getInstance()
            .reservation(shopId,schedulingId,totalAmount,springDate, scheduleDate,scheduleTime,bookNum,desc,couponId,campusPhone,openId,anonymousOpenId,
                planPacket, customerNo, channelCode, payType, orderScene, insureConfig)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<OrderNumberResult>> {
                override fun onSubscribe(disposable: Disposable) {

                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    e.message
                    val responeThrowable = RetrofitException.retrofitException(e)
                    val result = HttpResult<OrderNumberResult>()
                    result.status = responeThrowable.code
                    result.msg = responeThrowable.message
                    groupDanceReservationData.postValue(result)
                }

                override fun onNext(t: HttpResult<OrderNumberResult>) {
                    // Unlike requestPayInfo, a non-OK response is posted as is, so observers of
                    // groupDanceReservationInfo must check the status.
                    groupDanceReservationData.postValue(t)
                }

            })
    }

    /**
     * Submits the reservation for an existing order id and publishes the outcome to
     * payResultInfoData, which is read through payResultInfo.
     */
    override fun orderReservation(orderId: String) {
        ReserverWebService.getInstance()
            .orderReservation(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<PayResultData>> {
                override fun onSubscribe(disposable: Disposable) {

                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    e.message
                    val responeThrowable = RetrofitException.retrofitException(e)
                    val result = HttpResult<PayResultData>()
                    result.status = responeThrowable.code
                    result.msg = responeThrowable.message
                    payResultInfoData.postValue(result)
                }

                override fun onNext(t: HttpResult<PayResultData>) {
                    // Posted without an isOK check. Only thrown errors are converted into code and
                    // message.
                    payResultInfoData.postValue(t)
                }

            })
    }

    /**
     * Requests pre-payment data for an order number, price and pay type, and publishes it to
     * preBuyOrderForPayData. Non-OK responses are posted unchanged, and only thrown errors go
     * through RetrofitException.
     */
    override fun getPreBuyOrderForPay(orderNo: String, price: Double, payType: Int) {
        ReserverWebService.getInstance()
            .getPreBuyOrderForPay(orderNo, price, payType)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<PrePayNewResult>> {
                override fun onSubscribe(disposable: Disposable) {

                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    e.message
                    val responeThrowable = RetrofitException.retrofitException(e)
                    val result = HttpResult<PrePayNewResult>()
                    result.status = responeThrowable.code
                    result.msg = responeThrowable.message
                    preBuyOrderForPayData.postValue(result)
                }

                override fun onNext(t: HttpResult<PrePayNewResult>) {
                    preBuyOrderForPayData.postValue(t)
                }

            })
    }

    /**
     * Loads order details into orderDetailData. Like requestPayInfo, it sends non-OK responses
     * through onError, so every posted value is either an OK response or an error-shaped result
     * with no data.
     */
    override fun reqesutOrderDetail(orderNo: String) {
        ReserverWebService.getInstance()
            .queryOrderDetail(orderNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<OrderDetail>> {
                override fun onSubscribe(disposable: Disposable) {

                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    val responeThrowable = RetrofitException.retrofitException(e)
                    val result = HttpResult<OrderDetail>()
                    result.status = responeThrowable.code
                    result.msg = responeThrowable.message
                    orderDetailData.postValue(result)
                }

                override fun onNext(result: HttpResult<OrderDetail>) {
                    if (result.isOK) {
                        orderDetailData.postValue(result)
                    } else {
                        onError(ServerException(result.status, result.msg))
                    }
                }

            })
    }

    override fun getCheckCompleteGift(): LiveData<HttpResultV2<Boolean>> {
        return checkCompleteGiftBean
    }

    /**
     * Asks whether the completion gift applies to an order and publishes the answer to
     * checkCompleteGiftBean, which is read through getCheckCompleteGift.
     */
    override fun checkCompleteGift(orderNo: String) {
        ReserverWebService.getInstance()
            .checkCompleteGift(orderNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResultV2<Boolean>> {
                override fun onSubscribe(disposable: Disposable) {

                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    e.toString()
                    val result = HttpResultV2<Boolean>()
                    val responeThrowable = RetrofitException.retrofitException(e)
                    // The V2 result has no status or msg fields, so the error code and message are
                    // packed into a Meta object instead.
                    result.meta = Meta(responeThrowable.code, responeThrowable.message)
                    checkCompleteGiftBean.postValue(result)
                }

                override fun onNext(result: HttpResultV2<Boolean>) {
                    // Posted without checking meta, so observers must check it themselves.
                    checkCompleteGiftBean.postValue(result)
                }

            })
    }

    /**
     * Cancels an order. The finish flag decides whether anyone hears about it: with finish false,
     * neither the response nor any error is posted and the call only has its server-side effect.
     */
    override fun cancelOrder(orderNo: String, finish: Boolean) {
        ReserverWebService.getInstance()
            .cancelOrder(orderNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<String>> {
                override fun onSubscribe(disposable: Disposable) {

                }

                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    e.toString()
                    // Errors are dropped when the caller did not ask for a result. For example,
                    // cancelOrder(orderNo, false) leaves cancelOrderResult unchanged even if the
                    // request fails.
                    if (!finish) {
                        return
                    }
                    val responeThrowable = RetrofitException.retrofitException(e)
                    val result = HttpResult<String>()
                    result.status = responeThrowable.code
                    result.msg = responeThrowable.message
                    cancelOrderResult.postValue(result)
                }

                override fun onNext(result: HttpResult<String>) {
                    // This check sits before the isOK test so that a non-OK response with finish
                    // false is not rerouted to onError. It would be dropped there anyway.
                    if (!finish) {
                        return
                    }
                    if (result.isOK) {
                        cancelOrderResult.postValue(result)
                    } else {
                        // A non-OK response is rerouted to onError. Because finish is true on this
                        // path, onError converts it and posts it to cancelOrderResult.
                        onError(ServerException(result.status, result.msg))
                    }
                }

            })
    }
}
