/*
 * Lets the user change an existing booking. It fills its views from intent extras and passes the
 * same extras to the presenter. The user then picks a studio and a time through two bottom popups.
 * Picking a studio stores it on the presenter, loads that day's release times and opens the time
 * popup. Confirming a time stores it, and showConfirmStudioNTime then shows the choice and enables
 * the confirm button, which opens a dialog whose confirm action calls onConfirmModifyClick. The
 * presenter sends popup data back through the overridden View methods at the end.
 */
package com.calderio.reserver.reserver.modifyreserver

import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.reserver.R
import com.calderio.reserver.databinding.ReserverActivityModifyBinding
import com.calderio.reserver.models.ReserveTimeBean
import com.calderio.reserver.models.Studio
import com.calderio.reserver.weiget.popup.SelectStudioPopup
import com.calderio.reserver.weiget.popup.SelectTimePopup
import com.calderio.user.utils.ReaerverGlideUtil
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide
import unnamed.MapLauncher
import java.text.SimpleDateFormat

/**
 * 修改预约界面
 */
@Route(path = "/reserver/modifyReserver")
class ModifyReserverActivity : BaseActivity<ReserverActivityModifyBinding>(), ModifyReserverContract.View {

    /**
     * Built with this activity as its View and registered through bindPresenter; it keeps the
     * booking state that bindData and the bind* calls set.
     */
    private val mPresenter: ModifyReserverContract.Presenter = bindPresenter(ModifyReserverPresenter(this))

