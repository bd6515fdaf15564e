package com.calderio.user.usercenter.userorder.userorderdetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.x
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.models.CoachPreOrder
import com.calderio.user.models.CoachBean
import com.calderio.user.models.OrderDetailBean
import com.calderio.user.tracker.UserTracker
import java.util.concurrent.TimeUnit
import unnamed.Disposable2
import unnamed.e51
import unnamed.LiveDataObserver
import unnamed.Logger2
import unnamed.m93
import unnamed.RouteBuilder
import unnamed.i7
import unnamed.po4

class OrderDetailPresenter(val mView: OrderDetailContract.View) : BasePresenter(), OrderDetailContract.Presenter {
    var mType=0
    var mOrderNum = ""
    var orderDetailBean: OrderDetailBean? = null
    var pid: Long = 0;

    /**
     * The ViewModel is scoped to the fragment or to the activity, whichever the view is.
     */
    private val viewModel: OrderDetailContract.ViewModel by lazy {
        if (mView is Fragment) {
            x.a(mView).a(OrderDetailViewModel::class.java)
        } else {
            x.b(mView as FragmentActivity).a(OrderDetailViewModel::class.java)
        }
    }

    //倒计时
    var mDisposable: Disposable2? = null
    var mObservable: m93<Long>? = m93.s(0, 1, TimeUnit.SECONDS)

    /**
     * Dropping mObservable means onCountDown cannot run again after this, because its !! would
     * throw.
     */
    private fun finishPayAgainCountdown() {
        if (mDisposable != null) {
            if (!(mDisposable!!.c())) {
                mDisposable!!.a()//，解除订阅，取消定时器
            }
        }
        if (mObservable != null) {
            mObservable = null
        }
    }

