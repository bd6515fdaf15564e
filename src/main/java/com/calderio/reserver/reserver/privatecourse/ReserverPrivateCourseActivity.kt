/*
 * Drives the screen that confirms a private course booking and takes payment for it. onCreate
 * reads the course from the intent, passes it to the presenter and builds the popups, and from
 * then on the presenter calls back into the View methods here with studios, release times,
 * coupons, packages, points and prices. What the user picks in the studio, time, coupon and
 * package popups goes back to presenter methods, and the activity mostly mirrors the presenter's
 * state. The popups are lateinit and are created in initView, so initView must run before anything
 * that shows them or fires their listeners. After a failed payment, showPayFail locks the order
 * fields and starts a countdown that closes the screen when it reaches zero.
 */
package com.calderio.reserver.reserver.privatecourse

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.CompoundButton
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.MoneyUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.reserver.R
import com.calderio.reserver.databinding.ReserverActivityReserverPrivateCourseBinding
import com.calderio.reserver.models.CashPayInfo
import com.calderio.reserver.models.CouponNew
import com.calderio.reserver.models.CouponsResult
import com.calderio.reserver.models.LazyBeansPay
import com.calderio.reserver.models.PageQueryItem
import com.calderio.reserver.models.ReserveTimeBean
import com.calderio.reserver.models.Studio
import com.calderio.reserver.models.UserEquityVoInfo
import com.calderio.reserver.tracker.ReserverTracker
import com.calderio.reserver.weiget.popup.CouponHintPopup
import com.calderio.reserver.weiget.popup.SelectCouponPopup
import com.calderio.reserver.weiget.popup.SelectPackagePopup
import com.calderio.reserver.weiget.popup.SelectStudioPopup
import com.calderio.reserver.weiget.popup.SelectTimePopup
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit
import unnamed.IntentExtras
import unnamed.MapLauncher
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import com.jakewharton.rxbinding2.view.RxView
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observer
import com.bumptech.glide.Glide
import com.google.gson.Gson

/**
 * ARouter opens this activity at this path, and onCreate calls inject on it.
 */
@Route(path = "/reserver/reservationPrivateCourse")
class ReserverPrivateCourseActivity : BaseActivity<ReserverActivityReserverPrivateCourseBinding>(), ReserverPrivateCourseContract.View {

    /**
     * Assigned once in onCreate and read everywhere after that for the studio, price and tracking
     * data, so reading it before onCreate throws UninitializedPropertyAccessException.
     */
    lateinit var privateCourse: SmallCourse
    /**
     * Holds the last discount that showCurrSelectCoupon got from the presenter; it is only updated
     * on the branches that display that value.
     */
    private var mOff = 0.0//优惠

    /**
     * Built during field initialization, before onCreate, with this activity as the View; the
     * result of bindPresenter is cast back to the contract type.
     */
    private val mPresenter: ReserverPrivateCourseContract.Presenter =
            bindPresenter(ReserverPrivateCoursePresenter(this)) as ReserverPrivateCourseContract.Presenter

    /**
     * The sum of usableNum over the usable equities, recomputed by setPackageInfo; the package
     * popup listener reuses it to restore the summary text when a package is deselected.
     */
    private var pageQueryCount = 0
    /**
     * These popups are created in initView; the listener objects below refer to them, so the
     * listeners must not fire before initView has run.
     */
    private lateinit var mSelectStudioPopup: SelectStudioPopup
    private lateinit var mSelectTimePopup: SelectTimePopup
    private lateinit var mSelectCouponPopup: SelectCouponPopup
    private lateinit var mSelectPackagePopup: SelectPackagePopup

    /**
     * Created at most once, by initCouponHintPopup.
     */
    private var mCouponHintPopup: CouponHintPopup? = null
    /**
     * The countdown subscription from showPayFail; finishPayAgainCountdown disposes it before a
     * new payment, at zero and in onDestroy.
     */
    private var payAgainCountdown: Disposable? = null

    /**
     * Built on the main thread during construction; it only carries the delayed studio popup, and
     * onDestroy clears it so that no popup opens after the activity is gone.
     */
    private val handler = Handler()

