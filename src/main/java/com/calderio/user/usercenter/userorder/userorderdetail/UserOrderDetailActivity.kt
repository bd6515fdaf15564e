/*
 * Shows one order's detail screen and forwards its button taps to an `OrderDetailContract`
 * presenter. `onCreate` styles the status bar, then passes the order number and type from the
 * launching intent to `mPresenter.bindData`, then wires the buttons. The presenter delivers data
 * back through `showOrderDetail`, which fills the middle and bottom sections from an
 * `OrderDetailBean` and chooses which action buttons appear from the order status. `showDetail`
 * stores `canOrderAgain`, `mCid` and `courseTypeId` before `canOrderAgain()` reads them, both
 * directly and later in the reorder button's click handler. `showPreOrderDetail` fills the same
 * views from a `CoachPreOrder`, using fixed values for fields that type does not carry.
 */
package com.calderio.user.usercenter.userorder.userorderdetail

import android.os.Bundle
import android.view.View

import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.models.CoachPreOrder
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityOrderDetailBinding
import com.calderio.user.models.OrderDetailBean
import com.calderio.user.tracker.UserTracker

import java.text.ParseException
import java.text.SimpleDateFormat

@Route(path = "/user/orderDetail")
class UserOrderDetailActivity : BaseActivity<UserActivityOrderDetailBinding>(), OrderDetailContract.View {

    /**
     * Coach id from the last bean shown; the reorder click handler reads it at click time, not
     * when the listener is set.
     */
    private var mCid: Int = 0
    private var courseTypeId: String = ""

    /**
     * Presenter callback that hands a loaded order to `showDetail`.
     */
    override fun showOrderDetail(bean: OrderDetailBean) {
        showDetail(bean)
    }

    override fun getActivity() = this

    /**
     * Created while the activity object is constructed, so it exists before `onCreate` calls
     * `bindData` and the click listeners use it.
     */
    private val mPresenter: OrderDetailContract.Presenter = bindPresenter(OrderDetailPresenter(this))

    override fun showRefundDropCorseFail(info: String) {
        TODO("Not yet implemented")
    }

    /**
     * Reorder flag copied from the bean; 0 hides the reorder button, and any other value shows it.
     */
    private var canOrderAgain = 0


