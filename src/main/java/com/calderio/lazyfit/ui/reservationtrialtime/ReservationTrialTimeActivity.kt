/*
 * Shows a coach's released trial-lesson times for a chosen day and lets the user pick a one-hour
 * slot, using a week calendar and a time-disk widget. The activity is the View half of a presenter
 * pair: the presenter is a headless fragment, created lazily the first time `mPresenter` is read.
 * `onCreate` passes the intent extras to `bindData` and routes calendar day changes and disk
 * action clicks to the presenter. `onStart` then calls `start`, and the presenter calls back into
 * the `show*` methods. `mDiskTable.actionType` is shared state: 4 lets the action click reach the
 * presenter, and 6 marks the day as full.
 */
package com.calderio.lazyfit.ui.reservationtrialtime

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.TextView

import cn.torsanex.lazydisktable.LazyDiskTable

import com.bumptech.glide.Glide
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.CourseDateBean
import com.calderio.data.dto.DateDayReservation
import com.calderio.data.dto.ReserveTimeBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.DateUtil
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import com.calderio.lazyweekcalendar.WeekCalender

import de.hdodenhof.circleimageview.CircleImageView

import java.text.SimpleDateFormat

class ReservationTrialTimeActivity : BaseActivity(), ReservationTrialTimeContracts.View {
    //以 Fragment 的形式添加 Presenter
    val mPresenter:ReservationTrialTimeContracts.Presenter by lazy {
        val fragmentClass = ReservationTrialTimePresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        // The class's canonical name serves as the fragment tag; if the returned fragment is not a
        // ReservationTrialTimePresenter, one of the two casts throws ClassCastException.
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        fragment as ReservationTrialTimePresenter
    }

    val tv_course_title:TextView by bindView(R.id.tv_course_title)
    val civ_coach_avatar:CircleImageView by bindView(R.id.civ_coach_avatar)
    val tv_coach_name:TextView by bindView(R.id.tv_coach_name)
    val tv_course_venue:TextView by bindView(R.id.tv_course_venue)
    val bt_routing_reservationRules:Button by bindView(R.id.bt_routing_reservationRules)
    val mDiskTable:LazyDiskTable by bindView(R.id.lazyDiskTable)
    val mWeekCalender:WeekCalender by bindView(R.id.weekCalender_reserver_of_time)

