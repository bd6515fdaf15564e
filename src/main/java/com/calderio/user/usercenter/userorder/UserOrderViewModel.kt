package com.calderio.user.usercenter.userorder

import androidx.lifecycle.k
import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.home.models.CoachPreOrder
import com.calderio.user.http.UserCenterWebService
import com.calderio.user.models.MyOrderBean
import unnamed.i36
import unnamed.i7
import unnamed.ox0
import unnamed.po4
import unnamed.t33
import unnamed.ua3
import unnamed.yh2

/**
 * Each request posts one HttpResult to its holder whether the call succeeds or fails, so observers
 * only need to check status and msg.
 */
class UserOrderViewModel : i36(), UserOrderContract.ViewModel {

    /**
     * Created on the first getUserOrder() call. requestUserOrder must run after that, because its
     * callbacks use this field directly and an unset lateinit throws.
     */
    private lateinit var userOrderList: t33<HttpResult<ArrayList<MyOrderBean>>>
    private val cancelUserOrderResult = t33<HttpResult<Any>>()
    private val coachPreOrder = t33<HttpResult<CoachPreOrder>>()

    /**
     * The holder is created lazily, so repeated calls return the same instance.
     */
    override fun getUserOrder(): k<HttpResult<ArrayList<MyOrderBean>>> {
        if (!::userOrderList.isInitialized) {
            userOrderList = t33()
        }
        return userOrderList
    }

    override fun cancelUserOrder(): k<HttpResult<Any>> {
        return cancelUserOrderResult
    }

    override fun getCoachPreOrder(): k<HttpResult<CoachPreOrder>> {
        return coachPreOrder
    }

    override fun requestUserOrder(orderType: Int?,pageNum:Int?,pageSize:Int?) {
        UserCenterWebService.getInstance().getUserOrderList(orderType,pageNum,pageSize)
                .L(po4.b())
                .w(i7.b())
                .B(object : BaseObserver<ArrayList<MyOrderBean>>("order/userOrderListByUid") {
                    override fun dOnCompleted() {}

                    override fun dOnSubscribe(ox: ox0?) {}

                    // Transport errors keep the code mapped by RetrofitException, unlike onFail
                    // below, which always reports status 1.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        val result = HttpResult<ArrayList<MyOrderBean>>()
                        val responeThrowable = RetrofitException.retrofitException(e)
                        result.status = responeThrowable.code
                        result.msg = responeThrowable.message
                        userOrderList.o(result)
                    }

                    override fun onFail(responeThrowable: RetrofitException.ResponeThrowable) {
                        yh2.i("e === " + responeThrowable.message)
                        val result = HttpResult<ArrayList<MyOrderBean>>()
                        result.status = 1
                        result.msg = responeThrowable.message
                        userOrderList.o(result)
                    }

                    // A non-OK body becomes a ServerException and goes through onError, so
                    // observers get the same error-shaped result as for a network failure.
                    override fun onSuccess(result: HttpResult<ArrayList<MyOrderBean>>) {
                        if (result.isOK) {
                            userOrderList.o(result)
                        } else {
                            onError(ServerException(result.status, result.msg))
                        }
                    }
                })
    }

    override fun requestCancelUserOrder(orderNum: String) {
        UserCenterWebService.getInstance().cancelOrder(orderNum)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<Any>>{
                    override fun onSubscribe(ox: ox0) {

                    }

                    override fun onNext(result: HttpResult<Any>) {
                        cancelUserOrderResult.o(result)
                    }

                    // Status 1 is the generic failure code used across this class. msg carries the
                    // throwable message, which may be null.
                    override fun onError(e: Throwable) {
                        yh2.i("e === " + e.message)
                        val result = HttpResult<Any>()
                        result.status = 1
                        result.msg = e.message
                        cancelUserOrderResult.o(result)
                    }

                    override fun onComplete() {

                    }

                })
    }

    override fun requestCoachPreOrder(orderId: Long) {
        UserCenterWebService.getInstance().requestCoachPreOrder(orderId)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<CoachPreOrder>>{
                    override fun onSubscribe(ox: ox0) {

                    }

                    override fun onNext(result: HttpResult<CoachPreOrder>) {
                        coachPreOrder.o(result)
                    }

                    override fun onError(e: Throwable) {
                        yh2.i("e === " + e.message)
                        val result = HttpResult<CoachPreOrder>()
                        result.status = 1
                        result.msg = e.message
                        coachPreOrder.o(result)
                    }

                    override fun onComplete() {

                    }

                })
    }

    /**
     * Results go to cancelUserOrderResult, the same holder requestCancelUserOrder uses, so an
     * observer of cancelUserOrder() cannot tell which cancellation produced a result.
     */
    override fun requestCancelPreOrder(preOrderId: Long) {
        UserCenterWebService.getInstance().cancelPreOrder(preOrderId)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<Any>>{
                    override fun onSubscribe(ox: ox0) {

                    }

                    override fun onNext(result: HttpResult<Any>) {
                        cancelUserOrderResult.o(result)
                    }

                    override fun onError(e: Throwable) {
                        yh2.i("e === " + e.message)
                        val result = HttpResult<Any>()
                        result.status = 1
                        result.msg = e.message
                        cancelUserOrderResult.o(result)
                    }

                    override fun onComplete() {

                    }

                })
    }
}
