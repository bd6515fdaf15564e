/*
 * Builds tracking events for the member-centre user, order, refund, coupon and payment screens
 * through the shared tracker service fetched from ServiceFactory. Each method runs the same
 * sequence on that service: initCommonInfo with the activity, addCommonInfo with an event name,
 * addPageInfo with a page name, then addBusinessInfo with a freshly built map of extra fields. The
 * object keeps no state of its own, so whatever links these four calls lives in the tracker
 * service, and callers only pick the method matching their screen. Both the service and the
 * activity are force-unwrapped, so a null for either throws NullPointerException before
 * initCommonInfo runs.
 */
package com.calderio.user.tracker

import android.app.Activity
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService

/*集团会员中心用户中心btn埋点*/
object UserTracker {
    /**
     * Sends eventName on the MY page with an empty business map, so the event carries only the
     * common and page info.
     */
    fun initTrackMineUserCenterFragment(eventName: String, activity: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eventName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.MY)
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }
    /**
     * Records one caller-chosen key/value pair on the MY_PROFILE page, with the value stored as
     * the given String.
     */
    fun initTrackUserInfoDetailMineItem(name: String, key: String, value: String, activity: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        ServiceFactory.get().trackService!!.addCommonInfo(name)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.MY_PROFILE)
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        businessInfo.put(key,value)
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /*集团会员中心用户中心,订单列表，item和btn点击埋点*/
    fun initTrackOrderItemUserOrderActivity(orderNum: String, eventName: String, activity: Activity?) {
        // Order-list events on the ORDER page carry only order_num as a String.
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eventName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.ORDER)
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        businessInfo["order_num"] = orderNum
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }
    //订单详情点击查看状态埋点
    fun initTrackClickItemBtnOrderDetail(eventName: String, orderNum: String, activity: Activity?) {
        // Builds the same payload as initTrackOrderItemUserOrderActivity and differs only in the
        // order of its parameters.
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eventName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.ORDER)
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        businessInfo["order_num"] = orderNum
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    //工作室联系客服埋点
    fun initTrackStudioContactService(eventName: String, call_num: String, activity: Activity?) {
        // call_num is passed through unchanged as a String under the same key.
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eventName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.CONTACT)
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        businessInfo["call_num"] = call_num
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }
    //再次预约埋点
    fun initTrackOrderAgainUserOrderDetail(course_id: String, course_type_id: String, activity: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.ORDER_DETAIL_AGAIN)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.ORDER_DETAIL)
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        // toInt throws NumberFormatException if course_id is empty or not a plain integer, so this
        // event needs a numeric id; for example "305" becomes 305.
        businessInfo["cid"] = course_id.toInt()
        // An empty course_type_id is sent as 0 instead of being parsed, so "" gives 0 and "7"
        // gives 7; a non-empty, non-numeric value still throws.
        if (course_type_id.length > 0)
            businessInfo["course_type_id"] = course_type_id.toInt()
        else
            businessInfo["course_type_id"] = 0
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /*订单退款报名判定失败埋点*/
    fun initTrackRefundResultUserOrderDetail(eventName: String, pageName:String,error_msg: String, error_code: String, orderNum: String, activity: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eventName)
        // The page name comes from the caller rather than a fixed TrackPName constant, so the same
        // method serves whichever page the refund happens on.
        ServiceFactory.get().trackService!!.addPageInfo(pageName)
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        businessInfo["order_num"] = orderNum
        businessInfo["error_msg"] = error_msg
        // A non-empty error_code keeps its String value, but an empty one is stored as the Int -1,
        // so the map value's type differs between the two cases: "E12" stays "E12", "" becomes -1.
        if (error_code.length > 0)
            businessInfo["error_code"] = error_code
        else
            businessInfo["error_code"] = -1
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }
    /*订单退款埋点*/
    fun initTrackRefundUserOrderDetail(eventName: String, pageName: String, orderNum: String, activity: Activity?) {
        // Sends the same payload as the refund-result event without the error fields, so only
        // order_num goes out on the caller's page.
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eventName)
        ServiceFactory.get().trackService!!.addPageInfo(pageName)
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        businessInfo["order_num"] = orderNum
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }
    /*订单详情退款申请页面提交*/
    fun initTrackRefundCouponActivity(eventName: String, error_msg: String, error_code: Int, activity: Activity?,orderNum: String) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eventName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.ORDER_REFUND)
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        businessInfo["order_num"] = orderNum
        // Here error_code is already an Int and -1 means no error. With -1 neither error_msg nor
        // error_code is added and only order_num is sent. Any other code, 0 included, sends both
        // fields.
        if (error_code!=-1){
            businessInfo["error_msg"] = error_msg
            businessInfo["error_code"] = error_code
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    //会员中心优惠券列表状态埋点
    fun initTrackCouponTab(status:Int,activity: Activity?){
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        // The event and page names are fixed, so only the coupon_status value tells one tab
        // selection from another.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.COUPON_STATUS_TAB)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.COUPON)
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        businessInfo["coupon_status"] = status
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }
    //优惠券item点击埋点
    fun initTrackCouponItem(eventName: String, activity: Activity?,coupon_type_id:String,id:Int,pos:Int){
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eventName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.COUPON)
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        // coupon_status is always 0 here whatever the input, and the clicked item's details go
        // into a nested map stored under click_item rather than at the top level.
        businessInfo["coupon_status"] = 0
        businessInfo["coupon_type"] = coupon_type_id
       val  business:HashMap<String, Any> = HashMap<String, Any>()
        // type is the fixed value 14, while id and pos come from the caller.
        business["type"] = 14
        business["id"] = id
        business["pos"] = pos
        businessInfo["click_item"] = business
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }
    //优惠券兑换界面埋点
    fun initTrackCouponExchange(activity: Activity?){
        // Sends the exchange-screen event with fixed event and page names and an empty business
        // map.
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.COUPON_EXCHANGE)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.COUPON)
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }
    //优惠券兑换界面提交埋点
    fun initTrackCouponExchangeResult(cdkey:String,error_code: String,error_msg:String, activity: Activity?){
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.COUPON_EXCHANGE_EXCHANGE)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.COUPON)
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        businessInfo["cdkey"] = cdkey
        businessInfo["error_msg"]=error_msg
        // Follows the same rule as the refund result: a non-empty error_code stays a String and an
        // empty one becomes the Int -1. cdkey and error_msg are always included.
        if (error_code.length > 0)
            businessInfo["error_code"] = error_code
        else
            businessInfo["error_code"] = -1
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }
    //支付结果埋点事件
    fun initTrackBuyToPay(error_msg:String,orderNum:String,error_code:String,from:String,activity: Activity?){
        ServiceFactory.get().trackService!!.initCommonInfo(activity!!)
        // from selects the event and page pair. "isPrivateSet" uses literal names and the other
        // two use TrackerService constants. Any other value, including a different letter case,
        // matches no branch, so neither addCommonInfo nor addPageInfo is called and only the
        // business map is added after initCommonInfo.
        if ("isPrivateSet" == from){
            ServiceFactory.get().trackService!!.addCommonInfo("atv_pay_pay_result")
            ServiceFactory.get().trackService!!.addPageInfo("atv_pay")
        }else if ("isOrderList" == from){
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.ORDER_ITEM_PAY_RESULT)
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.ORDER)
        }else if ("isOrderDetail" == from){
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.ORDER_DETAIL_PAY_RESULT)
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.ORDER_DETAIL)
        }
        val businessInfo: HashMap<String, Any> = HashMap<String, Any>()
        businessInfo["order_num"] = orderNum
        // An empty error_code becomes the Int -1, otherwise the String is kept, and error_msg is
        // added after it in both cases.
        if (error_code.length>0){
            businessInfo["error_code"] = error_code
        }else{
            businessInfo["error_code"] = -1
        }
        businessInfo["error_msg"] = error_msg
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }
}
