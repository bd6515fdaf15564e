/*
 * Runs the two network requests behind this screen and republishes each reply through its own
 * LiveData for the presenter to observe. Each call subscribes on the io scheduler and delivers on
 * the main thread, which LiveData's setValue requires. Every subscription is added to one
 * CompositeDisposable that is cleared in onCleared. Failures are turned into a result object, so
 * observers get a value rather than an error.
 */
package com.calderio.user.usercenter.resetpassword.resetoldpassword.submitnewpassword

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.http.UserCenterWebService

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import com.orhanobut.logger.Logger

class SubmitNewPasswordViewModel : ViewModel(), SubmitNewPasswordContract.ViewModel {

    private val disposables = CompositeDisposable()


    // 个人数据
    private val lastUserInfo: MutableLiveData<HttpResult<UserBean>> = MutableLiveData()

    /**
     * Exposed as read-only LiveData so that only this class can post values.
     */
    override val latestUserInfo: LiveData<HttpResult<UserBean>>
        get() = lastUserInfo

    //修改密码结果
    private val submitNewPasswordResult: MutableLiveData<HttpResult<String>> =
            MutableLiveData()
    override fun passwordResetRe(): LiveData<HttpResult<String>> = submitNewPasswordResult

    /**
     * 修改密码
     */
    override fun requestPasswordResetRe(oldPassword: String, newPassword: String) {
        UserCenterWebService.getInstance().passwordResetRe(oldPassword, newPassword)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<String>> {

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(t: HttpResult<String>) {
                        submitNewPasswordResult.value = t
                    }

                    // An error becomes an HttpResult with status 1 and the exception message. It
                    // is pushed through the same LiveData, so the presenter receives it just like
                    // a server reply.
                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        val result: HttpResult<String> = HttpResult<String>()
                        result.status = 1
                        result.msg = e.message
                        submitNewPasswordResult.value = result
                    }

                })
    }


    override fun requestUpdateUserInfo(userId: String, key: String, value: String) {

        // The key and value pair is sent with the user id, and the UserBean result that comes back
        // is what the presenter uses to refresh the stored user.
        UserCenterWebService.getInstance().getLatestUserInfo(userId, key, value)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<UserBean>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onComplete() {
                    }

                    override fun onNext(t: HttpResult<UserBean>) {
                        lastUserInfo.value = t
                        Logger.i("requestUpdateUserInfo === $t")
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        val result: HttpResult<UserBean> = HttpResult<UserBean>()
                        result.status = 1
                        result.msg = e.message
                        lastUserInfo.value = result
                    }

                })

    }

    override fun onCleared() {
        // Disposing here stops replies from reaching the LiveData after the view model is cleared.
        disposables.clear()
        super.onCleared()
    }
}