    /**
     * On a studio pick this listener dismisses the list, records the studio in the presenter, and
     * requests release times for the date the time popup is currently on. It then labels that
     * popup, opens it and refreshes the pay info. Because the release request reads the popup's
     * current date, the studio must be set in the presenter before that request is made.
     */
    private val onSelectStudioListener = object : SelectStudioPopup.OnSelectStudioListener {
        override fun selectStudio(studioId: Int, studioName: String, studioAddress: String, position: Int) {
            mSelectStudioPopup.dismiss()

            mPresenter.onSlecetStudio(studioId, studioName)
            mPresenter.onSelectCoachRelease(mSelectTimePopup.getCurrDateString())
            mSelectTimePopup.setStudioName(studioName)

            showSelectTimePopup()
            mPresenter.refreshPayInfo()//刷新支付信息
        }

        override fun showMapChooseDialog(latitude: Double, longitude: Double, address: String) {
            MapLauncher.showMapChooseDialog(this@ReserverPrivateCourseActivity, latitude, longitude, address)
        }
    }

    /**
     * Fires when the user switches day inside the time popup; the presenter answers through
     * showReleaseTimeData with that day's slots.
     */
    private val onSelectTimeListener = object : SelectTimePopup.onSeclectDateListener {
        override fun selectDate(date: String) {
            mPresenter.onSelectCoachRelease(date)
        }
    }

    /**
     * Commits the chosen date, time text and time point array to the presenter, which replies with
     * showConfirmTime.
     */
    private val onConfirmSelectTimeListener = object : SelectTimePopup.onConfrimSelectListener {
        override fun confirmSelect(date: String, time: String, timePoints: IntArray) {//重新控制选好时间
            mSelectTimePopup.dismiss()
            mPresenter.onSelectTime(date, time, timePoints)
        }
    }

    /**
     * The back arrow of the time popup reopens the studio list, so the user can step back and
     * forth between studio and time.
     */
    private val selectTimePopupNavBack = View.OnClickListener {
        mSelectTimePopup.dismiss()
        showSelectStudioPopup()
    }

    /**
     * Passing null to onSelectCoupon means "no coupon"; the presenter reports the result through
     * showCurrSelectCoupon.
     */
    private val onSelectCouponListener = object : SelectCouponPopup.OnSelectCouponListener {
        override fun showCouponRule(rule: String?) {
            showCouponHintPopup(rule)
        }

        override fun selectCoupon(cn: CouponNew) {
            mPresenter.onSelectCoupon(cn)
        }

        override fun notUseCoupon() {
            mPresenter.onSelectCoupon(null)
        }

    }

    /**
     * Changing isChecked in code also fires this listener, so showLazyPoint pushes a new point
     * setting to the presenter whenever it flips the switch.
     */
    private val onUsePointSwitchChangeListener = CompoundButton.OnCheckedChangeListener { _, isChecked ->
        mPresenter.setUsePoint(isChecked)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Dark status bar icons over a light gray status bar.
        val window = window
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = Color.parseColor("#f8f8f8")

        ARouter.getInstance().inject(this)

        // The course is looked up in order: the JSON string under "course" in the IntentExtras
        // map, parsed with Gson; then a parcelable "course" extra; then an empty SmallCourse. The
        // empty course has no studio name, so it leads to the studio-picking layout.
        privateCourse = IntentExtras.from(intent)?.getExtras()?.takeIf {
            it.containsKey("course")
        }?.let {
            Gson().fromJson<SmallCourse>(it["course"].toString(), object : TypeToken<SmallCourse>() {}.type)
        } ?: intent.getParcelableExtra("course") ?: SmallCourse()

        // The presenter receives the course before initView runs, and initView reads courseId and
        // classMinute from the same object.
        mPresenter.setCourseData(privateCourse)
        initView()
        initChooseStudioNTimeView()
        initPayWayRV()
        val scene = privateCourse.scene

        // When scene is 4, the time row is disabled and the date, time and timePoints carried in
        // the course are committed directly; all three must be non-null, or the !! throws.
        if (scene != null && scene == 4L) {//时间已预先选定，不可再选
            binding.viewSelectTime.isEnabled = false
            mPresenter.onSelectTime(privateCourse.dateString!!,
                    privateCourse.timeString!!, privateCourse.timePoints!!)
        }
        // This opens the time popup straight away; showSelectTimePopup posts to the root view, so
        // the popup appears only after layout.
        if (privateCourse.isShowTimeSelectPop) {
            showSelectTimePopup()
        }
    }

    /**
     * Stops the countdown and drops pending handler posts, so neither one touches the views after
     * destroy.
     */
    override fun onDestroy() {
        super.onDestroy()
        finishPayAgainCountdown()
        handler.removeCallbacksAndMessages(null)
    }

