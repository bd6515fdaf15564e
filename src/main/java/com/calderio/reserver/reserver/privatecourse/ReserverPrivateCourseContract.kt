/*
 * Declares the contract for the private-course reservation screen as three nested interfaces: View
 * for what the screen renders, ViewModel for requests and their results, and Presenter for user
 * actions. The ViewModel's request methods return Unit, and every result is exposed as LiveData of
 * HttpResult. A response therefore reaches a caller only through an observer attached to one of
 * those LiveData members. Apart from its four boolean getters, every Presenter method returns
 * nothing, so no screen state comes back to a caller as a return value.
 */
package com.calderio.reserver.reserver.privatecourse

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.reserver.models.CashPayInfo
import com.calderio.reserver.models.CouponNew
import com.calderio.reserver.models.CouponsResult
import com.calderio.reserver.models.CourseGuide
import com.calderio.reserver.models.InitialPayInfoBean
import com.calderio.reserver.models.LazyBeansPay
import com.calderio.reserver.models.OrderDetail
import com.calderio.reserver.models.OrderNumberResult
import com.calderio.reserver.models.PageQueryItem
import com.calderio.reserver.models.PayResultData
import com.calderio.reserver.models.PreOrder
import com.calderio.reserver.models.PrePayNewResult
import com.calderio.reserver.models.ReserveTimeBean
import com.calderio.reserver.models.ReserveTimeResult
import com.calderio.reserver.models.ReserverCourseInitDataNew
import com.calderio.reserver.models.Studio
import com.calderio.reserver.models.UserEquityVoInfo

/**
 * Has no members of its own; it only groups the interfaces, which are referenced as
 * ReserverPrivateCourseContract.View, .ViewModel and .Presenter.
 */
class ReserverPrivateCourseContract {

    interface View : BaseView {
        fun showPrivateToastCenter(toastStr: String?)

        fun showCourseInfo(course: SmallCourse)

        /**
         * lazyBeansPay is nullable, so an implementation must render this section even when there
         * is no point data.
         */
        fun showLazyPoint(lazyBeansPay: LazyBeansPay?, isPayAgain: Boolean, hasSwitch: Boolean)

        fun showConfirmTime(date: String, time: String)

        fun showSelectStudioPopup()

        fun showStudioListData(list: List<Studio>)

        fun showConfirStudio(studioName: String)

        /**
         * couponId is a non-null String, while couponsResult may be null, so an implementation can
         * get an id with no result list.
         */
        fun showCouponListDate(isSelecteStudio: Boolean, isAutoSelect: Boolean, couponId: String, couponsResult: CouponsResult?)

        fun showReleaseTimeData(list: List<ReserveTimeBean>)

        /**
         * currentCoupon may be null, but finalKanDou and price are always passed.
         */
        fun showCurrSelectCoupon(currentCoupon: CouponNew?, finalKanDou: Double, price: Double)

        fun showPreOrderResult(payPrice: Double)

        /**
         * Takes CashPayInfo, not the CashPayInfoV2 type that PayWayAdapter binds.
         */
        fun showCashPayInfo(payInfoList: MutableList<CashPayInfo>)

        fun showPrivateHint(hintStr: String?)

        /**
         * Gets the failure code and deposit amount; the coupon and page-query item are both
         * nullable.
         */
        fun showPayFail(code: Int, depositKanDou: Double, couponNew: CouponNew?, pageQueryItem: PageQueryItem?)

        fun showSelectTimePopup()

        fun setPackageInfo(packageInfo: UserEquityVoInfo?)
    }

    interface ViewModel {
        /**
         * Some results are properties like this one and others, such as getBuyOrder, are methods;
         * both are LiveData that must be observed.
         */
        val initData: LiveData<HttpResult<ReserverCourseInitDataNew>>

        val preOrderConfirmDate: LiveData<HttpResult<PreOrder>>

        fun getBuyOrder(): LiveData<HttpResult<PrePayNewResult>>

        fun getCoachRelease(): LiveData<HttpResult<ReserveTimeResult>>

        fun getCourseGuide(): LiveData<HttpResult<CourseGuide>>

