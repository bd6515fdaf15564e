/*
 * Holds the edit-profile screen's request results as LiveData and runs three RxJava calls on
 * UserCenterWebService: the health grade list, a profile-field update and a LazyBeansChange
 * lookup. Each call subscribes on the io scheduler and delivers on the main thread. Each adds its
 * Disposable to one CompositeDisposable that onCleared clears, so pending requests stop when the
 * ViewModel is discarded. Failures are turned into HttpResult values and posted on the same
 * LiveData as successes. The user-info and health-grade LiveData are created only by their
 * getters, which must therefore be called before the matching request.
 */
package com.calderio.user.usercenter.userdetail.userdetailmodify

import android.util.Log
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
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.orhanobut.logger.Logger

class ModifyUserInfoViewModel: ViewModel(), ModifyUserInfoContract.ViewModel{

    /**
     * Assigned only in getLatestUserInfo; updateUserInfo's callbacks throw
     * UninitializedPropertyAccessException if that getter was never called.
     */
    private lateinit var userInfo: MutableLiveData<HttpResult<UserBean>>

    /**
     * Assigned only in getHealthGradesList, with the same ordering rule for
     * requestHealthGradesList.
     */
    private lateinit var dictMapBean: MutableLiveData<HttpResult<UserBean.DictMapBean>>

    /**
     * Created eagerly, unlike the other two, so requestLazyBeansChange works without a prior
     * getter call.
     */
    private val lazyBeansChange: MutableLiveData<HttpResult<ArrayList<LazyBeansChange>>> = MutableLiveData()

    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposes every tracked subscription, so no callback writes LiveData after the owner is
        // gone.
        disposables.clear()
        super.onCleared()
    }

    override fun getHealthGradesList(): LiveData<HttpResult<UserBean.DictMapBean>> {
        // Creates the holder on the first call and returns that same instance afterwards, so
        // repeated observers share one stream.
        if (!::dictMapBean.isInitialized) {
            dictMapBean = MutableLiveData()
        }
        return dictMapBean
    }

    override fun getLatestUserInfo(): LiveData<HttpResult<UserBean>> {
        if (!::userInfo.isInitialized) {
            userInfo = MutableLiveData()
        }
        return userInfo
    }

    override fun getLazyBeansChange(): LiveData<HttpResult<ArrayList<LazyBeansChange>>> {
        return lazyBeansChange
    }

    override fun requestHealthGradesList() {
        UserCenterWebService.getInstance().getHealthGradesList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<UserBean.DictMapBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(result: HttpResult<UserBean.DictMapBean>) {
                    // observeOn puts this on the main thread, which is why value is set directly
                    // rather than posted.
                    dictMapBean.value = result
                }

                override fun onError(e: Throwable) {
                    Logger.i("HealthGradesList e === " + e.message)
                    // A transport or parsing failure becomes a result with status 1 and the
                    // exception message, so observers still get an update instead of nothing.
                    val result = HttpResult<UserBean.DictMapBean>()
                    result.status = 1
                    result.msg = e.message
                    dictMapBean.value = result
                }

                override fun onComplete() {

                }
            })
    }

    override fun requestLazyBeansChange(type: Int) {
        UserCenterWebService.getInstance().getLazyBeansChange(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<ArrayList<LazyBeansChange>>> {

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(result: HttpResult<ArrayList<LazyBeansChange>>) {
                    // A delivered but non-OK result is routed through onError, so server-side and
                    // transport failures reach observers in the same converted form.
                    if (!result.isOK()) {
                        onError(ServerException(result.status, result.msg))
                        return
                    }
                    lazyBeansChange.value = result
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "requestLazyBeansChange === $result")

                }

                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                    val result: HttpResult<ArrayList<LazyBeansChange>> = HttpResult()
                    // retrofitException maps any throwable to a code and message, which become the
                    // result's status and msg.
                    val exception: RetrofitException.ResponeThrowable = RetrofitException.retrofitException(e)
                    result.status = exception.code
                    result.msg = exception.message
                    lazyBeansChange.value = result
                }

                override fun onComplete() {

                }
            })
    }

    override fun updateUserInfo(userId: String, key: String, value: String) {
        // The web call receives the user id plus the field key and value. Its response, or the
        // converted error, is posted to userInfo.
        UserCenterWebService.getInstance().getLatestUserInfo(userId, key, value)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<UserBean>> {
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(result: HttpResult<UserBean>) {
                    userInfo.value = result
                }

                override fun onError(e: Throwable) {
                    Logger.i("ModifyUserInfoViewModel e === " + e.message)
                    val result = HttpResult<UserBean>()
                    result.status = 1
                    result.msg = e.message
                    userInfo.value = result
                }

                override fun onComplete() {

                }
            })
    }
}
