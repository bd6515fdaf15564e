/*
 * Records analytics events and page views by filling in the TrackerService obtained from
 * ServiceFactory. Each click or view method first calls initCommonInfo with a context, then sets
 * an event id with addCommonInfo and a page id with addPageInfo, and finally passes a newly built
 * map of business fields to addBusinessInfo. The StartOrEnd methods instead build a map of extras
 * and call trackPageStartWithExtra or trackPageEndWithExtra with the current time; start=true and
 * start=false pick between the two calls with the same page id and extras. The object holds no
 * state of its own and reads shared values from LocationStatic, OAuthStatic, the auth service and
 * AppUtils. A null reaching any !!, whether on the service, the context or a required id, throws
 * NullPointerException.
 */
package com.calderio.home.tracker

import android.app.Activity
import android.content.Context
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.AppUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.HomeAssistantBean

/**
 * Home 埋点统计
 */
object HomeTracker {
    /**
     * 首页 guidance 埋点
     * 当前页面ID-首页
     */
    fun initTrackGuidance(uid: String, mContext: Activity?) {
        // The uid argument goes to addCommonInfo, where other methods pass an event id, and the
        // business map stays empty. A null mContext throws at the first !! before anything is
        // recorded.
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(uid)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * Reports a home banner click under the given event id. The nested click_item map holds the
     * banner id, its position and a fixed type of 12.
     */
    fun initTrackBanner(eid: String, bannerId: Int, position: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eid)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        val clickItemOjb = HashMap<String, Any>()
        clickItemOjb["id"] = bannerId
        clickItemOjb["pos"] = position
        clickItemOjb["type"] = 12
        businessInfo["click_item"] = clickItemOjb
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * Sends the stored coordinates and the given city id under the HOME_LOCATION_RESULT event. A
     * null or empty source becomes "", so all three keys are always present and every value is a
     * String.
     */
    fun initTrackLocation(mContext: Activity?, cityID: String?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.HOME_LOCATION_RESULT)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        businessInfo["longitude"] = if (LocationStatic.longitude.isNullOrEmpty()) "" else LocationStatic.longitude
        businessInfo["latitude"] = if (LocationStatic.latitude.isNullOrEmpty()) "" else LocationStatic.latitude
        businessInfo["city_id"] = if (cityID.isNullOrEmpty()) "" else cityID
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * The catalog value is passed through as an Int, with no mapping.
     */
    fun initTrackTab(catalog: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.HOME_CATALOG_TAB)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        businessInfo["catalog"] = catalog
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * The string overload of the studio click event. item_id and position are added only when
     * their strings are non-empty, while item_type is always 6. The type argument is used only in
     * the all-empty check below.
     */
    fun initTrackStudioClick(eid: String, type: String, itemId: String, pos: String, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eid)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        val clickItemOjb = HashMap<String, Any>()
        if (itemId.length > 0) clickItemOjb["item_id"] = itemId
        clickItemOjb["item_type"] = 6
        // The position string is converted with toInt, so a non-empty string that is not a number
        // throws NumberFormatException before any business info is sent.
        if (pos.length > 0) clickItemOjb["position"] = pos.toInt()
        // When itemId, type and pos are all empty, only the current LocationStatic.cityId is
        // recorded under "cityId" and click_item is dropped. For example, ("", "", "") gives
        // {cityId}, while ("5", "", "") gives {click_item: {item_id: "5", item_type: 6}}.
        if (itemId.isEmpty() && type.isEmpty() && pos.isEmpty()) businessInfo["cityId"] =
            LocationStatic.cityId else businessInfo["click_item"] = clickItemOjb
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 门店列表item点击
     */
    fun initTrackStudioClick(itemId: Int, pos: Int, mContext: Activity?) {
        // The Int overload reports a tap on a studio list item. It records on the STUDIO_LIST page
        // rather than HOME, and all three click_item fields are always set, with item_type fixed
        // at 6.
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.STUDIO_LIST_ITEM)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.STUDIO_LIST)
        val businessInfo = HashMap<String, Any>()
        val clickItem = HashMap<String, Any>()
        clickItem["item_id"] = itemId
        clickItem["item_type"] = 6
        clickItem["position"] = pos
        businessInfo["click_item"] = clickItem
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * The result flag selects both the event id and the payload. On success, HOME_SCAN_RESULT is
     * sent together with the scanned qrcode. On failure, CM_HOME_SCAN is sent with an empty map,
     * and qr is ignored.
     */
    fun initTrackScan(result: Boolean, qr: String, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(if (result) TrackerService.TrackEName.HOME_SCAN_RESULT else TrackerService.TrackEName.CM_HOME_SCAN)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        if (result) businessInfo["qrcode"] = qr
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * Carries no business fields, but an empty map is still handed to addBusinessInfo, which keeps
     * the same four-step sequence as the other events.
     */
    fun initTrackSearch(mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.HOME_SEARCH)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * Copies the popup's id, title and activityId from the alert item into top-level keys, under
     * the caller's event id.
     */
    fun initTrackAds(bean: BannerNAlertBean.ResultBean.AdsAlertBean.ItemListBean, eid: String, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eid)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        businessInfo["popup_id"] = bean.id
        businessInfo["popup_name"] = bean.title
        businessInfo["activity_id"] = bean.activityId
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 课程tab组合筛选项目埋点
     */
    fun initTrackTutorialFilter(filterType: String, preDate: String?, studioId: Int?, cate: Int?, part: String?, mContext: Activity?) {
        // Records the combined filter choice on the GRP_LTL_LIST page. The date keys appear only
        // for a non-empty preDate, and every other filter key is always written, with "0" standing
        // for no selection.
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.GRP_LTL_LIST_FILTER)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GRP_LTL_LIST)
        val businessInfo = HashMap<String, Any>()
        if (!(preDate == null || preDate.length == 0)) {
            businessInfo["fdate"] = preDate
            // fweek comes from the tracker's getWeek on the same date string. If getWeek returns
            // null, the !! throws after fdate has already been put into the local map but before
            // anything is sent.
            businessInfo["fweek"] = ServiceFactory.get().trackService!!.getWeek(preDate)!!
        }
        // fstudio_id is the String "0" for null or -1 and the Int id otherwise, so its value type
        // changes. For example, -1 gives "0" and 42 gives 42.
        businessInfo["fstudio_id"] = if (studioId == -1 || studioId == null) "0" else studioId
        // A null category becomes the String "0". Any other value stays an Int, including 0 and
        // -1, which get no special handling here.
        businessInfo["ftype_id"] = cate ?: "0"
        businessInfo["ftime"] = if (part == null || part.length == 0) "0" else part
        businessInfo["fiter_type"] = filterType
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * Reports a tap on a course item on the STUDIO_PT page. A type of 11 maps to item_type 2 and
     * any other value maps to 3, so 11 gives 2 and 12 gives 3.
     */
    fun initTrackStudioCourseItemClick(itemId: Int, pos: Int, studioId: Int?, type: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.STUDIO_PT_LIST_ITEM)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.STUDIO_PT)
        val businessInfo = HashMap<String, Any>()
        // A null studioId throws here, after initCommonInfo, addCommonInfo and addPageInfo have
        // already run but before addBusinessInfo is called.
        businessInfo["studio_id"] = studioId!!
        val clickItem = HashMap<String, Any>()
        clickItem["item_type"] = if (type == 11) 2 else 3
        clickItem["item_id"] = itemId
        clickItem["position"] = pos
        businessInfo["click_item"] = clickItem
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * This overload without a type records on STUDIO_GROUP with a fixed item_type of 1. It has the
     * same studioId!! rule as the overload above.
     */
    fun initTrackStudioCourseItemClick(itemId: Int, pos: Int, studioId: Int?, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.STUDIO_GROUP_GROUP_ITEM)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.STUDIO_GROUP)
        val businessInfo = HashMap<String, Any>()
        businessInfo["studio_id"] = studioId!!
        val clickItem = HashMap<String, Any>()
        clickItem["item_id"] = itemId
        clickItem["item_type"] = 1
        clickItem["position"] = pos
        businessInfo["click_item"] = clickItem
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * call_num is added only when it is non-empty, while studio_id is always present.
     */
    fun initTrackStudioActivityClick(eid: String, studioId: Int, call_num: String, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eid)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.STUDIO_DETAIL)
        val businessInfo = HashMap<String, Any>()
        businessInfo["studio_id"] = studioId
        if (call_num.length > 0) businessInfo["call_num"] = call_num
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * item_type is parsed from typeName with toInt, so the caller must pass a numeric string, or
     * NumberFormatException is thrown before the business info is sent.
     */
    fun initTrackStudioActivityItemClick(eid: String, studioId: Int, itemId: Int, typeName: String, pos: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eid)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.STUDIO_DETAIL)
        val businessInfo = HashMap<String, Any>()
        businessInfo["studio_id"] = studioId
        val clickItem = HashMap<String, Any>()
        clickItem["item_type"] = typeName.toInt()
        clickItem["item_id"] = itemId
        clickItem["position"] = pos
        businessInfo["click_item"] = clickItem
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * Applies the same filter-key rules as initTrackTutorialFilter, including the "0" defaults and
     * the conditional fdate and fweek, but under GROUP_LIST_FILTER on the GROUP_LIST page.
     */
    fun initTrackGroupTabClick(choosedType: String, date: String?, studiiId: Int?, type: Int?, time: String?, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.GROUP_LIST_FILTER)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GROUP_LIST)
        val businessInfo = HashMap<String, Any>()
        if (!(date == null || date.length == 0)) {
            businessInfo["fdate"] = date
            businessInfo["fweek"] = ServiceFactory.get().trackService!!.getWeek(date)!!
        }
        businessInfo["fstudio_id"] = if (studiiId == -1 || studiiId == null) "0" else studiiId
        businessInfo["ftype_id"] = type ?: "0"
        businessInfo["ftime"] = if (time == null || time.length == 0) "0" else time
        businessInfo["fiter_type"] = choosedType
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * The bean string is used as the event id, and filter becomes click_item's item_type.
     * studio_id is taken from pos2 rather than from a separate studio argument.
     */
    fun initTrackGroupClick(bean: String, filter: Int, itemId: Int, pos: Int, pos2: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(bean)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GROUP_LIST)
        val businessInfo = HashMap<String, Any>()
        val clickItem = HashMap<String, Any>()
        clickItem["item_type"] = filter
        clickItem["item_id"] = itemId
        clickItem["position"] = pos
        businessInfo["click_item"] = clickItem
        businessInfo["studio_id"] = pos2
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 团操列表页课程item进入课程详情页埋点
     */
    fun initTrackGroupItemChildClick(itemId: Int, eid: String, mContext: Activity?) {
        // Only the course id is recorded, under the caller-supplied event id on GROUP_LIST.
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eid)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GROUP_LIST)
        val businessInfo = HashMap<String, Any>()
        businessInfo["course_id"] = itemId
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 开始或者结束团操CourseActivity埋点
     */
    fun initTrackStartOrEndOfGroupDanceActivity(start: Boolean, courseId: Int?, mContext: Activity?, sourceFrom: Int) {
        // sourceFrom of 1 selects the grp_crs_id key and the GROUP_DETAIL page. Any other value
        // selects course_id and GRP_LTL_CRS_DTL. For example, sourceFrom 2 with courseId 7 starts
        // or ends GRP_LTL_CRS_DTL with {course_id: 7}.
        val initValue = HashMap<String, Any?>()
        val courseKey = if (sourceFrom == 1) "grp_crs_id" else "course_id"
        // A null courseId throws here, before either page call is made.
        initValue[courseKey] = courseId!!
        // Unlike the other StartOrEnd methods, this one passes the activity's applicationContext
        // instead of the Activity itself. The page id is chosen by the same sourceFrom test as the
        // key above.
        if (start) ServiceFactory.get().trackService!!.trackPageStartWithExtra(mContext!!.applicationContext, if (sourceFrom == 1) TrackerService.TrackPName.GROUP_DETAIL else TrackerService.TrackPName.GRP_LTL_CRS_DTL, System.currentTimeMillis(), initValue) else ServiceFactory.get().trackService!!.trackPageEndWithExtra(mContext!!.applicationContext, if (sourceFrom == 1) TrackerService.TrackPName.GROUP_DETAIL else TrackerService.TrackPName.GRP_LTL_CRS_DTL, System.currentTimeMillis(), initValue)
    }

    /**
     * 团操或小课程详情页点击埋点
     */
    fun initTrackGroupDanceClick(eid: String, courseId: Int, mContext: Activity?, sourceFrom: Int) {
        // The page id follows the sourceFrom rule used by the group-dance methods, where 1 means
        // GROUP_DETAIL and anything else means GRP_LTL_CRS_DTL.
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eid)
        ServiceFactory.get().trackService!!.addPageInfo(if (sourceFrom == 1) TrackerService.TrackPName.GROUP_DETAIL else TrackerService.TrackPName.GRP_LTL_CRS_DTL)
        val businessInfo = HashMap<String, Any>()
        businessInfo["course_id"] = courseId
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 团操货小课程预约详情页埋点
     */
    fun initTrackGroupDanceCoachClick(grpId: Int, sCategoryId: Int, mContext: Activity?, sourceFrom: Int) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // The event id and the page id are both chosen by sourceFrom, so they always stay paired:
        // GROUP_DETAIL_pt with GROUP_DETAIL, or GRP_LTL_CRS_DTL_PT with GRP_LTL_CRS_DTL.
        val eid = if (sourceFrom == 1) TrackerService.TrackEName.GROUP_DETAIL_pt else TrackerService.TrackEName.GRP_LTL_CRS_DTL_PT
        ServiceFactory.get().trackService!!.addCommonInfo(eid)
        ServiceFactory.get().trackService!!.addPageInfo(if (sourceFrom == 1) TrackerService.TrackPName.GROUP_DETAIL else TrackerService.TrackPName.GRP_LTL_CRS_DTL)
        val businessInfo = HashMap<String, Any>()
        businessInfo["course_id"] = grpId
        businessInfo["cid"] = sCategoryId
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 团操服务点击服务按钮埋点
     */
    fun initTrackGroupDanceServiceClick(eid: String, num: Int, id: Int?, mContext: Activity?, sourceFrom: Int) {
        // The event id comes from the caller, while the page follows the sourceFrom rule of 1 for
        // GROUP_DETAIL and anything else for GRP_LTL_CRS_DTL.
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eid)
        ServiceFactory.get().trackService!!.addPageInfo(if (sourceFrom == 1) TrackerService.TrackPName.GROUP_DETAIL else TrackerService.TrackPName.GRP_LTL_CRS_DTL)
        val businessInfo = HashMap<String, Any>()
        // A null id throws before wait_num is considered.
        businessInfo["course_id"] = id!!
        // A num of -1 means no wait count, and the wait_num key is left out. Any other value,
        // including 0, is recorded.
        if (num != -1) businessInfo["wait_num"] = num
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 团操落地页点击分享按钮埋点
     */
    fun initTrackGroupDanceShareClick(eid: String, un: String, myCid: Int?, mContext: Activity?, sourceFrom: Int) {
        // The share option string un is recorded under "option". myCid must be non-null, or the !!
        // below throws before addBusinessInfo runs.
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eid)
        ServiceFactory.get().trackService!!.addPageInfo(if (sourceFrom == 1) TrackerService.TrackPName.GROUP_DETAIL else TrackerService.TrackPName.GRP_LTL_CRS_DTL)
        val businessInfo = HashMap<String, Any>()
        businessInfo["option"] = un
        businessInfo["course_id"] = myCid!!
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 课程tab广告tab点击
     */
    fun initTrackGroupListAds(mContext: Activity?, id: Int, pos: Int) {
        // Reports a course-tab ad click on GROUP_LIST, with click_item holding the ad id, its
        // position and a fixed type of 13.
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.GROUP_LIST_ADS_ITEM)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GROUP_LIST)
        val businessInfo = HashMap<String, Any>()
        val clickItem = HashMap<String, Any>()
        clickItem["type"] = 13
        clickItem["id"] = id
        clickItem["pos"] = pos
        businessInfo["click_item"] = clickItem
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    fun initTrackGroupListToTutorial(mContext: Activity?) {
        // A bare event on GROUP_LIST with an empty business map.
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.GROUP_LIST_GRP_LTL)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GROUP_LIST)
        val businessInfo = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 开始或者结束团操ListActivity埋点
     */
    fun initTrackStartOrEndOfSmallTutorialActivity(start: Boolean, cateId: Int, mContext: Activity?) {
        // The cateId argument is stored under the "studio_id" key for the SMALL_TUTORIAL page.
        val initvalue = HashMap<String, Any?>()
        initvalue["studio_id"] = cateId
        if (start) {
            ServiceFactory.get().trackService!!.trackPageStartWithExtra(mContext!!, TrackerService.TrackPName.SMALL_TUTORIAL, System.currentTimeMillis(), initvalue)
        } else {
            ServiceFactory.get().trackService!!.trackPageEndWithExtra(mContext!!, TrackerService.TrackPName.SMALL_TUTORIAL, System.currentTimeMillis(), initvalue)
        }
    }

    /**
     * 开始或者结束团操ListActivity埋点
     */
    fun initTrackStartOrEndOfSmallGroupDanceListActivity(start: Boolean, studioId: Int?, mContext: Activity?) {
        val initvalue = HashMap<String, Any?>()
        // This method uses the camelCase key "studioId", unlike the "studio_id" key used
        // elsewhere, and a null id becomes 0.
        initvalue["studioId"] = studioId ?: 0
        if (start) {
            ServiceFactory.get().trackService!!.trackPageStartWithExtra(mContext!!, TrackerService.TrackPName.STUDIO_GROUP, System.currentTimeMillis(), initvalue)
        } else {
            ServiceFactory.get().trackService!!.trackPageEndWithExtra(mContext!!, TrackerService.TrackPName.STUDIO_GROUP, System.currentTimeMillis(), initvalue)
        }
    }

    /**
     * 开始或者结束小的私教列表页
     */
    fun initTrackStartOrEndOfSmallCoachListActivity(start: Boolean, studiiId: Int?, mContext: Activity?, type: Int) {
        val startvalue = HashMap<String, Any?>()
        // A null studio id becomes 0. pt_title is the raw type value here, whereas the PT_LIST
        // methods map type 11 to 1 and all else to 2.
        startvalue["studio_id"] = studiiId ?: 0
        startvalue["pt_title"] = type
        if (start) {
            ServiceFactory.get().trackService!!.trackPageStartWithExtra(mContext!!, TrackerService.TrackPName.STUDIO_PT, System.currentTimeMillis(), startvalue)
        } else {
            ServiceFactory.get().trackService!!.trackPageEndWithExtra(mContext!!, TrackerService.TrackPName.STUDIO_PT, System.currentTimeMillis(), startvalue)
        }
    }

    /**
     * 开始或者结束
     */
    fun initTrackStartOrEndOfStudioActivity(start: Boolean, studiiId: Int, mContext: Activity?) {
        val startvalue = HashMap<String, Any?>()
        // The studio detail page's start and end calls both carry only the studio id.
        startvalue["studio_id"] = studiiId
        if (start) {
            ServiceFactory.get().trackService!!.trackPageStartWithExtra(mContext!!, TrackerService.TrackPName.STUDIO_DETAIL, System.currentTimeMillis(), startvalue)
        } else {
            ServiceFactory.get().trackService!!.trackPageEndWithExtra(mContext!!, TrackerService.TrackPName.STUDIO_DETAIL, System.currentTimeMillis(), startvalue)
        }
    }

    /**
     * 私教列表广告Item 点击量和浏览量
     */
    fun initTrackPtListAds(mContext: Activity?, id: Int, position: Int, type: Int?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // Reports a tap on an ad item in the PT_LIST page.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_CT_LIST_CRS_ADS_ITEM)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_LIST)
        val businessInfo = HashMap<String, Any>()
        // The 11-to-1, otherwise-2 mapping treats null as "otherwise". For example, null gives 2,
        // 11 gives 1 and 12 gives 2.
        businessInfo["pt_title"] = if (type != null && type == 11) 1 else 2
        val clickItem = HashMap<String, Any>()
        // The fixed click_item type for ads here is 13, the same as on the group-list ads.
        clickItem["type"] = 13
        clickItem["id"] = id
        clickItem["pos"] = position
        businessInfo["click_item"] = clickItem
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 私教列表页搜索按钮点击
     */
    fun initTrackPtListSearch(mContext: Activity?, type: Int?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // Uses the same pt_title mapping as the ads event, with no other fields.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_CT_LIST_SEH)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_LIST)
        val businessInfo = HashMap<String, Any>()
        businessInfo["pt_title"] = if (type != null && type == 11) 1 else 2
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * PT Item 浏览量和点击量
     */
    fun initTrackPtItemClick(book: Boolean, id: Int, ctId: Int, pos: Int, ptId: Int, maxprice: Int?, minprice: Int?, priceTab: Int, mContext: Activity?, sourceFrom: String) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // The book flag chooses between the booking event and the plain item event, and the
        // payload is the same in both cases.
        ServiceFactory.get().trackService!!.addCommonInfo(if (book) TrackerService.TrackEName.PT_CT_DTL_PT_ITEM_BOOK else TrackerService.TrackEName.PT_CT_DTL_PT_ITEM)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_CT_DTL)
        val businessInfo = HashMap<String, Any>()
        // Only the exact string "coach" yields 1, and any other sourceFrom yields 2.
        businessInfo["pt_title"] = if (sourceFrom == "coach") 1 else 2 // 1 ：教练   2：课程
        businessInfo["std_id"] = id
        businessInfo["ct_id"] = ctId
        // The source key is always 0 for this event.
        businessInfo["source"] = 0
        businessInfo["price_tab"] = priceTab
        // Each price bound is recorded only when it is non-null, so either one may be missing
        // independently.
        if (maxprice != null) businessInfo["max_price"] = maxprice
        if (minprice != null) businessInfo["min_price"] = minprice
        //点击
        val clickItem = HashMap<String, Any>()
        // The click_item type follows the same "coach" test, giving 2 for coach and 3 otherwise.
        clickItem["type"] = if (sourceFrom == "coach") 2 else 3
        clickItem["id"] = ptId
        clickItem["pos"] = pos
        businessInfo["click_item"] = clickItem
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 私教筛选价格区间埋点
     */
    fun initTrackChangePriceRange(userdef: Boolean, min: Int?, max: Int?, id: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // Records the chosen price range on PT_CT_DTL.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_CT_DTL_PICK_PRICE)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_CT_DTL)
        val businessInfo = HashMap<String, Any>()
        // Prices are recorded only when userdef is false, and then both min and max must be
        // non-null or the !! throws. A bound of -1 is left out. For example, userdef=false,
        // min=-1, max=500 gives {max_price: 500, ct_id}, and userdef=true gives only {ct_id}.
        if (!userdef) {
            if (max!! != -1) businessInfo["max_price"] = max
            if (min!! != -1) businessInfo["min_price"] = min
        }
        businessInfo["ct_id"] = id
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 私教课程详情页切换门店埋点
     */
    fun initTrackSelectedStudio(stdIdBefore: Int, stdIdAfter: Int, ctId: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // Records both the studio before the switch and the studio after it, together with the
        // course type id.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_CT_DTL_CHG_STD)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_CT_DTL)
        val businessInfo = HashMap<String, Any>()
        businessInfo["std_id_before"] = stdIdBefore
        businessInfo["std_id_after"] = stdIdAfter
        businessInfo["ct_id"] = ctId
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 私教课程详情页更多点击
     */
    fun initTrackSearchMore(mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // A bare event on PT_CT_DTL with an empty business map.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_CT_DTL_MORE)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_CT_DTL)
        val businessInfo = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 私教课程详情页进入Format
     */
    fun initTrackStartOrEndOfPrivateCourseTypeActivity(start: Boolean, sourceFrom: String, ctId: Int, mContext: Activity?) {
        val startvalue = HashMap<String, Any?>()
        // Only the exact string "coach" gives pt_title 1. Any other source gives 2.
        val pt_title = if (sourceFrom == "coach") 1 else 2 //1是教练 2 课程列表
        startvalue["pt_title"] = pt_title
        startvalue["ct_id"] = ctId
        if (start) {
            ServiceFactory.get().trackService!!.trackPageStartWithExtra(mContext!!, TrackerService.TrackPName.PT_CT_DTL, System.currentTimeMillis(), startvalue)
        } else {
            ServiceFactory.get().trackService!!.trackPageEndWithExtra(mContext!!, TrackerService.TrackPName.PT_CT_DTL, System.currentTimeMillis(), startvalue)
        }
    }

    /**
     * 私教课程详情页CourseActivity
     */
    fun initTrackStartOrEndOfPrivateCourseActivity(start: Boolean, cId: Int?, ctId: Int?, mContext: Activity?) {
        val startvalue = HashMap<String, Any?>()
        // Both ids must be non-null. A null in either throws before the start or end call, so that
        // page event is not recorded.
        startvalue["cid"] = cId!!
        startvalue["ct_id"] = ctId!!
        if (start) {
            ServiceFactory.get().trackService!!.trackPageStartWithExtra(mContext!!, TrackerService.TrackPName.PT_CRS_DTL, System.currentTimeMillis(), startvalue)
        } else {
            ServiceFactory.get().trackService!!.trackPageEndWithExtra(mContext!!, TrackerService.TrackPName.PT_CRS_DTL, System.currentTimeMillis(), startvalue)
        }
    }

    /**
     * 开始或者结束教练详情页
     */
    fun initTrackStartOrEndOfCoachActivity(start: Boolean, cId: Int?, mContext: Activity?) {
        val startvalue = HashMap<String, Any?>()
        // The early return after the start call does the work of an else, so exactly one of the
        // two page calls runs.
        startvalue["cid"] = cId!!
        if (start) {
            ServiceFactory.get().trackService!!.trackPageStartWithExtra(mContext!!, TrackerService.TrackPName.PT_DETAIL, System.currentTimeMillis(), startvalue)
            return
        }
        ServiceFactory.get().trackService!!.trackPageEndWithExtra(mContext!!, TrackerService.TrackPName.PT_DETAIL, System.currentTimeMillis(), startvalue)
    }

    /**
     * 开始或者结束私教列表页
     */
    fun initTrackStartOrEndOfCoachListActivity(mContext: Activity?, start: Boolean, type: Int?) {
        val startvalue = HashMap<String, Any?>()
        // Uses the same pt_title mapping as the other PT_LIST methods, where 11 gives 1 and
        // anything else, including null, gives 2. The early return below selects between start and
        // end.
        startvalue["pt_title"] = if (type != null && type == 11) 1 else 2
        if (start) {
            ServiceFactory.get().trackService!!.trackPageStartWithExtra(mContext!!, TrackerService.TrackPName.PT_LIST, System.currentTimeMillis(), startvalue)
            return
        }
        ServiceFactory.get().trackService!!.trackPageEndWithExtra(mContext!!, TrackerService.TrackPName.PT_LIST, System.currentTimeMillis(), startvalue)
    }

    /**
     * 私教课程预约或关注 Format
     */
    fun initTrackCoachReserverClick(option: String, cId: Int, id: String, pos: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // The option string is used as the event id on PT_DETAIL.
        ServiceFactory.get().trackService!!.addCommonInfo(option)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_DETAIL)
        val businessInfo = HashMap<String, Any>()
        businessInfo["cid"] = cId
        businessInfo["position"] = pos
        // An empty id string is recorded as 0. Otherwise it is parsed with toInt, which throws for
        // non-numeric text.
        businessInfo["course_type_id"] = if (id.length > 0) id.toInt() else 0
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 私教课程预约或关注 Format
     */
    fun initTrackCoachCollectClick(cId: Int, mark: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // Records the mark value as given, with no mapping.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_DETAIL_MARK)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_DETAIL)
        val businessInfo = HashMap<String, Any>()
        businessInfo["cid"] = cId
        businessInfo["mark"] = mark
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 私教列表页 ListFormat
     */
    fun initTrackPtListItem(mContext: Activity?, id: Int, pos: Int) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_CT_LIST_CT_ITEM)
        // Reports a tap on a PT_LIST item.
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_LIST)
        val businessInfo = HashMap<String, Any>()
        //点击
        val clickItem = HashMap<String, Any>()
        // The fixed click_item type for this list item is 10.
        clickItem["type"] = 10
        clickItem["id"] = id
        clickItem["pos"] = pos
        businessInfo["click_item"] = clickItem
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 自动登录埋点
     */
    fun initTrackerLogin(mContext: Activity?) {
        // The auth service must be non-null. If no user is logged in, nothing at all is recorded,
        // not even initCommonInfo.
        val service = ServiceFactory.get().authService
        if (service!!.isLogin()) {
            // 初始化公共部分
            ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
            // 设置应用事件ID
            ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.LAUNCH_LOGIN_AUTO)
            // Unlike the other events, this one also attaches a device_id through addCommonExInfo,
            // fetched from the tracker using the same activity.
            ServiceFactory.get().trackService!!.addCommonExInfo("device_id", ServiceFactory.get().trackService!!.getDeviceID(mContext))
            // 设置当前应用页面ID
            ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.LAUNCH)
            // 初始化个性化应用参数
            val businessInfo = HashMap<String, Any>()
            // Location values come from LocationStatic, and a null or empty source becomes "". The
            // city key holds LocationStatic.cityId.
            businessInfo["longitude"] = if (LocationStatic.longitude.isNullOrEmpty()) "" else LocationStatic.longitude
            businessInfo["latitude"] = if (LocationStatic.latitude.isNullOrEmpty()) "" else LocationStatic.latitude
            businessInfo["city"] = if (LocationStatic.cityId.isNullOrEmpty()) "" else LocationStatic.cityId
            ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
        }
    }

    /**
     * 课程tab小团操浏览量和预览量
     */
    fun initTrackSmallTutorialItem(eid: String, studioId: Int, courseId: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // The event id comes from the caller on SMALL_TUTORIAL. The business keys are the
        // camelCase studioId and courseId.
        ServiceFactory.get().trackService!!.addCommonInfo(eid)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.SMALL_TUTORIAL)
        val businessInfo = HashMap<String, Any>()
        businessInfo["studioId"] = studioId
        businessInfo["courseId"] = courseId
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 小团操课程tab筛选项目埋点
     */
    fun initTrackSmallTutorialFilter(preDate: String?, studioId: Int?, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // The date keys follow the same rules as the other filter events, written only for a
        // non-empty preDate, with fweek taken from getWeek and required to be non-null.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.STD_GRP_LTL_LIST_FILTER)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.SMALL_TUTORIAL)
        val businessInfo = HashMap<String, Any>()
        if (!(preDate == null || preDate.length == 0)) {
            businessInfo["fdate"] = preDate
            businessInfo["fweek"] = ServiceFactory.get().trackService!!.getWeek(preDate)!!
        }
        // null or -1 gives the String "0", and any other id stays an Int.
        businessInfo["fstudio_id"] = if (studioId == -1 || studioId == null) "0" else studioId
        // The filter type is always the literal "fdate" here, instead of a caller value.
        businessInfo["fiter_type"] = "fdate"
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 课程tab课程菜单项目埋点
     */
    fun initTrackTutorialOnlyAvail(mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // A bare event on GRP_LTL_LIST with an empty business map.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.GRP_LTL_LIST_ONLY_AVAIL)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GRP_LTL_LIST)
        val businessInfo = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 小团操课程Tab课程菜单项目埋点
     */
    fun initTrackSetCourseItem(mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // The event and page ids here are string literals instead of TrackerService constants.
        ServiceFactory.get().trackService!!.addCommonInfo("package_item")
        ServiceFactory.get().trackService!!.addPageInfo("package")
        val businessInfo = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 课程Tab课程菜单项目埋点
     */
    fun initTrackTutorialItem(courseId: Int, item: String, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // The item string serves as the event id, and the course id is the only business field.
        ServiceFactory.get().trackService!!.addCommonInfo(item)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.GRP_LTL_LIST)
        val businessInfo = HashMap<String, Any>()
        businessInfo["course_id"] = courseId
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 搜索页广告点击浏览量
     */
    fun initTrackSearchAdsClickOrView(dx: Int?, click: Boolean, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // click chooses between SEARCH_BANNER and SEARCH_BANNER_VIEW. A null ad id is recorded as
        // 0.
        ServiceFactory.get().trackService!!.addCommonInfo(if (click) TrackerService.TrackEName.SEARCH_BANNER else TrackerService.TrackEName.SEARCH_BANNER_VIEW)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.SEARCH)
        val businessInfo = HashMap<String, Any>()
        businessInfo["ads_id"] = dx ?: 0
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 搜索内容点击事件
     */
    fun initTrackSearchContentClick(searchContent: String, evnet: String, tab: String, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // The evnet argument is the event id, and the query text is always recorded under "q".
        ServiceFactory.get().trackService!!.addCommonInfo(evnet)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.SEARCH)
        val businessInfo = HashMap<String, Any>()
        businessInfo["q"] = searchContent
        // search_tab is added only for a non-empty tab.
        if (tab.isNotEmpty())
            businessInfo["search_tab"] = tab
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 搜索项目点击事件
     */
    fun initTrackSearchClick(bean: String, itemId: Int, pos: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // Reports a tap on a SEARCH_LIST_ITEM.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.SEARCH_LIST_ITEM)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.SEARCH)
        val businessInfo = HashMap<String, Any>()
        val itemOjb = HashMap<String, Any>()
        // item_type is recorded as the String passed in, whereas most other click_item maps hold
        // an Int type.
        itemOjb["item_type"] = bean
        itemOjb["item_id"] = itemId
        itemOjb["position"] = pos
        businessInfo["click_item"] = itemOjb
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 点击选择城市埋点
     */
    fun initTrackSelectCity(mContext: Activity?, city: String?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.HOME_PICK_CITY)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        // The coordinates come from LocationStatic, but the city comes from the argument, unlike
        // initTrackLocation's city_id key and initTrackerLogin's LocationStatic city. A null or
        // empty value becomes "".
        businessInfo["longitude"] = if (LocationStatic.longitude.isNullOrEmpty()) "" else LocationStatic.longitude
        businessInfo["latitude"] = if (LocationStatic.latitude.isNullOrEmpty()) "" else LocationStatic.latitude
        businessInfo["city"] = if (city.isNullOrEmpty()) "" else city
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 首页Assistant相关埋点统计
     */
    fun initTrackHomeAssistant(bannerInfoBeans: List<HomeAssistantBean.HomeAssistantImageInfo>?, position: Int, eid: String, mContext: Context) {
        // This method takes a non-null Context and has no !! on it, unlike the Activity-based
        // methods.
        ServiceFactory.get().trackService!!.initCommonInfo(mContext)
        ServiceFactory.get().trackService!!.addCommonInfo(eid)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        // A null or empty list sends an empty business map.
        if (bannerInfoBeans == null || bannerInfoBeans.isEmpty()) {
        } else {
            // Each item with a non-empty planId overwrites plan_id, so the last such item in the
            // list wins. For example, planIds ["a", "", "b"] give "b".
            for (itme in bannerInfoBeans) if (itme.planId != null && itme.planId!!.isNotEmpty()) businessInfo["plan_id"] = itme.planId!!
            // card_type is read from the item at position, so position must be within the list's
            // bounds, or an IndexOutOfBoundsException is thrown before anything is sent.
            businessInfo["card_type"] = bannerInfoBeans[position].type
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 首页Assistant相关埋点统计
     */
    fun initTrackHomeAssistantMore(assistantBean: HomeAssistantBean, mContext: Context?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // A trainingHealthFlag of 0 selects HOME_CSM_MORE, and any other value selects
        // HOME_CSM_BODY_DATA.
        val eid: String = if (assistantBean.trainingHealthFlag == 0) TrackerService.TrackEName.HOME_CSM_MORE else TrackerService.TrackEName.HOME_CSM_BODY_DATA
        ServiceFactory.get().trackService!!.addCommonInfo(eid)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        var planid: String? = null
        // image must be non-null. Each non-null planId overwrites the previous one, even when it
        // is empty.
        for (bean in assistantBean.image!!) if (bean.planId != null) planid = bean.planId
        // An empty or missing final planId means plan_id is left out. For example, ["a", ""]
        // leaves planid as "" and no plan_id is sent.
        if (planid == null || planid.length == 0) {
        } else {
            businessInfo["plan_id"] = planid
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 首页热门活动相关埋点
     *
     */
    fun initTrackHotEvent(isAll: Boolean, itemId: Int, position: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // isAll chooses between the "all" event and the item event.
        ServiceFactory.get().trackService!!.addCommonInfo(if (isAll) TrackerService.TrackEName.HOME_HOT_ATV_ALL else TrackerService.TrackEName.HOME_HOT_ATV_ITEM)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        // Only item clicks carry a click_item, with a fixed type of 11. The "all" event sends an
        // empty map, and itemId and position are ignored.
        if (!isAll) {
            // item 点击
            val itemObj = HashMap<String, Any>()
            itemObj["type"] = 11
            itemObj["id"] = itemId
            itemObj["pos"] = position
            businessInfo["click_item"] = itemObj
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    fun initTrackCoachClick(bean: String, cId: Int, mContext: Activity?) {
        // The bean string is used as the event id on PT_DETAIL, with the coach id as the only
        // field.
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(bean)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_DETAIL)
        val businessInfo = HashMap<String, Any>()
        businessInfo["cid"] = cId
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 首页反馈跟踪
     */
    fun homeFeedbackClick(event: String, pName: String) {
        // No Activity is passed in. The common info comes from OAuthStatic.applicationContext,
        // which must be non-null, and both the event and page ids are supplied by the caller.
        ServiceFactory.get().trackService!!.initCommonInfo(OAuthStatic.applicationContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(event)
        ServiceFactory.get().trackService!!.addPageInfo(pName)
        val businessInfo = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 首页反馈跟踪
     */
    fun goodFeedbackClick(event: String, pName: String, courseType: Int) {
        // Uses the same application-context path as homeFeedbackClick, adding the course type as
        // the only field.
        ServiceFactory.get().trackService!!.initCommonInfo(OAuthStatic.applicationContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(event)
        ServiceFactory.get().trackService!!.addPageInfo(pName)
        val businessInfo = HashMap<String, Any>()
        businessInfo["course_type"] = courseType
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 首页反馈条款页面滑动
     */
    fun homeFeedbackScroll(eName: String, pName: String, posId: Int, count: Int) {
        // A position beyond count records nothing, while a position equal to count is still
        // recorded. For example, posId 5 with count 4 returns early, and posId 4 with count 4 is
        // tracked.
        if (posId > count) {
            return
        }
        ServiceFactory.get().trackService!!.initCommonInfo(OAuthStatic.applicationContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eName)
        ServiceFactory.get().trackService!!.addPageInfo(pName)
        val businessInfo = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 首页跳转到新人问卷页面首次点击事件
     */
    fun homePopNewuserQues(eName: String, mContext: Activity?) {
        // A bare event with a caller-supplied id on HOME and an empty business map.
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(eName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 新人问卷页面结束，记录当前页码
     */
    fun homeNovicePageEnd(pageIndex: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // Records the questionnaire page index on NEWUSER_QUES.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.HOME_NOVICE_PAGE_END)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.NEWUSER_QUES)
        val businessInfo = HashMap<String, Any>()
        businessInfo["current_page_index"] = pageIndex
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 首页课程浏览统计
     */
    fun homePopNewuserShd(type: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.HOME_POP_OLDUSER_RECM_CRS_SHD)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.HOME)
        val businessInfo = HashMap<String, Any>()
        // Maps type to one of three fixed labels. 0 and 1 get their own labels, and every other
        // value, including negatives, falls to the third.
        val typeStr = when (type) {
            0 -> "优选定制"
            1 -> "团操"
            else -> "小班课"
        }
        businessInfo["crs_type"] = typeStr
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 开始或者结束课程详情
     */
    fun initTrackStartOrEndOfLazyHelperIntroActivity(start: Boolean, source: Int, mContext: Activity?) {
        val initvalue = HashMap<String, Any?>()
        // The source value is the only extra for both the start and end calls on CSM_ITD.
        initvalue["source"] = source
        if (start) {
            ServiceFactory.get().trackService!!.trackPageStartWithExtra(mContext!!, TrackerService.TrackPName.CSM_ITD, System.currentTimeMillis(), initvalue)
        } else {
            ServiceFactory.get().trackService!!.trackPageEndWithExtra(mContext!!, TrackerService.TrackPName.CSM_ITD, System.currentTimeMillis(), initvalue)
        }
    }

    /**
     * 预约小助手
     */
    fun initTrackReserveOfLazyHelperIntroActivity(source: Int, mContext: Activity?) {
        // Records the booking event on CSM_ITD with the same source value used by the page calls
        // above.
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // 设置应用事件ID
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.CSM_ITD_BOOK)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.CSM_ITD)
        val businessInfo = HashMap<String, Any>()
        businessInfo["source"] = source
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * cm 相关点击
     */
    fun initTrackCMPushAlertClickOrView(eventName: String, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // The event id comes from the caller, and the business map is empty.
        ServiceFactory.get().trackService!!.addCommonInfo(eventName)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.CM)
        val businessInfo = HashMap<String, Any>()
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * cm push开关状态
     */
    fun initTrackCMPushAlertStat(mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.CM_AUTH_PUSH_STAT)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.CM)
        val businessInfo = HashMap<String, Any>()
        // push_on is 1 when AppUtils.checkNotification reports notifications enabled for the
        // activity, and 0 otherwise.
        businessInfo["push_on"] = if (AppUtils.checkNotification(mContext)) 1 else 0
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 私教预约
     */
    fun initTrackReserveOfPrivateCourseActivity(cid: Int?, ctId: Int?, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // Both ids must be non-null. The !! throws after the event and page have been set but
        // before addBusinessInfo.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_CRS_DTL_BOOK)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_CRS_DTL)
        val businessInfo = HashMap<String, Any>()
        businessInfo["cid"] = cid!!
        businessInfo["ct_id"] = ctId!!
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 教练相册点击
     */
    fun initTrackCoachPicClick(cid: Int, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // Records the coach id for a tap on the PT_DETAIL_AVATAR element.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_DETAIL_AVATAR)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_DETAIL)
        val businessInfo = HashMap<String, Any>()
        businessInfo["cid"] = cid
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }

    /**
     * 点击分享埋点
     */
    fun initTrackCoachShareClick(option: String, cid: Int?, mContext: Activity?) {
        ServiceFactory.get().trackService!!.initCommonInfo(mContext!!)
        // The chosen share option goes under "option". A null cid throws before addBusinessInfo is
        // called.
        ServiceFactory.get().trackService!!.addCommonInfo(TrackerService.TrackEName.PT_DETAIL_SHARE)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.PT_DETAIL)
        val businessInfo = HashMap<String, Any>()
        businessInfo["cid"] = cid!!
        businessInfo["option"] = option
        ServiceFactory.get().trackService!!.addBusinessInfo(businessInfo)
    }
}
