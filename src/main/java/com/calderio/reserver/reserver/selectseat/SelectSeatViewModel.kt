/*
 * Runs the seat-screen network calls on the io scheduler and observes them on the main thread.
 * Each response is handed to the matching LiveData, which the presenter watches. A failed call is
 * turned into a result of the same type carrying the failure's code and message, so observers see
 * successes and failures through one stream. Every subscription is added to one
 * CompositeDisposable, which is cleared together with the ViewModel.
 */
package com.calderio.reserver.reserver.selectseat

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.lazyfit.http.Meta
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.reserver.http.ReserverWebService
import com.calderio.reserver.models.ReserveTimeData
import com.calderio.reserver.models.SeatResult
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer

class SelectSeatViewModel : ViewModel(), SelectSeatContract.ViewModel {
    private val seatResultLiveData = MutableLiveData<HttpResult<SeatResult>>()
    private val lockSeatResultLiveData = MutableLiveData<HttpResult<String>>()
    private val reserveTimeLiveData = MutableLiveData<HttpResultV2<ReserveTimeData>>()
    /**
     * This holds the in-flight requests, and clearing it in onCleared disposes them so no response
     * is handled after the ViewModel's owner is gone.
     */
    private val disposables = CompositeDisposable()

    override fun getLockSeatResult(): LiveData<HttpResult<String>> {
        return lockSeatResultLiveData
    }

    override fun getReserveTimeData(): LiveData<HttpResultV2<ReserveTimeData>> {
        return reserveTimeLiveData
    }

    override fun getSeatResultData(): LiveData<HttpResult<SeatResult>> {
        return seatResultLiveData
    }

    override fun onCleared() {
        // CompositeDisposable.clear disposes the held subscriptions but leaves the container able
        // to accept new ones.
        disposables.clear()
        super.onCleared()
    }

    override fun requestLockSeat(userId: String, courseId: Int, seat_unique_id: String) {
        // Observing on the main thread plus postValue means observers are always called on the
        // main thread.
        ReserverWebService.getInstance().lockSeat(userId, courseId, seat_unique_id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<String>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(result: HttpResult<String>) {
                    // OK and non-OK responses alike are posted unchanged, and the presenter tells
                    // them apart by isOK and status.
                    lockSeatResultLiveData.postValue(result)
                }

                override fun onError(e: Throwable) {
                    // A failed request is published as a result carrying the failure's code and
                    // message, so the presenter hides loading and shows it.
                    val result = HttpResult<String>()
                    RetrofitException.retrofitException(e).run {
                        result.status = code
                        result.msg = message
                    }
                    lockSeatResultLiveData.postValue(result)
                }

                override fun onComplete() {

                }
            })
    }

    override fun requestReserveTime(startTime: String, courseId: Int) {
        // Only startTime and courseId vary between calls; the other arguments are passed as fixed
        // values.
        ReserverWebService.getInstance().reserveTime(1,startTime,courseId,0)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResultV2<ReserveTimeData>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(v: HttpResultV2<ReserveTimeData>) {
                    // A response that is not OK is rerouted through onError, so it reaches
                    // observers in the same Meta-only form as a network failure. A missing meta
                    // there becomes code 0 with an empty message.
                    if (v.isOK()) {
                        reserveTimeLiveData.postValue(v)
                    } else {
                        onError(ServerException(v.meta?.code ?: 0, v.meta?.message ?: ""))
                    }
                }

                override fun onError(e: Throwable) {
                    // The posted result carries only a Meta built from RetrofitException's code
                    // and message; its data stays unset.
                    val result = HttpResultV2<ReserveTimeData>()
                    RetrofitException.retrofitException(e).run {
                        result.meta = Meta(code, message)
                    }
                    reserveTimeLiveData.postValue(result)
                }

                override fun onComplete() {

                }
            })
    }

    override fun requestSeatData(courseId: Int) {
        // Each initData calls this again, so every call adds another subscription to disposables.
        // Its response replaces the previously posted value.
        ReserverWebService.getInstance().queryGroupDanceSeatInfo(courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<SeatResult>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(result: HttpResult<SeatResult>) {
                        seatResultLiveData.postValue(result)
                    }

                    override fun onError(e: Throwable) {
                        // A failed request is published too, as a result carrying the failure's
                        // code and message, so the presenter hides loading.
                        val result = HttpResult<SeatResult>()
                        RetrofitException.retrofitException(e).run {
                            result.status = code
                            result.msg = message
                        }
                        seatResultLiveData.postValue(result)
                    }

                    override fun onComplete() {
                    }
                })
    }
}
