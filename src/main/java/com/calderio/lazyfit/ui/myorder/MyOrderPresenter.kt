/*
 * Presenter for a paged list of the user's orders, filtered by tab. Each load asks the interactor
 * for a page, and the interactor answers through the InteractorOutput callbacks. For unpaid orders
 * (orderStatus 1) it first fetches their valid times, then runs a one-second ticker that counts
 * their countDown values down. mLoadStatus records which kind of load is running, so the callbacks
 * close the matching indicator. mCurrentPage is pre-incremented before each request and stepped
 * back on some failures.
 */
package com.calderio.lazyfit.ui.myorder

import android.app.Activity
import android.content.Context

import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.MyOrderBean
import com.calderio.data.dto.OrderNumberResult
import com.calderio.data.dto.OrderValidTime
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class MyOrderPresenter : BasePresenter(), MyOrderContracts.Presenter, MyOrderContracts.InteractorOutput{
    var mView: MyOrderContracts.View? = null
    /**
     * Created on first use with this presenter as the output, so every interactor result comes
     * back to the callbacks below.
     */
    val mInteractor: MyOrderContracts.Interactor by lazy { MyOrderInteractor(this) }
    /**
     * Casts activity on first access, so the router must not be touched before an activity is
     * attached.
     */
    val mRouter: MyOrderContracts.Router by lazy { MyOrderRouter(activity as Activity) }

    //订单集合
    var mOrderList: ArrayList<MyOrderBean> = arrayListOf()
    /**
     * Holds the newest page until valid times are merged; only then is it appended to mOrderList.
     */
    var mTempOrderList: ArrayList<MyOrderBean> = arrayListOf()
    //当前tab pos
    var mLastTabPos: Int = 0
    //当前点击的item在条目中的位置
    var mLastListPos: Int = 0
    //当前页
    var mCurrentPage: Int = 0
    //总页数
    var mTotalPage: Int = 0
    //每页数据条目数
    val mPageSize = 10
    //实付价格
    var mRealPayPrice = 0.00
    //当前数据请求类型：0全局加载，1刷新，2加载更多
    var mLoadStatus = 0
    //需要查询有效时间的订单
    var mRequestOrder = ""
    //是否第一次倒计时
    var isFirstCountDown = true
    //倒计时
    var mObservable: Observable<Long>? = Observable.interval(1, 1, TimeUnit.SECONDS)
    var mDisposable: Disposable? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent must implement MyOrderContracts.View, or this cast throws.
        mView = parent as MyOrderContracts.View
    }

    override fun start() {
        // On the first start it does a full load of tab 0 with the loading view, after stopping
        // any running ticker; on later starts it refreshes the current tab.
        if (isInit) {
            mView!!.showLoading()
            if(mDisposable!=null){
                if(!mDisposable!!.isDisposed){
                    mDisposable!!.dispose()
                }
            }
            mLoadStatus = 0
            mCurrentPage = 0
            val user = Hawk.get<UserBean>("user")
            // The pre-increment makes the first request ask for page 1, so pages are 1-based.
            mInteractor.getUserOrderList(user.uid, 0, ++mCurrentPage, mPageSize)
        } else {
            onRefreshOrderData()
        }
    }

    override fun onRefreshOrderData() {
        mLoadStatus = 1
        mCurrentPage = 0
        // The list is cleared before the request because results are appended in the success
        // callback.
        mOrderList.clear()
        val user = Hawk.get<UserBean>("user")
        mInteractor.getUserOrderList(user.uid, mLastTabPos, ++mCurrentPage, mPageSize)
    }

    override fun onLoadMoreOrderData() {
        // For example, with mCurrentPage 3 and mTotalPage 3 nothing is requested and the footer is
        // closed.
        if (mCurrentPage >= mTotalPage) {
            mView!!.showError("没有更多数据")
            mView!!.finishLoadMore()
        } else {
            mLoadStatus = 2
            val user = Hawk.get<UserBean>("user")
            mInteractor.getUserOrderList(user.uid, mLastTabPos, ++mCurrentPage, mPageSize)
        }
    }

    override fun onSwitchOrderType(tabPos: Int) {
        mView!!.showLoading()
        mLoadStatus = 0
        mLastTabPos = tabPos
        mCurrentPage = 0
        mOrderList.clear()
        val user = Hawk.get<UserBean>("user")
        mInteractor.getUserOrderList(user.uid, mLastTabPos, ++mCurrentPage, mPageSize)
    }

    override fun onGoToOrderDetail(listPos: Int) {
        mLastListPos = listPos
        // listPos indexes mOrderList directly and must be within its bounds.
        mRouter.routingOrderDetail(mOrderList[mLastListPos])
    }

    override fun onBuyAgainButtonClick(listPos: Int) {
        mLastListPos = listPos
        val order = mOrderList[mLastListPos]
        // Type 1 orders are verified first and continue in verifyCourseInfoSuccess; every other
        // type offers the reservation dialog.
        if (order.type==1) {
            mView!!.showLoading()
            val cid = order.cid
            mInteractor.verifyCourseInfo(cid,order.courseTypeId)
        } else {
            mView!!.showToReservationCourseDialog()
        }
    }

    override fun onToReservationCourseComfirmClick() {
        mRouter.routingBuyPublicCourse()
    }

    override fun onToPayButtonClick(listPos: Int) {
        val order = mOrderList[listPos]

        LogUtils.e("单的子item项 去支付order: $order")

        // A null orderNum throws here.
        val orderResult = OrderNumberResult(order.orderNum!!, order.id, order.scheduleId)
        mRouter.routingToPay(orderResult,order.payPrice)
    }

    override fun getUserOrderListSuccess(result: ArrayResult<MyOrderBean>?) {
        LogUtils.e("获取数据成功 mLoadStatus: $mLoadStatus")
        hideLoadView()
        // A null result empties the list and resets paging so the view shows an empty state.
        if (result == null) {
            mTotalPage = 0
            mCurrentPage = 0
            mOrderList.clear()
            mView!!.showCurrentOrderList(mOrderList)
        } else {
            mTotalPage = result.totalPages
            // The server's pageNum replaces the local counter.
            mCurrentPage = result.pageNum
            mTempOrderList = result.resultList

            //遍历获取待支付订单orderNum
            mRequestOrder = ""
            // Builds a comma-joined list of unpaid order numbers with a trailing comma, for
            // example "A1,B2,".
            for (item in mTempOrderList) {
                if (item.orderStatus == 1) {
                    mRequestOrder += "${item.orderNum!!},"
                }
            }
            // With no unpaid orders the page is appended now; otherwise appending waits for
            // onGetOrderValidTimeSuccess.
            if (mRequestOrder == "") {
                mOrderList.addAll(mTempOrderList)
                mView!!.showCurrentOrderList(mOrderList)
            } else {
                mInteractor.getOrderValidTime(mRequestOrder)
            }
        }

    }

    /**
     * Closes the full-screen loader, the pull-to-refresh or the load-more footer, according to
     * mLoadStatus 0, 1 or 2.
     */
    private fun hideLoadView() {
        when (mLoadStatus) {
            0 -> {
                mView!!.hideLoading()
            }
            1 -> {
                //全居刷新
                mView!!.finishRefresh()
            }
            2 -> {
                //上滑加载
                mView!!.finishLoadMore()
            }
        }

    }

    override fun getUserOrderListError(msg: String) {
        hideLoadView()
        // Only load-more steps the page back, so a retry asks for the same page again.
        if (mLoadStatus == 2) mCurrentPage--
        mView!!.showError(msg)
    }

    override fun onGetOrderValidTimeSuccess(result: ArrayList<OrderValidTime>) {
        var counter = 0
        // Starts from the largest countDown already shown, so the restarted ticker also covers
        // earlier pages. With an existing 120 and new values 300 and 50, it ticks 300 times.
        var maxSeconed = mOrderList.fold(0) { m, o -> maxOf(m, o.countDown) }
        for (i in 0..mTempOrderList.size - 1) {
            if (mTempOrderList[i].orderStatus == 1) {
                // result is read in order, one entry per unpaid order on this page, with counter
                // pointing at the next entry.
                mTempOrderList[i].countDown = result[counter].status
                if(result[counter].status > maxSeconed){
                    maxSeconed = result[counter].status
                }
                counter++
            }
        }

        mOrderList.addAll(mTempOrderList)
        mView!!.showCurrentOrderList(mOrderList)

        // The ticker starts only if some order still has time left.
        if(maxSeconed > 0){
            onCountDown(maxSeconed)
        }

        hideLoadView()
    }



    /**
     * interval(1, 1s) first fires after one second, so take(count) gives count ticks, and each
     * tick lowers every positive countDown by one. Only the first call finds mDisposable null; later
     * calls dispose the running ticker before replacing it.
     */
    private fun onCountDown(count:Int) {
        if(isFirstCountDown){
            isFirstCountDown = false
        }else{
            mDisposable!!.dispose()
        }
        // take(count) stops after enough ticks for the largest countDown to reach zero.
        mDisposable = mObservable!!
                .take(count.toLong())
                .map { count - it }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    for (i in 0..mOrderList.size - 1) {
                        // Orders at zero are left alone, so no value goes below zero.
                        if (mOrderList[i].countDown > 0) {
                            mOrderList[i].countDown -= 1
                        }
                    }
                    mView!!.showCurrentOrderList(mOrderList)
                }, {

                }, {

                })
    }

    override fun onGetOrderValidTimeFail(msg: String) {
        hideLoadView()
        // Steps the page counter back whatever the load type, so the failed page can be requested
        // again.
        mCurrentPage--
        mView!!.showError(msg)
    }



    override fun verifyCourseInfoSuccess(coach: CoachBean) {
        mView!!.hideLoading()
        val order = mOrderList[mLastListPos]
        // The coach id is taken from the order's cid before routing to the purchase.
        coach.id = order.cid
        mRouter.routingBuyPrivateCourse(order.courseTypeId, order.courseOrderName!!, order.studioName!!, coach)
    }

    override fun verifyCourseInfoError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * A lost login hides the loader and sends the user to the login screen.
     */
    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the ticker so it no longer updates the view after destruction.
        if(mDisposable!=null){
            if(!mDisposable!!.isDisposed){
                mDisposable!!.dispose()
            }
        }
    }


}
