package com.calderio.user.usercenter.usertrainingreport

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.UserTrainingReportBean
import unnamed.i36
import unnamed.i7
import unnamed.ox0
import unnamed.po4
import unnamed.t33
import unnamed.ua3

/**
 * Runs both requests and posts every outcome, success or failure, to its LiveData.
 */
class UserTrainingReportViewModel : i36(), UserTrainingReportContract.ViewModel {

    override val trainingReport: LiveData<HttpResult<UserTrainingReportBean>>
        get() = reportList

    override fun readTrainingReport(): LiveData<HttpResult<Any>> {
        return readReport
    }

    private val reportList = t33<HttpResult<UserTrainingReportBean>>()

    override fun reTrainingReport(pageSize: Int, page: Int){
        UserCenterWebService.getInstance().getTrainingReport(pageSize, page)
            .L(po4.b())
            .w(i7.b())
            .B(object : ua3<HttpResult<UserTrainingReportBean>> {

                override fun onSubscribe(d: ox0) {

                }

                override fun onNext(trainingReportHttpResult: HttpResult<UserTrainingReportBean>) {
                    // A non-OK body is routed through onError. Server and transport failures then
                    // reach the observer in one form.
                    if (trainingReportHttpResult.isOK){
                        reportList.o(trainingReportHttpResult)
                    }else{
                        onError(ServerException(trainingReportHttpResult.status, trainingReportHttpResult.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.log(3, LogUtils.TAG, "e === " + e.message)
                    // Carries only the status and msg converted by RetrofitException. data stays
                    // unset, so observers must check isOK before reading it.
                    val httpResult = HttpResult<UserTrainingReportBean>()
                    val mReTrainingReport = RetrofitException.retrofitException(e)
                    httpResult.status = mReTrainingReport.code
                    httpResult.msg = mReTrainingReport.message
                    reportList.o(httpResult)
                }

                override fun onComplete() {

                }
            })
    }

    private val readReport = t33<HttpResult<Any>>()

    override fun requestReadTrainingReport(scheduleId: Int, type: String) {
        UserCenterWebService.getInstance().readTrainingReport(scheduleId, type)
            .L(po4.b())
            .w(i7.b())
            .B(object : ua3<HttpResult<Any>> {
                override fun onSubscribe(d: ox0) {

                }

                override fun onNext(t: HttpResult<Any>) {
                    // Same rule as the report list: only OK results are posted directly.
                    if (t.isOK){
                        readReport.o(t)
                    }else{
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.log(3, LogUtils.TAG, "e === " + e.message)
                    // Failure result holding status and msg only. The presenter shows msg as a
                    // toast.
                    val httpResult = HttpResult<Any>()
                    val mReadTrainingReport = RetrofitException.retrofitException(e)
                    httpResult.status = mReadTrainingReport.code
                    httpResult.msg = mReadTrainingReport.message
                    readReport.o(httpResult)
                }

                override fun onComplete() {

                }

            })
    }
}
