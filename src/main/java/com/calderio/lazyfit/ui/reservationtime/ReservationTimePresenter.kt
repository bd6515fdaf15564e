/*
 * Drives a screen for rescheduling a booked private course. bindData stores the course, the
 * selectable days and the starting day position, and turns the booked start time into four
 * quarter-hour slot numbers. start and the day callbacks ask the interactor for the coach's
 * released slots, and the InteractorOutput callbacks mark the originally booked slots before
 * handing the list to the view. A change runs in order: onChangeButtonClick records the new slots,
 * the dialog confirmation fetches the hours left before the class, and only with three or more
 * hours left is the change sent and the day list reloaded.
 */
package com.calderio.lazyfit.ui.reservationtime

import android.content.Context
import com.calderio.data.dto.CourseDateBean
import com.calderio.data.dto.CourseOrderListBean
import com.calderio.data.dto.DateDayReservation
import com.calderio.data.dto.ReserveTimeBean
import com.calderio.data.dto.ReserveTimeResult
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

class ReservationTimePresenter : BasePresenter(), ReservationTimeContracts.Presenter, ReservationTimeContracts.InteractorOutput {
    /**
     * Created on first use, so activity must already be non-null when a routing method is first
     * called.
     */
    val mInteractor: ReservationTimeContracts.Interactor by lazy { ReservationTimeInteractor(this) }
    val mRouter: ReservationTimeContracts.Router by lazy { ReservationTimeRouter(activity!!) }
    var mView: ReservationTimeContracts.View? = null
    var mReserveTimeResult: ReserveTimeResult? = null
    var mPrivateCourse: CourseOrderListBean? = null
    var mHaveReservedDayList: ArrayList<DateDayReservation>? = null
    var mLastPos = 0 //week布局条目位置
    var mInitLastPos = 0 //week初始位置
    var initCourseId: Long? = null
    /**
     * Slot list from the most recent successful fetch, cleared and refilled each time; the
     * originally booked slots are set to value 1 in it.
     */
    var mCacheCourseInitData = arrayListOf<ReserveTimeBean>()
    /**
     * Holds four consecutive 1-based seqNo values, filled by onChangeButtonClick and sent with the
     * change request.
     */
    val changedCoachTime = arrayListOf<Int>()      //修改后的预约时间段
    val changeCoachTime = arrayListOf<Int>()       //原本预约的时间段
    /**
     * 0 makes start request scheduleType 1 and any other value requests 2; it becomes 8 after a
     * successful change and is passed to the view with each later slot list.
     */
    var mInitActionType = -1
    /**
     * Only the first successful fetch picks coachCourseDate; later fetches reuse or withhold it.
     */
    var isFirstIn = true
    var startTime: String? = null //上课开始时间
    var endTime: String? = null   //上课结束时间
    var coachCourseDate: CourseDateBean? = null


