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
import unnamed.i36
import unnamed.i7
import unnamed.m93
import unnamed.ox0
import unnamed.po4
import unnamed.q93
import unnamed.t33
import unnamed.ta2
import unnamed.ua3

/**
 * Each request posts success and failure into the same LiveData as an HttpResult, so observers
 * check status and msg rather than a separate error stream.
 */
class LoginViewModel : i36(), LoginContract.ViewModel {
    private val TAG = "LoginViewModel"

    override val lazyBeansChange: LiveData<HttpResult<ArrayList<LazyBeansChange>>>
        get() = lazyBeansChangeData

    override val smsCode: LiveData<HttpResult<CodeNewUser>>
        get() = smsCodeData

    /**
     * usersData must be assigned before loadUsers runs, because loadUsers writes to the lateinit
     * field and reading it unassigned throws. Nothing loads until users is first read.
     */
    override val users: LiveData<String> by lazy {
        usersData = t33<String>()
        loadUsers()
        usersData
    }

    override val userInfoByLogin: LiveData<HttpResult<UserBean>>
        get() = userInfoData

    override fun requestLazyBeansChange(page: Int) {
        AuthWebService.getInstance().getLazyBeansChange(page)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<ArrayList<LazyBeansChange>>> {

                    override fun onSubscribe(d: ox0) {
                    }

                    override fun onNext(t: HttpResult<ArrayList<LazyBeansChange>>) {
                        // A non-OK body is sent through onError, so observers get the code mapped
                        // by RetrofitException instead of the raw server status.
                        if (t.isOK) {
                            lazyBeansChangeData.o(t)
                            LogUtils.log(3, LogUtils.TAG, "requestLazyBeansChange === $t")
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onComplete() {

                    }

                    // Both request failures and the ServerException raised in onNext arrive here.
                    // The status comes from RetrofitException, not from a fixed value.
                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<ArrayList<LazyBeansChange>>()
                        val error = RetrofitException.retrofitException(e)
                        result.status = error.code
                        result.msg = error.message
                        lazyBeansChangeData.o(result)
                    }

                })
    }

    override fun requestUserInfoByThirdLogin(openId: String, accessToken: String, nickname: String, avatar:
    String, gender: Int, city: String, type: Int, unionId: String?) {
        AuthWebService.getInstance().getUserInfoByQQLogin(openId, accessToken, nickname, avatar, gender, city, type, unionId)
                .L(po4.b())
                // On success, store the token and load the full user data; otherwise pass the result on
                .m {
                    // When the result is OK, data and its uid must both be present, or !! throws.
                    if (it.isOK) {
                        // The token is held in memory and also stored in Hawk under "authorToken".
                        // This happens before the user data request is built.
                        OAuthStatic.token = it.data!!.authToken
                        Hawk.put("authorToken", it.data!!.authToken)
                        AuthWebService.getInstance().getUserData(it.data!!.uid!!)
                    } else {
                        // A failed login result is emitted unchanged, so the subscriber still sees
                        // the server's status and msg.
                        m93.f<HttpResult<UserBean>> { emitter ->
                            emitResult(it, emitter)
                        }
                    }
                }
                .w(i7.b())
                .B(object : ua3<HttpResult<UserBean>> {

                    override fun onSubscribe(d: ox0) {
                    }

                    override fun onNext(t: HttpResult<UserBean>) {
                        userInfoData.o(t)
                    }

                    override fun onComplete() {

                    }

                    // Failures here get a fixed status of 1 plus the exception message. The other
                    // request methods below follow the same rule.
                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<UserBean>()
                        result.status = 1
                        result.msg = e.message
                        userInfoData.o(result)
                    }
                })
    }

    override fun requestUserInfoByLogin(mobile: String,
            password: String, areaCode: String, type: Int, channel: String?) {
        AuthWebService.getInstance().getUserInfoByLogin(mobile, password, areaCode, type, channel)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<UserBean>> {

                    override fun onSubscribe(d: ox0) {
                    }

                    override fun onNext(t: HttpResult<UserBean>) {
                        userInfoData.o(t)
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<UserBean>()
                        result.status = 1
                        result.msg = e.message
                        userInfoData.o(result)
                    }
                })
    }

    override fun requestUserLogin(token: String) {
        AuthWebService.getInstance().getUserData(token)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<UserBean>> {

                    override fun onSubscribe(d: ox0) {
                    }

                    override fun onNext(t: HttpResult<UserBean>) {
                        userInfoData.o(t)
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<UserBean>()
                        result.status = 1
                        result.msg = e.message
                        userInfoData.o(result)
                    }
                })
    }

    override fun requestSmsCode(mobile: String, countryCode: String, type: String) {
        AuthWebService.getInstance().getSmsCode(mobile, countryCode, type)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<CodeNewUser>> {

                    override fun onSubscribe(d: ox0) {

                    }

                    override fun onNext(t: HttpResult<CodeNewUser>) {
                        smsCodeData.o(t)
                    }

                    override fun onComplete() {

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<CodeNewUser>()
                        result.status = 1
                        result.msg = e.message
                        smsCodeData.o(result)
                    }
                })
    }

    /**
     * These fields are read only through the getters above, which run after construction.
     * Declaring them last therefore never exposes an uninitialized field.
     */
    private var smsCodeData: t33<HttpResult<CodeNewUser>> = t33()
    private lateinit var usersData: t33<String>
    private var userInfoData = t33<HttpResult<UserBean>>()
    private var lazyBeansChangeData = t33<HttpResult<ArrayList<LazyBeansChange>>>()

    @SuppressLint("CheckResult")
    private fun loadUsers() {
        val params = ta2()
        usersData.o("this is load data !")
    }

    private fun emitResult(result: HttpResult<UserBean>, emitter: q93<HttpResult<UserBean>>) {
        emitter.onNext(result)
    }
}
