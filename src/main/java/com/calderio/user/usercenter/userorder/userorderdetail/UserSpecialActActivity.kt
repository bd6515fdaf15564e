/*
 * Shows the detail page for one order, opened through its router path. On create, the order number
 * and type from the launch extras go to the presenter. The presenter then calls back into the view
 * methods: showOrderDetail fills the page, showCountDown updates the pay button and
 * showCancelOrderDialog asks for confirmation. The fields canOrderAgain, mCid and courseTypeId are
 * written by showOrderDetail and then read by the reorder button setup, so that setup only sees
 * values from the latest bean. Taps on cancel and pay are passed straight to the presenter, which
 * decides what each one means.
 */
package com.calderio.user.usercenter.userorder.userorderdetail

import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityOrderDetailActSpecialBinding
import com.calderio.user.models.ActOrderGoods
import com.calderio.user.models.OrderDetailBean
import com.calderio.user.tracker.UserTracker
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.SizeUtils
import com.orhanobut.logger.Logger
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/user/orderDetailSpecial")
class UserSpecialActActivity: BaseActivity<UserActivityOrderDetailActSpecialBinding>(), OrderDetailContract.View {

    /**
     * Created once per activity instance with this activity as its view. The initial load, both
     * bottom buttons and the cancel confirmation all go through it.
     */
    private val mPresenter: OrderDetailContract.Presenter = bindPresenter(OrderDetailPresenter(this))

    /**
     * Copied from the bean. A value of 0 hides the reorder button and any other value shows it.
     */
    private var canOrderAgain = 0
    /**
     * Used both as the tracking id and as the navigation target when the reorder button is tapped.
     */
    private var mCid = 0
    private var courseTypeId: String = ""

