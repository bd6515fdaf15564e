/*
 * Implements the home service by building ARouter navigations to home pages and to the
 * "/rebellion/activity" web page. Arguments travel one of three ways: as a map under the "args"
 * extra, as plain typed extras, or as JsonObject text under "param". Several methods only return a
 * route path and leave the navigation to the caller. toReserveCourse makes the one network call:
 * it fetches the course detail, then judgeSelectSeatOrWait either calls toSelectSeat or falls back
 * to routerGroupDance. The class has no fields, so calls share no state.
 */
package com.calderio.home

import android.content.Intent

import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.statics.LocationStatic
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.home.HomeService
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.componentservice.reserver.SmallGroupDance
import com.calderio.home.http.WebService
import com.calderio.home.models.GroupDanceDetail

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import com.google.gson.Gson
import io.reactivex.Observer
import com.google.gson.JsonObject
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.schedulers.Schedulers

class HomeServiceImpl : HomeService {
    /**
     * All three arguments go into one map sent as the "args" object extra. ARouter's withObject
     * needs a SerializationService to carry it, and the target page must read these same keys.
     */
    override fun routeLazyHeplerIntro(cityId: String, assistantUrl: String, source: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["cityId"] = cityId
        params["assistantUrl"] = assistantUrl
        params["source"] = source
        ARouter.getInstance().build("/home/lazyHelperIntro")
                .withObject("args", params)
                .navigation()
    }

    /**
     * courseTime and expectId are stored here as Int. routerPrivateCourseTypeDetails stores
     * courseTime as a String, so the two target pages read different types under the same key.
     */
    override fun routePrivateCourseIntro(type: String, cityId: String, courseTypeId: String, courseTypeTitle: String, courseImgUrl: String, courseTime: Int, expectId: Int) {
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = type
        params["cityId"] = cityId
        params["courseTypeId"] = courseTypeId
        params["courseTypeTitle"] = courseTypeTitle
        params["courseImgUrl"] = courseImgUrl
        params["courseTime"] = courseTime
        params["expectId"] = expectId
        ARouter.getInstance().build("/home/privateCourseIntro")
                .withObject("args", params)
                .navigation()
    }

