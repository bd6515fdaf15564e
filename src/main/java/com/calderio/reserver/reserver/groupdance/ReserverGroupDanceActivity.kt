/*
 * Drives the confirmation and payment screen for booking a group-dance class, acting as the View
 * half of ReserverGroupDanceContract. The course arrives through ARouter injection and is handed
 * to the presenter; after that, every user choice is forwarded to the presenter. These choices are
 * coupon, class package, plan, the LK VIP switch, business cash, coin and pay way, and the
 * presenter answers through the override methods that redraw labels, switches and popups. Coupon,
 * package, plan and LK VIP are kept mutually exclusive at click time by asking the presenter what
 * is already in use. Two RxJava timers run here: a five-minute seat-lock countdown and a pay-again
 * countdown after a failed payment. Both are disposed in onDestroy.
 */
package com.calderio.reserver.reserver.groupdance

import android.annotation.SuppressLint
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.MoneyUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.reserver.SmallGroupDance
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.reserver.R
import com.calderio.reserver.databinding.ReserverActivityReserverGroupDanceBinding
import com.calderio.reserver.models.AttachInfo
import com.calderio.reserver.models.CashPayInfoV2
import com.calderio.reserver.models.CouponInfo
import com.calderio.reserver.models.CouponNew
import com.calderio.reserver.models.CouponsResult
import com.calderio.reserver.models.LKVipInfoBean
import com.calderio.reserver.models.LKVipPayInfoBean
import com.calderio.reserver.models.PageQueryItem
import com.calderio.reserver.models.PlanPacket
import com.calderio.reserver.models.UserEquityInfo
import com.calderio.reserver.models.UserEquityVoInfo
import com.calderio.reserver.tracker.ReserverTracker
import com.calderio.reserver.weiget.popup.CouponHintPopup
import com.calderio.reserver.weiget.popup.LKVipTipPopup
import com.calderio.reserver.weiget.popup.SeatDisablePopup
import com.calderio.reserver.weiget.popup.SelectCouponPopup
import com.calderio.reserver.weiget.popup.SelectPackagePopup
import com.calderio.reserver.weiget.popup.SelectPayWayPopup
import com.calderio.reserver.weiget.popup.SelectPlanPopup
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.bumptech.glide.Glide
import io.reactivex.Observable
import io.reactivex.Observer
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.concurrent.TimeUnit

/**
 * 团课预约
 */
@Route(path = "/reserver/reservationGroupDance")
class ReserverGroupDanceActivity : BaseActivity<ReserverActivityReserverGroupDanceBinding>(), ReserverGroupDanceContract.View {

    /**
     * Filled by ARouter.inject in onCreate. Being lateinit, any read before that injection throws.
     */
    @Autowired(name = "course")
    lateinit var groupDance: SmallGroupDance
    /**
     * Created during field initialisation with this activity as its view. It is wrapped by the
     * base class's bindPresenter.
     */
    private val mPresenter: ReserverGroupDanceContract.Presenter = bindPresenter(ReserverGroupDancePresenter(this))
    private var selectPayWayPopup: SelectPayWayPopup? = null
    /**
     * Guards showCouponTip so only one coupon tip dialog is open at a time. Either of that
     * dialog's buttons resets it.
     */
    private var dialogShowing = false
    /**
     * Handle of the pay-again timer, captured in that timer's onSubscribe. It is released by
     * finishPayAgainCountdown.
     */
    private var payAgainCountdown: Disposable? = null
    private var selectPlanPopup: SelectPlanPopup? = null
    /**
     * Last value given to showSendCoinNum. It is read by showSendCoinNumError when a payment
     * fails.
     */
    private var coinNum: Int? = null
    /**
     * Computed by setPackageInfo and reused by onPackageItemSelected to restore the "N available"
     * label when a package is deselected.
     */
    private var pageQueryCount = 0
    private lateinit var mSelectCouponPopup: SelectCouponPopup
    private lateinit var mSelectPackagePopup: SelectPackagePopup
    private var mLKVipTipPopup: LKVipTipPopup? = null
    /**
     * When non-empty, both the package picker and the coupon picker show this text instead of
     * opening.
     */
    private var mCouponUnusableTip: String? = null
    private var mUserEquityInfoTip: String? = null
    /**
     * Rule text for the LK VIP tip popup, set from showUserLKVipPayInfo.
     */
    private var mLKRules: String = ""
    private var mCouponHintPopup: CouponHintPopup? = null

    /**
     * Last unusable-tip text from showUserLKVipPayInfo. showUserLKVipPayPreOrderInfo falls back to
     * it when it receives no LK VIP data.
     */
    private var mLKTip: String = ""
    /**
     * Defaults to 1, is replaced by the "isGroup" extra in onCreate, and is passed to the tracker
     * on start and stop.
     */
    private var isGroup = 1//团课

