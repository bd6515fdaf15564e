package com.calderio.user.usercenter.userorder.userorderdetail

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.home.models.CoachPreOrder
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.CoachBean
import com.calderio.user.models.OrderDetailBean
import unnamed.i36
import unnamed.i7
import unnamed.ox0
import unnamed.po4
import unnamed.t33
import unnamed.ua3
import unnamed.yh2

/**
 * Each request method fills exactly one holder, and the matching getter exposes that holder as
 * read-only LiveData. A screen observes the getter and then calls the request method.
 */
class OrderDetailViewModel : i36(), OrderDetailContract.ViewModel {
    private val refundRequestBean = t33<HttpResult<CoachBean.RefundRequestBean>>()
    private val refundResult = t33<HttpResult<Any>>()
    private val orderDetailBean = t33<HttpResult<OrderDetailBean>>()
    private val coachPreOrder = t33<HttpResult<CoachPreOrder>>()
    private val cancelOrderResult = t33<HttpResult<Any>>()
    /**
     * This only returns the holder for cancel results. The cancel call itself is sent by
     * requestCancelOrder.
     */
    override fun cancelOrder(): LiveData<HttpResult<Any>> {
        return cancelOrderResult
    }

    override fun getCoachPreOrder(): LiveData<HttpResult<CoachPreOrder>> {
        return coachPreOrder
    }

    override fun getUserOrderDetail(): LiveData<HttpResult<OrderDetailBean>> {
        return orderDetailBean
    }

    override fun preRefundRequest(): LiveData<HttpResult<CoachBean.RefundRequestBean>> {
        return refundRequestBean
    }

    override fun refundRequest(): LiveData<HttpResult<Any>> {
        return refundResult
    }

    override fun requestCancelOrder(orderId: String) {
        UserCenterWebService
                .getInstance()
                .cancelOrder(orderId)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<Any>> {
                    override fun onSubscribe(d: ox0) {
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        cancelOrderResult.o(t)
                    }

                    override fun onError(e: Throwable) {
                        yh2.i("e === " + e.message)
                        // Failures go to the same holder as server replies, as a result with
                        // status 1 and the exception message, so one observer handles both
                        // outcomes. The message is null when the throwable carries none.
                        cancelOrderResult.o(HttpResult<Any>().apply {
                            status = 1
                            msg = e.message
                        })
                    }

                    override fun onComplete() {
                    }
                })
    }

    /**
     * The reply to this call is read through preRefundRequest, not refundRequest.
     */
    override fun requestPreRefundRequest(orderId: String) {
        UserCenterWebService
                .getInstance()
                .onDropRequestOrder(orderId)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<CoachBean.RefundRequestBean>> {
                    override fun onSubscribe(d: ox0) {

                    }

                    override fun onNext(t: HttpResult<CoachBean.RefundRequestBean>) {
                        refundRequestBean.o(t)
                    }

                    override fun onError(e: Throwable) {
                        yh2.i("e === " + e.message)
                        refundRequestBean.o(HttpResult<CoachBean.RefundRequestBean>().apply {
                            status = 1
                            msg = e.message
                        })
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * The reply is read through refundRequest. Failures arrive in the same holder with status 1.
     */
    override fun requestRefundRequest(orderId: String, description: String, reasons: String) {
        UserCenterWebService
                .getInstance()
                .onDropOrder(orderId, description, reasons)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<Any>> {
                    override fun onSubscribe(d: ox0) {
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        refundResult.o(t)
                    }

                    override fun onError(e: Throwable) {
                        yh2.i("e === " + e.message)
                        refundResult.o(HttpResult<Any>().apply {
                            status = 1
                            msg = e.message
                        })
                    }

                    override fun onComplete() {
                    }
                })
    }

    override fun requestUserOrderDetail(orderId: String, orderType: Int) {
        UserCenterWebService.getInstance()
                .getUserOrderDetail(orderId, orderType)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<OrderDetailBean>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: ox0) {

                    }

                    override fun onNext(t: HttpResult<OrderDetailBean>) {
                        orderDetailBean.o(t)
                    }

                    override fun onError(e: Throwable) {
                        // Unlike the other handlers, this logs the whole throwable, so its class
                        // name is logged along with the message.
                        yh2.i("e === $e")
                        orderDetailBean.o(HttpResult<OrderDetailBean>().apply {
                            status = 1
                            msg = e.message
                        })
                    }

                })
    }

    /**
     * This overload fills coachPreOrder, so its result arrives through getCoachPreOrder, not
     * getUserOrderDetail. A screen that calls it must observe getCoachPreOrder.
     */
    override fun requestUserOrderDetail(reserveId: Long) {
        UserCenterWebService.getInstance()
                .requestCoachPreOrder(reserveId)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<CoachPreOrder>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: ox0) {
                    }

                    override fun onNext(t: HttpResult<CoachPreOrder>) {
                        coachPreOrder.o(t)
                    }

                    override fun onError(e: Throwable) {
                        yh2.i("e === " + e.message)
                        coachPreOrder.o(HttpResult<CoachPreOrder>().apply {
                            status = 1
                            msg = e.message
                        })
                    }
                })

    }
}