        val reserverOrderNumberData: LiveData<HttpResult<OrderNumberResult>>

        /**
         * couponId is a String here but an Int in queryCoachRelease and
         * requestReserverOrderNumber, so the same coupon is passed in two types.
         */
        fun loadInitData(
        date: String,
        coachId: Int,
        cityId: String?,
        location: String?,
        duration: Int,
        amount: Double,
        count: Int,
        courseGuideId: Int,
        courseType: Int,
        couponId: String
    )

        fun queryCoachRelease(
            date: String,
            courseId: Int,
            studioId: Int,
            coachId: String,
            couponId: Int,
            couponType: Int
        )

        /**
         * couponCode is the only nullable parameter here.
         */
        fun requestPreOrderConfirm(coachId: Int, shopId: Int, price: Double, count: Int, date: String, time: String, courseId: Int, serviceType: Int, couponCode: String?)

        /**
         * startTime and endTime may be null, unlike the other parameters.
         */
        fun requestQueryPayInfo(
        coachId: Int,
        startTime: String?,
        endTime: String?,
        duration: Int,
        amount: Double,
        count: Int,
        courseGuideId: Int,
        courseId: Int,
        couponId: String
    )

        fun queryPayInfo(): LiveData<HttpResult<InitialPayInfoBean>>

        fun requestBuyOrder(
            content: String,
            orderNumber: String,
            payPrice: Double,
            payWay: Int
        )

        fun requestCourseGuide()

        /**
         * couponCode and couponId are both nullable, so an order can be requested with neither.
         */
        fun requestReserverOrderNumber(timeSlots: IntArray, userId: String, coachId: String, shopId: Int, location: String, duration: Int, price: Double, count: Int, couponCode: String?, remark: String?, couponId: Int?, course: SmallCourse, payType: String?, channel: String?)

        /**
         * Takes the same parameters as requestReserverOrderNumber plus a required orderSource.
         */
        fun orderReservation(
        timeSlots: IntArray,
        userId: String,
        coachId: String,
        shopId: Int,
        location: String,
        duration: Int,
        price: Double,
        count: Int,
        couponCode: String?,
        remark: String?,
        couponId: Int?,
        course: SmallCourse,
        payType: String?,
        channel: String?,
        orderSource: String
    )

        /**
         * Identifies the order by its number as a String, as cancelOrder and requestBuyOrder do.
         */
        fun reqesutOrderDetail(orderNumber: String)

        fun payResultInfo(): LiveData<HttpResult<PayResultData>>

        fun cancelOrder(orderNumber: String)

        fun getCancelOrderResult(): LiveData<HttpResult<String>>

        val orderDetailData: LiveData<HttpResult<OrderDetail>>
    }

    interface Presenter {

        /**
         * Of the four read-only flags, only the point flag has a matching setter, setUsePoint.
         */
        fun getIsUsePoint(): Boolean

        fun getIsUseCoupon(): Boolean

        fun getIsUsePackage(): Boolean

        fun getCouponIsLargePrise(): Boolean

        fun initData()

        fun setUsePoint(isUse: Boolean)

        fun onSelectCoachRelease(dataString: String)

        fun onSlecetStudio(studioId: Int, studioName: String)

        /**
         * Takes studio ids as an IntArray, while onSlecetStudio takes a single id together with
         * its name.
         */
        fun onSelectTime(confirmDate: String, confirmTime: String, studioId: IntArray)

        /**
         * Accepts null, so a call with no coupon is valid.
         */
        fun onSelectCoupon(couponNew: CouponNew?)

        fun onSelectPayWay(payWay: Int)

        fun onReserverPay()

        fun isPayAgain(again: Boolean)

        fun onCancelOrder()

        fun setCourseData(course: SmallCourse)

        fun initTrackPayFailClick(deposit: String)

        /**
         * The result arrives as a plain String, not as a typed model.
         */
        fun onPayResult(result: String)

        fun refreshPayInfo()

        /**
         * Accepts null, as onSelectCoupon does.
         */
        fun onPageQuerySelect(pageQueryItem: PageQueryItem?)
    }

}
