/*
 * Builds JSON request bodies from its arguments, sends them through CourseModel, PartyModel or
 * UserModel, and reports each outcome to mInteractorOutput. Every request follows the same path: a
 * Gson JsonObject is filled and turned into a string, the model call runs on the io scheduler,
 * results come back through onUI, and bindLifecycle ties the subscription to the output's
 * lifecycle. Replies are sorted by isSuccess == 1, and some methods also send errorCode "30006" to
 * onUserAuthorizationFailure; thrown errors become fixed messages. initRequest and
 * getFilterConditions zip two requests so the output gets one combined callback only after both
 * reply. The only state is the output reference, so no call depends on another having run first.
 */
package com.calderio.lazyfit.ui.reservationcourse

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.CourseFilterTargetBean
import com.calderio.data.dto.CourseOrderListBean
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.ReservationResultGroup
import com.calderio.data.dto.ReverseCourseResult
import com.calderio.data.dto.ScheduleDateResult
import com.calderio.data.model.CourseModel
import com.calderio.data.model.PartyModel
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.Observable
import io.reactivex.functions.BiFunction
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

/**
 * mInteractorOutput is both the receiver of every result callback and the lifecycle owner passed
 * to bindLifecycle, so requests are scoped to it.
 */
class ReservationCourseInteractor(val mInteractorOutput: ReservationCourseContracts.InteractorOutput) : ReservationCourseContracts.Interactor {

