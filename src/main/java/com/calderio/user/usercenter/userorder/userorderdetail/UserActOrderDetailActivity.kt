/*
 * Shows the detail screen for one order and implements the View side of OrderDetailContract.
 * onCreate reads the order number and type from the intent extras and passes them to the
 * presenter. After that, results reach the screen only through the overridden show methods.
 * showOrderDetail fills the middle and bottom included layouts and picks the visible action
 * buttons from orderStatus and type. It also stores canOrderAgain, mCid and courseTypeId, which
 * the reorder button reads later. Taps and dialog confirmations go to the presenter, which decides
 * the next step.
 */
package com.calderio.user.usercenter.userorder.userorderdetail

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityOrderDetailActBinding
import com.calderio.user.models.OrderDetailBean
import com.calderio.user.tracker.UserTracker
import com.calderio.lazyfit.widget.BabushkaText
import com.calderio.user.userwidget.CommonDialogFragment
import com.calderio.user.utils.TimeUtil
import java.text.SimpleDateFormat
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter
import unnamed.currentTimeString
import unnamed.dpf
import unnamed.toDate
import unnamed.toStr

@Route(path = "/user/orderDetailOfAct")
class UserActOrderDetailActivity : BaseActivity<UserActivityOrderDetailActBinding>(), OrderDetailContract.View {

    /**
     * Set from the detail bean before canOrderAgain() runs. 0 hides the reorder button, and any
     * other value shows it.
     */
    private var canOrderAgain = 0
    /**
     * Holds the cid of the most recently shown detail. The reorder click sends it to the tracker
     * and to gotoCoachDetail.
     */
    private var mCid = 0
    /**
     * Built with this view and registered through bindPresenter while the activity is constructed,
     * so it exists before onCreate calls bindData.
     */
    private val mPresenter: OrderDetailContract.Presenter = bindPresenter(OrderDetailPresenter(this))
    /**
     * Created on the first showDropOrderDialog call and reused on later calls instead of being
     * rebuilt.
     */
    private var dropOrderDialog: CommonDialogFragment? = null
    private var courseTypeId = ""

    /**
     * Always hides readyToPay. When canOrderAgain is 0 it also hides the reorder button and
     * clReadyToPay. Otherwise it shows the button, and a tap logs a tracker event and opens the
     * coach detail. The listener reads mCid and courseTypeId when tapped, so it uses the values
     * from the latest showOrderDetail.
     */
    private fun canOrderAgain() {
        binding.readyToPay.visibility = View.GONE
        if (canOrderAgain == 0) {
            binding.btnOrderAgain.visibility = View.GONE
            binding.clReadyToPay.visibility = View.GONE
        } else {
            binding.btnOrderAgain.visibility = View.VISIBLE
            binding.btnOrderAgain.text = "再来一单"
            binding.btnOrderAgain.setOnClickListener {
                UserTracker.initTrackOrderAgainUserOrderDetail(
                    mCid.toString(),
                    courseTypeId,
                    this
                )
                // The !! throws if the service factory returns no home service.
                ServiceFactory.get().getHomeService()!!.gotoCoachDetail(mCid, -1)
            }
        }
    }

    /**
     * Shows the container and sets the text only for a non-null, non-empty value. Otherwise it
     * hides the container and leaves any old text in place.
     */
    private fun judgeVisOrGone(view: TextView, clView: ConstraintLayout, value: String?) {
        if (!value.isNullOrEmpty()) {
            clView.visibility = View.VISIBLE
            view.text = value
        } else {
            clView.visibility = View.GONE
        }
    }

    private fun initClick() {
        binding.ibNavBackOrderDetailAct.setOnClickListener {
            this.closeActivity(it)
        }
        binding.btnCancel.setOnClickListener {
            this.handleLeftButtonClick(it)
        }
        binding.btnToPay.setOnClickListener {
            this.handleRightButtonClick(it)
        }
        binding.requestDropOrderAct.setOnClickListener {
            this.handleDropOrderClick(it)
        }
    }

    /**
     * Both reads use !!, so launching without extras throws. A missing orderNum becomes "", and a
     * missing type becomes 0, which is the getInt default.
     */
    private fun initData() {
        mPresenter.bindData(
            intent?.extras!!.getString("orderNum", ""),
            intent?.extras!!.getInt("type")
        )
        // Kept so the refund-cancel tracking event can report the order number.
        mOrderNum = intent?.extras!!.getString("orderNum", "")
    }

    private fun initStatusBar() {
        val window = this@UserActOrderDetailActivity.window
        //设置状态栏黑色字体
        window.decorView.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        // Together with the light-status-bar flag above, this gives dark status icons on the
        // colour from white_colorPrimaryDark_v23.
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
    }

