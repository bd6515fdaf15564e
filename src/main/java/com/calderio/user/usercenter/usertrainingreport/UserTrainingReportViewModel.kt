/*
 * Runs the two training report requests off the main thread and publishes each outcome as an
 * HttpResult on its own LiveData. Responses are observed on the main thread, so setValue is used
 * directly. A response whose isOK is false is rerouted into onError as a ServerException. Server
 * rejections and transport failures therefore both reach observers as an HttpResult carrying only
 * the status and msg from RetrofitException. List request subscriptions are collected in
 * disposables and cleared in onCleared.
 */
package com.calderio.user.usercenter.usertrainingreport

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.UserTrainingReportBean
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer

class UserTrainingReportViewModel : ViewModel(), UserTrainingReportContract.ViewModel {

    /**
     * The getter reads reportList on each access, so its later declaration does not matter.
     */
    override val trainingReport: LiveData<HttpResult<UserTrainingReportBean>>
        get() = reportList

    override fun readTrainingReport(): LiveData<HttpResult<Any>> {
        return readReport
    }

    private val reportList = MutableLiveData<HttpResult<UserTrainingReportBean>>()
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Cancels list requests still running when the owner is finished for good.
        disposables.clear()
        super.onCleared()
    }

    override fun reTrainingReport(pageSize: Int, page: Int){
        UserCenterWebService.getInstance().getTrainingReport(pageSize, page)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<UserTrainingReportBean>> {

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(trainingReportHttpResult: HttpResult<UserTrainingReportBean>) {
                    if (trainingReportHttpResult.isOK){
                        reportList.setValue(trainingReportHttpResult)
                    }else{
                        // Calling onError here sends a non-OK body down the same path as a thrown
                        // error.
                        onError(ServerException(trainingReportHttpResult.status, trainingReportHttpResult.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.log(3, LogUtils.TAG, "e === " + e.message)
                    // A fresh result with no data; its status is the RetrofitException code the
                    // presenter compares with HTTP_ERROR and NETWORD_ERROR.
                    val httpResult = HttpResult<UserTrainingReportBean>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    httpResult.status = retrofitException.code
                    httpResult.msg = retrofitException.message
                    reportList.setValue(httpResult)
                }

                override fun onComplete() {

                }
            })
    }

    /**
     * Carries read-status outcomes; the presenter applies each one to its changeStatusPos.
     */
    private val readReport = MutableLiveData<HttpResult<Any>>()

    override fun requestReadTrainingReport(scheduleId: Int, type: String) {
        UserCenterWebService.getInstance().readTrainingReport(scheduleId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<Any>> {
                override fun onSubscribe(d: Disposable) {

                }

                override fun onNext(t: HttpResult<Any>) {
                    if (t.isOK){
                        readReport.setValue(t)
                    }else{
                        // Same conversion as the list request: a non-OK body becomes a
                        // ServerException handled by onError.
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.log(3, LogUtils.TAG, "e === " + e.message)
                    val httpResult = HttpResult<Any>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    httpResult.status = retrofitException.code
                    httpResult.msg = retrofitException.message
                    readReport.setValue(httpResult)
                }

                override fun onComplete() {

                }

            })
    }
}
