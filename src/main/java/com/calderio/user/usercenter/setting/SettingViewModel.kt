/*
 * Sends the account write-off request on the IO scheduler and publishes its reply into LiveData on
 * the main thread. A stream error is turned into an HttpResult, so the observer receives one
 * result type for both outcomes. Subscriptions are kept in a CompositeDisposable and cleared in
 * onCleared, so an unfinished request is not delivered once the ViewModel is gone.
 */
package com.calderio.user.usercenter.setting

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.user.http.UserCenterWebService
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel

class SettingViewModel : ViewModel(), SettingContract.ViewModel {

    /**
     * setValue is allowed here only because the chain observes on the main thread.
     */
    private val mutableWriteOffResult = MutableLiveData<HttpResult<Any>>()
    private val disposables = CompositeDisposable()
    override fun getWriteOffResult(): LiveData<HttpResult<Any>> {
        return mutableWriteOffResult
    }

    override fun onWriteOff() {
        UserCenterWebService.getInstance().onWriteOff()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        // Each call adds a disposable, and they collect until onCleared.
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        mutableWriteOffResult.setValue(t)
                    }

                    override fun onError(e: Throwable) {
                        val httpResult = HttpResult<Any>()
                        // Builds the result by hand with status 1 and the exception message, so
                        // failures reach the same observer as server replies.
                        httpResult.status = 1
                        httpResult.msg = e.message
                        mutableWriteOffResult.setValue(httpResult)
                    }

                })
    }

    override fun onCleared() {
        // clear disposes every pending request while leaving the container usable.
        disposables.clear()
        super.onCleared()
    }
}
