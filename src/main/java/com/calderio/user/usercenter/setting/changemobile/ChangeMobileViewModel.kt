package com.calderio.user.usercenter.setting.changemobile

import android.util.Log
import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.http.UserCenterWebService
import unnamed.Logger2
import unnamed.i36
import unnamed.i7
import unnamed.ox0
import unnamed.po4
import unnamed.t33
import unnamed.ua3

class ChangeMobileViewModel:i36(), ChangeMobileContract.ViewModel {
   /**
    * There is one LiveData per request kind. The presenter observes each once, and every request
    * pushes its result here.
    */
   private var smsCode = t33<HttpResult<Any>>()
    override fun getSmsCode(): LiveData<HttpResult<Any>> {
        return smsCode
    }

    override fun requestSmsCode(mobile: String, picCdoe: String, picCodeId: String) {
        UserCenterWebService.getInstance().getSmsCode(mobile, picCdoe, picCodeId)
            .L(po4.b())
            .w(i7.b())
            .B(object : ua3<HttpResult<Any>>{
                override fun onNext(t: HttpResult<Any>) {
                    smsCode.o(t)
                }

                override fun onSubscribe(d: ox0) {
                }

                // Failures are wrapped as an HttpResult with status 1 and the exception message.
                // This way they reach the same observer as server replies.
                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                    val httpResult = HttpResult<Any>()
                    httpResult.status = 1
                    httpResult.msg = e.message
                    smsCode.o(httpResult)
                }

                override fun onComplete() {
                }

            })
    }


    private var userBean = t33<HttpResult<UserBean>>()
    override fun bindMobile(): LiveData<HttpResult<UserBean>> {
        return userBean
    }

    override fun requestBindMobile(mobile: String, code: String, type: Int) {
        UserCenterWebService.getInstance().bindMobileNum(mobile, code, type)
            .L(po4.b())
            .w(i7.b())
            .B(object : ua3<HttpResult<UserBean>> {
                override fun onSubscribe(d: ox0) {
                }

                // Failures here are wrapped the same way as for the SMS code, so the bind observer
                // handles both cases in one branch.
                override fun onError(e: Throwable) {
                    Logger2.i("e === " + e.message)
                    val httpResult: HttpResult<UserBean> = HttpResult<UserBean>()
                    httpResult.status = 1
                    httpResult.msg = e.message
                    userBean.o(httpResult)
                }

                override fun onComplete() {
                }

                override fun onNext(t: HttpResult<UserBean>) {
                    userBean.o(t)
                }

            })
    }
}
