/*
 * Runs the checkout screen for booking a dance course, group or small-group. It formats the course
 * time, loads pay info, payment types and a price quote through a shared view model, then reserves
 * the course, gets a prepay order and opens a payment page. View-model results arrive as LiveData
 * observed in onCreat and go to the handle* methods. These update the view and the pricing state
 * held in reserverConfig and the boolean flags. setCourseData must run before onCreat, because
 * initData and most requests read groupDance. Handlers chain into each other: the pay-type list
 * leads to requestPreOrderConfirm, a reservation leads to toGetPayOrder, and the prepay result
 * leads to jumpPayPage.
 */
package com.calderio.reserver.reserver.groupdance

import android.app.Activity
import android.content.Intent
import android.os.Parcelable
import android.util.Log

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.reserver.SmallGroupDance
import com.calderio.componentservice.third.WechatPay
import com.calderio.reserver.models.CashPayInfoV2
import com.calderio.reserver.models.CouponNew
import com.calderio.reserver.models.InitialPayInfoBean
import com.calderio.reserver.models.OrderNumberResult
import com.calderio.reserver.models.PageQueryItem
import com.calderio.reserver.models.PayResultData
import com.calderio.reserver.models.PlanPacket
import com.calderio.reserver.models.PreOrder
import com.calderio.reserver.models.PrePayNewResult
import com.calderio.reserver.models.SeatResult
import com.calderio.reserver.reserver.selectseat.SelectSeatActivity
import com.calderio.reserver.tracker.ReserverTracker

import unnamed.JsBridgeMode
import unnamed.IntentExtras
import unnamed.RouteDispatcher
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

/**
 * mView is cast to Fragment or FragmentActivity for the view model and to BaseActivity for
 * intents, observers and loading, so the view has to be a BaseActivity for most paths to work.
 */