    override fun routeCoachList(cityId: String, labelCode: Int) {
        // SINGLE_TOP reuses the list if it is already on top instead of stacking a copy. NEW_TASK
        // lets the start work when navigation runs without an Activity context.
        ARouter.getInstance().build(getCoachList())
                .withString("cityId",cityId)
                .withInt("labelCode",labelCode)
                .addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK)
                .navigation()
    }

    override fun routerTutorial() {
        ARouter.getInstance().build("/home/tutorial")
                .navigation()
    }

    override fun routeGuidance(cityId: String) {
        ARouter.getInstance().build("/home/guidance")
                .withString("cityId",cityId)
                .navigation()

    }

    override fun routeChooseCourseType(cityId: String, expectId: String) {
        ARouter.getInstance().build("/home/chooseCourseType")
                .withString("cityId",cityId)
                .withString("expectId",expectId)
                .navigation()
    }

    override fun routerPrivateCourseTypeDetails(type: String, cityId: String, courseTime: String, courseImgUrl: String, courseTypeId: String, courseTypeTitle: String, videoUrl: String, videoDesc: String) {
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = type
        params["cityId"] = cityId
        params["courseTime"] = courseTime
        params["courseImgUrl"] = courseImgUrl
        params["courseTypeId"] = courseTypeId
        params["courseTypeTitle"] = courseTypeTitle
        params["videoUrl"] = videoUrl
        params["videoDesc"] = videoDesc
        ARouter.getInstance().build("/home/privateCourseType").withObject("args", params).navigation()
    }

    /**
     * This sends the same "args" map as routerPrivateCourseTypeDetails. isShowTracker travels as a
     * separate boolean extra outside the map, so the target reads it from the intent directly.
     */
    override fun routerPrivateCourseTypeDetailsJump(type: String, cityId: String, courseTime: String, courseImgUrl: String, courseTypeId: String, courseTypeTitle: String, videoUrl: String, videoDesc: String, isShowTracker: Boolean) {
        val params: MutableMap<String, Any> = HashMap()
        params["type"] = type
        params["cityId"] = cityId
        params["courseTime"] = courseTime
        params["courseImgUrl"] = courseImgUrl
        params["courseTypeId"] = courseTypeId
        params["courseTypeTitle"] = courseTypeTitle
        params["videoUrl"] = videoUrl
        params["videoDesc"] = videoDesc
        ARouter.getInstance().build("/home/privateCourseType").withObject("args", params).withBoolean("isShowTracker",isShowTracker).navigation()
    }

    /**
     * Returns only the route path; callers build and start the navigation themselves.
     */
    override fun toCourseRules(): String {
        return "/home/courseRules"
    }

    override fun toCoachCase(): String {
        return "/home/coachCase"
    }

    override fun gotoCoachDetail(coachId: Int, courseTypeId: Int, course: SmallCourse) {
        toRebellionCoachDetail(coachId, courseTypeId, course)
    }

    /**
     * Passes no course, so the coach detail JSON gets no "course" property.
     */
    override fun gotoCoachDetail(coachId: Int, courseTypeId: Int) {
        toRebellionCoachDetail(coachId, courseTypeId, null)
    }

    override fun routerGroupCourseList(cityId: String, isGuidance: Boolean) {
        val params: MutableMap<String, Any> = HashMap()
        params["isGuidance"] = isGuidance
        // cityId goes as a plain string extra, while isGuidance is wrapped in the "args" map.
        ARouter.getInstance().build("/home/GroupDanceList").withString("cityId", cityId).withObject("args", params).navigation()
    }

    override fun routerGroupDance(courseId: Int, isGroup: Int) {
        // Only isGroup == 1 opens the H5 detail, with courseId wrapped in JsonObject text under
        // "param". Any other value opens the old native page with the raw courseId int.
        if (isGroup == 1) {
            // For courseId 42 the param extra is the text {"courseId":42}, where the id is a
            // number, not a string.
            val requestParams = JsonObject()
            requestParams.addProperty("courseId", courseId)
            ARouter.getInstance().build(getGroupCourseDetail()).withString("param", requestParams.toString()).withInt("isGroup", 1).navigation()
        } else {
            ARouter.getInstance().build("/home/old/groupdance").withInt("courseId", courseId).withInt("isGroup", 0).navigation()
        }
    }

    override fun toReservedMember(): String {
        return "/home/reservedMember"
    }

    override fun routeStudioDetail(id: Int, studioName: String, cityId: String) {
        val param = JsonObject()
        param.addProperty("id", id)
        param.addProperty("studioName", studioName)
        param.addProperty("cityId", cityId)
        // param carries id as a JSON number and cityId as a JSON string, e.g.
        // {"id":7,"studioName":"Studio","cityId":"3"}. linkUrl points at the root hash route under
        // BaseUrl.HOMEPATH.
        ARouter.getInstance().build("/rebellion/activity")
                .withString("linkUrl", "${BaseUrl.HOMEPATH}/index.html#/")
                .withString("param", param.toString())
                .navigation()
    }

    override fun getPrivateCourseDetail(): String {
        return "/home/privatecourse"
    }

    override fun getGroupCourseDetail(): String {
        return "/home/groupdance"
    }

    override fun getCoachList(): String {
        return "/home/coachList"
    }

    override fun getGroupCourseList(): String {
        return "/home/GroupDanceList"
    }

    override fun getSmallCoachList(): String {
        return "/home/smallCoachList"
    }

    override fun toReserveCourse(courseId: Int, isTutorialCourse: Boolean) {
        // If the location or the auth service is unset, the !! operators throw
        // NullPointerException in the caller before any request is made. The request runs on the
        // io scheduler, and results come back on the main thread, where the navigation happens.
        WebService.instance
                .getGroupDanceDetailByCourseId(courseId, LocationStatic.longitude!!, LocationStatic.latitude!!, ServiceFactory.get().authService!!.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<GroupDanceDetail>> {
                    override fun onSubscribe(d: Disposable) {}
                    override fun onNext(result: HttpResult<GroupDanceDetail>) {
                        val course = result.data
                        // A result that is not OK, or that has no data, ends here with no
                        // navigation; only a thrown error reaches onError.
                        if (result.isOK && course != null) {
                            judgeSelectSeatOrWait(course, isTutorialCourse)
                        }
                    }

                    // On a request error, open the course detail page so the user is not left without a response.
                    override fun onError(e: Throwable) {
                        // A tutorial course maps to isGroup 0, which opens the old native page.
                        // Any other course maps to 1 and opens the H5 page.
                        routerGroupDance(courseId, if (isTutorialCourse) 0 else 1)
                    }
                    override fun onComplete() {}
                })

    }

    /**
     * Status 1 goes on to reservation. Every other status opens the detail page for the course id,
     * with the same tutorial-to-isGroup mapping as onError.
     */
    private fun judgeSelectSeatOrWait(detail: GroupDanceDetail, isTutorialCourse: Boolean) {
        if (detail.status == 1) { // 可预约
            toSelectSeat(detail, isTutorialCourse)
        } else { //课程候选
            routerGroupDance(detail.id, if (isTutorialCourse) 0 else 1)
        }
    }

    override fun toSelectSeat(course: Any, isTutorialCourse: Boolean) {
        // The cast throws ClassCastException if the caller passes anything other than a
        // GroupDanceDetail.
        val detail = course as GroupDanceDetail
        var coachName = ""
        // Stage names are joined with no separator, so coaches "Ann" and "Bo" give "AnnBo". An
        // empty coach list leaves the name empty.
        for (coach in detail.coachs) {
            coachName += coach.stageName
        }
        val data = SmallGroupDance()
        // A null image URL, and below a null afterCouponPrice, become "" so these two fields never
        // get null.
        data.bgImage = detail.bgInfo.imageUrl ?: ""
        data.coachId = detail.cid
        data.coachName = coachName
        data.price = detail.classPrice
        data.courseId = detail.id
        data.courseTitle = detail.title
        data.courseTypeId = detail.courseTypeId
        data.studioId = detail.studioId
        data.studioName = detail.studioName
        data.startTime = detail.courseStartTime
        data.endTime = detail.courseEndTime
        data.limitPayType = detail.limitPayType
        data.type = 3
        data.limitPayTypeCode = detail.limitPayTypeCode
        data.limitPayTypeCodeName = detail.limitPayTypeCodeName
        data.afterCouponPrice = detail.afterCouponPrice ?: ""
        // With noSeatArrange 1, the reservation page opens directly with a null seat and the
        // isGroup flag. Any other value opens seat selection, which gets only the course. Both
        // route paths come from reserverService, and its !! throws if it is unset.
        if (detail.noSeatArrange == 1) { // 无需选座
            ARouter.getInstance().build(ServiceFactory.get().reserverService!!.toReserverGroupDance())
                    .withObject("course", data)
                    .withParcelable("seat", null)
                    .withInt("isGroup", if (isTutorialCourse) 0 else 1)
                    .navigation()
        } else {
            ARouter.getInstance().build(ServiceFactory.get().reserverService!!.toSelectSeat())
                    .withObject("course", data)
                    .navigation()
        }
    }

    private fun toLocalCoachDetail(coachId: Int, courseTypeId: Int, course: SmallCourse?) {
        ARouter.getInstance().build("/home/coachDetail")
                .withInt("coachId", coachId)
                .withInt("courseTypeId", courseTypeId)
                .withParcelable("course", course)
                .navigation()
    }

    /*公用代码 去code Rebellion 的详情页*/
    private fun toRebellionCoachDetail(coachId: Int, courseTypeId: Int, course: SmallCourse?) {
        // cid and courseTypeId go in as numbers, and isLryjCoach as true. A course, if given, is
        // converted with Gson and stored as a string property. In param it therefore appears as
        // escaped JSON text, which the page must parse a second time.
        val param = JsonObject()
        param.addProperty("cid", coachId)
        param.addProperty("courseTypeId", courseTypeId)
        param.addProperty("isLryjCoach", true)
        if (course != null) {
            val jsonConverter = Gson()
            param.addProperty("course", jsonConverter.toJson(course))
        }
        // The web page opens at the coachDetailPage hash route under BaseUrl.HOMEPATH and reads
        // the coach data from the param extra.
        ARouter.getInstance().build("/rebellion/activity")
                .withString("linkUrl", "${BaseUrl.HOMEPATH}/index.html#/coachDetailPage")
                .withString("param", param.toString())
                .navigation()
    }
}
