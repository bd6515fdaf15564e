/*
 * Prepares a classroom check step: it fetches a course's action video list, room verification info
 * and a share link with RxJava, and downloads action videos one after another into a directory
 * through Retrofit callbacks. Each request result is posted to its LiveData as an HttpResult,
 * while download progress, completion and errors go to downloadResult as tagged pairs.
 * startDownload must run first to set the video count and starting count, then
 * downActionVideoFiles begins a chain in which each finished file starts the next. The
 * stopDownload and pauseDownload flags are checked before every file request, and onCleared
 * disposes the Rx subscriptions.
 */
package com.calderio.onlineclassroom.ui.checkstep

import android.text.TextUtils
import android.util.Log
import com.calderio.basicres.base.BaseViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.live_impl.static_.LiveConstant
import com.calderio.onlineclassroom.data.ActionVideoBean
import com.calderio.onlineclassroom.data.ActionVideoListBean
import com.calderio.onlineclassroom.http.OnlineWebService
import com.calderio.reserver.models.ShareRoomBean
import com.calderio.onlineclassroom.utils.DownloadUtils
import com.calderio.onlineclassroom.utils.OnDownloadListener
import java.io.File
import retrofit2.Call
import retrofit2.Response
import okhttp3.ResponseBody
import kotlin.Pair
import io.reactivex.android.schedulers.AndroidSchedulers
import retrofit2.Callback
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import com.blankj.utilcode.util.FileUtils

class CheckStepViewModel : BaseViewModel(), CheckStepContract.ViewModel {

    /**
     * Observers get (tag, value) pairs: "progress" with a percentage string, "finish" with an
     * empty string, or "err" with the failure message.
     */
    val downloadResult = MutableLiveData<Pair<String, String>>()
    /**
     * Position of the video now downloading in the list given to downActionVideoFiles; set back to
     * 0 after the last file and on pause or resume.
     */
    private var currentDownIndex = 0
    /**
     * Video count from startDownload, used as the divisor for overall progress, so it must be set
     * before any progress arrives.
     */
    private var total = 0
    /**
     * Finished-video count, seeded by startDownload from LiveConstant.DOWNLOAD_CURRENT_PROGRESS
     * unless that is -1.
     */
    private var downloadTotal = 0
    /**
     * Both flags start true, so downloadFile does nothing until downActionVideoFiles clears them.
     */
    private var stopDownload = true
    private var pauseDownload = true
    /**
     * The call in flight, kept so pause and stop can cancel it.
     */
    private var mCall: Call<ResponseBody>? = null
    override val roomVerifyInfo = MutableLiveData<HttpResult<RoomVerifyInfo>>()
    override val actionVideoList = MutableLiveData<HttpResult<ActionVideoListBean>>()
    /**
     * Copy of the list from startDownload; each entry is flagged isRemoved once its file finishes.
     */
    private var mLastActionVideoList = ArrayList<ActionVideoBean>()
    override val shareRoomInfo = MutableLiveData<HttpResult<ShareRoomBean>>()
    /**
     * Collects the subscriptions of the three request methods so onCleared can dispose them.
     */
    private val disposables = CompositeDisposable()

    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * Deletes any earlier video_<id>.mp4 in dirPath, then fetches url asynchronously and streams
     * the body into that file through DownloadUtils, which reports to onDownloadListener. A
     * non-2xx response goes to onFail with the response message, a transport failure with the
     * exception message.
     */
    private fun downloadFile(
        dirPath: String, videoId: Int,
        url: String,
        onDownloadListener: OnDownloadListener
    ) {

        // Checked before each file, so a stop or pause ends the chain at the next call from
        // onFinish.
        if (stopDownload || pauseDownload) {
            return
        }

        val filePath = "$dirPath/video_$videoId.mp4"
        if (!TextUtils.isEmpty(filePath)) {
            val file = File(filePath)
            FileUtils.delete(file)
            mCall = OnlineWebService.instance.downloadFile(url)
            mCall?.enqueue(object : Callback<ResponseBody> {
                override fun onResponse(
                    call: Call<ResponseBody>,
                    response: Response<ResponseBody>
                ) {
                    if (response.isSuccessful) {
                        DownloadUtils.writeFileFromStream(
                            file,
                            response.body()!!.byteStream(),
                            response.body()!!.contentLength(),
                            onDownloadListener
                        )
                    } else {
                        onDownloadListener.onFail(response.message())
                    }
                }

                override fun onFailure(
                    call: Call<ResponseBody>,
                    throwable: Throwable
                ) {
                    onDownloadListener.onFail(throwable.message.toString())
                }
            })
        }
    }

    /**
     * Uses the position from the downloading list to flag the entry at the same position in the
     * copy from startDownload.
     */
    private fun lastActionVideoList(index: Int) {
        mLastActionVideoList[index].isRemoved = true
    }

