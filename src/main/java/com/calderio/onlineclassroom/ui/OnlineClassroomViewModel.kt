/*
 * Runs the room-verification and share-room requests on the IO scheduler and posts each outcome to
 * LiveData on the main thread. Successes and failures therefore reach the presenter through the
 * same stream. A failed request becomes a data-less HttpResult whose status and msg come from
 * RetrofitException.retrofitException. Every subscription is added to a CompositeDisposable that
 * onCleared clears, which drops results of requests still in flight.
 */
package com.calderio.onlineclassroom.ui

import android.util.Log
import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.onlineclassroom.http.OnlineWebService
import com.calderio.reserver.models.ShareRoomBean
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer

class OnlineClassroomViewModel : ViewModel(), OnlineClassroomContract.ViewModel {
    /**
     * Exposes the MutableLiveData as read-only LiveData, so only this class sets values.
     */
    override fun getRoomVerifyInfo(): LiveData<HttpResult<RoomVerifyInfo>> = roomVerifyInfo

    private var roomVerifyInfo = MutableLiveData<HttpResult<RoomVerifyInfo>>()
    private val shareRoom = MutableLiveData<HttpResult<ShareRoomBean>>()
    private val disposables = CompositeDisposable()

    override fun requestRoomVerifyInfo(scheduleId: Int) {
        // setValue must run on the main thread, and observeOn(mainThread) guarantees that for
        // every callback below.
        OnlineWebService.instance.getRoomVerifyInfo(scheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<RoomVerifyInfo>> {
                    override fun onComplete() {

                    }

                    // Observers get a result carrying the mapped code and message in place of an
                    // error, so the stream stays usable for later requests.
                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                        val result = HttpResult<RoomVerifyInfo>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        roomVerifyInfo.setValue(result)
                    }

                    // A non-OK server reply is wrapped in a ServerException and routed through
                    // onError. It then reaches the LiveData in the same form as a network failure.
                    override fun onNext(result: HttpResult<RoomVerifyInfo>) {
                        if (result.isOK) {
                            roomVerifyInfo.setValue(result)
                        } else {
                            onError(ServerException(result.status, result.msg))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Kept so that onCleared can dispose the request if the owner goes away
                        // first.
                        disposables.add(d)
                    }
                })
    }

    override fun requestShareRoomInfo(scheduleId: Long) {
        OnlineWebService.instance.getShareRoomUrl(scheduleId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<ShareRoomBean>> {
                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        val result = HttpResult<ShareRoomBean>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        shareRoom.setValue(result)
                    }

                    override fun onNext(result: HttpResult<ShareRoomBean>) {
                        // Unlike requestRoomVerifyInfo, a non-OK reply is posted unchanged, so its
                        // status and msg come straight from the server.
                        shareRoom.setValue(result)
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    override fun getShareRoomInfo(): LiveData<HttpResult<ShareRoomBean>> =shareRoom

    override fun onCleared() {
        // clear disposes the current subscriptions but leaves the container usable.
        disposables.clear()
        super.onCleared()
    }
}