    /**
     * ---------------------- OrderDetailContract.View ---------------------------------------------
     */

    override fun showOrderDetail(detailBean: OrderDetailBean) {
        // Stays "" for any orderStatus outside 1–5, so the status line then shows only its label.
        var remindStatus = ""
        // Type "9" shows the expected start date and hides the deadline, studio, city, count and
        // gift rows. Every other type does the opposite.
        if (detailBean.type == "9") {
            when (detailBean.orderStatus) {
                // For statuses 2, 4 and 5 the start date is the day after the pay date. Both
                // parsing and output use the yyyy-MM-dd pattern.
                2, 4, 5 -> {
                    binding.userIncludeOrderDetailActMid
                        .tvPreStartTime.text =
                        TimeUtil.dayAddNum(detailBean.payTime.toDate(SimpleDateFormat("yyyy-MM-dd")), 1)
                            .toStr(SimpleDateFormat("yyyy-MM-dd"))
                    binding.userIncludeOrderDetailActMid
                        .clPreStartTime.visibility = View.VISIBLE
                }
                else -> {
                    // Status 3 hides the start date. Any other status, such as 1 or an unknown
                    // code, shows the day after today instead.
                    if (detailBean.orderStatus == 3) {
                        binding.userIncludeOrderDetailActMid
                            .clPreStartTime.visibility = View.GONE
                    } else {
                        binding.userIncludeOrderDetailActMid
                            .tvPreStartTime.text =
                            TimeUtil.dayAddNum(currentTimeString().toDate(SimpleDateFormat("yyyy-MM-dd")), 1)
                                .toStr(SimpleDateFormat("yyyy-MM-dd"))
                        binding.userIncludeOrderDetailActMid
                            .clPreStartTime.visibility = View.VISIBLE
                    }
                }
            }
            binding.userIncludeOrderDetailActMid.clDeadline.visibility = View.GONE
            binding.userIncludeOrderDetailActMid.clGoodsStudio.visibility = View.GONE
            binding.userIncludeOrderDetailActMid.clGoodsCity.visibility = View.GONE
            binding.userIncludeOrderDetailActMid.clGoodsCount.visibility = View.GONE
            binding.userIncludeOrderDetailActMid.clGoodsGift.visibility = View.GONE
        } else {
            binding.userIncludeOrderDetailActMid.clPreStartTime.visibility = View.GONE
            // A deadline exists only when estimatedTime contains a space. It takes the part before
            // the first space and prefixes "至", so "X Y" becomes "至X". A value without a space
            // gives "", and the row is hidden.
            val deadline = if (detailBean.estimatedTime.isNullOrEmpty()) "" else if (detailBean.estimatedTime!!.contains(" ")) "至" + detailBean.estimatedTime!!.split(" ")[0] else ""
            judgeVisOrGone(binding.userIncludeOrderDetailActMid.tvDeadline, binding.userIncludeOrderDetailActMid.clDeadline, deadline)
            // The value is a non-empty literal, so for non-"9" types the studio row is always
            // visible with the same text.
            judgeVisOrGone(binding.userIncludeOrderDetailActMid.tvGoodsStudio, binding.userIncludeOrderDetailActMid.clGoodsStudio, "不限门店")
            judgeVisOrGone(binding.userIncludeOrderDetailActMid.tvGoodsCity, binding.userIncludeOrderDetailActMid.clGoodsCity, detailBean.activityCityName)
            judgeVisOrGone(binding.userIncludeOrderDetailActMid.tvGoodsCount, binding.userIncludeOrderDetailActMid.clGoodsCount, detailBean.buyTicketCount)
            // A null giftDesc shows the placeholder text. An empty string hides the gift row.
            judgeVisOrGone(binding.userIncludeOrderDetailActMid.tvGoodsGift, binding.userIncludeOrderDetailActMid.clGoodsGift, if (detailBean.giftDesc == null) "暂无赠品" else detailBean.giftDesc)
        }

        binding.userIncludeOrderDetailActMid.tvGoodsName.text = detailBean.courseOrderName

        binding.userIncludeOrderDetailActMid.tvGoodsPrice.text = "¥ ${detailBean.price}"

        judgeVisOrGone(binding.userIncludeOrderDetailActMid.tvGoodsCoach, binding.userIncludeOrderDetailActMid.clGoodsCoach, detailBean.myCoach)

        // These are stored before the status switch so that canOrderAgain() and the reorder click
        // see this order's values.
        canOrderAgain = detailBean.canOrderAgain
        mCid = detailBean.cid.toInt()
        courseTypeId = detailBean.courseTypeId.toString()
        // Only statuses 1–5 are handled. Any other code leaves buttons and labels as the previous
        // call set them.
        when (detailBean.orderStatus) {
            1 -> {
                binding.requestDropOrderAct
                    .visibility = View.GONE
                binding.readyToPay
                    .visibility = View.VISIBLE
                binding.btnOrderAgain
                    .visibility = View.GONE
                binding.btnCancel
                    .text = "取消订单"
                binding.btnToPay
                    .text = "去支付(剩余${detailBean.remainingSeconds / 60}分${detailBean.remainingSeconds % 60}秒)"
                remindStatus = "待付款"
            }
            2 -> {
                // Paid orders of type "4" offer a refund request instead of the reorder logic.
                // canOrderAgain() is not called, so readyToPay is left as it was.
                if (detailBean.type == "4") {
                    binding.requestDropOrderAct
                        .visibility = View.VISIBLE
                    binding.requestDropOrderAct
                        .text = "申请退款"
                } else {
                    binding.requestDropOrderAct
                        .visibility = View.GONE
                    canOrderAgain()
                }
                remindStatus = "已支付"
            }
            4 -> {
                binding.requestDropOrderAct
                    .visibility = View.GONE
                canOrderAgain()
                remindStatus = "已支付"
            }
            3 -> {
                binding.requestDropOrderAct
                    .visibility = View.GONE
                canOrderAgain()
                remindStatus = "已关闭"
            }
            // The refund detail block is only ever shown in this class, never hidden. It stays
            // visible if a later call shows a different status.
            5 -> {
                binding.userIncludeOrderDetailBottom
                    .llRefundDetail.visibility = View.VISIBLE
                binding.userIncludeOrderDetailBottom
                    .tvOrderDetailRefundDate.text = "退款日期：${detailBean.refundTime}"
                binding.userIncludeOrderDetailBottom
                    .tvOrderDetailRefundMoney.text = "¥ ${detailBean.refundPrice}"

                binding.requestDropOrderAct
                    .visibility = View.GONE
                canOrderAgain()
                remindStatus = "已关闭"
            }
        }
        // These bottom rows are filled for every status. Total and header price both use price,
        // while the paid figure uses payPrice.
        binding.userIncludeOrderDetailBottom
            .tvOrderDetailStatus.text = "订单状态：$remindStatus"
        binding.userIncludeOrderDetailBottom
            .tvOrderDetailNumber.text = "订单编号：${detailBean.orderNum}"
        binding.userIncludeOrderDetailBottom
            .tvOrderDetailDate.text = "订单日期：${detailBean.createTime}"
        binding.userIncludeOrderDetailBottom
            .tvOrderDetailTotalPrice.text = "订单总额：¥ ${detailBean.price}"
        binding.userIncludeOrderDetailBottom
            .tvOrderDetailDiscountPrice.text = "已  优  惠：¥ ${detailBean.discountPrice}"
        binding.userIncludeOrderDetailBottom
            .tvOrderDetailBalancePrice.text = "余额支付：¥ ${detailBean.costByBalance}"
        binding.userIncludeOrderDetailBottom
            .tvOrderDetailPayPrice.text = "¥ ${detailBean.payPrice}"
    }

