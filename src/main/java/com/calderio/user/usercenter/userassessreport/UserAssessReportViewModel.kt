/*
 * Fetches the assessment report on an IO thread and publishes every outcome, success or failure,
 * as one HttpResult on a LiveData that the presenter reads. Subscriptions are collected so that
 * onCleared can cut off any request still in flight.
 */
package com.calderio.user.usercenter.userassessreport

import androidx.lifecycle.LiveData

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.AssessBean
import io.reactivex.android.schedulers.AndroidSchedulers
import com.calderio.basicres.base.BaseViewModel
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.calderio.basicres.utils.LogUtils
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers

class UserAssessReportViewModel : BaseViewModel(), UserAssessReportContract.ViewModel {

    private val disposables = CompositeDisposable()
    /**
     * Holds the last posted result. A failure is stored as an HttpResult with only status and msg
     * set, so readers must check isOK before touching data.
     */
    private val assessBeanList = MutableLiveData<HttpResult<AssessBean>>()

    override fun getAssessReport(): LiveData<HttpResult<AssessBean>> = assessBeanList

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
                        // Maps the throwable, including the ServerException built in onNext, to a
                        // code and message for the failure result.
                        val retrofitException = RetrofitException.retrofitException(e)
                        result.status = retrofitException.code
                        result.msg = retrofitException.message
                        assessBeanList.postValue(result)
                    }

                    override fun onNext(httpResult: HttpResult<AssessBean>) {
                        if (httpResult.isOK()) {
                            assessBeanList.postValue(httpResult)
                        } else {
                            // A response whose isOK is false goes through onError, so server-side
                            // failures and network errors reach the LiveData in the same form.
                            onError(ServerException(httpResult.status, httpResult.msg))
                        }
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    override fun onCleared() {
        // Disposing pending requests keeps them from posting after the view model is gone.
        disposables.clear()
        super.onCleared()
    }
}
