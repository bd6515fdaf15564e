package com.calderio.user.usercenter.usercouponexchange

import androidx.lifecycle.LiveData

import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.CdKey
import com.calderio.user.models.ExchangeResultBean

import unnamed.i36
import unnamed.i7
import unnamed.ox0
import unnamed.po4
import unnamed.t33
import unnamed.ua3
import unnamed.yh2

class UserCouponExchangeViewModel: i36() ,UserCouponExchangeContract.ViewModel {
    /**
     * Exposed only through the LiveData getters below, whose setters are not public, so only this
     * class publishes results.
     */
    private var exchangeCdKey = t33<HttpResult<ExchangeResultBean>>()
    private var cdKey = t33<HttpResult<CdKey>>()

    override fun getExchangeCdKey(): LiveData<HttpResult<ExchangeResultBean>> {
        return exchangeCdKey
    }

    override fun checkCdkey(): LiveData<HttpResult<CdKey>> {
        return cdKey
    }

    /**
     * Both outcomes are published to cdKey, so the presenter's single observer always hides the
     * loading indicator.
     */
    override fun requestCheckCdkey(cdkey: String, oneToMany: Int, exchangeType: Int) {
        UserCenterWebService.getInstance().checkCdkey(cdkey,oneToMany,exchangeType)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<CdKey>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: ox0) {
                    }

                    override fun onNext(t: HttpResult<CdKey>) {
                        cdKey.o(t)
                    }

                    // A thrown error is turned into a result with status 1 and the exception
                    // message, so it reaches observers the same way a server reply does.
                    override fun onError(e: Throwable) {
                        yh2.i("e === ${e.message}")
                        val httpResult = HttpResult<CdKey>()
                        httpResult.status = 1
                        httpResult.msg = e.message
                        cdKey.o(httpResult)
                    }
                })
    }

    /**
     * The app version is sent with the code. Failures are wrapped with the error's code and
     * message, so the presenter tracks and reports them like any other reply.
     */
    override fun requestExchangeCdKey(cdkey: String, version: String) {
        UserCenterWebService.getInstance().exchangeCdkey(cdkey,version)
                .L(po4.b())
                .w(i7.b())
                .B(object :BaseObserver<ExchangeResultBean>(""){
                    override fun onSuccess(t: HttpResult<ExchangeResultBean>) {
                        exchangeCdKey.o(t)
                    }

                    override fun onFail(e: RetrofitException.ResponeThrowable) {
                        val httpResult = HttpResult<ExchangeResultBean>()
                        httpResult.status = e.code
                        httpResult.msg = e.message
                        exchangeCdKey.o(httpResult)
                    }

                    override fun dOnSubscribe(d: ox0) {
                    }

                    override fun dOnCompleted() {
                    }

                })
    }
}
