/*
 * Shows a refund form for a coupon-package order: the order number comes from the launching
 * intent, the presenter loads the refund details and the reason list, and this activity renders
 * them. Checking or unchecking a reason adds it to or removes it from submitChoseReasonList
 * through ChoseReasonListener. Confirming passes that list and the free-text reason to the
 * presenter. On success a dialog appears and dismissing it finishes the activity, while cancelling
 * records a tracking event and finishes at once.
 */
package com.calderio.user.usercenter.userorder.refundcoupon

import android.os.Bundle
import android.text.InputFilter
import android.view.View
import android.widget.CheckBox
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityRefundCouponBinding
import com.calderio.user.models.CoachBean
import com.calderio.user.tracker.UserTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseViewHolder

@Route(path = "/user/refundCoupon")
class RefundCouponActivity :BaseActivity<UserActivityRefundCouponBinding>(), RefundCouponContract.View {

    private var refundBean: CoachBean.RefundRequestBean? = null
    private val mPresenter: RefundCouponContract.Presenter = bindPresenter(RefundCouponPresenter(this))
    var mAdapter: RefundReasonAdapter = RefundReasonAdapter(R.layout.user_item_refund_coupon)
    /**
     * 打点需要的数据
     */
    override val trackPageName: String get() {
        return TrackerService.TrackPName.ORDER_REFUND
    }

    override val hasExtraTrackData: Boolean get() {
        return false
    }

    /**
     * bindData reads orderNum from the intent and starts the pre-refund request before the views
     * are wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        mPresenter.bindData(orderNum)
        initView()
    }

    /**
     * Reasons keep the order in which they were checked, which sets the order of the type codes
     * the presenter joins.
     */
    var submitChoseReasonList:ArrayList<CoachBean.RefundReasons> = ArrayList()
    private val choseReasonListener = object :ChoseReasonListener{
        override fun choseReason( bean: CoachBean.RefundReasons) {
            submitChoseReasonList.add(bean)
        }
        override fun unChoseReason( bean: CoachBean.RefundReasons) {
            submitChoseReasonList.remove(bean)
        }
    }
    private fun initView() {
        addBackAction(binding.btNavBackRefundCoupon)
        // Until setRefundBean runs, refundBean is null and each concatenated value renders as the
        // text null; setRefundBean later rewrites both views.
        binding.tvRefundCouponType.setText("套券-剩余" + refundBean?.buyTicketLeftCount  + "张（共" + refundBean?.buyTicketCount + "张），单价¥" + refundBean?.buyUnitPrice  + "元/节")
        binding.tvRefundCouponMoney.setText("¥" +  refundBean?.refundPrice )
        // Caps the free-text reason at 1000 characters.
        binding.etRefundOtherReasonInput.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(1000))
        binding.rvRefundReasons.layoutManager  = LinearLayoutManager(this)
        binding.rvRefundReasons.adapter = mAdapter
        // Must be set before the list is bound, because convert attaches check listeners only when
        // a listener already exists.
        mAdapter.setListener(choseReasonListener)
        binding.tvRefundCancel.setOnClickListener {
            onCancelRefundClick(this, it)
        }

        binding.tvRefundConfirm.setOnClickListener {
            submitRefund(this, it)
        }
    }

    private val orderNum: String
        private get() = getStringExtra("orderNum")

    /**
     * Called by the presenter once the pre-refund reply is OK.
     */
    override fun setRefundBean(refundBean: CoachBean.RefundRequestBean) {
        this.refundBean  = refundBean
        binding.tvRefundCouponType.setText("套券-剩余" + refundBean.buyTicketLeftCount  + "张（共" + refundBean.buyTicketCount + "张），单价¥" + refundBean.buyUnitPrice  + "元/节")
        binding.tvRefundCouponMoney.setText("¥" +  refundBean.refundPrice )
    }

    override fun showDropCourseSuccess() {
        AlertDialog.Builder(this)
                .setContent("温馨提示\n退款提交成功，您的退款将在5个工作日内处理完毕。")
                .setConfirmButton("我知道了") {
                    dismissAndFinish(this, it)
                }
                .show()
    }

    /**
     * Binds each reason's typeName and relays checkbox changes to the activity's listener, which
     * updates submitChoseReasonList.
     */
    inner class RefundReasonAdapter(layoutId: Int) : BaseQuickAdapter<CoachBean.RefundReasons, BaseViewHolder>(layoutId) {
        override fun convert(holder: BaseViewHolder, reasons: CoachBean.RefundReasons) {
            holder.setText(R.id.tv_refund_reason_item,reasons.typeName)

            val checkBox = holder.getView<CheckBox>(R.id.cb_chose_reason)
            if (mChoseReasonListener != null) {
                // Replaces any earlier listener on a recycled checkbox, so each callback reports
                // the reason currently bound to that row.
                checkBox.setOnCheckedChangeListener { compoundButton, b ->
                    if (b) {
                        mChoseReasonListener!!.choseReason( reasons)
                    } else {
                        mChoseReasonListener!!.unChoseReason( reasons)
                    }
                }
            }

        }

        private var mChoseReasonListener: ChoseReasonListener? = null

        fun setListener(mChoseReasonListener: ChoseReasonListener) {
            this.mChoseReasonListener = mChoseReasonListener
        }

    }

    /**
     * Helpers take the activity explicitly and are called from the click lambdas set up in
     * initView.
     */
    companion object {
        fun onCancelRefundClick(activity: RefundCouponActivity, view: View?) {
            // Records the cancel event with an empty message and the order number before the
            // activity closes.
            UserTracker.initTrackRefundCouponActivity(TrackerService.TrackEName.ORDER_REFUND_CANCEL,"", -1, activity, activity.orderNum)
            activity.finish()
        }

        fun dismissAndFinish(activity: RefundCouponActivity, dialog: AlertDialog) {
            dialog.dismiss()
            activity.finish()
        }

        fun submitRefund(activity: RefundCouponActivity, view: View?) {
            // The presenter rejects the submission when both the text and the list are empty.
            activity.mPresenter.toRequestRefund(activity. binding.etRefundOtherReasonInput.getText().toString(),activity.submitChoseReasonList)
        }
    }

    override fun showRefundReason(list: ArrayList<CoachBean.RefundReasons>) {
        mAdapter.setNewData(list)
    }
    interface ChoseReasonListener{
        fun choseReason(bean: CoachBean.RefundReasons)
        fun unChoseReason(bean: CoachBean.RefundReasons)
    }

}
