/*
 * Loads the logged-in user's coupons through a view model and sends each coupon tap to the page
 * its link describes. getCouponData records the requested status before asking for data. The
 * observer that onCreat registers then reads that status when the result arrives. For a list
 * request it refills the shared list and shows it; for ALL it sums totals per status into three
 * counts. toUseCoupon picks a route by link type, and native paths map to small helpers that call
 * component services, ARouter or RouteDispatcher.
 */
package com.calderio.user.usercenter.usercoupon

import android.app.Activity

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.ActivityManager
import unnamed.JsBridgeMode
import unnamed.RouteDispatcher
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.http.UserWebHtmlUrl
import com.calderio.user.models.CouponNew
import com.calderio.user.models.LinkInfo
import com.calderio.user.tracker.UserTracker
import com.orhanobut.logger.Logger

import org.json.JSONObject

class UserCouponPresenter(val mView: UserCouponContract.View) : BasePresenter(), UserCouponContract.Presenter {
    /**
     * The status of the latest request; the observer reads it to decide how to interpret the next
     * result, with ALL meaning counts rather than a list.
     */
    var mStatus : Int = 0
    /**
     * The view model is scoped to the fragment when the view is a Fragment, and otherwise to the
     * activity. It is lazy, so it is created on first use in getCouponData or onCreat.
     */
    private val viewModel : UserCouponContract.ViewModel by lazy{
        if(mView is Fragment){
            ViewModelProviders.of(mView).get(UserCouponViewModel::class.java)
        }else{
            ViewModelProviders.of(mView as FragmentActivity).get(UserCouponViewModel::class.java)
        }
    }
    /**
     * The same list instance is cleared and refilled for each list result, so the view always
     * receives one reference.
     */
    var couponDataCommon : ArrayList<CouponNew> = ArrayList()

    override fun getCouponData(mStatus: Int) {
        // When the user is not logged in, nothing is requested and mStatus keeps its previous
        // value.
        if (ServiceFactory.get().authService!!.isLogin()) {
            // This must be set before the request, because the observer reads it to choose between
            // showing a list and counting.
            this.mStatus = mStatus
            viewModel.requestCouponResult(ServiceFactory.get().authService!!.getUserId(),mStatus)
        }
    }

    override fun onCreat() {
        super.onCreat()
        // The observer is bound to the view cast to BaseActivity, so it follows that activity's
        // lifecycle.
        viewModel.couponResult.observe(mView as BaseActivity<*>, Observer {
            // On failure, only this branch hides loading and shows the message; success here does
            // not call hideLoading.
            if (it!!.isOK) {
                if(mStatus != UserCouponActivity.ALL){
                    couponDataCommon.clear()
                    couponDataCommon.addAll(it.data!!)
                    mView.showCouponData(couponDataCommon)
                }else{
                    //按状态统计数量
                    var notUsedCount = 0
                    var expired = 0
                    var used = 0
                    // Each item adds its total to its status bucket, and statuses other than 0, 1
                    // and 2 are ignored. For example, items (0,2), (0,1) and (2,4) give notUsed 3,
                    // used 0 and expired 4.
                    it.data!!.forEach {
                        if(it.status == 0)notUsedCount +=it.total
                        if(it.status == 1)used += it.total
                        if(it.status == 2)expired += it.total
                    }
                    Logger.i("presenter notUsedCount === $notUsedCount")
                    // The argument order is notUsed, expired, used, which differs from the order
                    // the counters are declared in.
                    mView.showCourseCount(notUsedCount, expired, used)
                }

            } else {
                mView.hideLoading()
                mView.showToast(it.msg.toString())
            }
        })
    }


    override fun onExchangeClick(activity: Activity) {
        // The exchange tracking event is recorded before navigating.
        UserTracker.initTrackCouponExchange(mView as BaseActivity<*>)
        ARouter.getInstance().build(ServiceFactory.get().userService!!.toUserCouponExchange()).navigation(activity)
    }

    override fun onUserWebClick(activity: Activity) {
        ARouter.getInstance().build(ServiceFactory.get().userService!!.toUserWeb())
                .withString("title", "优惠券使用规则")
                .withString("url", UserWebHtmlUrl.couponRules)
                .navigation(activity)
    }