    /**
     * Both popups are created in initView, so they hold values from onCreate onward.
     */
    private var mSelectTimePopup: SelectTimePopup? = null
    private var mSelectStudioPopup: SelectStudioPopup? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        //浅色状态栏
        val window = window
        val decorView = window.decorView
        // Replaces every system UI flag with only the light-status-bar flag, so the status bar
        // icons draw dark over the status bar color set on the next line.
        val option: Int = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)

        binding.ibNavBackModify.setOnClickListener { v -> onBackClick(this, v) }
        //fill view
        Glide.with(this)
                .load(getStringExtra("courseBgImage"))
                .apply(ReaerverGlideUtil.GlideReserverImgOption)
                .into(binding.ivReserverItemCoursePic)
        binding.tvReserverItemCourseName.text = getStringExtra("courseTitle")
        binding.tvReserverItemCourseCoachName.text = getStringExtra("coachName")
        // The price is "¥" plus the Double's toString: 128.0 shows as "¥128.0", and a missing
        // extra shows as "¥0.0".
        binding.tvReserverModifyPrice.text = "¥" + getDoubleExtra("price", 0.0)
        binding.tvReserverModifyStudio.text = getStringExtra("studioName")
        binding.tvReserverModifyTime.text = getStringExtra("reserveTime")


        //选择门店弹窗
        mSelectStudioPopup = SelectStudioPopup(this)
        // The listener is a property declared further down, but all property initializers run
        // during construction, before onCreate, so it is already set here.
        mSelectStudioPopup?.setOnSelectStudioListener(onSelectStudioListener)

        //按课程时长选择时间弹窗类型
        val courseTime = getIntExtra("courseTime", 0)
        // Picks the time popup type. Course id 71 or a 30-minute course gives 1, a 45-minute
        // course gives 4, and anything else gives 0, including a missing courseTime, which reads
        // as 0. For example, courseId 12 with courseTime 60 yields 0.
        val type = if (getIntExtra("courseId", 0) == 71 || courseTime == 30 ) {
            1
        } else if (courseTime == 45) {
            4
        } else {
            0
        }

        //选择时间弹窗
        mSelectTimePopup = SelectTimePopup(this, type)
        mSelectTimePopup?.setCourseId(getIntExtra("courseId", 0))
        mSelectTimePopup?.setScheduleId(getIntExtra("scheduleId", 0))
        mSelectTimePopup?.selectDateListener = onSelectTimeListener
        mSelectTimePopup?.confirmSelectListener = onConfirmSelectTimeListener
        mSelectTimePopup?.navBackClickListener = selectTimePopupNavBack

        binding.btConfirmModify.setOnClickListener(onConfirmModifyButtonClickListener)
        // Stays disabled until showConfirmStudioNTime runs, so the confirm dialog can't open
        // before a new studio and time have been chosen.
        binding.btConfirmModify.isEnabled = false

        // Tapping the bottom area opens the studio popup; the time popup opens only after a studio
        // is picked.
        binding.clReserverModifyBottom.setOnClickListener { showStudioPopup(this) }

        // Missing extras fall back to 0 or null, except reserveTime, which must be present because
        // the !! throws when it is absent.
        mPresenter.bindData(getIntExtra("courseId", 0),  //课程id
                getStringExtra("courseTitle"),   //课程标题
                getLongExtra("coachId", 0),      //教练id
                getStringExtra("coachName"),     //教练名称
                getStringExtra("coachAvatar"),   //教练头像
                getIntExtra("studioId", 0),          //门店id
                getStringExtra("studioName"),    //门店名称
                getLongExtra("courseStartTime", 0), //课程时间戳
                getIntExtra("scheduleId", 0),
                getStringExtra("reserveTime")!!, //格式化课程时间文本
                getIntExtra("classmintues",0)
        )

        LogUtils.log(Log.DEBUG,LogUtils.TAG,"classmintues---->${getIntExtra("classmintues",0)}")


    }

    /**
     * Back from the time popup closes it and reopens the studio popup at the bottom of the root
     * layout, so the user can pick a studio again.
     */
    private fun navBackToStudio(activity: ModifyReserverActivity, v: View? = null) {
        activity.apply {
            mSelectTimePopup?.dismiss()
            mSelectStudioPopup?.showAtLocation(binding.rlActivityModify, Gravity.BOTTOM, 0, 0)
        }
    }


    /**
     * The confirm button calls the presenter and then dismisses the dialog; cancel only dismisses,
     * so nothing is sent.
     */
    private fun showConfirmModifyDialog(activity: ModifyReserverActivity, v: View? = null) {
        AlertDialog.Builder(activity)
                .setContent("只能修改一次哦~确定要修改吗？")
                .setConfirmButton("确定") { dialog ->
                    activity.apply {
                        mPresenter.onConfirmModifyClick()
                    }
                    dialog.dismiss()
                }
                .setCancelButton("取消") { dialog -> dialog.dismiss() }
                .show()
    }


    private fun showStudioPopup(activity: ModifyReserverActivity, v: View? = null) {
        activity.apply {
            mSelectStudioPopup?.showAtLocation(binding.rlActivityModify, Gravity.BOTTOM, 0, 0)
        }
    }

    private fun onBackClick(activity: ModifyReserverActivity, v: View? = null) {
        activity.apply {
            finish()
        }
    }

    private val selectTimePopupNavBack = View.OnClickListener { v -> navBackToStudio(this@ModifyReserverActivity, v) }

    /**
     * Each date picked in the time popup asks the presenter for that date's release times, which
     * come back through setSelectReleaseTime.
     */
    private val onSelectTimeListener = object : SelectTimePopup.onSeclectDateListener {
        override fun selectDate(date: String) {
            mPresenter.loadCoachRelease(date)
        }

    }

    /**
     * Closes the time popup, then passes the date, the time text and the chosen slot ids to the
     * presenter.
     */
    private val onConfirmSelectTimeListener = object : SelectTimePopup.onConfrimSelectListener {
        override fun confirmSelect(date: String, time: String, timeIds: IntArray) {
            mSelectTimePopup?.dismiss()
            //提交时间
            mPresenter.bindSelectTime(date, time, timeIds)
        }
    }

    /**
     * Stores the new studio first and then reloads release times for the date the time popup
     * shows. It labels that popup with the studio name and opens it. The !! on mSelectTimePopup
     * relies on initView having created it.
     */
    private val onSelectStudioListener = object : SelectStudioPopup.OnSelectStudioListener {
        override fun selectStudio(studioId: Int, studioName: String, studioAddress: String, position: Int) {
            mSelectStudioPopup?.dismiss()
            //提交门店id
            mPresenter.bindStudioId(studioId, studioName)
            //更新时间选择器
            mPresenter.loadCoachRelease(mSelectTimePopup!!.getCurrDateString())
            mSelectTimePopup?.setStudioName(studioName)
            mSelectTimePopup?.showAtLocation(binding.rlActivityModify, Gravity.BOTTOM, 0, 0)
        }

        override fun showMapChooseDialog(lat: Double, lon: Double, address: String) {
            MapLauncher.openMapChooser(this@ModifyReserverActivity, lat, lon, address)
        }
    }

    private val onConfirmModifyButtonClickListener = View.OnClickListener { v -> showConfirmModifyDialog(this@ModifyReserverActivity, v) }



    override val trackPageName: String
        get() = TrackerService.TrackPName.BOOK_MODIFY

    override val hasExtraTrackData: Boolean
        get() = false

    /**
     * The date is parsed as yyyy-MM-dd. Date.month counts from 0, hence the + 1, and Date.date is
     * the day of the month. The label is the Chinese weekday, then month, day and the slot text. A
     * date that fails to parse gives null, and the !! then throws. Enabling the button here
     * unlocks the confirm dialog.
     */
    override fun showConfirmStudioNTime(studioName: String, date: String, timeSlot: String) {
        binding.tvReserverModifyStudio.text = studioName
        val date1 = TimeUtils.string2Date(date, SimpleDateFormat("yyyy-MM-dd"))
        val timeText = "${TimeUtils.getChineseWeek(date, SimpleDateFormat("yyyy-MM-dd"))} ${date1!!.month + 1}月${date1!!.date}日 $timeSlot"
        binding.tvReserverModifyTime.text = timeText
        binding.btConfirmModify.isEnabled = true
    }

    /**
     * Groups studios by businessStatus in a stable order: status 1 first, then 2, then every other
     * value, with input order kept inside each group. For example, statuses [3, 1, 2, 1] come out
     * as [1, 1, 2, 3].
     */
    override fun setSelectStudioData(studios: MutableList<Studio>) {
        val arraySelectStudioNormol = ArrayList<Studio>()
        val arraySelectStudioMy = ArrayList<Studio>()
        val arraySelectStudioOther = ArrayList<Studio>()
        for (data in studios) {
            val businessStatus = data.businessStatus
            when (businessStatus) {
                1 -> arraySelectStudioNormol.add(data)
                2 -> arraySelectStudioMy.add(data)
                else -> arraySelectStudioOther.add(data)
            }
        }
        arraySelectStudioNormol.addAll(arraySelectStudioMy)
        arraySelectStudioNormol.addAll(arraySelectStudioOther)
        mSelectStudioPopup?.setData(arraySelectStudioNormol, 0)
    }





    /**
     * Passes the booking's previous date and time into the time popup.
     */
    override fun setLastReserverDateTime(date: String, time: String) {
        mSelectTimePopup?.setLastChecedData(date, time)
    }

    /**
     * Hands one day's release slots to the time popup after a loadCoachRelease request.
     */
    override fun setSelectReleaseTime(releaseTimes: MutableList<ReserveTimeBean>) {
        mSelectTimePopup?.setCurrDayReleaseData(releaseTimes)
    }
}
