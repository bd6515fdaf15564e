/*
 * Drives the seat-selection screen by taking the course given through bindData, asking the
 * ViewModel for the seat map on each start, and rendering each response through the view. The
 * handlers set up in onCreat are the only way results come back, because the ViewModel publishes
 * everything through LiveData. When the user picks a seat, the presenter stores it. Confirming
 * first checks the reserve time, which is then either shown or skipped straight to locking the
 * seat. A successful lock routes to the group-dance reservation page with the course and seat.
 */
package com.calderio.reserver.reserver.selectseat

import android.app.Activity
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.basicres.utils.TimeUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.reserver.SmallGroupDance
import com.calderio.reserver.models.ReserveTimeData
import com.calderio.reserver.models.SeatResult
import com.calderio.reserver.tracker.ReserverTracker
import java.text.SimpleDateFormat
import com.alibaba.android.arouter.launcher.ARouter

class SelectSeatPresenter(val mView: SelectSeatContract.View) : BasePresenter(),
    SelectSeatContract.Presenter {

    /**
     * Built on first use and scoped to the view's Fragment or Activity, so that owner keeps the
     * same ViewModel and LiveData across recreation.
     */
    private val viewModel: SelectSeatContract.ViewModel by lazy { createViewModel(this) }

    //课程信息
    private var groupDance: SmallGroupDance? = null
    /**
     * A value of 0 means no explicit id was bound, and initData then falls back to groupDance's
     * courseId.
     */
    private var courseId: Int = 0

    //选中的座位
    private var seat: SeatResult.SeatSetBean.Seat? = null

    private fun createViewModel(p: SelectSeatPresenter): SelectSeatViewModel {
        return when (p.mView) {
            is Fragment -> ViewModelProviders.of(p.mView).get(SelectSeatViewModel::class.java)
            else -> ViewModelProviders.of(p.mView as FragmentActivity).get(SelectSeatViewModel::class.java)
        }
    }

    /**
     * When this is bound and non-null, it is shown as-is instead of the time string built from
     * groupDance.
     */
    private var courseTime: String? = null
    private fun handleLockSeatResult(result: HttpResult<String>) {
        if (result.isOK()) {
            (mView as BaseActivity<*>).hideLoading()
            toReserverGroupDance()
        } else {
            // Status 11122 shows its message, clears the selection and refetches the seat map;
            // loading stays visible until handleSeatResult hides it.
            if (result.status == 11122) {
                (mView as BaseActivity<*>).showToastTopCenter(result.msg)
                mView.cleanSelectSeat()
                initData()
            } else {
                (mView as BaseActivity<*>).hideLoading()
                (mView as BaseActivity<*>).showToast(result.msg)
            }
        }

    }

    private fun toReserverGroupDance() {
        // The route extras are the last bound course, the last stored seat and isGroup set to 1.
        ARouter
            .getInstance()
            .build(ServiceFactory.get().reserverService!!.toReserverGroupDance())
            .withObject("course", groupDance)
            .withParcelable("seat", seat)
            .withInt("isGroup", 1)
            .navigation()
    }

    override fun bindData(groupDance: SmallGroupDance?, courseId: Int, courseTime: String?) {
        this.groupDance = groupDance
        this.courseId = courseId
        this.courseTime = courseTime
    }

    override fun initData() {
        mView.showLoading("")
        //获取数据
        viewModel.requestSeatData(if (courseId == 0) groupDance!!.courseId else courseId)
    }

    override fun onConfirmSeat() {
        mView.showLoading("")
        //锁定座位
        val userId = ServiceFactory.get().authService!!.getUserId()
        // Needs a bound course and a stored seat, and locks against groupDance's courseId rather
        // than the separately bound courseId.
        viewModel.requestLockSeat(userId, groupDance!!.courseId, seat!!.seat_unique_id)
    }

    override fun onCreat() {
        super.onCreat()
        // These handlers must be registered before onStart triggers the first request, or the
        // response would reach no observer.
        viewModel.getSeatResultData().observe(mView as BaseActivity<*>) { handleSeatResult(it) }
        viewModel.getReserveTimeData().observe(mView) { handleReserveTimeResult(it) }
        viewModel.getLockSeatResult().observe(mView) { handleLockSeatResult(it) }
    }

    private fun handleSeatResult(result: HttpResult<SeatResult>) {
        (mView as BaseActivity<*>).hideLoading()
        // Only a successful result is rendered; a failed one just hides loading.
        if (result.isOK()) {
            mView.showSeatingInfo(
                result.data!!.seatLockedTip,
                result.data!!.course_title,
                courseTime ?: getCourseTimeString(),
                result.data!!.seat_set
            )
        }
    }

    private fun handleReserveTimeResult(it: HttpResultV2<ReserveTimeData>) {
        when {
            // A non-zero alterStatus shows the reserve time for the user to act on; zero, or a
            // failed request, locks the seat at once.
            it.isOK() -> if (it.data!!.alterStatus != 0) {
                mView.showReserveTime(it.data!!)
            } else {
                onConfirmSeat()
            }
            else -> onConfirmSeat()
        }
    }

    private fun getCourseTimeString(): String {
        val startTime = groupDance!!.startTime
        val start = TimeUtils.millis2HourMin(startTime)
        val week = TimeUtils.getChineseWeek(startTime)
        val date = millis2MonthDay(startTime)
        return "$week  $date  $start-${TimeUtils.millis2HourMin(groupDance!!.endTime)}"
    }

    private fun millis2MonthDay(time: Long): String {
        val date = TimeUtils.millis2Date(time)
        // Date.month is zero-based, hence the +1: a date on 5 March has month 2 and date 5, which
        // gives 3月5日.
        return (date.month + 1).toString() + "月" + date.date + "日"
    }

    override fun onReserveTime() {
        // The start time is sent as yyyy-MM-dd HH:mm text, and the tracker call that follows also
        // dereferences seat, so a seat must already be selected.
        viewModel.requestReserveTime(
            TimeUtils.millis2String(groupDance!!.startTime, SimpleDateFormat("yyyy-MM-dd HH:mm")),
            groupDance!!.courseId
        )
        ReserverTracker.initTrackConfirmSeatClick(
            mView as Activity,
            groupDance!!.courseId,
            seat!!.seat_unique_id,
            seat!!.seat_display_no
        )
    }


    override fun onSelectSeat(seat: SeatResult.SeatSetBean.Seat?) {
        // A non-null seat is stored and its display number shown; a null seat only blanks the
        // label and keeps the previously stored seat.
        seat?.run {
            this@SelectSeatPresenter.seat = this
            mView.showSelectSeat(seat_display_no)
        } ?: let {
            mView.showSelectSeat("")
        }

    }

    override fun onStart() {
        // The seat map is reloaded on every start, not only the first.
        initData()
    }

}
