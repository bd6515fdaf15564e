/*
 * Shows a screen where a booked private course can be moved to another time slot. It acts as the
 * View side of ReservationTimeContracts. In onCreate it passes the intent's course, schedule list,
 * day position and action type to the presenter. The presenter then calls back into the show
 * methods to fill the week calendar and the LazyDiskTable. Day taps on the calendar and action-7
 * clicks on the table go back to the presenter, and isCanReverse, set in showReleaseTime, decides
 * whether a change request is sent or a toast is shown. Each dialog is built on first use, stored
 * in a field and shown again later under a fixed tag.
 */
package com.calderio.lazyfit.ui.reservationtime

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toast
import android.widget.Toolbar

import cn.torsanex.lazydisktable.LazyDiskTable

import com.bumptech.glide.Glide
import com.calderio.data.dto.CourseDateBean
import com.calderio.data.dto.CourseOrderListBean
import com.calderio.data.dto.DateDayReservation
import com.calderio.data.dto.ReserveTimeBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import com.calderio.lazyweekcalendar.WeekCalender

import de.hdodenhof.circleimageview.CircleImageView

class ReservationTimeActivity : BaseActivity(), ReservationTimeContracts.View {
    /**
     * The first read builds the presenter through checkAndAddFragment, using the class's canonical
     * name as the tag, and commits the transaction inside the initializer; every later read
     * returns that same instance.
     */
    val mPresenter: ReservationTimeContracts.Presenter by lazy {
        val fragment_class = ReservationTimePresenter::class.java
        Log.d("TAG", "fragment_class " + fragment_class.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val presenter = checkAndAddFragment(trans, 0, fragment_class.canonicalName, fragment_class, null)
        trans.commit()
        presenter
    }


    val tv_title: TextView by bindView(R.id.tv_course_title)
    val civ_coach_avatar: CircleImageView by bindView(R.id.civ_coach_avatar)
    val tv_coach_name: TextView by bindView(R.id.tv_coach_name)
    val tv_course_venue: TextView by bindView(R.id.tv_course_venue)
    val bt_routing_reservationRules: Button by bindView(R.id.bt_routing_reservationRules)
    val mDiskTable: LazyDiskTable by bindView(R.id.lazyDiskTable)
    val mWeekCalender: WeekCalender by bindView(R.id.weekCalender_reserver_of_time)

    //确认dialog
    var dialog_confirm_change_time: CommonDialogFragment? = null
    //成功dialog
    var dialog_action_success: CommonDialogFragment? = null
    //失败dialog
    var dialog_action_error: CommonDialogFragment? = null
    //查看预约详情Dialog
    var dialog_to_privateCourseDetail: CommonDialogFragment? = null
    //网络错误
    var networkLoadErrorDialog: CommonDialogFragment? = null
    //今日是否能改签(没有可选的空闲时间时为false)
    var isCanReverse: Boolean = true

    var isInit = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_reservation_of_time)
        val imgBt_arrow_back: View = findViewById(R.id.imgBt_arrow_back)
        addBackAction(imgBt_arrow_back)


        val toolbar: Toolbar = findViewById(R.id.tb_reserver_of_time)
        addToolbarShadows(toolbar)

        setStatusBarGradiant()

        // Reading the property here runs the lazy initializer, so the presenter's transaction is
        // committed before bindData uses it.
        mPresenter

        // Casting a missing privateCourse or scheduleDateList extra to a non-null type throws, and
        // intent.extras!! throws if there are no extras; only datePos has a default, 0.
        mPresenter.bindData(
            intent.getParcelableExtra("privateCourse") as CourseOrderListBean,
            intent.getParcelableArrayListExtra<DateDayReservation>("scheduleDateList") as ArrayList<DateDayReservation>,
            intent.getIntExtra("datePos", 0),
            intent.extras!!.getInt("actionType")
        )

