/*
 * Runs the bind-mobile network requests on the io scheduler and publishes their results on the
 * main thread. `smsCode` receives the captcha-backed SMS request. `userBean` is shared by plain
 * binding and third-party login. A stream error is turned into an `HttpResult` with status 1 and
 * the exception message, so observers always get a result object. Each subscription joins
 * `disposables`, which `onCleared` clears, and third-party login also records `userLongState` for
 * `getUserLongState`.
 */
package com.calderio.user.usercenter.setting.bindmobile

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.http.UserCenterWebService
import com.orhanobut.hawk.Hawk
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import com.orhanobut.logger.Logger
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observable
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel

class BindMobileViewModel() : ViewModel(), BindMobileContract.ViewModel {

    /**
     * Each request adds its subscription in `onSubscribe`, so pending requests are dropped when
     * the ViewModel is cleared.
     */
    private val disposables = CompositeDisposable()


    private val smsCode: MutableLiveData<HttpResult<Any?>> = MutableLiveData();
    private val userBean: MutableLiveData<HttpResult<UserBean>> = MutableLiveData();
    /**
     * Stays 1 unless a successful third-party login sets it, and a null value from the server also
     * becomes 1.
     */
    private var userLongState: Int = 1


    override fun requestSmsCode(phone: String, picCode: String, picCodeId: String) {
        (UserCenterWebService.getInstance().getSmsCode(phone, picCode, picCodeId) as Observable<HttpResult<Any?>>)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any?>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(data: HttpResult<Any?>) {
                        // `setValue` is allowed here because `observeOn` moved delivery to the
                        // main thread.
                        smsCode.setValue(data)
                    }

                    override fun onError(e: Throwable) {
                        val httpResult = HttpResult<Any?>()
                        // The error becomes an ordinary result whose `msg` is the exception
                        // message, which the presenter shows in its failure toast.
                        httpResult.status = 1;
                        httpResult.msg = e.message
                        smsCode.setValue(httpResult);
                        LogUtils.log(3, LogUtils.TAG, "e === " + e.message)
                    }

                    override fun onComplete() {
                    }

                })
    }

    override fun getSmsCode(): LiveData<HttpResult<Any?>> {
        return smsCode;
    }

    override fun requestBindMobile(mobile: String, code: String, type: Int) {
        UserCenterWebService.getInstance().bindMobileNum(mobile, code, type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<UserBean>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(data: HttpResult<UserBean>) {
                        // Plain binding and third-party login both write here, so the presenter's
                        // single observer handles either path.
                        userBean.setValue(data)

                    }

                    override fun onError(e: Throwable) {
                        val httpResult = HttpResult<UserBean>()
                        httpResult.status = 1;
                        httpResult.msg = e.message
                        userBean.setValue(httpResult);
                        Logger.i("e === " + e)
                    }

                    override fun onComplete() {
                    }

                })
    }

    override fun bindMobile(): LiveData<HttpResult<UserBean>> {
        return userBean
    }

    override fun requestUserInfoByThirdLogin(nickName: String, imgUrl: String, openId: String, mobileCode: String, platformCurrent: Int, unionId: String, mSource: Int, smsCode: String, mobile: String, channelId: String?) {
        UserCenterWebService.getInstance().getUserInfoByQQLogin(nickName, imgUrl, openId, mobileCode, platformCurrent, unionId, mSource, smsCode, mobile, channelId)
                .subscribeOn(Schedulers.io())
                .flatMap { t: HttpResult<UserBean>? ->
                    if (t!!.isOK) {
                        // The token is stored in `OAuthStatic` and in Hawk under "authorToken"
                        // before the `getUserData` request is subscribed.
                        OAuthStatic.token = t.data!!.authToken
                        Hawk.put("authorToken", t.data!!.authToken)
                        userLongState = t.data!!.userLongState ?: 1
                        // On success, observers get the `getUserData` response, not the login
                        // response. `uid` must be non-null or the `!!` throws.
                        UserCenterWebService.getInstance().getUserData(t.data!!.uid!!)
                    } else {
                        // On failure the login result itself is re-emitted. This inner stream only
                        // emits and never completes.
                        Observable.create<HttpResult<UserBean>> { emitter -> emitter.onNext(t) }
                    }
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<UserBean>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<UserBean>) {
                        userBean.setValue(t);
                    }

                    override fun onError(e: Throwable) {
                        val httpResult = HttpResult<UserBean>()
                        httpResult.status = 1;
                        httpResult.msg = e.message
                        userBean.setValue(httpResult);
                        LogUtils.log(3, LogUtils.TAG, "e === " + e.message)
                    }

                    override fun onComplete() {
                    }

                })
    }

    override fun getUserLongState(): Int = userLongState

    override fun onCleared() {
        // `clear` disposes every tracked request but leaves the container usable, unlike
        // `dispose`.
        disposables.clear()
        super.onCleared()
    }
}
