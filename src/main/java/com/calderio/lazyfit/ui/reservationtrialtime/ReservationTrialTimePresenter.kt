/*
 * Drives the trial-reservation time screen. bindData stores the course, coach, day list, date and
 * studio, and start then shows them and requests the released times for that date. Every request
 * shows loading first, and both interactor callbacks hide it. A success copies the slots into a
 * cache, marks isolated slots and hands them to the view. The last result is kept so a time
 * selection can be mapped to slot positions.
 */
package com.calderio.lazyfit.ui.reservationtrialtime

import android.app.Activity
import android.content.Context

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.DateDayReservation
import com.calderio.data.dto.ReserveTimeBean
import com.calderio.data.dto.ReserveTimeResult
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

import java.util.ArrayList

class ReservationTrialTimePresenter : BasePresenter(),
        ReservationTrialTimeContracts.Presenter,
        ReservationTrialTimeContracts.InteractorOutput{
    /**
     * Stays null until the first successful fetch, and onSelectTimeButtonClick dereferences it.
     */
    var mReserveTimeResult:ReserveTimeResult?=null
    /**
     * One list instance is reused for every result, so the view always receives the same object
     * refilled.
     */
    var mCacheCourseInitData=ArrayList<ReserveTimeBean>()
    var mLastDate=""
    /**
     * Created lazily with this presenter as its output, so results come back to the callbacks
     * below.
     */
    val mInteractor: ReservationTrialTimeContracts.Interactor by lazy { ReservationTrialTimeInteractor(this) }
    var mCourseTitle=""
    var mCoach: CoachBean? = null
    var mHaveReservedDayList: ArrayList<DateDayReservation>? = null
    /**
     * The Activity cast needs the presenter attached, so the router is first used only after
     * onAttach.
     */
    val mRouter: ReservationTrialTimeContracts.Router by lazy { ReservationTrialTimeRouter(activity as Activity) }
    var mCourseId: Int = 0
    var mStudioName: String = ""

    var mView: ReservationTrialTimeContracts.View? = null

    override fun onStart() {
        super.onStart()

    }

    override fun onStop() {
        super.onStop()
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent must implement View, or this cast throws.
        mView = parent as ReservationTrialTimeContracts.View
    }

    override fun bindData(courseId: Int, courseTitle: String, coach: CoachBean, dateDayList: ArrayList<DateDayReservation>, date: String,studioName: String) {
        mLastDate=date
        mCourseId = courseId
        mCourseTitle=courseTitle
        mCoach = coach
        mHaveReservedDayList = dateDayList
        this.mStudioName=studioName
        LogUtils.e(" 预约时间 mCoach: ${mCoach}")
    }

    override fun start() {
        if (isInit) {
            init()
        }
    }

    private fun init() {
        mView!!.showCoachAndCourseInfo(mCoach!!,mCourseTitle,mStudioName)
        mView!!.showHaveReleaseDay(mHaveReservedDayList!!)
        mView!!.showLoading()
        // The uid comes from the user stored in Hawk under "user"; both trailing arguments are 1
        // on every fetch path.
        mInteractor.getCoachReleaseTimes(Hawk.get<UserBean>("user").uid,mCoach!!.id, mCourseId,mLastDate,1,1)

    }

    override fun onReservationRulesButtonClick() {
        mRouter.routingReservationRules()
    }
    override fun onRefreshCoachReleaseTimes() {
        mView!!.showLoading()
        mInteractor.getCoachReleaseTimes(Hawk.get<UserBean>("user").uid,mCoach!!.id, mCourseId,mLastDate,1,1)
    }

    override fun onSelectTimeButtonClick(date: String, startTime: String, endTime: String) {
        // An empty start or end time only shows an error and routes nowhere.
        if (startTime == "" || endTime == "") {
            mView!!.showError("请先选择时间")
        } else {
            var coachTypeData= arrayListOf<Int>()
            for (i in 0..mReserveTimeResult!!.coachInitData!!.size-1){
                val times=mReserveTimeResult!!.coachInitData!!.get(i)!!.typeName!!.split("~")
                // Times become floats by turning ":" into ".". A slot "09:00~09:30" gives 9.0 and
                // 9.3, and with start "09:00" and end "10:00" (9.0 and 10.0) it lies inside, so
                // its index plus one is added.
                if (times[0].replace(":",".").toFloat()>=startTime.replace(":",".").toFloat()&&times[1].replace(":",".").toFloat()<=endTime.replace(":",".").toFloat()){
                    coachTypeData.add(i+1)
                }
            }
            mRouter.routingBuyTrialCourse(date,startTime, endTime,coachTypeData)
        }
    }

    override fun onSelectDay(date: String) {
        // Stored so that a later refresh asks for the same day.
        this.mLastDate=date
        mView!!.showLoading()
        mInteractor.getCoachReleaseTimes(Hawk.get<UserBean>("user").uid,mCoach!!.id, mCourseId,mLastDate,1,1)
    }
    override fun onGetCoachReleaseTimesSuccess(reserveTime: ReserveTimeResult) {
        mView!!.hideLoading()
        mReserveTimeResult=reserveTime
            // Clearing and then filling the cache keeps the list instance the view already holds.
            mCacheCourseInitData!!.clear()
            mCacheCourseInitData!!.addAll(mReserveTimeResult!!.coachInitData)
            scanReserveTimeArray(mCacheCourseInitData!!,0)
            mView!!.showReleaseTime(mCacheCourseInitData!!,mReserveTimeResult!!.coachCourseDate)
    }

    // Marks a slot of value 2 whose neighbours are not 2 as value 6
    private fun scanReserveTimeArray(data:ArrayList<ReserveTimeBean>,lastPos:Int){
            // Recurses once per index from lastPos to the end, so call depth equals the list size.
            // For values [2,1,2,2], index 0 becomes 6 and indexes 2 and 3 stay 2. The size>1 check
            // keeps a single-element list from reading a neighbour that does not exist.
            if (lastPos<=data.size-1){

                if (data.get(lastPos).value==2&&data.size>1){
                    if (lastPos>0&&lastPos<data.size-1&&data.get(lastPos+1).value!=2&&data.get(lastPos-1).value!=2){
                        data.get(lastPos).value=6
                    }else if (lastPos==0&&data.get(lastPos+1).value!=2){
                        data.get(lastPos).value=6
                    }else if (lastPos==data.size-1&&data.get(lastPos-1).value!=2){
                        data.get(lastPos).value=6
                    }
                }
                scanReserveTimeArray(data, lastPos+1)
        }
    }
    /**
     * Whatever the message, the view hides loading and shows the network-error dialog.
     */
    override fun onGetCoachReleaseTimeError(msg: String) {
        mView!!.hideLoading()
        mView!!.showNetworkErrorDialog()
    }
}