    /**
     * This start event pairs with the end event sent in onStop, and both carry the course type and
     * coach id.
     */
    override fun onStart() {
        super.onStart()
        ReserverTracker.initTrackStartOrEndOfReserverPrivateCourseActivity(true, privateCourse.type, privateCourse.coachId, this)
    }

    override fun onStop() {
        super.onStop()
        ReserverTracker.initTrackStartOrEndOfReserverPrivateCourseActivity(false, privateCourse.type, privateCourse.coachId, this)
    }

    private fun initPayWayRV() {
    }

    /**
     * Chooses between two layouts. With no studio on the course, a combined studio-and-time row
     * opens the studio popup first. With a studio, a separate time row opens the time popup
     * directly.
     */
    private fun initChooseStudioNTimeView() {

        //如果课程没有门店，则门店时间需要选择
        if (privateCourse.studioName.isNullOrEmpty()) {
            binding.tvReserverStudioNtime.visibility = View.VISIBLE
            binding.lineSelectTime.visibility = View.GONE
            binding.tvReserverTime.hint = ""

            binding.tvReserverStudioNtime.isEnabled = true
            binding.viewSelectTime.isEnabled = true

            binding.tvReserverTime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            val drawable = resources.getDrawable(R.drawable.ic_right_gray)
            binding.tvReserverStudioNtime.setCompoundDrawablesWithIntrinsicBounds ( null, null, drawable, null)

            binding.tvReserverStudioNtime.setOnClickListener { showSelectStudioPopup() }
            // The container only reacts once the combined label is hidden, which showConfirStudio
            // does after a studio is confirmed.
            binding.clSelectStudioNTime.setOnClickListener {
                if (binding.tvReserverStudioNtime.visibility == View.GONE) {
                    showSelectStudioPopup()
                }
            }
        } else {
            binding.tvReserverStudioNtime.visibility = View.GONE
            binding.lineSelectTime.visibility = View.VISIBLE
            binding.tvReserverTime.hint = "请选择"
            binding.tvReserverStudioNtime.isEnabled = false
            binding.viewSelectTime.isEnabled = true

            binding.tvReserverStudioNtime.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)

            val drawable = resources.getDrawable(R.drawable.ic_right_gray)
            binding.tvReserverTime.setCompoundDrawablesWithIntrinsicBounds ( null, null, drawable, null)

            binding.viewSelectTime.setOnClickListener {
                showSelectTimePopup()
            }
        }


    }

    /**
     * Calling this again once the popup exists does nothing.
     */
    private fun initCouponHintPopup() {
        if (mCouponHintPopup == null) {
            mCouponHintPopup = CouponHintPopup(this)
        }
    }

    private fun initView() {
        mSelectStudioPopup = SelectStudioPopup(this)
        mSelectStudioPopup.setOnSelectStudioListener(onSelectStudioListener)

        //初始化时选择的时间
        var currSelectIndex = 0
        if (privateCourse.courseId == 71 || privateCourse.classMinute == 30) {
            currSelectIndex = 1
        } else if (privateCourse.classMinute == 45) {
            currSelectIndex = 4
        }
        mSelectTimePopup = SelectTimePopup(this, currSelectIndex)
        mSelectTimePopup.setCourseId(privateCourse.courseId)
        mSelectTimePopup.selectDateListener = onSelectTimeListener
        mSelectTimePopup.confirmSelectListener = onConfirmSelectTimeListener
        mSelectTimePopup.navBackClickListener = selectTimePopupNavBack

        mSelectCouponPopup = SelectCouponPopup(this)
        mSelectCouponPopup.onSelectCouponListener = onSelectCouponListener

        mSelectPackagePopup = SelectPackagePopup(this)
        // The selection (null means none) goes to the presenter before the label is rewritten.
        mSelectPackagePopup.onItemClickListener = {
            mPresenter.onPageQuerySelect(it)
            if (null == it) {
                // On deselection the summary returns to the usable count, in gray when the count
                // is zero.
                binding.tvSelectPackage.text = if (pageQueryCount > 0) "${pageQueryCount}张可用" else "无可用课包"
                val colorStr = if (pageQueryCount == 0) "#FFC0C0C0" else "#FF303030"
                binding.tvSelectPackage.setTextColor(Color.parseColor(colorStr))
            } else {
                // For a chosen package: a limit of 0 means unlimited, and the full course price is
                // deducted. If the course price is at or above the limit, the limit is deducted;
                // otherwise the course price is. For example, price 300 with limit 200 shows "- ¥
                // 200", and price 150 with limit 200 shows "- ¥ 150".
                binding.tvSelectPackage.text =
                        when (it.extTrainLimitPrice?.toDouble() == 0.0) {
                            true -> "已选择不限金额的课包，- ¥ ${MoneyUtils.removeTrailingZeroNew(privateCourse.price)}"
                            else -> when (it.extTrainLimitPrice != null && privateCourse.price >= it.extTrainLimitPrice!!.toDouble()) {
                                true -> "已选面值¥${it.extTrainLimitPrice}的课包，- ¥ ${it.extTrainLimitPrice}"
                                else -> "已选面值¥${it.extTrainLimitPrice}的课包，- ¥ ${MoneyUtils.removeTrailingZeroNew(privateCourse.price)}"
                            }
                        }

                binding.tvSelectPackage.setTextColor(Color.parseColor("#FF303030"))
            }
        }

        binding.tvTitle.text = "确认预约"//标题

        binding.btNavBack.setOnClickListener { finish() }

        // Coupons and packages exclude each other; the presenter's current state is checked on
        // every tap.
        binding.viewSelectPackage.setOnClickListener {
            if (mPresenter.getIsUseCoupon()) {
                showToastCenter("使用优惠券不可同时使用课包")
                return@setOnClickListener
            }
            mSelectPackagePopup.showAtLocation(binding.activityReserverPrivateCourse, Gravity.BOTTOM, 0, 0)
        }
        binding.viewSelectCoupon.setOnClickListener {
            if (mPresenter.getIsUsePackage()) {
                showToastCenter("使用课包不可同时使用优惠券")
                return@setOnClickListener
            }
            mSelectCouponPopup.showAtLocation(binding.activityReserverPrivateCourse, Gravity.BOTTOM, 0, 0)
        }
        binding.btCancelOrder.setOnClickListener { onClick(it) }
        binding.switchPointPay.setOnCheckedChangeListener(onUsePointSwitchChangeListener)

        // throttleFirst lets only the first tap in each two-second window through, so rapid
        // repeated taps start one payment per window.
        RxView.clicks(binding.btConfirmPay).throttleFirst(2, TimeUnit.SECONDS).subscribe(object : Observer<Any> {
            override fun onComplete() {

            }

            override fun onSubscribe(d: Disposable) {

            }

            override fun onNext(t: Any) {
                // If the presenter reports that the coupon is worth more than the price, the user
                // confirms first, and the dialog's confirm button calls onReserverPay.
                if (mPresenter.getCouponIsLargePrise()) {
                    showAlertTip()
                    return
                }
                onReserverPay()
            }

            override fun onError(e: Throwable) {
            }

        })

        binding.viewPoint.visibility = View.VISIBLE

        initCouponHintPopup()
    }


    /**
     * Only the cancel button is routed here; the order is cancelled and the cancel click is
     * tracked.
     */
    private fun onClick(v: View?) {

        if (R.id.bt_cancel_order == v?.id) {
            mPresenter.onCancelOrder()
            mPresenter.initTrackPayFailClick(TrackerService.TrackEName.ORDER_CONFIRM_CANCEL)
        }
    }

    /**
     * Any running countdown is stopped before paying. showPayFail makes the cancel button visible,
     * so its visibility tells a retry apart from a first attempt, and only a retry sends the
     * pay-click tracking event.
     */
    private fun onReserverPay() {

        finishPayAgainCountdown()

        mPresenter.onReserverPay()

        if (binding.btCancelOrder.visibility == View.VISIBLE) {
            mPresenter.isPayAgain(true)
            mPresenter.initTrackPayFailClick(TrackerService.TrackEName.ORDER_CONFIRM_PAY)
        } else mPresenter.isPayAgain(false)

    }

    /**
     * 给予优惠提示
     * */
    private fun showAlertTip() {
        // The confirm path runs onReserverPay again; it does not re-check the coupon, so the
        // dialog does not reappear.
        AlertDialog.Builder(this)
                .setContent("优惠券面值高于课程价格，是否确认使用？")
                .setCancelButton("取消") { dialog -> dialog.dismiss() }
                .setConfirmButtonAndColor("确定", "#00C3AA") {
                    it.dismiss()
                    onReserverPay()
                }
                .show()


    }

    /**
     * Switches to retry mode: the pay method is hidden, and the order price, countdown and cancel
     * button are shown. Coupon, package and point controls are locked so the order can't change,
     * and empty choices are labelled as not used. The interval first emits 0 after one second and
     * is mapped to countdownSecond minus the tick. For example, with 5, doOnSubscribe shows 00:05
     * at once, 00:05 shows again after one second, and 00:00 comes after six seconds, which
     * disposes, toasts and finishes.
     */
    @SuppressLint("CheckResult")
    override fun showPayFail(countdownSecond: Int, orderPrice: Double, couponNew: CouponNew?, currPagequeryItem: PageQueryItem?) {

        binding.viewSelectPayWay.visibility = View.GONE
        binding.viewOrderPrice.visibility = View.VISIBLE
        binding.viewCountdown.visibility = View.VISIBLE
        binding.tvPayPrice.visibility = View.GONE
        binding.btCancelOrder.visibility = View.VISIBLE
        binding.btConfirmPay.text = "去支付"
        binding.viewSelectCoupon.isEnabled = false
        binding.tvOrderPrice.text = "¥$orderPrice"

        binding.tvSelectCoupon.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        if (couponNew == null) {//没有用优惠券
            binding.tvSelectCoupon.text = "未使用优惠券"
        }
        binding.viewSelectPackage.isEnabled = false

        binding.tvSelectPackage.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0)
        if (currPagequeryItem == null) {
            binding.tvSelectPackage.text = "未使用课包"
        }

        binding.switchPointPay.isEnabled = false

        //倒计时
        Observable.interval(1, 1, TimeUnit.SECONDS)
                .map { t: Long -> countdownSecond - t }
                .subscribeOn(Schedulers.io())
                .doOnSubscribe {
                    payAgainCountdown = it
                    showCountDown(countdownSecond)
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe {
                    showCountDown(it.toInt())
                    if (it == 0L) {
                        finishPayAgainCountdown()
                        showToast("支付失败!")
                        finish()
                    }
                }
    }

    /**
     * Formats seconds as minutes and seconds, each padded to two digits. For example, 125 gives 2
     * and 5, which shows as "02:05"; minutes are not capped, so 6000 shows "100:00".
     */
    private fun showCountDown(countdownSecond: Int) {

        val minute = countdownSecond / 60
        val second = countdownSecond % 60
        val minuteStr = if (minute < 10) "0${minute}" else "$minute"

        if (second < 10) {
            binding.tvPayAgainCountdown.text = "${minuteStr}:" + "0${second}"
        } else {
            binding.tvPayAgainCountdown.text = "${minuteStr}:" + "$second"
        }
    }


    /**
     * A null value hides the points row. canUse == 1 enables the switch. On a first attempt the
     * switch keeps its state if points are usable and is unchecked otherwise. On a retry it is
     * checked exactly when points are usable. Each actual change reaches the presenter through
     * onUsePointSwitchChangeListener.
     */
    override fun showLazyPoint(lazyBeansPay: LazyBeansPay?, isPayAgain: Boolean, hasSwitch: Boolean) {
        if (lazyBeansPay != null) {
            binding.viewPoint.visibility = View.VISIBLE
            binding.switchPointPay.isEnabled = lazyBeansPay.canUse == 1
            if (!isPayAgain) {
                if (lazyBeansPay.canUse == 1) {
                    binding.switchPointPay.isChecked = binding.switchPointPay.isChecked
                } else binding.switchPointPay.isChecked = false
            } else {
                binding.switchPointPay.isChecked = lazyBeansPay.canUse == 1
            }


            binding.tvUserPoint.text = "共" + lazyBeansPay.totalBeans.toString() + "点，消耗" +
                    lazyBeansPay.useBeans.toString() + "点，抵" +
                    lazyBeansPay.discountPrice.toString() + "元"
            // A tap on the row only explains itself when points are unusable and the server sent a
            // tip.
            binding.viewPoint.setOnClickListener {
                val infoTip = lazyBeansPay.unusableTip
                if (lazyBeansPay.canUse != 1 && infoTip != null) {
                    showToastCenter(infoTip)
                }
            }
            return

        }
        binding.viewPoint.visibility = View.GONE
    }

    /**
     * Request codes 1 to 4 are handled the same way. On RESULT_OK the data must carry "payStatus",
     * or the !! calls throw.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 4) {
            if (resultCode == Activity.RESULT_OK) {
                val payStatus = data!!.getStringExtra("payStatus")
                mPresenter.onPayResult(payStatus!!)
            }
        }
    }

    /**
     * Every entry marked isDefault 1 calls onSelectPayWay in list order, so with several defaults
     * the last one is the one kept; a missing payType falls back to 2.
     */
    override fun showCashPayInfo(cashPayInfoList: MutableList<CashPayInfo>) {

        if (cashPayInfoList.isNotEmpty()) {
            cashPayInfoList.forEach {
                if (it.isDefault != null && it.isDefault == 1) {
                    mPresenter.onSelectPayWay(it.payType ?: 2)
                }
            }
        }

    }

    /**
     * Builds two entries, payType 2 flagged as default and payType 1 not, and preselects 2 in the
     * presenter.
     */
    private fun createDefaultData(): MutableList<CashPayInfo> {

        val cashPayInfoList = mutableListOf<CashPayInfo>()
        cashPayInfoList.clear()

        var mInfoWx = CashPayInfo(2, "微信", "", "", "", 1)
        var mInfoZFB = CashPayInfo(1, "支付宝", "", "", "", 0)
        cashPayInfoList.add(mInfoWx)
        cashPayInfoList.add(mInfoZFB)

        mPresenter.onSelectPayWay(2)

        return cashPayInfoList

    }

    /**
     * An empty or null hint hides the view and clears its text.
     */
    override fun showPrivateHint(hintStr: String?) {
        if (!hintStr.isNullOrEmpty()) {
            binding.tvPrivateHint.visibility = View.VISIBLE
            binding.tvPrivateHint.text = hintStr
        } else {
            binding.tvPrivateHint.visibility = View.GONE
            binding.tvPrivateHint.text = ""
        }

    }

    /**
     * Null or empty messages are dropped without a toast.
     */
    override fun showPrivateToastCenter(toastStr: String?) {
        if (!toastStr.isNullOrEmpty()) {
            showToastCenter(toastStr)
        }
    }

    /**
     * Switches to the split layout with the studio name shown; the time hint is restored only when
     * the course arrived with a studio.
     */
    override fun showConfirStudio(studio: String) {
        binding.tvReserverStudioNtime.visibility = View.GONE
        binding.lineSelectTime.visibility = View.VISIBLE
        binding.tvReserverStudioName.text = studio
        if (!privateCourse.studioName.isNullOrEmpty()) {
            binding.tvReserverTime.hint = "请选择"
        }

    }

    /**
     * The date string must be in yyyy-MM-dd format. Date.month is zero-based, hence the +1, and
     * getDate gives the day of the month.
     */
    override fun showConfirmTime(dateStr: String, timeStr: String) {

        val date = TimeUtils.string2Date(dateStr, SimpleDateFormat("yyyy-MM-dd"))
        val weekStr = TimeUtils.getChineseWeek(dateStr, SimpleDateFormat("yyyy-MM-dd"))
        binding.tvReserverTime.text = "$weekStr ${date!!.month + 1}月${date!!.date}日 $timeStr"

        binding.tvReserverTime.setCompoundDrawables(null, null, null, null)
    }

    override fun showReleaseTimeData(list: List<ReserveTimeBean>) {
        mSelectTimePopup.setCurrDayReleaseData(list)
    }

    /**
     * The isShowing check prevents a second show, and post waits until the root view can anchor
     * the popup.
     */
    override fun showSelectTimePopup() {
        if (!mSelectTimePopup.isShowing) {
            binding.activityReserverPrivateCourse.post {
                mSelectTimePopup.showAtLocation(binding.activityReserverPrivateCourse, Gravity.BOTTOM, 0, 0)
            }

        }

    }

    /**
     * The 300 ms delay goes through the handler, so onDestroy can cancel a pending show.
     */
    override fun showSelectStudioPopup() {
        if (!mSelectStudioPopup.isShowing) {
            handler.postDelayed({
                mSelectStudioPopup.showAtLocation(binding.activityReserverPrivateCourse, Gravity.BOTTOM, 0, 0)
            }, 300)


        }
    }

    /**
     * Nothing is shown when the rule text is null or empty.
     */
    private fun showCouponHintPopup(ruleStr: String?) {

        if (ruleStr.isNullOrEmpty()) return

        AlertDialog.Builder(this)
                .setTitle("使用规则")
                .setContent(ruleStr)
                .setConfirmButton("确定") { it.dismiss() }
                .show()

    }

    /**
     * Preselects the course's own studio in the label, the presenter and the time popup, and
     * requests release times for the popup's current date; studioName must be non-null because of
     * the !!.
     */
    private fun initData() {
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "ReserverPrivateCourseActivity === $privateCourse")
        binding.tvReserverStudioName.text = privateCourse.studioName
        //选好门店和时间的初始化
        mPresenter.onSlecetStudio(privateCourse.studioId, privateCourse.studioName!!)
        mPresenter.onSelectCoachRelease(mSelectTimePopup.getCurrDateString())
        mSelectTimePopup.setStudioName(privateCourse.studioName!!)

    }

    /**
     * Calling this again, or when no countdown is running, does nothing.
     */
    private fun finishPayAgainCountdown() {

        payAgainCountdown?.let {
            if (!it.isDisposed) {
                it.dispose()
            }
        }
    }

    /**
     * A null result hides the coupon row. With no studio chosen, or no usable coupons, the row is
     * disabled with an explanation. Otherwise the popup gets the data, and the count label is
     * shown unless a coupon id was auto-selected. Each coupon with checked == 1 is then applied to
     * the presenter and the popup in turn.
     */
    override fun showCouponListDate(isSelecteStudio: Boolean, isAutoSelect: Boolean, couponId: String, couponsResult: CouponsResult?) {
        if (couponsResult == null) {//说明没有优惠置为不可用
            binding.viewSelectCoupon.visibility = View.GONE
            return
        } else {
            binding.viewSelectCoupon.visibility = View.VISIBLE
        }

        if (!isSelecteStudio) {
            disableCouponSelect("选择门店后展示可用券")
            return
        } else if (couponsResult.canUseList!!.isEmpty()) {
            disableCouponSelect("无可用优惠券")
            return
        }

        LogUtils.log(Log.DEBUG, LogUtils.TAG, "isStudioSelected === $isSelecteStudio")
        mSelectCouponPopup.privateCourseSetData(isSelecteStudio, couponId, couponsResult)
        binding.viewSelectCoupon.isEnabled = true
        if (!isAutoSelect || couponId == "") {
            if (mSelectCouponPopup.canCouponCount == 0) {
                disableCouponSelect("无可用优惠券")
            } else {
                binding.tvSelectCoupon.text = "${mSelectCouponPopup.canCouponCount}张可用"
                binding.tvSelectCoupon.setTextColor(Color.parseColor("#FF303030"))
            }
        }

        for (cn in couponsResult.canUseList!!) {
            if (cn.checked == 1) {
                mPresenter.onSelectCoupon(cn)
                mSelectCouponPopup.chooseDefaultCoupon(cn)
            }
        }

    }

    /**
     * A null usableNum counts as 0; for example, entries with 2 and null give 2. Usable entries
     * are merged ahead of unusable ones, and the row is enabled if either list has entries. When
     * checked == 1, the first entry is labelled as chosen, using the same pricing rules as the
     * package listener.
     */
    override fun setPackageInfo(userEquityVoInfo: UserEquityVoInfo?) {

        pageQueryCount = 0
        userEquityVoInfo?.userEquityList?.let {
            for (item in it) {
                pageQueryCount += item!!.usableNum ?: 0
            }
        }
        binding.tvSelectPackage.let {
            it.text = if (pageQueryCount > 0) "${pageQueryCount}张可用" else "无可用课包"
            val colorStr = if (pageQueryCount == 0) "#FFC0C0C0" else "#FF303030"
            binding.tvSelectPackage.setTextColor(Color.parseColor(colorStr))
        }

        val allPageQueryList = mutableListOf<PageQueryItem?>()
        userEquityVoInfo?.userEquityList?.let {
            allPageQueryList.addAll(it)
        }
        userEquityVoInfo?.cantUserEquityList?.let {
            allPageQueryList.addAll(it)
        }

        binding.viewSelectPackage.isEnabled = allPageQueryList.size > 0

        mSelectPackagePopup.setPopupData(pageQueryCount, allPageQueryList)

        //默认选择课包时展示第一个课包
        if (userEquityVoInfo?.checked == 1 && allPageQueryList.size > 0) {
            binding.tvSelectPackage.text = when (allPageQueryList[0]?.extTrainLimitPrice?.toDouble() == 0.0) {
                true -> "已选择不限金额的课包，- ¥ ${MoneyUtils.removeTrailingZeroNew(privateCourse.price)}"
                else -> when (allPageQueryList[0]?.extTrainLimitPrice != null && privateCourse.price >= allPageQueryList[0]?.extTrainLimitPrice!!.toDouble()) {
                    true -> "已选面值¥${allPageQueryList[0]?.extTrainLimitPrice}的课包，- ¥ ${allPageQueryList[0]?.extTrainLimitPrice}"
                    else -> "已选面值¥${allPageQueryList[0]?.extTrainLimitPrice}的课包，- ¥ ${MoneyUtils.removeTrailingZeroNew(privateCourse.price)}"
                }
            }
            binding.tvSelectPackage.setTextColor(Color.parseColor("#FF303030"))
        }


    }

    /**
     * With no coupon, the label falls back to the usable count. Otherwise the prefix is the coupon
     * content, or "- ¥ ". For a money coupon (couponKind null or hasMoney not 0), the coupon's own
     * amount is shown unless it exceeds the order price, in which case the presenter's off value
     * is shown. For example, money 50 with order price 30 and off 30 shows "- ¥ 30.0". Other
     * coupon kinds always show off.
     */
    override fun showCurrSelectCoupon(cn: CouponNew?, orderPrice: Double, off: Double) {


        if (cn == null) {
            val canCount = mSelectCouponPopup.canCouponCount
            binding.tvSelectCoupon.text = when (canCount > 0) {
                true -> "${canCount}张可用"
                else -> "无可用优惠券"
            }

        } else {
            val preStr = when (cn.content.isNullOrEmpty()) {
                true -> "- ¥ "
                else -> cn.content!!
            }

            when (cn.couponKind == null || cn.couponKind!!.hasMoney != 0) {
                true -> when (cn.money!! > orderPrice) {
                    true -> {
                        mOff = off
                        binding.tvSelectCoupon.text = "$preStr$mOff"
                    }

                    else -> binding.tvSelectCoupon.text = "$preStr${MoneyUtils.removeTrailingZero(cn.money!!)}"

                }

                else -> {
                    mOff = off
                    binding.tvSelectCoupon.text = "$preStr$mOff"
                }

            }

        }


    }

    /**
     * Replaces the full price that showCourseInfo wrote with the price the presenter computed.
     */
    override fun showPreOrderResult(payPrice: Double) {
        binding.tvPayPrice.text = "¥$payPrice"

    }

    /**
     * Disabling the row also stops the coupon popup from opening; the text is shown in gray.
     */
    private fun disableCouponSelect(str: String) {
        binding.tvSelectCoupon.text = str
        binding.tvSelectCoupon.setTextColor(Color.parseColor("#FFC0C0C0"))
        binding.viewSelectCoupon.isEnabled = false
    }

    /**
     * The pay price starts at the full course price until showPreOrderResult replaces it.
     */
    override fun showCourseInfo(course: SmallCourse) {

        Glide.with(this)
                .load(course.bgImage)
                .into(binding.rivReserverCourseImg)

        binding.tvCourseName.text = course.courseTitle
        binding.tvCourseCoach.text = course.coachName
        binding.tvCoursePrice.text = "¥${course.price}"
        binding.tvPayPrice.text = "¥${course.price}"

    }

    /**
     * A stable split by businessStatus: 1 first, then 2, then the rest, with the input order kept
     * inside each group. For example, statuses [2, 3, 1, 2] come out as [1, 2, 2, 3]. If the
     * course names a studio, initData runs and the entry matching both its name and id is marked
     * as chosen; otherwise the user is sent to the studio popup.
     */
    override fun showStudioListData(list: List<Studio>) {

        val list1 = mutableListOf<Studio>()
        val list2 = mutableListOf<Studio>()
        val list3 = mutableListOf<Studio>()
        list.forEach {
            when (it.businessStatus) {
                1 -> {
                    list1.add(it)
                }
                2 -> {
                    list2.add(it)
                }
                else -> {
                    list3.add(it)
                }
            }

        }
        list1.addAll(list2)
        list1.addAll(list3)
        mSelectStudioPopup.setData(list1, 0)

        if (!privateCourse.studioName.isNullOrEmpty()) {
            initData()
            for (each in list1) {
                if (each.studioName == privateCourse.studioName
                        && each.id == privateCourse.studioId) {
                    mSelectStudioPopup.initChose(list1.indexOf(each), each.id, each.studioName!!, each.distance)
                }
            }

        } else showSelectStudioPopup()

    }

    /**
     * The page name reported to the tracker for this screen.
     */
    override val trackPageName: String = TrackerService.TrackPName.PT_PAY

    override val hasExtraTrackData: Boolean = true

}
