/*
 * Fetches coupons for a user and status on an IO thread and publishes every outcome on the main
 * thread through one LiveData. Errors become an HttpResult too, so observers handle success and
 * failure in one place. Subscriptions are collected and disposed when the view model is cleared.
 * couponResult must be read before a response arrives, because the callbacks write the lateinit
 * field directly.
 */
package com.calderio.user.usercenter.usercoupon

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calderio.basicres.http.HttpResult
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.CouponNew
import com.orhanobut.logger.Logger

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

class UserCouponViewModel : ViewModel() ,UserCouponContract.ViewModel{

    private val disposables = CompositeDisposable()

    private lateinit var couponsResult: MutableLiveData<HttpResult<List<CouponNew>>>

    override fun requestCouponResult(uid: String, status: Int) {
        UserCenterWebService.getInstance().getCoupon(uid, status)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<List<CouponNew>>> {
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<List<CouponNew>>) {
                        couponsResult.value = t
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("e === "+e.message)
                        // The error result gets status 1 and the exception message, then goes
                        // through the same LiveData as successes.
                        val t : HttpResult<List<CouponNew>> = HttpResult()
                        t.status = 1
                        t.msg = e.message
                        couponsResult.value =t
                    }

                    override fun onComplete() {

                    }
                })


    }

    override val couponResult: LiveData<HttpResult<List<CouponNew>>>
        get() {
            // The field is created on first read, so every caller shares one instance.
            if(!::couponsResult.isInitialized)couponsResult = MutableLiveData()
            return couponsResult
        }

    override fun onCleared() {
        // Clearing disposes pending requests, so no value is posted after the view model is gone.
        disposables.clear()
        super.onCleared()
    }
}
