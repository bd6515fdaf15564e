/*
 * Drives an order detail screen: it loads one order through a view model, shows it, runs a pay
 * countdown, and handles the cancel, pre-refund and refund flows. onCreat registers the LiveData
 * observers, onStart sends the detail request, and each observer hides the loading state before it
 * updates the view or toasts the server message. orderDetailBean is filled by the detail observer
 * and read with !! by the button handlers, so those handlers need a loaded order. bindData must
 * set mOrderNum and mType before onStart. The countdown shares mObservable and mDisposable and is
 * stopped in onDestroy.
 */
package com.calderio.user.usercenter.userorder.userorderdetail

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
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
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import androidx.lifecycle.Observer
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The code casts mView to Fragment or FragmentActivity, to BaseActivity, to a lifecycle owner and,
 * for coach pre-orders, to UserOrderDetailActivity, so the view must be all of these.
 */
class OrderDetailPresenter(val mView: OrderDetailContract.View) : BasePresenter(), OrderDetailContract.Presenter {
    /**
     * bindData sets this, and each loaded order's type overwrites it; handlePreRefundResult uses
     * it to pick the refund route.
     */
    var mType=0
    /**
     * When this is empty, onStart loads the order by pid instead; it is also the order id sent to
     * every tracking call.
     */
    var mOrderNum = ""
    var orderDetailBean: OrderDetailBean? = null
    /**
     * Read from the launching intent's "pid" extra in onCreat, defaulting to 0.
     */
    var pid: Long = 0;

