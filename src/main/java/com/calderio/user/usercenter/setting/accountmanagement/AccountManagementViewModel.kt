/*
 * Runs the account requests for the presenter and publishes each reply through a LiveData. Each
 * request subscribes on the IO scheduler and delivers on the main thread. It writes either the
 * server reply or, on error, a built result with status 1 and the exception message into its own
 * LiveData, so observers get one shape for both outcomes. Every subscription goes into one shared
 * CompositeDisposable, which is cleared with the view model.
 */
package com.calderio.user.usercenter.setting.accountmanagement

import android.util.Log

import androidx.lifecycle.LiveData

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.http.UserCenterWebService

import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import com.orhanobut.logger.Logger

class AccountManagementViewModel : ViewModel(), AccountManagementContract.ViewModel {

    /**
     * Holds every in-flight subscription so onCleared can cancel them and no reply is posted after
     * the owner is gone.
     */
    private val disposables = CompositeDisposable()

   private val bindThirdAccountResult = MutableLiveData<HttpResult<String>>()
   private val writeOffResult = MutableLiveData<HttpResult<Any>>()

    /**
     * Created on demand by getUserData; requestUserData writes to it directly, so getUserData must
     * run first, as the presenter's onCreat does.
     */
    private lateinit var userInfo:MutableLiveData<HttpResult<UserBean>>

    override fun bindThirdAccount(): LiveData<HttpResult<String>> {
        return bindThirdAccountResult
    }

    override fun getUserData(): LiveData<HttpResult<UserBean>> {
        // Repeated calls return the same instance, so existing observers keep receiving later
        // replies.
        if (!this::userInfo.isInitialized){
            userInfo = MutableLiveData()
        }
        return userInfo
    }

    override fun getWriteOffResult(): LiveData<HttpResult<Any>> {
        return writeOffResult
    }


    override fun onWriteOff() {

        UserCenterWebService.getInstance().onWriteOff()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object :Observer<HttpResult<Any>>{
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<Any>) {
                    // setValue is permitted here because observeOn delivers on the main thread.
                    writeOffResult.setValue(t)
                }

                override fun onError(e: Throwable) {
                    // Errors become an HttpResult with status 1 and the exception text, so
                    // observers receive a result instead of nothing.
                    val result = HttpResult<Any>()
                    result.status = 1
                    result.msg = e.message
                    writeOffResult.setValue(result)
                }

                override fun onComplete() {

                }

            })


    }

    override fun requestBindThirdAccount(mobile: String, thirdSource: Int, deviceId: String) {
        UserCenterWebService.getInstance().bindThirdAccount(mobile, thirdSource, deviceId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<String>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(value: HttpResult<String>) {
                    // Observers attached later still get this latest value, since LiveData replays
                    // it on observe.
                    bindThirdAccountResult.setValue(value)
                }

                override fun onError(e: Throwable) {
                    // The error is logged at debug level before being turned into a status 1
                    // result.
                    LogUtils.log( Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                    val result = HttpResult<String>()
                    result.status = 1
                    result.msg = e.message
                    bindThirdAccountResult.setValue(result)
                }

                override fun onComplete() {

                }
            })
    }

    override fun requestUserData() {

        UserCenterWebService.getInstance().getUserData().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<UserBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
                override fun onNext(t: HttpResult<UserBean>) {
                    // Assumes userInfo exists; getUserData must have been called before this
                    // request.
                    userInfo.setValue(t)
                }
                override fun onError(e: Throwable) {
                    Logger.i("e === ${e.message}")
                    val result = HttpResult<UserBean>()
                    result.status = 1
                    result.msg = e.message
                    userInfo.setValue(result)
                }

                override fun onComplete() {

                }

            })
    }

    override fun onCleared() {
        // clear disposes every pending subscription but leaves the container reusable; cancelled
        // requests post no further values.
        disposables.clear()
        super.onCleared()
    }
}
