/*
 * Drives an order list screen: it pages through the user's orders via a shared view model, runs a
 * countdown for orders that still have remaining seconds, and routes taps to payment, cancellation
 * or detail screens. onCreat has to run first, because it reads the order state from the host's
 * intent and attaches the three result handlers to the view model's live data. Paging state lives
 * in mLoadStatus, mCurrentPage and isCanLoad. onRefresh, onLoadMore and onSwitchOrderType set that
 * state, onLoadData advances the page and requests it, and onOrderListResult closes the matching
 * indicator and appends the rows. A one-second interval ticks the cached orders and redraws the
 * list until onDestroy stops it.
 */
package com.calderio.user.usercenter.userorder

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.models.CoachPreOrder
import com.calderio.user.models.MyOrderBean
import com.calderio.user.tracker.UserTracker
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.orhanobut.logger.Logger
import io.reactivex.Observable
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

/**
 * mView is cast to BaseActivity for loading, toasts, tracking and as lifecycle owner, so the view
 * passed in has to be one.
 */
class UserOrderPresenter(val mView:UserOrderContract.View): BasePresenter(),UserOrderContract.Presenter {

    /**
     * viewModel
     */
    private val viewModel: UserOrderContract.ViewModel by lazy { createViewModel() }

    //每页条目个数
    private var mPageSize = 10
    //当前订单状态
    private var mCurrentStatus = 0
    //列表数据
    var mOrderList = arrayListOf<MyOrderBean>()
    //缓存的列表数据
    var mCachedOrderList = arrayListOf<MyOrderBean>()
    //订单状态
    var mOrderState = 0
    //加载数据的状态 1下拉 2上拉
    var mLoadStatus = 0
    //当前的页码
    var mCurrentPage = 0
    //当前选中条目的position
    var mLastSelectedPos = 0
    //是否可以加载
    var isCanLoad = true

    /**
     * Emits 0, 1, 2, … once per second, starting immediately on subscription.
     */
    var mObservable: Observable<Long>? = Observable.interval(0, 1, TimeUnit.SECONDS)
    var mDisposable: Disposable? = null
    var isFirstRemaining = true

    //生命周期
    override fun onCreat() {
        super.onCreat()
        // Falls back to state 0 when the intent has no "orderstate" extra.
        mOrderState = (mView as BaseActivity<*>).getIntExtra("orderstate", 0)

        // Touching the lazy property forces the view model to exist before observers are attached.
        viewModel
        isCanLoad = true
        mOrderList.clear()
        mLoadStatus = 0

        mCurrentPage = 0

        mView.showLoading()

        // Observing with the activity as owner means results arrive only while it is started, and
        // the observers are removed when it is destroyed.
        viewModel.getUserOrder().observe(mView as BaseActivity<*>, Observer {
            onOrderListResult(it)
        })
        viewModel.cancelUserOrder().observe(mView as BaseActivity<*>, Observer {
            onCancelOrderResult(it)
        })
        viewModel.getCoachPreOrder().observe(mView as BaseActivity<*>,
            Observer {
                onPreOrderResult(it)
            })
    }

    private fun createViewModel(): UserOrderViewModel {
        return if (mView is Fragment) {
            ViewModelProviders.of(mView as Fragment).get(
                UserOrderViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity)
                .get(UserOrderViewModel::class.java)
        }
    }

    /**
     * 订单列表数据返回结果
     */
    private fun onOrderListResult(result: HttpResult<*>) {
        // Both branches close whichever indicator mLoadStatus selected.
        if (result.isOK) {
            when (mLoadStatus) {
                0 -> (mView as BaseActivity<*>).hideLoading()
                1 -> mView.finishRefresh()
                2 -> mView.finishLoadMore()
            }
            // For example, 7 rows with a page size of 10 clears isCanLoad, so the next onLoadMore
            // only closes the footer.
            if((result.data as ArrayList<MyOrderBean>).size < mPageSize){
                isCanLoad = false
            }
            // Only orders with time left enter the cache. They are the same objects later added to
            // mOrderList, so timer changes show in the list.
            for (i in result.data as ArrayList<*>) {
                if((i as MyOrderBean).remainingSeconds > 0){
                    mCachedOrderList.add(i)
                }
            }
            // The timer is started at most once per load. onLoadData resets the flag. The
            // seconds passed are the longest remaining time of all cached orders.
            if(isFirstRemaining){
                if(mCachedOrderList.size > 0){
                    isFirstRemaining = false
                    // With cached orders at 30 and 120 seconds, the fold yields 120, so the timer
                    // runs long enough for the slowest one.
                    onCountDown(mCachedOrderList.fold(0) { acc, order -> Math.max(acc, order.remainingSeconds) })
                }
            }
            // Rows are appended; each caller clears the list before asking for page 1.
            mOrderList.addAll(result.data as ArrayList<MyOrderBean>)
            mView.showOrderData(mOrderList)
        } else {
            when (mLoadStatus) {
                0 -> (mView as BaseActivity<*>).hideLoading()
                1 -> mView.finishRefresh()
                2 -> mView.finishLoadMore()
            }
            (mView as BaseActivity<*>).showToast("${result.msg}")
            // Rolling the page back makes the next load request the same page again.
            mCurrentPage--
            onNetWorkError(result.status)
        }
    }

