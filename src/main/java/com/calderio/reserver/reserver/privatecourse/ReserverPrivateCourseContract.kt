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
 * Groups the View, ViewModel and Presenter interfaces of the private course reservation screen.
 */
class ReserverPrivateCourseContract {

    interface View : BaseView {
        fun showPrivateToastCenter(msg: String)

        fun showCourseInfo(course: SmallCourse)

        fun showLazyPoint(
            lazyBeansPay: LazyBeansPay,
            isCanUsePoint: Boolean,
            hasSelectPoint: Boolean
        )

        fun showConfirmTime(date: String, time: String)

        fun showSelectStudioPopup()

        fun showStudioListData(studios: MutableList<Studio>)

        fun showConfirStudio(studioName: String)

        fun showCouponListDate(
            isPassMore: Boolean,
            isFlag: Boolean,
            pageNo: String,
            couponResult: CouponsResult
        )

        fun showReleaseTimeData(array: MutableList<ReserveTimeBean>)

        /**
         * Accepts a null coupon.
         */
        fun showCurrSelectCoupon(currentCoupon: CouponNew?, finalKanDou: Double, price: Double)

        fun showPreOrderResult(payPrice: Double)

        fun showCashPayInfo(payInfoList: MutableList<CashPayInfo>)

        fun showPrivateHint(msg: String)

        /**
         * Both the coupon and the page query item may be null.
         */
        fun showPayFail(code: Int, depositKanDou: Double, couponNew: CouponNew?, pageQueryItem: PageQueryItem?)

        fun showSelectTimePopup()

        fun setPackageInfo(packageInfo: UserEquityVoInfo?)
    }

    /**
     * Most request methods return nothing. Their results arrive through the matching k properties,
     * while queryPayInfo and payResultInfo return their holder directly.
     */
    interface ViewModel {
        val initData: LiveData<HttpResult<ReserverCourseInitDataNew>>

        val preOrderConfirmDate: LiveData<HttpResult<PreOrder>>

        val buyOrder: LiveData<HttpResult<PrePayNewResult>>

        val coachRelease: LiveData<HttpResult<ReserveTimeResult>>

        val courseGuide: LiveData<HttpResult<CourseGuide>>

        val reserverOrderNumberData: LiveData<HttpResult<OrderNumberResult>>

        fun loadInitData(
            coachId: String,
            courseId: Int,
            date: String,
            time: String,
            studioId: Int,
            price: Double,
            payWay: Int,
            couponId: Int,
            couponType: Int,
            phone: String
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
         * couponId and packageId are Ints here. requestReserverOrderNumber takes them as Strings.
         */
        fun requestPreOrderConfirm(
            studioId: Int,
            courseId: Int,
            price: Double,
            payWay: Int,
            coachId: String,
            date: String,
            couponId: Int,
            packageId: Int,
            phone: String
        )

        fun requestQueryPayInfo(
            studioId: Int,
            studioName: String,
            coachId: String,
            courseId: Int,
            price: Double,
            payWay: Int,
            couponId: Int,
            packageId: Int,
            phone: String
        )

        fun queryPayInfo(): LiveData<HttpResult<InitialPayInfoBean>>

        /**
         * orderNumber is a required input, so an order number must already exist before this call.
         */
        fun requestBuyOrder(
            content: String,
            orderNumber: String,
            payPrice: Double,
            payWay: Int
        )

        fun requestCourseGuide()

        /**
         * lazyBeans is nullable, unlike the other amounts.
         */
        fun requestReserverOrderNumber(
            timeIds: IntArray,
            date: String,
            coachId: String,
            courseId: Int,
            studioName: String,
            studioId: Int,
            payPrice: Double,
            payWay: Int,
            couponId: String,
            packageId: String,
            lazyBeans: Int?,
            course: SmallCourse,
            phone: String,
            remark: String
        )

        /**
         * Takes the same arguments as requestReserverOrderNumber plus a trailing channel.
         */
        fun orderReservation(
            timeIds: IntArray,
            date: String,
            coachId: String,
            courseId: Int,
            studioName: String,
            studioId: Int,
            payPrice: Double,
            payWay: Int,
            couponId: String,
            packageId: String,
            lazyBeans: Int?,
            course: SmallCourse,
            phone: String,
            remark: String,
            channel: String
        )

        fun reqesutOrderDetail(orderNumber: String)

        fun payResultInfo(): LiveData<HttpResult<PayResultData>>

        fun cancelOrder(orderNumber: String)

        val cancelOrderResult: LiveData<HttpResult<String>>

        val orderDetailData: LiveData<HttpResult<OrderDetail>>
    }

    /**
     * Exposes the current point, coupon and package choices through getters.
     */
    interface Presenter {

        fun getIsUsePoint(): Boolean

        fun getIsUseCoupon(): Boolean

        fun getIsUsePackage(): Boolean

        val couponIsLargePrise: Boolean

        fun initData()

        fun setUsePoint(isUse: Boolean)

        fun onSelectCoachRelease(dataString: String)

        fun onSlecetStudio(studioId: Int, studioName: String)

        /**
         * The IntArray is named studioId but sits where the ViewModel takes timeIds.
         */
        fun onSelectTime(confirmDate: String, confirmTime: String, studioId: IntArray)

        fun onSelectCoupon(data: CouponNew)

        fun onSelectPayWay(payWay: Int)

        fun onReserverPay()

        fun isPayAgain(again: Boolean)

        fun onCancelOrder()

        fun setCourseData(course: SmallCourse)

        fun initTrackPayFailClick(deposit: String)

        fun onPayResult(result: String)

        fun refreshPayInfo()

        fun onPageQuerySelect(pageQueryItem: PageQueryItem?)
    }

}
