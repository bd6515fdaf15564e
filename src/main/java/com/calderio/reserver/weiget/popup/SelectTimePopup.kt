/*
 * A bottom popup that lets the user pick a day from a seven-day strip starting today, then a time
 * group on a grid, and returns the date, time range and time points to the host through listeners.
 * Picking a day clears the grid, shows progress and asks the host through selectDateListener for
 * that day's slots. The host answers by calling setCurrDayReleaseData, which hides progress and
 * fills the grid. Picking a group enables confirm. Confirming first sends a conflict query for the
 * chosen date and start time, and calls confirmSelectListener only after the query answers, either
 * at once or after the user accepts the conflict dialog.
 */
package com.calderio.reserver.weiget.popup

import android.app.Dialog
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ProgressBar
import com.calderio.basicres.http.HttpResultV2
import com.calderio.basicres.utils.ScreenUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.weekcalender.WeekCalender
import com.calderio.basicres.widget.weekcalender.WeekDayItem
import com.calderio.reserver.R
import com.calderio.reserver.http.ReserverWebService
import com.calderio.reserver.models.ReserveTimeBean
import com.calderio.reserver.models.ReserveTimeData
import com.calderio.reserver.weiget.dialog.TimeConflictDialog
import com.calderio.reserver.weiget.gridtimeselector.GridTimeSelector
import com.calderio.reserver.weiget.gridtimeselector.TimeGroup
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import io.reactivex.Observer

/**
 * 预约-选择时间
 */

class SelectTimePopup(context: Context,val timeUnit:Int) : BasePopup(context) {

    var navBackClickListener: View.OnClickListener? = null
    private lateinit var navBackButton: Button
    var selectDateListener: onSeclectDateListener? = null
    /**
     * Date of the day being queried. It is set from the calendar in initView, by onDaySelected and
     * by setLastChecedData, and is prefixed to currStartTime for the conflict query.
     */
    private lateinit var currDate: String
    /**
     * Set only in showCurrSelectTime. The confirm button is enabled only there, so this is
     * assigned before any confirm can run.
     */
    private lateinit var selectTime: String
    /**
     * Nullable unlike its siblings because setLastChecedData can restore it before any group is
     * picked; setCurrDayReleaseData hands it to the grid.
     */
    private var currStartTime: String? = null
    /**
     * Time points of the picked group, passed unchanged to confirmSelectListener.
     */
    private lateinit var currTimePoints: IntArray
    private lateinit var mConfirmButton: Button
    private lateinit var mGridTimeSelector: GridTimeSelector
    private lateinit var weekCalender: WeekCalender
    var confirmSelectListener: onConfrimSelectListener? = null
    private var mTimeConflictDialog: TimeConflictDialog? = null
    private lateinit var mProgress: ProgressBar
    /**
     * Sent with the conflict query, together with courseId. Both stay 0 unless the host sets them
     * before confirm.
     */
    private var scheduleId: Int = 0
    private var courseId:Int = 0
    /**
     * Handle of the conflict query in flight, stored in onSubscribe so dismiss can cancel it.
     */
    private var mReserveTimeDisposable: Disposable? = null

    fun setScheduleId(scheduleId: Int) {
        this.scheduleId = scheduleId
    }

    fun setCourseId(courseId: Int) {
        this.courseId = courseId
    }