    /**
     * 取消订单的返回结果
     */
    private fun onCancelOrderResult(result: HttpResult<*>){
        if(result.isOK){
            (mView as BaseActivity<*>).hideLoading()
            (mView as BaseActivity<*>).showToast("订单已取消")

            // Gives the selected row status 3, the same value the countdown assigns when an order
            // runs out, then redraws.
            mOrderList.get(mLastSelectedPos).orderStatus = 3
            mView.showOrderData(mOrderList)
        }else{
            (mView as BaseActivity<*>).hideLoading()
            (mView as BaseActivity<*>).showToast("${result.msg}")
        }
    }

    /**
     * 预付订单的返回结果
     */
    private fun onPreOrderResult(result: HttpResult<*>){
        if(result.isOK){
            (mView as BaseActivity<*>).hideLoading()
            // The data may be null, and navigation happens only when a pre-order came back.
            var smallCourseBean = result.data as CoachPreOrder?
            if(smallCourseBean != null){
                routerPrivateCourse(smallCourseBean)
            }
        }else{
            (mView as BaseActivity<*>).hideLoading()
            (mView as BaseActivity<*>).showToast("${result.msg}")
        }
    }

    private fun onNetWorkError(status: Int) {
        // Only a network error switches the view to its error state; other statuses end with the
        // toast already shown.
        when (status) {
            RetrofitException.Companion.ERROR.HTTP_ERROR -> {

            }
            RetrofitException.Companion.ERROR.NETWORD_ERROR -> {
                mView.showNetworkError()
            }
        }
    }

    /**
     * 根据预付订单信息创建约私教大课程实体
     */
    private fun routerPrivateCourse(order: CoachPreOrder) {
        // Both service lookups are force-unwrapped, and the built course travels to the route as
        // the parcelable "course".
        val course = ServiceFactory.get().reserverService!!.getSmallCourse(order)
        val path = ServiceFactory.get().reserverService!!.toReserverPrivateCourse()
        ARouter.getInstance().build(path).withParcelable("course",course).navigation()
    }