    /**
     * The order matters: status bar styling, then the presenter is given the order to load, then
     * the buttons are wired to that presenter.
     */
    @Override
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initStatusBar()
        initData()
        initClick()
    }

    override fun showDropOrderDialog(courseCount: Int, money: Int, packetCourseCount: Double, packetMoney: Double) {
        TODO("Not yet implemented")
    }

    override fun showDropCourseSuccess() {
        TODO("Not yet implemented")
    }

    override fun showRefusedDropCourse(refuseReason: String) {
        TODO("Not yet implemented")
    }

    override val hasExtraTrackData: Boolean get() = false

    /**
     * Button roles are swapped: the cancel-styled button labelled "confirm cancel" dismisses the
     * dialog and then tells the presenter to cancel. The highlighted confirm button only
     * dismisses.
     */
    override fun showCancelOrderDialog() {
        AlertDialog.Builder(this)
                .setContent("确认取消订单吗？")
                .setCancelButton("确认取消") {
                    it.dismiss()
                    mPresenter.onCancelOrderConfirmed()
                }
                .setConfirmButtonAndColor("再想想", "#00C3AA") { it.dismiss() }.show()
    }

    /**
     * Overwrites the pay button text that `showDetail` first set from `remainingSeconds`.
     */
    override fun showCountDown(countDownText: String) {
        binding.btnToPay.text = countDownText
    }

    private fun initData() {
        // The `!!` on `extras` throws if the activity is started without extras. A missing
        // "orderNum" becomes "" and a missing "type" becomes 0.
        mPresenter.bindData(
            intent?.extras!!.getString("orderNum", "")!!,
            intent?.extras!!.getInt("type")
        )
    }

    override val trackPageName: String get() = TrackerService.TrackPName.ORDER_DETAIL

    private fun initClick() {

        binding.ibNavBackOrderDetail.setOnClickListener { finish() }
        // Both bottom buttons only report left or right; the presenter decides what each tap means
        // for the current order.
        binding.btnCancel.setOnClickListener { mPresenter.onLeftButtonClick() }
        binding.btnToPay.setOnClickListener { mPresenter.onRightButtonClick() }
    }

    private fun initStatusBar() {
        val decorView = window.decorView
        // Assigning replaces every other system UI flag, leaving only the light status bar flag,
        // which gives dark status icons.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(
            this,
            R.color.white_colorPrimaryDark_v23
        )
    }

    /**
     * 按指定格式转换时间字符串，解析失败时返回空串
     */
    private fun getTimeString(time: String?, fromPattern: String, toPattern: String): String {
        return try {
            // Parses `time` with `fromPattern` into epoch millis, then formats them with
            // `toPattern`. For example, with target "HH:mm", a value whose time part is 14:30:00
            // yields "14:30".
            val millis = SimpleDateFormat(fromPattern).parse(time)!!.time
            SimpleDateFormat(toPattern).format(millis)
        } catch (e: ParseException) {
            ""
        }
    }


    /**
     * 初始化订单详情
     */
    private fun showDetail(bean: OrderDetailBean) {
        //订单信息
        binding.userIncludeOrderDetailMid.tvOrderName.setText(bean.courseOrderName)
        binding.userIncludeOrderDetailMid.tvOrderStudio.setText(bean.studioName)
        binding.userIncludeOrderDetailMid.tvOrderCoach.setText(bean.myCoach)
        // Compares the whole string, so only a type of exactly "6,7" gets the expected-start
        // title.
        if (bean.type == "6,7") {
            binding.userIncludeOrderDetailMid.tvOrderDateTitle.setText("预计开班时间")
        } else binding.userIncludeOrderDetailMid.tvOrderDateTitle.setText("授课日期")
        // Only type "1" shows the date row, with `courseStartTime` as the date and `estimatedTime`
        // as the time. Other types hide the row and put `courseStartTime` in the time field.
        if (bean.type == "1") {
            binding.userIncludeOrderDetailMid.clOrderDate.visibility = View.VISIBLE
            binding.userIncludeOrderDetailMid.tvOrderDate.setText(bean.courseStartTime)
            binding.userIncludeOrderDetailMid.tvOrderTime.setText(bean.estimatedTime)
        } else {
            binding.userIncludeOrderDetailMid.clOrderDate.visibility = View.GONE
            binding.userIncludeOrderDetailMid.tvOrderTime.setText(bean.courseStartTime)
        }
        // The seat row is shown only when `arrange_name` is non-empty.
        if (bean.arrange_name.isNullOrEmpty()) binding.userIncludeOrderDetailMid.clOrderSeat.visibility =
            View.GONE
        else {
            binding.userIncludeOrderDetailMid.clOrderSeat.visibility = View.VISIBLE
            binding.userIncludeOrderDetailMid.tvOrderSeat.setText(bean.arrange_name)
        }
        binding.userIncludeOrderDetailMid.tvOrderCount.setText(bean.courseCount.toString())
        binding.userIncludeOrderDetailMid.tvOrderPrice.setText("¥ ${bean.price}")
        // A plan title takes precedence over a coupon. With neither, the coupon field reads
        // "unused".
        if (!bean.packetTitle.isNullOrEmpty()) {
            binding.userIncludeOrderDetailMid.tvOrderCouponTitle.setText("使用计划")
            binding.userIncludeOrderDetailMid.tvOrderCoupon.setText(bean.packetTitle)
        } else if (!bean.couponTicketType.isNullOrEmpty()) {
            binding.userIncludeOrderDetailMid.tvOrderCouponTitle.setText("优惠券")
            binding.userIncludeOrderDetailMid.tvOrderCoupon.setText(bean.couponTicketType)
        } else {
            binding.userIncludeOrderDetailMid.tvOrderCouponTitle.setText("优惠券")
            binding.userIncludeOrderDetailMid.tvOrderCoupon.setText("未使用")
        }
        binding.userIncludeOrderDetailMid.tvOrderBalance.setText("¥ ${bean.costByBalance}")
        //支付信息
        var orderStatus = ""
        // These must be stored before the status switch below, because `canOrderAgain()` reads
        // them.
        this.canOrderAgain = bean.canOrderAgain
        this.mCid = bean.cid.toInt()
        this.courseTypeId = bean.courseTypeId.toString()
        when (bean.orderStatus) {
            //待支付
            1 -> {
                binding.readyToPay.visibility = View.VISIBLE
                binding.btnOrderAgain.visibility = View.GONE
                binding.btnCancel.text = "取消订单"
                // Splits the remaining seconds for the pay label and pads each part to two digits.
                // For example, 125 gives 2 and 5, shown as "02分05秒".
                val surplusMinute = bean.remainingSeconds / 60
                val surplusSecond = bean.remainingSeconds % 60
                binding.btnToPay.text = "立即支付 ${if (surplusMinute < 10) "0$surplusMinute" else surplusMinute}分${if (surplusSecond < 10) "0$surplusSecond" else surplusSecond}秒"
                orderStatus = "待付款"
            }

            //已支付
            2 -> {
                // Statuses 2 to 5 all hide the pay area and defer the reorder button to
                // `canOrderAgain()`. A status outside 1 to 5 matches no branch and leaves the
                // status text empty.
                this.canOrderAgain()
                orderStatus = "已支付"
            }

            3 -> {
                this.canOrderAgain()
                orderStatus = "已关闭"
            }

            4 -> {
                this.canOrderAgain()
                // Status 4 gets the same label as status 2.
                orderStatus = "已支付" //显示为已支付
            }

            //已退款
            5 -> {
                // Status 5 is the only case in `showDetail` that reveals the refund panel.
                binding.userIncludeOrderDetailBottom.llRefundDetail.visibility = View.VISIBLE
                binding.userIncludeOrderDetailBottom.tvOrderDetailRefundDate.setText("退款日期：${bean.refundTime}")
                binding.userIncludeOrderDetailBottom.tvOrderDetailRefundMoney.setText("¥ ${bean.refundPrice}")
                this.canOrderAgain()
                orderStatus = "已关闭"
            }
        }


        binding.userIncludeOrderDetailBottom.tvOrderDetailStatus.setText("订单状态：$orderStatus")
        binding.userIncludeOrderDetailBottom.tvOrderDetailNumber.setText("订单编号：${bean.orderNum}")
        binding.userIncludeOrderDetailBottom.tvOrderDetailDate.setText("订单日期：${bean.createTime}")
        binding.userIncludeOrderDetailBottom.tvOrderDetailTotalPrice.setText("订单总额：¥ ${bean.price}")
        binding.userIncludeOrderDetailBottom.tvOrderDetailDiscountPrice.setText("已  优  惠：¥ ${bean.discountPrice}")
        binding.userIncludeOrderDetailBottom.tvOrderDetailBalancePrice.setText("余额支付：¥ ${bean.costByBalance}")
        binding.userIncludeOrderDetailBottom.tvOrderDetailPayPrice.setText("¥ ${bean.payPrice}")
    }

    /**
     * Hides the pay group. If reordering is allowed, shows the container and the "order again"
     * button, whose tap logs a tracking event with the stored cid and course type and then opens
     * that coach's detail page with -1 as the second argument.
     */
    private fun canOrderAgain() {
        binding.readyToPay.visibility = View.GONE
        if (canOrderAgain == 0) {
            binding.btnOrderAgain.visibility = View.GONE
            binding.clReadyToPay.visibility = View.GONE
        } else {
            binding.clReadyToPay.visibility = View.VISIBLE
            binding.btnOrderAgain.visibility = View.VISIBLE
            binding.btnOrderAgain.text = "再来一单"
            binding.btnOrderAgain.setOnClickListener {
                UserTracker.initTrackOrderAgainUserOrderDetail(mCid.toString(), courseTypeId, this)
                // The `!!` throws if the home service is unavailable.
                ServiceFactory.get().getHomeService()!!.gotoCoachDetail(mCid, -1)
            }
        }
    }

    /**
     * 显示预约详情
     */
    fun showPreOrderDetail(order: CoachPreOrder) {
        //订单信息
        binding.userIncludeOrderDetailMid.tvOrderName.setText(order.courseOrderName)
        // Fills the order views from a `CoachPreOrder`: count is fixed at 1, coupon reads unused,
        // and discount, balance and paid amounts are shown as 0.0. Nothing in this file calls it.
        binding.userIncludeOrderDetailMid.tvOrderStudio.setText(order.studioName)
        binding.userIncludeOrderDetailMid.tvOrderCoach.setText(order.coachName)
        binding.userIncludeOrderDetailMid.tvOrderDateTitle.setText("授课日期")
        binding.userIncludeOrderDetailMid.clOrderDate.visibility = View.VISIBLE
        // Shows only the date part of the start time. The field is empty if parsing fails.
        binding.userIncludeOrderDetailMid.tvOrderDate.setText(getTimeString(
            order.privCourseStartTime,
            "yyyy-MM-dd HH:mm:ss",
            "yyyy-MM-dd"
        ))

        // Builds a "start~end" range in HH:mm. If either side fails to parse, that side is empty,
        // e.g. "~15:00".
        binding.userIncludeOrderDetailMid.tvOrderTime.setText(
            "${getTimeString(
                order.privCourseStartTime,
                "yyyy-MM-dd HH:mm:ss",
                "HH:mm"
            )}" + "~" +
                    "${getTimeString(
                        order.privCourseEndTime,
                        "yyyy-MM-dd HH:mm:ss",
                        "HH:mm"
                    )}"
        )

        binding.userIncludeOrderDetailMid.clOrderSeat.visibility = View.GONE


        binding.userIncludeOrderDetailMid.tvOrderCount.setText("1")
        binding.userIncludeOrderDetailMid.tvOrderPrice.setText("¥ ${order.price}")
        binding.userIncludeOrderDetailMid.tvOrderCoupon.setText("未使用")
        binding.userIncludeOrderDetailMid.tvOrderBalance.setText("¥ 0.0")
        // Both action buttons are hidden, so a pre-order offers neither payment nor reorder.
        binding.readyToPay.visibility = View.GONE
        binding.btnOrderAgain.visibility = View.GONE
        //支付信息
        var orderStatus = ""
        // The refund panel is hidden explicitly here, whereas `showDetail` only ever shows it.
        binding.userIncludeOrderDetailBottom.llRefundDetail.visibility = View.GONE
        // Status 3 reads "invalid" and 6 reads "expired"; every other value, including unknown
        // ones, reads "closed".
        when (order.status) {
            3 -> orderStatus = "已失效"
            6 -> orderStatus = "已过期"
            else -> orderStatus = "已关闭" //显示为已关闭
        }

        binding.userIncludeOrderDetailBottom.tvOrderDetailStatus.setText("订单状态：$orderStatus")
        // The order number row is hidden rather than filled.
        binding.userIncludeOrderDetailBottom.tvOrderDetailNumber.visibility = View.GONE
        binding.userIncludeOrderDetailBottom.tvOrderDetailDate.setText("订单日期：${order.createTime}")
        binding.userIncludeOrderDetailBottom.tvOrderDetailTotalPrice.setText("订单总额：¥ ${order.price}")
        binding.userIncludeOrderDetailBottom.tvOrderDetailDiscountPrice.setText("已  优  惠：¥ 0.0")
        binding.userIncludeOrderDetailBottom.tvOrderDetailBalancePrice.setText("余额支付：¥ 0.0")
        binding.userIncludeOrderDetailBottom.tvOrderDetailPayPrice.setText("¥ 0.0")
    }
}
