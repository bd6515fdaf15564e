/*
 * Drives the screen for buying a public course. The view attaches, bindData supplies the course,
 * and start loads the user's coupons through the interactor. The interactor answers through the
 * InteractorOutput callbacks, which update the view or hand off to the router. bindData must run
 * before start, because start and later calls read mPublicCourse with !!. The coupon chosen in
 * onCouponResult and the isTrialCouponPay flag stay set between calls. Once the order is created,
 * that flag decides whether to go straight to the pay result or to the payment screen.
 */
package com.calderio.lazyfit.ui.buypubliccourse

import android.content.Context
import com.calderio.data.dto.Coupons
import com.calderio.data.dto.CourseListAllBean
import com.calderio.data.dto.MoneyCoupon
import com.calderio.data.dto.OrderNumberResult
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk
import java.util.ArrayList

class BuyPublicCoursePresenter : BasePresenter(), BuyPublicCourseContracts.Presenter, BuyPublicCourseContracts.InteractorOutput {
    var mView: BuyPublicCourseContracts.View? = null
    /**
     * Created on first use, with this presenter as the target of its callbacks.
     */
    val mInteractor: BuyPublicCourseContracts.Interactor by lazy { BuyPublicCourseInteractor(this) }
    /**
     * Built lazily from activity on the first routing call, so activity must be non-null by then.
     */
    val mRouter: BuyPublicCourseContracts.Router by lazy { BuyPublicCourseRouter(activity!!) }
    var payment = 1

    /**
     * Set by onCouponResult; when true, the order is treated as fully covered by the coupon.
     */
    var isTrialCouponPay = false
    var mCouponType: String? = null
    var mCouponTicketNum: String? = null

    var mPublicCourse: CourseListAllBean? = null
    var mRealPayPrice = 0.0//实际支付价钱
    var mUseCoupon: MoneyCoupon? = null//抵用券
    /**
     * Filled by onGetUserCouponListSuccess and handed to the coupon picker.
     */
    var usableMoneyCouponList: ArrayList<MoneyCoupon> = ArrayList()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent must implement the View contract, or this cast throws ClassCastException.
        mView = parent as BuyPublicCourseContracts.View
    }

    override fun bindData(publicCourse: CourseListAllBean) {
        mPublicCourse = publicCourse
    }

    override fun start() {
        if (isInit) {
            mView!!.showLoading()
            mView!!.showInitView(mPublicCourse!!)
            val user = Hawk.get<UserBean>("user")
            // A stored mobile that is not exactly 11 characters long prompts binding, but coupon
            // loading still goes ahead.
            if (user.mobile!!.length != 11) {
                mView?.showBindMobileDialog()
            }
            // Results come back through onGetUserCouponListSuccess, onGetUserCouponListNull or
            // onGetUserCouponListError.
            mInteractor.getUserCoupon(user.uid, 0, "COURSE_GROUP")
        }
    }

    override fun onBindMobileButtonClick() {
        mRouter.routingBindMobile()
    }

    override fun onSelectCouponButtonClick() {
        mRouter.routingSelectCoupon(usableMoneyCouponList)
    }

    override fun onCouponResult(coupon: MoneyCoupon?) {
        if (coupon != null) {//选择优惠券
            LogUtils.e("使用优惠券: $coupon")
            mUseCoupon = coupon
            mView!!.showNewCoupon(coupon)
            isTrialCouponPay = true
            // A chosen coupon brings the payable amount to zero.
            mRealPayPrice = 0.0
        } else {//不使用优惠券
            LogUtils.e("不使用优惠券")
            mUseCoupon = null
            // Passing null clears the coupon display, and the course's full classPrice is shown
            // again.
            mView!!.showNewCoupon(coupon)    //点击不使用优惠券
            isTrialCouponPay = false
            mView!!.showPrice(mPublicCourse!!.classPrice)
        }
    }

    override fun onPayButtonClick() {
        val user = Hawk.get<UserBean>("user")
        if (user.mobile!!.length != 11) {
            mView?.showBindMobileDialog()
        } else {
            // The button stays disabled until an order callback, success or error, enables it
            // again.
            mView!!.setPayButtonDisable()
            mView!!.showLoading()
            // Both stay null when no coupon is chosen, so the order is created without one.
            mCouponType = mUseCoupon?.couponType
            mCouponTicketNum = mUseCoupon?.couponNum
            mInteractor.getTrialCourseOrderNumber(
                    mPublicCourse!!.classId, mPublicCourse!!.courseTypeId, mPublicCourse!!.title!!,
                    mPublicCourse!!.courseStartTime, mPublicCourse!!.courseEndTime, 1, mPublicCourse!!.cid, user.uid,
                    mPublicCourse!!.classPrice, mCouponType, mCouponTicketNum
            )
        }
    }

    override fun onGetTrialCourseOrderSuccess(orderNumResult: OrderNumberResult, price: Double) {
        mView!!.hideLoading()
        mView!!.setPayButtonEnable()
        // With a coupon, no further payment is needed, so the pay result opens with 0.0. Otherwise
        // the price from the interactor goes to the pay screen with a null coupon ticket.
        if (isTrialCouponPay) {
            mRouter.routingPayResult(true, 0.0)   //优惠券支付 成功
        } else {
            mRouter.routingToPay(orderNumResult, price, null, mPublicCourse!!.classId)
        }
    }

    override fun onGetTrialCourseOrderError(msg: String) {
        mView!!.hideLoading()
        mView!!.setPayButtonEnable()
        mView!!.showError(msg)
    }

    /**
     * This overload has no message and shows the course-limit notice instead of an error.
     */
    override fun onGetTrialCourseOrderError() {
        mView!!.hideLoading()
        mView!!.setPayButtonEnable()
        mView!!.showCourseLimit()
    }

    override fun onGetUserCouponListSuccess(couponList: Coupons) {
        mView!!.hideLoading()
        if (couponList.packageCoupon.size == 0 && couponList.normalCoupon.size == 0) {
            mView!!.showNoCoupon()
        } else {
            //如果礼包券有则将其合并成1个显示
            if (couponList.packageCoupon.size > 0) {
                // The first package coupon stands in for all of them, and its count rises once for
                // each package coupon, itself included. For example, three package coupons with
                // the first at count 0 give count 3.
                val couponNormal = couponList.packageCoupon[0]
                couponList.packageCoupon.forEach {
                    couponNormal.count += 1
                }
                LogUtils.e("couponNormal:  $couponNormal")
                usableMoneyCouponList.add(couponNormal)
            }
            for (item in couponList.normalCoupon) {
                usableMoneyCouponList.add(item)
            }
            // If the first entry has a positive count, the total is that count plus the other
            // entries. For example, count 3 with 2 normal coupons makes a list of size 3, so
            // 3+3-1=5. Otherwise the total is the list size.
            if (usableMoneyCouponList[0].count > 0) {
                mView!!.showHaveCoupon(usableMoneyCouponList[0].count + usableMoneyCouponList.size - 1)//礼包券有几个
            } else {
                mView!!.showHaveCoupon(usableMoneyCouponList.size)//普通券数量
            }
        }
    }

    override fun onGetUserCouponListNull() {
        mView!!.hideLoading()
        mView!!.showNoCoupon()
    }

    override fun onGetUserCouponListError(msg: String) {
        // Only the loading indicator is cleared; the coupon area is left as it was.
        mView!!.hideLoading()
    }

    override fun onUserAuthorizationFailure() {
        // The router then drops the stored user and opens login.
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }
}