    /**
     * The view model is resolved on first use, scoped to the fragment when mView is one and
     * otherwise to the activity.
     */
    private val viewModel: OrderDetailContract.ViewModel by lazy {
        if (mView is Fragment) {
            ViewModelProviders.of(mView).get(OrderDetailViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(OrderDetailViewModel::class.java)
        }
    }

    //倒计时
    var mDisposable: Disposable? = null
    /**
     * Emits 0, 1, 2 and so on once a second, with the first item at once; onCountDown limits it
     * with take.
     */
    var mObservable: Observable<Long>? = Observable.interval(0, 1, TimeUnit.SECONDS)

    /**
     * Disposes the running subscription and drops the observable, so onCountDown must not run
     * after this, because it dereferences mObservable with !!.
     */
    private fun finishPayAgainCountdown() {
        if (mDisposable != null) {
            if (!(mDisposable!!.isDisposed())) {
                mDisposable!!.dispose()//，解除订阅，取消定时器
            }
        }
        if (mObservable != null) {
            mObservable = null
        }
    }

    private fun onCountDown(countTime: Int) {
        // The timer stops after countTime + 1 items. The text comes from remainingSeconds, which
        // is lowered after each showing, not from the mapped value. For example, 125 shows
        // "立即支付 02分05秒" and becomes 124. Minutes and seconds under 10 get a leading zero. When
        // the sequence completes, the page closes as a cancelled order.
        mDisposable = (mObservable!!.take((countTime + 1).toLong())
                .map { t: Long -> countTime - t }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        { it ->
                            val minTime = orderDetailBean!!.remainingSeconds / 60
                            // Example: 65 remaining seconds gives minTime 1 and sec 5, shown as
                            // "立即支付 01分05秒".
                            val sec = orderDetailBean!!.remainingSeconds % 60
                            mView.showCountDown("立即支付 ${if (minTime >= 10) {
                                minTime
                            }else{
                                "0$minTime"
                            }}分${if (sec>=10){sec}else{"0$sec"}}秒")
                            // This changes the shared bean, so a later pay click passes the
                            // seconds still left as "count".
                            orderDetailBean!!.remainingSeconds--//倒计时  渐渐减少
                        },
                        { _ ->
//                            不处理异常
                        },
                        {
                            // Only closes this page locally with a cancelled toast; no cancel
                            // request is sent.
                            finishAfterCancelOrder()
                        }
                ))
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the timer so no tick reaches the view after it is destroyed.
        finishPayAgainCountdown()
    }

    override fun onLeftButtonClick() {
        mView.showCancelOrderDialog()
    }

    override fun onRightButtonClick() {
        Logger.i("onRightButtonClick === ${orderDetailBean!!.orderStatus}")
        // Only orderStatus 1 opens the payment page; for any other status the click does nothing.
        if (orderDetailBean!!.orderStatus == 1) {
            ARouter.getInstance()
                    .build(ServiceFactory.get().userService!!.toPay())
                    .run {
                        this.extras.putString("orderNum", orderDetailBean!!.orderNum!!)
                        this.extras.putString("orderName", orderDetailBean!!.courseOrderName)
                        // payPrice must be non-null and convertible to a double, or this line
                        // throws.
                        this.extras.putDouble("price", orderDetailBean!!.payPrice!!.toDouble())
                        this.extras.putInt("count", orderDetailBean!!.remainingSeconds)
                        this.extras.putInt("type", orderDetailBean!!.type!!.toInt())
                        this.extras.putDouble("costBalance", orderDetailBean!!.costByBalance)
                        this.extras.putString("flag","isOrderDetail")
                        this.navigation(mView.getActivity())
                    }
            UserTracker.initTrackClickItemBtnOrderDetail(
                    TrackerService.TrackEName.ORDER_DETAIL_PAY,
                    mOrderNum,
                    mView as BaseActivity<*>
            )
        }
    }

    override fun onCreat() {
        super.onCreat()
        // The observers below use mView as their lifecycle owner, so results are delivered only
        // while the screen is active.
        pid = (mView as BaseActivity<*>).getLongExtra("pid", 0);
        viewModel.getUserOrderDetail().observe(mView, Observer { result ->
            if (result.isOK()) {//成功
                (mView as BaseActivity<*>).hideLoading()
                orderDetailBean = result.data as OrderDetailBean?
                mView.showOrderDetail(orderDetailBean!!)
                //倒计时
                mDisposable?.dispose()
                // A countdown starts only when seconds remain; at 0 or below, no timer runs and
                // the page stays open.
                if (orderDetailBean!!.remainingSeconds > 0) {
                    onCountDown(orderDetailBean!!.remainingSeconds)
                }
                // The server's type replaces the type from bindData, so a later pre-refund uses
                // the loaded order's type.
                mType=orderDetailBean!!.type!!.toInt()
            } else {
                (mView as BaseActivity<*>).hideLoading()
                (mView as BaseActivity<*>).showToast(result.msg.toString())
            }
        })
        viewModel.getCoachPreOrder().observe(mView, Observer { result ->
            if (result.isOK()) {//成功
                (mView as BaseActivity<*>).hideLoading()
                // A successful response with null data is ignored and shows nothing.
                val coachPreOrderBean = result.data as CoachPreOrder?
                if (coachPreOrderBean != null) {
                    (mView as UserOrderDetailActivity).showPreOrderDetail(coachPreOrderBean)
                }
            } else {
                (mView as BaseActivity<*>).hideLoading()
                (mView as BaseActivity<*>).showToast(result.msg.toString())
            }
        })
        viewModel.cancelOrder().observe(mView, Observer { result ->
            handleCancelOrderResult(result)
        })
        viewModel.preRefundRequest().observe(mView, Observer { result ->
            handlePreRefundResult(result)
        })
        viewModel.refundRequest().observe(mView, Observer { result ->
            handleRefundResult(result)
        })
    }

    private fun handleRefundResult(result: HttpResult<*>) {
        if (result.isOK()) {//成功
            (mView as BaseActivity<*>).hideLoading()
            mView.showDropCourseSuccess()
            // Success is tracked with an empty message and status "0"; the failure branch below
            // sends the server message and status.
            UserTracker.initTrackRefundResultUserOrderDetail(
                    TrackerService.TrackEName.ORDER_REFUND_RESULT,
                    TrackerService.TrackPName.ORDER_REFUND,
                    "",
                    "0",
                    mOrderNum,
                    mView as BaseActivity<*>
            )
        } else {
            (mView as BaseActivity<*>).hideLoading()
            (mView as BaseActivity<*>).showToast(result.msg.toString())
            UserTracker.initTrackRefundResultUserOrderDetail(
                    TrackerService.TrackEName.ORDER_REFUND_RESULT,
                    TrackerService.TrackPName.ORDER_REFUND,
                    result.msg.toString(),
                    result.status.toString(),
                    mOrderNum,
                    mView as BaseActivity<*>
            )
        }
    }

    private fun handlePreRefundResult(result: HttpResult<*>) {
        if (result.isOK()) {//成功
            (mView as BaseActivity<*>).hideLoading()
            when (mType) {
                // Types 4 and 9 open the coupon refund page with only the order number and ignore
                // the response data.
                4, 9 -> {
                    ARouter.getInstance()
                            .build(ServiceFactory.get().userService!!.toRefundCoupon())
                            .withString("orderNum", mOrderNum)
                            .navigation()
                }
                else -> {
                    // Any other type expects a RefundRequestBean; a null refundDesc means a refund
                    // is offered, so the drop dialog shows counts and prices, while a non-null one
                    // is the refusal reason.
                    val refundRequestBean = result.data as CoachBean.RefundRequestBean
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
            (mView as BaseActivity<*>).hideLoading()
            // A failure both updates the view and shows the same message as a toast.
            mView.showRefundDropCorseFail(result.msg.toString())
            (mView as BaseActivity<*>).showToast(result.msg.toString())
        }
    }

    private fun handleCancelOrderResult(result: HttpResult<*>) {
        if (result.isOK()) {//成功
            (mView as BaseActivity<*>).hideLoading()
            (mView as BaseActivity<*>).showToast("订单已取消")
            // The page closes before the event is posted on the default EventBus for any
            // subscriber listening for "orderCancel".
            mView.getActivity().finish()
            EventBus.getDefault().post(MessageWrap.getInstance("orderCancel"))
        } else {
            (mView as BaseActivity<*>).hideLoading()
            (mView as BaseActivity<*>).showToast(result.msg.toString())
        }
    }

    override fun onStart() {
        super.onStart()
        mView.showLoading("")
        // This runs on every start, so the order is reloaded when the user returns, for example
        // from the payment page. A non-empty order number loads by number and type; otherwise the
        // pid from onCreat is used.
        if (mOrderNum.isNotEmpty()) {
            viewModel.requestUserOrderDetail(mOrderNum,mType)
        }else {
            viewModel.requestUserOrderDetail(pid)
        }
    }

    override fun onCancelOrderConfirmed() {
        mView.showLoading("")
        // Needs a loaded order; the cancelled result arrives in handleCancelOrderResult.
        viewModel.requestCancelOrder(orderDetailBean!!.orderNum!!)
        UserTracker.initTrackClickItemBtnOrderDetail(
                TrackerService.TrackEName.ORDER_DETAIL_CANCEL,
                mOrderNum,
                mView as BaseActivity<*>
        )
    }

    override fun bindData(mOrderNum: String, mType: Int) {
        // The parameters shadow the fields, hence the explicit this.
        this.mOrderNum = mOrderNum
        this.mType = mType;
        Logger.i("jdoe", "order_detail_num--->$mOrderNum")
    }

    override fun returnMyOrder() {
        // Both back paths make the same service call and ignore its result.
        ServiceFactory.get().userService!!.toUserOrder()
    }

    override fun doWithBackAction() {
        ServiceFactory.get().userService!!.toUserOrder()
    }

    override fun onDropCourseConfirmed() {
        mView.showLoading("")
        // Sends the refund with two empty strings for its extra arguments; the result is handled
        // in handleRefundResult.
        viewModel.requestRefundRequest(orderDetailBean!!.orderNum!!, "", "")
        UserTracker.initTrackRefundUserOrderDetail(
                TrackerService.TrackEName.ORDER_REFUND_COMMIT,
                TrackerService.TrackPName.ORDER_REFUND,
                mOrderNum,
                mView as BaseActivity<*>
        )
    }

    override fun onDropOrderClicked() {
        mView.showLoading("")
        // Only asks for refund terms first; handlePreRefundResult decides whether the drop dialog
        // appears.
        viewModel.requestPreRefundRequest(orderDetailBean!!.orderNum!!)
        UserTracker.initTrackRefundUserOrderDetail(
                TrackerService.TrackEName.ORDER_DETAIL_REFUND_APPLY,
                TrackerService.TrackPName.ORDER_DETAIL,
                mOrderNum,
                mView as BaseActivity<*>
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
