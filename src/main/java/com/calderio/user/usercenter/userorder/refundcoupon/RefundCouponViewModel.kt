/*
 * Wraps three refund network calls as LiveData streams: fetching refund reasons, a pre-refund
 * check for a pay mode, and submitting the refund. Each request method runs its call on the io
 * scheduler, delivers on the main thread and writes the HttpResult into its own MutableLiveData.
 * Errors become an HttpResult with status 1 and the exception message, so observers get success
 * and failure through one stream. Callers take the LiveData from the getter methods, observe it,
 * then call the matching request method; each new response replaces the previous value.
 */
package com.calderio.user.usercenter.userorder.refundcoupon

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.CoachBean.RefundReasons
import com.calderio.user.models.CoachBean.RefundRequestBean
import java.util.ArrayList
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.disposables.CompositeDisposable
import com.orhanobut.logger.Logger
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.ViewModel

class RefundCouponViewModel : ViewModel(), RefundCouponContract.ViewModel {
    private var refundReasons = MutableLiveData<HttpResult<ArrayList<RefundReasons>>>()
    private var refundRequestBean = MutableLiveData<HttpResult<RefundRequestBean>>()
    private var refundResult = MutableLiveData<HttpResult<Any>>()
    /**
     * Shared by all three request methods so onCleared can drop every pending subscription at
     * once.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        // Disposing here stops a late response from writing into LiveData after the ViewModel is
        // gone.
        disposables.clear()
        super.onCleared()
    }
    /**
     * Returns the stream only; nothing is fetched until requestPackPriCouponRefundDesc runs.
     */
    override fun getPackPriCouponRefundDesc(): LiveData<HttpResult<ArrayList<RefundReasons>>> {
        return refundReasons
    }

    override fun preRefundRequest(): LiveData<HttpResult<RefundRequestBean>> {
        return refundRequestBean
    }

    override fun refundRequest(): LiveData<HttpResult<Any>> {
        return refundResult
    }

    override fun requestPackPriCouponRefundDesc() {
        UserCenterWebService.getInstance().getPackPriCouponRefundDesc().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<ArrayList<RefundReasons>>> {
                // A failure such as a timeout is turned into a result with status 1 and msg set to
                // the exception message, so the observer sees it like a server reply.
                override fun onError(e: Throwable) {
                    Logger.i("e === ${e.message}")
                    var result = HttpResult<ArrayList<RefundReasons>>()
                    result.status = 1
                    result.msg = e.message
                    refundReasons.value = result

                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    // Tracked so a pending request is disposed if the ViewModel is cleared.
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<ArrayList<RefundReasons>>) {
                    // Setting value directly works because observeOn moves delivery to the main
                    // thread, which LiveData's setValue requires.
                    refundReasons.value = t
                }

            })
    }

    /**
     * Passes payMode unchanged to onDropRequestOrder and publishes the reply or mapped error into
     * refundRequestBean.
     */
    override fun requestPreRefundRequest(payMode: String) {
        UserCenterWebService.getInstance().onDropRequestOrder(payMode).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<RefundRequestBean>> {
                override fun onError(e: Throwable) {
                    Logger.i("e === ${e.message}")
                    var result = HttpResult<RefundRequestBean>()
                    result.status = 1
                    result.msg = e.message
                    refundRequestBean.value = result
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<RefundRequestBean>) {
                    refundRequestBean.value = t
                }

            })
    }

    /**
     * Sends all three arguments to onDropOrder; the reply, or a status 1 result on error, goes to
     * refundResult.
     */
    override fun requestRefundRequest(payMode: String, freezeAccountId: String, reason: String) {
        UserCenterWebService.getInstance().onDropOrder(payMode, freezeAccountId, reason)
            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<Any>> {
                override fun onError(e: Throwable) {
                    Logger.i("e === ${e.message}")
                    var result = HttpResult<Any>()
                    result.status = 1
                    result.msg = e.message
                    refundResult.value = result
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<Any>) {
                    refundResult.value = t
                }

            })
    }

}
