/*
 * Uploads one heart-rate value through the UserCenterWebService call and publishes the outcome as
 * LiveData. The request runs on the IO scheduler and is observed on the main thread, which lets
 * the callbacks assign LiveData.value directly. Errors become a synthetic HttpResult, so observers
 * get success and failure through one stream.
 */
package com.calderio.user.usercenter.heartrate

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calderio.basicres.http.HttpResult
import com.calderio.user.http.UserCenterWebService

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import com.orhanobut.logger.Logger

class HeartRateViewModel : ViewModel(), HeartRateContract.ViewModel {
    override fun getUploadResult(): LiveData<HttpResult<Any>> {
        return this.mutableUploadResult
    }

    /**
     * The getter above returns this same instance, initialised at construction, so observers
     * attached before any upload receive later results.
     */
    private val mutableUploadResult = MutableLiveData<HttpResult<Any>>()

    override fun uploadHeatRate(heartRate: Int) {
        UserCenterWebService.getInstance().uploadHeartRate(heartRate)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("e === ${e.message}")
                        val result=HttpResult<Any>()
                        // Status 1 marks the locally built failure result; msg carries the
                        // exception message, which may be null.
                        result.status=1
                        result.msg=e.message
                        mutableUploadResult.value = result
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        mutableUploadResult.value = t
                    }

                    override fun onSubscribe(d: Disposable) {
                    }
                })
    }
}
