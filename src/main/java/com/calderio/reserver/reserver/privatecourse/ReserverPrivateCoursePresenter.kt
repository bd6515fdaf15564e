/*
 * Drives the booking and payment flow for a private course between a view, which must be a
 * BaseActivity, and a ViewModel whose LiveData results come back to private handlers here.
 * setCourseData must run before onCreat, because onCreat registers the observers and then calls
 * initData, which reads the course. The user's studio, time, coupon, package and point choices are
 * stored in fields, and most of them ask the server to reprice through requestPreOrderConfirm.
 * Paying first creates an order number, then fetches prepay data, then jumpPayPage routes by
 * payWay to a payment page. The payment result arrives through onPayResult, or through a status
 * query from onResume, and success leads to the success route.
 */
package com.calderio.reserver.reserver.privatecourse

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.componentservice.third.WechatPay
import com.calderio.reserver.models.CashPayInfo
import com.calderio.reserver.models.CouponNew
import com.calderio.reserver.models.CouponsResult
import com.calderio.reserver.models.CourseGuide
import com.calderio.reserver.models.InitialPayInfoBean
import com.calderio.reserver.models.OrderNumberResult
import com.calderio.reserver.models.PageQueryItem
import com.calderio.reserver.models.PayResultData
import com.calderio.reserver.models.PreOrder
import com.calderio.reserver.models.PrePayNewResult
import com.calderio.reserver.models.ReserveTimeResult
import com.calderio.reserver.models.ReserverCourseInitDataNew
import com.calderio.reserver.reserver.selectseat.SelectSeatActivity
import com.calderio.reserver.tracker.ReserverTracker

import com.alibaba.android.arouter.launcher.ARouter

/**
 * Every view callback casts mView to BaseActivity, so a view of any other type fails at the first
 * such call. Only createViewModel also accepts a Fragment.
 */
