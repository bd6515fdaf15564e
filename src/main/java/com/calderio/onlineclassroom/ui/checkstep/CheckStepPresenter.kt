/*
 * Runs the pre-class check: it fetches room verification data and the action video list, then
 * downloads any videos missing from the device. onCreat must run first, because it subscribes to
 * the view model's LiveData, and every response comes back through those observers.
 * getActionVideos must come before getRestSize, the local checks or resumeDownload, since it sets
 * the folder path they all read. The video list is flattened into actionVideoUrls, checked against
 * files under filesDir/liveActionVideos/<classId>, and only the missing files are handed to the
 * view model. Download events return as progress, finish or error calls on the View.
 */
package com.calderio.onlineclassroom.ui.checkstep

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.live_impl.static_.LiveConstant
import com.calderio.onlineclassroom.data.ActionVideoBean
import com.calderio.onlineclassroom.data.ActionVideoListBean
import com.calderio.reserver.models.ShareRoomBean
import com.orhanobut.hawk.Hawk

import kotlin.Pair
import com.blankj.utilcode.util.FileUtils
import androidx.lifecycle.Observer

class CheckStepPresenter(val mView: CheckStepContract.View) : BasePresenter(), CheckStepContract.Presenter {
    /**
     * Lazy, so the view model is first built in onCreat, once the view exists.
     */
    private val viewModel by lazy { createViewModel() }
    /**
     * Set only in getActionVideos; reading it earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var videoListDirPath: String
    /**
     * Taken as bytes, since getRestSize divides it by 1024 twice.
     */
    private var actionVideoSize = 0
    private var classId = 0
    private val actionVideoUrls = arrayListOf<ActionVideoBean>()
    /**
     * Latest progress value; resumeDownload stores it in Hawk under the class id.
     */
    private var lastProgress: Int = 0

    override fun onCreat() {
        super.onCreat()
        // Every observer is tied to the activity's lifecycle, so mView must be a BaseActivity or
        // this cast throws.
        viewModel.roomVerifyInfo.observe(mView as BaseActivity<*>, Observer<HttpResult<RoomVerifyInfo>> { onRoomVerifyInfoResult(it) })
        viewModel.actionVideoList.observe(mView as BaseActivity<*>, Observer<HttpResult<ActionVideoListBean>> { onActionVideoListResult(it) })
        viewModel.downloadResult.observe(mView as BaseActivity<*>, Observer { onDownloadStateChanged(it) })
        viewModel.shareRoomInfo.observe(mView as BaseActivity<*>, Observer { onShareRoomInfoResult(it) })
    }

    private var scheduleId = 0

    /**
     * An OK result with null data sends the same request again with the stored scheduleId, and
     * keeps doing so for as long as the server answers that way.
     */
    private fun onRoomVerifyInfoResult(result: HttpResult<RoomVerifyInfo>) {
        if (result.isOK) {
            if (null !=result.data){
                mView.startDeviceTest(result.data!!)
            }else{
                getRoomVerifyInfo(scheduleId)
            }
        } else {
            (mView as BaseActivity<*>).showToast(result.msg)
        }
    }

    private fun onActionVideoListResult(result: HttpResult<ActionVideoListBean>) {
        if (result.isOK) {
            if (null !=result.data){
                combineVideoUrl(result.data)
                actionVideoSize = result.data!!.videoSize
            }else{
                getActionVideos(classId)
            }
        } else {
            (mView as BaseActivity<*>).showToast(result.msg)
        }
    }

    /**
     * The event's first value is its kind and the second is the progress as text. A progress text
     * that is not an integer makes toInt throw, and unknown kinds are ignored.
     */
    private fun onDownloadStateChanged(event: Pair<String, String>) {
        when (event.first) {
            "progress" -> {
                lastProgress = event.second.toInt()
                mView.showDownloadProgress(event.second)
            }
            "finish" ->
                mView.showDownloadFinish()
            "err" ->
                mView.showDownloadError()
        }
    }

    /**
     * For example, folder .../liveActionVideos/12 and id 5 give
     * .../liveActionVideos/12/video_5.mp4.
     */
    private fun getActionVideoLocalPath(id: Int) = "$videoListDirPath/video_$id.mp4"

