/*
 * Groups the three interfaces of the pre-class check step. The View shows download progress,
 * completion and errors, and starts the device test or the web classroom. The Presenter is what
 * the View calls. The ViewModel holds the request results as LiveData and controls the download.
 * The presenter calls the ViewModel's request methods, then observes its LiveData and turns each
 * result into a View call.
 */
package com.calderio.onlineclassroom.ui.checkstep

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.onlineclassroom.data.ActionVideoBean
import com.calderio.onlineclassroom.data.ActionVideoListBean
import com.calderio.reserver.models.ShareRoomBean

class CheckStepContract {
    interface View : BaseView {
        fun showDownloadProgress(progress: String)
        fun showDownloadFinish()
        fun showDownloadError()
        fun setCurProgress()
        fun startDeviceTest(info: RoomVerifyInfo)
        fun showUesWebClassroom(shareRoom: ShareRoomBean?)
    }

    interface Presenter{
        fun getActionVideos(classId:Int)
        /**
         * Returns the remaining download size as text ending in "M".
         */
        fun getRestSize():String
        fun getRoomVerifyInfo(scheduleId:Int)
        fun getShareRoomInfo(roomId:Long)
        fun checkLocalActionVideoEx():Boolean
        fun justCheckLocalActionVideoEx():Boolean
        fun pauseDownload()
        fun resumeDownload()
        fun stopDownload()
    }

    interface ViewModel{
        val roomVerifyInfo: LiveData<HttpResult<RoomVerifyInfo>>
        val shareRoomInfo: LiveData<HttpResult<ShareRoomBean>>
        val actionVideoList: LiveData<HttpResult<ActionVideoListBean>>
        fun pauseDownload()
        /**
         * Takes the folder the files are written to, so a resumed download lands where the first
         * run saved.
         */
        fun resumeDownload(path: String)
        fun stopDownload()
        fun requestRoomVerifyInfo(scheduleId: Int)
        fun requestShareRoomInfo(roomId: Long)
        fun requestActionVideoList(classId: Int)
        fun startDownload(list:List<ActionVideoBean>)
        fun downActionVideoFiles(pathDir:String,list:List<ActionVideoBean>)
    }
}