class ReserverPrivateCoursePresenter(private val mView: ReserverPrivateCourseContract.View) :
    BasePresenter(), ReserverPrivateCourseContract.Presenter {

    /**
     * Set only by setCourseData. Any earlier read, for example from onCreat through initData,
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var privateCourse: SmallCourse

    /**
     * Created on first access, which is the first observe call in onCreat, and scoped to the view
     * through createViewModel.
     */
    private val viewModel: ReserverPrivateCourseContract.ViewModel by lazy {
        createViewModel()
    }
    /**
     * timePoints, startTimeString, endTimeString and dateString are filled together by
     * onSelectTime. onReserverPay refuses to create an order while any of them is null.
     */
    private var timePoints: IntArray? = null
    private var startTimeString: String? = null
    private var endTimeString: String? = null
    private var dateString: String? = null
    /**
     * The default of 2 makes jumpPayPage open WeChat Pay unless onSelectPayWay replaces it.
     */
    private var payWay = 2
    /**
     * Set from the order-number response. When both orderId and prePayNewResult exist,
     * onReserverPay reopens the payment page instead of creating a second order.
     */
    private var orderId: String? = null
    /**
     * Starts as the list price from setCourseData and is replaced by the server's payPrice after
     * each pre-order confirm. A value of exactly 0.0 skips payment in onReserverOrderNumberResult.
     */
    private var payPrice: Double = 0.toDouble()
    private var couponResult: CouponsResult? = null
    private var prePayNewResult: PrePayNewResult? = null
    /**
     * orderStatus and payOrderId control the polling in onResume. jumpPayPage clears both, and
     * only toZhaoShangWxPay sets payOrderId again.
     */
    private var orderStatus: Boolean = false
    private var payOrderId: String? = null
    private var isUsePoint: Boolean = false
    /**
     * A 0/1 flag sent to the server by requestPreOrderConfirm. mLazyBeans holds the bean count the
     * server last reported, and that count is what the order sends.
     */
    private var useLazyBeans = 0
    private var useBalance = 0
    private var mLazyBeans: Int = 0
    /**
     * Copied from the course. A value of 2 makes initData also request the course guide.
     */
    private var subType: Int = 0
    private var coupon: CouponNew? = null
    private var pageQueryItem: PageQueryItem? = null
    var isPayAgain = false
    private var orderNumberResult: OrderNumberResult? = null
    /**
     * Becomes true after a coupon choice and false after a point toggle. It is handed to
     * showLazyPoint by every result handler.
     */
    private var isCouponChange: Boolean = false
    /**
     * While true, onReserverPayFail shows nothing.
     */
    private var isPayCountdown = false
    /**
     * -1 means no studio is chosen. onReserverPay then opens the studio picker instead of
     * ordering.
     */
    private var studioId = -1
    private var studioName: String? = null


    /**
     * Observers are registered before initData, so the first load's result already has a handler.
     * Using the activity as lifecycle owner stops delivery once it is destroyed.
     */
    override fun onCreat() {
        super.onCreat()
        viewModel.initData.observe(mView as BaseActivity<*>) { httpResult -> onInitDataResult(httpResult) }
        viewModel.queryPayInfo().observe(mView as BaseActivity<*>) { httpResult -> onQueryPayInfoResult(httpResult) }
        viewModel.getCoachRelease().observe(mView as BaseActivity<*>) { httpResult -> onCoachReleaseResult(httpResult) }
        viewModel.preOrderConfirmDate.observe(mView as BaseActivity<*>) { httpResult ->
            onPreOrderConfirmDateResult(
                httpResult
            )
        }
        viewModel.reserverOrderNumberData.observe(mView as BaseActivity<*>) { httpResult ->
            onReserverOrderNumberResult(
                httpResult
            )
        }
        viewModel.getBuyOrder().observe(mView as BaseActivity<*>) { httpResult -> onBuyOrderResult(httpResult) }
        viewModel.getCancelOrderResult().observe(mView as BaseActivity<*>) { httpResult -> onCancelOrderResult(httpResult) }
        viewModel.payResultInfo().observe(mView as BaseActivity<*>) { httpResult -> onPayResultInfoResult(httpResult) }
        viewModel.getCourseGuide().observe(mView as BaseActivity<*>) { httpResult -> onCourseGuideResult(httpResult) }
        initData()
    }

    /**
     * The final argument picks one of two codes by course type: type 1 sends one, any other type
     * the other. The same pattern is repeated in refreshPayInfo, onReserverPay and
     * differenceUserEquityReservation.
     */
    override fun initData() {
        mView.showLoading("")
        viewModel.loadInitData(
            ServiceFactory.get().getAuthService()!!.getUserId(),
            privateCourse.coachId,
            LocationStatic.latitude,
            LocationStatic.longitude,
            privateCourse.coachId,
            privateCourse.price,
            1,
            privateCourse.courseId,
            studioId,
            if (privateCourse.type == 1) "1000000" else "1000001"
        )
        // The guide response can finish the activity, see onCourseGuideResult.
        if (subType == 2) {
            viewModel.requestCourseGuide()
        }
    }

    /**
     * Seeds payPrice and subType from the course. This must precede onCreat.
     */
    override fun setCourseData(privateCourse: SmallCourse) {
        this.privateCourse = privateCourse
        payPrice = this.privateCourse.price
        subType = this.privateCourse.courseSubType
        // A studio is preselected only when the course carries a non-empty studio name. Otherwise
        // studioId stays -1 and the user must pick a studio before paying.
        if (privateCourse.studioName != null && privateCourse.studioName!!.isNotEmpty()) {
            studioId = privateCourse.studioId
        }
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "subType === $subType")
        mView.showCourseInfo(privateCourse)
    }

    /**
     * A package counts as used whenever an equity item is selected, whether by the user or
     * auto-selected from the server response.
     */
    override fun getIsUsePackage(): Boolean {
        return pageQueryItem != null
    }

    /**
     * Compares the coupon amount with the list price, not with payPrice. For example, a coupon of
     * 120 on a course of 99 gives true. No coupon, a null amount or NaN gives false.
     */
    override fun getCouponIsLargePrise(): Boolean {
        if (coupon != null) {
            if (coupon!!.money != null && !java.lang.Double.isNaN(coupon!!.money!!)) {
                if (coupon!!.money!! > privateCourse.price) {
                    return true
                }
            }
        }
        return false
    }

    override fun getIsUseCoupon(): Boolean {
        return coupon != null
    }

    override fun getIsUsePoint(): Boolean {
        return isUsePoint
    }

    /**
     * The flag is reset only after the repricing request is sent. Because the request is
     * asynchronous, the response handler sees false.
     */
    override fun setUsePoint(usePoint: Boolean) {
        isUsePoint = usePoint
        useLazyBeans = if (isUsePoint) 1 else 0
        ReserverTracker.initTrackPrivatePayBean(
            usePoint,
            privateCourse.coachId,
            privateCourse.courseId,
            mView as BaseActivity<*>
        )
        requestPreOrderConfirm()
        isCouponChange = false
    }

    /**
     * The Alipay order string is taken from paySign, and 2 is the request code for the activity
     * result.
     */
    private fun toAliPAy(order: String) {
        ARouter.getInstance()
            .build(ServiceFactory.get().getThirdPartyService()!!.getPayProxyUrl())
            .withInt("payWay", 1)
            .withString("aliPayOrder", order)
            .navigation(mView as BaseActivity<*>, 2)
    }

    /**
     * Copies the prepay fields into a WechatPay object and hands it to the pay proxy route with
     * request code 1.
     */
    private fun toWxPay(prePayNewResult: PrePayNewResult) {
        val pay = WechatPay()
        pay.appId = "YOUR_WECHAT_APP_ID"
        pay.partnerId = prePayNewResult.partnerId
        pay.prepayId = prePayNewResult.prePayId
        pay.packageValue = "Sign=WXPay"
        pay.nonceStr = prePayNewResult.nonceStr
        pay.timeStamp = prePayNewResult.timeStamp
        pay.sign = prePayNewResult.paySign
        ARouter.getInstance()
            .build(ServiceFactory.get().getThirdPartyService()!!.getPayProxyUrl())
            .withInt("payWay", 2)
            .withObject("wechat", pay)
            .navigation(mView as BaseActivity<*>, 1)

    }

    /**
     * When a studio was already chosen, the coupon is cleared through onSelectCoupon(null), which
     * resets the price and reprices. The coupon-list flags are computed from this.studioId before
     * the new studio is stored, and couponResult must already be loaded.
     */
    override fun onSlecetStudio(studioId: Int, studioName: String) {
        if (this.studioId != -1) {
            onSelectCoupon(null)
        }
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "chooseCoupon === " + this.studioId + "  " + this.studioName)
        mView.showCouponListDate(
            this.studioId != -1,
            coupon != null,
            studioId.toString(),
            couponResult!!
        )
        mView.showConfirStudio(studioName)
        this.studioId = studioId
        this.studioName = studioName
    }

    /**
     * The first branch repeats payment for an existing order. The second validates the choices and
     * creates the order, whose result arrives in onReserverOrderNumberResult.
     */
    override fun onReserverPay() {
        if (orderId != null && prePayNewResult != null) {
            jumpPayPage()
        } else {
            // The studio is checked first, so a user missing both the studio and the time sees the
            // studio picker.
            if (studioId == -1 || dateString == null || timePoints == null || startTimeString == null || endTimeString == null) {
                mView.showToast("请先选择上课门店/上课时间")
                if (studioId == -1) {
                    mView.showSelectStudioPopup()
                } else {
                    mView.showSelectTimePopup()
                }
                return
            }
            //清楚已选择的乐币
            mView.showLoading("")
            // With points off, the server-reported bean count is zeroed so that the order spends
            // no beans.
            if (useLazyBeans == 0) {
                mLazyBeans = 0
            }

            // The coupon number and type are null when no coupon is selected, unlike
            // requestPreOrderConfirm, which sends empty strings.
            viewModel.requestReserverOrderNumber(
                timePoints!!, startTimeString!!, endTimeString!!, privateCourse.coachId,
                privateCourse.courseTitle, privateCourse.courseId, payPrice, studioId, if (coupon == null) null else coupon?.couponNum,
                if (coupon == null) null else coupon?.couponType, mLazyBeans, privateCourse,
                if (privateCourse.type == 1) "1000000" else "1000001", pageQueryItem?.id
            )
        }


    }

    /**
     * The time range is split on '-' and ":00" is appended to each side. For example, date d and
     * "09:00-10:00" give "d 09:00:00" and "d 10:00:00". A timeString without '-' throws at
     * start[1].
     */
    override fun onSelectTime(dateString: String, timeString: String, timePoints: IntArray) {
        this.dateString = dateString
        this.timePoints = timePoints

        val start = timeString.split("-")
        startTimeString = "$dateString ${start[0]}:00"
        endTimeString = "$dateString ${start[1]}:00"

        mView.showConfirmTime(dateString, timeString)

        ReserverTracker.initTrackPrivatePayStudioTimeClick(
            mView as BaseActivity<*>,
            privateCourse.coachId,
            privateCourse.courseId,
            studioId,
            startTimeString
        )
    }

    override fun onSelectPayWay(payWay: Int) {
        this.payWay = payWay
    }

    /**
     * Asks for the coach's free times on mealDate at the current studio. The answer reaches
     * showReleaseTimeData through onCoachReleaseResult.
     */
    override fun onSelectCoachRelease(mealDate: String) {
        viewModel.queryCoachRelease(
            ServiceFactory.get().getAuthService()!!.getUserId(),
            privateCourse.coachId,
            privateCourse.courseId,
            mealDate,
            1,
            studioId
        )
    }

    /**
     * Clearing the coupon resets the displayed price to the list price at once, and the server is
     * still asked to reprice afterwards. A chosen coupon is only tracked here, and its price
     * effect comes from the repricing response.
     */
    override fun onSelectCoupon(couponNew: CouponNew?) {
        this.coupon = couponNew
        if (coupon == null) {
            payPrice = privateCourse.price
            mView.showCurrSelectCoupon(null, 0.0, 0.0)
            mView.showPreOrderResult(payPrice)
        } else {
            ReserverTracker.initTrackPrivatePayCoupon(
                coupon!!.id,
                privateCourse.coachId,
                privateCourse.courseId,
                studioId,
                startTimeString,
                mView as BaseActivity<*>
            )
        }
        requestPreOrderConfirm()
        isCouponChange = true
    }

    /**
     * Choosing or clearing a package is reflected in the repricing request through
     * pageQueryItem?.id.
     */
    override fun onPageQuerySelect(pageQueryItem: PageQueryItem?) {
        this.pageQueryItem = pageQueryItem
        requestPreOrderConfirm()
    }

    /**
     * Requires an order number from a created order, or the !! throws. On success,
     * onCancelOrderResult finishes the activity.
     */
    override fun onCancelOrder() {
        mView.showLoading("")
        viewModel.cancelOrder(orderNumberResult!!.orderNum!!)
    }

    /**
     * Tracks with an empty order number when no order exists yet.
     */
    override fun initTrackPayFailClick(result: String) {
        ReserverTracker.initTrackPrivatePayFailClick(
            result,
            orderNumberResult?.orderNum ?: "",
            mView as BaseActivity<*>
        )
    }

    /**
     * The ViewModel is scoped to the Fragment when the view is one, and otherwise to the activity,
     * so it survives configuration changes of that owner.
     */
    private fun createViewModel(): ReserverPrivateCourseViewModel {
        val viewModel: ReserverPrivateCourseViewModel

        if (mView is Fragment) {
            viewModel = ViewModelProviders.of(mView as Fragment)
                .get(ReserverPrivateCourseViewModel::class.java)
        } else {
            viewModel = ViewModelProviders.of(mView as FragmentActivity)
                .get(ReserverPrivateCourseViewModel::class.java)
        }
        return viewModel
    }

    /**
     * Always sends the list price, so discounts are computed from it rather than from the last
     * payPrice. A missing coupon is sent as empty strings.
     */
    private fun requestPreOrderConfirm() {
        viewModel.requestPreOrderConfirm(
            privateCourse.coachId,
            privateCourse.courseId,
            privateCourse.price,
            privateCourse.type,
            coupon?.couponNum ?: "",
            coupon?.couponType ?: "",
            useLazyBeans,
            useBalance, pageQueryItem?.id
        )
    }

    /**
     * When the server marks equity as checked (1), the first equity item is auto-selected as the
     * package.
     */
    private fun onInitDataResult(httpResult: HttpResult<ReserverCourseInitDataNew>) {
        (mView as BaseActivity<*>).hideLoading()
        if (httpResult.isOK) {
            if (httpResult.data!!.initialPayInfoBean?.userEquityVoInfo?.checked != null && httpResult.data!!.initialPayInfoBean?.userEquityVoInfo?.checked == 1) {
                val size = httpResult.data!!.initialPayInfoBean?.userEquityVoInfo?.userEquityList?.size
                if (size!! > 0) {
                    pageQueryItem = httpResult.data!!.initialPayInfoBean?.userEquityVoInfo!!.userEquityList!![0]
                }
            }
            mView.setPackageInfo(httpResult.data!!.initialPayInfoBean?.userEquityVoInfo)
            val cashPayInfoList = httpResult.data!!.initialPayInfoBean?.cashPayInfoList
            // A missing list becomes an empty one, so the view always gets a list.
            mView.showCashPayInfo(cashPayInfoList?.toMutableList() ?: ArrayList<CashPayInfo>())
            mView.showLazyPoint(httpResult.data!!.initialPayInfoBean!!.lazyBeanInfo, true, isCouponChange)
            if (httpResult.data!!.initialPayInfoBean!!.lazyBeanInfo != null) {
                // Keeps the server's suggested bean count for the order, and onReserverPay zeroes
                // it if points are off.
                mLazyBeans = httpResult.data!!.initialPayInfoBean!!.lazyBeanInfo!!.useBeans
            }
            couponResult = httpResult.data!!.initialPayInfoBean!!.couponInfo
            // The studio flag follows the course's own studio name, and the coupon flag is false
            // because nothing is chosen yet.
            mView.showCouponListDate(
                privateCourse.studioName != null && privateCourse.studioName!!.isNotEmpty(),
                false, studioId.toString(), httpResult.data!!.initialPayInfoBean!!.couponInfo
            )
            mView.showStudioListData(httpResult.data!!.studioList!!)
            mView.showPrivateHint(httpResult.data!!.initialPayInfoBean!!.tips)
        } else {
            (mView as BaseActivity<*>).showToast(httpResult.msg)
        }
    }

    /**
     * Reloads pay info without the user id or studio list. The result goes to
     * onQueryPayInfoResult.
     */
    override fun refreshPayInfo() {
        viewModel.requestQueryPayInfo(
            privateCourse.coachId,
            LocationStatic.latitude,
            LocationStatic.longitude,
            privateCourse.coachId,
            privateCourse.price,
            1,
            privateCourse.courseId,
            studioId, if (privateCourse.type == 1) "1000000" else "1000001"
        )
    }


    /**
     * Mirrors onInitDataResult without studios or cash pay info. The studio flag uses the name
     * picked in onSlecetStudio, and loading is not hidden here.
     */
    private fun onQueryPayInfoResult(httpResult: HttpResult<InitialPayInfoBean>) {
        if (httpResult.isOK) {
            if (httpResult.data!!.userEquityVoInfo?.checked != null && httpResult.data!!.userEquityVoInfo?.checked == 1) {
                val size = httpResult.data!!.userEquityVoInfo?.userEquityList?.size
                if (size!! > 0) {
                    pageQueryItem = httpResult.data!!.userEquityVoInfo!!.userEquityList!![0]
                }
            }
            mView.setPackageInfo(httpResult.data!!.userEquityVoInfo)
            mView.showLazyPoint(httpResult.data!!.lazyBeanInfo, true, isCouponChange)
            if (httpResult.data!!.lazyBeanInfo != null) {
                mLazyBeans = httpResult.data!!.lazyBeanInfo!!.useBeans
            }
            couponResult = httpResult.data!!.couponInfo
            mView.showCouponListDate(
                studioName != null && !studioName!!.isEmpty(),
                false,
                studioId.toString(),
                httpResult.data!!.couponInfo
            )
            mView.showPrivateHint(httpResult.data!!.tips)
        } else {
            (mView as BaseActivity<*>).showToast(httpResult.msg)
        }
    }

    private fun onCoachReleaseResult(httpResult: HttpResult<ReserveTimeResult>) {
        if (httpResult.isOK) {
            mView.showReleaseTimeData(httpResult.data!!.coachInitData)
        } else {
            (mView as BaseActivity<*>).showToast(httpResult.msg)
        }
    }

    /**
     * payPrice becomes the server's final price, and the coupon display shows the discount against
     * the list price. A failure keeps the previous payPrice.
     */
    private fun onPreOrderConfirmDateResult(httpResult: HttpResult<PreOrder>) {
        (mView as BaseActivity<*>).hideLoading()

        if (httpResult.isOK) {
            LogUtils.log(Log.DEBUG, LogUtils.TAG, "getPreOrderConfirmDate === " + httpResult.data)
            payPrice = httpResult.data!!.payPrice
            val discountPrice = httpResult.data!!.discountPrice
            mView.showPreOrderResult(payPrice)

            mView.showCurrSelectCoupon(coupon, privateCourse.price, discountPrice)

            mView.showLazyPoint(httpResult.data!!.lazyBeansInfo, false, isCouponChange)
            if (httpResult.data!!.lazyBeansInfo != null) {
                mLazyBeans = httpResult.data!!.lazyBeansInfo!!.useBeans
            }
            mView.showPrivateToastCenter(httpResult.data!!.tips)
        } else {
            (mView as BaseActivity<*>).showToast("获取折扣价格失败，请重试")
        }
    }

    private fun checkCouponIsMatchStudio(): Boolean {
        return coupon == null || coupon?.limitStudio == null || coupon?.limitStudio!!.contains(studioId.toString())
    }

    /**
     * The order id is stored as a string. A zero price finishes as paid immediately, and any other
     * price fetches prepay data through toGetPayOrder.
     */
    private fun onReserverOrderNumberResult(httpResult: HttpResult<OrderNumberResult>) {
        (mView as BaseActivity<*>).hideLoading()
        if (httpResult.isOK) {
            orderId = "" + httpResult.data!!.orderId
            orderNumberResult = httpResult.data!!
            if (payPrice == 0.0) {
                onReserverPaySuccess()
            } else {
                toGetPayOrder()
            }
            //初始化埋点
            ReserverTracker.initTrackPrivatePayClick(
                mView as BaseActivity<*>,
                privateCourse.coachId,
                privateCourse.courseId,
                if (orderNumberResult!!.orderNum == null) orderNumberResult!!.scheduleId
                    ?: "" else orderNumberResult!!.orderNum!!
            )
        } else {
            (mView as BaseActivity<*>).showToast(httpResult.msg)
        }
    }

    /**
     * On failure only a tracking event is sent, and no toast is shown.
     */
    private fun onBuyOrderResult(httpResult: HttpResult<PrePayNewResult>) {
        (mView as BaseActivity<*>).hideLoading()
        if (httpResult.isOK) {
            prePayNewResult = httpResult.data!!//PrePayNewResult

            jumpPayPage()
        } else {
            initTrackPayResult("" + httpResult.msg)
        }
    }

    /**
     * Polling state is cleared before each dispatch. payWay 1 is Alipay, 2 WeChat, 4 is treated as
     * paid with no external page, 14 UnionPay and 18 the China Merchants WeChat flow. Any other
     * value does nothing.
     */
    private fun jumpPayPage() {
        payOrderId = null
        orderStatus = false
        when (payWay) {
            1 -> toAliPAy(prePayNewResult?.paySign!!)
            //微信支付
            2 -> toWxPay(prePayNewResult!!)
            4 -> onReserverPaySuccess()
            //银联支付
            14 -> toUnionPay(prePayNewResult?.paySign ?: "")
            18 -> {
                toZhaoShangWxPay()
            }
        }
    }

    /**
     * A successful cancel closes the screen, and a failed one shows a toast and stays.
     */
    private fun onCancelOrderResult(httpResult: HttpResult<String>) {
        (mView as BaseActivity<*>).hideLoading()
        if (httpResult.isOK) {
            (mView as BaseActivity<*>).finish()
        } else {
            (mView as BaseActivity<*>).showToast("取消订单失败，请重试")
        }
    }

    /**
     * Payment pages and onOrderPayStatus both report through this method. Any result string not
     * listed here is ignored.
     */
    override fun onPayResult(result: String) {
        when (result) {
            "success" -> {
                //系统版本差异预约
                if (orderNumberResult != null && orderNumberResult!!.isNewVersion != null && orderNumberResult!!.isNewVersion == 1) {
                    differenceUserEquityReservation()
                } else {
                    onReserverPaySuccess()
                }
            }
            "cancel", "fail", "error" -> {
                onReserverPayFail()
                initTrackPayResult(result)
            }
            "NO_INSTALL" -> {
                mView.showToast("请先下载“云闪付”App，再进行支付")
                onReserverPayFail()
            }
        }
    }

    /**
     * Passes the current price, coupon and package to the view's pay-fail display.
     */
    private fun onReserverPayFail() {
        if (!isPayCountdown) {
            mView.showPayFail(300, payPrice, coupon, pageQueryItem)
        }
    }

    /**
     * Requires orderNumberResult, or the !! throws before navigating. Both booking activities are
     * finished so that back navigation cannot return to them.
     */
    private fun onReserverPaySuccess() {
        ARouter.getInstance().build("/reserver/success")
            .withDouble("payPrice", payPrice)
            .withInt("courseType", privateCourse.type)
            .withString(
                "orderNum",
                orderNumberResult!!.orderNum ?: ""
            )
            .withString("scheduleId", "" + orderNumberResult!!.scheduleId)
            .navigation()
        ActivityManager.getInstance().finishActivity(ReserverPrivateCourseActivity::class.java)
        ActivityManager.getInstance().finishActivity(SelectSeatActivity::class.java)
        // The tracking call is wrapped so that an exception there cannot escape after the success
        // page has been opened.
        try {
            initTrackPayResult("")
        } catch (e: Exception) {
            e.message
        }

    }

    /**
     * Runs only after toZhaoShangWxPay has set payOrderId. The first resume after it only sets
     * orderStatus, and a later one queries the pay status.
     */
    override fun onResume() {
        super.onResume()
        if (payOrderId != null) {
            if (orderStatus) {
                ServiceFactory.get().getReserverService()!!.getOrderPayResult(
                    payOrderId!!
                ) { result -> onOrderPayStatus(result) }
            } else {
                orderStatus = true
            }
        }
    }

    /**
     * Routes the queried status through the same path as results returned by payment pages.
     */
    private fun onOrderPayStatus(result: String) {
        onPayResult(result)
    }

    private fun initTrackPayResult(result: String) {
        // orderNumberResult must exist. The order key falls back from orderNum to scheduleId to an
        // empty string.
        val orderNum = orderNumberResult!!.orderNum ?: (orderNumberResult!!.scheduleId ?: "")
        ReserverTracker.initTrackPrivatePayFailClick(
            result,
            orderNum,
            mView as BaseActivity<*>
        )
    }

    /**
     * 系统版本差异新增接口
     */
    private fun differenceUserEquityReservation() {
        // Sends the same booking fields as order creation plus the existing order number. It needs
        // the time fields and orderNum non-null, or the !! throws.
        viewModel.orderReservation(
            timePoints!!,
            startTimeString!!,
            endTimeString!!,
            privateCourse.coachId,
            privateCourse.courseTitle,
            privateCourse.courseId,
            payPrice,
            studioId,
            coupon?.couponNum,
            coupon?.couponType,
            mLazyBeans,
            privateCourse,
            if (privateCourse.type == 1) "1000000" else "1000001",
            pageQueryItem?.id,
            orderNumberResult?.orderNum!!

        )
    }

    /**
     * Copies the returned scheduleId into the order so that the success route carries it.
     */
    private fun onPayResultInfoResult(httpResult: HttpResult<PayResultData>) {
        (mView as BaseActivity<*>).hideLoading()
        if (httpResult.isOK) {
            if (orderNumberResult != null) {
                orderNumberResult!!.scheduleId = httpResult.data!!.scheduleId
            }
            onReserverPaySuccess()
        } else {
            (mView as BaseActivity<*>).showToast(httpResult.msg!!)
        }
    }

    /**
     * Failed requests are ignored. Guide type 1 always closes the screen, and type 2 closes it
     * only when course_list is non-empty.
     */
    private fun onCourseGuideResult(httpResult: HttpResult<CourseGuide>) {
        if (httpResult.isOK) {
            //1 非新学员, 2 已购买体验课
            if (httpResult.data!!.guide_type == 1) {
                (mView as BaseActivity<*>).showToast("很抱歉，需有新人体验券才能约哦~")
                (mView as BaseActivity<*>).finish()
            } else if (httpResult.data!!.guide_type == 2) {
                val course_list = httpResult.data!!.course_list
                if (course_list != null && !course_list.isEmpty()) {
                    (mView as BaseActivity<*>).showToast("体验课只能体验一次哦")
                    (mView as BaseActivity<*>).finish()
                }
            }
        }
    }

    /**
     * A null transaction number is sent as an empty string, and 3 is the request code.
     */
    private fun toUnionPay(tn: String?) {
        ARouter.getInstance()
            .build(ServiceFactory.get().getThirdPartyService()!!.getPayProxyUrl())
            .withInt("payWay", 14)
            .withString("unionPayTN", tn ?: "")
            .navigation(mView as BaseActivity<*>, 3)

    }

    /**
     * Stores the flag from the view. Nothing in this presenter reads it.
     */
    override fun isPayAgain(isPayAgain: Boolean) {
        this.isPayAgain = isPayAgain
    }

    /**
     * Uses orderNum as the order key, falling back to scheduleId and then to an empty string. It
     * is called only after onReserverOrderNumberResult has stored orderId.
     */
    private fun toGetPayOrder() {
        viewModel.requestBuyOrder(
            orderId!!,
            if (orderNumberResult!!.orderNum == null) orderNumberResult!!.scheduleId
                ?: "" else orderNumberResult!!.orderNum!!, payPrice, payWay
        )
    }

    /**
     * This is the only path that sets payOrderId, enabling the status polling in onResume. Without
     * WeChat installed it only shows a toast, and every prepay field used must be non-null.
     */
    private fun toZhaoShangWxPay() {
        if (ServiceFactory.get().getThirdPartyService()!!.isWXAppInstalled()){
            payOrderId = prePayNewResult?.orderId
            val cmbMiniPath = ServiceFactory.get().getThirdPartyService()!!.getZhaoShangWxMiniPath(
                prePayNewResult?.cmbOrderId!!,prePayNewResult?.orderId!!,prePayNewResult?.encryptedTradeInfo!!,prePayNewResult?.merId!!,prePayNewResult?.encryptedCmbOrderId!!
            )
            ARouter.getInstance()
                .build(ServiceFactory.get().getThirdPartyService()!!.getPayProxyUrl())
                .withInt("payWay", 18)
                .withString("orderId",prePayNewResult?.orderId)
                .withString("appId",prePayNewResult?.cmbMiniAppId)
                .withString("appPath",cmbMiniPath)
                .navigation(mView as BaseActivity<*>, 4)
        }else{
            mView.showToast("请安装微信后再支付")
        }


    }

}