    /**
     * The order matters: the status bar is styled first, then the data load starts, then click
     * listeners are attached.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        initStatusBar()
        initData()
        initClick()
    }


    /**
     * Type "8" orders show the store row only when studioName is non-empty, and show the goods
     * list only when itemDetail is non-null. Every other type shows a fixed product label and
     * hides the content block.
     */
    override fun showOrderDetail(bean: OrderDetailBean) {
        binding.userIncludeOrderDetailActSpecialMid.tvActGoodsName.text = bean.courseOrderName
        binding.userIncludeOrderDetailActSpecialMid.tvActPrice.text = "¥ ${bean.price}"
        if(bean.type=="8"){
            if(bean.studioName.isNullOrEmpty()){
                binding.userIncludeOrderDetailActSpecialMid.clActStudioName.visibility = View.GONE
            }else{
                binding.userIncludeOrderDetailActSpecialMid.clActStudioName.visibility = View.VISIBLE
                binding.userIncludeOrderDetailActSpecialMid.tvActStudioName.text = bean.studioName
                binding.userIncludeOrderDetailActSpecialMid.tvActStudioNameTitle.text = "门店"
            }
            binding.userIncludeOrderDetailActSpecialMid.clActContent.visibility = View.VISIBLE
            bean.itemDetail?.let {
                setGoodsDetail(it)
            }
        }else{
            binding.userIncludeOrderDetailActSpecialMid.clActStudioName.visibility = View.VISIBLE
            binding.userIncludeOrderDetailActSpecialMid.tvActStudioName.text = "18张团操券"
            binding.userIncludeOrderDetailActSpecialMid.tvActStudioNameTitle.text = "商品"
            binding.userIncludeOrderDetailActSpecialMid.clActContent.visibility = View.GONE
        }

        // These must be assigned before the status switch below, because branches 2 to 5 call
        // canOrderAgain(), which reads these fields.
        canOrderAgain = bean.canOrderAgain
        mCid = bean.cid.toInt()
        courseTypeId = bean.courseTypeId.toString()
        /*
        *  1: 待付款 (去支付, 取消订单)
        *  2: 已支付
        *  3: 已关闭
        *  5: 已退款
        * */
        val status = when (bean.orderStatus) {
            // Unpaid order. For example, remainingSeconds = 125 gives 125 / 60 = 2 minutes and 125
            // % 60 = 5 seconds in the button label, until showCountDown replaces the text.
            1 -> {
                binding.readyToPay.visibility = View.VISIBLE
                binding.btnOrderAgain.visibility = View.GONE
                binding.btnCancel.text = "取消订单"
                val time = bean.remainingSeconds

                binding.btnToPay.text = "去支付(" + "剩余" + time / 60 + "分" + time % 60 + "秒" + ")"
                "待付款"
            }

            2 -> {
                canOrderAgain()
                "已支付"
            }

            3 -> {
                canOrderAgain()
                "已关闭"
            }

            // Status 4 is not in the list above, but it gets the same label as status 2.
            4 -> {
                canOrderAgain()
                "已支付"
            }

            // The refund section is made visible only in this branch. A refunded order is labelled
            // as closed.
            5 -> {
                binding.userIncludeOrderDetailBottom.llRefundDetail.visibility = View.VISIBLE
                binding.userIncludeOrderDetailBottom.tvOrderDetailRefundDate.text = "退款日期：" + bean.refundTime
                binding.userIncludeOrderDetailBottom.tvOrderDetailRefundMoney.text = "¥ " + bean.refundPrice
                canOrderAgain()
                "已关闭"
            }

            else -> ""
        }
        binding.userIncludeOrderDetailBottom.tvOrderDetailStatus.text = "订单状态：" + status
        binding.userIncludeOrderDetailBottom.tvOrderDetailNumber.text = "订单编号：" + bean.orderNum
        binding.userIncludeOrderDetailBottom.tvOrderDetailDate.text = "订单日期：" + bean.createTime
        binding.userIncludeOrderDetailBottom.tvOrderDetailTotalPrice.text = "订单总额：¥ " + bean.price

        // The discount row is hidden when the value is null or empty, so a zero discount sent as
        // "0" would still be shown.
        if (bean.discountPrice.isNullOrEmpty()) {
            binding.userIncludeOrderDetailBottom.tvOrderDetailDiscountPrice.visibility = View.GONE
        } else {
            binding.userIncludeOrderDetailBottom.tvOrderDetailDiscountPrice.visibility = View.VISIBLE
            binding.userIncludeOrderDetailBottom.tvOrderDetailDiscountPrice.text = "已  优  惠：¥ " + bean.discountPrice
        }

        binding.userIncludeOrderDetailBottom.tvOrderDetailBalancePrice.text = "余额支付：¥ " + bean.costByBalance
        binding.userIncludeOrderDetailBottom.tvOrderDetailPayPrice.text = "¥ " + bean.payPrice
    }

