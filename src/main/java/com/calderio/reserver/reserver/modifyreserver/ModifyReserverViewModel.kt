/*
 * Runs the network calls for the booking-change screen on the IO scheduler and hands each outcome
 * to the main thread through one of three LiveData holders, which the presenter observes. Every
 * call follows the same shape: an OK HttpResult is stored as is, and a non-OK one is routed into
 * onError. onError turns it, like any thrown error, into a new HttpResult that carries only a
 * status code and message. All subscriptions go into one CompositeDisposable, which is cleared
 * when the ViewModel is cleared, dropping replies still in flight.
 */
package com.calderio.reserver.reserver.modifyreserver

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.reserver.http.ReserverWebService
import com.calderio.reserver.models.BalanceInfo
import com.calderio.reserver.models.CouponsResult
import com.calderio.reserver.models.Constant
import com.calderio.reserver.models.ReserveTimeResult
import com.calderio.reserver.models.ReserverCourseInitData
import com.calderio.reserver.models.Studio
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.android.schedulers.AndroidSchedulers

class ModifyReserverViewModel : ViewModel(), ModifyReserverContract.ViewModel {

    private val coachReleaseData: MutableLiveData<HttpResult<ReserveTimeResult>> =
        MutableLiveData()
    private val initData: MutableLiveData<HttpResult<ReserverCourseInitData>> =
        MutableLiveData()
    private val changeCourseTimeResultData: MutableLiveData<HttpResult<Any>> =
        MutableLiveData()
    /**
     * Holds every request subscription so onCleared can cancel them together; clear leaves the
     * container usable.
     */
    private val disposables = CompositeDisposable()


    override fun loadInitData(
        userId: String,
        coachId: Int,
        lat: String?,
        lng: String?,
        cid: Int,
        fullPrice: Double,
        rate: Int,
        courseTypeId: Int
    ) {
        val reserverWebService = ReserverWebService.getInstance()
        val studiosObservable = reserverWebService.findAllByCoachIdAndCityIdAndLocation(
            coachId,
            lat,
            lng,
            courseTypeId
        )
        val couponsObservable =
            reserverWebService.queryCouponListForPay(userId, cid, fullPrice, rate, courseTypeId, -1)
        val balanceObservable = reserverWebService.queryUserBalance(userId)
        // zip waits until each of the three requests has emitted, then merges their first items.
        // If any of them fails, the stream goes to onError and the merge never runs.
        Observable.zip(
            studiosObservable, couponsObservable, balanceObservable
        ) { studiosResult, couponsResult, balanceResult ->
            mergeInitResults(studiosResult, couponsResult, balanceResult)
        }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<ReserverCourseInitData>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {}

                override fun onNext(result: HttpResult<ReserverCourseInitData>) {
                    if (result.isOK) {
                        initData.value = result
                    } else {
                        // onError below delivers a failed merge or a network error to initData
                        // as an HttpResult that carries the code and message.
                        onError(ServerException(result.status, result.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    // retrofitException maps the throwable, including the ServerException raised
                    // in onNext, to a code and message. This lets the failure reach initData as an
                    // HttpResult with no data assigned.
                    val exception = RetrofitException.retrofitException(e)
                    val result = HttpResult<ReserverCourseInitData>()
                    result.status = exception.code
                    result.msg = exception.message
                    initData.value = result
                }
            })

    }

    override fun onCleared() {
        // Cancels pending requests so their callbacks stop writing to LiveData once the owner is
        // gone.
        disposables.clear()
        super.onCleared()
    }


    override fun getCoachRelease(): LiveData<HttpResult<ReserveTimeResult>> = coachReleaseData
    override fun getInitData(): LiveData<HttpResult<ReserverCourseInitData>> = initData
    override fun getChangeCourseTimeResult(): LiveData<HttpResult<Any>> = changeCourseTimeResultData

    override fun queryCoachRelease(
        userId: String,
        coachId: Int,
        courseId: Int,
        startDate: String,
        page: Int,
        studioId: Int
    ) {
        // Every call starts a new subscription and adds another disposable, and the latest reply
        // to arrive replaces the LiveData value.
        ReserverWebService.getInstance().queryCoachRelease(userId, coachId, courseId, startDate, page, studioId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<ReserveTimeResult>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {}

                override fun onNext(result: HttpResult<ReserveTimeResult>) {
                    if (result.isOK) coachReleaseData.value = result
                    else onError(ServerException(result.status, result.msg))
                }

                override fun onError(e: Throwable) {
                    val exception = RetrofitException.retrofitException(e)
                    val result = HttpResult<ReserveTimeResult>()
                    result.status = exception.code
                    result.msg = exception.message
                    coachReleaseData.value = result
                }
            })
    }

    override fun changeCourseTime(
        courseScheduleId: Int,
        studioId: Int,
        timeBegin: String,
        timeEnd: String,
        startDate: String,
        newtimePoints: IntArray,
        oldtimePoints: IntArray
    ) {
        // The slots the booking already holds are sent along with the new ones in a single
        // request.
        ReserverWebService.getInstance().doChangeCourse(
            courseScheduleId,
            studioId,
            timeBegin,
            timeEnd,
            startDate,
            newtimePoints,
            oldtimePoints
        ).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<Any>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onComplete() {}

                override fun onNext(result: HttpResult<Any>) {
                    if (result.isOK) {
                        changeCourseTimeResultData.value = result
                    } else {
                        onError(ServerException(result.status, result.msg))
                    }
                }

                // Both network failures and non-OK replies end here. The presenter learns the
                // outcome only through changeCourseTimeResultData, where it also hides loading.
                override fun onError(e: Throwable) {
                    val throwable = e.message
                    val exception = RetrofitException.retrofitException(e)
                    val result = HttpResult<Any>()
                    result.status = exception.code
                    result.msg = exception.message
                    changeCourseTimeResultData.value = result
                }
            })
    }

    companion object{
        /**
         * Whether the merged result succeeds depends only on studiosResult. Coupon and balance data are
         * filled only when couponsResult and balanceResult are OK as well; otherwise they are left null.
         */
        private fun mergeInitResults(studiosResult: HttpResult<List<Studio>>,couponsResult: HttpResult<CouponsResult>,balanceResult: HttpResult<BalanceInfo>)
                : HttpResult<ReserverCourseInitData> {
            // Starts empty; each branch sets status and msg, and data is set only in the two
            // success branches.
            val result = HttpResult<ReserverCourseInitData>()
            if (studiosResult.isOK && couponsResult.isOK && balanceResult.isOK) {
                //一二三都成功
                result.status = Constant.RESP_SUCCESS_STATUS
                // studiosResult.data must be non-null when that call is OK. Otherwise the !!
                // throws inside the zip function and the stream goes to onError.
                result.data = ReserverCourseInitData(studiosResult.data!!, couponsResult.data, balanceResult.data)
                result.msg = ""
            }else if (studiosResult.isOK) {
                //接口一成功即只带场馆数据
                result.status = Constant.RESP_SUCCESS_STATUS
                result.data = ReserverCourseInitData(studiosResult.data!!, null, null)
                result.msg = ""
            }else{
                //取第一个失败接口的状态和信息
                if (!studiosResult.isOK){
                    result.status = studiosResult.status
                    result.msg = studiosResult.msg
                }else if (!couponsResult.isOK){
                    result.status = couponsResult.status
                    result.msg = couponsResult.msg
                }else if (!balanceResult.isOK){
                    result.status = balanceResult.status
                    result.msg = balanceResult.msg
                }
            }
            return result
        }
    }
}