    /**
     * Starts at currentDownIndex with one listener object reused for every file: onFinish stores
     * the local path, advances the index and passes itself to downloadFile for the next video.
     * After the last one it posts "finish", rewinds the index and sets
     * LiveConstant.DOWNLOAD_CURRENT_PROGRESS to -1, so the next startDownload counts from 0.
     */
    override fun downActionVideoFiles(
        dirPath: String,
        actionVideos: List<ActionVideoBean>
    ) {
        stopDownload = false
        pauseDownload = false
        val videoId = actionVideos[currentDownIndex].id
        val videoUrl = actionVideos[currentDownIndex].videoUrl
        downloadFile(dirPath, videoId.toInt(), videoUrl, object : OnDownloadListener {
            override fun onStart() {

            }

            override fun onProgress(progress: Int) {
                // Integer arithmetic: with total 4, downloadTotal 1 and progress 50, 1*100/4 = 25
                // plus 50/4 = 12 gives "37".
                val totalProgress =
                    ((downloadTotal * 100 / total) + progress / total).toString()
                downloadResult.setValue(Pair("progress", totalProgress))
            }

            override fun onFinish(path: String) {
                val actionVideoDB = actionVideos[currentDownIndex]
                actionVideoDB.localPath = path
                downloadTotal += 1
                lastActionVideoList(currentDownIndex)
                if (currentDownIndex < actionVideos.size - 1) {
                    currentDownIndex += 1
                    downloadFile(dirPath, actionVideos[currentDownIndex].id.toInt(), actionVideos[currentDownIndex].videoUrl, this)
                } else {
                    downloadResult.setValue(Pair("finish", ""))
                    currentDownIndex = 0
                    LiveConstant.DOWNLOAD_CURRENT_PROGRESS = -1
                }
            }

            override fun onFail(errorInfo: String) {
                // Failures reported while paused or stopped are not posted, so a pause or stop
                // does not reach observers as an error.
                if (!pauseDownload && !stopDownload) {
                    downloadResult.setValue(Pair("err", errorInfo))
                }
            }
        })
    }

    /**
     * Cancels the current call and rewinds to the first video; because the flag is set first, the
     * cancellation failure reaching onFail is not posted.
     */
    override fun pauseDownload() {
        pauseDownload = true
        mCall?.cancel()
        currentDownIndex = 0
    }

    /**
     * Runs the request on the io scheduler and delivers on the main thread. A result that is not
     * isOK is turned into a ServerException and sent through onError, so actionVideoList gets
     * either a good result or one whose status and msg come from RetrofitException.
     */
    override fun requestActionVideoList(courseId: Int) {
        OnlineWebService.instance.getActionVideoList(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<ActionVideoListBean>> {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                    val httpResult = HttpResult<ActionVideoListBean>()
                    val rex = RetrofitException.retrofitException(e)
                    httpResult.status = rex.code
                    httpResult.msg = rex.message
                    actionVideoList.setValue(httpResult)
                }

                override fun onNext(t: HttpResult<ActionVideoListBean>) {
                    if (t.isOK) {
                        actionVideoList.setValue(t)
                    } else {
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    /**
     * Same flow as requestActionVideoList, posting to roomVerifyInfo.
     */
    override fun requestRoomVerifyInfo(roomId: Int) {
        OnlineWebService.instance.getRoomVerifyInfo(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<RoomVerifyInfo>> {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                    val httpResult = HttpResult<RoomVerifyInfo>()
                    val rex = RetrofitException.retrofitException(e)
                    httpResult.status = rex.code
                    httpResult.msg = rex.message
                    roomVerifyInfo.setValue(httpResult)
                }

                override fun onNext(t: HttpResult<RoomVerifyInfo>) {
                    if (t.isOK) {
                        roomVerifyInfo.setValue(t)
                    } else {
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    /**
     * Unlike the other two requests, onNext posts every result as is, including ones that are not
     * isOK; only thrown errors are converted.
     */
    override fun requestShareRoomInfo(roomId: Long) {
        OnlineWebService.instance.getShareRoomUrl(roomId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<ShareRoomBean>> {
                override fun onComplete() {

                }

                override fun onError(e: Throwable) {
                    val httpResult = HttpResult<ShareRoomBean>()
                    val rex = RetrofitException.retrofitException(e)
                    httpResult.status = rex.code
                    httpResult.msg = rex.message
                    shareRoomInfo.setValue(httpResult)
                }

                override fun onNext(t: HttpResult<ShareRoomBean>) {
                    shareRoomInfo.setValue(t)
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    /**
     * Only clears the pause flag and rewinds the index; no request is made here, so downloading
     * goes on when downActionVideoFiles is called again.
     */
    override fun resumeDownload(dirPath: String) {
        pauseDownload = false
        currentDownIndex = 0
    }

    /**
     * With DOWNLOAD_CURRENT_PROGRESS 2 and 5 videos, progress starts from 2*100/5 = 40.
     */
    override fun startDownload(actionVideoList: List<ActionVideoBean>) {
        total = actionVideoList.size
        if (LiveConstant.DOWNLOAD_CURRENT_PROGRESS != -1) {
          downloadTotal = LiveConstant.DOWNLOAD_CURRENT_PROGRESS
        } else {
          downloadTotal = 0
        }
        mLastActionVideoList.clear()
        mLastActionVideoList.addAll(actionVideoList)
    }

    /**
     * Unlike pause, keeps currentDownIndex and also calls DownloadUtils.stopJob.
     */
    override fun stopDownload() {
        stopDownload = true
        mCall?.cancel()
        DownloadUtils.stopJob()
    }
}
