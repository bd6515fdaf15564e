/*
 * Runs the login screen's network requests on the IO scheduler and publishes each outcome on the
 * main thread into a LiveData that the view observes. Every request method subscribes to an
 * AuthWebService call. Each one turns both server results and thrown errors into an HttpResult, so
 * observers get failures as values and not as exceptions. Password login, third-party login and
 * token-based user loading all write to the same userInfoData, so an observer of userInfoByLogin
 * sees whichever of these requests answers last. The users stream is created lazily on its first
 * read.
 */
package com.calderio.auth.login

import android.annotation.SuppressLint
import androidx.lifecycle.LiveData
import com.calderio.auth.data.CodeNewUser
import com.calderio.auth.data.LazyBeansChange
import com.calderio.auth.http.AuthWebService
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.auth.UserBean
import com.orhanobut.hawk.Hawk
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.ObservableEmitter
import androidx.lifecycle.MutableLiveData
import com.google.gson.JsonObject
import io.reactivex.Observer

class LoginViewModel : ViewModel(), LoginContract.ViewModel {
    private val TAG = "LoginViewModel"

    override val lazyBeansChange: LiveData<HttpResult<ArrayList<LazyBeansChange>>>
        get() = lazyBeansChangeData

    override val smsCode: LiveData<HttpResult<CodeNewUser>>
        get() = smsCodeData

    /**
     * The order in this block matters: usersData is lateinit and loadUsers writes to it, so
     * usersData must be assigned before loadUsers runs or an UninitializedPropertyAccessException
     * is thrown. The block runs once, on the first read of users.
     */
    override val users: LiveData<String> by lazy {
        usersData = MutableLiveData<String>()
        loadUsers()
        usersData
    }

    override val userInfoByLogin: LiveData<HttpResult<UserBean>>
        get() = userInfoData

    /**
     * Fetches one page of lazy-bean changes. A result that is not OK is turned into an error, so
     * it reaches observers through the same path as network failures.
     */
    override fun requestLazyBeansChange(page: Int) {
        // observeOn(mainThread) comes before subscribe because LiveData.setValue may only be
        // called on the main thread, and every callback below calls it.
        AuthWebService.instance.getLazyBeansChange(page)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<ArrayList<LazyBeansChange>>> {

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResult<ArrayList<LazyBeansChange>>) {
                        if (t.isOK) {
                            lazyBeansChangeData.setValue(t)
                            LogUtils.log(3, LogUtils.TAG, "requestLazyBeansChange === $t")
                        } else {
                            // Calls this observer's own onError directly, so a server-side failure
                            // gets its status and message from
                            // RetrofitException.retrofitException, just like a thrown error.
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<ArrayList<LazyBeansChange>>()
                        // Status and message come from whatever
                        // RetrofitException.retrofitException maps the throwable to, unlike the
                        // other requests here, which always report status 1.
                        val error = RetrofitException.retrofitException(e)
                        result.status = error.code
                        result.msg = error.message
                        lazyBeansChangeData.setValue(result)
                    }

                })
    }

    /**
     * Logs in with a third-party account in two steps: the login call returns a token and uid, and
     * a second call then fetches the full user. On success, only that second result reaches
     * userInfoData.
     */
    override fun requestUserInfoByThirdLogin(openId: String, accessToken: String, nickname: String, avatar:
    String, gender: Int, city: String, type: Int, unionId: String?) {
        AuthWebService.instance.getUserInfoByQQLogin(openId, accessToken, nickname, avatar, gender, city, type, unionId)
                .subscribeOn(Schedulers.io())
                // On success, store the token and load the full user data; otherwise pass the result on
                .flatMap {
                    if (it.isOK) {
                        // An OK result must carry non-null data and data.uid. If either is null,
                        // the exception is thrown inside flatMap, RxJava routes it to onError, and
                        // the view receives status 1 with that exception's message.
                        OAuthStatic.token = it.data!!.authToken
                        Hawk.put("authorToken", it.data!!.authToken)
                        AuthWebService.instance.getUserData(it.data!!.uid!!)
                    } else {
                        // The failed login result is wrapped into an Observable holding just that
                        // item, so both branches of flatMap yield HttpResult<UserBean>. The view
                        // then gets the server's own status and message through onNext.
                        Observable.create<HttpResult<UserBean>> { emitter ->
                            emitResult(it, emitter)
                        }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<UserBean>> {

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResult<UserBean>) {
                        userInfoData.setValue(t)
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<UserBean>()
                        // Any thrown error is reported with the fixed status 1 and the throwable's
                        // message, which may be null.
                        result.status = 1
                        result.msg = e.message
                        userInfoData.setValue(result)
                    }
                })
    }

    /**
     * Password login: the server's result, OK or not, goes straight to userInfoData; only thrown
     * errors are converted into status 1.
     */
    override fun requestUserInfoByLogin(mobile: String,
            password: String, areaCode: String, type: Int, channel: String?) {
        AuthWebService.instance.getUserInfoByLogin(mobile, password, areaCode, type, channel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<UserBean>> {

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResult<UserBean>) {
                        userInfoData.setValue(t)
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<UserBean>()
                        result.status = 1
                        result.msg = e.message
                        userInfoData.setValue(result)
                    }
                })
    }

    /**
     * Loads the user for the given token and publishes the result to the same userInfoData as the
     * login requests.
     */
    override fun requestUserLogin(token: String) {
        AuthWebService.instance.getUserData(token)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<UserBean>> {

                    override fun onSubscribe(d: Disposable) {
                    }

                    override fun onNext(t: HttpResult<UserBean>) {
                        userInfoData.setValue(t)
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<UserBean>()
                        result.status = 1
                        result.msg = e.message
                        userInfoData.setValue(result)
                    }
                })
    }

    /**
     * Requests an SMS code. Every server result goes to smsCodeData unchanged, and thrown errors
     * become status 1 results.
     */
    override fun requestSmsCode(mobile: String, countryCode: String, type: String) {
        AuthWebService.instance.getSmsCode(mobile, countryCode, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<CodeNewUser>> {

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: HttpResult<CodeNewUser>) {
                        smsCodeData.setValue(t)
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<CodeNewUser>()
                        result.status = 1
                        result.msg = e.message
                        smsCodeData.setValue(result)
                    }
                })
    }

    /**
     * Backing MutableLiveData for the read-only LiveData properties above. They are private, so
     * only this class can write them.
     */
    private var smsCodeData: MutableLiveData<HttpResult<CodeNewUser>> = MutableLiveData()
    private lateinit var usersData: MutableLiveData<String>
    private var userInfoData = MutableLiveData<HttpResult<UserBean>>()
    private var lazyBeansChangeData = MutableLiveData<HttpResult<ArrayList<LazyBeansChange>>>()

    /**
     * Writes a fixed string into usersData. It is called only from the users lazy initializer,
     * after usersData has been assigned.
     */
    @SuppressLint("CheckResult")
    private fun loadUsers() {
        val params = JsonObject()
        usersData.setValue("this is load data !")
    }

    /**
     * Pushes the given result into the emitter as the Observable's item.
     */
    private fun emitResult(result: HttpResult<UserBean>, emitter: ObservableEmitter<HttpResult<UserBean>>) {
        emitter.onNext(result)
    }
}
