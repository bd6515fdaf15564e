/*
 * Runs the exchange and check requests on the io scheduler, delivers them on the main thread, and
 * publishes each outcome into one of two LiveData fields that the presenter observes. Errors are
 * turned into a HttpResult carrying the message, so observers see failures through the same stream
 * as successes. Every subscription is added to one CompositeDisposable that is cleared in
 * onCleared.
 */
package com.calderio.user.usercenter.usercouponexchange

import androidx.lifecycle.LiveData

import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.CdKey
import com.calderio.user.models.ExchangeResultBean

import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import com.orhanobut.logger.Logger

class UserCouponExchangeViewModel: ViewModel() ,UserCouponExchangeContract.ViewModel {
    /**
     * Holds only the latest exchange result and is exposed read-only through getExchangeCdKey.
     */
    private var exchangeCdKey = MutableLiveData<HttpResult<ExchangeResultBean>>()
    private var cdKey = MutableLiveData<HttpResult<CdKey>>()
    private val disposables = CompositeDisposable()

    /**
     * Clearing disposes any request still running, so no result is set after the owner is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    override fun getExchangeCdKey(): LiveData<HttpResult<ExchangeResultBean>> {
        return exchangeCdKey
    }

    override fun checkCdkey(): LiveData<HttpResult<CdKey>> {
        return cdKey
    }

    /**
     * Uses a plain Observer, so errors reach onError directly rather than passing through
     * BaseObserver.
     */
    override fun requestCheckCdkey(cdkey: String, oneToMany: Int, exchangeType: Int) {
        UserCenterWebService.getInstance().checkCdkey(cdkey,oneToMany,exchangeType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<CdKey>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<CdKey>) {
                        // setValue must run on the main thread, which
                        // observeOn(AndroidSchedulers.mainThread()) above ensures.
                        cdKey.setValue(t)
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("e === ${e.message}")
                        // Builds a result with status 1 and the exception message, so the
                        // presenter's observer still fires and hides the loading indicator.
                        val httpResult = HttpResult<CdKey>()
                        httpResult.status = 1
                        httpResult.msg = e.message
                        cdKey.setValue(httpResult)
                    }
                })
    }

    /**
     * BaseObserver reports the outcome through onSuccess and onFail, and hands the subscription to
     * dOnSubscribe.
     */
    override fun requestExchangeCdKey(cdkey: String, version: String) {
        UserCenterWebService.getInstance().exchangeCdkey(cdkey,version)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :BaseObserver<ExchangeResultBean>(""){
                    // The whole HttpResult is published; the presenter checks isOK itself.
                    override fun onSuccess(t: HttpResult<ExchangeResultBean>) {
                        exchangeCdKey.setValue(t)
                    }

                    override fun onFail(e: RetrofitException.ResponeThrowable) {
                        val httpResult = HttpResult<ExchangeResultBean>()
                        // The failure status comes from the error's code, unlike the check
                        // request, which always uses 1.
                        httpResult.status = e.code
                        httpResult.msg = e.message
                        exchangeCdKey.setValue(httpResult)
                    }

                    override fun dOnSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun dOnCompleted() {
                    }

                })
    }
}
