/*
 * Implements the auth service on the user kept in AuthStatics and persisted in Hawk. refreshUser
 * changes login state: it decides whether to broadcast the uid and token through RouteDispatcher,
 * then stores or clears the user and token. initUserMsg fetches the current user from the server
 * and feeds it back into refreshUser. The login check, the user id and the user property all read
 * the same stored user.
 */
package com.calderio.auth

import android.annotation.SuppressLint
import com.calderio.auth.http.AuthWebService
import com.calderio.auth.statics.AuthStatics
import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.componentservice.auth.AuthService
import com.calderio.componentservice.auth.UserBean
import com.orhanobut.hawk.Hawk

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import unnamed.JsBridgeMode
import unnamed.RouteDispatcher

class AuthServiceImpl : AuthService {
    override fun isCorrectMobile(): Boolean {
        val user = AuthStatics.user
        return if (null != user) {
            // True only when a user is stored and its mobile holds no underscore.
            !user.mobile!!.contains("_")
        } else {
            false
        }
    }


    override fun refreshUser(user: UserBean?) {
        // Broadcast first, then persist. A null user logs out with an empty uid and token. A first
        // login or a different uid always broadcasts, using the saved token when the user carries
        // none. A same-uid user is skipped while a token is held and the new one is empty or
        // equal. Otherwise, the new token is broadcast. Example: with token a held, the same uid
        // arriving with token b broadcasts b.
        when {
            user == null //清空数据
            -> notifyUserStatus("", "")//登出
            AuthStatics.user == null //登陆
                    || AuthStatics.user?.uid != user.uid //更换账号登陆
            -> if (user.authToken.isNullOrEmpty()) {
                notifyUserStatus(user.uid!!, Hawk.get("authorToken", ""))
            } else {
                notifyUserStatus(user.uid!!, user.authToken!!)
            }
            OAuthStatic.token != null
                    && (user.authToken.isNullOrEmpty() || OAuthStatic.token == user.authToken) -> {
                //无需刷新
            }
            !user.authToken.isNullOrEmpty() -> notifyUserStatus(
                user.uid!!,
                user.authToken!!
            )
            else -> notifyUserStatus(user.uid!!, Hawk.get("authorToken", ""))
        }

        AuthStatics.user = user
        if (user == null) {
            Hawk.delete("user")
            Hawk.put("authorToken", "")
            OAuthStatic.token = ""
        } else {
            Hawk.put("user", user)
            // An empty token leaves the previously saved token in place.
            if (user.authToken != null && user.authToken!!.isNotEmpty()) {
                OAuthStatic.token = user.authToken
                Hawk.put("authorToken", user.authToken)
            }
        }
    }

    override fun notifyUserStatus(uid: String, token: String) {

        val param = HashMap<String?, String?>()
        param.put("uid", uid)
        param.put("token", token)
        // Sends the uid and token as a loginStatus event to the main activity route in native
        // mode.
        RouteDispatcher.dispatch(
            "loginStatus",
            "/main/MainActivity",
            JsBridgeMode.NATIVE,
            param
        ) { s -> logUserStatus(param, s) }
    }

    companion object {
        private fun logUserStatus(param: MutableMap<String?, String?>, status: Boolean) {
            param.toString()
        }
    }

    override val user get() = AuthStatics.user

    override fun getUserId(): String {
        // Empty string when nobody is logged in.
        val user = AuthStatics.user ?: return ""
        return user.uid!!
    }

    override fun isLogin() = AuthStatics.user != null

    override fun toLoginByCode() = "/auth/login/loginByCodeV2"

    override fun toLoginUrl(): String {
        return "/auth/login/loginByCodeV2"
    }


    @SuppressLint("CheckResult")
    override fun initUserMsg() {
        // Fetches only for a logged-in user; an OK response is passed to refreshUser on the main
        // thread.
        if (!isLogin()) return
        AuthWebService.instance
            .getUserData(getUserId())
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<UserBean>("") {
                override fun dOnSubscribe(d: Disposable) {

                }

                override fun dOnCompleted() {

                }

                override fun onSuccess(data: HttpResult<UserBean>?) {
                    if (data?.isOK() == true) {
                        refreshUser(data.data)
                    }
                }

                override fun onFail(throwable: RetrofitException.ResponeThrowable) {

                }


            })
    }

}