    /**
     * 分享红包
     *
     * @param orderNum 订单编号
     */
    override fun queryRedPacket(orderNum: String) {
        // Request bodies travel as JSON strings, so each method builds a JsonObject and serializes
        // it with toString before calling the model.
        val jsonObj = JsonObject()
        jsonObj.addProperty("orderNum", orderNum)
        val param = jsonObj.toString()
        LogUtils.e(" 分享红包 param ： $param")

        // subscribeOn puts the network call on the io scheduler, and onUI moves delivery back so
        // the output is called on the UI thread.
        PartyModel.queryRedPacket(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e(" 分享红包 result ： " + it.toString())
                    // A reply with isSuccess other than 1 is passed on with the server's own
                    // errorMsg; only a thrown error gets the fixed text below.
                    if (it.isSuccess == 1) {
                        mInteractorOutput.queryRedPacketSuccess(it.result.url!!)
                    } else {
                        mInteractorOutput.queryRedPacketError(it.errorMsg)
                    }
                },
                        Consumer { e ->
                            LogUtils.e("分享红包 error: ${e?.message}")
                            // Any Throwable from the request, including a failure inside the
                            // success consumer, ends here with the same fixed network-error text,
                            // and the real message is only logged.
                            mInteractorOutput.queryRedPacketError("网络异常")
                        }
                )
    }

    /**
     * 获取当前一个星期内的课程安排情况 获取用户已购买课程集合
     *
     * @param uid
     */
    override fun initRequest(uid: Long
                             , dateTime: String
                             , studioId: Long
                             , courseTarget: String?
                             , coursePurpose: String?
                             , gender: Int?
                             , orderType: Int) {

        // The schedule request needs only the uid; the date, studio and filter arguments go to the
        // second request alone.
        val jsonObj1 = JsonObject()
        jsonObj1.addProperty("uid", uid)
        val param1 = jsonObj1.toString()
        LogUtils.e("获取当前一个星期内的课程安排情况 param: $param1")
        // Each source gets its own subscribeOn, so when zip subscribes to both they run on io
        // threads rather than one after the other on the caller's thread.
        val o1 = CourseModel.getCourseScheduleDateTime(param1).subscribeOn(Schedulers.io())

        val jsonObj2 = JsonObject()
        jsonObj2.addProperty("uid", uid)
        jsonObj2.addProperty("dateTime", dateTime)//选择的课程安排日期
        jsonObj2.addProperty("studioId", studioId)
        // courseTarget goes out under the key "targetUsers". Gson's addProperty stores a null
        // argument as JSON null, so a missing filter is sent as an explicit null rather than being
        // left out.
        jsonObj2.addProperty("targetUsers", courseTarget)
        jsonObj2.addProperty("coursePurpose", coursePurpose)
        jsonObj2.addProperty("gender", gender)
        jsonObj2.addProperty("orderType", orderType)
        val param2 = jsonObj2.toString()
        LogUtils.e("获取用户已购买课程集合" + " param" + param2)
        val o2 = CourseModel.getReverseCourseList(param2).subscribeOn(Schedulers.io())

        // zip holds the first reply of each source until both have one, so the output hears
        // nothing until both requests finish; an error from either source ends the stream and goes
        // to onInitRequestError.
        Observable.zip(o1, o2, object : BiFunction<HttpResult<ScheduleDateResult>
                , HttpResult<ReverseCourseResult>, ReservationResultGroup> {
            override fun apply(t1: HttpResult<ScheduleDateResult>, t2: HttpResult<ReverseCourseResult>): ReservationResultGroup {
                LogUtils.e("ScheduleDateResult 1 --- > " + t1.errorCode + "\nBoughtCourseResult 2 --- > " + t2.errorCode)
                LogUtils.e("t1: $t1")
                LogUtils.e("t2: $t2")
                // Only the course list's errorCode is checked here; the schedule result's code is
                // never looked at. A 30006 is kept in the group so the subscriber can send it to
                // authorization failure; such answers carry no result, so the lists are left empty.
                // Every other code, success included, becomes an empty string.
                return if (t2.errorCode == "30006") {
                    ReservationResultGroup("" + t2.errorCode, ReverseCourseResult(arrayListOf(), arrayListOf(), arrayListOf()), arrayListOf())
                } else {
                    ReservationResultGroup("", t2.result, t1.result.dateDay)
                }
            }
        }).onUI().bindLifecycle(mInteractorOutput).subscribe(object : io.reactivex.functions.Consumer<ReservationResultGroup> {
            override fun accept(httpResult: ReservationResultGroup?) {
                LogUtils.e("获取用户已购买课程集合当前一个星期内的课程安排情况 result: $httpResult")
                // The group's errorCode is only ever "30006" or an empty string after apply above,
                // so this check decides between just those two cases.
                if (httpResult!!.errorCode == "30006") {

                    mInteractorOutput.onUserAuthorizationFailure()
                } else {
                    // Every group that is not an authorization failure lands here, including one
                    // whose course list came back with some other failing code, because apply
                    // turns that code into an empty string.
                    mInteractorOutput.onInitRequestSuccess(httpResult)
                }
            }
        }, object : io.reactivex.functions.Consumer<Throwable> {
            override fun accept(e: Throwable?) {
                LogUtils.e("获取用户已购买课程集合 error: ${e!!.message}")
                // This consumer gets errors from either request and any exception thrown inside
                // apply, all reported with the same fixed text.
                mInteractorOutput.onInitRequestError("网络异常")
            }
        })
    }

    /**
     * 获取用户已购买课程集合
     *
     * @param uid
     */
    override fun getUserBoughtCourseList(uid: Long, dateTime: String, studioId: Long, courseTarget: String?
                                         , coursePurpose: String?, gender: Int?, orderType: Int) {
        // The body has the same keys as the second request in initRequest, so this refreshes the
        // course list alone without asking for the schedule again.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("dateTime", dateTime)//选择的课程安排日期
        jsonObj.addProperty("studioId", studioId)
        jsonObj.addProperty("targetUsers", courseTarget)
        jsonObj.addProperty("coursePurpose", coursePurpose)
        jsonObj.addProperty("gender", gender)
        jsonObj.addProperty("orderType", orderType)
        val param = jsonObj.toString()
        LogUtils.e("获取用户已购买课程集合" + " param" + param)

        CourseModel.getReverseCourseList(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(object : io.reactivex.functions.Consumer<HttpResult<ReverseCourseResult>> {
                    override fun accept(t: HttpResult<ReverseCourseResult>?) {
                        // Three outcomes: success passes the result through, "30006" goes to
                        // authorization failure, and any other code gets a fixed failure text; the
                        // server's errorMsg is not passed on here.
                        if (t!!.isSuccess == 1) {
                            LogUtils.e("获取用户已购买课程集合" + " result" + t.toString())
                            mInteractorOutput.onGetUserBoughtCourseListSuccess(t.result)

                        } else {
                            if (t.errorCode == "30006") {
                                mInteractorOutput.onUserAuthorizationFailure()
                            } else {
                                mInteractorOutput.onGetUserBoughtCourseListError("请求失败")
                            }
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable?) {
                        // A thrown error gets a different fixed text from the failed-reply case
                        // above, so the output can tell the two apart only by the message string.
                        mInteractorOutput.onGetUserBoughtCourseListError("请求错误")
                    }
                })
    }

    /**
     * 获取当前一个星期内的课程安排情况
     *
     * @param uid
     */
    override fun getCourseScheduleDate(uid: Long) {
        // Same single-field body as the first request in initRequest.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        val param = jsonObj.toString()
        LogUtils.e("获取当前一个星期内的课程安排情况" + " param" + param)

        CourseModel.getCourseScheduleDateTime(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(
                        object : io.reactivex.functions.Consumer<HttpResult<ScheduleDateResult>> {
                            override fun accept(result: HttpResult<ScheduleDateResult>?) {
                                if (result!!.isSuccess == 1) {
                                    LogUtils.e("获取当前一个星期内的课程安排情况" + " result" + result.toString())

                                    // Only the dateDay part of the result is handed on, not the
                                    // whole ScheduleDateResult.
                                    mInteractorOutput.getCourseScheduleDateSuccess(result.result.dateDay)
                                } else {
                                    if (result.errorCode == "30006") {
                                        mInteractorOutput.onUserAuthorizationFailure()
                                    } else {
                                        // Unlike getUserBoughtCourseList, a failed reply here
                                        // passes the server's errorMsg through.
                                        mInteractorOutput.getCourseScheduleDateError(result.errorMsg)
                                    }
                                }
                            }
                        },
                        object : Consumer<Throwable> {
                            override fun accept(e: Throwable?) {
                                mInteractorOutput.getCourseScheduleDateError("请求错误")
                            }
                        }
                )
    }

    /**
     * 获取筛选条件
     */
    override fun getFilterConditions() {
        LogUtils.e("获取筛选条件--目的、难度 param")
        // Both bodies are fixed strings rather than built JsonObjects; they differ only in the
        // dictCode value asked for.
        val o1 = CourseModel.getCourseTargetListByCode("{'dictCode':'PURPOSE_END'}").subscribeOn(Schedulers.io())
        val o2 = CourseModel.getCourseTargetListByCode("{'dictCode': 'TARGET_USER'}").subscribeOn(Schedulers.io())

        Observable.zip(o1, o2, object : BiFunction<HttpResult<List<CourseFilterTargetBean>>
                , HttpResult<List<CourseFilterTargetBean>>, Array<List<CourseFilterTargetBean>>> {
            override fun apply(t1: HttpResult<List<CourseFilterTargetBean>>, t2: HttpResult<List<CourseFilterTargetBean>>): Array<List<CourseFilterTargetBean>> {
                LogUtils.e("获取筛选条件--目的、难度 t1.toString(): ${t1.toString()}t2.toString(): ${t2.toString()}")

                // Index 0 holds the PURPOSE_END list and index 1 the TARGET_USER list, and the
                // receiver depends on that order. isSuccess is not checked, so each result is
                // passed on exactly as the reply gave it.
                return arrayOf(t1.result, t2.result)

            }

        }).onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    // Delivers the two-element array from apply in one callback.
                    mInteractorOutput.onGetFilterConditionsSuccess(it)
                }, Consumer { e ->
                    LogUtils.e("获取筛选条件--目的、难度 error: ${e?.message}")
                    // Raised when either dictionary request fails or apply throws.
                    mInteractorOutput.onGetFilterConditionsError("网络异常")

                })
    }

    /**
     * 筛选品类
     */
    override fun getFilterConditionsType() {
        // Requests the same PURPOSE_END list as the first half of getFilterConditions; here the
        // result is only logged and nothing is sent to the output.
        val model = CourseModel.getCourseTargetListByCode("{'dictCode':'PURPOSE_END'}").subscribeOn(Schedulers.io())
        model.onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("筛选品类 result: " + it.toString())
                    if (it.isSuccess == 1) {

                    }
                },
                        Consumer { e ->
                            LogUtils.e(e.message)

                        }
                )
    }

    /**
     * 筛选目的
     */
    override fun getFilterConditionsPurpose() {

        // An empty JsonObject serializes to {}, so this request carries no fields.
        val jsonObj = JsonObject()
        val param = jsonObj.toString()
        LogUtils.e("筛选目的 param: $param")

        // As in getFilterConditionsType, the reply is logged only and the output receives no
        // callback either way.
        CourseModel.getCourseTypeList(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("筛选目的 result: " + it.toString())
                    if (it.isSuccess == 1) {

                    }
                },
                        Consumer { e ->
                            LogUtils.e(e.message)
                        }
                )

    }

    /**
     * 查询是不是私教会员
     * @param uid
     * @param dateTime
     */
    override fun queryisPrivateMember(uid: Long, dateTime: String) {
        // dateTime is the selected schedule date, sent with the uid so membership is checked for
        // that day.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("dateTime", dateTime)//选择的课程安排日期
        val param = jsonObj.toString()
        LogUtils.e("查询是不是私教会员 param: $param")
        UserModel.isPrivateMember(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("查询是不是私教会员 result: " + it.toString())
                    if (it.isSuccess == 1) {
                        mInteractorOutput.queryIsPrivateMemberSuccess(it.result)
                    } else {
                        // The error text is the literal prefix "t.errorMsg: " followed by the
                        // server's message, so the output gets that whole string.
                        mInteractorOutput.queryIsPrivateMemberError("t.errorMsg: ${it.errorMsg}")
                    }
                },
                        Consumer { e ->
                            LogUtils.e("查询是不是私教会员 error: ${e.message}")
                            mInteractorOutput.queryIsPrivateMemberError("网络异常")
                        }
                )
    }

    /**
     * 获取距离开课剩余时间
     * @param startTime 开始时间
     */
    override fun getLeaveTime(startTime: String) {
        // The only field sent is the start time as given; the server works out the time remaining.
        val jsonObj = JsonObject()
        jsonObj.addProperty("startTime", startTime)
        val param = jsonObj.toString()
        LogUtils.e("获取距离开课剩余时间 param : $param")
        CourseModel.getLeaveTime(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("获取距离开课剩余时间 result : $it")
                    if (it.isSuccess == 1) {
                        // Only the hourse field of the result is passed on.
                        mInteractorOutput.onGetleaveTimeSuccess(it.result.hourse)
                    } else {
                        // Failure text combines both server fields; for example errorCode "0003"
                        // with errorMsg "x" becomes "errCode: 0003 errMsg: x".
                        mInteractorOutput.onGetleaveTimeFail("errCode: ${it.errorCode} errMsg: ${it.errorMsg}")
                    }
                },
                        Consumer { e ->
                            LogUtils.e(e?.message)
                            mInteractorOutput.onGetleaveTimeFail("网络异常")
                        }
                )
    }

    /**
     * 会员预约团课
     * @param uid
     * @param cid
     * @param classId
     * @param startTime
     * @param endTime
     */
    override fun doReservePublicCourseByMember(uid: Long, cid: Long, classId: Long, startTime: String, endTime: String) {
        // All five arguments are sent under their own names.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("cid", cid)
        jsonObj.addProperty("classId", classId)
        jsonObj.addProperty("startTime", startTime)
        jsonObj.addProperty("endTime", endTime)
        val param = jsonObj.toString()
        LogUtils.e("私教会员预约团课 param : $param")
        CourseModel.doReservePublicCourseByMember(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("私教会员预约团课 result : $it")
                    if (it.isSuccess == 1) {
                        // The success callback takes no arguments, so the output gets no data back
                        // from the booking.
                        mInteractorOutput.doReservePublicCourseByMemberSuccess()
                    } else {
                        mInteractorOutput.doReservePublicCourseByMemberError(it.errorMsg)
                    }
                },
                        Consumer { e ->
                            LogUtils.e(e?.message)
                            mInteractorOutput.doReservePublicCourseByMemberError("网络异常")

                        }
                )
    }

    /**
     * 查询推荐私教课是否有效
     * @param cid 课程id
     * @param courseTypeId
     */
    override fun verifyCourseInfo(cid: Long, courseTypeId: Int) {
        // Sends the course id and course type id together.
        val jsonObj = JsonObject()
        jsonObj.addProperty("cid", cid)
        jsonObj.addProperty("courseTypeId", courseTypeId)
        val param = jsonObj.toString()
        LogUtils.e("查询推荐私教课是否有效 param : $param")
        CourseModel.verifyCourseInfo(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("查询推荐私教课是否有效 result : $it")
                    if (it.isSuccess == 1) {
                        // The whole result object goes to the output unchanged.
                        mInteractorOutput.verifyCourseInfoSuccess(it.result)
                    } else {
                        mInteractorOutput.verifyCourseInfoError(it.errorMsg)
                    }
                },
                        Consumer { e ->
                            LogUtils.e(e?.message)
                            mInteractorOutput.verifyCourseInfoError("网络异常")
                        }
                )
    }

    /**
     * 　会员取消预约团课
     * @param uid
     *  @param classId
     *   @param scheduleId
     */
    override fun doCancelPublicCourseByMember(uid: Long, classId: Long, scheduleId: Int) {
        // Cancelling identifies the booking by uid, classId and scheduleId, unlike
        // doRetirePublicCourse, which also sends an order id and a start time.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("classId", classId)
        jsonObj.addProperty("scheduleId", scheduleId)
        val param = jsonObj.toString()
        LogUtils.e("私教会员 团课 取消预约 param : $param")
        CourseModel.doCancelPublicCourseByMember(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("私教会员 团课 取消预约 result : $it")
                    if (it.isSuccess == 1) {
                        mInteractorOutput.doCancelPublicCourseByMemberSuccess()
                    } else {
                        // Uses the same "errCode: … errMsg: …" layout as getLeaveTime.
                        mInteractorOutput.doCancelPublicCourseByMemberError("errCode: ${it.errorCode} errMsg: ${it.errorMsg}")
                    }
                },
                        Consumer { e ->
                            LogUtils.e(e?.message)
                            mInteractorOutput.doCancelPublicCourseByMemberError("网络异常")
                        }
                )
    }


    /**
     *  团课 退课
     *
     * @param uid
     * @param scheduleId
     * @param orderId
     * @param id
     * @param privCourseStartTime
     */
    override fun doRetirePublicCourse(uid: Long, scheduleId: Int, orderId: Long?, id: Long, privCourseStartTime: String) {
        // Key names do not follow parameter names here: orderId is sent as "id" and the id
        // parameter is sent as "classId". A null orderId is stored by Gson as JSON null.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        jsonObj.addProperty("scheduleId", scheduleId)
        jsonObj.addProperty("id", orderId)
        jsonObj.addProperty("privCourseStartTime", privCourseStartTime)
        jsonObj.addProperty("classId", id)
        val param = jsonObj.toString()
        LogUtils.e("团课 退课 param : $param")
        CourseModel.doRetirePublicCourse(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("团课 退课 result : $it")
                    if (it.isSuccess == 1) {
                        mInteractorOutput.doRetirePublicCourseSuccess()
                    } else {
                        // Failure text follows the same "errCode: … errMsg: …" layout as the other
                        // booking calls.
                        mInteractorOutput.doRetirePublicCourseError("errCode: ${it.errorCode} errMsg: ${it.errorMsg}")
                    }
                },
                        Consumer { e ->
                            LogUtils.e(e?.message)
                            mInteractorOutput.doRetirePublicCourseError("网络异常")
                        }
                )

    }

    /**
     * 　获取最近一次的订单
     * @param uid
     */
    override fun getLatestOrder(uid: Long) {
        // The body holds only the uid.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        val param = jsonObj.toString()
        LogUtils.e("获取最近一次的订单 param : $param")
        CourseModel.getLatestOrder(param)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer {
                    LogUtils.e("获取最近一次的订单 result : $it")
                    if (it.isSuccess == 1) {
                        mInteractorOutput.getLatestOrderSuccess(it.result)
                    } else {
                        // Code "0003" is sent to the success callback with a new empty list, so
                        // the output cannot tell it apart from a successful reply with no orders.
                        if (it.errorCode == "0003") {//请求成功 没有订单数据
                            val list: ArrayList<CourseOrderListBean> = arrayListOf()
                            mInteractorOutput.getLatestOrderSuccess(list)
                        } else {
                            // Checked only after "0003", so an authorization failure is told apart
                            // from every other failing code.
                            if (it.errorCode == "30006") {
                                mInteractorOutput.onUserAuthorizationFailure()
                            } else {
                                mInteractorOutput.getLatestOrderError("errCode: ${it.errorCode} errMsg: ${it.errorMsg}")
                            }
                        }
                    }
                },
                        Consumer { e ->
                            LogUtils.e(e?.message)
                            // Thrown errors skip the errorCode checks and always produce the fixed
                            // network-error text.
                            mInteractorOutput.getLatestOrderError("网络异常")
                        }
                )
    }

    /**
     * The body is empty, so calling this has no effect; ending requests relies on each
     * subscription's bindLifecycle.
     */
    override fun unregister() {

    }


}