    /**
     * Order matters: inject must run before setCourseData, because groupDance is lateinit and is
     * only assigned by the injection.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val decorView: View = window.decorView
        // The assignment replaces any other UI flags, leaving only the light-status-bar flag so
        // dark icons show on the #f8f8f8 bar.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.parseColor("#f8f8f8")

        isGroup = getIntExtra("isGroup", 1)
        ARouter.getInstance().inject(this)
        mPresenter.setCourseData(groupDance)
        initView()
    }

    /**
     * Creates the coupon, package and LK VIP popups before wiring the clicks that open them, then
     * sets up the confirm-pay stream and the remaining popups.
     */
    private fun initView() {
        binding.tvTitle.text = "预约确认"
        mSelectCouponPopup = SelectCouponPopup(this)
        mSelectCouponPopup.onSelectCouponListener = onSelectCouponListener
        mSelectPackagePopup = SelectPackagePopup(this)
        mSelectPackagePopup.onItemClickListener = { onPackageItemSelected(it) }
        mLKVipTipPopup = LKVipTipPopup(this)

        binding.btNavBack.setOnClickListener { onClick(it) }
        binding.viewSelectPackage.setOnClickListener { onClick(it) }
        binding.viewSelectCoupon.setOnClickListener { onClick(it) }
        binding.switchLkvipPay.setOnCheckedChangeListener(onUserLKVipSwitchChangeListener)
        binding.btCancelOrder.setOnClickListener { onClick(it) }
        binding.ivLkvipInfo.setOnClickListener { onClick(it) }
        binding.ivDismissLkvipTip.setOnClickListener { onClick(it) }
        binding.switchBusinessPay.setOnCheckedChangeListener(onUseBusinessSwitchChangeListener)
        binding.switchCoinPay.setOnCheckedChangeListener(onUseCoinSwitchChangeListener)

        // throttleFirst passes only the first tap in any 2-second window. Fast repeated taps
        // therefore send a single pay request.
        RxView.clicks(binding.btConfirmPay)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(object : Observer<Any> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                    }

                    // onReserverPay(true) is called first, and then the presenter is told whether
                    // this is a retry.
                    override fun onNext(t: Any) {
                        mPresenter.onReserverPay(true)

                        // The cancel button is only made visible by showPayFail, so its visibility
                        // marks a second attempt after a failed payment. Only that case is also
                        // tracked as a pay-fail click.
                        if (binding.btCancelOrder.visibility == View.VISIBLE) {
                            mPresenter.isPayAgain(true)

                            mPresenter.initTrackPayFailClick(TrackerService.TrackEName.ORDER_CONFIRM_PAY)
                        } else {
                            mPresenter.isPayAgain(false)
                        }

                    }

                    override fun onError(e: Throwable) {
                    }

                })

        // These popups are created once here. The plan popup is created later, in showPlanUsable.
        initCouponHintPopup()
        initSeatDisablePopup()
        initSelectPayWayPopup()
        binding.viewSelectPlan.setOnClickListener { onClick(it) }
    }

    override val trackPageName: String
        get() = TrackerService.TrackPName.GROUP_PAY

    /**
     * Tells the base class that this page supplies extra tracking data.
     */
    override val hasExtraTrackData: Boolean = true

    /**
     * A null or empty rule text shows nothing.
     */
    private fun showCouponHintPopup(couponKind: String?) {
        if (!couponKind.isNullOrEmpty()) {
            AlertDialog.Builder(this)
                    .setTitle("使用规则")
                    .setContent(couponKind)
                    .setConfirmButton("确定") { it.dismiss() }
                    .show()
        }
    }

    private fun initCouponHintPopup() {
        if (mCouponHintPopup == null) {
            mCouponHintPopup = CouponHintPopup(this)
        }
    }

    /**
     * The back key is routed to the presenter and consumed by returning true, so the system does
     * not finish the activity on its own. Other keys fall through to super.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.onBackPressed()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Branches cover the back button, the package and coupon rows, cancel order, closing the LK
     * VIP banner and the plan row. The LK VIP info icon gets its working listener in
     * showUserLKVipPayInfo.
     */
    private fun onClick(view: View) {
        when (view.id) {
            R.id.bt_navBack -> {
                onBack()
            }
            R.id.view_select_package -> {
                // Checks run in a fixed order: the unusable tip first, then the plan, then a
                // coupon. Only the first matching message is shown.
                if (!mCouponUnusableTip.isNullOrEmpty()) {
                    showAlert(mCouponUnusableTip!!)
                    return
                }
                if (mPresenter.getIsUsePlan()) {
                    showAlert("使用计划不可同时使用课包")
                    return
                }
                if (mPresenter.getIsUseCoupon()) {
                    showAlert("使用优惠券不可同时使用课包")
                    return
                }
                mSelectPackagePopup.showAtLocation(binding.activityReserverPrivateCourse, Gravity.BOTTOM, 0, 0)
            }
            R.id.view_select_coupon -> {
                // The coupon row mirrors the package row: unusable tip, then plan, then package.
                if (!mCouponUnusableTip.isNullOrEmpty()) {
                    showAlert(mCouponUnusableTip!!)
                    return
                }
                if (mPresenter.getIsUsePlan()) {
                    showAlert("使用计划不可同时使用优惠券")
                    return
                }
                if (mPresenter.getIsUsePackage()) {
                    showAlert("使用课包不可同时使用优惠券")
                    return
                }
                mSelectCouponPopup.showAtLocation(binding.activityReserverPrivateCourse, Gravity.BOTTOM, 0, 0)
            }
            // Cancels the pending order through the presenter and tracks the cancel click.
            R.id.bt_cancel_order -> {
                //取消支付
                mPresenter.onCancelOrder()

                mPresenter.initTrackPayFailClick(TrackerService.TrackEName.ORDER_CONFIRM_CANCEL)
            }
            R.id.iv_dismiss_lkvip_tip -> {
                binding.clLkvipTip.visibility = View.GONE
            }
            R.id.view_select_plan -> {
                showSelectPlanPopup()
            }
        }
    }

    override fun showAlert(tips: String) {
        AlertDialog.Builder(this)
                .setContent(tips)
                .setCancelButton("我知道了") { it.dismiss() }
                .show()
    }

    /**
     * Precondition: showPlanUsable must already have received a non-null plan. That call creates
     * this popup and is also the only place that makes the plan row visible.
     */
    private fun showSelectPlanPopup() {
        if (!selectPlanPopup!!.isShowing) {
            selectPlanPopup!!.showAtLocation(
                    binding.activityReserverPrivateCourse, Gravity.BOTTOM, 0, 0
            )
        }
    }

    /**
     * Creates the popup lazily. An empty string keeps whatever text the popup already holds.
     */
    private fun showLKVipTipPopup(s: String) {
        if (mLKVipTipPopup == null)
            mLKVipTipPopup = LKVipTipPopup(this)
        if (s.isNotEmpty()) {//设置文本
            (mLKVipTipPopup as LKVipTipPopup).contentView.findViewById<TextView>(R.id.tv_lkvip_tip_popup)!!.text = (s)
        }
        (mLKVipTipPopup as LKVipTipPopup).let {
            if (!it.isShowing)
                it.showAtLocation(binding.activityReserverPrivateCourse, Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * The isUseCoupon argument is not read. Both the LK VIP and coin switches are cleared through
     * setCheckedNoEvent.
     */
    override fun initViewStatus(isUseCoupon: Boolean) {
        binding.switchLkvipPay.setCheckedNoEvent(false)
        binding.switchCoinPay.setCheckedNoEvent(false)
    }

    /**
     * The deductible figure is the smaller of the coin balance and useCoinTotalPrice. For example,
     * 30 available against a total of 25 shows "可抵扣 ¥25", while 10 available shows ¥10. The switch
     * is enabled with a white thumb only when the balance is above zero; otherwise it is disabled
     * with a grey thumb. Its checked state comes from the isUseBusiness parameter, which
     * setUserBusinessAndCoin fills with the coin flag.
     */
    private fun setUserCoinCash(coin: CashPayInfoV2?, payPrice: Double, isUseBusiness: Boolean, useCoinTotalPrice: Double) {
        if (coin != null) {
            binding.viewUseCoin.visibility = View.VISIBLE
            val style = if (coin.available > useCoinTotalPrice) {
                useCoinTotalPrice
            } else {
                coin.available
            }
            binding.tvCoinTotalNum.text = "共 " + MoneyUtils.removeTrailingZeroNew(coin.available) + " 懒币，可抵扣 " + "¥" + MoneyUtils.removeTrailingZeroNew(style)
            if (coin.available > 0) {
                binding.switchCoinPay.isEnabled = true
                binding.switchCoinPay.setThumbColor(ColorStateList(arrayOf(intArrayOf()), intArrayOf(Color.parseColor("#FFFFFF"))))
            } else {
                binding.switchCoinPay.isEnabled = false
                binding.switchCoinPay.setThumbColor(ColorStateList(arrayOf(intArrayOf()), intArrayOf(Color.parseColor("#DBDBDB"))))
            }
            binding.switchCoinPay.setCheckedNoEvent(isUseBusiness)
            // The "-¥" amount appears only while the switch is checked. It shows payPrice, not the
            // deductible cap.
            if (binding.switchCoinPay.isChecked) {
                binding.tvCoinUse.visibility = View.VISIBLE
                binding.tvCoinUse.text = "-¥" + MoneyUtils.removeTrailingZeroNew(payPrice)
            } else {
                binding.tvCoinUse.visibility = View.GONE
            }

        } else {
            binding.viewUseCoin.visibility = View.GONE
        }
    }

    /**
     * Works like setUserCoinCash for business cash. The label text comes from business.remark,
     * with an empty string when null.
     */
    private fun setUserBusinessCash(business: CashPayInfoV2?, payPrice: Double, isUseBusiness: Boolean, useCoinTotalPrice: Double) {
        if (business != null) {
            binding.viewUseBusiness.visibility = View.VISIBLE
            // The "not enough" hint appears only when the available amount is below both the price
            // and business.total. For example, 20 available with a price of 50 and a total of 100
            // shows it; 20 available with a total of 20 hides it.
            binding.tvBusinessEnough.visibility = if (business.available < useCoinTotalPrice && business.available < business.total) {
                View.VISIBLE
            } else {
                View.GONE
            }
            binding.tvBusinessTotalNum.text = business.remark ?: ""
            if (business.available > 0) {
                binding.switchBusinessPay.isEnabled = true
                binding.switchBusinessPay.setThumbColor(ColorStateList(arrayOf(intArrayOf()), intArrayOf(Color.parseColor("#FFFFFF"))))
            } else {
                binding.switchBusinessPay.isEnabled = false
                binding.switchBusinessPay.setThumbColor(ColorStateList(arrayOf(intArrayOf()), intArrayOf(Color.parseColor("#DBDBDB"))))
            }

            binding.switchBusinessPay.setCheckedNoEvent(isUseBusiness)
            if (binding.switchBusinessPay.isChecked) {
                binding.tvBusinessUse.visibility = View.VISIBLE
                binding.tvBusinessUse.text = "-¥" + MoneyUtils.removeTrailingZeroNew(payPrice)
            } else {
                binding.tvBusinessUse.visibility = View.GONE
            }
        } else {
            binding.viewUseBusiness.visibility = View.GONE
        }

    }

    /**
     * The business-and-coin block is hidden only when both inputs are null. The divider between
     * the two rows shows only when both are present.
     */
    override fun setUserBusinessAndCoin(business: CashPayInfoV2?, businessCashPrice: Double, isUseBusiness: Boolean, coin: CashPayInfoV2?, coinCashPrice: Double, isUseCoin: Boolean, useCoinTotalPrice: Double) {
        if (business == null && coin == null) {
            binding.llBusinessCoin.visibility = View.GONE
        } else {
            binding.llBusinessCoin.visibility = View.VISIBLE
        }
        if (business == null || coin == null) {
            binding.viewBusinessCoin.visibility = View.GONE
        } else {
            binding.viewBusinessCoin.visibility = View.VISIBLE
        }
        setUserBusinessCash(business, businessCashPrice, isUseBusiness, useCoinTotalPrice)
        setUserCoinCash(coin, coinCashPrice, isUseCoin, useCoinTotalPrice)
    }

    /**
     * Rebuilds the package count from scratch on every call. Each usable item with usableNum -1
     * counts as 1. Otherwise an item with originTotalNum 999 counts as 1, and any other item adds
     * usableNum, or 0 when that is null. For example, items (3 of 10), (-1) and (5 of 999) give 3
     * + 1 + 1 = 5.
     */
    override fun setPackageInfo(userEquityVoInfo: UserEquityVoInfo?) {
        pageQueryCount = 0
        userEquityVoInfo?.userEquityList?.forEach {
            if (it.usableNum == null || it.usableNum != -1) {
                if (it.originTotalNum == null || it.originTotalNum != 999) {
                    pageQueryCount += (it.usableNum
                            ?: 0)
                } else {
                    pageQueryCount += 1
                }
            } else {
                pageQueryCount += 1
            }
        }

        // A free course needs no package: the arrow drawable is removed and the text is greyed.
        // The count is still computed.
        if (groupDance.price == 0.0) {
            binding.tvSelectPackage.setCompoundDrawables(null, null, null, null)
            binding.tvSelectPackage.text = ("不需要使用课包")
            binding.tvSelectPackage.setTextColor(Color.parseColor("#FFC0C0C0"))
        } else {
            if (pageQueryCount > 0) {
                binding.tvSelectPackage.text = (pageQueryCount.toString() + "张可用")
                binding.tvSelectPackage.setTextColor(Color.parseColor("#FF303030"))
            } else {
                binding.tvSelectPackage.text = ("无可用课包")
                binding.tvSelectPackage.setTextColor(Color.parseColor("#FFC0C0C0"))
            }
        }
        // The popup list holds the usable items first, then the unusable ones. Index 0 is
        // therefore the first usable item whenever one exists.
        val pageQueryItems = ArrayList<PageQueryItem?>()
        pageQueryItems.addAll(userEquityVoInfo?.userEquityList ?: arrayListOf())
        pageQueryItems.addAll(userEquityVoInfo?.cantUserEquityList ?: arrayListOf())
        // The row can be tapped only when there is at least one item of either kind and the course
        // costs more than zero.
        binding.viewSelectPackage.isEnabled = pageQueryItems.size > 0 && groupDance.price > 0
        mSelectPackagePopup.setPopupData(pageQueryCount, pageQueryItems)

        // When the server marks a default with checked == 1, the first list item is selected. A
        // limit price of 0 means an unlimited package that deducts the full course price. If the
        // course price is at least the limit, the limit itself is deducted. Otherwise, including
        // when the limit is null, the course price is deducted. For example, a price of 80 with a
        // limit of 50 gives "- ¥ 50", and a price of 30 with a limit of 50 gives "- ¥ 30".
        if (userEquityVoInfo != null && userEquityVoInfo.checked != null && userEquityVoInfo.checked == 1 && pageQueryItems.size > 0) {//默认选择是否使用课包
            mSelectPackagePopup.setSelectPosition(0)
            binding.tvSelectPackage.text = if (pageQueryItems[0]!!.extTrainLimitPrice?.toDouble() == 0.0) {
                "已选择不限金额的课包，- ¥ ${MoneyUtils.removeTrailingZeroNew(groupDance.price)}"
            } else if (pageQueryItems[0]!!.extTrainLimitPrice != null && groupDance.price >= pageQueryItems[0]!!.extTrainLimitPrice!!.toDouble()) {
                "已选面值¥" + pageQueryItems[0]!!.extTrainLimitPrice + "的课包，- ¥ ${pageQueryItems[0]!!.extTrainLimitPrice}"
            } else {
                "已选面值¥" + pageQueryItems[0]!!.extTrainLimitPrice + "的课包，- ¥ ${MoneyUtils.removeTrailingZeroNew(groupDance.price)}"
            }
            binding.tvSelectPackage.setTextColor(Color.parseColor("#FF303030"))
        }
    }

    /**
     * The presenter is told first, then the label is redrawn. A null item means the selection was
     * cleared, so the label reverts to the count from setPackageInfo, greyed when that count is 0.
     */
    private fun onPackageItemSelected(it: PageQueryItem?) {
        mPresenter.onPageQuerySelect(it)
        if (it == null) {
            binding.tvSelectPackage.text =
                    if (pageQueryCount > 0) {
                        pageQueryCount.toString() + "张可用"
                    } else {
                        "无可用课包"
                    }
            binding.tvSelectPackage.setTextColor(Color.parseColor(
                    if (pageQueryCount == 0) {
                        "#FFC0C0C0"
                    } else {
                        "#FF303030"
                    }
            ))
        } else {

            // Uses the same three-way labelling as the default selection in setPackageInfo.
            binding.tvSelectPackage.text =
                    if (it.extTrainLimitPrice?.toDouble() == 0.0) {
                        "已选择不限金额的课包，- ¥ ${MoneyUtils.removeTrailingZeroNew(groupDance.price)}"
                    } else if (it.extTrainLimitPrice != null && groupDance.price >= it.extTrainLimitPrice!!.toDouble()) {
                        "已选面值¥" + it.extTrainLimitPrice + "的课包，- ¥ ${it.extTrainLimitPrice}"
                    } else {
                        "已选面值¥" + it.extTrainLimitPrice + "的课包，- ¥ ${MoneyUtils.removeTrailingZeroNew(groupDance.price)}"
                    }
            binding.tvSelectPackage.setTextColor(Color.parseColor("#FF303030"))
        }
    }


    /**
     * Stores the package unusable tip from the presenter.
     */
    override fun showClassPackUsable(userEquityInfo: UserEquityInfo?) {
        mUserEquityInfoTip = userEquityInfo?.unusableTip
    }

    /**
     * Each non-null plan builds a new popup holding that plan. A null plan hides the row.
     */
    override fun showPlanUsable(planPacket: PlanPacket?) {
        if (planPacket == null) {
            binding.viewSelectPlan.visibility = View.GONE
        } else {
            binding.viewSelectPlan.visibility = View.VISIBLE
            initSelectPlanPopup(planPacket)
        }
    }

    override fun showCouponUsable(couponInfo: CouponInfo?) {
        mCouponUnusableTip = couponInfo?.unusableTip
    }

    /**
     * A null result hides the coupon row. A free course, or an empty usable list, disables the row
     * and returns early. canUseList must be non-null here.
     */
    override fun showCouponListData(couponsResult: CouponsResult?) {
        if (couponsResult != null) {
            binding.viewSelectCoupon.visibility = View.VISIBLE
            if (groupDance.price == 0.0) {
                binding.tvSelectCoupon.setCompoundDrawables(null, null, null, null)
                binding.tvSelectCoupon.text = "不需要使用优惠券"
                binding.tvSelectCoupon.setTextColor(Color.parseColor("#FFC0C0C0"))
                binding.viewSelectCoupon.isEnabled = false
                return
            }
            if (couponsResult.canUseList!!.isEmpty()) {
                binding.tvSelectCoupon.text = "无可用优惠券"
                binding.tvSelectCoupon.setTextColor(Color.parseColor("#FFC0C0C0"))
                binding.viewSelectCoupon.isEnabled = false
                return
            }
            var hasCheckedCoupon = false
            var couponTotal = 0
            // Sums each coupon's total into the count. Every coupon flagged checked == 1 is
            // forwarded, in list order, to both the presenter and the popup. For example, totals
            // of 2 and 1 give "3张可用" when nothing is preselected.
            for (couponNew in couponsResult.canUseList!!) {
                couponTotal += couponNew.total
                if (couponNew.checked == 1) {//默认选中的优惠券
                    mPresenter.onSelectCoupon(couponNew)
                    mSelectCouponPopup.chooseDefaultCoupon(couponNew)
                    hasCheckedCoupon = true
                }
            }
            // The count label is written only when no coupon was preselected. The text colour and
            // the enabled state are set either way.
            if (!hasCheckedCoupon) {
                binding.tvSelectCoupon.text = if (couponTotal != 0) couponTotal.toString() + "张可用" else "无可用优惠券"
            }
            binding.tvSelectCoupon.setTextColor(Color.parseColor(if (couponTotal != 0) "#FF303030" else "#FFC0C0C0"))
            binding.viewSelectCoupon.isEnabled = true
            mSelectCouponPopup.grouddanceSetData(couponsResult)
        } else {
            binding.viewSelectCoupon.visibility = View.GONE
        }
    }

    /**
     * Shows the amount to pay. The course price is shown struck through only when a discount
     * lowers the amount: a price of 100 with 80 to pay shows "¥100" crossed out. The OR keeps the
     * paint's existing flags.
     */
    override fun setPayWayPopupNewData(pricePaid: Double, listData: MutableList<CashPayInfoV2>, isUseCoupon: Boolean, payWay: Int, isUsePlan: Boolean, equityPriceTotal: Double) {
        binding.tvPayPrice.text = MoneyUtils.removeTrailingZeroNew(pricePaid).toString()
        if (pricePaid < groupDance.price) {
            binding.tvPayRight.visibility = View.VISIBLE
            binding.tvPayRight.text = "¥" + MoneyUtils.removeTrailingZeroNew(groupDance.price)
            binding.tvPayRight.paint.flags = binding.tvPayRight.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            binding.tvPayRight.visibility = View.GONE
        }

        selectPayWayPopup?.setSurePayWayText(pricePaid, isUsePlan, equityPriceTotal)
        selectPayWayPopup?.setAdapterDate(listData, isUseCoupon, payWay)
    }

    /**
     *  支付金额
     */
    override fun showUserLKVipPayInfo(lkVip: LKVipPayInfoBean?) {
        // An unusable tip takes precedence over the discount text and is remembered in mLKTip. A
        // discount of 0 leaves the label as it was. A null bean clears the label and hides the
        // whole LK VIP row.
        if (lkVip != null) {
            binding.viewLkvip.visibility = View.VISIBLE
            binding.switchLkvipPay.setCheckedNoEvent(lkVip.checked == 1)
            binding.switchLkvipPay.isEnabled = lkVip.usable == 1
            if (!lkVip.unusableTip.isNullOrEmpty()) {//不可用文案
                binding.tvUserLkvip.setTextColor(Color.parseColor("#FFC0C0C0"))
                binding.tvUserLkvip.text = lkVip.unusableTip
                mLKTip = lkVip.unusableTip!!
            } else {
                if (lkVip.discountPrice == 0.0) {

                } else {
                    binding.tvUserLkvip.setTextColor(Color.parseColor("#FF303030"))
                    binding.tvUserLkvip.text = "-¥" + MoneyUtils.removeTrailingZeroNew(lkVip.discountPrice) + "元"//优惠文案
                }
            }
            // The rule text is pushed into the popup if it already exists. The info icon's
            // listener is replaced so that it opens that popup.
            if (!lkVip.lkRule.isNullOrEmpty()) {
                mLKRules = lkVip.lkRule!!
                mLKVipTipPopup?.let {
                    it.contentView.findViewById<TextView>(R.id.tv_lkvip_tip_popup).text = mLKRules
                }
                binding.ivLkvipInfo.setOnClickListener {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "lkvip tip === $mLKRules")
                    showLKVipTipPopup(mLKRules)
                }
            }
            // The friendship banner shows only for a non-empty tip and is cleared otherwise.
            if (!lkVip.friendshipTip.isNullOrEmpty()) {
                binding.clLkvipTip.visibility = View.VISIBLE
                binding.tvLkvipTip.text = lkVip.friendshipTip
            } else {
                binding.clLkvipTip.visibility = View.GONE
                binding.tvLkvipTip.text = ""
            }
        } else {
            binding.tvUserLkvip.text = ""
            binding.viewLkvip.visibility = View.GONE
        }
    }

    /**
     *  预下单支付
     */
    override fun showUserLKVipPayPreOrderInfo(lkVip: LKVipInfoBean?, attachInfo: AttachInfo?) {
        // Without new LK VIP data, the label falls back to the last unusable tip kept by
        // showUserLKVipPayInfo. The switch is not touched.
        if (lkVip == null) {

            binding.tvUserLkvip.text = if (mLKTip.isEmpty()) "" else mLKTip
        } else {
            // The label rules match showUserLKVipPayInfo, but here the switch's checked state is
            // left alone and mLKTip is not updated.
            binding.switchLkvipPay.isEnabled = lkVip.usable == 1
            if (!lkVip.unusableTip.isNullOrEmpty()) {//不可用文案
                binding.tvUserLkvip.setTextColor(Color.parseColor("#FFC0C0C0"))
                binding.tvUserLkvip.text = lkVip.unusableTip
            } else {
                if (lkVip.discountPrice == 0.0) {

                } else {
                    binding.tvUserLkvip.setTextColor(Color.parseColor("#FF303030"))
                    binding.tvUserLkvip.text = "-¥" + MoneyUtils.removeTrailingZeroNew(lkVip.discountPrice) + "元"
                }
            }

            // The banner follows attachInfo.promptContent and is hidden when that is null or
            // empty.
            if (!attachInfo?.promptContent.isNullOrEmpty()) {
                binding.clLkvipTip.visibility = View.VISIBLE
                binding.tvLkvipTip.text = (attachInfo!!.promptContent)
            } else {
                binding.clLkvipTip.visibility = View.GONE
            }
        }
    }

    @SuppressLint("CheckResult")
    override fun showPayFail(countdownSecond: Int, groupDancePayTotal: Double, privateClassBusinessCash: Double, privateClassCoinCash: Double, allEquityPrice: Double, couponNew: CouponNew?, pageQueryItem: PageQueryItem?, planPacket: PlanPacket?) {
        showSendCoinNumError()
        if (privateClassBusinessCash == 0.0) {
            binding.viewCoinBusiness.visibility = View.GONE
        } else {
            binding.viewCoinBusiness.visibility = View.VISIBLE
            binding.tvCoinBusiness.text = "-¥" + MoneyUtils.removeTrailingZeroNew(privateClassBusinessCash)
        }
        if (privateClassCoinCash == 0.0) {
            binding.viewCostBalance.visibility = View.GONE
        } else {
            binding.viewCostBalance.visibility = View.VISIBLE
            binding.tvCostBalance.text = "-¥" + MoneyUtils.removeTrailingZeroNew(privateClassCoinCash)
        }

        if (allEquityPrice == 0.0) {
            binding.viewCoinDeduct.visibility = View.GONE
        } else {
            binding.viewCoinDeduct.visibility = View.VISIBLE
            binding.tvCoinDeduct.text = "-¥" + MoneyUtils.removeTrailingZeroNew(allEquityPrice)
        }

        binding.llBusinessCoin.visibility = View.GONE
        binding.viewOrderPrice.visibility = View.VISIBLE
        binding.viewCountdown.visibility = View.VISIBLE
        binding.rlPayPriceLayout.visibility = View.GONE
        binding.btCancelOrder.visibility = View.VISIBLE
        binding.btConfirmPay.text = "去支付"
        binding.viewSelectCoupon.isEnabled = false
        // The order total is shown minus the coin cash: a total of 100 with 20 coin gives "¥80".
        binding.tvOrderPrice.text = "¥" + MoneyUtils.removeTrailingZeroNew(groupDancePayTotal - privateClassCoinCash)
        binding.tvSelectCoupon.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        if (couponNew == null) {
            binding.tvSelectCoupon.text = "未使用优惠券"
        }
        binding.viewSelectPackage.isEnabled = false
        binding.tvSelectPackage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        if (pageQueryItem == null) {
            binding.tvSelectPackage.text = "未使用课包"
        }
        binding.viewSelectPlan.isEnabled = false
        binding.tvSelectPlan.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        if (planPacket == null) {
            binding.tvSelectPlan.text = "未使用计划"
        }

        // doOnSubscribe shows the full time at once. The interval first emits 0 after one second,
        // mapped to countdownSecond, and then counts down by one each second. A 900-second limit
        // shows 15:00, 15:00, 14:59 and so on, reaching 0 after 901 seconds. At 0 the timer is
        // disposed, a failure toast is shown and the screen finishes.
        Observable.interval(1, 1, java.util.concurrent.TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .map { countdownSecond - it }
                .doOnSubscribe {
                    showCountDown(countdownSecond)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<Long> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        payAgainCountdown = d
                    }

                    override fun onNext(t: Long) {
                        showCountDown(t.toInt())
                        if (t == 0L) {
                            finishPayAgainCountdown()
                            showToast("支付失败!")
                            finish()
                        }
                    }

                    override fun onError(e: Throwable) {

                    }

                })

    }

    /**
     * With no coupon the label shows the popup's usable count, or the free-course text. With a
     * coupon, payPrice is appended to the coupon's content (or "- ¥ ") when the coupon kind has
     * hasMoney == 0 or the coupon's money exceeds equityPrice. Otherwise "- ¥ money" is shown. For
     * example, money 30 against equityPrice 20 gives content plus payPrice, and money 10 gives "-
     * ¥ 10". Coupon money must be non-null unless hasMoney is 0.
     */
    override fun showCurrSelectCoupon(couponBean: CouponNew?, equityPrice: Double, payPrice: Double) {
        if (couponBean == null) {
            val couponCount = mSelectCouponPopup.canCouponCount
            binding.tvSelectCoupon.text =
                    if (groupDance.price == 0.0) {
                        "不需要使用优惠券"
                    } else {
                        if (couponCount != 0) {
                            (mSelectCouponPopup.canCouponCount.toString() + "张可用")
                        } else {
                            "无可用优惠券"
                        }
                    }

        } else {
            val s = if (!couponBean.content.isNullOrEmpty()) {
                couponBean.content
            } else {
                "- ¥ "
            }
            binding.tvSelectCoupon.text = if ((couponBean.couponKind != null && couponBean.couponKind!!.hasMoney == 0) || couponBean.money!! > equityPrice) {
                s + (payPrice)
            } else {
                "- ¥ " + MoneyUtils.removeTrailingZero(couponBean.money!!)
            }
        }
    }

    /**
     * On a failed payment with a positive coin gift, the gift-coin row is swapped for the
     * viewSendCoin row.
     */
    private fun showSendCoinNumError() {
        if (coinNum != null && coinNum!! > 0) {
            binding.llSendCoinNum.visibility = View.GONE
            binding.viewSendCoin.visibility = View.VISIBLE
            binding.viewSendCoinNum.text = coinNum.toString()
        }
    }

    override fun showTips(tips: String?) {
        tips?.apply { showToastCenter(this) }
    }

    /**
     * Relies on initSeatDisablePopup having run, which initView does. Does nothing if the popup is
     * already showing.
     */
    override fun showSeatDisablePopup() {
        if (!seatDisablePopup!!.isShowing) {
            seatDisablePopup!!.showAtLocation(
                    binding.activityReserverPrivateCourse, Gravity.BOTTOM, 0, 0
            )
        }
    }

    /**
     * Disposes the seat timer only if it is still live. A repeat call finds it already disposed
     * and just hides the label again.
     */
    override fun finishLockSeatCountdown() {
        if (lockSeatCountdown != null && !lockSeatCountdown!!.isDisposed) {
            lockSeatCountdown!!.dispose()
        }
        binding.tvLockSeatCountdown.visibility = View.GONE
    }

    override fun showGroupDanceHint(hint: String?, classIntensity: String?) {
        if (!hint.isNullOrEmpty()) {
            binding.tvGroupdanceHint.visibility = View.VISIBLE
            binding.tvGroupdanceHint.text = hint
        } else {
            binding.tvGroupdanceHint.visibility = View.GONE
            binding.tvGroupdanceHint.text = ""
        }
        if (!classIntensity.isNullOrEmpty()) {
            binding.tvClassIntensity.visibility = View.VISIBLE
            binding.tvClassIntensity.text = classIntensity
        } else {
            binding.tvClassIntensity.visibility = View.GONE
            binding.tvClassIntensity.text = ""
        }
    }

    /**
     * Handle of the seat-lock timer, captured through doOnSubscribe in lockSeatCountDown.
     */
    private var lockSeatCountdown: Disposable? = null

    /**
     * Shows the seat and a full 5:00 label before the first tick arrives, then starts the timer.
     */
    override fun showSelectSeatResult(seatName: String) {
        binding.tvReserverSeat.text = seatName
        binding.tvLockSeatCountdown.visibility = View.VISIBLE
        binding.tvLockSeatCountdown.text = "5:00"
        lockSeatCountDown()
    }

    /**
     * Reads the groupDance parameter, not the field. The pay amount starts at the full course
     * price until the presenter sends a discounted figure.
     */
    override fun showCourseInfo(groupDance: SmallGroupDance, reserverTime: String) {
        Glide.with(this@ReserverGroupDanceActivity)
                .load(groupDance.bgImage)
                .into(binding.rivReserverCourseImg)
        binding.tvCourseName.text = groupDance.courseTitle
        binding.tvCourseCoach.text = groupDance.coachName
        binding.tvCourseStudio.text = groupDance.studioName
        binding.tvCoursePrice.text = "¥" + MoneyUtils.removeTrailingZeroNew(groupDance.price)
        binding.tvPayPrice.text = MoneyUtils.removeTrailingZeroNew(groupDance.price).toString()
        binding.tvReserverCourseTime.text = reserverTime
    }

    /**
     * Confirming goes on with the payment through the presenter. Cancelling reopens the package
     * picker so another package can be chosen.
     */
    override fun showSendCompleteGiftPopup() {
        AlertDialog.Builder(this)
                .setContent("您当前已有相同规格的课包参与完赠活动，使用新课包约课会增加活动难度，确认要使用新课包约课吗？")
                .setConfirmButton("确定") {
                    it.dismiss()
                    mPresenter.requestPayReservation()
                }
                .setCancelButton("取消") {
                    it.dismiss()
                    mSelectPackagePopup.showAtLocation(binding.activityReserverPrivateCourse, Gravity.BOTTOM, 0, 0)
                }
                .show()
    }

    override fun onBack() {
        mPresenter.onBackPressed()
    }

    /**
     * Stores the count for showSendCoinNumError. The tip reads "完课可获赠" when hasGive is 0 and "最多赠"
     * otherwise. The count is also passed to the pay-way popup.
     */
    override fun showSendCoinNum(coinNum: Int?, hasGive: Double) {
        this.coinNum = coinNum
        if (coinNum != null && coinNum > 0) {
            binding.tvSendCoinTip.text = if (hasGive == 0.0) "完课可获赠" else "最多赠"
            binding.llSendCoinNum.visibility = View.VISIBLE
            binding.tvSendCoinNum.text = coinNum.toString()
        } else {
            binding.llSendCoinNum.visibility = View.GONE
        }
        selectPayWayPopup?.showSendCoinNum(coinNum)
    }

    /**
     * Forwards the popup's choices: null to the presenter means no coupon, and rule text goes to
     * the rule dialog.
     */
    private val onSelectCouponListener = object : SelectCouponPopup.OnSelectCouponListener {
        override fun notUseCoupon() {
            mPresenter.onSelectCoupon(null)
        }

        override fun selectCoupon(data: CouponNew) {
            mPresenter.onSelectCoupon(data)
        }

        override fun showCouponRule(ruleContent: String?) {
            showCouponHintPopup(ruleContent)
        }
    }

    private val onUserLKVipSwitchChangeListener = CompoundButton.OnCheckedChangeListener { buttonView, isChecked -> onLkvipSwitchChanged(buttonView, isChecked) }

    /**
     * Conflicts are checked in this order: coupon, plan, package. The first match turns the switch
     * back off and explains why. The presenter hears about the switch only when none of them is in
     * use.
     */
    private fun onLkvipSwitchChanged(buttonView: CompoundButton, isChecked: Boolean) {
        when {
            mPresenter.getIsUseCoupon() -> {
                buttonView.isChecked = false
                showAlert("懒卡会员优惠不与优惠券叠加使用")
            }
            mPresenter.getIsUsePlan() -> {
                buttonView.isChecked = false
                showAlert("使用计划不可同时使用懒卡会员")
            }
            mPresenter.getIsUsePackage() -> {
                buttonView.isChecked = false
                showAlert("使用课包不可同时使用懒卡会员")
            }
            else -> {
                mPresenter.setUseLKVip(isChecked)
            }
        }
    }

    /**
     * Re-entry is refused while a tip is open. Confirming keeps the coupon, and cancelling clears
     * it through the presenter.
     */
    override fun showCouponTip(tips: String) {
        if (dialogShowing) {
            return
        }
        dialogShowing = true
        val dialog = AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setContent(tips)
                .setConfirmButton("确定选中") {
                    dialogShowing = false
                    it.dismiss()
                }
                .setCancelButton("取消选中") {
                    dialogShowing = false
                    mPresenter.onSelectCoupon(null)
                    it.dismiss()
                }
        // The dialog is set as not cancelable, so one of its two buttons is the way out, and both
        // buttons reset dialogShowing.
        dialog.setCancelable(false)
        dialog.show()
    }

    /**
     * Used by the expiry dialog: the presenter handles the expired seat lock, then the dialog
     * closes.
     */
    private val onLockSeatExpiredAlertDialogBtClickListener = AlertDialog.OnClickListener { mPresenter.onLockSeatExpired();it.dismiss() }

    @SuppressLint("CheckResult")
    private fun lockSeatCountDown() {
        Observable.interval(1, 1, java.util.concurrent.TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .doOnSubscribe { lockSeatCountdown = it }
                .map { 5 * 60 - it }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    val minute = (it / 60).toInt()
                    val second = (it % 60)
                    if (second < 10) {
                        binding.tvLockSeatCountdown.text = ("$minute:0$second")
                    } else {
                        binding.tvLockSeatCountdown.text = ("$minute:$second")
                    }
                    // At 0 the seat name is cleared, a reselect dialog is shown and the timer is
                    // disposed.
                    if (it == 0L) {
                        binding.tvReserverSeat.text = ("")
                        AlertDialog.Builder(this)
                                .setContent("座位锁定时间已结束，请重新选座")
                                .setConfirmButton("去选座", onLockSeatExpiredAlertDialogBtClickListener)
                                .show()
                        finishLockSeatCountdown()
                    }
                }
    }

    /**
     * Both switches pass their new state straight to the presenter, with no conflict checks.
     */
    private val onUseBusinessSwitchChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> mPresenter.setBusiness(isChecked) }
    private val onUseCoinSwitchChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked -> mPresenter.setUseCoin(isChecked) }

    /**
     * Wires the pay-way popup: picking a way, paying and dismissing each route to the methods
     * below.
     */
    private fun initSelectPayWayPopup() {
        selectPayWayPopup = SelectPayWayPopup(this)
        selectPayWayPopup?.onUseSelectListener = { b: Boolean, i: Int -> onPayWaySelected(b, i) }
        selectPayWayPopup?.onUsePayListener = { onPayWayPay() }
        selectPayWayPopup?.setOnDismissListener { onPayWayDismiss() }
    }


    /**
     * Lets one dismissal of the pay-way popup skip resetting the pay way, namely a dismissal that
     * follows a pay tap.
     */
    private var canInitUserPayWay = true

    private fun onPayWayPay() {
        canInitUserPayWay = false
        mPresenter.onReserverPay(false)
    }

    private fun onPayWaySelected(b: Boolean, i: Int) {
        mPresenter.setUserPayWay(b, i)
    }

    /**
     * A dismissal without a pay tap asks the presenter to restore the pay way. A dismissal after a
     * pay tap only re-arms the flag.
     */
    private fun onPayWayDismiss() {
        if (canInitUserPayWay) {
            mPresenter.initUserPayWay()
        } else {
            canInitUserPayWay = true
        }
    }

    /**
     * Choosing to reselect a seat goes back through the presenter.
     */
    private fun initSeatDisablePopup() {
        seatDisablePopup = SeatDisablePopup(this)
        seatDisablePopup!!.onReselectSeat = { mPresenter.onBackPressed() }
    }

    /**
     * Does nothing if the popup is already open.
     */
    override fun showSelectPayWayPopup() {
        if (selectPayWayPopup?.isShowing == true) {
            return
        }
        selectPayWayPopup?.showAtLocation(binding.activityReserverPrivateCourse, Gravity.BOTTOM, 0, 0)
    }

    private var seatDisablePopup: SeatDisablePopup? = null

    /**
     * The minutes are zero-padded to two digits. For example, 125 gives "02:05" and 9 gives "00:09".
     */
    private fun showCountDown(countDownSecond: Int) {
        val minute = ((countDownSecond / 60).toInt()).toString().padStart(2, '0')
        val second = (countDownSecond % 60)
        if (second < 10) {
            binding.tvPayAgainCountdown.text = ("$minute:0$second")
        } else {
            binding.tvPayAgainCountdown.text = ("$minute:$second")
        }
    }

    /**
     * Disposes the pay-again timer only while it is still live.
     */
    private fun finishPayAgainCountdown() {
        if (payAgainCountdown != null && !payAgainCountdown!!.isDisposed) {
            payAgainCountdown!!.dispose()
        }
    }

    /**
     * Stops both timers so their ticks no longer update the views, then dismisses the plan and
     * seat popups.
     */
    override fun onDestroy() {
        super.onDestroy()
        finishLockSeatCountdown()
        finishPayAgainCountdown()
        selectPlanPopup?.dismiss()
        seatDisablePopup?.dismiss()
    }

    /**
     * Tracks the page start and stop pair, tagged with isGroup.
     */
    override fun onStart() {
        super.onStart()
        ReserverTracker.initTrackStartOrEndOfReserverGroupDanceActivity(true, this, isGroup)

    }

    override fun onStop() {
        super.onStop()
        ReserverTracker.initTrackStartOrEndOfReserverGroupDanceActivity(false, this, isGroup)
    }

    /**
     * Builds a new popup each time. The caller passes a non-null plan.
     */
    private fun initSelectPlanPopup(planPacket: PlanPacket?) {
        selectPlanPopup = SelectPlanPopup(this)
        selectPlanPopup?.onUsePlanListener = { onPlanSelected(it) }
        selectPlanPopup?.setNewData(planPacket!!)
    }

    /**
     * The presenter is told first. A null plan empties the plan label.
     */
    private fun onPlanSelected(it: PlanPacket?) {
        mPresenter.onSelectPlan(it)
        binding.tvSelectPlan.text = it?.packetTitle ?: ""
    }


    companion object {
        const val SEAT = "seat"
    }
}
