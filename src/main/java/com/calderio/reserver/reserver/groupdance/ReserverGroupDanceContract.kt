/*
 * Defines the contract for the group-dance reservation and payment screen as three interfaces. The
 * Presenter receives user actions such as choosing a coupon, plan or pay way and paying. The View
 * renders prices, popups and countdown state. The ViewModel issues the requests. ViewModel request
 * methods return nothing, and their responses are read through separate accessors that return
 * LiveData of HttpResult or HttpResultV2.
 */
package com.calderio.reserver.reserver.groupdance

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.componentservice.reserver.SmallGroupDance
import com.calderio.reserver.models.AttachInfo
import com.calderio.reserver.models.CashPayInfoV2
import com.calderio.reserver.models.CouponInfo
import com.calderio.reserver.models.CouponNew
import com.calderio.reserver.models.CouponsResult
import com.calderio.reserver.models.InitialPayInfoBean
import com.calderio.reserver.models.LKVipInfoBean
import com.calderio.reserver.models.LKVipPayInfoBean
import com.calderio.reserver.models.OrderDetail
import com.calderio.reserver.models.OrderNumberResult
import com.calderio.reserver.models.PageQueryItem
import com.calderio.reserver.models.PayResultData
import com.calderio.reserver.models.PlanPacket
import com.calderio.reserver.models.PreOrder
import com.calderio.reserver.models.PrePayNewResult
import com.calderio.reserver.models.UserEquityInfo
import com.calderio.reserver.models.UserEquityVoInfo

/**
 * Serves only as a namespace for the three nested interfaces and has no members of its own.
 */
class ReserverGroupDanceContract {
    /**
     * Receives actions from the View. Setters such as setUseCoin, setUseLKVip, setBusiness and
     * setUserPayWay change the pay options, while getIsUseCoupon, getIsUsePlan and getIsUsePackage
     * report which equity is currently applied.
     */
    interface Presenter {
        fun initData()
        fun setUseCoin(useCoin: Boolean)
        fun setUseLKVip(useLKVip: Boolean)
        fun requestPayReservation()
        fun onSelectCoupon(item: CouponNew?)
        fun onSelectPlan(item: PlanPacket?)
        fun initUserPayWay()
        fun initTrackPayFailClick(text: String)
        fun onBackPressed()
        fun onLockSeatExpired()
        fun onPageQuerySelect(query: PageQueryItem?)
        fun setUserPayWay(payWayNeedPay: Boolean, payWay: Int)
        fun setBusiness(useBusiness: Boolean)
        fun refreshPayInfo()
        fun onReserverPay(isOnlyPayTimeExpired: Boolean)
        fun getIsUseCoupon(): Boolean
        fun getIsUsePlan(): Boolean
        fun isPayAgain(isPayAgain: Boolean)
        fun setCourseData(course: SmallGroupDance)
        fun getIsUsePackage(): Boolean
        fun onCancelOrder()
    }

    /**
     * Extends BaseView, so an implementation must also provide every method that BaseView
     * declares.
     */
    interface View : BaseView {
        fun initViewStatus(isStudio: Boolean)
        fun showTips(tips: String?)
        fun showSelectSeatResult(result: String)
        fun showCourseInfo(course: SmallGroupDance, studioName: String)
        fun showCurrSelectCoupon(coupon: CouponNew?, originalPrice: Double, currPrice: Double)
        fun showCouponListData(couponsResult: CouponsResult?)
        /**
         * Receives the whole price breakdown together with the chosen coupon, page query and plan,
         * any of which may be null, so the failure view gets every figure in a single call.
         */
        fun showPayFail(countdownSecond: Int, groupDancePayTotal: Double, privateClassBusinessCash: Double, privateClassCoinCash: Double, allEquityPrice: Double, couponNew: CouponNew?, pageQueryItem: PageQueryItem?, planPacket: PlanPacket?)

        fun showUserLKVipPayPreOrderInfo(lkVip: LKVipInfoBean?, attachInfo: AttachInfo?)
        fun showGroupDanceHint(title: String?, customTips: String?)
        fun showUserLKVipPayInfo(lkVip: LKVipPayInfoBean?)
        fun showSelectPayWayPopup()
        fun showSeatDisablePopup()
        fun showSendCoinNum(coinNum: Int?, extraCoinRuleInfo: Double)
        fun setPackageInfo(userEquityVoInfo: UserEquityVoInfo?)
        fun showAlert(msg: String)
        fun showCouponTip(text: String)
        fun setPayWayPopupNewData(
            originalPrice: Double,
            payWays: MutableList<CashPayInfoV2>,
            isBusiness: Boolean,
            coinNum: Int,
            isUseCoin: Boolean,
            payPrice: Double
        )