    /**
     * Replaces the whole pay-button text, so the string passed in must carry its own label.
     */
    override fun showCountDown(countDown: String) {
        binding.btnToPay.text = countDown
    }

    override fun showCancelOrderDialog() {
        // Only the confirm button notifies the presenter. The cancel button just dismisses the
        // dialog.
        AlertDialog.Builder(this).setContent("确认取消订单吗？")
            .setCancelButton("否") {
                it.dismiss()
            }
            .setConfirmButton("是") {
                it.dismiss()
                mPresenter.onCancelOrderConfirmed()
            }
            .show()
    }

    /**
     * The dialog's text is built from coloured pieces: grey labels, black values and a green
     * refundable amount, sized by _12SP and _14SP. The refund amount is a Double and is shown with
     * Kotlin's default formatting, for example 30.0.
     */
    override fun showDropOrderDialog(courseNum: Int, courseTotalNum: Int, coursePrice: Double, canRefundMoney: Double) {
        if (null == dropOrderDialog) {
            dropOrderDialog = CommonDialogFragment.Builder(this)
                .setView(R.layout.user_dialog_drop_order)
                .setGravity(Gravity.CENTER)
                .setOutsideTouchable(true)
                .setDialogStyle(R.style.Dialog_reservation)
                .setChildViewAction { view, _ ->
                    (view.findViewById<View>(R.id.title) as TextView).text =
                        "申请退款"
                    val coursePriceText =
                        view.findViewById<View>(R.id.prompt) as BabushkaText
                    // Clears earlier pieces so the text is not appended twice if the child-view
                    // action runs again.
                    coursePriceText.reset()
                    coursePriceText.addPiece(
                        BabushkaText.Piece.Builder("私教券剩余：")
                            .textColor(Color.parseColor("#787878"))
                            .textSize(_12SP)
                            .build()
                    )
                    coursePriceText.addPiece(
                        BabushkaText.Piece.Builder("$courseNum" + "张" + "（共$courseTotalNum" + "张）\n")
                            .textColor(Color.parseColor("#000000"))
                            .textSize(_14SP)
                            .build()
                    )
                    coursePriceText.addPiece(
                        BabushkaText.Piece.Builder("单         价：")
                            .textColor(Color.parseColor("#787878"))
                            .textSize(_12SP)
                            .build()
                    )
                    coursePriceText.addPiece(
                        BabushkaText.Piece.Builder("$coursePrice" + "/h \n")
                            .textColor(Color.parseColor("#000000"))
                            .textSize(_14SP)
                            .build()
                    )
                    coursePriceText.addPiece(
                        BabushkaText.Piece.Builder("可申请退款：")
                            .textColor(Color.parseColor("#787878"))
                            .textSize(_12SP)
                            .build()
                    )
                    coursePriceText.addPiece(
                        BabushkaText.Piece.Builder("¥" + "$canRefundMoney")
                            .textColor(Color.parseColor("#31CF90"))
                            .textSize(_14SP)
                            .build()
                    )
                    coursePriceText.display()
                    view.findViewById<Button>(R.id.confirm)
                        .setOnClickListener {
                            // The presenter is notified first, and then the reused dialog is
                            // dismissed.
                            mPresenter.onDropCourseConfirmed()
                            dropOrderDialog!!.dismiss()
                        }
                    view.findViewById<Button>(R.id.cancel)
                        .setOnClickListener {
                            // Cancel only dismisses the dialog and logs the refund-cancel event
                            // with mOrderNum. The presenter is not told.
                            dropOrderDialog!!.dismiss()
                            UserTracker.initTrackRefundUserOrderDetail(
                                TrackerService.TrackEName.ORDER_REFUND_CANCEL,
                                TrackerService.TrackPName.ORDER_REFUND,
                                mOrderNum,
                                this
                            )
                        }
                }
                .create()
        }
        // Shown under the fixed tag "dropOrderDialog" through the activity's fragment manager.
        dropOrderDialog!!.show(supportFragmentManager, "dropOrderDialog")
    }

