/*
 * Implements TrackerService by passing most calls on to TrackerManager.get() and by keeping page
 * navigation in TrackerCache. Page-start calls append the new page to TrackerCache.parentPageList
 * unless it is already the last entry. They also remember, in mParent, the entry that was last
 * before that append. Page-end calls then report start, end and duration using
 * TrackerCache.currentPageStartTime and that same mParent. Each page event is built by calling
 * initDefinedCommonInfo, addCommonInfo with the event name, addPageInfo, and then addBusinessInfo
 * with a map, in that order.
 */
package com.calderio.tracker

import android.app.Activity
import android.content.Context
import com.calderio.basicres.utils.TimeUtils
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.componentservice.tracker.TrackerService.TrackEName
import com.calderio.componentservice.tracker.TrackerService.TrackPName
import com.calderio.tracker.utils.TrackerToolUtils

class TrackerServiceImpl : TrackerService {
    /**
     * Parent of the page being tracked: the list entry that was last when the latest start call,
     * getParentPid or getParentName ran. It stays null until one of those runs.
     */
    private var mParent: Pair<String, String>? = null
    override fun track2View(id: Int) {

    }

    /**
     * The !! makes a null pageName throw NullPointerException, and the same holds for the other
     * nullable parameters passed on with !! below.
     */
    override fun getPageId(pageName: String?): String {
        return TrackerManager.get().getPageId(pageName!!)
    }

    override fun getCommonInfoEid(): Any? {
        return TrackerManager.get().getCommonInfoEid()
    }

    override fun addCommonExInfo(key: String?, value: String?) {
        return TrackerManager.get().addCommonExInfo(key!!, value!!)
    }

    override fun addCommonInfo(element: String?) {
        TrackerManager.get().addCommonInfo(element!!)
    }

    override fun getWeek(data: String?): String {
        return TrackerToolUtils.getWeek(data!!)
    }

    override fun trackPageCreate(pName: String?) {

    }