        fun showPlanUsable(plan: PlanPacket?)
        fun showClassPackUsable(userEquityInfo: UserEquityInfo?)
        fun showCouponUsable(coupon: CouponInfo?)
        fun finishLockSeatCountdown()
        fun showSendCompleteGiftPopup()
        /**
         * The business and coin pay options are both nullable, and each comes with its own cash
         * price and use flag. useCoinTotalPrice is passed separately from coinCashPrice.
         */
        fun setUserBusinessAndCoin(business: CashPayInfoV2?, businessCashPrice: Double, isUseBusiness: Boolean, coin: CashPayInfoV2?, coinCashPrice: Double, isUseCoin: Boolean, useCoinTotalPrice: Double)

    }

    /**
     * Request methods here return Unit, and the caller observes the paired LiveData accessor
     * instead. For example, getV2PayTypeList pairs with v2PayTypeListInfo, and
     * getPreBuyOrderForPay pairs with preBuyOrderForPayInfo.
     */
    interface ViewModel {
        fun groupDanceReservationInfo(): LiveData<HttpResult<OrderNumberResult>>
        /**
         * springDate, scheduleDate, couponId, openId, anonymousOpenId, planPacket, customerNo and
         * channelCode accept null, while scheduleTime and campusPhone must be non-null.
         */
        fun groupDanceReservation(shopId: Int, schedulingId: Int, totalAmount: Double, springDate: String?,scheduleDate: String?, scheduleTime:String, bookNum: Int, desc: Int, couponId: Int?, campusPhone: String, openId: String?, anonymousOpenId: String?,
            planPacket: PlanPacket?, customerNo: String?, channelCode: String?,payType:Int,orderScene:Int, insureConfig:Int)

        fun orderReservation(orderCode: String)
        fun payResultInfo(): LiveData<HttpResult<PayResultData>>
        /**
         * Flags such as useBusiness and useCoin are Int here, unlike the Boolean setters on
         * Presenter, so callers must convert them before calling.
         */
        fun requestPayInfo(
            useBusiness: Int,
            couponId: Int?,
            businessAmount: Double,
            useCoin: Int,
            payType: Int,
            orderNumber: String
        )

        fun queryPayInfo(): LiveData<HttpResult<InitialPayInfoBean>>
        fun getV2PayTypeList(type: Int)
        fun v2PayTypeListInfo(): LiveData<HttpResult<ArrayList<CashPayInfoV2>>>
        fun getPreBuyOrderForPay(
            orderNumber: String,
            totalPrice: Double,
            payType: Int
        )

        fun preBuyOrderForPayInfo(): LiveData<HttpResult<PrePayNewResult>>
        fun requestPreOrderConfirm(shopId: Int, courseId: Int, price: Double,  seatCount: Int,
        date: String, startTime: String, userType: Int, agreement1: String?,type:Int, flag:Int)

        fun getPreOrderConfirmDate(): LiveData<HttpResult<PreOrder>>
        /**
         * All three arguments are non-null, and the outcome is exposed by getCancelLockSeatResult
         * as an HttpResult of String.
         */
        fun requestCancelLockSeat(
            reservationCode: String,
            stateCode: Int,
            customerUserEquity: String
        )

        fun getCancelOrderResult(): LiveData<HttpResult<String>>
        fun reqesutOrderDetail(orderNumber: String)
        fun getOrderDetailData(): LiveData<HttpResult<OrderDetail>>
        /**
         * Takes the same arguments as requestPreOrderConfirm plus sendCoinCount. Its PreOrder
         * result is read from getSendCoinNum, not from getPreOrderConfirmDate.
         */
        fun requestSendCoinNum(shopId: Int, courseId: Int, price: Double,  seatCount: Int,
        date: String, startTime: String, userType: Int, agreement1: String?,type:Int, flag:Int, sendCoinCount:Int)

        fun getSendCoinNum(): LiveData<HttpResult<PreOrder>>
        fun getCancelLockSeatResult(): LiveData<HttpResult<String>>
        fun checkCompleteGift(orderNo: String)
        /**
         * Unlike the other accessors, this one wraps its Boolean in HttpResultV2, so observers
         * must handle that wrapper type.
         */
        fun getCheckCompleteGift(): LiveData<HttpResultV2<Boolean>>
        fun cancelOrder(orderNum: String, unlock: Boolean)
    }
}
