/*
 * Performs the SMS code and number binding requests on the io scheduler and posts each result, or
 * an error result, to its LiveData on the main thread. Subscriptions are gathered in one
 * CompositeDisposable that is cleared when the view model is cleared. Because the view model is
 * retained, the last posted result stays in each LiveData, which the presenter skips when it
 * subscribes again.
 */
package com.calderio.user.usercenter.setting.changemobile

import android.util.Log
import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.http.UserCenterWebService
import com.orhanobut.logger.Logger
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer

class ChangeMobileViewModel:ViewModel(), ChangeMobileContract.ViewModel {

    /**
     * Holds the subscriptions of both request types, so onCleared can dispose any that are still
     * in flight.
     */
    private val disposables = CompositeDisposable()
   /**
    * Holds the latest SMS request result; every new request replaces it.
    */
   private var smsCode = MutableLiveData<HttpResult<Any>>()
    override fun getSmsCode(): LiveData<HttpResult<Any>> {
        return smsCode
    }

    /**
     * observeOn moves delivery to the main thread, which setValue requires.
     */
    override fun requestSmsCode(mobile: String, picCdoe: String, picCodeId: String) {
        UserCenterWebService.getInstance().getSmsCode(mobile, picCdoe, picCodeId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<Any>>{
                override fun onNext(t: HttpResult<Any>) {
                    smsCode.setValue(t)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // A failure is turned into a result with status 1 and the exception message, so
                // the observer receives it like any other result.
                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                    val httpResult = HttpResult<Any>()
                    httpResult.status = 1
                    httpResult.msg = e.message
                    smsCode.setValue(httpResult)
                }

                override fun onComplete() {
                }

            })
    }


    private var userBean = MutableLiveData<HttpResult<UserBean>>()
    override fun bindMobile(): LiveData<HttpResult<UserBean>> {
        return userBean
    }

    /**
     * Follows the same pattern as requestSmsCode, but its results go to userBean.
     */
    override fun requestBindMobile(mobile: String, code: String, type: Int) {
        UserCenterWebService.getInstance().bindMobileNum(mobile, code, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<UserBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Reports failures in the same way as the SMS request: status 1 with the exception
                // message.
                override fun onError(e: Throwable) {
                    Logger.i("e === " + e.message)
                    val httpResult: HttpResult<UserBean> = HttpResult<UserBean>()
                    httpResult.status = 1
                    httpResult.msg = e.message
                    userBean.setValue(httpResult)
                }

                override fun onComplete() {
                }

                override fun onNext(t: HttpResult<UserBean>) {
                    userBean.setValue(t)
                }

            })
    }

    /**
     * Clearing disposes any pending requests, so their callbacks no longer set values once the
     * view model is gone.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }
}