    /**
     * For each item, it adds the item's own video, then its lowerList, then its upperList entries.
     * Null or empty URLs are skipped, and each entry starts with an empty localPath and removed
     * set to false.
     */
    private fun combineVideoUrl(bean: ActionVideoListBean?) { //动作视频下载地址
        actionVideoUrls.clear()
        val actionCategoryList = bean?.actionCategoryList
        if (actionCategoryList.isNullOrEmpty()) {
            return
        }
        actionCategoryList.forEach { category ->
            if (!category.list.isNullOrEmpty()) {
                category.list!!.forEach {
                    val videoUrl = it.videoUrl
                    if (!videoUrl.isNullOrEmpty()) {
                        actionVideoUrls.add(ActionVideoBean(videoUrl, it.id, "", false))
                    }
                    if (!it.lowerList.isNullOrEmpty()) {
                        it.lowerList!!.forEach { item ->
                            val itemVideoUrl = item.videoUrl
                            if (!itemVideoUrl.isNullOrEmpty()) {
                                actionVideoUrls.add(ActionVideoBean(itemVideoUrl, item.id, "", false))
                            }
                        }
                    }
                    if (!it.upperList.isNullOrEmpty()) {
                        it.upperList!!.forEach { item ->
                            val itemVideoUrl = item.videoUrl
                            if (!itemVideoUrl.isNullOrEmpty()) {
                                actionVideoUrls.add(ActionVideoBean(itemVideoUrl, item.id, "", false))
                            }
                        }
                    }
                }
            }
        }
        // Drops duplicates as ActionVideoBean's equals and hashCode judge them. The list then
        // follows the set's iteration order, not the server's order.
        val set = HashSet<ActionVideoBean>(actionVideoUrls)
        actionVideoUrls.clear()
        actionVideoUrls.addAll(set)
        LogUtils.d("jdoe", "combineVideoUrl---->${actionVideoUrls.size}")
    }

    /**
     * The view model is scoped to the fragment when the view is one, and otherwise to its
     * activity.
     */
    private fun createViewModel(): CheckStepViewModel {
        return if (mView is Fragment) {
            ViewModelProviders.of(mView).get(CheckStepViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(CheckStepViewModel::class.java)
        }
    }

    private fun startDownload(list: ArrayList<ActionVideoBean>) {
        viewModel.startDownload(list)
    }

    /**
     * Saves the class id and folder before the request, so the file checks that follow use this
     * class's folder.
     */
    override fun getActionVideos(classId: Int) {
        this.classId = classId
        videoListDirPath = "${(mView as BaseActivity<*>).applicationContext.filesDir.absolutePath}/liveActionVideos/$classId" //动作视频下载存放地址
        LogUtils.d("jdoe", "getActionVideos--->$videoListDirPath")
        viewModel.requestActionVideoList(this.classId)
    }

    /**
     * Each side is cut to whole megabytes first. For example, 314572800 bytes in total with 120 MB
     * on disk gives "180M". If the folder is missing, the whole size is returned.
     */
    override fun getRestSize(): String {
        var size = 0
        if (FileUtils.isFileExists(videoListDirPath) && !FileUtils.getSize(videoListDirPath).isNullOrEmpty()) {
            val sizeMb = FileUtils.getLength(videoListDirPath) / 1024 / 1024
            size = sizeMb.toInt()
        }
        return "${actionVideoSize / 1024 / 1024 - size}M"
    }

    override fun getRoomVerifyInfo(scheduleId: Int) {
        this.scheduleId = scheduleId
        viewModel.requestRoomVerifyInfo(scheduleId)
    }

    override fun getShareRoomInfo(roomId: Long) {
        viewModel.requestShareRoomInfo(roomId)
    }


    /**
     * Marks each file found on disk as done. For example, with 10 URLs and 7 files present,
     * progress starts at 7, only the 3 missing files are sent to downActionVideoFiles, and the
     * method returns false. An empty list returns true and starts nothing.
     */
    override fun checkLocalActionVideoEx(): Boolean {
        var hasDown = 0
        var hasAll = true
        for (item in actionVideoUrls) {
            val path = getActionVideoLocalPath(item.id)
            if (FileUtils.isFileExists(path)) {
                item.localPath = path
                item.removed = true
                hasDown++
            } else {
                hasAll = false
            }
        }
        if (!hasAll) {
            LiveConstant.DOWNLOAD_CURRENT_PROGRESS = hasDown
            mView.setCurProgress()
            FileUtils.createOrExistsDir(videoListDirPath)
            startDownload(actionVideoUrls)
            viewModel.downActionVideoFiles(videoListDirPath, actionVideoUrls.filter { item -> item.removed == false })
        }
        return hasAll
    }

    /**
     * Marks files the same way but starts no download and leaves the progress counter alone.
     */
    override fun justCheckLocalActionVideoEx(): Boolean {
        var hasAll = true
        for (item in actionVideoUrls) {
            val path = getActionVideoLocalPath(item.id)
            if (FileUtils.isFileExists(path)) {
                item.localPath = path
                item.removed = true
            } else {
                hasAll = false
            }
        }
        return hasAll
    }


    override fun pauseDownload() {
        viewModel.pauseDownload()
    }

    /**
     * Resumes into the same folder, then stores the last reported progress under the class id as a
     * string key.
     */
    override fun resumeDownload() {
        viewModel.resumeDownload(videoListDirPath)
        Hawk.put(classId.toString(), lastProgress)
    }

    override fun stopDownload() {
        viewModel.stopDownload()
    }

    private fun onShareRoomInfoResult(result: HttpResult<ShareRoomBean>) {
        if (result.isOK) {
            // An OK result with null data throws NullPointerException here.
            mView.showUesWebClassroom(result.data!!)
        } else {
            (mView as BaseActivity<*>).showToast(result.msg.toString())
        }
    }

}
