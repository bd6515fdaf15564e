/*
 * Drives an order-details screen. The host hands in the order through bindData, and start then
 * shows it; for a pending-payment order (status 1), start also asks the interactor how long the
 * order stays valid. Button clicks either route onward through the router or call the interactor.
 * Each interactor callback hides the loading indicator before it updates the view or routes. The
 * valid-time reply sets isOrderInvalid, which decides whether the pay button opens payment or
 * rebuys the course.
 */
package com.calderio.lazyfit.ui.orderdetails

import android.content.Context

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.MyOrderBean
import com.calderio.data.dto.OrderNumberResult
import com.calderio.data.dto.OrderValidTime
import com.calderio.lazyfit.common.BasePresenter

class OrderDetailsPresenter :BasePresenter(),OrderDetailsContracts.Presenter,OrderDetailsContracts.InteractorOutput{
    /**
     * Created on first use and given this presenter, so the interactor reports back through the
     * InteractorOutput callbacks below.
     */
    val mInteractor: OrderDetailsContracts.Interactor by lazy {
        OrderDetailsInteractor(this)
    }
    val mRouter: OrderDetailsContracts.Router by lazy {
        // Built lazily from the host activity, so it must not be touched before the presenter has
        // an activity.
        OrderDetailsRouter(activity!!)
    }
    /**
     * Set in onAttach. Every view call below force-unwraps it.
     */
    var mView: OrderDetailsContracts.View? = null

    /**
     * Becomes true when the valid-time reply has a status of zero or less.
     */
    var isOrderInvalid = false

    var mOrderBean: MyOrderBean? = null
var  mRealPayPrice: Double=0.0
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the parent does not implement the view contract.
        mView = parent as OrderDetailsContracts.View
    }




    override fun start() {
        // bindData must already have run, because mOrderBean is force-unwrapped here.
        if (isInit){
            mView!!.showOrderDetail(mOrderBean!!)
            mRealPayPrice=  mOrderBean!!.payPrice
            if (mOrderBean!!.orderStatus == 1) {
                //待支付状态
                mView!!.showLoading()
                mInteractor.getOrderValidTime(mOrderBean!!.orderNum!!)
            }
        }
    }

    override fun bindData(orderBean: MyOrderBean) {
        this.mOrderBean = orderBean
    }

    override fun onPaymentConfirmButtonClick() {
        mView!!.setPayButtonDisable()
        // A status-1 order whose valid-time status was 3 goes to payment. The same order after a
        // status-0 reply falls through: type 1 verifies the course and then buys a private course,
        // and any other type asks for confirmation before a public course.
        if (mOrderBean!!.orderStatus == 1 && !isOrderInvalid){
            val orderResult = OrderNumberResult(mOrderBean!!.orderNum!!,mOrderBean!!.id,mOrderBean!!.scheduleId)
            mRouter.routingToPay(orderResult,mOrderBean!!.payPrice)
        }else{
            if (mOrderBean!!.type == 1){
                mView!!.showLoading()
                mInteractor.verifyCourseInfo(mOrderBean!!.cid,mOrderBean!!.courseTypeId)
            }else{
                mView!!.showToReservationCourseDialog()
            }
        }
    }

    override fun onToReservationCourseComfirmClick() {
        mRouter.routingBuyPublicCourse(mOrderBean!!)
    }

    override fun onPaymentCancelButtonClick() {
        // Orders with status 2 or 4 query a red packet to share; every other status cancels the
        // order.
        when(mOrderBean!!.orderStatus){
            2,4->{
                mInteractor.queryRedPacket(mOrderBean!!.orderNum!!)
            }
            else->{
                mView!!.showLoading()
                mInteractor.cancelOrder(mOrderBean!!.id,mOrderBean!!.orderNum!!,mOrderBean!!.scheduleId)
            }
        }
    }

    override fun onGetOrderValidTimeSuccess(orderValidTime: OrderValidTime) {
        mView!!.hideLoading()
        if (orderValidTime.status > 0){
            isOrderInvalid = false
            mView!!.showButtonPayStyle(orderValidTime.status)
        }else{
            isOrderInvalid = true
            mView!!.showButtonInvalidStyle()
        }
    }

    override fun onGetOrderValidTimeFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onDeleteOrderSuccess(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
        // Closes the screen once cancellation succeeds.
        activity!!.finish()
    }

    override fun onDeleteOrderFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun queryRedPacketSuccess(shareUrl: String) {
        mView!!.hideLoading()
        mView!!.shareFriend(shareUrl)
    }

    override fun queryRedPacketError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun verifyCourseInfoSuccess(coach: CoachBean) {
        mView!!.hideLoading()
        // The coach takes the order's cid as its id before it is passed on.
        coach.id = mOrderBean!!.cid
        val courseName = mOrderBean!!.courseTypeId
        val id = mOrderBean!!.courseOrderName
        val name = mOrderBean!!.studioName
        // The order's courseTypeId goes in as courseId and courseOrderName as the title; both are
        // force-unwrapped.
        mRouter.routingBuyPrivateCourse(courseName, id!!, name!!, coach)
    }

    override fun verifyCourseInfoError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }
}
