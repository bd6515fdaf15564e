/*
 * Drives a screen for buying a trial course with a coach. It keeps the chosen coach, coupon,
 * reservation slot and payable price in shared fields, and reacts to two kinds of calls: button
 * events from the view, and asynchronous results that the interactor reports back to the
 * InteractorOutput methods. The router handles navigation to the coach, coupon and time pickers
 * and to payment. Their results come back through onCoachResult, onCouponResult and
 * onSetReservationTimeResult. Calls must run in the order onAttach, bindData, start, because start
 * dereferences the view, coach and studio name those set.
 */
package com.calderio.lazyfit.ui.buytrialcourse

import android.app.Activity
import android.content.Context

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.Coupons
import com.calderio.data.dto.DateDayReservation
import com.calderio.data.dto.MoneyCoupon
import com.calderio.data.dto.OrderNumberResult
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.Arith
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

import java.util.Random

/**
 * Serves both as the presenter called by the view and as the output receiving interactor
 * callbacks, so every field here is read and written from both sides.
 */
class BuyTrialCoursePresenter : BasePresenter(), BuyTrialCourseContracts.Presenter, BuyTrialCourseContracts.InteractorOutput {
    var mView: BuyTrialCourseContracts.View? = null
    var mCurrentCoach: CoachBean? = null   //当前教练
    var mCourseId = 0    //课程Id
    var mRealPayPrice = 0.0    //支付金额
    var mCourseTitle = ""   //课程名称
    var mStudioName: String? = null   //健身房名称
    /**
     * Built lazily with this presenter as its output, so every request made through it answers in
     * one of the InteractorOutput overrides below.
     */
    val mInteractor: BuyTrialCourseContracts.Interactor by lazy { BuyTrialCourseInteractor(this) }
    /**
     * The cast runs on first router use, so activity must already be available by then.
     */
    val mRouter: BuyTrialCourseContracts.Router by lazy { BuyTrialCourseRouter(activity as Activity) }
    /**
     * Never reassigned in this class; it is sent unchanged with every order request.
     */
    var mStudioId = 1
    var usableMoneyCouponList = arrayListOf<MoneyCoupon>()  //可用现金券列表
    var mUseCoupon: MoneyCoupon? = null   //使用的优惠券实体
    /**
     * Starts at 0, so a first random draw of index 0 is also shifted to avoid a repeat.
     */
    var lastRandom = 0    //上一次随机到的教练下标
    var isTrialCouponPay: Boolean = false    //标记是否使用优惠券
    /**
     * Cleared in place by clearReservationTime, which needs it non-null, and replaced wholesale by
     * each reservation-time result.
     */
    var mCoachDataType: ArrayList<Int>? = arrayListOf()   //课程的方式
    var mDate: String = ""
    var mFirstDate = ""
    var mCoachList: ArrayList<CoachBean>? = null    //教练列表
    var mCourseReservationDate: String? = null      //课程预约时间
    var mCourseStartTime: String? = null
    var mCourseEndTime: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting parent must implement the view contract, or this cast throws
        // ClassCastException.
        mView = parent as BuyTrialCourseContracts.View
    }

    //绑定数据
    override fun bindData(courseId: Int, courseTitle: String, randomCoach: CoachBean, studioName: String, date: String) {
        mCurrentCoach = randomCoach
        mCourseId = courseId
        mCourseTitle = courseTitle
        mStudioName = studioName
        mFirstDate = date
        LogUtils.e("购买私教课: ")
        LogUtils.e("mCurrentCoach: $mCurrentCoach")
        LogUtils.e("mCourseId: $mCourseId")
        LogUtils.e("mCourseTitle: $mCourseTitle")
        LogUtils.e("mStudioName: $mStudioName")
        LogUtils.e("date: $date")
    }

    //初始化页面
    override fun start() {
        // Loading runs only when isInit is set; otherwise start leaves the current state and view
        // untouched.
        if (isInit) {
            val user: UserBean = Hawk.get("user")
            // Initial price is the bound coach's unit price, with no coupon applied yet.
            mRealPayPrice = mCurrentCoach!!.unitPrice
            mView!!.showInitView(mCourseTitle, mCurrentCoach!!, mStudioName!!)
            mInteractor.getCoachListByCourse(mCourseId)
            // Coupon results arrive at the onGetUserCouponList callbacks, which fill
            // usableMoneyCouponList for the coupon picker.
            mInteractor.getUserCoupon(user.uid, 0, "MONEY")
            val mobile: String = user.mobile!!
            // Any stored mobile number that is not exactly 11 characters long prompts binding; the
            // same check guards payment in onPayButtonClick.
            if (mobile.length != 11) {
                mView?.showBindMobileDialog()
            }
        }
    }

    override fun onBindMobileButtonClick() {
        mRouter.routingBindMobile()
    }

    //头像按钮点击
    override fun onCoachAvatarButtonClick() {
        mRouter.routingCoachDetail(mCurrentCoach!!, mStudioName!!, 1)
    }

    override fun onSelectReserveTimeButtonClick(time: String) {
        // This text is the placeholder label that clearReservationTime shows, so with no slot
        // picked the picker opens on the date given to bindData.
        if (time == "选择预约时间") {
            mDate = mFirstDate
        } else {
            mDate = time
        }
        val user: UserBean = Hawk.get("user")
        // The picker itself opens only after the schedule list loads, in
        // onGetCourseScheduleDateListSuccess, using mDate as its starting date.
        mInteractor.getCourseScheduleDateList(user.uid)
    }

    //换一个按钮点击
    override fun onRandomCoachButtonClick() {
        // Before the course's coach list has loaded, a random coach is fetched from the interactor
        // instead and delivered to getRandomCoachSuccess.
        if (mCoachList == null) {
            mView!!.showLoading()
            mInteractor.getRandomCoach(mCourseId)
        } else {
            if (mCoachList!!.size == 1) {
                mView!!.showError("该课程下只有一个教练")
            } else {
                // A draw equal to the previous index is moved one step, for example size 3 with
                // last 2 gives 1, and last 0 gives 1, so the index always changes and stays in
                // range because size is at least 2.
                var random = Random().nextInt(mCoachList!!.size)
                //判断随机数是否一样
                if (random == lastRandom) {
                    //判断随机数的大小
                    if (random < mCoachList!!.size - 1) {
                        random += 1
                    } else {
                        random -= 1
                    }
                }
                lastRandom = random
                mCurrentCoach = mCoachList!![random]
                mView!!.showRandomNewCoach(mCurrentCoach!!)
                // The slot was picked for the previous coach, so it is dropped and must be picked
                // again.
                clearReservationTime()
                // With a money coupon the price is the unit price minus the coupon, clamped at
                // zero: 199.0 with a 50.0 coupon gives 149.0, while a 300.0 coupon gives 0.0.
                if (isTrialCouponPay) {
                    val moneyCoupon: Double = if (mUseCoupon?.couponType == "MONEY") {
                        mUseCoupon!!.money
                    } else {
                        0.0
                    }
                    //判断教练价格和现金券大小
                    if (mCurrentCoach!!.unitPrice > moneyCoupon) {
                        mRealPayPrice = Arith.sub(mCurrentCoach!!.unitPrice, moneyCoupon)
                    } else {
                        mRealPayPrice = 0.0
                    }
                    mView!!.showPrice(mRealPayPrice)
                } else {
                    //更新金额
                    mRealPayPrice = mCurrentCoach!!.unitPrice
                    mView!!.showPrice(mRealPayPrice)
                }
            }
        }

    }

    //选择教练按钮
    override fun onSelectCoachButtonClick() {
        mRouter.routingSelectCoach(mCourseId)
    }

    //选择现金券按钮点击
    override fun onSelectCouponButtonClick() {
        mRouter.routingSelectCoupon(usableMoneyCouponList)
    }

    override fun onPayButtonClick() {
        val user: UserBean = Hawk.get("user")
        val mobile: String = user.mobile!!
        //如果手机号码不对，则提醒绑定手机号码
        if (mobile.length != 11) {
            mView?.showBindMobileDialog()
        } else {
            buyTrialCourse()
        }
    }

    //购买点击
    override fun buyTrialCourse(){
        // An order needs the date, start and end all set, as the reservation result or
        // clearReservationTime leaves them.
        if (mCourseReservationDate == null || mCourseStartTime == null || mCourseEndTime == null) {
            mView!!.showError("请选择预约时间")
        } else {
            // The pay button stays disabled until onGetTrialCourseOrderSuccess or
            // onGetTrialCourseOrderError enables it again, so repeated taps send one request.
            mView!!.setPayButtonDisable()
            mView!!.showLoading()
            val courseId = mCourseId
            val courseName = mCourseTitle
            val couid: String? = mUseCoupon?.couponNum
            val cashCoupon: Double? = mUseCoupon?.money
            // Appending seconds turns a start of 09:30 into "<date> 09:30:00".
            val courseStartTime = mCourseReservationDate + " " + mCourseStartTime + ":00"
            val courseEndTime = mCourseReservationDate + " " + mCourseEndTime + ":00"
            val cid = mCurrentCoach!!.id
            val uid = (Hawk.get("user") as UserBean).uid
            // Sends the coach's full unit price together with the coupon number and amount, not
            // the discounted mRealPayPrice.
            mInteractor.getTrialCourseOrderNumber(courseId, courseName, couid, cashCoupon, courseStartTime, courseEndTime, mCoachDataType!!, mStudioId, cid, uid, mCurrentCoach!!.unitPrice,mCourseReservationDate)
        }
    }


    //选择教练页面结果
    override fun onCoachResult(coach: CoachBean?) {
        // A null result leaves the coach, slot and price as they were.
        if (coach != null) {
            mCurrentCoach = coach
            mView!!.showRandomNewCoach(mCurrentCoach!!)
            clearReservationTime()
            // Repeats the coupon price rule of onRandomCoachButtonClick for the newly picked
            // coach.
            if (isTrialCouponPay) {
                val moneyCoupon: Double = if (mUseCoupon?.couponType == "MONEY") {
                    mUseCoupon!!.money
                } else {
                    0.0
                }
                //判断教练价格和现金券大小
                if (mCurrentCoach!!.unitPrice > moneyCoupon) {
                    mRealPayPrice = Arith.sub(mCurrentCoach!!.unitPrice, moneyCoupon)
                } else {
                    mRealPayPrice = 0.0
                }
                mView!!.showPrice(mRealPayPrice)
            } else {
                //更新金额
                mRealPayPrice = mCurrentCoach!!.unitPrice
                mView!!.showPrice(mRealPayPrice)
            }
        }
    }

    //选择优惠券页面结果
    override fun onCouponResult(coupon: MoneyCoupon?) {
        if (coupon != null) {
            LogUtils.e("使用优惠券")
            this.mUseCoupon = coupon
            mView!!.showNewCoupon(coupon)
            // From now on, coach changes recompute the price against this coupon.
            isTrialCouponPay = true
            //更新金额
            val moneyCoupon: Double = if ((mUseCoupon?.couponType ?: null) == "MONEY") {
                mUseCoupon!!.money
            } else {
                0.0
            }
            mRealPayPrice = Arith.sub(mCurrentCoach!!.unitPrice, moneyCoupon)
            if (mCurrentCoach!!.unitPrice > moneyCoupon) {
                //判断教练价格和现金券大小
                mRealPayPrice = Arith.sub(mCurrentCoach!!.unitPrice, moneyCoupon)
            } else {
                mRealPayPrice = 0.0
            }
            mView!!.showPrice(mRealPayPrice)
        } else {
            // A null result removes the coupon and shows the coach's full unit price.
            LogUtils.e("不使用优惠券")
            this.mUseCoupon = coupon
            mView!!.showNewCoupon(coupon)
            isTrialCouponPay = false
            mView!!.showPrice(mCurrentCoach!!.unitPrice)
        }
    }

    override fun onSetReservationTimeResult(courseReservationDate: String?, courseStartTime: String?, courseEndTime: String?, coachDataType: ArrayList<Int>?) {
        mCourseReservationDate = courseReservationDate
        mCourseStartTime = courseStartTime
        mCourseEndTime = courseEndTime
        mCoachDataType = coachDataType
        // Shown as "<date> <start>~<end>", while buyTrialCourse rebuilds separate full timestamps
        // from the stored parts.
        val time = courseReservationDate + " " + courseStartTime + "~" + courseEndTime
        mView!!.showReservationTime(time)
    }

    /**
     * Result of the fallback random-coach request made when no coach list was loaded yet.
     */
    override fun getRandomCoachSuccess(coach: CoachBean) {
        mView?.hideLoading()
        mCurrentCoach = coach
        if (mView != null) {
            mView!!.showRandomNewCoach(mCurrentCoach!!)
        }
        clearReservationTime()
    }

    /**
     * Restores the placeholder label that onSelectReserveTimeButtonClick recognises, and nulls the
     * slot fields so buyTrialCourse refuses to order until a new slot is chosen.
     */
    private fun clearReservationTime() {
        mView!!.showReservationTime("选择预约时间")
        mCourseReservationDate = null
        mCourseStartTime = null
        mCourseEndTime = null
        mCoachDataType!!.clear()
    }

    override fun getRandomCoachError(msg: String) {
        mView?.hideLoading()
        mView?.showError(msg)
    }

    override fun getCoachListSuccess(coachList: ArrayList<CoachBean>) {
        mView?.hideLoading()
        this.mCoachList = coachList
        // An empty list only reports an error; otherwise the first coach is taken only when
        // bindData supplied none, so a bound coach is kept.
        if (coachList.size == 0) {
            mView!!.showError("该课程下没有教练，无法上课！")
        } else {
            if (mCurrentCoach == null) {
                mCurrentCoach = mCoachList!![0]
                mView!!.showRandomNewCoach(mCurrentCoach!!)
                clearReservationTime()
            }
        }
    }

    override fun getCoachListError(msg: String) {
        mView?.hideLoading()
        mView?.showError(msg)
    }

    override fun onGetCourseScheduleDateListSuccess(dateDayList: ArrayList<DateDayReservation>) {
        // Opens the time picker for the current coach, with mDate as the date to start from.
        mRouter.routingSelectReserveTime(mCurrentCoach!!, mCourseId, mCourseTitle, dateDayList, mDate, mStudioName!!)
    }

    override fun onGetCourseScheduleDateListError(msg: String) {
        mView!!.showError(msg)
    }

    override fun onGetTrialCourseOrderSuccess(orderNumResult: OrderNumberResult, price: Double) {
        mView!!.setPayButtonEnable()
        // A zero payable price, as a coupon covering the full unit price gives, skips payment and
        // goes straight to a successful result.
        if (mRealPayPrice==0.0){
            mRouter.routingPayResult(true,0.0)
        }else {
            // Pays mRealPayPrice, the discounted amount kept here, instead of the price passed to
            // this callback.
            mRouter.routingToPay(orderNumResult, mRealPayPrice, null, mCourseId.toLong())
        }
    }

    override fun onGetTrialCourseOrderError(msg: String) {
        mView!!.hideLoading()
        mView!!.setPayButtonEnable()
        mView!!.showError(msg)
    }

    override fun onGetUserCouponListSuccess(couponList: Coupons) {
        //初始化可用优惠券列表
        usableMoneyCouponList = couponList.normalCoupon
        if (usableMoneyCouponList.size == 0) {
            mView!!.showNoCoupon()
        } else {
            mView!!.showHaveCoupon(usableMoneyCouponList.size)
        }
        mView!!.hideLoading()
    }

    override fun onGetUserCouponListNull() {
        mView!!.hideLoading()
        mView!!.showNoCoupon()
    }

    /**
     * A failed coupon load only hides the loading indicator; the coupon hint keeps whatever it
     * showed before.
     */
    override fun onGetUserCouponListError(msg: String) {
        mView!!.hideLoading()
    }

    /**
     * A lost session reports the error and sends the user to login.
     */
    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }


}
