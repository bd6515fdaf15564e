package com.calderio.user.usercenter.userassessreport

import androidx.lifecycle.k

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.AssessBean
import unnamed.AndroidSchedulers
import com.calderio.basicres.base.BaseViewModel
import unnamed.Disposable
import unnamed.LogUtils
import unnamed.MutableValueHolder
import unnamed.Observer
import unnamed.Schedulers

/**
 * Every outcome, whether success, server failure or network failure, is posted as an HttpResult,
 * so observers decide with isOK() instead of handling exceptions.
 */
class UserAssessReportViewModel : BaseViewModel(), UserAssessReportContract.ViewModel {
    private val assessBeanList = MutableValueHolder<HttpResult<AssessBean>>()

    override fun getAssessReport(): k<HttpResult<AssessBean>> = assessBeanList

    override fun requestAssessReport() {
        UserCenterWebService.getInstance()
                .getAssessReport()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<AssessBean>>{
                    override fun onComplete() {
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.i("e === ${e.message}")
                        val result = HttpResult<AssessBean>()
                        // The status and message come from the converted exception, so a failed
                        // result carries that code and text for the view to show.
                        val retrofitException = RetrofitException.retrofitException(e)
                        result.status = retrofitException.code
                        result.msg = retrofitException.message
                        assessBeanList.postValue(result)
                    }

                    override fun onNext(httpResult: HttpResult<AssessBean>) {
                        if (httpResult.isOK()) {
                            assessBeanList.postValue(httpResult)
                        } else {
                            // A non-OK server reply is wrapped and sent through onError, so it is
                            // posted the same way as a transport failure.
                            onError(ServerException(httpResult.status, httpResult.msg))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }
}