    private fun onCountDown(countTime: Int) {
        // The timer stops after countTime + 1 items. The text comes from decrementing
        // remainingSeconds, not from the mapped value. For example, 125 becomes 124 and shows
        // "立即支付 02分04秒". Minutes and seconds under 10 get a leading zero. When the sequence
        // completes, the page closes as a cancelled order.
        mDisposable = (mObservable!!.M(countTime + 1)
                .v { t: Long -> countTime - t }
                .L(po4.a())
                .w(i7.b())
                .J(
                        { it ->
                            orderDetailBean!!.remainingSeconds--//倒计时  渐渐减少
                            val minTime = orderDetailBean!!.remainingSeconds / 60
                            val sec = orderDetailBean!!.remainingSeconds % 60
                            mView.showCountDown("立即支付 ${if (minTime >= 10) {
                                minTime
                            }else{
                                "0$minTime"
                            }}分${if (sec>=10){sec}else{"0$sec"}}秒")
                        },
                        { _ ->
//                            不处理异常
                        },
                        {
                            finishAfterCancelOrder()
                        }
                ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its callbacks stop reaching the destroyed view.
        finishPayAgainCountdown()
    }

    override fun onLeftButtonClick() {
        mView.showCancelOrderDialog()
    }

    override fun onRightButtonClick() {
        Logger2.i("onRightButtonClick === ${orderDetailBean!!.orderStatus}")
        // Only status 1 goes to payment; any other status does nothing here.
        if (orderDetailBean!!.orderStatus == 1) {
            RouteBuilder.c()
                    .a(ServiceFactory.get().userService!!.toPay())
                    .run {
                        this.extras.putString("orderNum", orderDetailBean!!.orderNum!!)
                        this.extras.putString("orderName", orderDetailBean!!.courseOrderName)
                        // payPrice and type must be non-null here, or the !! throws.
                        this.extras.putDouble("price", orderDetailBean!!.payPrice!!.toDouble())
                        // Passes the current countdown value, so the payment page starts from the
                        // seconds still left.
                        this.extras.putInt("count", orderDetailBean!!.remainingSeconds)
                        this.extras.putInt("type", orderDetailBean!!.type!!.toInt())
                        this.extras.putDouble("costBalance", orderDetailBean!!.costByBalance)
                        this.extras.putString("flag","isOrderDetail")
                        this.navigation(mView.getActivity())
                    }
            UserTracker.initTrackClickItemBtnOrderDetail(
                    TrackerService.TrackEName.ORDER_DETAIL_PAY,
                    mOrderNum,
                    mView as BaseActivity
            )
        }
    }

    override fun onCreat() {
        super.onCreat()
        // Defaults to 0 when the intent carries no pid.
        pid = (mView as BaseActivity).getLongExtra("pid", 0);
        // Observers are bound to mView's lifecycle, so results arrive only while the view is
        // active.
        viewModel.getUserOrderDetail().i(mView, LiveDataObserver { result ->
            if (result.isOK()) {//成功
                (mView as BaseActivity).hideLoading()
                orderDetailBean = result.getData() as OrderDetailBean?
                mView.showOrderDetail(orderDetailBean!!)
                //倒计时
                if (orderDetailBean!!.remainingSeconds > 0) {
                    onCountDown(orderDetailBean!!.remainingSeconds)
                }
                // The server's type replaces the one passed to bindData, and handlePreRefundResult
                // uses it to pick the refund route.
                mType=orderDetailBean!!.type!!.toInt()
            } else {
                (mView as BaseActivity).hideLoading()
                (mView as BaseActivity).showToast(result.getMsg().toString())
            }
        })
        viewModel.getCoachPreOrder().i(mView, LiveDataObserver { result ->
            if (result.isOK()) {//成功
                (mView as BaseActivity).hideLoading()
                val coachPreOrderBean = result.getData() as CoachPreOrder?
                if (coachPreOrderBean != null) {
                    (mView as UserOrderDetailActivity).showPreOrderDetail(coachPreOrderBean)
                }
            } else {
                (mView as BaseActivity).hideLoading()
                (mView as BaseActivity).showToast(result.getMsg().toString())
            }
        })
        viewModel.cancelOrder().i(mView, LiveDataObserver { result ->
            handleCancelOrderResult(result)
        })
        viewModel.preRefundRequest().i(mView, LiveDataObserver { result ->
            handlePreRefundResult(result)
        })
        viewModel.refundRequest().i(mView, LiveDataObserver { result ->
            handleRefundResult(result)
        })
    }

    private fun handleRefundResult(result: HttpResult) {
        if (result.isOK()) {//成功
            (mView as BaseActivity).hideLoading()
            mView.showDropCourseSuccess()
            UserTracker.initTrackRefundResultUserOrderDetail(
                    TrackerService.TrackEName.ORDER_REFUND_RESULT,
                    TrackerService.TrackPName.ORDER_REFUND,
                    "",
                    "0",
                    mOrderNum,
                    mView as BaseActivity
            )
        } else {
            (mView as BaseActivity).hideLoading()
            (mView as BaseActivity).showToast(result.getMsg().toString())
            UserTracker.initTrackRefundResultUserOrderDetail(
                    TrackerService.TrackEName.ORDER_REFUND_RESULT,
                    TrackerService.TrackPName.ORDER_REFUND,
                    result.getMsg().toString(),
                    result.status.toString(),
                    mOrderNum,
                    mView as BaseActivity
            )
        }
    }

    private fun handlePreRefundResult(result: HttpResult) {
        if (result.isOK()) {//成功
            (mView as BaseActivity).hideLoading()
            when (mType) {
                // Types 4 and 9 open the coupon refund page, and the pre-refund data is not read.
                4, 9 -> {
                    RouteBuilder.c()
                            .a(ServiceFactory.get().userService!!.toRefundCoupon())
                            .withString("orderNum", mOrderNum)
                            .navigation()
                }
                else -> {
                    val refundRequestBean = result.getData() as CoachBean.RefundRequestBean
                    // A null refundDesc allows the refund dialog; otherwise refundDesc is shown as
                    // the refusal reason.
                    if (refundRequestBean.refundDesc == null) {
                        mView.showDropOrderDialog(refundRequestBean.buyTicketLeftCount,
                                refundRequestBean.buyTicketCount,
                                refundRequestBean.buyUnitPrice,
                                refundRequestBean.refundPrice
                        )
                    } else {
                        mView.showRefusedDropCourse(refundRequestBean.refundDesc!!)
                    }

                }
            }
        } else {
            (mView as BaseActivity).hideLoading()
            mView.showRefundDropCorseFail(result.getMsg().toString())
            (mView as BaseActivity).showToast(result.getMsg().toString())
        }
    }

    private fun handleCancelOrderResult(result: HttpResult) {
        if (result.isOK()) {//成功
            (mView as BaseActivity).hideLoading()
            (mView as BaseActivity).showToast("订单已取消")
            mView.getActivity().finish()
            // Posts "orderCancel" after finishing so listeners outside this page learn of the
            // cancellation.
            e51.c().k(MessageWrap.getInstance("orderCancel"))
        } else {
            (mView as BaseActivity).hideLoading()
            (mView as BaseActivity).showToast(result.getMsg().toString())
        }
    }

    override fun onStart() {
        super.onStart()
        mView.showLoading("")
        // A bound order number takes precedence; pid from the intent is used only when bindData
        // supplied none. Detail is requested on every start, so it reloads whenever the screen
        // comes back.
        if (mOrderNum.isNotEmpty()) {
            viewModel.requestUserOrderDetail(mOrderNum,mType)
        }else {
            viewModel.requestUserOrderDetail(pid)
        }
    }

    override fun onCancelOrderConfirmed() {
        mView.showLoading("")
        // Uses the number from the loaded detail, so the detail must have arrived first or the !!
        // throws.
        viewModel.requestCancelOrder(orderDetailBean!!.orderNum!!)
        UserTracker.initTrackClickItemBtnOrderDetail(
                TrackerService.TrackEName.ORDER_DETAIL_CANCEL,
                mOrderNum,
                mView as BaseActivity
        )
    }

    override fun bindData(mOrderNum: String, mType: Int) {
        this.mOrderNum = mOrderNum
        this.mType = mType;
        Logger2.i("jdoe", "order_detail_num--->$mOrderNum")
    }

    override fun returnMyOrder() {
        ServiceFactory.get().userService!!.toUserOrder()
    }

    override fun doWithBackAction() {
        ServiceFactory.get().userService!!.toUserOrder()
    }

    override fun onDropCourseConfirmed() {
        mView.showLoading("")
        // The last two arguments are sent as empty strings.
        viewModel.requestRefundRequest(mOrderNum, "", "")
        UserTracker.initTrackRefundUserOrderDetail(
                TrackerService.TrackEName.ORDER_REFUND_COMMIT,
                TrackerService.TrackPName.ORDER_REFUND,
                mOrderNum,
                mView as BaseActivity
        )
    }

    override fun onDropOrderClicked() {
        mView.showLoading("")
        // Needs the loaded detail for the same reason as the cancel request.
        viewModel.requestPreRefundRequest(orderDetailBean!!.orderNum!!)
        UserTracker.initTrackRefundUserOrderDetail(
                TrackerService.TrackEName.ORDER_DETAIL_REFUND_APPLY,
                TrackerService.TrackPName.ORDER_DETAIL,
                mOrderNum,
                mView as BaseActivity
        )
    }

    /**
     * 取消订单后，关闭订单页面
     */
    private fun finishAfterCancelOrder() {
        mView.showToast("订单已取消")
        mView.getActivity().finish()
    }
}