    override fun toUseCoupon(couponNew : CouponNew) {

        // This check runs before the status check, so such coupons show the toast whatever their
        // status.
        if(couponNew.limitPacketType =="66"){
            mView.showToastCenter("请联系客户经理或客服使用")
            return
        }
        val linkInfo = couponNew.linkInfo
        // Only coupons with status 0 go on to navigation.
        if(couponNew.status !=0) return

        if(linkInfo != null){
            // Type 1 opens a native page and type 2 opens an H5 page with an empty title. Type 3
            // opens a mini program, through a dialog when isPop is 1. A missing path or appId, or
            // any other type, does nothing.
            when(linkInfo.linkType){
                1->toNativePage(linkInfo,couponNew.id)
                2->if(linkInfo.path.isNullOrEmpty())return else toIndexConfigH5Page("", linkInfo.path!!)
                3-> if(linkInfo.appId.isNullOrEmpty()) return else{
                    if(linkInfo.isPop == 1){
                        mView.showAssistantDialog(linkInfo.popTitle ?: "",linkInfo.appId!!,linkInfo.path ?: "")
                    }else{
                        ServiceFactory.get().thirdPartyService!!.openWxMini(linkInfo.appId!!, linkInfo.path ?: "")
                    }
                }
                else ->{}
            }
        }
    }

    private fun toIndexConfigH5Page(title: String, url: String) {
        ServiceFactory.get().activitiesService!!.toCommonActivity(title, url)
    }

    private fun toNativePage(info : LinkInfo,couponId : Int?) {
        // An empty path returns early, and unknown paths fall into the empty else.
        if (info.path.isNullOrEmpty()) return

        when (info.path) {
            "HOME" -> toHome()
            "GROUP_LIST" -> toGroupList()
            "PRIVATE_LIST" -> toCoachOrDocList(true,couponId)
            "DOCTOR_LIST" -> toCoachOrDocList(false,couponId)
            "ORDER_LIST" -> toOrderList()
            "ORDER_DETAIL" -> {
                // JSONObject and getString/getInt throw JSONException when param is not valid JSON
                // or a key is missing.
                val extObject = JSONObject(info.param)
                toOrderDetail(extObject.getString("orderNum"), extObject.getInt("type"))
            }
            "COACH-HOME" -> toCoachDetail(JSONObject(info.param).getInt("cid"))
            "STUDIO-HOME" -> {
                val extObject = JSONObject(info.param)
                toStudioDetail(extObject.getInt("studioId"), extObject.getString("studioName"))
            }
            "EXPECT-LIST" -> toGuidance()
            "RESERVER_LIST" -> toReservation()
            "SMALL_LIST" -> toTutorialList()
            else -> {
            }
        }
    }

    private fun toCoachDetail(cid: Int) {
        ServiceFactory.get().homeService!!.gotoCoachDetail(cid, -1)
    }

    private fun toHome() {
        // All activities are finished first, and then the tab at index 0 is selected.
        ActivityManager.getInstance().finishAllEndActivity()
        ServiceFactory.get().appService!!.navigationTabSwitch(0)
    }

    private fun toOrderList() {
        ServiceFactory.get().userService!!.toUserOrder()
    }

    private fun toOrderDetail(orderNumber: String, status: Int) {
        // The order status picks one of three detail routes, and any unlisted status uses
        // routingOrderDetail.
        when(status){
            8, 5 -> ServiceFactory.get().userService!!.routingOrderDetailActSpecial(orderNumber, status)
            4,9,12 -> ServiceFactory.get().userService!!.routingOrderDetailAct(orderNumber, status)
            else ->  ServiceFactory.get().userService!!.routingOrderDetail(orderNumber, status)

        }
    }

    /**
     * isPrivate selects both the label code and the title, and a null coupon id is sent as -1.
     */
    private fun toCoachOrDocList(isPrivate : Boolean,id : Int?) {
        ARouter.getInstance().build(ServiceFactory.get().homeService!!.getSmallCoachList())
                .withString("cityID", LocationStatic.cityId)
                .withInt("labelCode", if (isPrivate) 11 else 10)
                .withInt("studioId", -1)
                .withInt("isShowFilter", 1)
                .withInt("couponId",id?:-1)
                .withString("title", if (isPrivate) "私教" else "医生")
                .navigation(mView as BaseActivity<*>)
    }



    private fun toReservation() {
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, "/reserver/reserverCourseAll")
    }

    private fun toStudioDetail(studioId: Int, studioName: String) {
        ServiceFactory.get().homeService!!.routeStudioDetail(studioId, studioName, LocationStatic.cityId)
    }

    private fun toGroupList() {
        // A null city id is passed as an empty string.
        ServiceFactory.get().homeService!!.routerGroupCourseList(LocationStatic.cityId?:"", false)
    }

    private fun toGuidance() {
        ARouter.getInstance().build("/home/guidance").withString("cityId", LocationStatic.cityId).navigation()
    }

    private fun toTutorialList() {
        ServiceFactory.get().homeService!!.routerTutorial()
    }

}
