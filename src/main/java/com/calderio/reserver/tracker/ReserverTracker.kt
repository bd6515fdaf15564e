/*
 * Builds analytics events for the booking, payment, booking-list, my-bookings and booking-detail
 * screens and hands them to the tracker service from ServiceFactory. Each event method makes the
 * same four calls in order: initCommonInfo with a context, addCommonInfo with an event name,
 * addPageInfo with a page name, then addBusinessInfo with a map of properties built from its
 * arguments. The three page-lifecycle methods instead call trackPageStart or trackPageEnd, with or
 * without an extras map, stamped with System.currentTimeMillis(). Where a groupType argument
 * exists, 1 selects the GROUP_PAY names and any other value selects the GRP_LTL_PAY names. Every
 * call dereferences trackService with !!, so a null service throws NullPointerException before
 * anything is recorded.
 */
package com.calderio.reserver.tracker

import android.app.Activity

import com.calderio.basicres.statics.OAuthStatic
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService

import org.json.JSONObject

/**
 * Stateless singleton: it holds no fields, so every event is assembled fresh on the tracker
 * service per call and callers need no setup beyond a non-null trackService.
 */
object ReserverTracker {
    /**
     * 团课预约结果页
     */
    //订单确认页 ORDER_CONFIRM (页面)

