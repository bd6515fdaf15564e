package com.calderio.user.usercenter.userassessreport.inbody

import androidx.lifecycle.LiveData

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.HasInBodyResult

import unnamed.i36
import unnamed.i7
import unnamed.ox0
import unnamed.po4
import unnamed.t33
import unnamed.ua3

class InBodyViewModel : i36(), InBodyContract.ViewModel {

    /**
     * 是否有测试数据
     */
    private val hasInBodyResult: t33<HttpResult<HasInBodyResult>> = t33()
    /**
     * Exposed as read-only LiveData so only this ViewModel publishes.
     */
    override fun getHasInBodyTestResult(): LiveData<HttpResult<HasInBodyResult>> = hasInBodyResult

    /**
     * 同步体测报告结果
     */
    private val scanCoachQRCodeResult: t33<HttpResult<String>> = t33()
    /**
     * Shared by syncInBodyReport and scanCoachInBodyQRCode, so both end in the same observer.
     */
    override fun getInBodyResult(): LiveData<HttpResult<String>> = scanCoachQRCodeResult


    /**
     * 是否有测试数据
     */
    override fun requestHasInbodyTest(uid: String) {
        UserCenterWebService.getInstance().getUserHasInBodyTest(uid)
            .L(po4.b()).w(i7.b())
            .B(object : ua3<HttpResult<HasInBodyResult>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: ox0) {
                }

                // Success and failure go to the same holder, so the observer handles a single
                // HttpResult type.
                override fun onNext(t: HttpResult<HasInBodyResult>) {
                    hasInBodyResult.o(t)
                }

                override fun onError(e: Throwable) {
                    // The failure is converted into an HttpResult whose status and msg come from
                    // RetrofitException, so isOK() reports false downstream.
                    val tHttpResult = HttpResult<HasInBodyResult>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    tHttpResult.status = retrofitException.code
                    tHttpResult.msg = retrofitException.message

                    hasInBodyResult.o(tHttpResult)
                }

            })
    }

    /**
     * 扫码获取报告
     */
    override fun scanCoachInBodyQRCode(uid: String, scanId: String, cid: String) {
        UserCenterWebService.getInstance().scanCoachInBodyQRCode(uid, scanId, cid).L(
            po4.b()
        ).w(i7.b())
            .B(object : ua3<HttpResult<String>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: ox0) {
                }

                override fun onNext(t: HttpResult<String>) {
                    scanCoachQRCodeResult.o(t)
                }

                override fun onError(e: Throwable) {
                    e.message
                    val tHttpResult = HttpResult<String>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    tHttpResult.status = retrofitException.code
                    tHttpResult.msg = retrofitException.message

                    scanCoachQRCodeResult.o(tHttpResult)
                }

            })
    }

    /**
     * 同步体测报告
     */
    override fun syncInBodyReport(uid: String) {
        UserCenterWebService.getInstance().syncInBodyReport(uid).L(po4.b())
            .w(i7.b())
            .B(object : ua3<HttpResult<String>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: ox0) {
                }

                override fun onNext(t: HttpResult<String>) {
                    // Publishes to the scan holder on purpose, so a sync result opens the report
                    // page like a scanned one.
                    scanCoachQRCodeResult.o(t)
                }

                override fun onError(e: Throwable) {
                    e.message
                    val tHttpResult = HttpResult<String>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    tHttpResult.status = retrofitException.code
                    tHttpResult.msg = retrofitException.message

                    scanCoachQRCodeResult.o(tHttpResult)
                }

            })
    }

}
