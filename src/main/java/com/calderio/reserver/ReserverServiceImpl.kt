/*
 * Implements ReserverService for the reserver module. One method queries an order's payment status
 * over the network and reports a state string, a few build data objects or read shared values held
 * in Constant, and many return route path strings. toModifyReserver(String) turns a JSON course
 * description into ARouter extras and navigates, while toAppointmentRecord opens a web page
 * through AppNavigator. The route in toModifyReserver is looked up through ServiceFactory, so
 * ReserverLayer must have installed this service first.
 */
package com.calderio.reserver

import android.util.Log
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.AppNavigator
import com.calderio.basicres.utils.AppNavigatorOpenType
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.componentservice.onlineclassroom.UserList
import com.calderio.componentservice.reserver.ReserverService
import com.calderio.componentservice.reserver.SmallCourse
import com.calderio.home.models.CoachPreOrder
import com.calderio.reserver.http.ReserverWebService
import com.calderio.reserver.models.Constant
import com.calderio.reserver.models.CourseDetailBean
import com.calderio.reserver.models.MiniPayResultData
import com.calderio.reserver.utils.TimeUtil
import com.google.gson.reflect.TypeToken
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.Observer
import com.google.gson.Gson

class ReserverServiceImpl : ReserverService {
    /**
     * Runs the request on the io scheduler and delivers the mapped state on the main thread. A
     * failed request reports "fail", while a response whose isOK is false reaches no callback at
     * all, so callers must not wait on one.
     */
    override fun getOrderPayResult(orderNo: String, callBack: (String) -> Unit) {
        ReserverWebService.getInstance()
                .zhaoShangMiniPayResult(orderNo)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<MiniPayResultData>> {
                    override fun onError(e: Throwable) {
                        callBack("fail")
                    }

                    override fun onComplete() {

                    }

                    override fun onNext(t: HttpResult<MiniPayResultData>) {
                        if (t.isOK) {
                            val data = t.data
                            // orderStatus 2 and 4 map to "success", 3 and 5 to "fail", 1 to
                            // "cancel", and anything else to "error"; for example 5 yields "fail".
                            val payState : String = when(data!!.orderStatus){
                                1 -> {
                                    "cancel"
                                }
                                2 -> {
                                    "success"
                                }

                                3 -> {
                                    "fail"
                                }
                                4 -> {
                                    "success"
                                }
                                5 -> {
                                    "fail"
                                }
                                else -> {
                                    "error"
                                }
                            }
                            callBack(payState)
                        }
                    }

                    override fun onSubscribe(d: Disposable) {

                    }
                })
    }

    override fun getRoomVerifyInfo(): RoomVerifyInfo {
        // Throws if Constant.ROOM_INFO has not been set before this is called.
        return Constant.ROOM_INFO!!
    }


    /**
     * Copies a coach pre-order into a SmallCourse with fixed values: type 1, courseSubType 1,
     * classMinute 60 and scene 4. cid is required here, so a null item or a null cid throws at
     * this step.
     */
    override fun getSmallCourse(item: CoachPreOrder?): SmallCourse {
        return SmallCourse().apply {
            bgImage = item?.image
            coachId = item?.cid!!.toInt()
            coachName = item.coachName
            price = item.price.toDouble()
            courseId = item.privateClassId
            courseTitle = item.courseOrderName
            studioId = item.studioId
            type = 1
            studioName = item.studioName
            courseSubType = 1
            classMinute = 60
            latitude = item.latitude
            longitude = item.longitude
            // Both times are parsed with the "yyyy-MM-dd HH:mm:ss" pattern. dateString keeps only
            // the day part, and timeString joins the start and end clock times with a dash, giving
            // for example "09:00-10:00".
            dateString = TimeUtil.getTimeString(item.privCourseStartTime, "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd")
            timeString = TimeUtil.getTimeString(item.privCourseStartTime, "yyyy-MM-dd HH:mm:ss", "HH:mm") + "-" + TimeUtil.getTimeString(item.privCourseEndTime, "yyyy-MM-dd HH:mm:ss", "HH:mm")
            timePoints = TimeUtil.getIntArray(item.buyCoachTime)
            coachPrOrderId = item.pid
            scene = 4
            cityId = item.cityId
        }
    }

    override fun getScheduleId(): Int {
        return Constant.SCHEDULE_ID
    }

    override fun getUserList(): java.util.ArrayList<UserList> {
        // The cast is unchecked, so it throws if USER_LIST is null or is not a
        // java.util.ArrayList.
        return Constant.USER_LIST as java.util.ArrayList<UserList>
    }

    override fun toAppointmentRecord() {
        // Requires login. isPayPwd falls back to "0" and hasFace to false when the auth service,
        // the user service or the user is missing.
        AppNavigator.build(AppNavigatorOpenType.html5, BaseUrl.MODPATH + "/myReservation")
                .setUseLogin(true)
                .setParams(
                        mapOf(
                                "title" to "我的预约",
                                "isPayPwd" to (ServiceFactory.get().authService?.user?.isPayPwd ?: "0"),
                                "hasFace" to (ServiceFactory.get().userService?.hasFace() ?: false)
                        )
                )
                .push()
    }

    /**
     * These path getters only return strings. The ones ReserveAppModule also lists resolve through
     * its builders map; this one and the "/reserve/" paths are not among its keys.
     */
    override fun toChooseCustomizedCoach(): String {
        return "/reserver/chooseCustomizedCoach"
    }

    override fun toChooseExperienceCoach(): String {
        return "/reserver/chooseExperienceCoach"
    }

    override fun toCustomizedCoach(): String {
        return "/reserver/customizedCoach"
    }

    override fun toGuideReserveCourse(): String {
        return "/reserve/guideReserveCourse"
    }

    /**
     * Expression-bodied overload that returns the route the String-taking toModifyReserver
     * navigates to.
     */
    override fun toModifyReserver() = "/reserver/modifyReserver"

    override fun toModifyReserver(getInfoItem: String) {
        val gson = Gson()
        // Gson throws on malformed JSON, so a bad string fails before any navigation happens.
        val courseDetail = gson.fromJson<CourseDetailBean>(getInfoItem, object : TypeToken<CourseDetailBean>() {}.type) as CourseDetailBean
        // The path is read through ServiceFactory's registered service. ReserverLayer sets that
        // service to a ReserverServiceImpl, so the path resolves to "/reserver/modifyReserver",
        // and the !! requires that setup to have run.
        val postcard = ARouter.getInstance().build(ServiceFactory.get().reserverService!!.toModifyReserver())
        val extra = postcard.extras
        extra.putDouble("price", courseDetail.priceTotal)
        extra.putInt("courseId", courseDetail.courseid.toInt())
        extra.putString("courseTitle", courseDetail.courseTitle)
        // Only the first coach in coachesInfo is used, and an empty list throws here.
        extra.putLong("coachId", courseDetail.coachesInfo!![0].cid)
        extra.putString("coachName", courseDetail.coachesInfo!![0].realityName)

        // The avatar is chosen in this order: a non-null defaultAvatar, then definedPhoto, and
        // otherwise the resource name of ic_default_goods, which is a "package:type/entry" string
        // rather than a URL.
        if (courseDetail.coachesInfo!![0].defaultAvatar == null) {
            //自定义头像
            if (courseDetail.coachesInfo!![0].definedPhoto != null) {
                extra.putString("coachAvatar", courseDetail.coachesInfo!![0].definedPhoto)
            } else {
                extra.putString("coachAvatar", OAuthStatic.applicationContext.resources.getResourceName(R.mipmap.ic_default_goods))
            }
        } else {
            //默认头像
            if (courseDetail.coachesInfo!![0].defaultAvatar != null) {
                extra.putString("coachAvatar", courseDetail.coachesInfo!![0].defaultAvatar)
            } else {
                extra.putString("coachAvatar", OAuthStatic.applicationContext.resources.getResourceName(R.mipmap.ic_default_goods))
            }
        }

        // studioId must be non-null and convertible by toInt.
        extra.putInt("studioId", courseDetail.studioId!!.toInt())
        extra.putString("studioName", courseDetail.studioName)
        extra.putString("reserveTime", courseDetail.reserveTime)
        extra.putLong("courseStartTime", courseDetail.courseStartTime)
        extra.putInt("scheduleId", courseDetail.scheduleId)
        // classMinute is stored under both courseTime and classmintues, so readers of either key
        // get the same value.
        extra.putInt("courseTime", courseDetail.classMinute)
        // A null or empty bgImage falls back to the same default resource name that is used for
        // the avatar.
        if (courseDetail.bgImage.isNullOrEmpty()) {
            //默认图片
            extra.putString("courseBgImage", OAuthStatic.applicationContext.resources.getResourceName(R.mipmap.ic_default_goods))
        } else {
            extra.putString("courseBgImage", courseDetail.bgImage)
        }
        extra.putInt("classmintues", courseDetail.classMinute)
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "classmintues--->" + courseDetail.classMinute)
        // Navigation happens only after every extra has been put into this postcard's bundle.
        postcard.navigation()
    }

    override fun toReserveExperienceCourse(): String {
        return "/reserve/reserveExperienceCourse"
    }

    override fun toReserverDetail(): String {
        return "/reserver/reserverDetail"
    }

    override fun toReserverGroupDance(): String {
        return "/reserver/reservationGroupDance"
    }

    override fun toReserverPrivateCourse(): String {
        return "/reserver/reservationPrivateCourse"
    }

    override fun toReserverSetCourse(): String {
        return "/reserver/setcourse"
    }

    override fun toReserverSuccess(): String {
        return "/reserver/success"
    }

    override fun toReserverSuccessSpecial(): String {
        return "/reserver/successSpecial"
    }

    override fun toSelectSeat(): String {
        return "/reserver/selectSeat"
    }

    override fun toShowAllReserverCourse(): String {
        return "/reserver/reserverCourseAll"
    }
}
