/*
 * Wraps three order-payment calls to UserCenterWebService (creating a course payment order,
 * looking up payment info by order number and cancelling an order) and publishes each reply
 * through its own LiveData. A caller observes the LiveData from a getter such as
 * getCourseOrderOfPay, then calls the matching request method, and the reply arrives later on the
 * main thread. Network failures become an HttpResult with status 1, so observers handle success
 * and failure through the same stream.
 */
package com.calderio.user.usercenter.userorder.userbuytopay

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.PayInfoBean
import com.calderio.user.models.PrePayNewResult
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.orhanobut.logger.Logger

class BuyToPayViewModel : ViewModel(), BuyToPayContracts.ViewModel {

    /**
     * Each request method writes only to its own field, and a new reply replaces the previous one;
     * an observer attached later still receives the last stored value.
     */
    private var orderResult = MutableLiveData<HttpResult<PrePayNewResult>>()
    private var cancelOrderResult = MutableLiveData<HttpResult<Any>>()
    private var payInfo=MutableLiveData<HttpResult<PayInfoBean>>()
    /**
     * Returns the same instance every time, typed as read-only LiveData so that only this class
     * can set values.
     */
    override fun getCourseOrderOfPay(): LiveData<HttpResult<PrePayNewResult>> {
        return orderResult
    }

    override fun queryPayInfo(): LiveData<HttpResult<PayInfoBean>> {
        return payInfo
    }

    override fun cancelOrder(): LiveData<HttpResult<Any>> {
        return cancelOrderResult
    }

    /**
     * The call runs on the io scheduler and its callbacks are moved to the main thread, which is
     * needed because the callbacks assign LiveData.value directly instead of using postValue.
     */
    override fun requestCourseOrderOfPay(courseId: String, courseType: Int, payType: Double, payCoin: Double?, couponId: Int, paymentMethod: Int) {
        UserCenterWebService.getInstance()
                .getCourseForPay(courseId, courseType, payType, payCoin, couponId, paymentMethod)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<PrePayNewResult>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: HttpResult<PrePayNewResult>) {
                        orderResult.value = t
                    }

                    // Builds a result in place of a server reply: status 1 marks failure and msg
                    // carries the exception message, which may be null, so observers of
                    // orderResult must check status rather than expect a separate error signal.
                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        val result = HttpResult<PrePayNewResult>()
                        result.status = 1
                        result.msg = e.message
                        orderResult.value = result
                    }

                })
    }

    /**
     * Same flow as requestCourseOrderOfPay: the reply or a status-1 error result lands in payInfo.
     */
    override fun requestPayInfo(orderNo: String) {
        UserCenterWebService.getInstance()
                .queryPayInfo(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<PayInfoBean>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: HttpResult<PayInfoBean>) {
                        payInfo.value = t
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        val result = HttpResult<PayInfoBean>()
                        result.status = 1
                        result.msg = e.message
                        payInfo.value = result
                    }

                })
    }

    /**
     * Same flow again: the reply or a status-1 error result lands in cancelOrderResult.
     */
    override fun requestCancelOrder(orderId: String) {
        UserCenterWebService.getInstance()
                .cancelOrder(orderId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {

                    }

                    override fun onNext(t: HttpResult<Any>) {
                        cancelOrderResult.value = t
                    }

                    override fun onError(e: Throwable) {
                        Logger.i("e === " + e.message)
                        val result = HttpResult<Any>()
                        result.status = 1
                        result.msg = e.message
                        cancelOrderResult.value = result
                    }

                })
    }
}