    var networkLoadErrorDialog:CommonDialogFragment? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reservation_of_time)
        setStatusBarGradiant()
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<android.widget.Toolbar>(R.id.tb_reserver_of_time))

        // This first read of mPresenter creates and commits the presenter fragment after
        // setContentView. The date extra must be present: under 10 characters it is replaced by
        // the calendar's current date, otherwise only its first 10 characters (the yyyy-MM-dd
        // part) are passed.
        mPresenter.bindData(
                intent.extras!!.getInt("courseId"),
                intent.extras!!.getString("courseTitle"),
                intent.getParcelableExtra<CoachBean>("coach"),
                intent.getParcelableArrayListExtra("scheduleDateList"),
                if (intent.extras!!.getString("date").length < 10) mWeekCalender.getCurrentDate() else intent.extras!!.getString("date").substring(0,10),
                intent.getStringExtra("studioName")
        )

        //传入的日期超过10位时，将周历滚动到该日期
        if(intent.extras!!.getString("date").length > 10){
            // This runs only for dates longer than 10 characters, so a date of exactly 10 is bound
            // but not scrolled to. parse reads the leading yyyy-MM-dd and ignores the rest.
            val sdf = SimpleDateFormat("yyyy-MM-dd")
            val scrollDate = sdf.parse(intent.extras!!.getString("date"))
            val currentDate = sdf.parse(mWeekCalender.getCurrentDate())
            // This is the day count from the calendar's current date to the passed date, used as
            // the position offset for setCurrentDateByPos.
            var differentDays = DateUtil.differentDays(currentDate,scrollDate)
            mWeekCalender.setCurrentDateByPos(differentDays)
        }

        mDiskTable.setIsSelectHalfHour(false)
        // The listener below acts only while actionType is 4; showReleaseTime switches it to 6
        // when no slot can be picked, so clicks are then ignored.
        mDiskTable.actionType = 4
        mDiskTable.setActionClickListener { v, actionType ->
            if(actionType == 4){
                mPresenter.onSelectTimeButtonClick(
                        mWeekCalender.getCurrentDate(),
                        mDiskTable.getStartTime(),
                        mDiskTable.getEndTime()
                )
            }
        }
        mWeekCalender.setOnDayChangeListener { pos, date -> mPresenter.onSelectDay(date) }

        bt_routing_reservationRules.setOnClickListener { mPresenter.onReservationRulesButtonClick() }
    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun showCoachAndCourseInfo(coach: CoachBean, courseTitle: String, studioName:String) {
        tv_course_title.text = courseTitle
        tv_course_venue.text = studioName

        Glide.with(this)
                .load(coach.definedPhoto)
                .apply(App.glideOptions)
                .into(civ_coach_avatar)


        tv_coach_name.text = coach.realityName
    }

    /**
     * Every entry's type is logged, but only days whose type is 2 get an event marker. An empty
     * list draws nothing.
     */
    override fun showHaveReleaseDay(dayList: ArrayList<DateDayReservation>) {
        if(dayList.isNotEmpty())
            for(i_curser in 0..(dayList.size - 1)){
                LogUtils.e("显示已经预约课程的日期: ${dayList[i_curser].type}")
                if(dayList[i_curser].type == 2)
                    mWeekCalender.addEventDay(dayList[i_curser].day)
            }
    }

    /**
     * The table is cleared and both button and disk touch are turned off before redrawing. Disk
     * touch comes back only if an open slot is found. Entries with value 1 are open. Every other
     * value takes its "HH:mm~HH:mm" typeName, changes ':' to '.', and marks that range full; for
     * example, "09:30~10:00" becomes 9.3 to 10.0.
     */
    override fun showReleaseTime(coachInitData: ArrayList<ReserveTimeBean>, coachCourseDate: ArrayList<CourseDateBean>) {
        LogUtils.e("coachInitData: ${coachInitData.toString()}")
        LogUtils.e("coachCourseDate: ${coachCourseDate.toString()}")

        mDiskTable.clearAll()
        mDiskTable.setIsButtonTouch(false, false)
        mDiskTable.setIsDiskTouch(false)

        var isFirstTime = true
        var firstTime:ReserveTimeBean? = null

        coachInitData.let {
            for (i_curser in 0..(it.size -1)){
                when(it[i_curser].value){
                    1 -> {
                        //标记第一个可预约的时间，用于选中
                        if(isFirstTime && it[i_curser].value == 1 && i_curser + 3 < it.size){
                            if(it[i_curser+1].value == 1 &&
                                    it[i_curser+2].value == 1 &&
                                    it[i_curser+3].value == 1){
                                firstTime = it[i_curser]
                                isFirstTime = false
                            }
                        }
                    }
                    // This branch and the else branch below do the same thing.
                    4 -> {
                        var times = it[i_curser].typeName!!.split("~")
                        var startTime = times[0].replace(":", ".").toFloat()
                        var endTime = times[1].replace(":", ".").toFloat()
                        mDiskTable.setFulls(startTime, endTime)
                    }
                    else -> {
                        var times = it[i_curser].typeName!!.split("~")
                        var startTime = times[0].replace(":", ".").toFloat()
                        var endTime = times[1].replace(":", ".").toFloat()
                        mDiskTable.setFulls(startTime, endTime)
                    }
                }
            }
        }

        // The first open run is preselected as one hour from its start; for example, "14:00~14:30"
        // gives 14.0 to 15.0. Disk touch is then enabled and actionType is set back to 4.
        if(firstTime != null){
            var startTime = firstTime!!.typeName!!.split("~")[0].replace(":", ".").toFloat()
            LogUtils.e("选择第一个时间：startTime： $startTime")
            mDiskTable.setChecked(startTime,startTime + 1)
            mDiskTable.setIsDiskTouch(true)
            mDiskTable.actionType = 4
        }else{
            LogUtils.e("时间段已满，无法选择")
            mDiskTable.actionType = 6
        }


        // The alter dates are used only when both are non-null; otherwise startTime and endTime
        // are read. substring(11, 16) expects HH:mm at those positions, as in a "yyyy-MM-dd
        // HH:mm..." string.
        if(coachCourseDate.isNotEmpty()){
            for(reservedCourse in coachCourseDate){
                var startTime:String = ""
                var endTime:String = ""
                if(reservedCourse.alterStartDate != null && reservedCourse.alterEndDate != null){
                    startTime = reservedCourse.alterStartDate!!.substring(11, 16)
                    endTime = reservedCourse.alterEndDate!!.substring(11, 16)
                }else{
                    startTime = reservedCourse.startTime!!.substring(11, 16)
                    endTime = reservedCourse.endTime!!.substring(11, 16)
                }

                mDiskTable.setReserveds(
                        startTime.replace(":", ".").toFloat(),
                        endTime.replace(":", ".").toFloat()
                )
                // This runs once for each reserved course, so any reserved course removes the
                // preselected hour. actionType keeps whatever value was set above.
                mDiskTable.clearChecked()
            }
        }
    }

    override fun showReserveSuccessDialog() {
        TODO("not implemented")
    }

    override fun showCancelReserveDialog() {
        TODO("not implemented")
    }

    override fun showCancelReserveSuccessDialog() {
        TODO("not implemented")
    }

    override fun showLeaveSuccess() {
        TODO("not implemented")
    }

    override fun showActionSuccess() {
        TODO("not implemented")
    }

    override fun showActionError() {
        TODO("not implemented")
    }

    /**
     * The dialog is built once and reused on later errors. Its refresh button dismisses it and
     * asks the presenter to reload the coach's release times.
     */
    override fun showNetworkErrorDialog() {
        if(networkLoadErrorDialog == null){
            networkLoadErrorDialog = CommonDialogFragment.Builder(this)
                    .setDialogStyle(R.style.progress_dialog)
                    .setView(R.layout.popup_refresh_common)
                    .setGravity(Gravity.CENTER)
                    .setChildViewAction(object: CommonDialogFragment.ViewInterface{
                        override fun getChildView(view: View?, layoutResId: Int) {
                            view!!.findViewById<Button>(R.id.bt_refresh)
                                    .setOnClickListener { networkLoadErrorDialog!!.dismiss(); mPresenter.onRefreshCoachReleaseTimes() }
                        }

                    })
                    .create()
        }
        // The isAdded check stops the same fragment instance from being shown again while it is
        // already attached.
        if(!networkLoadErrorDialog!!.isAdded)
            networkLoadErrorDialog!!.show(supportFragmentManager, "networkLoadErrorDialog")
    }

    /**
     * Errors, loading and hiding are passed straight to the BaseActivity helpers.
     */
    override fun showError(msg: String) {
        showToast(msg)
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

}