    override fun showRefusedDropCourse(message: String) {
        AlertDialog.Builder(this).setContent("温馨提示\n$message")
            .setConfirmButton("我知道了") { dialog -> dialog!!.dismiss() }.show()
    }

    /**
     * Builds the same one-button notice as showRefusedDropCourse. Only the presenter outcome that
     * leads here differs.
     */
    override fun showRefundDropCorseFail(message: String) {
        AlertDialog.Builder(this).setContent("温馨提示\n$message")
            .setConfirmButton("我知道了") { dialog -> dialog!!.dismiss() }.show()
    }

    override fun showDropCourseSuccess() {
        AlertDialog.Builder(this).setContent("温馨提示\n退款提交成功，您的退款将在5个工作日内处理完毕。")
            .setConfirmButton("我知道了") { dialog ->
                dialog!!.dismiss()
                // returnMyOrder runs only after the user acknowledges the success notice, not when
                // the notice appears.
                mPresenter.returnMyOrder()
            }
            .show()
    }

    /**
     * The View parameter is not used. These handlers exist only to forward taps to the presenter.
     */
    private fun handleLeftButtonClick(v: View) {
        mPresenter.onLeftButtonClick()
    }

    private fun handleRightButtonClick(v: View) {
        mPresenter.onRightButtonClick()
    }

    private fun handleDropOrderClick(v: View) {
        mPresenter.onDropOrderClicked()
    }

    private fun closeActivity(v: View) {
        finish()
    }

    /**
     * Declared near the end of the class, but its initializer runs during construction. So it is
     * already "" before onCreate, and initData's assignment is not overwritten.
     */
    private var mOrderNum = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Runs ARouter injection on this activity before the status bar and data are set up.
        ARouter.getInstance().inject(this)
        initStatusBar()
        // initData runs before initClick, so the presenter has the order number and type before
        // any button listener is installed.
        initData()
        initClick()
    }

    /**
     * Gives the contract's callers this activity as its Activity.
     */
    override fun getActivity(): Activity {
        return this
    }

    /**
     * Tells the base class this page adds no extra tracking data. Its page name is ORDER_DETAIL.
     */
    override val hasExtraTrackData: Boolean get() {
        return false
    }

    override val trackPageName: String get() {
        return TrackerService.TrackPName.ORDER_DETAIL
    }

    /**
     * Computed with the dpf extension and truncated to Int during construction, so both values are
     * ready before any drop dialog is built.
     */
    val _14SP = 14f.dpf.toInt()
    val _12SP = 12f.dpf.toInt()
}
