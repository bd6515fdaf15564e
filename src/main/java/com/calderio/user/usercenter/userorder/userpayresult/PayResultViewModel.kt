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
import unnamed.Logger2
import unnamed.i36
import unnamed.i7
import unnamed.ox0
import unnamed.po4
import unnamed.t33
import unnamed.ua3

/**
 * Each request publishes exactly one HttpResult to its LiveData, built from the response or from
 * the error, so observers never need a separate error channel.
 */
class PayResultViewModel : i36(), PayResultContract.ViewModel {
    private var redPacket = t33<HttpResult<CoachBean.RedPacket>>()
   override fun queryRedPacket(): LiveData<HttpResult<CoachBean.RedPacket>> {
        return redPacket
    }

    override fun getPaySuccessLink(): LiveData<HttpResult<PayBean>> {
       return  payResultBean
    }

    override fun requestPaySuccessLink(orderNo:String) {

        UserCenterWebService.getInstance().getPaySuccessLink(orderNo)
            .L(po4.b())
            .w(i7.b())
            .B(object : ua3<HttpResult<PayBean>> {
                override fun onNext(t: HttpResult<PayBean>) {
                    if (t.isOK) {

                        payResultBean.o(t)
                    } else {
                        // A non-OK response goes through onError, so server-reported failures and
                        // transport errors reach observers in the same shape, with status and msg
                        // taken from RetrofitException.
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onSubscribe(d: ox0) {
                }

                override fun onError(e: Throwable) {

                    LogUtils.log(3, LogUtils.TAG, "e === " + e.message)

                    val t = HttpResult<PayBean>()
                    val exception = RetrofitException.retrofitException(e)
                    t.status = exception.code
                    t.msg = exception.message

                    payResultBean.o(t)
                }

                override fun onComplete() {

                }
            })
    }
    override fun requestQueryRedPacket(orderNum: String) {
        UserCenterWebService.getInstance()
            .queryRedPacket(orderNum)
            .L(po4.b())
            .w(i7.b())
            .B(object : ua3<HttpResult<CoachBean.RedPacket>> {
                override fun onError(e: Throwable) {
                    Logger2.i("e === " + e.message)

                    val t = HttpResult<CoachBean.RedPacket>()
                    // Unlike the pay link, any red-packet error is reported with status 1 and the
                    // raw exception message.
                    t.status = 1
                    t.msg = e.message
                    redPacket.o(t)

                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: ox0) {
                }

                override fun onNext(t: HttpResult<CoachBean.RedPacket>) {
                    // Non-OK red-packet responses are forwarded unchanged, so observers must check
                    // isOK themselves.
                    redPacket.o(t)
                }
            })

    }

   private var payResultBean = t33<HttpResult<PayBean>>()
}
