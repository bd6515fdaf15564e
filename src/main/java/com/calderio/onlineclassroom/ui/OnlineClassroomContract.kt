/*
 * Groups the three roles of the online classroom screen. The View receives results, the Presenter
 * starts requests and tracking, and the ViewModel holds request outcomes as LiveData. The
 * presenter calls a request method on the ViewModel, observes the matching getter, and hands
 * successful data to startEnterRoom or showUesWebClassroom.
 */
package com.calderio.onlineclassroom.ui

import android.os.Bundle
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.reserver.models.ShareRoomBean

class OnlineClassroomContract {
    interface View: BaseView {
        fun startEnterRoom(roomVerifyInfo: RoomVerifyInfo)

        /**
         * shareRoomBean is nullable here, though the presenter passes data after a !! check.
         */
        fun showUesWebClassroom(shareRoomBean: ShareRoomBean?)
    }

    interface Presenter {
        fun getRoomVerifyInfo(scheduleId:Int)

        /**
         * scheduleId is a Long here but an Int in getRoomVerifyInfo.
         */
        fun getShareRoomInfo(scheduleId: Long)

        /**
         * In the track calls, roomId -1 means no room; func names the tracked
         * event.
         */
        fun onEnterOrExitRoomTrack(func: String, roomId: Int, result: Long, isExit: Boolean)

        fun onErrorOrWarningTrack( func: String, roomId: Int, errCode: Int,
                                   errMsg: String?, extraInfo: Bundle?, isWarning: Boolean)

        fun onLogTrack(func: String, roomId: Int, log: String)

        fun onRemoteUserLeaveRoomTrack(func: String, roomId: Int, userId: String, reason: Int)
    }

    interface ViewModel{
        fun getRoomVerifyInfo(): LiveData<HttpResult<RoomVerifyInfo>>

        /**
         * Returns nothing; the outcome arrives through the LiveData from getRoomVerifyInfo().
         */
        fun requestRoomVerifyInfo(scheduleId: Int)

        fun getShareRoomInfo(): LiveData<HttpResult<ShareRoomBean>>

        fun requestShareRoomInfo(scheduleId: Long)
    }
}