    override fun getAnimStyle(): Int {
        return R.style.popup_anim
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getInitHeight(): Int {
        // Screen height minus 80dp, so a strip of the screen behind stays visible above the popup.
        return ScreenUtils.getScreenHeight(mContext)-SizeUtils.dp2px(80f)
    }

    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.reserver_popup_select_time
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun initView(view: View) {
        navBackButton = view.findViewById<Button>(R.id.bt_navBack)
        weekCalender = view.findViewById<WeekCalender>(R.id.weekCalender)
        mGridTimeSelector = view.findViewById<GridTimeSelector>(R.id.gridTimeSelector)
        mConfirmButton = view.findViewById<Button>(R.id.bt_confirm_time)
        mProgress = view.findViewById<ProgressBar>(R.id.progress)
        view.findViewById<View>(R.id.bt_popup_close)
                .setOnClickListener { onCloseClick(it) }
        navBackButton.setOnClickListener { onNavBackClick(it) }
        weekCalender.setOnSelectDayListener { date: String, index: Int ->
            onDaySelected(date, index)
        }
        mGridTimeSelector.setOnSelectTimeListener { onTimeGroupSelected(it) }
        mConfirmButton.setOnClickListener { onConfirmClick(it) }
        // Confirm starts disabled with a prompt until a time group is picked.
        mConfirmButton.setEnabled(false)
        mConfirmButton.setText("请选择一个时间")
        // The calendar is filled first because getCurrDateString reads the calendar's current day.
        weekCalender.setData(initWeekCalendar())
        currDate=getCurrDateString()
    }

    private fun onNavBackClick(view: View) {
        if (navBackClickListener!=null) navBackClickListener?.onClick(view)
    }

    private fun confirmSelect() {
        if (confirmSelectListener != null) {
            // The listener is the only way the chosen date, range and points leave the popup.
            confirmSelectListener!!.confirmSelect(currDate, selectTime,currTimePoints)
        }
    }

    private fun onConfirmClick(view: View) {
        // The query key is the date, one space, then the start time. The final confirm waits for
        // the query's answer.
        requestReserveTime(currDate + " " + currStartTime)
    }

    private fun onCloseClick(view: View) {
        dismiss()
    }

    // Outside taps and back also dismiss the popup, so the pending conflict check is dropped here.
    override fun dismiss() {
        mReserveTimeDisposable?.dispose()
        mReserveTimeDisposable = null
        super.dismiss()
    }

    private fun onTimeGroupSelected(group: TimeGroup) {
        showCurrSelectTime(group)
    }

    private fun showCurrSelectTime(group: TimeGroup) {
        // Range text, start time and time points are updated together, so the label, the query and
        // the listener always describe the same group.
        selectTime = group.startTime + "-" + group.endTime
        currStartTime = group.startTime
        currTimePoints = group.timePoint

        mConfirmButton.setEnabled(true)
        mConfirmButton.setText("确定（$selectTime）")
    }

    fun getCurrDateString(): String {
        return weekCalender.currDateString
    }

    /**
     * 弹出当天释放日程选择框
     */
    fun setCurrDayReleaseData(list: List<ReserveTimeBean>) {
        mProgress.setVisibility(View.GONE)
        // Each new day's list resets confirm, so a pick from an earlier list cannot be confirmed
        // against the new one.
        mConfirmButton.setEnabled(false)
        mConfirmButton.setText("请选择一个时间")

        if (currStartTime != null) {
            // Passed before setData so the cached start time is in place when the grid receives
            // the new list.
            mGridTimeSelector.setLastSelectTimeCache(currStartTime!!)
        }
        mGridTimeSelector.setData(list,timeUnit)
    }


    /**
     * Stores the date and start time, then selects that day on the calendar. The start time is
     * kept for setCurrDayReleaseData to hand to the grid.
     */
    fun setLastChecedData(currDate: String,currStartTime: String){
        this.currDate=currDate
        this.currStartTime=currStartTime
        weekCalender.setSelectDay(currDate)
    }

    private fun onConflictDialogResult(dialog: Dialog, which: Int) {
        dialog.dismiss()
        // Only item 1 confirms the pick. Any other item just closes the dialog and leaves the
        // popup open.
        if (which == 1) {
            confirmSelect()
        }
    }

    fun setStudioName(studioName:String){
        // Reuses the back button as the studio label. It needs initView to have run, since
        // navBackButton is lateinit.
        navBackButton.setText(studioName)
    }






    private fun onDaySelected(date: String, index: Int) {
        currDate = date
        // Empties the grid and shows progress while the host loads the day. Only
        // setCurrDayReleaseData hides the progress again, so the host must answer through it.
        mGridTimeSelector.setData(ArrayList(), timeUnit)
        mProgress.setVisibility(View.VISIBLE)
        mConfirmButton.setEnabled(false)
        mConfirmButton.setText("请选择一个时间")
        if (selectDateListener!=null){
            selectDateListener?.selectDate(date)
        }
    }


    private fun initTimeConflictDialog() {
        // Created lazily on the first conflict and reused after that.
        mTimeConflictDialog = TimeConflictDialog(mContext)
        mTimeConflictDialog?.setOnItemClickListener { dialog, which ->
            onConflictDialogResult(dialog, which)
        }
    }

    private fun initWeekCalendar(): MutableList<WeekDayItem?> {
        val itemList: MutableList<WeekDayItem?> = java.util.ArrayList()

        val now = TimeUtils.getNowDate()
        // 日历
        val calendar = GregorianCalendar()
        calendar.setTime(now)

        var date = now
        // 当天
        itemList.add(getWeekItem(date))
        // 后6天
        var i = 1
        // Today is added before the loop. Each pass moves the calendar one day forward, so i from
        // 1 to 6 adds six more days, seven items in all.
        while (i < 7) {
            calendar.add(Calendar.DATE, 1)
            date = calendar.getTime()
            itemList.add(getWeekItem(date))
            i++
        }

        // 恢复日历
        calendar.add(Calendar.DATE, -6)

        return itemList
    }

    private fun getWeekItem(date: Date): WeekDayItem {
        // Each item carries the full yyyy-MM-dd string as its value and the day of the month (1–31
        // from Date.getDate) as its label.
        val dateStr = TimeUtils.date2String(date, SimpleDateFormat("yyyy-MM-dd"))
        val dateOfMonthStr = date.getDate().toString()
        var dayOfWeek = TimeUtils.getChineseWeek(date)
        // Drops the first character of the weekday name; substring(1) needs a name of at least one
        // character.
        dayOfWeek = dayOfWeek.substring(1)
        return WeekDayItem.init(true, false, dateOfMonthStr, dayOfWeek, dateStr)
    }

    /**
     * 查询冲突时间
     */
    private fun requestReserveTime(dateTime: String) {
        // Runs on the io scheduler and answers on the main thread, since the handlers touch views
        // and the dialog.
        ReserverWebService.getInstance().reserveTime(2, dateTime,courseId,scheduleId)
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResultV2<ReserveTimeData>> {
                    override fun onComplete() {}
                    override fun onError(e: Throwable) {
                        // A failed query does not block the booking: the pick is confirmed as if
                        // no conflict had been found.
                        confirmSelect()
                    }

                    override fun onNext(v: HttpResultV2<ReserveTimeData>) {
                        if (v.isOK()) {
                            // On an OK result, a missing body or any alterStatus other than 0
                            // counts as a conflict. The dialog shows the alter title and body, and
                            // confirm waits for the user. An OK result with status 0, or a result
                            // that is not OK, falls through and confirms at once.
                            if (v.data == null || v.data!!.alterStatus != 0) {
                                if (mTimeConflictDialog == null) {
                                    initTimeConflictDialog()
                                }
                                if (mTimeConflictDialog != null) {
                                    mTimeConflictDialog!!.setTitleText(v.data?.alterTitle, v.data?.alterBody)
                                }
                                mTimeConflictDialog?.show()
                                return
                            }
                        }
                        confirmSelect()
                    }

                    override fun onSubscribe(disposable: Disposable) {
                        // Kept so dismiss can dispose of the query before its callbacks fire.
                        mReserveTimeDisposable = disposable
                    }
                })
    }

    /**
     * Called with the date string each time a day is picked, so the host can load that day's
     * slots.
     */
    interface onSeclectDateListener {
        /**
         * 选择日期
         */
        fun selectDate(date: String)
    }

    /**
     * 选择时间
     */
    interface onConfrimSelectListener {
        /**
         * timePoints is the array the grid supplied for the picked group.
         */
        fun confirmSelect(date: String, time: String,timePoints:IntArray)
    }

}
