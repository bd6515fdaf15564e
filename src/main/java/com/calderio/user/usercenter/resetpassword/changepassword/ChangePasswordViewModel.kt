/*
 * Runs the SMS-send and SMS-verify network calls and publishes their results as LiveData. Each
 * request subscribes on the io scheduler and delivers on the main thread, so the setValue calls
 * run where LiveData requires. Errors become a synthetic HttpResult with status 1 and the
 * exception message, so observers read one stream for success and failure. Subscriptions collect
 * in a CompositeDisposable that onCleared clears.
 */
package com.calderio.user.usercenter.resetpassword.changepassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.user.http.UserCenterWebService
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class ChangePasswordViewModel : ViewModel(), ChangePasswordContract.ViewModel {

    /**
     * Holds the last published result after delivery. Because the view model outlives a recreated
     * activity, the presenter skips that held value when it observes again.
     */
    private val smsCode = MutableLiveData<HttpResult<Any>>()
    private val verifyCodeResult = MutableLiveData<HttpResult<String>>()
    /**
     * Shared by both requests, so clearing it in onCleared stops any call still in flight.
     */
    private val disposables = CompositeDisposable()

    override fun getSmsCode(): LiveData<HttpResult<Any>> {
        return smsCode
    }

    override fun requestSmsCode(phoneNum: String, code: String, token: String) {
        // Every call starts a new subscription, so overlapping taps each publish their own result
        // in arrival order.
        UserCenterWebService.getInstance().getSmsCode(phoneNum, code, token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        // The subscription is kept so onCleared can cancel it.
                        disposables.add(d)
                    }
                    override fun onNext(t: HttpResult<Any>) {
                        smsCode.value = t
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === " + e.message)
                        val httpResult = HttpResult<Any>()
                        // Status 1 tags the failure, and msg takes the exception message, which
                        // can be null.
                        httpResult.status = 1
                        httpResult.msg = e.message
                        smsCode.value = httpResult
                    }
                })
    }

    override fun requestVerifyCode(phoneNum: String, code: String) {
        // Uses the same threading and error conversion as requestSmsCode, but publishes to
        // verifyCodeResult.
        UserCenterWebService.getInstance().verifySmsCode(phoneNum, code)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<String>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                    override fun onNext(t: HttpResult<String>) {
                        verifyCodeResult.value = t
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === " + e.message)
                        val httpResult = HttpResult<String>()
                        httpResult.status = 1
                        httpResult.msg = e.message
                        // A network failure is delivered like a rejected code, so the presenter
                        // shows the message and the code error.
                        verifyCodeResult.value = httpResult
                    }
                })
    }

    override fun verifyCode(): LiveData<HttpResult<String>> {
        return verifyCodeResult
    }

    override fun onCleared() {
        // Clearing before the super call disposes pending requests, so no result is posted after
        // the view model is gone.
        disposables.clear()
        super.onCleared()
    }
}
