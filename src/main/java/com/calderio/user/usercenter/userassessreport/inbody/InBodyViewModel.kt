/*
 * Runs the body-composition network requests and publishes each outcome as an HttpResult in
 * LiveData for the presenter. Each call runs on the IO scheduler and delivers on the main thread,
 * where setValue must be called. Failures become an HttpResult carrying the error code and
 * message, so observers handle success and error through one value. Scanning and syncing share one
 * report LiveData, and all subscriptions are cleared with the ViewModel.
 */
package com.calderio.user.usercenter.userassessreport.inbody

import androidx.lifecycle.LiveData

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.HasInBodyResult

import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer

class InBodyViewModel : ViewModel(), InBodyContract.ViewModel {

    /**
     * Holds the Disposable of every request so onCleared can cancel those still running.
     */
    private val disposables = CompositeDisposable()

    /**
     * 是否有测试数据
     */
    private val hasInBodyResult: MutableLiveData<HttpResult<HasInBodyResult>> = MutableLiveData()
    override fun getHasInBodyTestResult(): LiveData<HttpResult<HasInBodyResult>> = hasInBodyResult

    /**
     * 同步体测报告结果
     */
    private val scanCoachQRCodeResult: MutableLiveData<HttpResult<String>> = MutableLiveData()
    override fun getInBodyResult(): LiveData<HttpResult<String>> = scanCoachQRCodeResult


    /**
     * 是否有测试数据
     */
    override fun requestHasInbodyTest(uid: String) {
        // Asks whether the user already has test data.
        UserCenterWebService.getInstance().getUserHasInBodyTest(uid)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<HasInBodyResult>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    // Registering the subscription lets it be cancelled when the ViewModel is
                    // cleared.
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<HasInBodyResult>) {
                    hasInBodyResult.setValue(t)
                }

                override fun onError(e: Throwable) {
                    // Converting the exception into a result lets the presenter show a failure
                    // instead of the stream ending with no value.
                    val tHttpResult = HttpResult<HasInBodyResult>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    tHttpResult.status = retrofitException.code
                    tHttpResult.msg = retrofitException.message

                    hasInBodyResult.setValue(tHttpResult)
                }

            })
    }

    /**
     * 扫码获取报告
     */
    override fun scanCoachInBodyQRCode(uid: String, scanId: String, cid: String) {
        // Sends the scanned ids so the server can link the coach's test to the user and return the
        // report link.
        UserCenterWebService.getInstance().scanCoachInBodyQRCode(uid, scanId, cid).subscribeOn(
            Schedulers.io()
        ).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<String>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<String>) {
                    scanCoachQRCodeResult.setValue(t)
                }

                override fun onError(e: Throwable) {
                    e.message
                    val tHttpResult = HttpResult<String>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    tHttpResult.status = retrofitException.code
                    tHttpResult.msg = retrofitException.message

                    scanCoachQRCodeResult.setValue(tHttpResult)
                }

            })
    }

    /**
     * 同步体测报告
     */
    override fun syncInBodyReport(uid: String) {
        // Syncing delivers its link through the same LiveData as scanning, so the presenter opens
        // the detail page the same way for both.
        UserCenterWebService.getInstance().syncInBodyReport(uid).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<String>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<String>) {
                    scanCoachQRCodeResult.setValue(t)
                }

                override fun onError(e: Throwable) {
                    e.message
                    val tHttpResult = HttpResult<String>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    tHttpResult.status = retrofitException.code
                    tHttpResult.msg = retrofitException.message

                    scanCoachQRCodeResult.setValue(tHttpResult)
                }

            })
    }

    override fun onCleared() {
        // Disposing pending requests stops their callbacks from setting values after the ViewModel
        // is gone; clear keeps the container usable.
        disposables.clear()
        super.onCleared()
    }

}
