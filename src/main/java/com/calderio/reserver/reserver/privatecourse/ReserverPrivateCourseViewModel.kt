/*
 * Backs the private-course booking screens. Each request method starts one call on
 * ReserverWebService, runs it on the IO scheduler and switches back to the main thread. It then
 * publishes the outcome into its own MutableLiveData, which the screen reads through a matching
 * read-only getter or property. Most observers treat a non-OK HttpResult like a thrown error, so
 * success and failure arrive on the same LiveData and the screen must check isOK or status.
 * loadInitData alone zips two calls and merges them in combineInitData, and every subscription is
 * held in disposables until onCleared.
 */
package com.calderio.reserver.reserver.privatecourse

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.reserver.http.ReserverWebService
import com.calderio.reserver.models.Studio
import com.calderio.reserver.models.Constant
import com.calderio.reserver.models.CourseGuide
import com.calderio.reserver.models.InitialPayInfoBean
import com.calderio.reserver.models.OrderDetail
import com.calderio.reserver.models.OrderNumberResult
import com.calderio.reserver.models.PayResultData
import com.calderio.reserver.models.PreOrder
import com.calderio.reserver.models.PrePayNewResult
import com.calderio.reserver.models.ReserveTimeResult
import com.calderio.reserver.models.ReserverCourseInitDataNew
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.functions.BiFunction
import io.reactivex.schedulers.Schedulers

/**
 * Callers trigger a request method and then observe the paired LiveData. If one method is called
 * again before its earlier response arrives, both responses are posted in the order they complete,
 * and the later one overwrites the earlier value.
 */
class ReserverPrivateCourseViewModel : ViewModel(), ReserverPrivateCourseContract.ViewModel {