    //====== BasePresenter life cycle ======
    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent must implement the View contract, otherwise this cast throws.
        mView = parent as ReservationTimeContracts.View
    }

    //====== Old activity life cycle =======
    override fun start() {
        // bindData must have run before this point, since the course and day list are dereferenced
        // with !!.
        if (isInit) {
            mView!!.showCoachAndCourseInfo(mPrivateCourse!!)
            mView!!.showHaveReleaseDay(mHaveReservedDayList!!, mLastPos)
            mView!!.showLoading()
            var scheduleType = if (mInitActionType == 0) {
                1
            } else {
                2
            }
            val user = Hawk.get<UserBean>("user")
            // Only this first request uses the mapped scheduleType; onSelectDay and
            // onRefreshCoachReleaseTimes always send 1.
            mInteractor.getCoachReleaseTimes(user.uid, mPrivateCourse!!.cid, mPrivateCourse!!.id,
                    mHaveReservedDayList!![mLastPos].day, mPrivateCourse!!.courseStatus, scheduleType)
        }
    }

    override fun bindData(privateCourse: CourseOrderListBean, dayList: ArrayList<DateDayReservation>, datePos: Int, actionType: Int) {
        mPrivateCourse = privateCourse
        mHaveReservedDayList = dayList
        mLastPos = datePos
        mInitLastPos = datePos
        mInitActionType = actionType
        initCourseId = privateCourse.id
        // "yyyy-MM-dd HH:mm..." -> quarter-hour slot index counted from 09:00
        var times = mPrivateCourse!!.privCourseStartTime!!.substring(11, 16).split(":")
        // Example: a start of 10:30 gives (10 - 9) * 60 + 30 = 90 minutes, 90 / 15 = 6, so slots
        // 7, 8, 9 and 10. substring(11, 16) needs at least 16 characters or it throws.
        var time: Int = (times[0].toInt() - 9) * 60 + (times[1].toInt())
        var index = time / 15
        changeCoachTime.clear()
        // seqNo counts from 1, so the slot that starts at minute index * 15 is index + 1, and the
        // four entries cover one hour.
        changeCoachTime.add(index + 1)
        changeCoachTime.add(index + 2)
        changeCoachTime.add(index + 3)
        changeCoachTime.add(index + 4)
        LogUtils.e("原来预约的时间段changeCoachTime:  " + changeCoachTime)
    }

    override fun onSelectDay(pos: Int) {
        // Updated before the request so the success callback can compare it with mInitLastPos.
        mLastPos = pos
        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")
        mInteractor.getCoachReleaseTimes(user.uid, mPrivateCourse!!.cid, mPrivateCourse!!.id,
                mHaveReservedDayList!![mLastPos].day, mPrivateCourse!!.courseStatus, 1)
    }

    override fun onRefreshCoachReleaseTimes() {
        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")
        mInteractor.getCoachReleaseTimes(user.uid, mPrivateCourse!!.cid, mPrivateCourse!!.id,
                mHaveReservedDayList!![mLastPos].day, mPrivateCourse!!.courseStatus, 1)
    }

    //============= network callback ===========
    override fun onGetCoachReleaseTimesSuccess(reserveTime: ReserveTimeResult) {
        mView!!.hideLoading()
        mReserveTimeResult = reserveTime
        mCacheCourseInitData.clear()
        mCacheCourseInitData.addAll(reserveTime.coachInitData)
        if (isFirstIn) {
            isFirstIn = false
            // With a single course date it is taken directly; otherwise the one whose startTime
            // string equals the course start is used, and coachCourseDate stays null if none
            // matches.
            if (reserveTime.coachCourseDate.size == 1) {
                coachCourseDate = reserveTime.coachCourseDate[0]
            } else {
                for (item in reserveTime.coachCourseDate) {
                    if (mPrivateCourse!!.privCourseStartTime == item.startTime) {
                        coachCourseDate = item
                        break
                    }
                }
            }
            // Finds the slot whose seqNo equals the first original slot and marks it and the next
            // three; this expects three more entries after the match.
            for (index in mCacheCourseInitData.indices) {
                if (mCacheCourseInitData[index].seqNo == changeCoachTime[0]) {
                    mCacheCourseInitData[index].value = 1
                    mCacheCourseInitData[index + 1].value = 1
                    mCacheCourseInitData[index + 2].value = 1
                    mCacheCourseInitData[index + 3].value = 1
                    break
                }
            }
            mView!!.showReleaseTime(mPrivateCourse!!.type == 2, mInitActionType, mCacheCourseInitData, coachCourseDate)
        } else {
            // Original slots are marked again only when the user is back on the initially booked
            // day; any other day is shown without a course date.
            if (mLastPos == mInitLastPos) {
                for (index in mCacheCourseInitData.indices) {
                    if (mCacheCourseInitData[index].seqNo == changeCoachTime[0]) {
                        mCacheCourseInitData[index].value = 1
                        mCacheCourseInitData[index + 1].value = 1
                        mCacheCourseInitData[index + 2].value = 1
                        mCacheCourseInitData[index + 3].value = 1
                        break
                    }
                }
                mView!!.showReleaseTime(mPrivateCourse!!.type == 2, mInitActionType, mCacheCourseInitData, coachCourseDate)
            } else {
                mView!!.showReleaseTime(mPrivateCourse!!.type == 2, mInitActionType, mCacheCourseInitData, null)
            }
        }
    }


    /**
     * Recursive walk from lastPos that may set slots after a non-1 slot to 6 and then continues
     * from lastPos + pos; it stops once lastPos passes the last index.
     */
    private fun scanReserveTimeArrayForPrivate(data: ArrayList<ReserveTimeBean>, lastPos: Int) {

        if (lastPos <= data.size - 1) {
            var pos = 1
            val valueReal = data[lastPos].value

            if (valueReal != 1) {

                val compareIndex = lastPos + 1
                if (compareIndex <= data.size - 1) {
                    if (data[compareIndex].value == 1) {

                        while (lastPos + pos < data.size - 1) {
                            if (data[compareIndex].value == 1) {
                                pos++
                            } else {
                                break
                            }
                        }


                        if (pos < 4 && pos >= 1) {

                            for (i in 1..pos) {
                                data[lastPos + i].value = 6
                            }
                        }
                    }


                }
            }
            scanReserveTimeArrayForPrivate(data, lastPos + pos)
        }

    }


    override fun onReservationRulesButtonClick() {
        mRouter.routingReservationRules()
    }

    override fun onChangeButtonClick(startTime: String, endTime: String) {

        // An empty string from the view means no slot has been picked.
        if (startTime == "" || endTime == "") {
            mView!!.showError("请先选择时间")

        } else {
            LogUtils.e("选择时间："
                    + "startTime： " + startTime +
                    "  endTime： " + endTime)

            this.startTime = startTime
            this.endTime = endTime
            // Here startTime is already "HH:mm", unlike bindData which slices it from a longer
            // string; the slot formula is the same, so 14:00 gives slots 21 to 24.
            var times = startTime.split(":")
            var time: Int = (times[0].toInt() - 9) * 60 + (times[1].toInt())
            var index = time / 15
            changedCoachTime.clear()
            changedCoachTime.add(index + 1)
            changedCoachTime.add(index + 2)
            changedCoachTime.add(index + 3)
            changedCoachTime.add(index + 4)
            LogUtils.e("改签后预约的时间段 changedCoachTime:  " + changedCoachTime)
            mView!!.showConfirmChangeDialog()


        }
    }

    override fun onDialogConfirmClick() {

        mView!!.showLoading()
        // Hours left are measured to the original course start, not to the newly chosen time.
        mInteractor.getLeaveTime(mPrivateCourse!!.privCourseStartTime!!)

    }

    override fun onGetleaveTimeSuccess(hourse: Long) {
        // With three or more hours left the change is sent and loading stays visible until a later
        // callback hides it; with fewer, the view offers the course detail dialog instead.
        if (hourse >= 3) {
            val scheduleId = mPrivateCourse!!.scheduleId
            // Both the new and the original slot lists go with the request, together with the date
            // of the currently selected day.
            mInteractor.doChangeCourse(scheduleId, startTime!!, endTime!!, mHaveReservedDayList!![mLastPos].day, changedCoachTime, changeCoachTime)
        } else {
            mView!!.hideLoading()
            mView!!.showToCourseDetailDialog()
        }
    }

    override fun onCourseDetailDialogClick() {
        mRouter.routingCourseDetails(2, mPrivateCourse!!)
    }

    override fun onGetCoachReleaseTimeError(msg: String) {
        mView!!.hideLoading()
        mView!!.showNetworkError()
    }

    override fun onGetleaveTimeFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun doChangeCourseSuccess(date: String, startTime: String, endTime: String) {
        mInitActionType = 8
        if (mHaveReservedDayList!![mLastPos].type == 2) {
        }
        mView!!.showChangeSuccess(date, startTime, endTime, mPrivateCourse!!)
        val user = Hawk.get<UserBean>("user")
        // Reloads the bookable days after the change; loading is hidden in the success or error
        // callback.
        mInteractor.getCourseScheduleDate(user.uid)
        mView!!.setDayChangeDisable()
    }

    override fun doChangeCourseError(msg: String) {
        mView!!.showError(msg)
        mView!!.hideLoading()
        mView!!.showNetworkErrorDialog()
    }

    override fun getCourseScheduleDateSuccess(dateDay: ArrayList<DateDayReservation>) {
        mView!!.hideLoading()
        // Replaces the day list while mLastPos keeps its old index into it.
        mHaveReservedDayList = dateDay
        mView!!.showWeekDayEvent(dateDay)

    }

    override fun getCourseScheduleDateError(msg: String) {
        mView!!.hideLoading()
        mView!!.showNetworkErrorDialog()
    }
}
