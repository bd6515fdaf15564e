/*
 * Fetches a paid order's success link and its red packet with RxJava on the IO thread, then
 * publishes each result on the main thread into its own LiveData, which the view reads through
 * paySuccessLink and queryRedPacket. Failures are not thrown to observers; they arrive as an
 * HttpResult carrying an error status and message, so every observer must check the status.
 */
package com.calderio.user.usercenter.userorder.userpayresult

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.lazyfit.module.payresult.PayResultContract
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.CoachBean
import com.calderio.user.models.PayBean
import com.orhanobut.logger.Logger
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer

class PayResultViewModel : ViewModel(), PayResultContract.ViewModel {
    private var redPacket = MutableLiveData<HttpResult<CoachBean.RedPacket>>()
   /**
    * Only returns the LiveData that requestQueryRedPacket fills; it starts no request.
    */
   override fun queryRedPacket(): LiveData<HttpResult<CoachBean.RedPacket>> {
        return redPacket
    }

    override val paySuccessLink: LiveData<HttpResult<PayBean>> get() {
       return  payResultBean
    }

    override fun requestPaySuccessLink(orderNo:String) {

        UserCenterWebService.getInstance().getPaySuccessLink(orderNo)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<PayBean>> {
                override fun onNext(t: HttpResult<PayBean>) {
                    // A non-OK server reply is turned into a ServerException and sent down the
                    // error path, so observers get one shape for both server and network failures.
                    if (t.isOK) {

                        payResultBean.setValue(t)
                    } else {
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onError(e: Throwable) {

                    LogUtils.log(3, LogUtils.TAG, "e === " + e.message)

                    // The reported status and message come from
                    // RetrofitException.retrofitException, which receives both network errors and
                    // the ServerException built in onNext.
                    val t = HttpResult<PayBean>()
                    val exception = RetrofitException.retrofitException(e)
                    t.status = exception.code
                    t.msg = exception.message

                    payResultBean.setValue(t)
                }

                override fun onComplete() {

                }
            })
    }
    override fun requestQueryRedPacket(orderNum: String) {
        UserCenterWebService.getInstance()
            .queryRedPacket(orderNum)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<CoachBean.RedPacket>> {
                override fun onError(e: Throwable) {
                    Logger.i("e === " + e.message)

                    val t = HttpResult<CoachBean.RedPacket>()
                    // Unlike the pay link path, errors here get a fixed status of 1 and the raw
                    // exception message.
                    t.status = 1
                    t.msg = e.message
                    redPacket.setValue(t)

                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: HttpResult<CoachBean.RedPacket>) {
                    // Every reply is published as is, including non-OK ones, so observers must
                    // check the status themselves.
                    redPacket.setValue(t)
                }
            })

    }

   private var payResultBean = MutableLiveData<HttpResult<PayBean>>()
}
