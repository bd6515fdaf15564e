/*
 * Drives the coupon refund screen by pairing the view with a RefundCouponViewModel taken from
 * ViewModelProviders, scoped to the view as a Fragment or a FragmentActivity. onCreat subscribes
 * to the three LiveData streams and then asks for the refund reasons. bindData stores the order
 * number and asks for the pre-refund details, and toRequestRefund validates and joins the chosen
 * reasons before submitting. Each stream's result goes to a companion handler that hides loading
 * where needed and either updates the view or shows the server message.
 */
package com.calderio.user.usercenter.userorder.refundcoupon

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.user.models.CoachBean
import com.calderio.user.tracker.UserTracker
import androidx.lifecycle.Observer

class RefundCouponPresenter(private val mView: RefundCouponContract.View) : BasePresenter(), RefundCouponContract.Presenter {
    /**
     * lazy defers creation until first use, since the presenter is built in the activity's field
     * initializers, before ViewModelProviders can use the activity.
     */
    private val viewModel: RefundCouponContract.ViewModel by lazy { createViewModel(this) }
    var mOrderNum = ""
    companion object {
        private fun createViewModel(presenter: RefundCouponPresenter): RefundCouponViewModel {
            val view = presenter.mView
            return if (view is Fragment) {
                ViewModelProviders.of((view as Fragment)).get(RefundCouponViewModel::class.java)
            } else ViewModelProviders.of(view as FragmentActivity).get(RefundCouponViewModel::class.java)
        }

        /**
         * 更多原因
         */
        private fun onRefundReasonsResult(presenter: RefundCouponPresenter, result: HttpResult<*>) {
            (presenter.mView as BaseActivity<*>).hideLoading()
            // A failed reason request only hides the loading indicator; the list stays empty.
            if (result.isOK){
                presenter.mView.showRefundReason(result.data as  ArrayList<CoachBean.RefundReasons>)
            }
        }
        /**
         * 退款申请的结果反馈
         */
        private fun onRefundResult(presenter: RefundCouponPresenter, result: HttpResult<*>) {
            (presenter.mView as BaseActivity<*>).hideLoading()
            if (result.isOK){
                presenter.mView.showDropCourseSuccess()
                // Success is tracked with status 0, while failure uses the server status, which
                // the non-null assertion requires to be present.
                UserTracker.initTrackRefundCouponActivity(TrackerService.TrackEName.ORDER_REFUND_RESULT,"",0,presenter.mView,presenter.mOrderNum)
            }else{
                presenter.mView.showToast(result.msg.toString())
                UserTracker.initTrackRefundCouponActivity(TrackerService.TrackEName.ORDER_REFUND_RESULT,result.msg.toString(),result.status!!,presenter.mView,presenter.mOrderNum)
            }
        }

        /**
         * 用来获取课程的退款信息数据
         */
        private fun onPreRefundResult(presenter: RefundCouponPresenter, result: HttpResult<*>) {
            // bindData shows no loading indicator, so this handler hides none.
            if (result.isOK){
                presenter.mView.setRefundBean(result.data as  CoachBean.RefundRequestBean)
            }else{
                (presenter.mView as BaseActivity<*>).showToast(result.msg.toString())
            }
        }
    }

    override fun bindData(orderNum: String) {
        this.mOrderNum = orderNum
        viewModel.requestPreRefundRequest(mOrderNum)
    }

    override fun toRequestRefund(otherReason: String, reasons: ArrayList<CoachBean.RefundReasons>) {
        // Rejects the submission only when the free text is empty and no reason is checked; either
        // one alone is enough.
        if (otherReason.isEmpty() && (reasons==null || reasons.isEmpty())){
            mView.showToast("请选择退款理由")
            return
        }
        var reasonTypes = ""

        if (reasons!=null && !reasons.isEmpty()){
            val result = StringBuilder()
            var i = 0
            val len = reasons.size
            while (i < len) {
                // For example, type codes "2" and "5" build "2,5,", and the substring below drops
                // the trailing comma to give "2,5".
                result.append(reasons[i].typeCode+ ",")
                i++
            }
            reasonTypes = result.substring(0, result.length - 1)
        }
        // The loading indicator is hidden by onRefundResult when the reply arrives.
        mView.showLoading("")
        viewModel.requestRefundRequest(mOrderNum, otherReason, reasonTypes)
        UserTracker.initTrackRefundCouponActivity(TrackerService.TrackEName.ORDER_REFUND_COMMIT,"",-1,mView as BaseActivity<*>,mOrderNum)
    }

    override fun onCreat() {
        super.onCreat()
        subscribeService()
        // This loading indicator is hidden by onRefundReasonsResult.
        mView.showLoading("")
        viewModel.requestPackPriCouponRefundDesc()
    }
    private fun subscribeService() {
        // The activity is the lifecycle owner, so results are delivered only while it is active
        // and the observers are removed when it is destroyed.
        viewModel.getPackPriCouponRefundDesc().observe(mView as BaseActivity<*>, Observer<HttpResult<*>> { result -> onRefundReasonsResult(this, result) })
        viewModel.refundRequest().observe(mView as BaseActivity<*>, Observer<HttpResult<*>> { result -> onRefundResult(this, result) })
        viewModel.preRefundRequest().observe(mView as BaseActivity<*>, Observer<HttpResult<*>> { result -> onPreRefundResult(this, result) })
    }


}
