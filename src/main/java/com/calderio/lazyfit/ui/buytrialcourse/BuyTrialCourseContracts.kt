/*
 * Declares the roles behind the trial-course purchase screen. The Presenter takes user actions and
 * results returned from other screens, and it drives the View and the Router. The Interactor
 * issues network requests and reports every outcome through InteractorOutput callbacks.
 * InteractorOutput extends RxLifecycle.Impl, so whatever implements it also supplies the lifecycle
 * that the Interactor binds its requests to.
 */
package com.calderio.lazyfit.ui.buytrialcourse

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.Coupons
import com.calderio.data.dto.DateDayReservation
import com.calderio.data.dto.MoneyCoupon
import com.calderio.data.dto.OrderNumberResult
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

import java.util.ArrayList

interface BuyTrialCourseContracts {
    interface Presenter: BasePresenterImpl {
        fun buyTrialCourse()
        fun onBindMobileButtonClick()
        fun onCoachAvatarButtonClick()
        fun onRandomCoachButtonClick()
        fun onSelectReserveTimeButtonClick(time: String)
        /**
         * Takes the result of the reservation-time selection; every argument is nullable, so
         * implementations must handle a missing date, time range or coach-time list.
         */
        fun onSetReservationTimeResult(courseReservationDate: String?, courseStartTime: String?, courseEndTime: String?, coachDataType: ArrayList<Int>?)
        fun onCoachResult(coach: CoachBean?)
        fun onSelectCouponButtonClick()
        fun onPayButtonClick()
        fun onSelectCoachButtonClick()
        fun onCouponResult(coupon: MoneyCoupon?)
        /**
         * Supplies the screen's starting data; randomCoach is non-null here, unlike the nullable
         * coach given to onCoachResult.
         */
        fun bindData(courseId: Int,courseTitle: String,randomCoach: CoachBean,studioName: String,date: String)
    }
    interface View {
        fun showNewCoupon(coupon: MoneyCoupon?)
        fun showNoCoupon()
        fun showHaveCoupon(couponCount: Int)
        fun showPrice(realPrice: Double)
        fun showReservationTime(datetime: String)
        fun showInitView(courseTitle: String, coach: CoachBean, studioName: String)
        fun showRandomNewCoach(coach: CoachBean)
        /**
         * Paired with setPayButtonDisable so the presenter can gate payment on its own state.
         */
        fun setPayButtonEnable()
        fun setPayButtonDisable()
        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)
        fun showBindMobileDialog()
        fun showBuyTrialOverrideDialog()
    }
    interface Interactor: BaseInteractorImpl {
        fun getRandomCoach(courseId: Int)
        fun getCourseScheduleDateList(uid: Long)
        /**
         * couid and cashCoupon are nullable and are left out of the request when null; price is
         * not read from the response but handed back unchanged to onGetTrialCourseOrderSuccess.
         */
        fun getTrialCourseOrderNumber(courseId: Int,courseName: String,couid: String?,cashCoupon: Double?,courseStartTime: String?,courseEndTime: String?,buyCoachTime: ArrayList<Int>
                                      ,studioId: Int,cid: Long ,uid: Long,price: Double,releaseDate: String?)
        /**
         * status and couponType may be null and are still sent, as JSON nulls.
         */
        fun getUserCoupon(uid: Long,status: Int?,couponType: String?)
        fun getCoachListByCourse(courseId: Int)
    }
    interface InteractorOutput: RxLifecycle.Impl {
        fun onGetCourseScheduleDateListSuccess(dateDayList: ArrayList<DateDayReservation>)
        fun onGetCourseScheduleDateListError(msg: String)
        /**
         * price is the value passed into getTrialCourseOrderNumber, echoed back.
         */
        fun onGetTrialCourseOrderSuccess(orderNumResult: OrderNumberResult,price:Double)
        fun onGetTrialCourseOrderError(msg: String)
        fun onGetUserCouponListSuccess(couponList: Coupons)
        /**
         * The interactor calls this when the coupon query fails with error code 9998, separately
         * from onGetUserCouponListError.
         */
        fun onGetUserCouponListNull()
        fun onGetUserCouponListError(msg: String)
        /**
         * Reached only from the coupon query, when its error code is 30006.
         */
        fun onUserAuthorizationFailure()
        fun getRandomCoachSuccess(coach: CoachBean)
        fun getRandomCoachError(msg: String)
        /**
         * Also receives an empty list when the coach query fails with error code 9998.
         */
        fun getCoachListSuccess(coachList: ArrayList<CoachBean>)
        fun getCoachListError(msg: String)

    }
    interface Router: BaseRouterImpl {
        fun routingToReservationCourse()
        fun routingLogin()
        fun routingSelectReserveTime(coach: CoachBean,courseId: Int,courseTitle: String,dateDayList: ArrayList<DateDayReservation>,date: String,studioName: String)
        fun routingCoachDetail(coach: CoachBean,studioName: String,isFrom: Int)
        fun routingBindMobile()
        fun routingSelectCoupon(usableMoneyCouponList: ArrayList<MoneyCoupon>)
        /**
         * couponTicketNum is nullable, so payment can proceed without a coupon.
         */
        fun routingToPay(orderNumResult: OrderNumberResult, price: Double, couponTicketNum: String?,classId: Long)
        fun routingSelectCoach(courseId: Int)
        fun routingPayResult(result: Boolean,price: Double?)
    }
}