    //团课类型 group？e_name=GROUP_PAY_PAY_RESULT&b={"order_num": "201802261815","error_code": -1,"error_msg": "支付成功"}
    fun initTrackGroupDancePayResult(
        msg: String,
        orderId: String, code: String,
        activity: Activity,
        isFromOrderConfirmPage: Boolean, groupType: Int
    ) {
        // Starts the event with the same call order as every other event method here: context
        // first, then event name, page name and properties.
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        // The order-confirm branch ignores groupType entirely, so a result reached from the
        // confirm page is always logged as ORDER_CONFIRM_PAY_RESULT on ORDER_CONFIRM whatever the
        // course type.
        if (isFromOrderConfirmPage) {
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.ORDER_CONFIRM_PAY_RESULT)
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.ORDER_CONFIRM)
        } else {
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.GROUP_PAY_PAY_RESULT)
            // groupType 1 logs against GROUP_PAY; any other value, including 0 or negatives, falls
            // to GRP_LTL_PAY.
            if (groupType == 1)
                ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GROUP_PAY)
            else
                ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GRP_LTL_PAY)
        }
        // The map is typed HashMap<String, Any>, so only non-null values can go in; each method
        // builds a new map, which is never reused between events.
        var properties = HashMap<String, Any>()
        properties["order_num"] = orderId
        // An empty code becomes the Int -1, while a non-empty code is stored as the original
        // string, not parsed; for example "" gives -1 and "200" gives "200", so the stored value's
        // type depends on the input.
        properties["error_code"] = if (code.length <= 0) -1 else code
        properties["error_msg"] = msg
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //优惠券
    fun initTrackGroupDancePayCoupon(courseId: Int, activity: Activity, couponId: Int, groupType: Int) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        // The event name and page name are chosen by two separate groupType tests with the same
        // condition, so both always land on the same variant.
        if (groupType == 1)
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.GROUP_PAY_COUPON)
        else
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.GRP_LTL_PAY_COUPON)
        if (groupType == 1)
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GROUP_PAY)
        else
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GRP_LTL_PAY)
        // Course and coupon ids are sent as given, with no sentinel filtering; a 0 or -1 coupon id
        // is reported as that number.
        var properties = HashMap<String, Any>()
        properties["course_id"] = courseId
        properties["coupon_id"] = couponId
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)

    }
    //使用金币
    //e_name=GROUP_PAY_BEAN&b={"course_id": 123456789,"use_bean": 0}
    fun initTrackGroupDancePayBean(useBean: Boolean, activity: Activity, courseId: Int, groupType: Int) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        if (groupType == 1)
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.GROUP_PAY_BEAN)
        else
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.GRP_LTL_PAY_BEAN)

        if (groupType == 1)
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GROUP_PAY)
        else
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GRP_LTL_PAY)
        var properties = HashMap<String, Any>()
        // The boolean is sent as a number: true gives 1, false gives 0.
        properties["use_bean"] = if (useBean) 1 else 0
        properties["course_id"] = courseId
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)

    }

    //支付按钮
    //e_name=GROUP_PAY_PAY&b={"course_id": 123456789,"order_num": ""}
    fun initTrackGroupDancePayClick(
        activity: Activity,
        courseId: Int,
        orderNum: String, groupType: Int
    ) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        if (groupType == 1)
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.GROUP_PAY_PAY)
        else
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.GRP_LTL_PAY_PAY)
        if (groupType == 1)
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GROUP_PAY)
        else
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GRP_LTL_PAY)
        // orderNum is sent as given, so an empty string is recorded as an empty order_num rather
        // than being left out.
        var properties = HashMap<String, Any>()
        properties["course_id"] = courseId
        properties["order_num"] = orderNum
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //选座确认
    fun initTrackConfirmSeatClick(activity: Activity, courseId: Int, seatNum: String, seat: String) {
        // Seat selection has a single fixed event and page, with no groupType branch, unlike the
        // group payment methods above.
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.GROUP_SEAT_CONFIRM)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GROUP_SEAT)
        var properties = HashMap<String, Any>()
        properties["course_id"] = courseId
        properties["seat_num"] = seatNum
        // seat_num and seat are both free strings passed straight through.
        properties["seat"] = seat
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //课程购买成功
    fun courseBuySucceed(eName: String, pName: String) {
        // Uses the application context from OAuthStatic instead of an Activity, so this can be
        // called from places that hold no activity; the event and page names come from the caller.
        ServiceFactory.get().trackService!!.initCommonInfo(OAuthStatic.applicationContext)
        ServiceFactory.get().trackService!!.addCommonInfo(eName)
        ServiceFactory.get().trackService!!.addPageInfo(pName)
        // The properties map stays empty; the event is still sent with an empty business map.
        var properties = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }


    //团课支付失败按钮点击
    //e_name=GROUP_PAY_PAY_FAIL_CONFIRM&b={"order_num": "201802261815"}
    fun initTrackPayGroupDanceFailClick(eName: String, activity: Activity, orderNum: String) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(eName)
        // The event name is supplied by the caller, but the page is always ORDER_CONFIRM.
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.ORDER_CONFIRM)
        var properties = HashMap<String, Any>()
        properties["order_num"] = orderNum
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    /**
     * 预约结果
     */
    fun initTrackPrivatePayResult(
        msg: String,
        orderId: String,
        code: String,
        isFromTrackPay: Boolean,
        activity: Activity
    ) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        // isFromTrackPay chooses between the order-confirm names and the PT_PAY names; nothing
        // else changes between the two branches.
        if (isFromTrackPay) {
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.ORDER_CONFIRM_PAY_RESULT)
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.ORDER_CONFIRM)
        } else {
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_PAY_PAY_RESULT)
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_PAY)
        }
        var properties = HashMap<String, Any>()
        properties["order_num"] = orderId
        properties["error_msg"] = msg
        // Unlike the group result method, this parses the code, so error_code is always an Int: ""
        // gives -1, "3" gives 3, and a non-numeric code such as "E1" throws NumberFormatException
        // before addBusinessInfo is reached.
        properties["error_code"] = if (code.length > 0) code.toInt() else -1
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //场馆时间选择器
    //e_name=PT_PAY_PAY_STUDIO_TIME&b={"studio_id": 12345678,"cid": 12345678,"course_type_id": 12345678,"course_start_time": "2019-09-01 12:50"}
    fun initTrackPrivatePayStudioTimeClick(
        activity: Activity,
        cid: Int,
        courseTypeId: Int,
        studioId: Int,
        startTime: String?
    ) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_PAY_STUDIO_TIME)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_PAY)
        var properties = HashMap<String, Any>()
        properties["cid"] = cid
        properties["course_type_id"] = courseTypeId
        properties["studio_id"] = studioId
        // course_start_time is left out when startTime is null or empty; for example null or ""
        // sends only cid, course_type_id and studio_id.
        if (startTime != null && startTime.length != 0) {
            properties["course_start_time"] = startTime
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }


    /**
     * 确认支付
     */
    fun initTrackPrivatePayClick(activity: Activity, cid: Int, courseTypeId: Int, orderNum: String) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_PAY_PAY)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_PAY)
        // Ids and order number are sent without checks; an empty orderNum is recorded as an empty
        // string.
        var properties = HashMap<String, Any>()
        properties["cid"] = cid
        properties["course_type_id"] = courseTypeId
        properties["order_num"] = orderNum
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    /**
     * 优惠券
     */
    fun initTrackPrivatePayCoupon(
        cid: Int,
        courseTypeId: Int,
        studioId: Int,
        couponId: Int,
        startTime: String?,
        activity: Activity
    ) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_PAY_COUPON)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_PAY)
        var properties = HashMap<String, Any>()
        properties["cid"] = cid
        properties["course_type_id"] = courseTypeId
        properties["studio_id"] = studioId
        // Here a null start time is sent as an empty string rather than being left out, so this
        // event always carries course_start_time.
        properties["course_start_time"] = startTime.orEmpty()
        properties["coupon_id"] = couponId
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    /**
     * 私教支付失败按钮点击
     */
    fun initTrackPrivatePayFailClick(
        eName: String,
        orderNum: String,
        activity: Activity
    ) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(eName)
        // The caller supplies the event name, and the page is fixed to ORDER_CONFIRM, the same
        // page the group failure method uses.
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.ORDER_CONFIRM)
        var properties = HashMap<String, Any>()
        properties["order_num"] = orderNum
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }


    //使用金币
    //e_name=PT_PAY_BEAN&b={"use_bean": 0,"cid": 12345678,"course_type_id": 12345678}
    fun initTrackPrivatePayBean(
        useBean: Boolean,
        cid: Int,
        courseTypeId: Int,
        activity: Activity
    ) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_PAY_BEAN)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_PAY)
        var properties = HashMap<String, Any>()
        // true is sent as 1 and false as 0, matching the group course bean event.
        properties["use_bean"] = if (useBean) 1 else 0
        properties["course_type_id"] = courseTypeId
        properties["cid"] = cid
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //查看退款情况
    //e_name=BOOK_DETAIL_REFUND_RESULT&b={"order_num": "201802261802","error_code": -1,"error_msg": "支付失败"}
    fun initTrackRefundCourseResult(msg: String, orderId: String, code: String, activity: Activity) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.BOOK_DETAIL_REFUND_RESULT)
        // Refund results are logged on the BOOK_DETAIL page under a fixed event name.
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.BOOK_DETAIL)
        var properties = HashMap<String, Any>()
        properties["order_num"] = orderId
        properties["error_msg"] = msg
        // Same rule as the group pay result: an empty code becomes the Int -1, otherwise the raw
        // string is kept.
        properties["error_code"] = if (code.length <= 0) -1 else code
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //排课列表的tab切换
    //e_name=BOOK_ALL_CATALOG&b={"catalog": 1}
    fun initTrackReserverAllTab(eName: String, catalog: Int, activity: Activity) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(eName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.BOOK_ALL)
        var properties = HashMap<String, Any>()
        // -1 works as a no-value marker: catalog -1 sends an empty map, while any other value,
        // including 0, is sent.
        if (catalog != -1) {
            properties["catalog"] = catalog
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //预约单列表子课程点击
    fun initTrackReserverAllItemChildCourse(
        eName: String,
        scheduleId: Int,
        cid: Int,
        activity: Activity
    ) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(eName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.BOOK_ALL)
        var properties = HashMap<String, Any>()
        // Each id is checked on its own; scheduleId 5 with cid -1 sends only schedule_id, and both
        // -1 still sends the event with an empty map.
        if (scheduleId != -1) {
            properties["schedule_id"] = scheduleId
        }
        if (cid != -1) {
            properties["cid"] = cid
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //预约单列表item
    //e_name=BOOK_ALL_SCHEDULE_ITEM&b={"schedule_id": 711,"course_status": 4}
    fun initTrackReserverAllItemClick(scheduleId: Int, courseStatus: Int, activity: Activity) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.BOOK_ALL_SCHEDULE_ITEM)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.BOOK_ALL)
        var properties = HashMap<String, Any>()
        // Both values are sent as given; course_status is not mapped here, unlike the my-bookings
        // tab method.
        properties["schedule_id"] = scheduleId
        properties["course_status"] = courseStatus
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }


    //预约详情相关的所有点击按钮
    fun initTrackReserverDetailClick(eName: String, activity: Activity, scheduleId: Long?) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(eName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.BOOK_DETAIL)
        var properties = HashMap<String, Any>()
        // scheduleId is nullable in the signature but forced with !!, so a null id throws
        // NullPointerException after the event and page names have already been added.
        properties["schedule_id"] = scheduleId!!
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //我的预约tab切换
    fun initTrackMyReserverAllTab(courseStatus: Int, activity: Activity) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        // This and the other my-bookings methods pass literal event names rather than TrackEName
        // constants.
        ServiceFactory.get().trackService!!.addCommonInfo("my_shd_tab")
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.MY_SHD)
        var properties = HashMap<String, Any>()
        properties["course_status"] = courseStatus
        // Maps the course status to a tab position: 1→0, 4→1, 7→2, 9→3; any other status reports
        // position 0, the same as status 1. For example status 7 reports tab_index 2.
        properties["tab_index"] = when (courseStatus) {
            1 -> 0
            4 -> 1
            7 -> 2
            9 -> 3
            else -> 0
        }
        // Labels follow the same status keys as the index; an unlisted status gets an empty name
        // but index 0, so index and name disagree for it.
        properties["tab_name"] = when (courseStatus) {
            1 -> "待上课"
            4 -> "待评价"
            7 -> "已完成"
            9 -> "已退课"
            else -> ""
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //我的预约课程类型筛选
    fun initTrackMyReserverShdFilter(courseType: String, activity: Activity) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo("my_shd_filter")
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.MY_SHD)
        var properties = HashMap<String, Any>()
        properties["course_type"] = courseType
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //我的预约item点击
    fun initTrackMyReserverShdItem(clickItem: HashMap<String, Any>, activity: Activity) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo("my_shd_item")
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.MY_SHD)
        var properties = HashMap<String, Any>()
        // The caller's map is nested under click_item as is, so the backend receives an object
        // rather than flat keys.
        properties["click_item"] = clickItem
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //我的预约item联系教练
    fun initTrackMyReserverShdItemContact(clickItem: HashMap<String, Any>, cid: Long, activity: Activity) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo("my_shd_item_contact")
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.MY_SHD)
        var properties = HashMap<String, Any>()
        properties["click_item"] = clickItem
        // cid is a Long here, while most other methods take Int ids.
        properties["cid"] = cid
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //我的预约体验课
    fun initTrackMyReserverShdTry(activity: Activity) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo("my_shd_try")
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.MY_SHD)
        // The event carries no business data; the map is empty.
        var properties = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //预约结果

    fun initTrackReserverResult(eName: String, orderNum: String, activity: Activity) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(eName)
        // Booking results are logged on BOOK_SUCCESS with an event name from the caller.
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.BOOK_SUCCESS)
        var properties = HashMap<String, Any>()
        properties["order_num"] = orderNum
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }


    //预约课程tab选择
    //e_name=BOOK_TAB&b={"catalog": 1}
    fun initTrackReserverFragmentTab(
        eName: String,
        catalog: Int,
        schedulerId: Int,
        activity: Activity
    ) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(eName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.BOOK)
        var properties = HashMap<String, Any>()
        // Both values use -1 as a no-value marker and are checked separately; note the second key
        // is scheduler_id, not schedule_id.
        if (catalog != -1) {
            properties["catalog"] = catalog
        }
        if (schedulerId != -1) {
            properties["scheduler_id"] = schedulerId
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //我的教练apt
    //e_name=BOOK_MY_PT_ITEM&
    // b={"click_item": {"item_type": 2,"item_id": 11,"position": 1}}
    fun initTrackReserverFragmentCoachItemClick(
        itemId: Int,
        itemType: String,
        position: Int,
        activity: Activity
    ) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.BOOK_MY_PT_ITEM)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.BOOK)
        var properties = HashMap<String, Any>()
        // click_item is sent as a nested map holding item_type, item_id and position.
        var clickItem = HashMap<String, Any>()
        // 类型3单独上报，其余按2上报
        clickItem.put("item_type", if (itemType.toInt() != 3) 2 else 3)
        // For item_type, itemType must parse as an Int: "5" becomes 2, "3" stays 3, and a
        // non-numeric string throws NumberFormatException.
        clickItem.put("item_id", itemId)
        clickItem.put("position", position)
        properties.put("click_item", clickItem)
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //广告点击或曝光
    fun initTrackReserverFragmentAdsClickOrView(
        adsId: Int?,
        isBanner: Boolean,
        activity: Activity
    ) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        // isBanner selects the click event, BOOK_BANNER; false selects the view event,
        // BOOK_BANNER_VIEW, on the same page.
        if (isBanner) {
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.BOOK_BANNER)
        } else {
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.BOOK_BANNER_VIEW)
        }
        //增加常用的页面信息
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.BOOK)
        var properties = HashMap<String, Any>()
        // A null ads id is sent as 0, so a missing id and id 0 look the same downstream.
        properties["ads_id"] = adsId ?: 0
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //预约单页面中通知点击事件
    fun initTrackReserverFragmentNotiItemAction(eName: String, activity: Activity) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(eName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.BOOK)
        // The notification action carries only its event name; the map is empty.
        var properties = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    /**
     * Logs a booking-page event with a caller-chosen name; current_schedule_count is sent only
     * when it is not -1, so a count of 0 is still reported.
     */
    fun initTrackReserverFragment(eName: String, currentScheduleCount: Int, activity: Activity) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(eName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.BOOK)
        var properties = HashMap<String, Any>()
        if (currentScheduleCount != -1) {
            properties["current_schedule_count"] = currentScheduleCount
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    //团操的启动结束
    fun initTrackStartOrEndOfReserverGroupDanceActivity(
        isReserverGroupDanceActivityStart: Boolean,
        activity: Activity,
        groupType: Int
    ) {
        // Only calls the tracker's page start or end; the common, page and business info steps are
        // not used here.
        if (isReserverGroupDanceActivityStart) {
            // groupType 1 times the GROUP_PAY page and any other value times GRP_LTL_PAY; start
            // and end must be called with the same groupType for the two calls to name the same
            // page.
            if (groupType == 1)
                ServiceFactory.get().trackService!!.trackPageStart(
                    activity,
                    TrackerService.TrackPName.GROUP_PAY,
                    System.currentTimeMillis()
                )
            else
                ServiceFactory.get().trackService!!.trackPageStart(
                    activity,
                    TrackerService.TrackPName.GRP_LTL_PAY,
                    System.currentTimeMillis()
                )
        } else {
            if (groupType == 1)
                ServiceFactory.get().trackService!!.trackPageEnd(
                    activity,
                    TrackerService.TrackPName.GROUP_PAY,
                    System.currentTimeMillis()
                )
            else
                ServiceFactory.get().trackService!!.trackPageEnd(
                    activity,
                    TrackerService.TrackPName.GRP_LTL_PAY,
                    System.currentTimeMillis()
                )
        }

    }

    //私教的启动和结束
    fun initTrackStartOrEndOfReserverPrivateCourseActivity(
        isReserverPrivateCourseActivityStart: Boolean,
        type: Int,
        coachId: Int,
        activity: Activity
    ) {
        // The extras map allows null values and is sent unchanged with both start and end;
        // pt_title holds the numeric type, and cid holds the coach id.
        var properties = HashMap<String, Any?>()
        properties["pt_title"] = type
        properties["cid"] = coachId
        // Both branches stamp the current time and use PT_PAY; only the start or end call differs.
        if (isReserverPrivateCourseActivityStart) {
            ServiceFactory.get().trackService!!.trackPageStartWithExtra(
                activity,
                TrackerService.TrackPName.PT_PAY,
                System.currentTimeMillis(),
                properties
            )
        } else {
            ServiceFactory.get().trackService!!.trackPageEndWithExtra(
                activity,
                TrackerService.TrackPName.PT_PAY,
                System.currentTimeMillis(),
                properties
            )
        }
    }


    //预约详情
    fun initTrackStartOrEndOfReserverDetailActivity(
        isReserverDetailActivityStart: Boolean,
        scheduleId: Long,
        activity: Activity
    ) {
        // schedule_id is stored as a Long and attached to both the start and end calls for
        // BOOK_DETAIL.
        var properties = HashMap<String, Any?>()
        properties["schedule_id"] = scheduleId
        if (isReserverDetailActivityStart) {
            ServiceFactory.get().trackService!!.trackPageStartWithExtra(
                activity,
                TrackerService.TrackPName.BOOK_DETAIL,
                System.currentTimeMillis(),
                properties
            )
        } else {
            ServiceFactory.get().trackService!!.trackPageEndWithExtra(
                activity,
                TrackerService.TrackPName.BOOK_DETAIL,
                System.currentTimeMillis(),
                properties
            )
        }
    }


    /**
     * 预约单修改确认
     * ename=BOOK_MODIFY_CONFIRM
     * {"schedule_id": 111,"start_time_before": "2018-01-01 12:00:00","end_time_before": "2018-01-01 13:00:00","studio_before": "S1 舞蹈房","start_time_after": "2018-01-01 12:00:00","end_time_after": "2018-01-01 13:00:00","studio_after": 220}
     */

    fun initTrackReserverModifyClick(
        activity: Activity,
        scheduleId: Int?,
        startTimeBefore: String,
        endTimeBefore: String,
        studioBefore: String,
        startTimeAfter: String?,
        endTimeAfter: String?,
        studioAfter: Int
    ) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.BOOK_MODIFY_CONFIRM)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.BOOK_MODIFY)
        var properties = HashMap<String, Any>()
        // scheduleId and both after-times are nullable parameters forced with !!, so a null in any
        // of them throws NullPointerException and the event is left without business info.
        properties["schedule_id"] = scheduleId!!
        properties["start_time_before"] = startTimeBefore
        properties["end_time_before"] = endTimeBefore
        properties["studio_before"] = studioBefore
        properties["start_time_after"] = startTimeAfter!!
        properties["end_time_after"] = endTimeAfter!!
        // studio_after is an Int while studio_before is a string, so the two sides of the change
        // are not the same type.
        properties["studio_after"] = studioAfter
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    /**
     * Logs a load-more action on the pay-success page with the page number; recommendId is added
     * only when it is not null, under the camel-case key recommendId.
     */
    fun paysuccessLoadMore(page: Int, recommendId: String?, activity: Activity){
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PAYSUCCESS_LOAD_MORE_ACTION)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PAYSUCCESS)
        var properties = HashMap<String, Any>()
        properties["page"] = page
        if (recommendId != null){
            properties["recommendId"] = recommendId
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    /**
     * Logs a recommended-course tap on the pay-success page; courseName is always sent, and
     * recommendId only when it is not null.
     */
    fun paysuccessCommendCourseList(courseName: String, recommendId: String?, activity: Activity){
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PAYSUCCESS_COMMEND_COURSE_LIST)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PAYSUCCESS)
        var properties = HashMap<String, Any>()
        properties["courseName"] = courseName
        if (recommendId != null){
            properties["recommendId"] = recommendId
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    /**
     * Logs the check-more button on the pay-success page with the course type; recommendId is left
     * out when null, and an empty string is still sent.
     */
    fun paysuccessCheckmoreBtn(courseType: String, recommendId: String?, activity: Activity){
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PAYSUCCESS_CHECKMORE_BTN)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PAYSUCCESS)
        var properties = HashMap<String, Any>()
        properties["course_type"] = courseType
        if (recommendId != null){
            properties["recommendId"] = recommendId
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }

    /**
     * Takes an event described as JSON with keys ename, pname and b, where b is read as a string
     * and parsed again as a JSON object. For example {"ename":"E","pname":"P","b":"{\"a\":1}"}
     * sends event E on page P with properties {a=1}.
     */
    fun initTrackTencentX5SetCourse(jsonStr: String, activity: Activity) {
        try {
            // Parsing comes before initCommonInfo, so malformed outer JSON sends nothing; a
            // missing ename, pname or b, or an unparsable b, throws after initCommonInfo has run
            // and stops the event before addBusinessInfo.
            val dataObj = JSONObject(jsonStr)
            ServiceFactory.get().trackService!!.initCommonInfo(activity)
            val eName = dataObj.getString("ename")
            ServiceFactory.get().trackService!!.addCommonInfo(eName)
            val pName = dataObj.getString("pname")
            ServiceFactory.get().trackService!!.addPageInfo(pName)
            val business = JSONObject(dataObj.getString("b"))
            val properties = HashMap<String, Any>()
            val keyIterator = business.keys()
            var key: String?
            var value: Any
            // Copies every key of b unchanged; nested objects or arrays stay as org.json values in
            // the map.
            while (keyIterator.hasNext()) {
                key = keyIterator.next().toString()
                value = business.get(key)
                properties.put(key, value)
            }
            ServiceFactory.get().trackService!!.addBusinessInfo(properties)
        } catch (e: Exception) {
            e.message
            e.printStackTrace()
        }
    }

    /**
     * Records a page start for PACKAGE through the ordinary event path with the PAGE_START event
     * name, not through trackPageStart, and with an empty property map.
     */
    fun initTrackTencentX5SetCoursePay(activity: Activity) {
        ServiceFactory.get().trackService!!.initCommonInfo(activity)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PAGE_START)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PACKAGE)
        var properties = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(properties)
    }
}