        // The table starts in whole-hour selection with action type 4, and its clicks go to
        // onDiskTableActionClickListener.
        mDiskTable.setIsSelectHalfHour(false)
        mDiskTable.setActionType(4)
        mDiskTable.setActionClickListener(onDiskTableActionClickListener)

        // Only the position is sent to the presenter; the date string from the calendar is
        // ignored.
        mWeekCalender.setOnDayChangeListener(object : WeekCalender.OnDayChangeListener {
            override fun dayChange(pos: Int, date: String) {
                mPresenter.onSelectDay(pos)
            }
        })

        bt_routing_reservationRules.setOnClickListener { mPresenter.onReservationRulesButtonClick() }


    }


    /**
     * Clears all calendar marks first, then marks only the days whose type is 2, so stale marks
     * from an earlier week do not remain.
     */
    override fun showWeekDayEvent(weekDayList: List<DateDayReservation>) {
        mWeekCalender.clearEventDay()
        if (!weekDayList.isEmpty()) {
            for (bean in weekDayList) {
                if (bean.type == 2) {
                    mWeekCalender.addEventDay(bean.day)
                }
            }
        }
    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun onPause() {
        super.onPause()

        isInit = false
    }

    /**
     * Turns off touch on the calendar so the selected day can no longer be changed.
     */
    override fun setDayChangeDisable() {
        mWeekCalender.setIsTouch(false)
    }


    /**
     * The avatar loads through Glide with the shared App.glideOptions; the other fields are copied
     * straight into text views.
     */
    override fun showCoachAndCourseInfo(privateCourse: CourseOrderListBean) {

        tv_title.text = privateCourse.courseOrderName
        Glide.with(this)
            .load(privateCourse.definedPhoto)
            .apply(App.glideOptions)
            .into(civ_coach_avatar)
        tv_coach_name.text = privateCourse.coachRealityName
        tv_course_venue.text = privateCourse.studioName
    }

    /**
     * Unlike showWeekDayEvent, this adds type-2 marks without clearing the old ones, then moves
     * the calendar to datePos.
     */
    override fun showHaveReleaseDay(dayList: ArrayList<DateDayReservation>, datePos: Int) {

        if (!dayList.isEmpty()) {
            for (i in 0..dayList.size - 1) {
                if (dayList[i].type == 2) {
                    mWeekCalender.addEventDay(dayList[i].day)
                }
            }
        }
        mWeekCalender.setCurrentDateByPos(datePos)
    }

    /**
     * Rebuilds the table from scratch: it clears the table, locks buttons and disk, marks every
     * non-free entry as full, auto-checks the first usable free slot and overlays the linked
     * course as reserved. Touch is turned back on only when a free slot is found.
     */
    override fun showReleaseTime(
        isTrial: Boolean, actionType: Int,
        coachInitData: ArrayList<ReserveTimeBean>,
        coachCourseDate: CourseDateBean?
    ) {
        LogUtils.e("isTrial: $isTrial")
        LogUtils.e("actionType: $actionType")
        LogUtils.e("coachInitData: $coachInitData")
        LogUtils.e("coachCourseDate: $coachCourseDate")
        mDiskTable.clearAll()
        mDiskTable.setIsButtonTouch(false, false)
        mDiskTable.setIsDiskTouch(false)
        //取消半小时的选择状态
        mDiskTable.setIsSelectHalfHour(false)
        //选择第一段空闲时间
        var isHasBaseTime = true
        var startTime: Float
        var endTime: Float
        var baseTimeBean: ReserveTimeBean? = null

        // Entries with value 1 are the only ones left open. Values 4 and any other value both go
        // through setFulls with the range parsed from typeName.
        coachInitData.withIndex().forEach { (index, reserveTimeBean) ->
            when (reserveTimeBean.value) {

                1 -> {
                    //选择第一段空闲时间
                    if (isHasBaseTime) {
                        // An entry becomes the base only if it and the next three entries all have
                        // value 1; the index + 3 bound stops the lookahead at the end of the list.
                        // For values [4,1,1,1,1], index 1 is chosen. For [1,1,1], none is chosen.
                        if (reserveTimeBean.value == 1 && index + 3 < coachInitData.size && coachInitData[index + 1].value == 1 && coachInitData[index + 2].value == 1 && coachInitData[index + 3].value == 1) {

                            baseTimeBean = reserveTimeBean
                            isHasBaseTime = false
                        }

                    }
                }

                4 -> {
                    // Turns a typeName such as "09:30~10:00" into floats by splitting on "~" and
                    // swapping ":" for ".": "09:30" becomes 9.3 and "10:00" becomes 10.0, so
                    // minutes are kept as decimal digits rather than fractions of an hour.
                    val itemTimeTypeNameSplits: List<String> =
                        reserveTimeBean.typeName!!.split("~")
                    startTime =
                        itemTimeTypeNameSplits.get(0).replace(":", ".").toFloat()
                    endTime =
                        itemTimeTypeNameSplits.get(1).replace(":", ".").toFloat()

                    //状态：满
                    mDiskTable.setFulls(startTime, endTime)
                }
                else -> {
                    val itemTimeTypeNameSplits: List<String> =
                        reserveTimeBean.typeName!!.split("~")
                    startTime =
                        itemTimeTypeNameSplits.get(0).replace(":", ".").toFloat()
                    endTime =
                        itemTimeTypeNameSplits.get(1).replace(":", ".").toFloat()

                    mDiskTable.setFulls(startTime, endTime)
                }
            }
        }
        // A base of "14:00~14:30" checks 14.0 to 15.0, one unit past its start, and enables disk
        // touch. With no base, isCanReverse goes false, and the click listener then shows a toast
        // instead of asking the presenter.
        if (baseTimeBean != null) {
            val itemTimeTypeNameSplits: List<String> =
                baseTimeBean!!.typeName!!.split("~")
            startTime =
                itemTimeTypeNameSplits.get(0).replace(":", ".").toFloat()
            LogUtils.e("选择第一个时间：startTime： $startTime")
            mDiskTable.setChecked(startTime, startTime + 1)
            mDiskTable.setIsDiskTouch(true)
            isCanReverse = true
        } else {
            isCanReverse = false
        }

        //有关联的课程，要设为已选择状态
        if (coachCourseDate != null) {
            val goalStartTime: String
            val goalEndTime: String
            // Alter dates win when both are set, otherwise the original start and end are used.
            // substring(11, 16) takes characters 11 to 15, which is the HH:mm part of a
            // "yyyy-MM-dd HH:mm:ss" string; a shorter string throws.
            if (coachCourseDate!!.alterStartDate != null
                && coachCourseDate.alterEndDate != null
            ) {
                //截取服务器时间中的 HH:mm
                goalStartTime = coachCourseDate.alterStartDate!!.substring(11,
                    16
                )
                goalEndTime = coachCourseDate.alterEndDate!!.substring(11, 16)
            } else {
                goalStartTime = coachCourseDate.startTime!!.substring(11, 16)
                goalEndTime = coachCourseDate.endTime!!.substring(11, 16)
            }
            val goalStartTimeValue = goalStartTime.replace(":", ".").toFloat()
            val goalEndTimeValue = goalEndTime.replace(":", ".").toFloat()

            // The course's own slot is shown as reserved, and clearChecked drops the auto-checked
            // free slot. isCanReverse keeps the value set above.
            mDiskTable.setReserveds(goalStartTimeValue, goalEndTimeValue)
            mDiskTable.clearChecked()
        }

        // Type 7 keeps the touch state set above, and type 8 locks the table again. Any other type
        // leaves the table on whatever action type it last had, which is 4 from onCreate unless
        // changed since.
        when (actionType) {
            7 -> {

                mDiskTable.setActionType(7)
            }
            8 -> {

                mDiskTable.setIsButtonTouch(false, false)
                mDiskTable.setIsDiskTouch(false)
                mDiskTable.setActionType(8)
            }
            else -> {
            }
        }


    }

    override fun showChangeSuccess(
        date: String, startTime: String, endTime: String,
        privateCourse: CourseOrderListBean
    ) {

        // The summary text goes only to the log; the success dialog gets no content.
        val content = date + "  " + startTime + "~" + endTime + "\n" +
                privateCourse.courseOrderName + "·" + privateCourse.petName + "(" + privateCourse.studioName + ")"

        showChangeSuccessDialog()
        LogUtils.e("改签成功showChangeSuccess： $content")
        // The changed day is marked on the calendar. The table then switches to action type 8,
        // which the click listener ignores and which showReleaseTime treats as locked.
        mWeekCalender.addEventDay(date)

        mDiskTable.changeSuccess()
        mDiskTable.setActionType(8)

    }


    //查看预约详情的弹窗
    override fun showToCourseDetailDialog() {
        // The dialog is built once and shown again on later calls. Its listeners can use !!
        // because the field is set before show is reached.
        if (dialog_to_privateCourseDetail == null) {
            dialog_to_privateCourseDetail = CommonDialogFragment.Builder(this)
                .setView(R.layout.popup_course_to_privatedetail)
                .setAnimationStyle(R.style.Animation_dialog_top)
                .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .setDialogStyle(R.style.Dialog_reservation)
                .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                    override fun getChildView(view: View, layoutResId: Int) {
                        val imgBt_arrow_close = view.findViewById<View>(R.id.imgBt_arrow_close)
                        imgBt_arrow_close.setOnClickListener { dialog_to_privateCourseDetail!!.dismiss() }

                        val bt_popup_action_detail =
                            view.findViewById<View>(R.id.bt_popup_action_detail)
                        bt_popup_action_detail.setOnClickListener {
                            // The dialog is dismissed before the presenter handles the detail
                            // request.
                            dialog_to_privateCourseDetail!!.dismiss()
                            mPresenter.onCourseDetailDialogClick()
                        }
                    }
                }).create()

        }
        dialog_to_privateCourseDetail!!.show(
            supportFragmentManager,
            "dialog_to_privateCourseDetail"
        )
    }


    //确认更改弹窗
    override fun showConfirmChangeDialog() {
        if (dialog_confirm_change_time == null) {
            dialog_confirm_change_time = CommonDialogFragment.Builder(this)
                .setView(R.layout.popup_course_change_confirm)
                .setDialogStyle(R.style.Dialog_reservation)
                .setAnimationStyle(R.style.Animation_dialog_top)
                .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                    override fun getChildView(view: View, layoutResId: Int) {
                        val bt_popup_reservation_leave =
                            view.findViewById<Button>(R.id.bt_popup_reservation_leave)
                        // Here the presenter is told first and the dialog is dismissed afterwards;
                        // the rules button below does it in the opposite order.
                        bt_popup_reservation_leave.setOnClickListener {
                            mPresenter.onDialogConfirmClick()
                            dialog_confirm_change_time!!.dismiss()
                        }

                        val imgBt_arrow_close =
                            view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
                        imgBt_arrow_close.setOnClickListener { dialog_confirm_change_time!!.dismiss() }


                        val bt_routing_reservationRules =
                            view.findViewById<Button>(R.id.bt_routing_reservationRules)
                        bt_routing_reservationRules.setOnClickListener {
                            dialog_confirm_change_time!!.dismiss()
                            mPresenter.onReservationRulesButtonClick()
                        }
                    }
                }).create()

        }

        dialog_confirm_change_time!!.show(supportFragmentManager, "dialog_confirm_change_time")
    }


    /**
     * 成功弹窗
     */
    override fun showChangeSuccessDialog() {
        // Built on first call and kept for reuse, so the same fragment instance is shown under the
        // same tag each time.
        if (dialog_action_success == null) {
            dialog_action_success = getActionSuccessDialog()
        }
        dialog_action_success!!.show(supportFragmentManager, "dialog_action_success")
    }

    private fun getActionSuccessDialog(): CommonDialogFragment {
        return CommonDialogFragment.Builder(this)
            .setView(R.layout.popup_course_change_success)
            .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            .setAnimationStyle(R.style.Animation_dialog_top)
            .setDialogStyle(R.style.Dialog_reservation)
            .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                override fun getChildView(view: View, layoutResId: Int) {
                    val bt_popup_action_success =
                        view.findViewById<Button>(R.id.bt_popup_action_success)
                    bt_popup_action_success.setOnClickListener {
                        if (dialog_action_success != null) {
                            dialog_action_success!!.dismiss()
                        }
                    }

                    val imgBt_arrow_close =
                        view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
                    imgBt_arrow_close.setOnClickListener {
                        if (dialog_action_success != null) {
                            dialog_action_success!!.dismiss()
                        }
                    }
                }
            }).create()
    }

    /**
     * 失败弹窗
     */
    override fun showNetworkErrorDialog() {
        if (dialog_action_error == null) {
            dialog_action_error = getActionErrorDialog()
        }
        dialog_action_error!!.show(supportFragmentManager, "dialog_action_error")
    }

    /**
     * The close image button always dismisses this dialog. The bt_popup_action_error button
     * dismisses it only while the table's action type is 7, and does nothing for any other type.
     */
    private fun getActionErrorDialog(): CommonDialogFragment {
        return CommonDialogFragment.Builder(this)
            .setView(R.layout.popup_course_action_error)
            .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            .setAnimationStyle(R.style.Animation_dialog_top)
            .setDialogStyle(R.style.Dialog_reservation)
            .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                override fun getChildView(view: View, layoutResId: Int) {
                    val bt_popup_action_success =
                        view.findViewById<ImageButton>(R.id.imgBt_arrow_close)
                    bt_popup_action_success.setOnClickListener { dialog_action_error!!.dismiss() }

                    val imgBt_arrow_close =
                        view.findViewById<Button>(R.id.bt_popup_action_error)
                    imgBt_arrow_close.setOnClickListener {
                        when (mDiskTable.getActionType()) {
                            7 -> dialog_action_error!!.dismiss()
                            else -> {
                            }
                        }
                    }
                }
            }).create()
    }


    override fun showNetworkError() {
        // The refresh button dismisses the dialog before asking the presenter to reload the
        // coach's release times.
        if (networkLoadErrorDialog == null) {
            networkLoadErrorDialog = CommonDialogFragment.Builder(this)
                .setDialogStyle(R.style.progress_dialog)
                .setView(R.layout.popup_refresh_common)
                .setGravity(Gravity.CENTER)
                .setChildViewAction(object : CommonDialogFragment.ViewInterface {
                    override fun getChildView(view: View, layoutResId: Int) {
                        //刷新
                        val bt_refresh_reservation =
                            view.findViewById<Button>(R.id.bt_refresh)
                        bt_refresh_reservation.setOnClickListener {
                            networkLoadErrorDialog!!.dismiss()
                            mPresenter.onRefreshCoachReleaseTimes()
                        }
                    }
                }).create()
        }
        networkLoadErrorDialog!!.show(supportFragmentManager, "networkLoadErrorDialog")
    }

    /**
     * These three just forward to BaseActivity helpers for a toast and the loading view.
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


    //预约时间表的监听事件
    val onDiskTableActionClickListener: LazyDiskTable.ActionClickListener =
        LazyDiskTable.ActionClickListener { view, actionType ->
            when (actionType) {
                7 -> {
                    if (isCanReverse) {

                        mPresenter.onChangeButtonClick(
                            mDiskTable.getStartTime(),
                            mDiskTable.getEndTime()
                        )

                    } else {

                        Toast.makeText(
                            this@ReservationTimeActivity,
                            "今日时间段已满，请择日改签！",
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }
            }
        }

}
