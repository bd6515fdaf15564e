/*
 * Drives the online classroom screen. It requests room verification and share-room data through a
 * ViewModel scoped to the view, and forwards the observed results to the view or shows a toast.
 * onCreat registers the observers with the view as lifecycle owner, so the view must be a
 * BaseActivity. The ViewModel lookup also requires a Fragment or FragmentActivity. mScheduleId is
 * set by getRoomVerifyInfo, reused for retries, and added to every record built by the four track
 * methods, which all send through OnlineClassroomTracker.
 */
package com.calderio.onlineclassroom.ui

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.reserver.models.ShareRoomBean
import com.calderio.onlineclassroom.tracker.OnlineClassroomTracker
import androidx.lifecycle.Observer

class OnlineClassroomPresenter(val mView: OnlineClassroomContract.View) : BasePresenter(), OnlineClassroomContract.Presenter {
    /**
     * Lazy, so the lookup happens on first use. The same view owner gets back the same ViewModel
     * instance.
     */
    private val viewModel: OnlineClassroomContract.ViewModel by lazy { createViewModel(this) }
    /**
     * Stays 0 until getRoomVerifyInfo runs, so track calls made before that record schedule_id 0.
     */
    private var mScheduleId: Int = 0

    override fun getRoomVerifyInfo(scheduleId:Int) {
        mScheduleId= scheduleId
        viewModel.requestRoomVerifyInfo(scheduleId)
    }

    override fun getShareRoomInfo(scheduleId: Long) {
        viewModel.requestShareRoomInfo(scheduleId)
    }

    override fun onCreat() {
        super.onCreat()
        // The observers are bound to the activity's lifecycle. They deliver only while it is
        // started and are removed when it is destroyed.
        viewModel.getRoomVerifyInfo().observe(mView as BaseActivity<*>, Observer<HttpResult<RoomVerifyInfo>> {
            handleRoomVerifyResult(this@OnlineClassroomPresenter, it)
        })
        viewModel.getShareRoomInfo().observe(mView as BaseActivity<*>, Observer<HttpResult<ShareRoomBean>> {
            handleShareRoomResult(this@OnlineClassroomPresenter, it)
        })
    }

    companion object {
        private fun createViewModel(presenter: OnlineClassroomPresenter): OnlineClassroomViewModel {
            val mView = presenter.mView
            // A Fragment view gets a fragment-scoped ViewModel. Any other view is cast to
            // FragmentActivity, which throws ClassCastException if it is neither.
            return if (mView is Fragment) {
                ViewModelProviders.of(mView).get(OnlineClassroomViewModel::class.java)
            } else ViewModelProviders.of(mView as FragmentActivity).get(OnlineClassroomViewModel::class.java)
        }

        private fun handleShareRoomResult(presenter: OnlineClassroomPresenter, result: HttpResult<ShareRoomBean>) {
            // Non-OK replies reach here unchanged from the ViewModel, and msg is shown as a toast.
            // On success the data is passed on with !!, so it must be non-null.
            if (result.isOK) {
               presenter.mView.showUesWebClassroom(result.data!!)
            } else {
                (presenter.mView as BaseActivity<*>).showToast(result.msg!!.toString())
            }
        }

        private fun handleRoomVerifyResult(presenter: OnlineClassroomPresenter, result: HttpResult<RoomVerifyInfo>) {
            // An OK reply without data starts a new request with the stored mScheduleId. This
            // repeats for as long as the server answers OK with no data. Failures show msg as a
            // toast.
            if (result.isOK) {
                if(result.data!=null){
                    presenter.mView.startEnterRoom(result.data!!)
                }else{
                    presenter.getRoomVerifyInfo(presenter.mScheduleId)
                }
            } else {
                (presenter.mView as BaseActivity<*>).showToast(result.msg)
            }
        }
    }

    /**
     * With roomId 1234, result 5 and isExit false the args are {room_id=1234,
     * schedule_id=mScheduleId, reason=5}; isExit true stores result under "result".
     */
    override fun onEnterOrExitRoomTrack(func: String, roomId: Int, result: Long, isExit: Boolean) {
        val args = HashMap<String, Any>()
        if (roomId != -1) {
            args["room_id"] = roomId
        }
        args["schedule_id"]=mScheduleId
        args[if (isExit) "result" else "reason"] = result
        // The BaseActivity cast runs outside the tracker's try block, so a view of another type
        // throws here instead of being swallowed.
        OnlineClassroomTracker.initTrackOCFunc(func, args, mView as BaseActivity<*>)
    }

    override fun onErrorOrWarningTrack(func: String, roomId: Int, errCode: Int, errMsg: String?,
                                       extraInfo: Bundle?, isWarning: Boolean) {

        val args = HashMap<String, Any>()
        if (roomId != -1) {
            args["room_id"] = roomId
        }
        args["schedule_id"]=mScheduleId
        // isWarning true stores the code and message under warningCode and warningMsg, false under
        // errCode and errMsg.
        args[if (isWarning) "warningCode" else "errCode"] = errCode
        args[if (isWarning) "warningMsg" else "errMsg"] = errMsg ?: ""
        // extraInfo is stored as the Bundle's toString text, or as an empty string when it is
        // null.
        args["extraInfo"] = extraInfo?.toString() ?: ""
        OnlineClassroomTracker.initTrackOCFunc(func, args, mView as BaseActivity<*>)
    }

    override fun onLogTrack(func: String, roomId: Int, log: String) {
        val args = HashMap<String, Any>()
        if (roomId != -1) {
            args["room_id"] = roomId
        }
        args["schedule_id"]=mScheduleId
        args["log"] = log
        OnlineClassroomTracker.initTrackOCFunc(func, args, mView as BaseActivity<*>)
    }

    override fun onRemoteUserLeaveRoomTrack(func: String, roomId: Int, userId: String, reason: Int) {
        val args = HashMap<String, Any>()
        if (roomId != -1) {
            args["room_id"] = roomId
        }
        args["schedule_id"]=mScheduleId
        args["userId"] = userId
        // For example, userId "u1" and reason 2 give {userId=u1, reason=2} plus schedule_id, and
        // room_id unless roomId is -1.
        args["reason"] = reason
        OnlineClassroomTracker.initTrackOCFunc(func, args, mView as BaseActivity<*>)
    }

}
