/*
 * Drives the screen that moves an existing course booking to a new time and studio. It parses the
 * old booking, asks the ViewModel for studio and coach-availability data, and sends the change
 * request. Results come back through three LiveData streams observed in onCreat, and companion
 * handlers pass them to the view or show the server message as a toast. bindData must run before
 * loadCoachRelease and onConfirmModifyClick, because it sets the coach, course, schedule and old
 * time points. bindStudioId must run before bindSelectTime, which reads studioName, and
 * bindSelectTime must run before confirming.
 */
package com.calderio.reserver.reserver.modifyreserver

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.reserver.models.ReserveTimeResult
import com.calderio.reserver.models.ReserverCourseInitData
import com.calderio.reserver.tracker.ReserverTracker
import java.text.SimpleDateFormat
import java.util.Date
import org.greenrobot.eventbus.EventBus

class ModifyReserverPresenter(private val mView: ModifyReserverContract.View) : BasePresenter(),
    ModifyReserverContract.Presenter {

    /**
     * The ViewModel is created on first access and scoped to the view as a Fragment or, failing
     * that, as a FragmentActivity, so the same instance is returned for that owner.
     */
    private val viewModel: ModifyReserverContract.ViewModel by lazy { createViewModel(this) }
    var reserveTimeResult: ReserveTimeResult? = null
    var reserveCourseInitData: ReserverCourseInitData? = null

    private var coachId: Long? = null
    /**
     * Today's date in yyyy-MM-dd form, computed once when the presenter is constructed.
     */
    var mLastDate: String = getCurrentDay()
    private lateinit var dateString: String
    private lateinit var startTimeString: String
    private lateinit var endTimeString: String
    private lateinit var studioName: String
    private lateinit var timePoints: IntArray
    private lateinit var oldTimePoints: IntArray
    private var scheleId: Int? = null
    private var courseId: Int? = null
    //需求埋点
    private var studioId: Int = -1
    /**
     * The booking's old start time, end time and studio, kept only so the tracker can report
     * before-and-after values on confirm.
     */
    private var start_time_before: String = ""
    private var end_time_before: String = ""
    private var studio_before: String = ""

    companion object {
        private fun createViewModel(modifyReserverPresenter: ModifyReserverPresenter): ModifyReserverViewModel {
            val view = modifyReserverPresenter.mView
            if (view is Fragment) {
                return ViewModelProviders.of(view).get(ModifyReserverViewModel::class.java)
            } else {
                // Any view that is not a Fragment is cast to FragmentActivity, and a view of
                // another type throws ClassCastException here.
                view as FragmentActivity
                return ViewModelProviders.of(view).get(ModifyReserverViewModel::class.java)
            }
        }

        private fun handleCoachReleaseResult(modifyReserverPresenter: ModifyReserverPresenter,result: HttpResult<ReserveTimeResult>){
            if (result.isOK){
                modifyReserverPresenter.reserveTimeResult = result.data!!
                modifyReserverPresenter.mView.setSelectReleaseTime(result.data!!.coachInitData)
            }else{
                (modifyReserverPresenter.mView as BaseActivity<*>).showToast(result.msg)
            }
        }

        private fun handleInitDataResult(modifyReserverPresenter: ModifyReserverPresenter,result: HttpResult<ReserverCourseInitData>){
            if (result.isOK){
                modifyReserverPresenter.reserveCourseInitData = result.data
                val studios = result.data!!.studioList
                modifyReserverPresenter.mView.setSelectStudioData(studios!!.toMutableList())
            }else{
                (modifyReserverPresenter.mView as BaseActivity<*>).showToast(result.msg)
            }
        }

        private fun handleChangeCourseTimeResult(modifyReserverPresenter: ModifyReserverPresenter,result: HttpResult<Any>){
            (modifyReserverPresenter.mView as BaseActivity<*>).hideLoading()
            // Loading is hidden before the check, so it clears on both success and failure; on
            // success the activity finishes and other screens are told through EventBus.
            if (result.isOK){
                (modifyReserverPresenter.mView as BaseActivity<*>).showToast("改签成功")
                (modifyReserverPresenter.mView as BaseActivity<*>).finish()
                EventBus.getDefault().post(MessageWrap.getInstance("modifyReserveSuccess"))
            }else{
                (modifyReserverPresenter.mView as BaseActivity<*>).showToast(result.msg)
            }
        }
    }

    override fun bindData(
        courseUpdateId: Int,
        courseName: String?,
        coachId: Long,
        coachName: String?,
        coachUrl: String?,
        studioId: Int,
        studioName: String?,
        startDate: Long,
        scheduleId: Int,
        reserveTime: String,
        pointNumber: Int
    ) {
        this.coachId = coachId
        this.courseId = courseUpdateId
        scheleId = scheduleId
        val lastDateTime = TimeUtils.millis2String(startDate)
        val lastDate = lastDateTime.substring(0, 10)
        val lastTime = lastDateTime.substring(11, 16)
        mView.setLastReserverDateTime(lastDate,lastTime)
        val split = lastTime.split(":")
        // This counts minutes since 09:00 and cuts them into 15-minute slots, then numbers the
        // slots from 1. For 10:30, (10 − 9) × 60 + 30 = 90 and 90 / 15 = 6, so the old points are
        // 7, 8 or 7 to 10.
        val min = (split[0].toInt() - 9) * 60 + split[1].toInt()
        val point = min / 15//开始时间所在的区间
        // courseId was set from courseUpdateId just above. When it is 71 or pointNumber is 30, two
        // slots are kept; otherwise four.
        oldTimePoints = if (courseId == 71 || pointNumber == 30) {
            intArrayOf(point + 1, point + 2)
        }else{
            intArrayOf(point + 1, point + 2, point + 3, point + 4)
        }
        val userId = ServiceFactory.get().authService!!.getUserId()
        viewModel.loadInitData(
            userId,
            coachId.toInt(),
            LocationStatic.latitude,
            LocationStatic.longitude,
            coachId.toInt(),
            0.0,
            0,
            courseUpdateId
        )

        // Everything from the first space on is kept, so for "day 10:00-11:00" the stored start
        // time is " 10:00" with its leading space. A reserveTime with no space or no '-' throws
        // here.
        val timeRange = reserveTime.substring(reserveTime.indexOf(" "),reserveTime.length)
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "reserveTime === $timeRange")
        start_time_before = timeRange.split("-")[0]
        end_time_before = timeRange.split("-")[1]
        studio_before = studioId.toString()
    }



    //选择时间后
    override fun bindSelectTime(startTime: String, timeRang: String, timePoints: IntArray) {
        dateString = startTime
        this.timePoints = timePoints
        val split = timeRang.split("-")
        startTimeString = split[0]
        endTimeString = split[1]
        mView.showConfirmStudioNTime(studioName,dateString,timeRang)
    }

    override fun bindStudioId(studioId: Int, studioName: String) {
        this.studioId = studioId
        this.studioName = studioName
    }

    override fun loadCoachRelease(date: String) {
        val userId = ServiceFactory.get().authService!!.getUserId()
        // This needs bindData first for coachId and courseId. It always asks for page 1, and
        // studioId stays -1 until bindStudioId runs.
        viewModel.queryCoachRelease(userId, coachId!!.toInt(), courseId!!, date, 1,studioId)
    }



    private fun getCurrentDay(): String {
        val date = Date()
        val dateFormat = SimpleDateFormat("yyyy-MM-dd")
        return dateFormat.format(date)
    }

    override fun onConfirmModifyClick() {
        mView.showLoading("")
        // The !! and lateinit fields make this throw unless bindData and bindSelectTime have run.
        // The tracking event is recorded right after sending, before any server reply.
        viewModel.changeCourseTime(scheleId!!,studioId,startTimeString, endTimeString,dateString,timePoints,oldTimePoints)
        ReserverTracker.initTrackReserverModifyClick(mView as BaseActivity<*>,scheleId,start_time_before,end_time_before,studio_before,startTimeString,endTimeString,studioId)
    }

    override fun onCreat() {
        super.onCreat()
        // Each observer is bound to the activity's lifecycle, so results reach the handlers only
        // while it is active. The view must be a BaseActivity for these casts.
        viewModel.getCoachRelease().observe(mView as BaseActivity<*>, Observer {
            handleCoachReleaseResult(this,it)
        })
        viewModel.getInitData().observe(mView as BaseActivity<*>, Observer {
            handleInitDataResult(this,it)
        })
        viewModel.getChangeCourseTimeResult().observe(mView as BaseActivity<*>, Observer {
            handleChangeCourseTimeResult(this,it)
        })
    }
}
