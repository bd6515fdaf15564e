/*
 * Fetches user-center data through UserCenterWebService and exposes each reply as LiveData for the
 * user detail screens. Each request method subscribes on the IO scheduler and delivers on the main
 * thread. It then writes either the server reply or a locally built failure result into its
 * matching MutableLiveData, so observers read success and failure from one HttpResult stream.
 * Three of the holders are lateinit and created by their getters, so a screen must call the getter
 * before the matching request. All subscriptions go into one CompositeDisposable, which onCleared
 * empties.
 */
package com.calderio.user.usercenter.userdetail

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.LazyBeansChange
import com.calderio.data.dto.QiniuResult
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.orhanobut.logger.Logger

class UserInfoDetailViewModel : ViewModel(), UserInfoDetailContract.ViewModel {

    /**
     * Created on the first call to getUserData; requestUserData writes to it, so calling the
     * request before the getter throws UninitializedPropertyAccessException.
     */
    private lateinit var userInfo: MutableLiveData<HttpResult<UserBean>>
    /**
     * Filled by requestUpdateUserInfo and created lazily by getLatestUserInfo.
     */
    private lateinit var lastUserInfo: MutableLiveData<HttpResult<UserBean>>
    /**
     * Created lazily by getHealthGradesList and written by requestHealthGradesList.
     */
    private lateinit var dictMapBean: MutableLiveData<HttpResult<UserBean.DictMapBean>>
    private val qiniuResult = MutableLiveData<HttpResult<QiniuResult>>()
    private val lazyBeansChange = MutableLiveData<HttpResult<ArrayList<LazyBeansChange>>>()
    /**
     * Holds every request's Disposable so that pending network calls stop delivering once the
     * ViewModel is cleared.
     */
    private val disposables = CompositeDisposable()

    override fun getHealthGradesList(): LiveData<HttpResult<UserBean.DictMapBean>> {
        // The isInitialized check makes repeat calls return the same holder, so every observer
        // sees the same stream.
        if (!::dictMapBean.isInitialized) {
            dictMapBean = MutableLiveData()
        }
        return dictMapBean
    }

    override fun getLatestUserInfo(): LiveData<HttpResult<UserBean>> {
        if (!::lastUserInfo.isInitialized) {
            lastUserInfo = MutableLiveData()
        }
        return lastUserInfo
    }

    override fun getLazyBeansChange(): LiveData<HttpResult<ArrayList<LazyBeansChange>>> {
        return lazyBeansChange
    }

    override fun getQiniuResult(): LiveData<HttpResult<QiniuResult>> {
        return qiniuResult
    }

    override fun getUserData(): LiveData<HttpResult<UserBean>> {
        if (!::userInfo.isInitialized) {
            userInfo = MutableLiveData()
        }
        return userInfo
    }

    override fun requestHealthGradesList() {
        // subscribeOn moves the call to the IO pool, and observeOn brings results back to the main
        // thread, where LiveData.setValue must be called.
        UserCenterWebService.getInstance().getHealthGradesList()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<UserBean.DictMapBean>> {
                    override fun onSubscribe(d: Disposable) { disposables.add(d) }

                    override fun onNext(result: HttpResult<UserBean.DictMapBean>) {
                        // A reply that arrives but is not OK is routed through onError as a
                        // ServerException, so the UI receives it in the same shape as a network
                        // failure.
                        if (result.isOK()) {
                            dictMapBean.value = result
                        } else {
                            onError(ServerException(result.status, result.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        // Builds a result whose status and msg come from
                        // RetrofitException.retrofitException and whose data stays unset, so
                        // observers must check status before reading the payload.
                        val healthGradesServerResult = HttpResult<UserBean.DictMapBean>()
                        val retrofitException = RetrofitException.retrofitException(e)
                        healthGradesServerResult.status = retrofitException.code
                        healthGradesServerResult.msg = retrofitException.message
                        dictMapBean.value = healthGradesServerResult
                    }

                    override fun onComplete() {

                    }
                })
    }

    override fun requestLazyBeansChange(pageIndex: Int) {
        UserCenterWebService.getInstance().getLazyBeansChange(pageIndex)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<ArrayList<LazyBeansChange>>> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }

                // Uses the same success and failure split as requestHealthGradesList; only OK
                // pages are logged and published, and pageIndex goes to the service unchanged.
                override fun onNext(t: HttpResult<ArrayList<LazyBeansChange>>) {
                    if (t.isOK()) {
                        lazyBeansChange.value = t
                        LogUtils.log(3, LogUtils.TAG, "requestLazyBeansChange === "+t)

                    } else {
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.log(3, LogUtils.TAG,"e === "+e.message)
                    val lazyBeansChangeResult = HttpResult<ArrayList<LazyBeansChange>>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    lazyBeansChangeResult.status = retrofitException.code
                    lazyBeansChangeResult.msg = retrofitException.message
                    lazyBeansChange.value = lazyBeansChangeResult
                }

                override fun onComplete() { }
            })
    }

    override fun requestQiniuResult() {
        // Fetches an upload token; unlike the other requests, onNext publishes every reply without
        // an isOK check, so observers must inspect the status themselves.
        UserCenterWebService.getInstance().getUpToken()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<QiniuResult>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(result: HttpResult<QiniuResult>) {
                    qiniuResult.value = result

                }

                override fun onError(e: Throwable) {
                    Logger.i("e === " + e.message)
                    val qiniuResultServerResult = HttpResult<QiniuResult>()
                    // Errors are not mapped here: status is fixed at 1 and msg is the raw
                    // exception message, which may be null.
                    qiniuResultServerResult.status = 1
                    qiniuResultServerResult.msg = e.message
                    qiniuResult.value = qiniuResultServerResult
                }

                override fun onComplete() {}
            })
    }

    override fun requestUpdateUserInfo(updateProperty: String, updateNewVal: String, typeCode: String) {
        // Sends one property change (name, new value, type code) and publishes the returned user
        // to lastUserInfo. As in requestQiniuResult, replies are not filtered by isOK, and errors
        // get status 1.
        UserCenterWebService.getInstance().getLatestUserInfo(updateProperty, updateNewVal, typeCode)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<UserBean>> {
                    override fun onSubscribe(d: Disposable) { disposables.add(d) }

                    override fun onNext(result: HttpResult<UserBean>) {
                        lastUserInfo.value = result
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        val qiniuResultServerResult = HttpResult<UserBean>()
                        qiniuResultServerResult.status = 1
                        qiniuResultServerResult.msg = e.message
                        lastUserInfo.value = qiniuResultServerResult
                    }

                    override fun onComplete() {

                    }
                })
    }

    override fun requestUserData() {
        UserCenterWebService.getInstance()
            .getUserData()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<UserBean>> {
                override fun onSubscribe(d: Disposable) { disposables.add(d) }

                override fun onNext(result: HttpResult<UserBean>) {
                    if (result.isOK()) {
                        userInfo.value = result
                    } else {
                        onError(ServerException(result.status, result.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    Logger.i("e === " + e.message)
                    val userInfoServerResult = HttpResult<UserBean>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    userInfoServerResult.status = retrofitException.code
                    userInfoServerResult.msg = retrofitException.message
                    userInfo.value = userInfoServerResult
                }

                override fun onComplete() {}
            })
    }

    override fun onCleared() {
        // Disposing pending subscriptions before super.onCleared stops callbacks from writing into
        // LiveData after the screen is gone; clear also leaves the container reusable.
        disposables.clear()
        super.onCleared()
    }
}
