package com.calderio.onlineclassroom.ui.checkstep

import android.Manifest
import android.annotation.SuppressLint
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.ActivityInfo
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.ConnectivityManager
import android.net.Uri
import android.net.wifi.WifiManager
import android.os.Bundle
import android.os.Handler
import android.util.DisplayMetrics
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager

import androidx.camera.core.AspectRatio
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.lifecycle.ProcessCameraProvider
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.content.ContextCompat

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.ImageUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.NetworkUtils
import com.calderio.basicres.utils.PermissionsUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.lazyfit.onlineclassroom.R
import com.calderio.lazyfit.onlineclassroom.databinding.ActivityCheckStepBinding
import com.calderio.onlineclassroom.http.OnlineWebService
import com.calderio.reserver.models.ShareRoomBean
import com.calderio.onlineclassroom.ui.broadcastreceiver.NetworkBroadcastReceiver
import com.calderio.onlineclassroom.utils.AudioTestHelper
import com.calderio.onlineclassroom.utils.FileUtils
import com.calderio.onlineclassroom.widget.RecordAudioButton
import com.orhanobut.hawk.Hawk
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Routed through ARouter, so launch extras such as scheduleId, classId, coachId and coachMobile
 * arrive in the Intent. The class is also the contract View that the presenter calls back.
 */
