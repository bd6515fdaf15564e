/*
 * Loads the signed-in user's coupons through the interactor and sorts them into not-used, used and
 * timed-out lists, keyed by status 0, 1 and 2. Results arrive through onGetUserCouponListSuccess,
 * onGetUserCouponListError or onUserAuthorizationFailure. Each of these first hides the loading
 * indicator that start or onRefreshOrderData showed. The three lists are kept between calls, so
 * switching tabs re-shows a stored list without reloading. The view only exists after onAttach has
 * run.
 */
package com.calderio.lazyfit.ui.mycoupon

import android.app.Activity
import android.content.Context

import com.calderio.data.dto.Coupons
import com.calderio.data.dto.MoneyCoupon
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

class MyCouponPresenter : BasePresenter(), MyCouponContracts.Presenter,MyCouponContracts.InteractorOutput {
    var mView:MyCouponContracts.View?=null
    /**
     * Built on first use and given this presenter, which implements InteractorOutput.
     */
    val mInteractor: MyCouponContracts.Interactor by lazy { MyCouponInteractor(this) }
    val mRouter: MyCouponContracts.Router by lazy { MyCouponRouter(this.getActivity() as Activity) }
    /**
     * Tab index chosen by the user: 0 is not used, 1 is used and 2 is timed out; any other value
     * leaves the shown list unchanged.
     */
    var mLastTabPos=0
    var mNotUsedCouponList = mutableListOf<MoneyCoupon>()
    var mTimeOutCouponList = mutableListOf<MoneyCoupon>()
    var mUsedCouponList = mutableListOf<MoneyCoupon>()
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // mView stays null until this point, so every mView!! call in this class needs onAttach to
        // have run first.
        mView=parent as MyCouponContracts.View?
    }

    override fun start() {
        if (isInit){
            mView!!.showLoading()
            val user = Hawk.get<UserBean>("user")
            // The initial load passes null as the second argument, whereas onRefreshOrderData
            // passes the current tab index.
            mInteractor.getUserCoupon(user.uid,null)
        }
    }

    override fun onCouponRulesButtonClick() {
        mRouter.routingCouponRules()
    }

    override fun onSwitchCouponType(tabPos: Int) {
        mLastTabPos=tabPos
        when(mLastTabPos){
            0->{
                mView!!.showCurrentCouponList(mNotUsedCouponList)
            }
            1->{
                mView!!.showCurrentCouponList(mUsedCouponList)
            }
            2->{
                mView!!.showCurrentCouponList(mTimeOutCouponList)
            }
        }
    }

    override fun onRefreshOrderData() {
        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")
        mInteractor.getUserCoupon(user.uid,mLastTabPos)
    }

    @Throws(CloneNotSupportedException::class)
    override fun onGetUserCouponListSuccess(couponList: Coupons) {
        mView!!.hideLoading()
        // The lists are rebuilt from scratch on every success so that a refresh does not duplicate
        // entries; normal coupons with a status other than 0, 1 or 2 are dropped.
        mNotUsedCouponList.clear()
        mUsedCouponList.clear()
        mTimeOutCouponList.clear()

        for (item in couponList.normalCoupon){
           when(item.status){
               0->mNotUsedCouponList.add(item)
               1->mUsedCouponList.add(item)
               2->mTimeOutCouponList.add(item)
           }
        }
        // Package coupons are merged into one entry per status, carrying the summed count
        if (couponList.packageCoupon.size>0){
            // Each merged entry clones the first package coupon with its count set to 0, then gains
            // one per matching status; statuses 0, 0, 1 give the not-used entry a count of 2.
            val couponNormal = couponList.packageCoupon[0].clone().apply { count = 0 }
            for (item in couponList.packageCoupon){
                if (item.status==0){
                    couponNormal.count=couponNormal.count+1
                }
            }
            if (couponNormal.count>0){
                // The shown count adds the package count to the normal coupons already listed: 2
                // normal plus 3 package coupons gives 5, and the merged entry becomes one more
                // list item.
                mView!!.showNotUsedCouponCount(couponNormal.count+mNotUsedCouponList.size)
                couponNormal.status=0
                mNotUsedCouponList.add(couponNormal)
                LogUtils.e("couponNormal:  $couponNormal")
            }else{
                mView!!.showNotUsedCouponCount(mNotUsedCouponList.size)
            }
            // Same merge for status 1, starting again from a fresh clone with count 0.
            val couponUsed = couponList.packageCoupon[0].clone().apply { count = 0 }
            for (item in couponList.packageCoupon){
                if (item.status==1){
                    couponUsed.count=couponUsed.count+1
                }
            }
            if (couponUsed.count>0){
                mView!!.showUsedCouponCount(couponUsed.count+mUsedCouponList.size)
                couponUsed.status=1
                mUsedCouponList.add(couponUsed)
                LogUtils.e("couponUsed:  $couponUsed")
            }else{
                mView!!.showUsedCouponCount(mUsedCouponList.size)
            }
            val couponTimeOut = couponList.packageCoupon[0].clone().apply { count = 0 }
            for (item in couponList.packageCoupon){
                if (item.status==2){
                    couponTimeOut.count=couponTimeOut.count+1
                }
            }
            if (couponTimeOut.count>0){
                mView!!.showTimeOutCouponCount(couponTimeOut.count+mTimeOutCouponList.size)
                couponTimeOut.status=2
                mTimeOutCouponList.add(couponTimeOut)
                LogUtils.e("couponTimeOut:  $couponTimeOut")
            }else{
                mView!!.showTimeOutCouponCount(mTimeOutCouponList.size)
            }
        }else{
            // Without package coupons, the counts are just the sizes of the normal lists.
            mView!!.showNotUsedCouponCount(mNotUsedCouponList.size)
            mView!!.showUsedCouponCount(mUsedCouponList.size)
            mView!!.showTimeOutCouponCount(mTimeOutCouponList.size)
        }

        // After a reload, the list for the remembered tab is shown again, so the user stays on the
        // tab they last picked.
        when(mLastTabPos){
            0->{
                mView!!.showCurrentCouponList(mNotUsedCouponList)
            }
            1->{
                mView!!.showCurrentCouponList(mUsedCouponList)
            }
            2->{
                mView!!.showCurrentCouponList(mTimeOutCouponList)
            }
        }
    }

    override fun onGetUserCouponListError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        // routingLogin also deletes the stored user and finishes all activities, so it is the last
        // step of this handler.
        mRouter.routingLogin()
    }


}