class ReserverGroupDancePresenter(private val mView: ReserverGroupDanceContract.View) :
        BasePresenter(), ReserverGroupDanceContract.Presenter {
    /**
     * Created on first access and scoped to whichever owner mView is, so the presenter and the
     * view share one ReserverGroupDanceViewModel instance.
     */
    private val viewModel: ReserverGroupDanceContract.ViewModel by lazy {
        if (mView is Fragment) {
            ViewModelProviders.of(mView)[ReserverGroupDanceViewModel::class.java]
        } else {
            ViewModelProviders.of(mView as FragmentActivity)[ReserverGroupDanceViewModel::class.java]
        }
    }

    /**
     * Set only by setCourseData; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var groupDance: SmallGroupDance
    private var courseTime: String? = null
    /**
     * Holds the mutable price breakdown (price, payPrice, payFinalPrice, costCoin, costBusiness,
     * costBalance), the chosen payWay code and the selected seat, all read back when requests and
     * popups are built.
     */
    private val reserverConfig: ReserverGroupCourseConfig = ReserverGroupCourseConfig()
    private var isUseLKVip: Boolean = false
    private var isCouponChange: Boolean = false
    /**
     * Starts true but is cleared by handleV2PayTypeListResult when the coin account is missing or
     * has nothing available, and forced true whenever a quote deducts coins.
     */
    private var isUseCoin = true //是否使用币抵扣
    private var isUseBusiness = true //是否使用企业账户余额支付
    private var isUseBalance = false //是否使用余额支付
    /**
     * Set once by onReserverPayFail so the failure popup appears only once; while set, onResume
     * does not refresh the pay types.
     */
    private var isPayCountdown: Boolean = false //支付倒计时
    /**
     * True while the seat is held for this user; onBackPressed then releases it on the server
     * before the screen closes.
     */
    private var isLockSeat: Boolean = false //是否锁定了座位
    var isPayAgain: Boolean = false //再次支付
    /**
     * Set only by toZhaoShangWxPay, because that route's result is polled in onResume instead of
     * arriving through onActivityResult; jumpPayPage clears it before every new payment.
     */
    private var payOrderId: String? = null
    /**
     * Cleared by the first successful quote; until then onResume does not refresh the pay types.
     */
    private var firstInit: Boolean = true
    /**
     * Read from the intent with default 1; 1 sends channel code "1000002" to the server, any other
     * value sends "1000003".
     */
    private var isGroup: Int = 1 //1 为团课
    private var thirdPayments: ArrayList<CashPayInfoV2> = arrayListOf()
    /**
     * -1 means no third-party type is known yet; set to the first non-balance payment in the list
     * order.
     */
    private var defaultThirdPayType: Int = -1
    private var pageQueryItem: PageQueryItem? = null
    private var userCoinCash: CashPayInfoV2? = null
    private var userBalanceCash: CashPayInfoV2? = null
    private var userBusinessCash: CashPayInfoV2? = null
    private var orderNumberResult: OrderNumberResult? = null

    /**
     * The first onResume after payOrderId is set only flips this to true; later resumes ask
     * reserverService for the order's pay result.
     */
    private var orderStatus = false

    private var planPacket: PlanPacket? = null

    /**
     * True only right after a non-null coupon is picked, so the server's useCouponTip is shown
     * once for that pick and then cleared.
     */
    private var chooseCoupon: Boolean = false

    /**
     * Kept after a prepay so that onReserverPay, together with an order number, reuses the same
     * order on retry.
     */
    private var prePayNewResult: PrePayNewResult? = null

    private var mCouponNew: CouponNew? = null


    /**
     * Seeds price, payPrice and payFinalPrice with the list price until a quote replaces them,
     * then builds the label from week, month-day and start-end times with two spaces between
     * parts.
     */
    override fun setCourseData(data: SmallGroupDance) {
        groupDance = data
        reserverConfig.price = data.price
        reserverConfig.payPrice = data.price
        reserverConfig.payFinalPrice = data.price
        val startTime = data.startTime
        // startTime is required here; endTime is read without a check on the line below.
        val week = TimeUtils.getChineseWeek(startTime!!)
        val startDate = millis2MonthDay(startTime)
        val start = TimeUtils.millis2HourMin(data.startTime)
        val end = TimeUtils.millis2HourMin(data.endTime)
        val dateStr = week + "  $startDate  " + start + "-" + end
        courseTime = dateStr
        mView.showCourseInfo(groupDance, dateStr)
    }

    /**
     * A package, coupon or plan counts as used whenever the matching selection is non-null.
     */
    override fun getIsUsePackage(): Boolean
        = pageQueryItem != null

    override fun getIsUseCoupon(): Boolean
        {
            return mCouponNew!=null
        }

    override fun getIsUsePlan(): Boolean
        = planPacket != null

    /**
     * Needs groupDance to be set. It starts the pay-info request and then restores the seat passed
     * in from seat selection.
     */
    override fun initData() {
        mView.showLoadingSpecial("")
        val activity = mView as BaseActivity<*>
        // The channel code chosen here must match the one requestPayReservation sends, because
        // both are derived from the same isGroup.
        isGroup = activity.getIntExtra("isGroup",1)
        viewModel.requestPayInfo(groupDance.coachId, groupDance.courseId,
                groupDance.price, groupDance.type, groupDance.studioId, if (isGroup == 1) "1000002" else "1000003")

        // 座位信息可能以 JSON 形式放在路由参数中，否则从 Intent 中读取
        val seat: Parcelable? = if (IntentExtras.parse(activity.intent)?.params?.containsKey("seat") == true) {
            Gson().fromJson<Parcelable>(IntentExtras.parse(activity.intent)?.params?.get("seat").toString(),
                    object : TypeToken<SeatResult.SeatSetBean.Seat>() {}.type)
        } else {
            activity.intent.getParcelableExtra<Parcelable>("seat")
        }
        // Called even when no seat was passed; onSelectSeatResult then marks the seat as locked
        // without showing a seat number.
        onSelectSeatResult(seat as SeatResult.SeatSetBean.Seat?)
    }

    /**
     * Every observer is tied to the activity lifecycle and registered before initData starts the
     * first request, so each handle* method receives its results. The !! on each value means a
     * null emission is not handled.
     */
    override fun onCreat() {
        super.onCreat()
        viewModel.getPreOrderConfirmDate().observe(mView as BaseActivity<*>) {
            result ->
            run {
                handlePreOrderResult(result!!)
            }
        }
        viewModel.getSendCoinNum().observe(mView as BaseActivity<*>){
            result->handleSendCoinNumResult(result!!)
        }
        viewModel.groupDanceReservationInfo().observe(mView as BaseActivity<*>) { result -> handleReservationInfoResult(result!!) }
        viewModel.preBuyOrderForPayInfo().observe(mView as BaseActivity<*>) { result -> handlePrePayResult(result!!) }
        viewModel.payResultInfo().observe(mView as BaseActivity<*>) { result -> handlePayResultInfo(result!!) }
        viewModel.getCancelOrderResult().observe(mView as BaseActivity<*>) { result -> handleCancelOrderResult(result!!) }
        viewModel.getCancelLockSeatResult().observe(mView as BaseActivity<*>){ result->handleCancelLockSeatResult(result!!) }
        viewModel.queryPayInfo().observe(mView as BaseActivity<*>){ result->handleQueryPayInfoResult(result!!) }
        viewModel.v2PayTypeListInfo().observe(mView as BaseActivity<*>){ result->handleV2PayTypeListResult(result!!) }
        viewModel.getCheckCompleteGift().observe(mView as BaseActivity<*>){ result-> run {
                handleCheckCompleteGiftResult(result!!)
        } }
        initData()

    }



    /**
     * Decides between polling an external payment and refreshing balances. If a payment route set
     * payOrderId, the first resume arms orderStatus and later ones query the result. Otherwise,
     * once the first quote is done and no failure countdown is up, the pay types are reloaded and
     * the quote follows.
     */
    override fun onResume() {
        super.onResume()
        if (payOrderId != null) {
            if (orderStatus) {
                ServiceFactory.get().reserverService!!.getOrderPayResult(payOrderId!!) { result -> handleOrderPayResultCallback(result!!) }
            } else {
                orderStatus = true
            }
        } else {
            if (firstInit||isPayCountdown){

            }else{
                refreshPayInfo()
            }
        }

    }

    /**
     * 刷新支付方式列表
     */
    override fun refreshPayInfo() {
        viewModel.getV2PayTypeList(groupDance.courseId)
    }

    /**
     * The screen closes only after the server confirms the seat is released; on failure the user
     * stays and can retry.
     */
    private fun handleCancelLockSeatResult(result: HttpResult<*>) {
        (mView as BaseActivity<*>).hideLoading()
        if (result.isOK()) {
            mView.finish()
        } else {
            mView.showToast("取消座位锁定失败，请重试")
        }
    }


    /**
     * Request codes 1 to 4 are the ones used by toWxPay, toAliPAy, toUnionPay and
     * toZhaoShangWxPay. The pay page returns its outcome as the payStatus string that onPayResult
     * switches on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if ((requestCode == 1 || requestCode == 2 || requestCode == 3 || requestCode == 4) && resultCode == Activity.RESULT_OK) {
            val payStatus = data!!.getStringExtra("payStatus")
            onPayResult(payStatus!!)
            mView.hideLoading()
            LogUtils.log(Log.DEBUG, LogUtils.TAG, "onActivityResult === $data")
        }
    }

    /**
     * The balance covers the smaller of the final price and the available balance. For example, a
     * price of 50 with 30 available costs 30 of balance, and with 80 available it costs 50. The
     * coin-reward figure is then requested again.
     */
    override fun setUserPayWay(useBalance: Boolean, payWay: Int) {
        isUseBalance = useBalance
        reserverConfig.payWay = payWay
        if (isUseBalance) {
            reserverConfig.costBalance = if (reserverConfig.payFinalPrice < userBalanceCash?.available ?: 0.0) reserverConfig.payFinalPrice else userBalanceCash?.available?:0.0
        } else {
            reserverConfig.costBalance = 0.0
        }
        requestSendCoinNum()
    }
    /**
     * Needs a reservation already made, because it reads orderNumberResult.
     */
    override fun initTrackPayFailClick(failTyoe: String) {
        ReserverTracker.initTrackPayGroupDanceFailClick(failTyoe, mView as BaseActivity<*>, orderNumberResult!!.orderNum?:"")
    }

    /**
     * Re-runs the breakdown with the last quoted coin and business deductions, restoring the
     * default pay way and balance use.
     */
    override fun initUserPayWay() {
        setOrderPayPrice(reserverConfig.costCoin,reserverConfig.costBusiness)
        requestSendCoinNum()
    }

    /**
     * Resets the polling state first, so that onResume never queries an earlier order. It then
     * routes on payWay. Code 4 counts as paid at once, and any code not listed, including -1 for
     * balance-only, opens nothing here.
     */
    private fun jumpPayPage() {
        payOrderId = null
        orderStatus = false
        when (reserverConfig.payWay) {
            1 -> {
                toAliPAy(prePayNewResult?.paySign!!)
            }
            14 -> {
                toUnionPay(prePayNewResult?.paySign?:"")
            }
            2 -> {
                toWxPay(prePayNewResult!!)
            }
            18 -> {
                toZhaoShangWxPay()
            }
            4 -> {
                onReserverPaySuccess()
            }
        }
    }

    /**
     * isLockSeat is cleared before finishing, so closing the screen does not trigger a second seat
     * release.
     */
    private fun handleCancelOrderResult(result: HttpResult<*>) {
        (mView as BaseActivity<*>).hideLoading()
        if (result.isOK()) {
            isLockSeat = false
            mView.finish()
        } else {
            mView.showToast("取消订单失败，请重试")
        }
    }

    /**
     * On success, copies the server's scheduleId onto the order so that the success page receives
     * it.
     */
    private fun handlePayResultInfo(result: HttpResult<*>) {
        (mView as BaseActivity<*>).hideLoading()
        if (result.isOK()) {
            if (null != orderNumberResult) {
                orderNumberResult!!.scheduleId = (result.data as PayResultData).scheduleId
            }
            onReserverPaySuccess()
        } else {
            mView.showToast(result.msg!!)
        }
    }

    private fun handleOrderPayResultCallback(result: String) {
        onPayResult(result)
    }

    /**
     * Maps the pay page's status to an outcome. "success" on an order with isNewVersion == 1 first
     * asks the view model to reserve by order number. Other successes finish directly. cancel,
     * error and fail start the failure countdown and are tracked. "NO_INSTALL" shows an install
     * hint without tracking, and unknown strings are ignored.
     */
    private fun onPayResult(result: String) {
        when (result) {
            "success" -> {
                if (orderNumberResult?.isNewVersion != null && orderNumberResult!!.isNewVersion == 1) {
                    viewModel.orderReservation(orderNumberResult?.orderNum!!)
                } else {
                    onReserverPaySuccess()
                }
            }
            "cancel" -> {
                onReserverPayFail()
                initTrackPayResult(result, "")
            }
            "error" -> {
                onReserverPayFail()
                initTrackPayResult(result, "")
            }
            "fail" -> {
                onReserverPayFail()
                initTrackPayResult(result, "")
            }
            "NO_INSTALL" -> {
                mView.showToast("请先下载“云闪付”App，再进行支付")
                onReserverPayFail()
            }
        }
    }

    /**
     * Reads orderNumberResult and needs a non-null errorCode; callers pass "" or "0".
     */
    private fun initTrackPayResult(errorType: String, errorCode: String?) {
        ReserverTracker.initTrackGroupDancePayResult(errorType,orderNumberResult!!.orderNum?:"",errorCode!!,mView as BaseActivity<*>,isPayAgain,isGroup)
    }

    /**
     * Tells the main page to refresh its group list, opens the success page with the paid amount,
     * order and schedule, and closes this screen and the seat-selection screen. Tracking runs
     * last, and any exception it throws is caught so navigation is not affected.
     */
    private fun onReserverPaySuccess() {
        RouteDispatcher.sendEvent("refreshGroupList", "/main/MainActivity", JsBridgeMode.NATIVE, hashMapOf()){}
        ARouter.getInstance()
                .build("/reserver/success")
                .withDouble("payPrice", orderNumberResult?.payPrice?:0.0)
                .withInt("courseType", groupDance.type)
                .withString("orderNum", orderNumberResult?.orderNum?:"")
                .withString("scheduleId", orderNumberResult?.scheduleId)
                .withInt("studioId", groupDance.studioId)
                .navigation()
        ActivityManager.getInstance().finishActivity(ReserverGroupDanceActivity::class.java)
        ActivityManager.getInstance().finishActivity(SelectSeatActivity::class.java)
        try {
            initTrackPayResult("", "0")
        } catch (e: Exception) {
            e.message
        }
    }

    /**
     * Only the first failure shows the popup, passing 300 along with the final price and the
     * business, balance and coin amounts and the chosen coupon, package and plan.
     */
    private fun onReserverPayFail() {
        if (!isPayCountdown) {
            isPayCountdown = true
            mView.showPayFail(300, reserverConfig.payFinalPrice, reserverConfig.costBusiness, reserverConfig.costBalance, reserverConfig.costCoin, mCouponNew, pageQueryItem,planPacket)
        }
    }

    /**
     * 选择座位结果
     */
    private fun onSelectSeatResult(seat: SeatResult.SeatSetBean.Seat?) {
        // isLockSeat becomes true even for a null seat; onBackPressed only checks it when a seat
        // exists.
        isLockSeat = true
        reserverConfig.seat = seat
        if (null != seat) {
            mView.showSelectSeatResult(reserverConfig.seat.seat_display_no!!)
        }
    }

    /**
     * Uses the order number and the payPrice set in handleReservationInfoResult, which is the
     * final price minus the balance part, along with the current payWay.
     */
    private fun toGetPayOrder() {
        mView.showLoadingSpecial("")
        viewModel.getPreBuyOrderForPay(orderNumberResult?.orderNum!!, orderNumberResult?.payPrice!!, reserverConfig.payWay)
    }

    /**
     * An existing order number plus prepay result means this is a retry, so the same order is
     * reused. Otherwise a new reservation is made, and a chosen package is first checked for a
     * complete gift.
     */
    override fun onReserverPay(isRePay: Boolean) {
        if (orderNumberResult?.orderNum != null && prePayNewResult != null) {
            toGetPayOrder()
        } else {
            // On a re-pay where money is still owed, the pay-way chooser is shown first and
            // nothing is sent to the server yet.
            if (isRePay && reserverConfig.payFinalPrice > 0) {
                mView.showSelectPayWayPopup()
                return
            }
            if (null!=pageQueryItem){
                viewModel.checkCompleteGift(pageQueryItem?.id?:"")
            }else{
                requestPayReservation()
            }

        }
    }
    /**
     * Applies a price quote. The final price is the quoted payPrice unless a selected plan makes
     * it 0. payPrice adds the coin and business deductions back: a final 40 with coin 5 and
     * business 15 gives 60. The handler then refreshes the coupon, package, LK VIP and deduction
     * views and recomputes the payment breakdown.
     */
    private fun handlePreOrderResult(result: HttpResult<*>) {
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "preOrder---->$result")
        (mView as BaseActivity<*>).hideLoading()
        if (result.isOK) {
            val payPrice:Double
            val attachInfo = (result.data as PreOrder).attachInfo
            payPrice = if (null==planPacket){
                (result.data as PreOrder).payPrice
            }else{
                if (planPacket!!.isSelect){
                    0.0
                }else{
                    (result.data as PreOrder).payPrice
                }
            }
            reserverConfig.payFinalPrice = payPrice
            reserverConfig.payPrice = (reserverConfig.payFinalPrice + (result.data as PreOrder).subUserCoin) + (result.data as PreOrder).subUserBusinessAccountBalance
            firstInit = false
            mView.showUserLKVipPayPreOrderInfo((result.data as PreOrder).lkvipInfo, (result.data as PreOrder).attachInfo)
            val tips = (result.data as PreOrder).tips
            if (tips != null) {
                (mView as BaseActivity<*>).showToastCenter(tips)
            }
            mView.showCouponUsable((result.data as PreOrder).couponInfo)
            mView.showCurrSelectCoupon(mCouponNew, groupDance.price, (result.data as PreOrder).discountPrice)
            mView.showClassPackUsable((result.data as PreOrder).userEquityInfo)
            val useCouponTip = attachInfo?.useCouponTip
            // Any tip returned clears chooseCoupon, but only a tip that follows a user's own
            // coupon pick is shown.
            if(null!=useCouponTip){
                if (chooseCoupon){
                    mView.showCouponTip(useCouponTip)
                }
                chooseCoupon = false
            }

            //根据后台返回来判断是否使用币和企业账户余额支付
            isUseBusiness = if ((result.data as PreOrder).subUserBusinessAccountBalance > 0) true else isUseBusiness
            // The quote can only switch coin or business use on, never off; turning them off
            // happens in the pay-type and plan handlers.
            isUseCoin = if ((result.data as PreOrder).subUserCoin > 0) true else isUseCoin
            mView.setUserBusinessAndCoin(userBusinessCash,(result.data as PreOrder).subUserBusinessAccountBalance, isUseBusiness, userCoinCash, (result.data as PreOrder).subUserCoin, isUseCoin,reserverConfig.payPrice)
            setOrderPayPrice((result.data as PreOrder).subUserCoin, (result.data as PreOrder).subUserBusinessAccountBalance)
            // With balance in use, the coin reward is asked for again including the balance flag;
            // otherwise the quote's global maximum is shown as it is.
            if(isUseBalance){
                requestSendCoinNum()
            }else{
                mView.showSendCoinNum((result.data as PreOrder).globalMaxSendCoinNum,reserverConfig.payFinalPrice)
            }
        } else {
            (mView as BaseActivity<*>).showToast("获取折扣价格失败，请重试")
        }
    }

    /**
     * A failed request shows a reward of 0 rather than keeping an old value.
     */
    private fun handleSendCoinNumResult(result: HttpResult<*>) {
        if (result.isOK) {
            mView.showSendCoinNum((result.data as PreOrder).globalMaxSendCoinNum,reserverConfig.payFinalPrice)
        }else{
            mView.showSendCoinNum(0,reserverConfig.payFinalPrice)
        }
    }


    /**
     * The prepay result is stored before jumping, because jumpPayPage and the pay routes read
     * their signing fields from it.
     */
    private fun handlePrePayResult(result: HttpResult<*>) {
        (mView as BaseActivity<*>).hideLoading()
        if (result.isOK) {
            prePayNewResult = result.data as PrePayNewResult
            jumpPayPage()
        } else {
            mView.showToast(result.msg!!)
        }
    }

    /**
     * Request code 2 marks this route for onActivityResult.
     */
    private fun toAliPAy(aliPayOrder: String) {
        ARouter.getInstance()
                .build(ServiceFactory.get().getThirdPartyService()!!.getPayProxyUrl())
                .withInt("payWay", 1)
                .withString("aliPayOrder", aliPayOrder)
                .navigation(mView as BaseActivity<*>, 2)
    }
    /**
     * Request code 3; an empty TN is passed when the prepay result has none.
     */
    private fun toUnionPay(unionPayTN: String) {
        ARouter.getInstance()
                .build(ServiceFactory.get().getThirdPartyService()!!.getPayProxyUrl())
                .withInt("payWay", 14)
                .withString("unionPayTN", unionPayTN)
                .navigation(mView as BaseActivity<*>, 3)
    }

    /**
     * Stops with a toast when WeChat is missing, before payOrderId is set, so onResume then does
     * not poll. All five prepay fields used for the mini-program path are required.
     */
    private fun toZhaoShangWxPay() {
        if (!ServiceFactory.get().getThirdPartyService()!!.isWXAppInstalled()) {
            mView.showToast("请安装微信后再支付")
            return
        }
        payOrderId = prePayNewResult?.orderId
        val zhaoShangWxMiniPath = ServiceFactory.get().getThirdPartyService()!!.getZhaoShangWxMiniPath(prePayNewResult?.cmbOrderId!!, prePayNewResult?.orderId!!,
                prePayNewResult?.encryptedTradeInfo!!, prePayNewResult?.merId!!, prePayNewResult?.encryptedCmbOrderId!!)
        ARouter.getInstance()
                .build(ServiceFactory.get().getThirdPartyService()!!.getPayProxyUrl())
                .withInt("payWay", 18)
                .withString("orderId", prePayNewResult?.orderId)
                .withString("appId", prePayNewResult?.cmbMiniAppId)
                .withString("appPath", zhaoShangWxMiniPath)
                .navigation(mView as BaseActivity<*>, 4)
    }
    /**
     * Builds the WeChat Pay request from the prepay fields. The package value is the fixed
     * "Sign=WXPay" that the WeChat SDK expects for app payments. Request code 1 marks this route.
     */
    private fun toWxPay(app: PrePayNewResult) {
        val wechatPay = WechatPay()
        wechatPay.appId = "YOUR_WECHAT_APP_ID"
        wechatPay.partnerId = app.partnerId
        wechatPay.prepayId = app.prePayId
        wechatPay.packageValue = "Sign=WXPay"
        wechatPay.nonceStr = app.nonceStr
        wechatPay.timeStamp = app.timeStamp
        wechatPay.sign = app.paySign
        ARouter.getInstance()
                .build(ServiceFactory.get().getThirdPartyService()!!.getPayProxyUrl())
                .withInt("payWay", 2)
                .withObject("wechat", wechatPay)
                .withString("aliPayOrder", "")
                .navigation(mView as BaseActivity<*>, 1)
    }


    /**
     * A successful reservation ends the seat hold and its countdown. The amount left for the pay
     * page is the final price minus the balance part, so 50 with 30 of balance leaves 20. An empty
     * scheduleId means payment is still needed, and any other value means the booking is already
     * complete.
     */
    private fun handleReservationInfoResult(result: HttpResult<*>) {
        (mView as BaseActivity<*>).hideLoading()
        if (result.isOK) {
            isLockSeat = false
            mView.finishLockSeatCountdown()
            orderNumberResult = result.data as OrderNumberResult?
            orderNumberResult!!.payPrice = reserverConfig.payFinalPrice-reserverConfig.costBalance
            if (orderNumberResult!!.scheduleId.isNullOrEmpty()) {
                toGetPayOrder()
            } else {
                onReserverPaySuccess()
            }
            ReserverTracker.initTrackGroupDancePayClick(mView as BaseActivity<*>,groupDance.courseId,
                    orderNumberResult!!.orderNum?:"",isGroup)
        } else {
            // 10341001 opens the user's order list after the message; other codes only show the
            // message.
            if (result.status==10341001){
                mView.showToast(result.msg!!)
                toOrderList()
            }else if (result.status==1039) { //座位被占用
                isLockSeat = false
                mView.showSeatDisablePopup()
            }else{
                mView.showToast(result.msg!!)
            }
        }
    }

    /**
     * Rebuilds the payment lists from scratch on every response. Business and coin accounts are
     * kept apart, and everything else, including the user balance, goes into thirdPayments. Only a
     * non-balance entry can become the default third-party type.
     */
    private fun handleV2PayTypeListResult(result: HttpResult<*>){
        if (result.isOK&&result.data != null) {
            thirdPayments = ArrayList()
            userBusinessCash = null
            userCoinCash = null
            userBalanceCash = null
            defaultThirdPayType = -1
            for (cash in result.data as List<CashPayInfoV2>) {
                if (cash.payTypeEnName == "business_account_balance") {
                    userBusinessCash = cash
                } else if (cash.payTypeEnName == "user_coin") {
                    userCoinCash = cash
                } else {
                    if (cash.payTypeEnName == "user_balance"){
                        userBalanceCash = cash
                    }
                    if (defaultThirdPayType == -1 && cash.payTypeEnName != "user_balance") {
                        defaultThirdPayType = cash.payTypeId
                    }
                    thirdPayments.add(cash)
                }

            }
            // The available amount of each account is compared as a Double; an absent or
            // non-positive amount turns that deduction off before the quote is requested.
            if (userBusinessCash == null || userBusinessCash?.available?.toDouble()!! <= 0.0) {
                isUseBusiness = false
            }
            if (userCoinCash == null||userCoinCash?.available?.toDouble()!! <= 0.0) {
                isUseCoin = false
            }
            requestPreOrderConfirm()
        }else{
            mView.showToast(result.msg!!)
        }
    }

    /**
     * 查询支付信息结果
     */
    private fun handleQueryPayInfoResult(result: HttpResult<*>) {
        (mView as BaseActivity<*>).hideLoading()
        if (result.isOK) {
            // A free course clears the package's checked flag, so no package is preselected for
            // it.
            if (groupDance.price==0.0){
                (result.data as InitialPayInfoBean).userEquityVoInfo?.checked=0
            }
            // When the server marks packages as checked, the first package in the list is
            // preselected and later sent with every quote and reservation.
            if ((result.data as InitialPayInfoBean).userEquityVoInfo?.checked!=null&&(result.data as InitialPayInfoBean).userEquityVoInfo?.checked== 1) {
                if ((result.data as InitialPayInfoBean).userEquityVoInfo?.userEquityList?.size!!> 0) {
                    pageQueryItem = (result.data as InitialPayInfoBean).userEquityVoInfo!!.userEquityList!![0]
                }
            }

            mView.setPackageInfo((result.data as InitialPayInfoBean).userEquityVoInfo)
            mView.showCouponListData((result.data as InitialPayInfoBean).couponInfo)
            mView.showUserLKVipPayInfo((result.data as InitialPayInfoBean).lkPayInfo)
            mView.showPlanUsable((result.data as InitialPayInfoBean).planPacket)
            mView.showGroupDanceHint((result.data as InitialPayInfoBean).tips,
                    (result.data as InitialPayInfoBean).highPowerTips)
            viewModel.getV2PayTypeList(groupDance.courseId)
        } else {
            mView.showToast(result.msg!!)
        }
    }


    /**
     * Date.month is zero-based, so 1 is added: month 4 and date 8 give "5月8日".
     */
    private fun millis2MonthDay(timeInMillis: Long): String {
        val date = TimeUtils.millis2Date(timeInMillis)
        return (date.month + 1).toString() + "月" + date.date.toString() + "日"
    }
    override fun onCancelOrder() {
        mView.showLoadingSpecial("")
        // The true flag and the order number go to the view model; the result arrives in
        // handleCancelOrderResult.
        viewModel.cancelOrder(orderNumberResult!!.orderNum!!, true)
    }

    /**
     * A selected plan's coupon type and number override the chosen coupon. The seat id is sent
     * only when a seat exists, and each boolean choice is sent as 1 or 0.
     */
    override fun requestPayReservation(){
        mView.showLoadingSpecial("")
        viewModel.groupDanceReservation(groupDance.courseId, groupDance.coachId, reserverConfig.price,
                TimeUtils.millis2String(groupDance.startTime!!), TimeUtils.millis2String(groupDance.endTime!!),
                groupDance.courseTitle!!, groupDance.studioId, groupDance.courseTypeId, if (isUseLKVip) 1 else 0,
                if (isGroup == 1)"1000002" else "1000003",
                if (null==planPacket) mCouponNew?.couponType else planPacket?.couponType,
                if (null==planPacket) mCouponNew?.couponNum else planPacket?.couponNum,
                planPacket, if (reserverConfig.seat == null) null else reserverConfig.seat.seat_unique_id,
                pageQueryItem?.id, if (isUseBalance) 1 else 0, if (isUseCoin) 1 else 0, if (isUseBusiness) 1 else 0)
    }

    /**
     * Sends empty strings when no coupon is chosen. The quote lands in handlePreOrderResult.
     */
    private fun requestPreOrderConfirm() {
        mView.showLoadingSpecial("")
        viewModel.requestPreOrderConfirm(groupDance.coachId, groupDance.courseId, groupDance.price,groupDance.type,
                mCouponNew?.couponNum ?: "",
                mCouponNew?.couponType ?: "", if (isUseLKVip)1 else 0,pageQueryItem?.id, if (isUseCoin)1 else 0, if (isUseBusiness)1 else 0)
    }
    /**
     * Same inputs as the quote plus the balance flag; the result lands in handleSendCoinNumResult.
     */
    private fun requestSendCoinNum(){
        viewModel.requestSendCoinNum(groupDance.coachId, groupDance.courseId, groupDance.price,groupDance.type,
                mCouponNew?.couponNum ?: "",
                mCouponNew?.couponType ?: "", if (isUseLKVip)1 else 0,pageQueryItem?.id, if (isUseCoin)1 else 0, if (isUseBusiness)1 else 0,if (isUseBalance)1 else 0)
    }

    /**
     * isCouponChange is reset after the quote is requested.
     */
    override fun setUseLKVip(useLKVip: Boolean) {
        isUseLKVip = useLKVip
        requestPreOrderConfirm()
        isCouponChange = false
    }

    override fun setUseCoin(useCoin: Boolean) {
        isUseCoin = useCoin
        requestPreOrderConfirm()
    }

    override fun setBusiness(useBusiness: Boolean) {
        isUseBusiness = useBusiness
        requestPreOrderConfirm()
    }

    override fun onPageQuerySelect(pageQueryItem: PageQueryItem?) {
        this.pageQueryItem=pageQueryItem
        requestPreOrderConfirm()
    }

    /**
     * Does nothing when both the old and new plan are null. Switching between no plan and a plan
     * clears the coupon, LK VIP, coin and business choices, resets the view and asks for a new
     * quote. Replacing one plan with another only stores it, without a new quote.
     */
    override fun onSelectPlan(item: PlanPacket?) {
        if (null==planPacket && null==item){
            return
        }
        if (null==planPacket || null==item){
            planPacket = item
            mCouponNew = null
            isCouponChange = false
            isUseLKVip = false
            isUseCoin = false
            isUseBusiness = false
            mView.initViewStatus(null!=item)
            requestPreOrderConfirm()
        }else{
            planPacket=item
        }
    }

    /**
     * A locked seat is released through the view model first, and the screen closes in
     * handleCancelLockSeatResult; otherwise the activity finishes at once.
     */
    override fun onBackPressed() {
        if (null != reserverConfig.seat) {
            if (isLockSeat) {
                mView.showLoadingSpecial("")
                viewModel.requestCancelLockSeat(ServiceFactory.get().authService!!.getUserId(), groupDance.courseId, reserverConfig.seat.seat_unique_id!!)
            } else {
                (mView as BaseActivity<*>).finish()
            }
        } else {
            (mView as BaseActivity<*>).finish()
        }
    }

    /**
     * The seat is marked unlocked before going back, so the back path does not try to release an
     * expired hold.
     */
    override fun onLockSeatExpired() {
        isLockSeat = false
        mView.onBack()
    }

    /**
     * Choosing the same coupon again, by equality, does nothing. A non-null choice is tracked and
     * arms the coupon tip, and every change asks for a new quote.
     */
    override fun onSelectCoupon(item: CouponNew?) {
        if (mCouponNew == item){
            return
        }
        mCouponNew = item
        chooseCoupon = item != null
        if (null!=item){
            val couponid=item.id
            ReserverTracker.initTrackGroupDancePayCoupon(groupDance.courseId,mView as BaseActivity<*>,couponid,isGroup)
        }
        mView.showLoadingSpecial("")
        requestPreOrderConfirm()
        isCouponChange = true
    }

    override fun isPayAgain(isPayAgain: Boolean) {
        this.isPayAgain=isPayAgain
    }


    /**
     * 分项计算支付金额
     */
    private fun setOrderPayPrice(costCoin: Double, costBusiness: Double) {
        reserverConfig.costCoin = costCoin
        reserverConfig.costBusiness = costBusiness
        var isSelectBalance = false
        if (reserverConfig.costCoin>0){
            isUseCoin = true
        }
        if (reserverConfig.costBusiness>0){
            isUseBusiness = true
        }
        //余额
        isUseBalance = if (reserverConfig.payFinalPrice>0) {
           userBalanceCash?.available ?: 0.0 > 0
        } else {
            false
        }
        reserverConfig.payWay = if(isUseBalance){
            if(reserverConfig.payFinalPrice<userBalanceCash?.available ?: 0.0){
                reserverConfig.costBalance = reserverConfig.payFinalPrice
                isSelectBalance = true
                -1
            }else{
                reserverConfig.costBalance = userBalanceCash?.available?:0.0
                defaultThirdPayType
            }
        }else{
            defaultThirdPayType
        }
        if(reserverConfig.payFinalPrice<=0){
            reserverConfig.costBalance = 0.0
            reserverConfig.payWay = -1
        }
        mView.setPayWayPopupNewData(reserverConfig.payFinalPrice,thirdPayments,isUseBalance,reserverConfig.payWay,isSelectBalance,userBalanceCash?.available?:0.0)
    }



    /**
     * Opens the user's order list through the user service.
     */
    private fun toOrderList() {
        ServiceFactory.get().userService!!.toUserOrder()
    }
    /**
     * When the package has a complete gift, the popup is shown and the reservation waits for the
     * user. A false result, or a failed request (which is only logged), goes straight to the
     * reservation.
     */
    private fun handleCheckCompleteGiftResult(result: HttpResultV2<Boolean>){
        if (result.isOK()){
            when(result.data){
                true ->{mView.showSendCompleteGiftPopup()}
                else->{requestPayReservation()}
            }
        }else{
            LogUtils.log(Log.DEBUG,LogUtils.TAG,"getCheckCompleteGift === ${result.meta?.message?:"网络请求失败"}")
            requestPayReservation()
        }

    }

}