@Route(path = "/onlineClassroom/checkANV")
class CheckStepActivity : BaseActivity<ActivityCheckStepBinding>(), PermissionsUtils.PermissionCallbacks,
        CheckStepContract.View {
    /**
     * Set only once the CameraX provider future resolves in safeCameraOpen, so it stays null until
     * the camera step has opened.
     */
    var cameraProvider: ProcessCameraProvider? = null
    private lateinit var coachMobile: String
    /**
     * Three states: null while a speed-test round is running, true after a pass and false after a
     * failure. The show* methods use it so each round reports only once.
     */
    private var isNetworkTestSuccess: Boolean? = null
    private var isRegisterNetworkReceive: Boolean = false
    /**
     * Counts completed speed-test rounds whose average failed. Timeouts do not add to it.
     */
    var countNetworkTestFail: Int = 0
    private var isWifiConnected: Boolean = false
    private var mClassId: Int = 0
    /**
     * Download percentage from 0 to 100. It is reloaded from Hawk in setCurProgress and saved back
     * in onPause.
     */
    private var mLastProgress: Int = 0
    private var mScheduleId: Int = 0
    private var mTRTCCloud: TRTCCloud? = null
    private var networkChangeDialog: AlertDialog? = null
    private var networkDialog: AlertDialog? = null
    private lateinit var roomVerifyInfo: RoomVerifyInfo
    /**
     * Null until the presenter delivers it through showUesWebClassroom. Both share buttons fetch
     * it again while it is missing.
     */
    private var shareRoomBean: ShareRoomBean? = null

    /**
     * Holds the sendWarn subscription so onDestroy can dispose it.
     */
    private val mCompositeDisposable = CompositeDisposable()

    private val mPresenter: CheckStepContract.Presenter = bindPresenter(CheckStepPresenter(this))

    /**
     * Runs the 15-second speed-test timeout. It is set to null in onDestroy, so later
     * handler?.postDelayed calls do nothing.
     */
    private var handler: Handler? = Handler()

    private var mNetworkReceiver: NetworkBroadcastReceiver = NetworkBroadcastReceiver()
    /**
     * Turns receiver events into states of the download progress view. The numbers are used
     * throughout: 0 normal, 1 downloading, 3 paused, -1 disconnected and 2 finished.
     */
    private val onNetworkStateChangeListener = object : NetworkBroadcastReceiver.OnNetworkChangeListener {
        override fun connectedWifi() {
            binding.includeTestView.includeDownloadVideo.dpvView.setStatus(0) // 正常
            normalDownloadView()
            dismissNetworkChangeDialog()
            dismissNetworkUnavailable()
        }

        override fun connectedMobileNet() {
            // A download running on mobile data is paused and marked 3, so the user must confirm
            // through the network-change dialog. Its "continue" button resumes the download.
            if (binding.includeTestView.includeDownloadVideo.dpvView.status == 1) {
                normalDownloadView()
                // This must come after normalDownloadView, because that method resets the status
                // to 0 and would overwrite the paused state.
                binding.includeTestView.includeDownloadVideo.dpvView.setStatus(3)
                mPresenter.pauseDownload()
            } else {
                normalDownloadView()
            }
            dismissNetworkUnavailable()
            showNetworkChangeDialog()
        }

        override fun disconnectedNetwork() {
            // Set after errorDownloadView is called here, but errorDownloadView never touches the
            // status, so the -1 stays in place.
            binding.includeTestView.includeDownloadVideo.dpvView.setStatus(-1) // 网络已断开
            errorDownloadView(DOWNLOAD_NETWORK_ERR_HINT)
            showNetworkUnavailable()
            dismissNetworkChangeDialog()
            mPresenter.pauseDownload()
        }
    }

    /**
     * The two download hints are passed to errorDownloadView. The request codes tie the permission
     * callbacks to the test that asked for the permission.
     */
    companion object {
        private const val DOWNLOAD_NETWORK_BAD_HINT = "网络较差，将影响下载进度\n请调整至网络较好状态后再下载\n如连接出现问题，请联系教练"
        private const val DOWNLOAD_NETWORK_ERR_HINT = "网络已断开，请检查网络，调整后再下载，\n如连接出问题，请联系教练"
        private const val REQ_MIC_PERMISSION: Int = 1//录音权限
        private const val REQ_CAMERA_PERMISSION: Int = 2//相机权限
        private const val RATIO_4_3_VALUE = 4.0 / 3.0
        private const val RATIO_16_9_VALUE = 16.0 / 9.0
    }

    /**
     * Picks the CameraX ratio closest to the screen, with ties going to 4:3. For 1080×2340 the
     * ratio is 2.167, which is 0.833 from 4:3 but only 0.389 from 16:9, so RATIO_16_9 is chosen.
     * For 1440×1080 the ratio is 1.333, so RATIO_4_3 is chosen.
     */
    private fun aspectRatio(width: Int, height: Int): Int {
        val previewRatio = max(width, height).toDouble() / min(width, height)
        if (abs(previewRatio - RATIO_4_3_VALUE) <= abs(previewRatio - RATIO_16_9_VALUE)) {
            return AspectRatio.RATIO_4_3
        }
        return AspectRatio.RATIO_16_9
    }

    /**
     * Each pass scales both sides by 0.7, keeping 49% of the pixels (1000×1000 → 700×700 →
     * 490×490), and re-encodes as JPEG. Recursion stops once a pass gives at most 32 KB in whole
     * kilobytes (under 33,792 bytes).
     */
    private fun compressPic(bytes: ByteArray): ByteArray {
        val bitmap = ImageUtils.bytes2Bitmap(bytes)!!
        val result = ImageUtils.compressByScale(bitmap, 0.7f, 0.7f, true)
        val compressBytes = ImageUtils.bitmap2Bytes(result, Bitmap.CompressFormat.JPEG)!!
        return if (compressBytes.size / 1024 > 32) {
            compressPic(compressBytes)
        } else {
            compressBytes
        }
    }

    /**
     * Dismisses only when the dialog exists and is visible, so it can be called on every network
     * event without checking first.
     */
    private fun dismissNetworkChangeDialog() {
        if (networkChangeDialog != null && networkChangeDialog!!.isVisible) {
            networkChangeDialog!!.dismiss()
        }

    }

    /**
     * Same guard as dismissNetworkChangeDialog, but it dismisses with dismissAllowingStateLoss.
     */
    private fun dismissNetworkUnavailable() {
        if (networkDialog != null && networkDialog!!.isVisible) {
            networkDialog!!.dismissAllowingStateLoss()
        }
    }

    /**
     * Error layout: it replaces the progress view's layout params with a 98dp square below
     * tv_download_title, 50dp down, and shows the error block with the given hint.
     * normalDownloadView puts the view back.
     */
    private fun errorDownloadView(hint: String) {
        binding.includeTestView.includeDownloadVideo.llDownloadError.visibility = View.VISIBLE
        binding.includeTestView.includeDownloadVideo.tvDownloadTitleSmall.visibility = View.GONE
        val layoutParams = ConstraintLayout.LayoutParams(SizeUtils.dp2px(98f), SizeUtils.dp2px(98f))
        layoutParams.endToEnd = R.id.tv_download_title
        layoutParams.startToStart = R.id.tv_download_title
        layoutParams.topToBottom = R.id.tv_download_title
        layoutParams.topMargin = SizeUtils.dp2px(50f)
        binding.includeTestView.includeDownloadVideo.dpvView.layoutParams = layoutParams
        binding.includeTestView.includeDownloadVideo.tvDownloadErrorHint.text = hint
    }

    private fun initAudioTest() {
        // Each recording gets its own file, named from this base plus a millisecond timestamp
        // added in onStart.
        val testFileBase = applicationContext.filesDir.absolutePath + "/live/liveMicTest"
        var testFilePath = testFileBase
        // Level updates are ignored. onFinish ends the button's recording state when the helper
        // stops recording by itself.
        val audioRecordListener = object : AudioTestHelper.OnAudioStatusUpdateListener {
            override fun onUpdate(db: Double) {

            }

            override fun onFinish() {
                binding.includeTestView.includeAudioTest.recordBt.finishRecord()
            }

        }
        // testFilePath is a shared var captured by every listener here, so cancel and "try again"
        // always delete the most recent recording.
        binding.includeTestView.includeAudioTest.recordBt.setRecordListener(object : RecordAudioButton.RecordListener {
            override fun onStart() {
                showAudioRecording()
                testFilePath = "$testFileBase${System.currentTimeMillis()}"
                AudioTestHelper.get().startRecord(testFilePath, audioRecordListener)
            }

            override fun onEnd() {
                showAuidoRecordFinish()
                AudioTestHelper.get().stopRecord()
                // Playback starts only if stopRecord left a file on disk. Otherwise the finish
                // view shows with nothing playing.
                if (FileUtils.isFileExists(testFilePath)) {
                    AudioTestHelper.get().testPlayer(testFilePath)
                }
            }

            override fun onCancel() {
                showAudioReset()
                AudioTestHelper.get().stopRecord()
                FileUtils.delete(testFilePath)
            }
        })
        binding.includeTestView.includeAudioTest.btAudioTryAgain.setOnClickListener {
            showAudioReset()
            FileUtils.delete(testFilePath)
        }
        // The user confirms they heard the playback. Playback is stopped before the network test
        // starts, so the audio does not overlap the next step.
        binding.includeTestView.includeAudioTest.tvTestSuccess.setOnClickListener {
            AudioTestHelper.get().stopPlayer()
            startNetworkTest()
        }
        binding.includeTestView.includeAudioTest.tvTestError.setOnClickListener {
            AudioTestHelper.get().stopPlayer()
            showAudioRecordError()
        }
        binding.includeTestView.includeAudioTest.btAudioCustomerService.setOnClickListener {
            showCallManagerDialog()
        }
    }

    /**
     * The "next" button undoes what showCameraTest did: portrait orientation, the portrait back
     * button, 45dp top padding instead of 26dp, and no fullscreen. When
     * mPresenter.justCheckLocalActionVideoEx() is true, the download step is skipped and the test
     * goes straight to done.
     */
    private fun initCameraTest() {
        binding.includeTestView.includeCameraTest.llVideoCallManager.setOnClickListener { showCallManagerDialog() }
        binding.includeTestView.includeCameraTest.tvVideoCheckNext.setOnClickListener {
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
            binding.iconBtNavBack.visibility = View.VISIBLE
            binding.includeTestView.iconBtNavBackLan.visibility = View.GONE
            binding.includeTestView.viewTest.setPadding(0, SizeUtils.dp2px(45f), 0, 0)
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            if (mPresenter.justCheckLocalActionVideoEx()) {
                showTestDone()
            } else {
                showDownload()
            }
        }
    }

    private fun initDownloadVideo() {
        binding.includeTestView.includeDownloadVideo.dpvView.setOnClickListener {
            // A tap acts by status: 0 starts, 3 resumes and 1 pauses and marks paused. The error
            // (-1) and finished (2) states ignore taps; the error state is left through the retry
            // button.
            when (binding.includeTestView.includeDownloadVideo.dpvView.status) {
                0 -> {// 正常
                    startDownloadVideo()
                }
                3 -> { // 暂停
                    onResumeDownload()
                }
                1 -> { // 下载中
                    mPresenter.pauseDownload()
                    binding.includeTestView.includeDownloadVideo.dpvView.setStatus(3)
                }
            }
        }
        binding.includeTestView.includeDownloadVideo.btDownloadCustomerService.setOnClickListener { showCallManagerDialog() }
        // Retry first restores the normal layout, which also sets status 0, and then resumes.
        binding.includeTestView.includeDownloadVideo.btDownloadTryAgain.setOnClickListener {
            normalDownloadView()
            onResumeDownload()
        }
        binding.includeTestView.includeDownloadVideo.dpvView.setProgress(0)
    }

    @SuppressLint("SourceLockedOrientationActivity")
    private fun initNetworkTest() {
        // Sum of the quality values in the current round. It is reset only by the retry button.
        var totalQuality = 0
        mTRTCCloud = TRTCCloud.sharedInstance(application)
        mTRTCCloud?.setListener(object : TRTCCloudListener() {
            override fun onSpeedTest(currentResult: TRTCCloudDef.TRTCSpeedTestResult, finishedCount: Int, totalCount: Int) {
                totalQuality += currentResult.quality
                // Decides once every test in the round has reported. The integer average must be
                // below 3 to pass. For example, qualities 1, 2, 4 give 7/3 = 2, a pass, while 2,
                // 3, 4 give 9/3 = 3, a failure.
                if (finishedCount == totalCount) {
                    val avg = totalQuality / finishedCount
                    if (avg < 3) {
                        showNetworkTestFinish()
                    } else {
                        showNetworkTestError(true)
                        countNetworkTestFail++
                        if (countNetworkTestFail == 3) {
                            sendWarn()
                        }
                    }
                }
            }
        })
        binding.includeTestView.includeNetworkTest.btNetworkTryAgain.setOnClickListener {
            totalQuality = 0
            showNetworkTestReset()
            startNetworkTest()
        }
        binding.includeTestView.includeNetworkTest.btNetworkCustomerService.setOnClickListener { showCallManagerDialog() }
        binding.includeTestView.includeNetworkTest.btNextTest.setOnClickListener { showCameraTest() }
        // Skipping hides the link, stops any running speed test and moves on to the camera step
        // without a result.
        binding.tvSkipNetworkTest.setOnClickListener {
            binding.tvSkipNetworkTest.visibility = View.GONE
            skipNetworkChecking()
        }
    }

    private fun initTestDoneView() {
        // The extras are read once here and captured by the done button. The share buttons use
        // mScheduleId instead, which onCreate reads from the same "scheduleId" extra.
        val scheduleId = getIntExtra("scheduleId", 0)
        val coachId = getIntExtra("coachId", 0)
        val courseType = getIntExtra("courseType", 0)
        val courseName = getStringExtra("courseName")
        val realStartTime = getStringExtra("realStartTime")
        binding.includeTestDone.tvShareToWechat.setOnClickListener {
            // When the share info is missing, this tap only starts a fetch. The user has to tap
            // again after showUesWebClassroom stores the result.
            if (shareRoomBean == null) {
                mPresenter.getShareRoomInfo(mScheduleId.toLong())
            } else {
                setShareImg()
            }
        }
        binding.includeTestDone.tvCopyLink.setOnClickListener {
            if (shareRoomBean == null) {
                mPresenter.getShareRoomInfo(mScheduleId.toLong())
            } else {
                setClipBroad()
            }
        }
        binding.includeTestDone.btTestDone.setOnClickListener {
            // The stored map records uid, scheduleId and checkResult "1" under
            // "assistantTestResult", to be read elsewhere through Hawk.
            val map = HashMap<String, Any>()
            map["uid"] = ServiceFactory.get().authService.getUserId()
            map["scheduleId"] = scheduleId.toString()
            map["checkResult"] = "1"
            Hawk.put("assistantTestResult", map)
            // The shared TRTCCloud is released here, before the classroom adds its own listener,
            // so that onDestroy does not clear the classroom's listener.
            mTRTCCloud?.setListener(null)
            mTRTCCloud = null
            ServiceFactory.get().onlineClassroomService.routingToOnlineClassroom(scheduleId,
                    courseName, realStartTime, coachId, courseType, mClassId)
            finish()
        }
    }

    private fun initView() {
        initAudioTest()
        initNetworkTest()
        initCameraTest()
        initTestDoneView()
        initDownloadVideo()
        binding.iconBtNavBack.setOnClickListener {
            showQuitDialog()
        }
        binding.includeTestView.iconBtNavBackLan.setOnClickListener {
            showQuitDialog()
        }

        // The first screen's start button goes through the microphone permission check before the
        // test view appears.
        binding.includeDeviceTestInfo.btStartTest.setOnClickListener {
            startAudioTest()
        }
    }

    /** 正常状态下载视图 */
    private fun normalDownloadView() {
        // Anchors the 98dp progress view 77dp above the parent bottom and hides the error block.
        // It also sets status 0, so callers that want another status must set it afterwards.
        val layoutParams = ConstraintLayout.LayoutParams(SizeUtils.dp2px(98f), SizeUtils.dp2px(98f))
        layoutParams.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.startToStart = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID
        layoutParams.bottomMargin = SizeUtils.dp2px(77f)
        binding.includeTestView.includeDownloadVideo.dpvView.layoutParams = layoutParams
        binding.includeTestView.includeDownloadVideo.llDownloadError.visibility = View.GONE
        binding.includeTestView.includeDownloadVideo.tvDownloadTitleSmall.visibility = View.VISIBLE
        binding.includeTestView.includeDownloadVideo.dpvView.setStatus(0)
    }

    /**
     * Tells the presenter to resume, then runs the local-video check, which can finish the step at
     * once.
     */
    private fun onResumeDownload() {
        mPresenter.resumeDownload()
        startDownloadVideo()
    }

    /**
     * Listens for Wi-Fi state, network state and connectivity changes. The flag lets onDestroy
     * unregister only a receiver that was actually registered.
     */
    private fun registerNetworkReceive() {
        mNetworkReceiver.setOnNetworkChangeListener(onNetworkStateChangeListener)
        val intentFilter = IntentFilter()
        intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION)
        intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION)
        intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION)
        registerReceiver(mNetworkReceiver, intentFilter)
        isRegisterNetworkReceive = true
    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, so no call permission is needed
     * despite the method name.
     */
    private fun requestPermissionAndCall(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phone")
        intent.data = data
        startActivity(intent)
    }

    /**
     * Called through viewFinder.post, so the view's display is attached when its metrics and
     * rotation are read. Any failure is caught and printed, which leaves the preview blank.
     */
    private fun safeCameraOpen() {
        try {
            val metrics = DisplayMetrics().also { binding.includeTestView.includeCameraTest.viewFinder.display.getRealMetrics(it) }
            val screenAspectRatio = aspectRatio(metrics.widthPixels, metrics.heightPixels)
            val cameraSelector = CameraSelector.Builder().requireLensFacing(CameraSelector.LENS_FACING_FRONT).build()
            val cameraProviderFuture = ProcessCameraProvider.getInstance(this)

            // The listener runs on the main executor. It unbinds earlier use cases, binds a
            // front-camera preview to this activity's lifecycle so CameraX stops with it, and only
            // then attaches the view's surface.
            cameraProviderFuture.addListener(Runnable {
                cameraProvider = cameraProviderFuture.get()
                val preview = Preview.Builder()
                        .setTargetAspectRatio(screenAspectRatio)
                        .setTargetRotation(binding.includeTestView.includeCameraTest.viewFinder.display.rotation).build()
                cameraProvider?.unbindAll()
                try {
                    cameraProvider?.bindToLifecycle(this, cameraSelector, preview)
                    preview.setSurfaceProvider(binding.includeTestView.includeCameraTest.viewFinder.surfaceProvider)
                } catch (exc: Exception) {

                }
            }, ContextCompat.getMainExecutor(this))
        } catch (e: Exception) {
            println(e)
        }
    }

    @SuppressLint("CheckResult")
    internal fun sendWarn() {
        val onlineWebService = OnlineWebService.instance
        val coachId = getIntExtra("coachId", 0)
        onlineWebService.sendWarn(coachId)
                .doOnSubscribe { x -> mCompositeDisposable.add(x) }
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    try {
                        val json = JSONObject(it.toString())
                        @Suppress("UNUSED_VARIABLE") val code = json.getInt("code")
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }, { e -> e.printStackTrace() })

    }

    /**
     * Copies shareRoomBean's url as plain text to the system clipboard and confirms with a toast.
     */
    private fun setClipBroad() {
        val cm = getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager

        val clipData = ClipData.newPlainText("text", shareRoomBean?.url)
        // 将ClipData内容放到系统剪贴板里。
        cm.setPrimaryClip(clipData)
        showToast("链接已复制，快粘贴到电脑/平板上的浏览器打开～")
    }

    private fun setShareImg() {
        // The launcher icon as PNG is the fallback thumbnail. It is used when there is no image
        // URL or when Glide fails to load one.
        val defaultByteArray = ImageUtils.bitmap2Bytes(ImageUtils.getBitmap(this, R.mipmap.ic_launcher), Bitmap.CompressFormat.PNG)!!
        if (shareRoomBean?.image.isNullOrEmpty()) {
            shareToWechatFriends(defaultByteArray)
        } else {
            Glide.with(this).load(shareRoomBean?.image).into(object : SimpleTarget<Drawable>() {
                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    LogUtils.d("devlog", "onLoadFailed 1 -->")
                    shareToWechatFriends(defaultByteArray)//获取失败
                }

                // Images of at most 32 whole kilobytes are sent as they are. For example, 40,000
                // bytes is 39 KB, so compressPic shrinks it first. This is the same limit
                // compressPic stops at.
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    val bytes = ImageUtils.drawable2Bytes(resource, Bitmap.CompressFormat.JPEG)!!
                    val imageSize = bytes.size / 1024
                    if (imageSize <= 32) {
                        shareToWechatFriends(bytes)
                    } else {
                        val compressBytes = compressPic(bytes)
                        shareToWechatFriends(compressBytes)
                    }
                }
            })
        }
    }

    /**
     * Nothing is shared when the url is null or empty. A missing title becomes an empty string and
     * a missing description gets a default text.
     */
    private fun shareToWechatFriends(bytes: ByteArray) {
        val url = shareRoomBean?.url
        if (!url.isNullOrEmpty()) {
            ServiceFactory.get().thirdPartyService.shareMedia2WXFriend(url, shareRoomBean?.title
                    ?: "",
                    shareRoomBean?.desc
                            ?: "快快进教室上课吧～", bytes)
        }
    }

    /**
     * Shown after the user reports hearing nothing. The error view with retry and contact buttons
     * replaces the finish view.
     */
    private fun showAudioRecordError() {
        binding.includeTestView.includeAudioTest.tvAudioTestHint.text = "请检查设备是否静音或音量太小\n或致电教练"
        binding.includeTestView.includeAudioTest.viewRecordError.visibility = View.VISIBLE
        binding.includeTestView.includeAudioTest.viewRecordFinish.visibility = View.GONE
    }

    private fun showAudioRecording() {
        binding.includeTestView.includeAudioTest.tvAudioTestHint.text = "请说：课前调试\n然后松开按键"
    }

    private fun showAudioReset() {
        binding.includeTestView.includeAudioTest.tvAudioTestHint.text = "长按录音按键"
        binding.includeTestView.includeAudioTest.viewRecordError.visibility = View.GONE
        binding.includeTestView.includeAudioTest.recordBt.visibility = View.VISIBLE
    }

    /**
     * After recording, the record button is hidden and the confirm/deny view is shown while the
     * playback runs.
     */
    private fun showAuidoRecordFinish() {
        binding.includeTestView.includeAudioTest.tvAudioTestHint.text = "录音播放中…\n是否听到刚才的录音？"
        binding.includeTestView.includeAudioTest.viewRecordFinish.visibility = View.VISIBLE
        binding.includeTestView.includeAudioTest.recordBt.visibility = View.GONE
    }

    /**
     * A new dialog is built on every tap. Confirming opens the dialer with coachMobile, which
     * onCreate makes sure is never empty.
     */
    private fun showCallManagerDialog() {
        val dialog = AlertDialog.Builder(this)
        dialog.setContent("呼叫教练\n$coachMobile")
                .setCancelButton("取消") { it.dismiss() }
                .setConfirmButton("呼叫") {
                    requestPermissionAndCall(coachMobile)
                    it.dismiss()
                }
                .show()
    }

    /**
     * The camera step runs in landscape fullscreen, so the back button moves to the landscape copy
     * and the top padding shrinks to 26dp.
     */
    private fun showCameraTest() {
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        binding.iconBtNavBack.visibility = View.GONE
        binding.includeTestView.iconBtNavBackLan.visibility = View.VISIBLE
        binding.includeTestView.viewTest.setPadding(0, SizeUtils.dp2px(26f), 0, 0)
        window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        startCameraTest()
    }

    /**
     * Moves the step markers from 3 to 4 and checks the network before the user taps download. A
     * mobile connection shows the data-cost dialog; no connection shows the error layout.
     */
    private fun showDownload() {
        binding.includeTestView.includeCameraTest.viewCameraTest.visibility = View.GONE
        binding.includeTestView.includeDownloadVideo.viewDownload.visibility = View.VISIBLE
        binding.includeTestView.step3.setCheck(false)
        binding.includeTestView.step4.setCheck(true)

        if (NetworkUtils.isAvailable(this)) {
            binding.includeTestView.includeDownloadVideo.dpvView.setStatus(0)
            normalDownloadView()
            if (NetworkUtils.isAvailable(this)) {//判断网络连接是否存在
                if (!NetworkUtils.isWifiConnected(this)) {
                    showNetworkChangeDialog()//切换到非wifi,提醒
                } else {
                    isWifiConnected = true
                }
            } else {
                isWifiConnected = false
                binding.includeTestView.includeDownloadVideo.dpvView.setStatus(-1) //网络已断开
                errorDownloadView(DOWNLOAD_NETWORK_ERR_HINT)
                showNetworkUnavailable()
            }
        } else {
            showToast("网络不可用")
            binding.includeTestView.includeDownloadVideo.dpvView.setStatus(-1) //网络已断开
            errorDownloadView(DOWNLOAD_NETWORK_ERR_HINT)
        }
        // The receiver is registered here, so network changes affect the download view only from
        // this step on.
        registerNetworkReceive()
    }

    private fun showNetworkChangeDialog() {
        // The builder is kept and reused. Its content is rebuilt on each call, so the size text
        // always comes from mPresenter.getRestSize() at that moment.
        if (networkChangeDialog == null) {
            networkChangeDialog = AlertDialog.Builder(this)
        }
        networkChangeDialog!!.setContent("现在处于2g/3g/4g流量下载，预计耗费" +
                mPresenter.getRestSize() + "流量")
                .setConfirmButton("设置网络") {
                    it.dismiss()
                    NetworkUtils.openWirelessSettings(this)
                }
                .setCancelButton("继续下载") {
                    it.dismiss()
                    onResumeDownload()
                }
        // Choosing "settings" opens the wireless settings. Coming back runs onStart, which checks
        // the network again.
        networkChangeDialog!!.showSpecial("network_change")
    }

    internal fun showNetworkTestError(showNextTest: Boolean) {
        // A timeout and a failing result can both arrive in one round. Only the first changes the
        // view, and showNetworkTestReset lifts the guard.
        if (isNetworkTestSuccess == false) return
        isNetworkTestSuccess = false
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.rightToRight = ConstraintSet.RIGHT
        layoutParams.leftToLeft = ConstraintSet.LEFT
        layoutParams.topToBottom = R.id.networkTestView
        layoutParams.topMargin = SizeUtils.dp2px(36f)
        binding.includeTestView.includeNetworkTest.tvNetworkTestMsg.layoutParams = layoutParams



        // The message depends on whether any network is available at that moment: weak network
        // versus disconnected.
        if (NetworkUtils.isAvailable(this)) {
            binding.includeTestView.includeNetworkTest.tvNetworkTestMsg.text = "网络较差，将影响上课体验，\n请调整至网络较好状态后在测试\n如连续出现问题，请联系客服或跳过"
        } else {
            binding.includeTestView.includeNetworkTest.tvNetworkTestMsg.text = "网络已断开，请检查网络，调整后再测试。\n如连续出现问题，请联系教练或跳过"
        }
        binding.includeTestView.includeNetworkTest.networkTestView.setStatus(3)
        binding.includeTestView.includeNetworkTest.viewNetworkError.visibility = View.VISIBLE
        binding.tvSkipNetworkTest.visibility = View.VISIBLE
    }

    internal fun showNetworkTestFinish() {
        // Stops the speed test once passed. Because the flag is no longer null, a 15-second
        // timeout that fires later does nothing.
        if (isNetworkTestSuccess == true) return
        mTRTCCloud?.stopSpeedTest()
        isNetworkTestSuccess = true
        val layoutParams = ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
        layoutParams.rightToRight = ConstraintSet.RIGHT
        layoutParams.leftToLeft = ConstraintSet.LEFT
        layoutParams.topToBottom = R.id.networkTestView
        layoutParams.topMargin = SizeUtils.dp2px(32f)
        binding.includeTestView.includeNetworkTest.tvNetworkTestMsg.layoutParams = layoutParams
        binding.includeTestView.includeNetworkTest.tvNetworkTestMsg.text = "网络顺畅，上课无压力"
        binding.includeTestView.includeNetworkTest.networkTestView.setStatus(2)
        binding.includeTestView.includeNetworkTest.viewNetworkError.visibility = View.GONE
        binding.tvSkipNetworkTest.visibility = View.GONE
        binding.includeTestView.includeNetworkTest.btNextTest.visibility = View.VISIBLE
    }

    private fun showNetworkTestReset() {
        // Back to null, so both the timeout and the speed-test listener can report the new round.
        isNetworkTestSuccess = null
        binding.includeTestView.includeNetworkTest.tvNetworkTestMsg.text = "网络检测中，请稍等"
        binding.includeTestView.includeNetworkTest.networkTestView.setStatus(1)
        binding.includeTestView.includeNetworkTest.viewNetworkError.visibility = View.GONE
        binding.tvSkipNetworkTest.visibility = View.GONE
    }

    private fun showNetworkUnavailable() {
        if (networkDialog == null) {
            networkDialog = AlertDialog.Builder(this)
        }
        // The confirm button opens the settings without dismissing. The dialog is then closed by
        // dismissNetworkUnavailable when a connection returns.
        networkDialog?.setContent("网络不可用，请检查网络")?.setConfirmButton("设置网络") {
            NetworkUtils.openWirelessSettings(this)
        }
        // Shows only if not already visible, so repeated disconnect events do not stack dialogs.
        if (networkDialog?.isVisible == false) {
            networkDialog?.showSpecial("no_enable_network")
        }
    }

    private fun showQuitDialog() {
        // On the download step the download is paused before asking. If the user cancels, it stays
        // paused (status 3) until they tap to resume.
        if (binding.includeTestView.includeDownloadVideo.viewDownload.visibility == View.VISIBLE) {
            mPresenter.pauseDownload()
            binding.includeTestView.includeDownloadVideo.dpvView.setStatus(3)
        }
        AlertDialog.Builder(this).setContent("测试还未结束，确定退出？")
                .setCancelButton("取消") { it.dismiss() }
                .setConfirmButton("确定") {
                    it.dismiss()
                    finish()
                }.show("quit_dialog")
    }

    /**课堂测试完成*/
    private fun showTestDone() {
        binding.includeTestDone.viewTestDone.visibility = View.VISIBLE
        binding.includeTestView.viewTest.visibility = View.GONE
    }

    private fun skipNetworkChecking() {
        mTRTCCloud?.stopSpeedTest()
        showCameraTest()
    }

    private fun startAudioTest() {
        // Without the microphone permission it asks and returns. onPermissionsGranted calls this
        // method again, and the test view then appears.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO) != PackageManager.PERMISSION_GRANTED) {
            showPermissionPopup(6)
            val list = ArrayList<String>()
            list.add(Manifest.permission.RECORD_AUDIO)
            PermissionsUtils.requestPermission(this, list, REQ_MIC_PERMISSION)
            return
        }
        binding.includeDeviceTestInfo.viewDeviceTestInfo.visibility = View.GONE
        binding.includeTestView.viewTest.visibility = View.VISIBLE
    }

    private fun startCameraTest() {
        // The step markers and views switch before the permission check. When this runs again
        // after a grant, they are simply set to the same values.
        binding.includeTestView.step2.setCheck(false)
        binding.includeTestView.step3.setCheck(true)
        binding.includeTestView.includeNetworkTest.viewNetworkTest.visibility = View.GONE
        binding.includeTestView.includeCameraTest.viewCameraTest.visibility = View.VISIBLE
        // The camera preview requires the camera permission and both storage permissions. If any
        // is missing, all three are requested together.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            val list = ArrayList<String>()
            list.add(Manifest.permission.CAMERA)
            list.add(Manifest.permission.READ_EXTERNAL_STORAGE)
            list.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            showPermissionPopup(2)
            PermissionsUtils.requestPermission(this, list, REQ_CAMERA_PERMISSION)
            return
        }

        binding.includeTestView.includeCameraTest.viewFinder.post {
            safeCameraOpen()
        }
    }

    private fun startDownloadVideo() {
        // Completes the step only when the presenter reports the action video is already present
        // locally. When it returns false, this method does nothing further.
        if (mPresenter.checkLocalActionVideoEx()) {
            binding.includeTestView.includeDownloadVideo.dpvView.setProgress(100)
            showTestDone()
        }
    }

    private fun startNetworkTest() {
        binding.includeTestView.includeAudioTest.viewAudioTest.visibility = View.GONE
        binding.includeTestView.includeNetworkTest.viewNetworkTest.visibility = View.VISIBLE
        binding.includeTestView.step1.setCheck(false)
        binding.includeTestView.step2.setCheck(true)
        binding.includeTestView.includeNetworkTest.networkTestView.setStatus(1) // 网络检测中
        binding.includeTestView.includeNetworkTest.networkTestView.autoStartTest()
        // Clears any pending timeout from an earlier round, so a retry gets a fresh 15,000 ms
        // window.
        handler?.removeCallbacksAndMessages(null)
        handler?.postDelayed({
            // Only an unfinished round fails on timeout. A round that has already passed or failed
            // leaves the flag non-null.
            if (isNetworkTestSuccess == null) {
                showNetworkTestError(false)
            }
        }, 15 * 1000L)
        // Skipped until roomVerifyInfo is set through startDeviceTest; the timeout then fails the
        // test. sdkAppId must be a numeric string or parseInt throws.
        if (::roomVerifyInfo.isInitialized) {
            mTRTCCloud?.startSpeedTest(Integer.parseInt(roomVerifyInfo.sdkAppId), roomVerifyInfo.userId, roomVerifyInfo.userSig)
        }
    }

    /**
     * Unregisters only when showDownload registered the receiver earlier.
     */
    private fun unregisterNetworkBroadcastReceiver() {
        if (isRegisterNetworkReceive) {
            unregisterReceiver(mNetworkReceiver)
        }
    }

    override val hasExtraTrackData: Boolean get() {
        return false
    }

    /**
     * Rationale text chosen by request code, with a general fallback for any other code.
     */
    override fun getRational(requestCode: Int): String {
        return when (requestCode) {
            REQ_MIC_PERMISSION -> "我们需要访问录音，进行上课直播"
            REQ_CAMERA_PERMISSION -> "我们需要访问相机，进行上课直播"
            else -> "我们需要此权限"
        }
    }

    override fun getToSetting(requestCode: Int): String {
        return when (requestCode) {
            REQ_MIC_PERMISSION -> "您已拒绝授予录音权限，为保证应用正常使用，请到设置中打开定位权限"
            REQ_CAMERA_PERMISSION -> "您已拒绝授予相机权限，为保证应用正常使用，请到设置中打开定位权限"
            else -> "我们需要此权限"
        }
    }

    override val trackPageName: String get() {
        return "start_check"
    }

    /**
     * finish() only schedules closing, so initView still runs for bad input and the listeners are
     * attached either way. The three presenter calls are made only when both ids are non-zero.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        mScheduleId = getIntExtra("scheduleId", 0)
        mClassId = getIntExtra("classId", 0)
        coachMobile = getStringExtra("coachMobile")
        // An empty extra is replaced by a fixed fallback number, so the contact dialogs always
        // have a number to dial.
        if (coachMobile.isEmpty()) {
            coachMobile = "400-000-0000"
        }
        if (mScheduleId == 0 || mClassId == 0) {
            showToast("入参错误")
            finish()
        } else {
            mPresenter.getRoomVerifyInfo(mScheduleId)
            mPresenter.getActionVideos(mClassId)
            mPresenter.getShareRoomInfo(mScheduleId.toLong())
        }
        initView()
    }

    /**
     * Detaches the TRTC listener, drops pending work and the timeout, releases the audio helper
     * and record button, unregisters the receiver and finally stops the download.
     */
    override fun onDestroy() {
        super.onDestroy()
        mTRTCCloud?.setListener(null)
        mTRTCCloud = null
        mCompositeDisposable.dispose()
        handler?.removeCallbacksAndMessages(null)
        handler = null
        AudioTestHelper.get().onDestory()
        binding.includeTestView.includeAudioTest.recordBt.onDestory()
        unregisterNetworkBroadcastReceiver()
        mPresenter.stopDownload()
    }

    /**
     * Back is always intercepted for the quit dialog, which pauses a running download first.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null) {
            if (event.keyCode == KeyEvent.KEYCODE_BACK) {
                showQuitDialog()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Saves the progress under the class id so setCurProgress can resume from it, unless it
     * reached 100. showDownloadFinish deletes the key.
     */
    override fun onPause() {
        super.onPause()
        if (mClassId != 0 && mLastProgress < 100) {
            Hawk.put(mClassId.toString(), mLastProgress)
        }
    }

    /**
     * A denial only shows a toast. The user stays on the current step and can tap again to be
     * asked again.
     */
    override fun onPermissionsDenied(requestCode: Int, perms: Array<String>) {
        when (requestCode) {
            REQ_MIC_PERMISSION -> {
                showToast("请先打开录音权限")
            }
            REQ_CAMERA_PERMISSION -> {
                showToast("请先打开相机权限")
            }
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: Array<String>) {
        when (requestCode) {
            REQ_MIC_PERMISSION -> {
                startAudioTest()
            }
            REQ_CAMERA_PERMISSION -> {
                startCameraTest()
            }
        }
    }

    /**
     * Forwards the result to PermissionsUtils, which replies through onPermissionsGranted or
     * onPermissionsDenied.
     */
    override fun onRequestPermissionsResult(requestCode: Int,
                                            permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        PermissionsUtils.onRequestPermissionsResult(this, requestCode, permissions as Array<String>, grantResults)
    }

    override fun onSettingResult(requestCode: Int) {
    }

    /**
     * Checks the network again whenever the activity becomes visible on the download step, for
     * example after returning from the wireless settings.
     */
    override fun onStart() {
        super.onStart()
        if (binding.includeTestView.includeDownloadVideo.viewDownload.visibility == View.VISIBLE) {
            if (NetworkUtils.isConnected(this) && NetworkUtils.isAvailable(this)) {
                if (NetworkUtils.isWifiConnected(this)) {
                    dismissNetworkChangeDialog()
                    dismissNetworkUnavailable()
                    binding.includeTestView.includeDownloadVideo.dpvView.setStatus(0)
                    normalDownloadView()
                } else {
                    // Without Wi-Fi, the data-cost dialog is shown only for network types 2, 3 or
                    // 4 from NetworkUtils.getNetWorkType. Other types leave the view as it is.
                    if (NetworkUtils.getNetWorkType(this) == 4 || NetworkUtils.getNetWorkType(this) == 3 || NetworkUtils.getNetWorkType(this) == 2) {
                        binding.includeTestView.includeDownloadVideo.dpvView.setStatus(0)
                        normalDownloadView()
                        showNetworkChangeDialog()
                        dismissNetworkUnavailable()
                    }
                }
            } else {
                // No connection: same handling as the receiver's disconnect event, including
                // pausing the download.
                binding.includeTestView.includeDownloadVideo.dpvView.setStatus(-1) // 网络已断开
                errorDownloadView(DOWNLOAD_NETWORK_ERR_HINT)
                showNetworkUnavailable()
                dismissNetworkChangeDialog()
                mPresenter.pauseDownload()
            }
        }
    }

    /**
     * Restores the saved percentage for this class, or 0 if none was stored, and marks the view as
     * downloading. Combined with onPause, this lets a new visit start from where the last one
     * stopped.
     */
    override fun setCurProgress() {
        mLastProgress = Hawk.get<Int>(mClassId.toString()) ?: 0
        binding.includeTestView.includeDownloadVideo.dpvView.setStatus(1)
        binding.includeTestView.includeDownloadVideo.dpvView.setProgress(mLastProgress)
    }

    /**
     * Uses the weak-network hint instead of the disconnected hint, because the presenter reports
     * this on download failure.
     */
    override fun showDownloadError() {
        binding.includeTestView.includeDownloadVideo.dpvView.setStatus(-1)
        errorDownloadView(DOWNLOAD_NETWORK_BAD_HINT) // 弱网
    }

    /**
     * Sets mLastProgress to 100 so onPause no longer saves it, and removes the saved key.
     */
    override fun showDownloadFinish() {
        binding.includeTestView.includeDownloadVideo.dpvView.setStatus(2)
        mLastProgress = 100
        showTestDone()
        Hawk.delete((mClassId.toString()))
    }

    /**
     * Runs on the UI thread because the presenter may report from another thread. The string must
     * be a whole number, or toInt throws.
     */
    override fun showDownloadProgress(progress: String) {
        runOnUiThread {
            binding.includeTestView.includeDownloadVideo.dpvView.setProgress(progress.toInt())
            mLastProgress = progress.toInt()
            LogUtils.d("devlog", "showDownloadProgress--->$progress")
        }
    }

    /**
     * Stores the share info, which may be null. A null value keeps both share buttons fetching it
     * again.
     */
    override fun showUesWebClassroom(shareRoomBean: ShareRoomBean?) {
        this.shareRoomBean = shareRoomBean
    }

    /**
     * Enables the speed test: startNetworkTest checks that this field is initialized before using
     * it.
     */
    override fun startDeviceTest(roomVerifyInfo: RoomVerifyInfo) {
        this.roomVerifyInfo = roomVerifyInfo
    }

}
