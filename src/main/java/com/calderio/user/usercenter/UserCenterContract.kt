/*
 * Defines the contract for a user-center screen as three nested interfaces: a presenter that takes
 * navigation and refresh commands, a view that receives display callbacks, and a view model that
 * exposes loaded data. The view model pairs each result, wrapped in HttpResult inside LiveData,
 * with a request method of matching name, so observers read from the getter while loading is
 * started through the request call.
 */
package com.calderio.user.usercenter

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.models.GiveCouponForNew
import com.calderio.user.models.LazyBeanAndLkCombineBean
import com.calderio.user.models.LazyPointBean
import com.calderio.user.models.MermberPrivateBean
import com.calderio.user.models.UserCenterCountCombineBean
import com.calderio.user.models.UserLKVipInfoBean
import java.util.ArrayList

/**
 * Has no members of its own and serves only to group the three interfaces under one name.
 */
class UserCenterContract {
  interface Presnter {
    fun toLogin()
    fun toUserDetail()
    /**
     * Apart from toLogin, toUserDetail, toUserLKVipInfo and refreshData, each navigation method
     * takes the Activity to act from.
     */
    fun toLazyBeanDetail(activity: Activity)
    fun toUserLKVipInfo(userId: String)
    fun refreshData()
    fun toUserCoupon(activity: Activity)
    fun toUserOrder(activity: Activity)
    fun toLazyFood(activity: Activity)
    fun toStudioContact(activity: Activity)
    fun toResetPassword(activity: Activity)
    fun toFaceRecognition(activity: Activity)
    fun toHeartRateDev(activity: Activity)
    fun toUserAssessReport(activity: Activity)
    fun toUserTrainingReport(activity: Activity)
    fun toUserRunData(activity: Activity)
    fun toUserMessage(activity: Activity)
    fun toSetting(activity: Activity)
    fun toApplyFamilyClub(activity: Activity)
    fun toApplyBusinessClub(activity: Activity)
    fun toOfferTime(activity: Activity)
    fun toInviteGift(activity: Activity)
    fun toDistribution(activity: Activity)
    /**
     * Both url and title are nullable, so implementations must handle either one being absent.
     */
    fun toJoinLazyClub(activity: Activity, url: String?, title: String?)
  }
  interface View:BaseView {
    fun showUserLKVipInfo(info:UserLKVipInfoBean)
    fun showUserDataError(msg:String)
    fun showRedPointOfAccess(reportCount:Int)
    fun showRedPointOfTrainingReport(reportCount: Int)
    fun showUserDataSuccess(userBean: UserBean)
    fun showLazyPoint(lazyPoint: LazyPointBean)
    fun hideUserLKVip()
    fun showRedPoint(count:Int)
  }
  interface ViewModel{
    fun getUserData():LiveData<HttpResult<UserBean>>
    fun requestUserData()
    fun getLazyBeanAndLkCombineBean():LiveData<HttpResult<LazyBeanAndLkCombineBean>>
    fun requestLazyBeanAndLkCombineBean()
    fun getUserCenterCountCombine():LiveData<HttpResult<UserCenterCountCombineBean>>
    fun requestUserCenterCountCombine()
    /**
     * Unlike the other getters, this one yields a list, so an empty list is a possible result.
     */
    fun isPrivateMember():LiveData<HttpResult<ArrayList<MermberPrivateBean>>>
    fun requestIsPrivateMember()
    fun getGiveCouponNew():LiveData<HttpResult<GiveCouponForNew>>
    fun requestGiveCouponNew()
  }
}