    /**
     * The container is cleared first, so a repeated showOrderDetail call does not duplicate rows.
     * Each goods item becomes one full-width row holding two text views that share the same layout
     * params.
     */
    private fun setGoodsDetail(goodsInfoList:List<ActOrderGoods>){
        binding.userIncludeOrderDetailActSpecialMid.orderContentView.removeAllViews()
        Logger.i("goodsInfoList === $goodsInfoList")
        goodsInfoList.forEach {
            val goodsName = it.title
            // The count and the unit string are joined with no separator; for example,
            // coupon_total 3 gives "3" followed directly by zhang.
            val goodsCover = it.coupon_total.toString() + it.zhang


            val layout = RelativeLayout(this)
            val layoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
            //创建TextView
            val tvGoodsName: TextView = TextView(this)
            tvGoodsName.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
            tvGoodsName.setTextColor(Color.parseColor("#909090"))
            tvGoodsName.text = goodsName
            tvGoodsName.gravity = Gravity.AXIS_PULL_AFTER or Gravity.CENTER_VERTICAL
            //添加后续TextView
            layout.addView(tvGoodsName,layoutParams)

            var tvGoodsCover = TextView(this)
            tvGoodsCover.setTextSize(TypedValue.COMPLEX_UNIT_SP,14f)
            tvGoodsCover.setTextColor(Color.parseColor("#909090"))
            tvGoodsCover.text = goodsCover
            // Right-aligned inside a full-width view, so it sits at the row's right edge over the
            // name view.
            tvGoodsCover.gravity = Gravity.RIGHT or Gravity.CENTER_VERTICAL
            //添加后续TextView
            layout.addView(tvGoodsCover,layoutParams)

            val AllLayoutParams = RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.WRAP_CONTENT)
            // A 10dp gap below each row separates consecutive goods items.
            AllLayoutParams.bottomMargin = SizeUtils.dp2px(10f)

            //给根布局添加子布局
            binding.userIncludeOrderDetailActSpecialMid.orderContentView.addView(layout,AllLayoutParams)
        }
    }

    /**
     * Used for every finished status: it hides the pay area and shows the reorder button only when
     * canOrderAgain is non-zero. The listener is set again on each call and reads mCid and
     * courseTypeId at tap time.
     */
    private fun canOrderAgain() {
        binding.readyToPay.visibility = View.GONE
        if (canOrderAgain == 0) {
            binding.btnOrderAgain.visibility = View.GONE
        } else {
            binding.btnOrderAgain.visibility = View.VISIBLE
            binding.btnOrderAgain.text = "再来一单"
            binding.btnOrderAgain.setOnClickListener {
                UserTracker.initTrackOrderAgainUserOrderDetail(mCid.toString(),courseTypeId,this)
                // The second argument is always -1 here. The !! throws if the home service lookup
                // returns null.
                ServiceFactory.get().getHomeService()!!.gotoCoachDetail(mCid, -1)
            }
        }
    }

    override fun showDropOrderDialog(originalPrice: Int, realPrice: Int, leaveValue: Double, percent: Double) {
        TODO("Not yet implemented")
    }

    override fun showDropCourseSuccess() {
        TODO("Not yet implemented")
    }

    /**
     * "否" only dismisses the dialog. "是" dismisses it and then reports the confirmation to the
     * presenter.
     */
    override fun showCancelOrderDialog() {
        AlertDialog.Builder(this).setContent("确认取消订单吗？").setCancelButton("否", {
            dismissCancelDialog(it)
        }).setConfirmButton("是") { ad ->
            run {
                confirmCancelOrder(ad)
            }
        }.show()
    }

    override fun showRefundDropCorseFail(message: String) {
        TODO("Not yet implemented")
    }

    override fun showRefusedDropCourse(message: String) {
        TODO("Not yet implemented")
    }

    /**
     * Replaces the initial remaining-time label that showOrderDetail built from remainingSeconds.
     */
    override fun showCountDown(text: String) {
        binding.btnToPay.text = text
    }

    override fun getActivity(): Activity {
        return this
    }

    /**
     * This page sends no extra tracking data, and it reports ORDER_DETAIL as its page name.
     */
    override val hasExtraTrackData: Boolean get() {
        return false
    }

    override val trackPageName: String get() {
        return TrackerService.TrackPName.ORDER_DETAIL
    }


    private fun initData() {
        // The !! throws if the activity was started without extras. A missing orderNum falls back
        // to "" and a missing type falls back to 0.
        mPresenter.bindData(intent?.extras!!.getString("orderNum", ""), intent?.extras!!.getInt("type"))

    }

    private fun initStatusBar() {
        val window = window
        // This assignment replaces any other system UI flags rather than adding to them.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
    }

    private fun initClick() {
        binding.ibNavBackOrderDetailActSpecial.setOnClickListener {
            finish()
        }
        // For unpaid orders this button is labelled as cancel; the presenter decides whether a tap
        // shows the cancel dialog.
        binding.btnCancel.setOnClickListener {
            mPresenter.onLeftButtonClick()
        }
        binding.btnToPay.setOnClickListener {
            mPresenter.onRightButtonClick()
        }
    }

    private fun dismissCancelDialog(ad: AlertDialog) {
        ad.dismiss()
    }

    /**
     * The dialog is dismissed before the presenter is told, so it is gone before any result is
     * shown.
     */
    private fun confirmCancelOrder(ad: AlertDialog) {
        ad.dismiss()
        mPresenter.onCancelOrderConfirmed()

    }
}