    //待支付订单倒计时，每秒刷新一次列表
    private fun onCountDown(second: Int) {
        // Disposing first keeps a single timer running, so a new load replaces the previous
        // countdown.
        mDisposable?.dispose()

        // take(second + 1) with the map yields, for second = 3, the values 3, 2, 1, 0, then
        // completes. That is four ticks, the first one immediate.
        mDisposable = mObservable!!
            .take((second + 1).toLong())
            .map({ aLong -> second-aLong})
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                {

                    // Each tick lowers every positive remainingSeconds by one. An order already at
                    // 0 gets status 3, so an order starting at 2 reaches 0 on the second tick and
                    // changes status on the third.
                    mCachedOrderList.forEach {
                        if(it.remainingSeconds > 0){
                            it.remainingSeconds = it.remainingSeconds -1
                        }else{
                            it.orderStatus = 3
                        }
                    }

                    // The whole list is redrawn because the cached objects are the list's own
                    // rows.
                    mView.showOrderData(mOrderList)
                }, { },
                { onCountdownFinished() }
            )
    }

    private fun onCountdownFinished() {
        Logger.i("全部倒计时结束")
    }

    /**
     * Stops the timer and drops the interval; it is called from onDestroy.
     */
    private fun finishPayAgainCountdown(){
        if(mDisposable != null && !mDisposable!!.isDisposed()){
            mDisposable!!.dispose()
        }
        if(mObservable != null){
            mObservable = null
        }
    }

    //自定义方法
    /*刷新*/
    override fun onRefresh() {

        // Clearing the list and resetting the page to 0 makes onLoadData fetch page 1 as a fresh
        // list.
        mOrderList.clear()
        isCanLoad = true
        mLoadStatus = 1
        mCurrentPage = 0
        onLoadData()
    }


    /*加载更多*/
    override fun onLoadMore() {
        // Once the last page is reached, load more only ends the footer animation.
        if (isCanLoad) {
            mLoadStatus = 2
            onLoadData()
        }else{
            mView.finishLoadMore()
        }
    }

    /*加载数据*/
    override fun onLoadData() {

        // Re-arms the timer so this load's result can start a new countdown.
        isFirstRemaining = true
        mCurrentPage ++
        viewModel.requestUserOrder(mOrderState,mCurrentPage,mPageSize)
        Logger.i("mOrderState === $mOrderState")
    }

    /*切换订单状态*/
    override fun onSwitchOrderType(orderType:Int) {
        // Switching type resets paging like a first load, with the full loading view.
        mView.showLoading()
        mOrderList.clear()
        isCanLoad = true
        mLoadStatus = 0

        mOrderState = orderType

        mCurrentPage = 0
        onLoadData()
    }

    /*跳转订单详情*/
    override fun onGoToOrderDetailClick(pos:Int) {

        // Checks run in order. An unpaid row with a pre-order id fetches the pre-order and
        // continues in onPreOrderResult. A row without orderNum but with a pre-order id opens
        // detail by that id. Every other row is tracked and routed by type.
        if(mOrderList.size > 0){

            if((mOrderList[pos].orderStatus == 0) && (mOrderList[pos].coachPreOrderId != 0L)){
                viewModel.requestCoachPreOrder(mOrderList[pos].coachPreOrderId)
                return
            }

            if(mOrderList[pos].orderNum.isNullOrEmpty() && mOrderList[pos].coachPreOrderId != 0L){
                ServiceFactory.get().userService!!.routingOrderDetail(mOrderList[pos].coachPreOrderId,1)
                return
            }

            /*埋点*/
            UserTracker.initTrackOrderItemUserOrderActivity(mOrderList[pos].orderNum!!,
                TrackerService.TrackEName.ORDER_LIST_ITEM,
                mView as BaseActivity<*>)

            //按订单类型进入不同的订单详情页
            when(mOrderList[pos].type){
                // Types 4, 9 and 12 share one detail route, 5 and 8 use the special one, and all
                // other types use the default.
                4,9,12 -> {
                    ServiceFactory.get().userService!!.routingOrderDetailAct(mOrderList[pos].orderNum!!,mOrderList[pos].type)
                }
                5,8 ->{
                    ServiceFactory.get().userService!!.routingOrderDetailActSpecial(mOrderList[pos].orderNum!!,mOrderList[pos].type)
                }
                else -> {
                    ServiceFactory.get().userService!!.routingOrderDetail(mOrderList[pos].orderNum!!,mOrderList[pos].type)
                }
            }
        }
    }

    override fun onToPayButtonClick(pos: Int) {
        // Same pre-order check as the detail click; such rows go through onPreOrderResult instead
        // of the pay screen.
        if((mOrderList[pos].orderStatus == 0)&& (mOrderList[pos].coachPreOrderId != 0L)){
            viewModel.requestCoachPreOrder(mOrderList[pos].coachPreOrderId)
            return
        }

        UserTracker.initTrackOrderItemUserOrderActivity(mOrderList[pos].orderNum!!,
            TrackerService.TrackEName.ORDER_ITEM_PAY,
            mView as BaseActivity<*>)

        // The extras go into the ARouter postcard, and navigation uses the view's activity as
        // context.
        ARouter.getInstance().build(ServiceFactory.get().userService!!.toPay())
            .apply {
                extras.putString("orderNum", mOrderList[pos].orderNum!!)
                extras.putString("orderName", mOrderList[pos].courseOrderName)
                extras.putDouble("price", mOrderList[pos].payPrice)
                // The order's remaining seconds are passed under the "count" key.
                extras.putInt("count", mOrderList[pos].remainingSeconds)
                extras.putInt("type", mOrderList[pos].type)
                extras.putDouble("costBalance", mOrderList[pos].costByBalance)
                extras.putString("flag","isOrderList")
            }.navigation(mView.activity)
    }



    override fun onCancelOrderButtonClick(position: Int) {
        // Only remembers the row; the request is sent from onCancelOrderConfirmed after the
        // dialog.
        mLastSelectedPos = position
        mView.showCancelOrderDialog()
    }

    /*取消订单*/
    override fun onCancelOrderConfirmed() {


        mView.showLoading()

        // Unpaid pre-orders are cancelled by pre-order id. Other rows are cancelled by order
        // number and tracked, which requires a non-null orderNum.
        if((mOrderList[mLastSelectedPos].orderStatus == 0)
            && (mOrderList[mLastSelectedPos].coachPreOrderId != 0L)){

            viewModel.requestCancelPreOrder(mOrderList[mLastSelectedPos].coachPreOrderId)

        }else{

            viewModel.requestCancelUserOrder(mOrderList[mLastSelectedPos].orderNum!!)
            UserTracker.initTrackOrderItemUserOrderActivity(mOrderList[mLastSelectedPos].orderNum!!,
                TrackerService.TrackEName.ORDER_ITEM_CANCEL,
                mView as BaseActivity<*>)
        }

    }


    override fun refreshCountdown() {
        // Stops only the running timer and keeps the interval, so a later load can start a new
        // countdown.
        if(mDisposable != null && !mDisposable!!.isDisposed()){
            mDisposable!!.dispose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the countdown so no tick reaches the view after destruction.
        finishPayAgainCountdown()
    }
}