    /**
     * There is one MutableLiveData per kind of request. Each is written with .value only from
     * observers that run after observeOn(AndroidSchedulers.mainThread()), which matters because
     * LiveData.setValue must be called on the main thread. The getters below hand them out as
     * plain LiveData, so screens can observe them but cannot write to them.
     */
    private val initDataLive = MutableLiveData<HttpResult<ReserverCourseInitDataNew>>();
    private val coachReleaseLive = MutableLiveData<HttpResult<ReserveTimeResult>>();
    private val preOrderLive = MutableLiveData<HttpResult<PreOrder>>();
    private val reserverOrderNumberLive = MutableLiveData<HttpResult<OrderNumberResult>>();
    private val buyOrderLive = MutableLiveData<HttpResult<PrePayNewResult>>();
    private val payResultInfoLive = MutableLiveData<HttpResult<PayResultData>>();
    private val orderDetailLive = MutableLiveData<HttpResult<OrderDetail>>();
    private val cancelOrderResultLive = MutableLiveData<HttpResult<String>>();
    private val courseGuideLive = MutableLiveData<HttpResult<CourseGuide>>();
    private val initialPayInfoLive = MutableLiveData<HttpResult<InitialPayInfoBean>>();
    /**
     * Every request's observer adds its subscription here in onSubscribe. Clearing the container
     * therefore disposes any pending network call, and no LiveData is written after the ViewModel
     * is cleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * clear() disposes all collected subscriptions but leaves the container itself usable. It runs
     * before the superclass cleanup.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }


    /**
     * Fires the studio-list call and the initial payment-info call at the same time and publishes
     * one merged result to initDataLive. The screen therefore gets a single value only after both
     * calls have answered.
     */
    override fun loadInitData(
        date: String,
        coachId: Int,
        cityId: String?,
        location: String?,
        duration: Int,
        amount: Double,
        count: Int,
        courseGuideId: Int,
        courseType: Int,
        couponId: String
    ) {
        // zip emits only after each source has emitted once, and it pairs the two results through
        // combineInitData. If either call fails, or the combiner throws (for example on a failed
        // cast), zip stops and onError runs instead, so initDataLive still receives a value.
        Observable.zip(ReserverWebService.getInstance().findAllByCoachIdAndCityIdAndLocation(coachId, cityId, location,courseGuideId), ReserverWebService.getInstance().queryPayInfo(coachId, courseGuideId, amount, count, courseType,couponId), BiFunction { t1: HttpResult<List<Studio>>, t2: HttpResult<InitialPayInfoBean> ->
            combineInitData(t1, t2)
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<ReserverCourseInitDataNew>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: HttpResult<ReserverCourseInitDataNew>) {
                // The merged result is OK only when both parts were OK. Otherwise it carries the
                // status and msg of the first failing part.
                if (t.isOK) {
                    initDataLive.value = t
                } else {
                    // Calling the observer's own onError here is a direct method call, not a
                    // stream signal. It sends the server's non-OK status and msg through the same
                    // conversion as transport errors, so the screen sees one failure shape for
                    // both.
                    onError(ServerException(t.status, t.msg))
                }
            }

            override fun onError(e: Throwable) {
                e.toString()
                // RetrofitException.retrofitException takes any Throwable, including the
                // ServerException built in onNext, and yields an object carrying code and message.
                // These become the status and msg of a fresh HttpResult whose data stays unset.
                RetrofitException.retrofitException(e).apply {
                    val result = HttpResult<ReserverCourseInitDataNew>().apply {
                        status = code
                        msg = message
                    }
                    initDataLive.value = result
                }
            }
        })
    }

    /**
     * Submits the private reservation with the full booking details and posts the server reply to
     * payResultInfoLive, which is read through payResultInfo().
     */
    override fun orderReservation(
        timeSlots: IntArray,
        userId: String,
        coachId: String,
        shopId: Int,
        location: String,
        duration: Int,
        price: Double,
        count: Int,
        couponCode: String?,
        remark: String?,
        couponId: Int?,
        course: SmallCourse,
        payType: String?,
        channel: String?,
        orderSource: String
    ) {
        ReserverWebService.getInstance().orderPrivateReservation(timeSlots, userId, coachId, shopId, location, duration, price, count, couponCode, remark, couponId, course, payType, channel, orderSource).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<PayResultData>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: HttpResult<PayResultData>) {
                // This handler posts the reply whether or not isOK holds, so observers of
                // payResultInfo() must check the status themselves. Only transport errors reach
                // onError here.
                payResultInfoLive.value = t
            }

            override fun onError(e: Throwable) {
                e.message
                RetrofitException.retrofitException(e).apply {
                    val result = HttpResult<PayResultData>().apply {
                        status = code
                        msg = message
                    }
                    payResultInfoLive.value = result
                }
            }
        })
    }

    override fun payResultInfo(): LiveData<HttpResult<PayResultData>> {
        return payResultInfoLive
    }

    override val initData: LiveData<HttpResult<ReserverCourseInitDataNew>>
        get() = initDataLive

    /**
     * Fetches the coach's released time slots for the given date and location. The result is read
     * through getCoachRelease().
     */
    override fun queryCoachRelease(date: String, coachId: Int, cityId: Int, location: String, serviceType: Int, courseId: Int) {
        ReserverWebService.getInstance().queryCoachRelease(date, coachId, cityId, location, serviceType, courseId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<ReserveTimeResult>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: HttpResult<ReserveTimeResult>) {
                if (t.isOK) {
                    coachReleaseLive.value = t
                } else {
                    onError(ServerException(t.status, t.msg))
                }

            }

            override fun onError(e: Throwable) {
                e.toString()
                RetrofitException.retrofitException(e).apply {
                    val result = HttpResult<ReserveTimeResult>().apply {
                        status = code
                        msg = message
                    }
                    coachReleaseLive.value = result
                }
            }
        })
    }

    /**
     * Loads one order by its id into orderDetailLive, which is exposed as orderDetailData.
     */
    override fun reqesutOrderDetail(orderId: String) {
        ReserverWebService.getInstance().queryOrderDetail(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<OrderDetail>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: HttpResult<OrderDetail>) {
                if (t.isOK) {
                    orderDetailLive.value = t
                } else {
                    onError(ServerException(t.status, t.msg))
                }
            }

            override fun onError(e: Throwable) {
                RetrofitException.retrofitException(e).apply {
                    val result = HttpResult<OrderDetail>().apply {
                        status = code
                        msg = message
                    }
                    orderDetailLive.value = result
                }
            }
        })
    }

    /**
     * Requests pre-pay data for an existing order number, forwarding amount and count with it. The
     * reply is read through getBuyOrder().
     */
    override fun requestBuyOrder(shopId: String, orderNo: String, amount: Double, count: Int) {
        ReserverWebService.getInstance().getPreBuyOrderForPay(orderNo, amount, count).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<PrePayNewResult>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: HttpResult<PrePayNewResult>) {
                if (t.isOK) {
                    buyOrderLive.value = t
                } else {
                    onError(ServerException(t.status, t.msg))
                }

            }

            // A failed or non-OK pre-pay request posts a result with status and msg set and data
            // left unset.
            override fun onError(e: Throwable) {
                e.message
                RetrofitException.retrofitException(e).apply {
                    val result = HttpResult<PrePayNewResult>().apply {
                        status = code
                        msg = message
                    }
                    buyOrderLive.value = result
                }
            }
        })
    }

    override fun getCoachRelease(): LiveData<HttpResult<ReserveTimeResult>> {
        return coachReleaseLive
    }

    override val preOrderConfirmDate: LiveData<HttpResult<PreOrder>>
        get() = preOrderLive

    /**
     * Asks the server to confirm a pre-order before payment. The result appears on
     * preOrderConfirmDate.
     */
    override fun requestPreOrderConfirm(coachId: Int, shopId: Int, price: Double, count: Int, date: String, time: String, courseId: Int, serviceType: Int, couponCode: String?) {

        ReserverWebService.getInstance().preOrderConfirm(coachId, shopId, null, price, count, date, time, 0, couponCode, 0, 0, 0).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<PreOrder>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: HttpResult<PreOrder>) {
                if (t.isOK) {
                    preOrderLive.value = t;
                } else {
                    onError(ServerException(t.status, t.msg))
                }

            }

            // As with requestBuyOrder, failures post a result with status and msg set and data
            // left unset.
            override fun onError(e: Throwable) {
                e.message
                RetrofitException.retrofitException(e).apply {
                    val result = HttpResult<PreOrder>().apply {
                        status = code
                        msg = message
                    }
                    preOrderLive.value = result
                }
            }
        })
    }

    override val reserverOrderNumberData: LiveData<HttpResult<OrderNumberResult>>
        get() = reserverOrderNumberLive

    /**
     * Creates the reservation and returns its order number on reserverOrderNumberData. It takes
     * the same booking details as orderReservation, except orderSource.
     */
    override fun requestReserverOrderNumber(timeSlots: IntArray, userId: String, coachId: String, shopId: Int, location: String, duration: Int, price: Double, count: Int, couponCode: String?, remark: String?, couponId: Int?, course: SmallCourse, payType: String?, channel: String?) {
        ReserverWebService.getInstance().getPrivateCourseReserverOrderNumber(timeSlots, userId,coachId,shopId,location,duration,price,count,couponCode,remark,couponId,course,payType,channel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<OrderNumberResult>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: HttpResult<OrderNumberResult>) {
                if (t.isOK) {
                    reserverOrderNumberLive.value = t
                } else {
                    onError(ServerException(t.status, t.msg))
                }
            }

            override fun onError(e: Throwable) {
                e.message
                RetrofitException.retrofitException(e).apply {
                    val result = HttpResult<OrderNumberResult>().apply {
                        status = code
                        msg = message
                    }
                    reserverOrderNumberLive.value = result
                }
            }
        })
    }

    override fun getBuyOrder(): LiveData<HttpResult<PrePayNewResult>> {
        return buyOrderLive
    }

    override val orderDetailData: LiveData<HttpResult<OrderDetail>>
        get() = orderDetailLive



    override fun getCancelOrderResult(): LiveData<HttpResult<String>> {
        return cancelOrderResultLive
    }

    /**
     * Cancels an order by its id. On success, the server's String payload is posted to
     * cancelOrderResultLive.
     */
    override fun cancelOrder(orderId: String) {
        ReserverWebService.getInstance().cancelOrder(orderId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<String>> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: HttpResult<String>) {
                if (t.isOK) {
                    cancelOrderResultLive.value = t;
                } else {
                    onError(ServerException(t.status, t.msg))
                }

            }

            override fun onError(e: Throwable) {
                RetrofitException.retrofitException(e).apply {
                    val result = HttpResult<String>().apply {
                        status = code
                        msg = message
                    }
                    cancelOrderResultLive.value = result
                }
            }
        })
    }

    override fun getCourseGuide(): LiveData<HttpResult<CourseGuide>> {
        return courseGuideLive
    }

    override fun queryPayInfo(): LiveData<HttpResult<InitialPayInfoBean>> {
        return initialPayInfoLive;
    }

    /**
     * Fetches the payment info on its own and posts it to initialPayInfoLive. The courseId
     * argument fills the same service slot that loadInitData fills with courseType.
     */
    override fun requestQueryPayInfo(
        coachId: Int,
        startTime: String?,
        endTime: String?,
        duration: Int,
        amount: Double,
        count: Int,
        courseGuideId: Int,
        courseId: Int,
        couponId: String
    ) {
        ReserverWebService.getInstance().queryPayInfo(coachId, courseGuideId, amount, count, courseId, couponId).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<InitialPayInfoBean>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: HttpResult<InitialPayInfoBean>) {
                if (t.isOK) {
                    initialPayInfoLive.value = t;
                } else {
                    onError(ServerException(t.status, t.msg))
                }

            }

            override fun onError(e: Throwable) {
                // Logs the raw exception message at debug level before conversion. The posted
                // result keeps only status and msg, so this log is where the original message can
                // still be seen.
                LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                RetrofitException.retrofitException(e).apply {
                    val result = HttpResult<InitialPayInfoBean>().apply {
                        status = code
                        msg = message
                    }
                    initialPayInfoLive.value = result
                }
            }
        })
    }

    /**
     * Loads the course guide, which needs no parameters, into courseGuideLive.
     */
    override fun requestCourseGuide() {
        ReserverWebService.getInstance().getCourseGuide().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<CourseGuide>> {
            override fun onComplete() {
            }

            override fun onSubscribe(d: Disposable) {
                disposables.add(d)
            }

            override fun onNext(t: HttpResult<CourseGuide>) {
                if (t.isOK) {
                    courseGuideLive.value = t
                } else {
                    onError(ServerException(t.status, t.msg))
                }
            }

            override fun onError(e: Throwable) {
                LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                RetrofitException.retrofitException(e).apply {
                    val result = HttpResult<CourseGuide>().apply {
                        status = code
                        msg = message
                    }
                    courseGuideLive.value = result
                }
            }
        })
    }


    companion object {

        // Merges the coach list and pay info results; the first failed result supplies status and message.
        @JvmStatic
        fun combineInitData(coachFunction: HttpResult<*>, initialPayInfo: HttpResult<*>): HttpResult<ReserverCourseInitDataNew> {
            val target: HttpResult<ReserverCourseInitDataNew> = HttpResult()
            // Worked cases: if both parts are OK, the result gets RESP_SUCCESS_STATUS, both
            // payloads and an empty msg. If the studios part is not OK, its status and msg are
            // used even when the pay part also failed. If studios are OK but the pay part is not,
            // the pay status and msg are used.
            if (coachFunction.isOK && initialPayInfo.isOK) {
                target.status = Constant.RESP_SUCCESS_STATUS
                // The casts assume each OK result carries non-null data of the expected type. A
                // null or a wrong type throws here, and inside zip that exception is routed to
                // onError.
                target.data = ReserverCourseInitDataNew(coachFunction.data as List<Studio>, initialPayInfo.data as InitialPayInfoBean)
                target.msg = ""
                return target
            } else if (!coachFunction.isOK) {
                target.apply {
                    status = coachFunction.status
                    msg = coachFunction.msg
                }
            } else if (!initialPayInfo.isOK) {
                target.apply {
                    status = initialPayInfo.status
                    msg = initialPayInfo.msg
                }
            }
            return target
        }
    }
}
