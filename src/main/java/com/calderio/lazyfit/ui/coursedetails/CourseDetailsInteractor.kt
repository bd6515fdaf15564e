/*
 * Sends course-detail, booking, cancellation, withdrawal, favour and membership requests to the
 * data layer and reports each outcome to the InteractorOutput given to the constructor. Each
 * method follows the same path. It builds a Gson JsonObject from its arguments and serialises it
 * to a string. It logs that string and passes it to a CourseModel, StudioModel or UserModel call
 * that runs on the io scheduler, with the result delivered through onUI. The only shared state is
 * mInteractorOutput, which must also implement RxLifecycle.Impl because every method casts it to
 * that type. No method depends on another having run first.
 */
package com.calderio.lazyfit.ui.coursedetails

import cn.nekocode.kotgo.component.rx.RxLifecycle
import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.MermberPrivateBean
import com.calderio.data.model.CourseModel
import com.calderio.data.model.StudioModel
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

import java.text.ParseException

/**
 * 课程详情 interactor
 */
class CourseDetailsInteractor(val mInteractorOutput: CourseDetailsContracts.InteractorOutput) : CourseDetailsContracts.Interactor {

    /**
     * Asks for a coach for the given course type. Any server reply with isSuccess equal to 1
     * forwards its result unchanged to getGoFitDataSuccess.
     */
    override fun getGoFitData(uid: Long, courseTypeId: Int) {
        // The body is a flat JSON object, so uid 7 and courseTypeId 3 serialise as
        // {"uid":7,"courseTypeId":3}.
        val obj = JsonObject()
        obj.addProperty("uid", uid)
        obj.addProperty("courseTypeId", courseTypeId)
        val param = obj.toString()
        LogUtils.e("根据课程获取一个随机教练 param: $param")
        // bindLifecycle casts the output to RxLifecycle.Impl; an output that does not implement it
        // throws ClassCastException here, before any request is made.
        StudioModel
                .startFitness(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(Consumer {
                    LogUtils.e("根据课程获取一个随机教练 result：${it}")
                    // Only the exact value 1 counts as success. Every other isSuccess value sends
                    // the server's errorMsg to the error callback instead.
                    if (it.isSuccess == 1) {
                        mInteractorOutput.getGoFitDataSuccess(it.result)
                    } else {
                        mInteractorOutput.getGoFitDataError(it.errorMsg)
                    }
                }, Consumer {
                    // A thrown error is logged with its own message, but the caller only ever
                    // receives the fixed literal below, not the throwable's text.
                    LogUtils.e("根据课程获取一个随机教练 error: ${it.message}")
                    mInteractorOutput.getGoFitDataError("网络异常")
                })
    }

    /**
     * Loads a course's details for a venue; the whole result object goes to
     * getCourseDetailSuccess.
     */
    override fun getCourseDetail(uid: Long, courseTypeId: Int, venuesType: Int) {
        val obj = JsonObject()
        obj.addProperty("uid", uid)
        obj.addProperty("venuesType", venuesType)
        obj.addProperty("courseTypeId", courseTypeId)
        // Both courseTypeId and courseId are filled from the same parameter, so courseTypeId 12
        // sends "courseTypeId":12 and "courseId":12 together.
        obj.addProperty("courseId", courseTypeId)
        val param = obj.toString()
        LogUtils.e("场馆进去查询课程详情 param : $param")
        CourseModel
                .getCourseDetail(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(
                        Consumer {
                            LogUtils.e("场馆进去查询课程详情 result : $it")
                            if (it.isSuccess == 1) {
                                mInteractorOutput.getCourseDetailSuccess(it.result)
                            } else {
                                mInteractorOutput.getCourseDetailError(it.errorMsg)
                            }
                        },
                        Consumer {
                            LogUtils.e("场馆进去查询课程详情 error: ${it?.message}")
                            mInteractorOutput.getCourseDetailError("网络异常")
                        })
    }

    /**
     * Loads the details of one private course. Note that the parameter named courseTypeId is sent
     * under the key courseId.
     */
    override fun getPrivateCourseDetail(uid: Long, courseTypeId: Int, courseType: Int) {
        val obj = JsonObject()
        obj.addProperty("uid", uid)
        obj.addProperty("courseId", courseTypeId)
        obj.addProperty("courseType", courseType)
        val param = obj.toString()
        LogUtils.e("约课列表 查询私教课 课程详情 param : $param")
        CourseModel
                .getPrivateCourseDetail(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(
                        Consumer {
                            LogUtils.e("约课列表 查询私教课 课程详情 result : $it")
                            if (it.isSuccess == 1) {
                                // Only the first element of the result list is handed on. An empty
                                // list makes this index throw inside the success consumer, so
                                // getPrivateCourseDetailSuccess is not called.
                                mInteractorOutput.getPrivateCourseDetailSuccess(it.result[0])
                            } else {
                                mInteractorOutput.getPrivateCourseDetailError(it.errorMsg)
                            }
                        },
                        Consumer {
                            LogUtils.e("约课列表 查询私教课 课程详情 error: ${it?.message}")
                            mInteractorOutput.getPrivateCourseDetailError("网络异常")
                        })
    }

    /**
     * Loads the details of one group course. Unlike getCourseDetail, it sends courseId and
     * courseType with no courseTypeId or venuesType.
     */
    override fun getPublicCourseDetail(uid: Long, courseId: Int, courseType: Int) {
        val obj = JsonObject()
        obj.addProperty("uid", uid)
        obj.addProperty("courseType", courseType)
        obj.addProperty("courseId", courseId)
        val param = obj.toString()
        LogUtils.e("约课列表 查询团操课 课程详情 param : $param")
        CourseModel
                .getPublicCourseDetail(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(
                        Consumer {
                            LogUtils.e("约课列表 查询团操课 课程详情 result : $it")
                            if (it.isSuccess == 1) {
                                // As with the private course, only result[0] is passed on, and an
                                // empty list throws at this index.
                                mInteractorOutput.getPublicCourseDetailSuccess(it.result[0])
                            } else {
                                mInteractorOutput.getPublicCourseDetailError(it.errorMsg)
                            }
                        },
                        Consumer {
                            LogUtils.e("约课列表 查询团操课 课程详情 error: ${it?.message}")
                            mInteractorOutput.getPublicCourseDetailError("网络异常")
                        })
    }

    /**
     * 查询是不是私教会员
     */
    override fun queryisPrivateMember(uid: Long, dateTime: String) {
        // Sends uid and dateTime as given; dateTime is not parsed or checked here, so its format
        // is whatever the caller supplies.
        val obj = JsonObject()
        obj.addProperty("uid", uid)
        obj.addProperty("dateTime", dateTime)
        val param = obj.toString()
        LogUtils.e("查询是不是私教会员 param: $param")
        UserModel
                .isPrivateMember(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(object : Consumer<HttpResult<ArrayList<MermberPrivateBean>>> {
                    // The consumers here are written as explicit objects rather than lambdas; the
                    // ParseException annotation only affects the method's declared signature, and
                    // accept itself does nothing that parses.
                    @Throws(ParseException::class)
                    override fun accept(t: HttpResult<ArrayList<MermberPrivateBean>>) {
                        LogUtils.e("查询是不是私教会员 result: ${t.toString()}")
                        if (t.isSuccess == 1) {
                            // The whole member list goes to the success callback, empty or not, so
                            // deciding membership from its contents is left to the caller.
                            mInteractorOutput!!.queryIsPrivateMemberSuccess(t.result)
                        } else {
                            mInteractorOutput!!.queryIsPrivateMemberError(t.errorMsg)
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(t: Throwable) {
                        LogUtils.e("查询是不是私教会员 error: ${t.message}")
                        mInteractorOutput!!.queryIsPrivateMemberError("网络异常")
                    }

                })
    }

    /**
     * Requests the time remaining before a course starts, sending only the start time string.
     */
    override fun getLeaveTime(startTime: String) {
        val obj = JsonObject()
        obj.addProperty("startTime", startTime)
        val param = obj.toString()
        LogUtils.e("获取距离开课剩余时间 param : $param")
        CourseModel
                .getLeaveTime(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(
                        Consumer {
                            LogUtils.e("获取距离开课剩余时间 result : $it")
                            if (it.isSuccess == 1) {
                                // Only the hourse field of the result is passed on; any other
                                // fields in the result are dropped.
                                mInteractorOutput.onGetleaveTimeSuccess(it.result.hourse)
                            } else {
                                mInteractorOutput.onGetleaveTimeFail(it.errorMsg)
                            }
                        },
                        Consumer {
                            LogUtils.e("获取距离开课剩余时间 error: ${it?.message}")
                            // This failure path uses a different fixed literal from the other
                            // methods in this class, so a caller comparing error text sees two
                            // distinct strings.
                            mInteractorOutput.onGetleaveTimeFail("网络错误")
                        })
    }

    /**
     * 私教会员预约团课
     */
    override fun doReservePublicCourseByMember(uid: Long, cid: Long, classId: Long, startTime: String, endTime: String) {
        // Books a group course for a private member. All five arguments go into the body as they
        // are, with startTime and endTime as raw strings.
        val obj = JsonObject()
        obj.addProperty("uid", uid)
        obj.addProperty("cid", cid)
        obj.addProperty("classId", classId)
        obj.addProperty("startTime", startTime)
        obj.addProperty("endTime", endTime)
        val param = obj.toString()
        LogUtils.e("私教会员预约团课 param: $param")
        CourseModel
                .doReservePublicCourseByMember(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(
                        Consumer {
                            LogUtils.e("私教会员预约团课 result: $it")
                            if (it!!.isSuccess == 1) {
                                // Success carries no data. A caller that needs the new booking's
                                // state must fetch the details again, for example through
                                // getPublicCourseDetail.
                                mInteractorOutput!!.doReservePublicCourseByMemberSuccess()
                            } else {
                                mInteractorOutput!!.doReservePublicCourseByMemberError(it.errorMsg)
                            }
                        },
                        Consumer {
                            LogUtils.e("私教会员预约团课 error: ${it?.message}")
                            mInteractorOutput!!.doReservePublicCourseByMemberError("网络异常")
                        })

    }

    /**
     * 私教会员 团课 取消预约
     */
    override fun doCancelPublicCourseByMember(uid: Long, classId: Long, scheduleId: Int) {
        // Cancels a group-course booking, identified by uid, classId and scheduleId.
        val obj = JsonObject()
        obj.addProperty("uid", uid)
        obj.addProperty("classId", classId)
        obj.addProperty("scheduleId", scheduleId)
        val param = obj.toString()
        LogUtils.e("私教会员 团课 取消预约 param : $param")
        CourseModel
                .doCancelPublicCourseByMember(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(
                        Consumer {
                            LogUtils.e("私教会员 团课 取消预约 result : $it")
                            if (it!!.isSuccess == 1) {
                                // As with booking, success is reported with no payload, and any
                                // non-1 isSuccess is reported with the server's errorMsg.
                                mInteractorOutput!!.doCancelPublicCourseByMemberSuccess()
                            } else {
                                mInteractorOutput!!.doCancelPublicCourseByMemberError(it.errorMsg)
                            }

                        },
                        Consumer {
                            LogUtils.e("私教会员 团课 取消预约 error: ${it?.message}")
                            mInteractorOutput!!.doCancelPublicCourseByMemberError("网络异常")
                        })
    }

    /**
     * 私教课退课
     */
    override fun doRetirePrivateCourse(uid: Long, scheduleId: Int, id: Long?, StartTime: String, cancelCoachTime: ArrayList<Int>) {
        // Withdraws from a private course. The body combines scalar fields with a JSON array built
        // from cancelCoachTime.
        val obj = JsonObject()
        obj.addProperty("uid", uid)
        obj.addProperty("scheduleId", scheduleId)
        // The same nullable id is written under both "id" and "classId". A null id is stored as
        // JSON null under both keys rather than being left out.
        obj.addProperty("id", id)
        obj.addProperty("classId", id)
        obj.addProperty("privCourseStartTime", StartTime)

        // The integers are copied in list order, so [9, 10] becomes "cancelCoachTime":[9,10]. An
        // empty list still sends an empty array.
        val jArray = JsonArray()
        for (ca in cancelCoachTime) {
            jArray.add(ca)
        }
        obj.add("cancelCoachTime", jArray)
        val param = obj.toString()
        LogUtils.e("私教课退课 param : $param")
        CourseModel
                .doRetirePrivateCourse(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(
                        Consumer {
                            LogUtils.e("私教课退课 result : $it")
                            if (it.isSuccess == 1) {
                                mInteractorOutput.doRetirePrivateCourseSuccess()
                            } else {
                                mInteractorOutput.doRetirePrivateCourseError(it.errorMsg)
                            }
                        },
                        Consumer {
                            LogUtils.e("私教课退课 error: ${it?.message}")
                            mInteractorOutput.doRetirePrivateCourseError("网络异常")
                        })
    }

    /**
     * 团课退课
     */
    override fun doRetirePublicCourse(uid: Long, scheduleId: Int, orderId: Long?, id: Long, privCourseStartTime: String) {
        // Withdraws from a group course. Here the two identifiers map to different keys, unlike
        // the private-course version.
        val obj = JsonObject()
        obj.addProperty("uid", uid)
        obj.addProperty("scheduleId", scheduleId)
        // orderId goes under "id" while the id parameter goes under "classId". For example,
        // orderId 55 and id 8 send "id":55 and "classId":8.
        obj.addProperty("id", orderId)
        obj.addProperty("privCourseStartTime", privCourseStartTime)
        obj.addProperty("classId", id)
        val param = obj.toString()
        LogUtils.e("团课退课 param : $param")
        CourseModel
                .doRetirePublicCourse(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(
                        Consumer {
                            LogUtils.e("团课退课 result : $it")
                            if (it.isSuccess == 1) {
                                mInteractorOutput.doRetirePublicCourseSuccess()
                            } else {
                                mInteractorOutput.doRetirePublicCourseError(it.errorMsg)
                            }
                        },
                        Consumer {
                            LogUtils.e("团课退课 error: ${it?.message}")
                            mInteractorOutput.doRetirePublicCourseError("网络异常")
                        })
    }

    /**
     * 课程详情点赞
     */
    override fun doFavorCourse(uid: Long, courseId: Int, courseType: Int, type: Int) {
        // Sets the favour state of a course; type is sent to the server and also kept for the
        // success callback.
        val obj = JsonObject()
        obj.addProperty("uid", uid)
        obj.addProperty("courseId", courseId)
        obj.addProperty("courseType", courseType)
        obj.addProperty("type", type)
        val param = obj.toString()
        LogUtils.e("课程详情点赞 param : $param")
        CourseModel
                .doFavorCourse(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(
                        Consumer {
                            LogUtils.e("课程详情点赞 result : $it")
                            if (it.isSuccess == 1) {
                                // The success callback receives the type the caller sent, not a
                                // value from the response. This tells the caller which action
                                // completed, even when several requests overlap.
                                mInteractorOutput.doFavorCourseSuccess(type)
                            } else {
                                mInteractorOutput.doFavorCourseError(it.errorMsg)
                            }
                        },
                        Consumer {
                            LogUtils.e("课程详情点赞 error: ${it?.message}")
                            mInteractorOutput.doFavorCourseError("网络异常")
                        })
    }


    /**
     * 查询推荐私教课是否有效
     */
    override fun verifyCourseInfo(cid: Long, courseTypeId: Int) {
        // Checks whether a recommended private course is still valid for the given cid and course
        // type.
        val obj = JsonObject()
        obj.addProperty("cid", cid)
        obj.addProperty("courseTypeId", courseTypeId)
        val param = obj.toString()
        LogUtils.e("查询推荐私教课是否有效 param : $param")
        CourseModel
                .verifyCourseInfo(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput as RxLifecycle.Impl)
                .subscribe(
                        Consumer {
                            LogUtils.e("查询推荐私教课是否有效 result : $it")
                            if (it.isSuccess == 1) {
                                // The result is forwarded unchanged. Validity is therefore judged
                                // by the caller from its contents, while a non-1 isSuccess means
                                // the check itself failed.
                                mInteractorOutput.verifyCourseInfoSuccess(it.result)
                            } else {
                                mInteractorOutput.verifyCourseInfoError(it.errorMsg)
                            }
                        },
                        Consumer {
                            LogUtils.e("查询推荐私教课是否有效 error : ${it?.message}")
                            mInteractorOutput.verifyCourseInfoError("网络异常")
                        })
    }
}