    override fun trackPageStart(
        context: Context,
        pName: String,
        timestamp: Long
    ) {
        try {
            if (pName != TrackPName.MAIN_ACTIVITY) {

                // This is taken before the append below, so when a new page is added, mParent is
                // the page that was on top before it. If pName is already last, mParent is that
                // same entry.
                mParent =
                    TrackerCache.parentPageList[TrackerCache.parentPageList.size - 1]
                //非首页，添加到页面队列中
                if (TrackerCache.parentPageList[TrackerCache.parentPageList.size - 1].first != pName
                ) {
                    // Example: the list [(LAUNCH, a)] and pName "Detail" give [(LAUNCH, a),
                    // (Detail, getPageId("Detail"))] with mParent (LAUNCH, a). Calling again with
                    // "Detail" adds nothing.
                    TrackerCache.parentPageList?.add(
                        Pair(
                            pName,
                            TrackerManager.get().getPageId(pName)
                        )
                    )
                }
            }
            if (pName != TrackPName.MAIN_ACTIVITY) {
                // Takes the milliseconds elapsed since TrackerCache.definedTime, cuts them to
                // whole seconds by integer division, then multiplies by 60; for example, 2500 ms
                // gives 2 and then 120. The first read of definedTime fixes it at the current
                // time.
                TrackerCache.diffTime =
                    ((TimeUtils.getNowMills() - TrackerCache.definedTime) / 1000) * 60
                val parent: Pair<String, String> =
                    TrackerCache.parentPageList[TrackerCache.parentPageList.size - 1]
                // Saved for the matching end call, which reports it as start_time and subtracts it
                // from the end time to get duration.
                TrackerCache.currentPageStartTime = timestamp
                val map = HashMap<String, Any>()
                map.apply {
                    put("start_time", timestamp)
                    // If mParent is still null, this throws and the catch below prints the stack
                    // trace. No page-start event calls are made in that case, since they come
                    // after this map.
                    put("parent_pname", mParent!!.first)
                    put("parent_pid", mParent!!.second)
                }
                TrackerManager.get().initDefinedCommonInfo(context)
                TrackerManager.get().addCommonInfo(TrackEName.PAGE_START)
                TrackerManager.get().addPageInfo(pName)
                //增加业务相关信息
                TrackerManager.get().addBusinessInfo(map)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Same as trackPageStart, but it also copies entry_ename and entry_eid from extra into the map
     * when both keys are present. Whatever is left of extra goes under "extal".
     */
    override fun trackPageStartWithExtra(
        context: Context?,
        pName: String?,
        timestamp: Long,
        extra: HashMap<String, Any?>?
    ) {
        try {
            if (pName != TrackPName.MAIN_ACTIVITY) {
                mParent =
                    TrackerCache.parentPageList[TrackerCache.parentPageList.size - 1]
                //非首页，添加到页面队列中
                if (TrackerCache.parentPageList[TrackerCache.parentPageList.size - 1].first != pName
                ) {
                    TrackerCache.parentPageList?.add(
                        Pair(
                            pName!!,
                            TrackerManager.get().getPageId(pName)
                        )
                    )
                }
            }
            if (pName != TrackPName.MAIN_ACTIVITY) {
                TrackerCache.diffTime =
                    ((TimeUtils.getNowMills() - TrackerCache.definedTime) / 1000) * 60
                val parent: Pair<String, String> =
                    TrackerCache.parentPageList[TrackerCache.parentPageList.size - 1]
                TrackerCache.currentPageStartTime = timestamp
                val map = HashMap<String, Any>()
                map.apply {
                    put("start_time", timestamp)
                    put("parent_pname", mParent!!.first)
                    put("parent_pid", mParent!!.second)
                    // Both keys must exist, and they are moved rather than copied, so the caller's
                    // extra map loses them and they do not also appear inside "extal". A null
                    // extra, or either key holding null, throws here and the event is not sent.
                    if (extra!!.containsKey("entry_ename") && extra.containsKey("entry_eid")) {
                        put("entry_ename", extra["entry_ename"]!!)
                        put("entry_eid", extra["entry_eid"]!!)
                        extra.remove("entry_ename")
                        extra.remove("entry_eid")
                    }
                    // Stored as the same map object, so it holds whatever entries remain in extra
                    // after the removals above.
                    put("extal", extra)

                }
                TrackerManager.get().initDefinedCommonInfo(context!!)
                TrackerManager.get().addCommonInfo(TrackEName.PAGE_START)
                TrackerManager.get().addPageInfo(pName!!)
                //增加业务相关信息
                TrackerManager.get().addBusinessInfo(map)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Reports PAGE_END for pName with the start time saved by the last start call, the current
     * time as end_time, and their difference as duration. For example, a start of 10000 and a now
     * of 13500 give a duration of 3500.
     */
    override fun trackPageEnd(
        context: Context,
        pName: String,
        timestamp: Long
    ) {
        try {
            if (pName != TrackPName.MAIN_ACTIVITY) {

                TrackerCache.diffTime =
                    ((TimeUtils.getNowMills() - TrackerCache.definedTime) / 1000) * 60

                //page_end
                val parent: Pair<String, String> =
                    TrackerCache.parentPageList[TrackerCache.parentPageList.size - 1]
                TrackerManager.get().initDefinedCommonInfo(context)
                TrackerManager.get().addCommonInfo(TrackEName.PAGE_END)
                TrackerManager.get().addPageInfo(pName)
                val map = HashMap<String, Any>()
                val now = TimeUtils.getNowMills()
                map.apply {
                    put("start_time", TrackerCache.currentPageStartTime)
                    put("end_time", now)
                    put("duration", now - TrackerCache.currentPageStartTime)
                    // Here a null mParent only leaves the parent fields out; the event calls above
                    // have already run either way.
                    if (mParent?.first != null)
                        put("parent_pname", mParent?.first!!)
                    if (mParent?.second != null)
                        put("parent_pid", mParent?.second!!)
                }
                //增加业务相关信息
                TrackerManager.get().addBusinessInfo(map)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Like trackPageEnd, but mParent and extra must not be null. If either is null, the code
     * throws before addBusinessInfo, after the common info, PAGE_END and page calls have already
     * been made. Entry_ename and entry_eid are moved out of extra as in trackPageStartWithExtra.
     */
    override fun trackPageEndWithExtra(
        context: Context?,
        pName: String?,
        timestamp: Long,
        extra: HashMap<String, Any?>?
    ) {
        try {
            if (pName != TrackPName.MAIN_ACTIVITY) {
                TrackerCache.diffTime =
                    ((TimeUtils.getNowMills() - TrackerCache.definedTime) / 1000) * 60
                //page_end
                val parent: Pair<String, String> =
                    TrackerCache.parentPageList[TrackerCache.parentPageList.size - 1]
                TrackerManager.get().initDefinedCommonInfo(context!!)
                TrackerManager.get().addCommonInfo(TrackEName.PAGE_END)
                TrackerManager.get().addPageInfo(pName!!)
                val map = HashMap<String, Any>()
                val now = TimeUtils.getNowMills()
                map.apply {
                    put("start_time", TrackerCache.currentPageStartTime)
                    put("end_time", now)
                    put("duration", now - TrackerCache.currentPageStartTime)
                    put("parent_pname", mParent!!.first)
                    put("parent_pid", mParent!!.second)
                    if (extra!!.containsKey("entry_ename") && extra.containsKey("entry_eid")) {
                        put("entry_ename", extra["entry_ename"]!!)
                        put("entry_eid", extra["entry_eid"]!!)
                        extra.remove("entry_ename")
                        extra.remove("entry_eid")
                    }
                    put("extal", extra)
                }
                //增加业务相关信息
                TrackerManager.get().addBusinessInfo(map)
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Only records the timing state for a web page start; no event is sent and the page list is
     * not changed.
     */
    override fun trackPageStartH5(timestamp: Long) {
        TrackerCache.diffTime =
            ((TimeUtils.getNowMills() - TrackerCache.definedTime) / 1000) * 60
        TrackerCache.currentPageStartTime = timestamp
    }

    /**
     * Ends a web page. The page info comes from the last entry of parentPageList through
     * addPageInfoH5 rather than from a page name. The parent fields come from mParent, which must
     * have been set by an earlier start call or by getParentPid or getParentName.
     */
    override fun trackPageEndH5(context: Context?, timestamp: Long) {
        try {
            TrackerCache.diffTime =
                ((TimeUtils.getNowMills() - TrackerCache.definedTime) / 1000) * 60
            //page_end
            TrackerManager.get().initDefinedCommonInfo(context!!)
            TrackerManager.get().addCommonInfo(TrackEName.PAGE_END)
            TrackerManager.get().addPageInfoH5(TrackerCache.parentPageList.last())
            val map = HashMap<String, Any>()
            val now = TimeUtils.getNowMills()
            map.apply {
                put("start_time", TrackerCache.currentPageStartTime)
                put("end_time", now)
                put("duration", now - TrackerCache.currentPageStartTime)
                // A null mParent throws here, after the common info, end event and page calls, so
                // only the business map is skipped.
                put("parent_pname", mParent!!.first)
                put("parent_pid", mParent!!.second)
            }
            //增加业务相关信息
            TrackerManager.get().addBusinessInfo(map)
        } catch (e: Exception) {
            e.printStackTrace()
        }


    }

    override fun trackPageDestroy(pName: String?) {
        if (pName != TrackPName.MAIN_ACTIVITY) {
            try {
                if (TrackerCache.parentPageList[TrackerCache.parentPageList.size - 1].first == pName
                ) {
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    /**
     * Appends (pName, pId) unless pName is already the last entry, and an empty pId is replaced
     * with getPageId(pName). mParent is not touched.
     */
    override fun addLastPageId(pName: String, pId: String) {
        if (TrackerCache.parentPageList.last().first != pName)
            TrackerCache.parentPageList.add(
                Pair(
                    pName,
                    if (pId.isEmpty()) getPageId(pName) else pId
                )
            )
    }

    override fun addBusinessInfo(data: HashMap<String, Any>) {
        TrackerManager.get().addBusinessInfo(data)
    }


    override fun initCommonInfo(context: Context?) {
        TrackerManager.get().initDefinedCommonInfo(context!!)
    }

    /**
     * Both this method and getParentName overwrite mParent with the current last list entry, so a
     * later end call reports that entry as its parent.
     */
    override fun getParentPid(): String {
        mParent = TrackerCache.parentPageList.last()
        return mParent!!.second
    }

    override fun getParentName(): String {
        mParent = TrackerCache.parentPageList.last()
        return mParent!!.first
    }

    override fun getDeviceID(context: Context?): String {
        return TrackerManager.get().getDeviceID(context!!)
    }

    override fun getMNC(context: Context?): String {
        return TrackerToolUtils.getMNCDesc(context!!)
    }

    override fun getAppVersion(context: Context?): String {
        return TrackerToolUtils.getAppVersionName(context!!)
    }

    override fun getChannelName(activity: Activity): String? {
        return TrackerToolUtils.getChannelName(activity)
    }

    override fun addPageInfo(pName: String?) {
        return TrackerManager.get().addPageInfo(pName!!)
    }

    override fun addPageExInfo(key: String?, value: String?) {
        return TrackerManager.get().addPageExInfo(key!!, value!!)
    }

}
