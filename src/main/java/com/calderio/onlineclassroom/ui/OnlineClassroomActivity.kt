/*
 * Runs a live video classroom screen: it reads schedule, coach and class ids plus an optional
 * start time from the intent, checks permissions, asks the presenter for room credentials and then
 * joins a TRTC room as anchor with local camera and microphone. TRTCCloudImplListener reacts to
 * room events. It tracks remote users in mRemoteUidList, paired by index with mRemoteViewList, and
 * moves views among frameMain, frameMinor1 and frameMinor2 through switchMain, switchMinor and
 * switchEmpty. Custom command messages drive a looping, muted video player, the view layout and
 * the course timer, while an orientation listener keeps remote video rotation in step with the
 * device. releaseSource tears down pending handler work, players, the timer and the room, and runs
 * on quit, back key, exit reason 2 and onDestroy.
 */
package com.calderio.onlineclassroom.ui

import android.Manifest
import android.content.pm.PackageManager
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.OrientationEventListener
import android.view.Surface
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CompoundButton
import android.widget.Toast
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.lazyfit.onlineclassroom.databinding.ActivityOnlineClassroomBinding
import com.calderio.live_impl.static_.LiveConstant
import com.calderio.reserver.models.ShareRoomBean
import com.calderio.onlineclassroom.utils.FileUtils
import com.calderio.onlineclassroom.utils.TimeUtil
import com.calderio.onlineclassroom.widget.UserWebClassroomPopup
import com.calderio.onlineclassroom.widget.live.LiveView
import com.calderio.onlineclassroom.widget.player.BaseVideoAllCallback
import com.calderio.onlineclassroom.widget.player.LiveControlVideo
import com.orhanobut.hawk.Hawk
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer
import com.tencent.trtc.TRTCCloud
import com.tencent.trtc.TRTCCloudDef
import com.tencent.trtc.TRTCCloudListener
import org.json.JSONObject
import java.lang.ref.WeakReference
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.Timer
import java.util.TimerTask
import androidx.core.content.ContextCompat
import com.google.gson.JsonObject
import com.alibaba.android.arouter.launcher.ARouter
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * Routed by ARouter path; onCreate calls inject, but the ids and strings below are read through
 * getIntExtra and getStringExtra.
 */
@Route(path = "/onlineClassroom/onlineClassroomActivity")
class OnlineClassroomActivity : BaseActivity<ActivityOnlineClassroomBinding>(),
    OnlineClassroomContract.View {

    /* -------------------------------------------------- Fields -------------------------------------------------- */

    private var mOrientationEventListener: OrientationEventListener? = null
    /**
     * Last remote-rotation constant derived from the device, not raw degrees; null means nothing
     * applied yet, so the next sensor reading always passes the equality check in the orientation
     * listener.
     */
    private var mLastDeviceOrientation: Int? = null

    /**
     * Defaults to 0 when the extra is missing; judgeEnterPermission treats 0 as invalid input and
     * finishes the screen.
     */
    private var mScheduleId: Int = 0
    /**
     * Sent with mScheduleId as the evaluation-page parameters when the room exits with reason 2.
     */
    private var mCid: Int = 0
    /**
     * Names the per-class subfolder that cached action videos are looked up in.
     */
    private var mClassId: Int = 0
    /**
     * Created in initLiveView; enterRoom, onResume and the TRTC callbacks read it, so initView
     * must have run before the room is joined.
     */
    private lateinit var mLocalLiveView: LiveView
    private lateinit var mCoachLiveView: LiveView
    /**
     * The camera and mic checkbox listeners toggle these flags instead of reading isChecked, so
     * these flags are the state the UI follows.
     */
    private var isLocalPreview = true
    private var isLocalMute = false
    private lateinit var mVideoPlayer: StandardGSYVideoPlayer
    private var mTRTCCloud: TRTCCloud? = null
    /**
     * Index i here belongs to index i of mRemoteViewList; lookups use indexOf and skip users that
     * return -1.
     */
    private val mRemoteUidList = mutableListOf<String>() // 远端 uid ，与 remoteView 下标一一对应
    private val mRemoteViewList = mutableListOf<LiveView>() // 远端画面渲染 view 列表
    /**
     * New remote streams get this value in onUserVideoAvailable; it resets to
     * TRTC_VIDEO_ROTATION_0 when the last tracked remote user leaves.
     */
    private var mRemoteViewRotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0 // 记录已应用到 SDK 的远端画面旋转方向
    private var userWebClassroomPopup: UserWebClassroomPopup? = null //web课堂弹窗
    var roomInfo: RoomVerifyInfo? = null
    /**
     * No-argument Handler binds to the looper of the creating thread; it carries the 3-second
     * re-enter retry and the 500 ms delayed playback, and releaseSource clears both.
     */
    private val handler = Handler()
    /**
     * Reference point for the on-screen elapsed time, set in initTimer from realStartCourse or the
     * current time.
     */
    private var courseStartMills: Long = 0 //课程开始时间，毫秒
    private var courseTimer: Timer? = null
    /**
     * Actual course start in epoch milliseconds, from the realStartTime extra or command 9; null
     * makes initTimer count from now.
     */
    var realStartCourse: Long? = null
    /**
     * Written by command message type 10.
     */
    private var remoteProgress: Int = 0 //远端推流用户数据回复
    /**
     * Presenter is built with this activity as its view when the activity object is constructed,
     * before onCreate.
     */
    private val mPresenter: OnlineClassroomContract.Presenter = bindPresenter(OnlineClassroomPresenter(this))
    private var videoUrl = ""
    private var mIsFrontCamera = true// 本地摄像头当前是否是前置
    /**
     * URL the player last reported as failing; a cached path equal to it is passed over in favour
     * of the remote URL.
     */
    private var mErrorVideoUrl = ""
    /**
     * Filled in initUserInfo from the first matching remote user in the reserver user list; with
     * several such users the last one wins.
     */
    var mCoachUid = ""
    var mCourseName = ""

    override val hasExtraTrackData: Boolean
        get() = false

    override val trackPageName: String get() {
        return TrackerService.TrackPName.LIVE_CRS
    }

    /**
     * Overrides the base-class default with false; works with the FLAG_FULLSCREEN flag set at the
     * start of onCreate.
     */
    override fun fitsSystemBarsByDefault() = false

    /* -------------------------------------------------- Life Cycle -------------------------------------------------- */

    override fun onCreate(savedInstanceState: Bundle?) {
        // The fullscreen window flag is applied before super.onCreate runs.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)
        // Missing extras become 0; only a zero mScheduleId blocks entry.
        mScheduleId = getIntExtra("scheduleId", 0)
        mCid = getIntExtra("coachId", 0)
        mClassId = getIntExtra("classId", 0)

        // The string must match the pattern yyyy-MM-dd HH:mm:ss in the default locale; when absent
        // or empty the timer is not started here and waits for command type 9.
        val realStartTimeCourse = getStringExtra("realStartTime")
        if (!realStartTimeCourse.isNullOrEmpty()) {
            realStartCourse = TimeUtils.string2Millis(
                realStartTimeCourse,
                SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault())
            )
            initTimer()
        }

        // Everything else, including the room request and view setup, is gated behind this
        // permission check.
        judgeEnterPermission()
    }

    /**
     * Requires mTRTCCloud from initLiveRoomParams and mLocalLiveView from initView; it is also
     * called again with the stored roomInfo by the retry posted in onEnterRoom.
     */
    private fun enterRoom(roomVerifyInfo: RoomVerifyInfo) {
        roomInfo = roomVerifyInfo
        val param = TRTCCloudDef.TRTCParams()
        param.sdkAppId = roomVerifyInfo.sdkAppId.toInt()
        param.userId = roomVerifyInfo.userId
        param.roomId = roomVerifyInfo.roomId
        param.userSig = roomVerifyInfo.userSig
        // Anchor role lets the user publish; onPause drops to audience and onResume restores
        // anchor.
        param.role = TRTCCloudDef.TRTCRoleAnchor // 主播
        param.privateMapKey = roomVerifyInfo.privateMapKey

        val businessInfo = roomVerifyInfo.businessInfo
        // A non-empty businessInfo replaces the privateMapKey assigned just above, so the
        // credential's own key is only used when businessInfo is null or empty.
        if (businessInfo.isNullOrEmpty().not()) {
            param.privateMapKey = roomVerifyInfo.businessInfo
        }
        param.streamId = roomVerifyInfo.streamId
        // 进房并启动本地音视频采集和渲染
        mTRTCCloud!!.enterRoom(param, TRTCCloudDef.TRTC_APP_SCENE_VIDEOCALL)
        // 启动音量大小提示
        mTRTCCloud!!.enableAudioVolumeEvaluation(300)
        mTRTCCloud!!.startLocalAudio()
        // Local camera preview renders into the local view's preview surface, using the front
        // camera while mIsFrontCamera is true.
        mTRTCCloud!!.startLocalPreview(mIsFrontCamera, mLocalLiveView.livePreView)
        // 设置重力感应适配模式
        mTRTCCloud!!.setGravitySensorAdaptiveMode(TRTCCloudDef.TRTC_GSENSOR_MODE_UIFIXLAYOUT)
    }

    /*
     * 离开房间：调用 exitRoom()
     */
    private fun exitRoom() {
        // The null check covers only the SDK calls; the log listener reset and shared-instance
        // destruction below run every time, and mTRTCCloud ends up null.
        if (mTRTCCloud != null) {
            // 停止本地音频采集和播放
            mTRTCCloud!!.stopLocalAudio()

            // 停止显示本地预览画面并退出直播间
            mTRTCCloud!!.stopLocalPreview()
            mTRTCCloud!!.exitRoom()

            mTRTCCloud!!.setListener(null)
        }
        TRTCCloud.setLogListener(null)
        // After this, onPause, onResume and applyRemoteViewRotation see null and skip their SDK
        // work.
        mTRTCCloud = null
        TRTCCloud.destroySharedInstance()
    }

    /**
     * Returns true only when all four permissions are granted.
     * Nothing is requested here.
     */
    private fun checkPermission(): Boolean {
        // Each denied permission is appended and only the list size decides the result; for
        // example, with just CAMERA denied the list has one entry and the method returns false.
        val permissions = arrayListOf<String>()
        val writeStorage = ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        if (writeStorage != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.WRITE_EXTERNAL_STORAGE)
        }
        val camera =
            ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (camera != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.CAMERA)
        }
        val recordAudio =
            ContextCompat.checkSelfPermission(this, Manifest.permission.RECORD_AUDIO)
        if (recordAudio != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.RECORD_AUDIO)
        }
        val readStorage =
            ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
        if (readStorage != PackageManager.PERMISSION_GRANTED) {
            permissions.add(Manifest.permission.READ_EXTERNAL_STORAGE)
        }
        return if (permissions.size == 0) {
            true
        } else {
            false
        }

    }

    /**
     *更新远端画面旋转方向
     * @param remoteViewRotation
     */
    private fun applyRemoteViewRotation(remoteViewRotation: Int, force: Boolean = false) {
        // Without force, an unchanged rotation is ignored; onResume passes force = true so the
        // same value is sent to every remote user again.
        if (!force && mRemoteViewRotation == remoteViewRotation) {
            return
        }
        // With no SDK instance it returns before storing the new value, so mRemoteViewRotation
        // still reflects what was last sent.
        val trtcCloud = mTRTCCloud ?: return
        mRemoteViewRotation = remoteViewRotation
        // Only users already tracked are updated here; users whose video starts later get
        // mRemoteViewRotation in onUserVideoAvailable.
        for (userId in mRemoteUidList) {
            trtcCloud.setRemoteViewRotation(userId, remoteViewRotation)
        }
    }

    /**
     * Deletes the whole liveActionVideos folder, covering every class subfolder, and does nothing
     * when it is absent; it is called only on exit reason 2.
     */
    private fun clearActionVideoDir() {
        val path = applicationContext.filesDir.absolutePath + "/liveActionVideos"
        if (FileUtils.isFileExists(path)) {
            FileUtils.deleteDir(path)
        }
    }

    /**
     * The orientation listener is stopped first; releaseSource runs after super.onDestroy, and
     * when a quit path already released, its steps run again with mTRTCCloud already null.
     */
    override fun onDestroy() {
        mOrientationEventListener?.disable()
        mOrientationEventListener = null
        super.onDestroy(); releaseSource()
    }

    /**
     * Reads the current display rotation instead of the sensor, and only when the listener exists
     * and can detect orientation. For example, Surface.ROTATION_90 maps to TRTC_VIDEO_ROTATION_0
     * and Surface.ROTATION_0 maps to TRTC_VIDEO_ROTATION_270. mLastDeviceOrientation is updated
     * too, so the listener does not send the same value again.
     */
    private fun applyRemoteViewRotation(force: Boolean = false) {
        val listener = mOrientationEventListener ?: return
        if (listener.canDetectOrientation()) {
            val rotation = resolveRemoteViewRotationFromDisplay(windowManager.defaultDisplay.rotation)
            mLastDeviceOrientation = rotation
            applyRemoteViewRotation(rotation, force)
        }
    }

    /**
     * Creates the listener once and reuses it; judgeEnterPermission and onResume both call this,
     * and only onResume enables it.
     */
    private fun ensureOrientationListener() {
        if (mOrientationEventListener != null) {
            return
        }
        mOrientationEventListener = object : OrientationEventListener(this) {
            override fun onOrientationChanged(orientation: Int) {
                // Readings of ORIENTATION_UNKNOWN, such as a device lying flat, leave the rotation
                // unchanged.
                if (orientation == OrientationEventListener.ORIENTATION_UNKNOWN) {
                    return
                }
                val rotation = resolveRemoteViewRotationFromOrientation(orientation)
                // Sensor readings arrive often; only a change of the mapped rotation, not of raw
                // degrees, reaches the SDK.
                if (mLastDeviceOrientation == rotation) {
                    return
                }
                mLastDeviceOrientation = rotation
                applyRemoteViewRotation(rotation)
            }
        }
    }

    /**
     * 根据屏幕旋转方向计算远端画面旋转角度
     * @param deviceRotation
     * @return
     */
    private fun resolveRemoteViewRotationFromDisplay(deviceRotation: Int): Int {
        // Landscape display rotations (90 and 270) need no remote rotation; portrait ones (0 and
        // 180) map to TRTC_VIDEO_ROTATION_270.
        return if (deviceRotation == Surface.ROTATION_90 || deviceRotation == Surface.ROTATION_270) TRTCCloudDef.TRTC_VIDEO_ROTATION_0 else TRTCCloudDef.TRTC_VIDEO_ROTATION_270
    }

    /**
     * 根据设备朝向计算远端画面旋转角度
     * @param orientation
     * @return
     */
    private fun resolveRemoteViewRotationFromOrientation(orientation: Int): Int {
        // Sensor degrees 45–134 and 225–314 count as landscape and give TRTC_VIDEO_ROTATION_0;
        // anything else gives TRTC_VIDEO_ROTATION_270. For example, 90 gives 0, while 44, 180 and
        // 315 give 270.
        return if (orientation in 45..134 || orientation in 225..314) TRTCCloudDef.TRTC_VIDEO_ROTATION_0 else TRTCCloudDef.TRTC_VIDEO_ROTATION_270
    }

    /* -------------------------------------------------- 初始化 -------------------------------------------------- */

    /*
     * 初始化直播参数（输入和输出）
     */
    private fun initLiveRoomParams() {
        // 获取 TRTCCloud 实例
        mTRTCCloud = TRTCCloud.sharedInstance(applicationContext)
        // 设置事件回调
        mTRTCCloud!!.addListener(TRTCCloudImplListener(this))
        // 初始化基础美颜参数
        val beautyManager = mTRTCCloud!!.beautyManager
        // Natural beauty style with beauty level 5 and whiteness 1 applies to the local camera
        // before any preview starts.
        beautyManager.setBeautyStyle(LiveConstant.BEAUTY_STYLE_NATURE)
        beautyManager.setBeautyLevel(5f)
        beautyManager.setWhitenessLevel(1f)

        // 设置视频质量，此处使用 640 * 360， 15 FPS 的分辨率
        val param = TRTCCloudDef.TRTCVideoEncParam()
        param.videoResolution = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_640_360
        param.videoFps = 15
        param.videoBitrate = LiveConstant.RTC_VIDEO_BITRATE
        // Landscape resolution mode makes the encoder output 640 wide by 360 high.
        param.videoResolutionMode = TRTCCloudDef.TRTC_VIDEO_RESOLUTION_MODE_LANDSCAPE
        param.enableAdjustRes = false// 是否启用云端分辨率策略
        mTRTCCloud!!.setVideoEncoderParam(param)
        val params = TRTCCloudDef.TRTCNetworkQosParam()
        // Smooth preference asks the SDK to favour frame rate over picture sharpness when
        // bandwidth drops.
        params.preference = TRTCCloudDef.TRTC_VIDEO_QOS_PREFERENCE_SMOOTH
        mTRTCCloud!!.setNetworkQosParam(params)

        // 设置背景音乐音量
        mTRTCCloud!!.setBGMVolume(50)
        //设置音频路由
        mTRTCCloud!!.setAudioRoute(TRTCCloudDef.TRTC_AUDIO_ROUTE_SPEAKER)
        // 设置本地预览画面的填充模式
        mTRTCCloud!!.setLocalViewFillMode(TRTCCloudDef.TRTC_VIDEO_FILL_MODE_FILL)
        // 设置 SDK 内部的日志回调
        TRTCCloud.setLogListener(logListener)
    }

    /**
     * Entry point the presenter uses once room credentials are available; it logs the credentials
     * and joins the room.
     */
    override fun startEnterRoom(roomVerifyInfo: RoomVerifyInfo) {
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "startEnterRoom roomVerifyInfo--->$roomVerifyInfo")
        enterRoom(roomVerifyInfo)
    }

    /**
     * 显示退出对话框
     */
    private fun showQuitDialog() {
        // The cancel button, labelled as quit, releases resources and finishes the screen; the
        // confirm button, labelled as continue, only closes the dialog.
        AlertDialog.Builder(this).setContent("课程还未结束，确定退出？")
            .setCancelButton("退出") { onQuitConfirmed(it) }
            .setConfirmButton("继续") { dismissDialog(it) }
            .show()

    }

    /**
     * The popup is created once and reused; a null shareRoomInfo or a popup that is already
     * showing makes the call do nothing.
     */
    override fun showUesWebClassroom(shareRoomInfo: ShareRoomBean?) {
        if (userWebClassroomPopup == null) {
            userWebClassroomPopup = UserWebClassroomPopup(this)
        }
        if (!userWebClassroomPopup!!.isShowing && shareRoomInfo != null) {
            userWebClassroomPopup?.setOnShowToastListener(onShowToastListener)
            userWebClassroomPopup?.setShareData(
                link = shareRoomInfo.url,
                title = shareRoomInfo.title,
                activity = this@OnlineClassroomActivity,
                description = shareRoomInfo.desc,
                imgUrl = shareRoomInfo.image
            )
            userWebClassroomPopup?.showAtLocation(binding.clOnline, Gravity.CENTER, 0, 0)
        }
    }

    /**
     * Forwards the popup's clipboard hint text to the activity toast.
     */
    private val onShowToastListener = object : UserWebClassroomPopup.OnShowToastListener {
        override fun showPopupClipHint(msg: String?) {
            showToast(msg)
        }

    }

    /**
     * The local view starts as the main, video-on view and the coach view starts empty with no
     * video. The coach view becomes index 0 of mRemoteViewList, the slot every callback and
     * command uses.
     */
    private fun initLiveView() {
        mLocalLiveView = LiveView(this)
        mCoachLiveView = LiveView(this)
        mLocalLiveView.setVoiceState(LiveView.VoiceState.Noraml)
        mLocalLiveView.setVideoState(LiveView.VideoState.Normal)
        mLocalLiveView.setLayoutState(LiveView.LayoutState.Main)
        mCoachLiveView.setVoiceState(LiveView.VoiceState.Noraml)
        mCoachLiveView.setVideoState(LiveView.VideoState.NotVideo)
        mCoachLiveView.setLayoutState(LiveView.LayoutState.Empty)
        mRemoteViewList.add(mCoachLiveView)
    }

    /**
     * The GSYVideoType settings are global static settings for the player library, applied before
     * any source is set.
     */
    private fun initViewPlayer() {
        mVideoPlayer = LiveControlVideo(this)
        GSYVideoType.setRenderType(GSYVideoType.TEXTURE)
        GSYVideoType.setShowType(4)
        GSYVideoType.enableMediaCodec()
        // Touch, clicks and looping are fixed so that the player is driven only by the remote
        // command messages.
        mVideoPlayer.setIsTouchWiget(false)
        mVideoPlayer.setLooping(true)
        mVideoPlayer.setVideoAllCallBack(object : BaseVideoAllCallback() {
            override fun onComplete(url: String?, vararg objects: Any?) {
            }

            // Stores the failing URL so the next type-0 command can skip a cached file that
            // matches it.
            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                mErrorVideoUrl = url ?: ""
            }

            override fun onPrepared(url: String?, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                // Every video is muted as soon as it is prepared, so the room audio is the only
                // sound.
                GSYVideoManager.instance().setNeedMute(true)
            }


        })
        mVideoPlayer.setClickable(false)
    }

    /**
     * Releases before finish, so the room and players are torn down before the activity goes away;
     * onDestroy later runs releaseSource again.
     */
    private fun onQuitConfirmed(dialog: AlertDialog) {
        dialog.dismiss()
        releaseSource()
        finish()

    }

    private fun dismissDialog(dialog: AlertDialog) {
        dialog.dismiss()
    }

    /**
     * 切换底部控件
     */
    private fun showBottom() {
        // Toggles between VISIBLE and GONE, and the live views' bottom bars follow in the opposite
        // sense; an INVISIBLE bar matches neither branch and stays as it is.
        if (binding.clShowExit.visibility == View.VISIBLE) {
            binding.clShowExit.visibility = View.GONE
            mLocalLiveView.setBottomShowHide(true)
            mCoachLiveView.setBottomShowHide(true)
        } else if (binding.clShowExit.visibility == View.GONE) {
            binding.clShowExit.visibility = View.VISIBLE
            mLocalLiveView.setBottomShowHide(false)
            mCoachLiveView.setBottomShowHide(false)
        }
    }

    /**
     * 切换本地摄像头预览
     * @param isEnable true 打开，false 关闭
     */
    private fun switchCameraPreview(isEnable: Boolean) {
        // Setting isChecked to the value the box already has fires no change listener. So when
        // preview is on and the user unchecks the box, the listener calls
        // switchCameraPreview(false) and the box is set to false again without looping. mTRTCCloud
        // must be non-null.
        isLocalPreview = isEnable
        if (isEnable) {
            binding.cbBottomControlCamera.isChecked = true
            binding.cbBottomControlCamera.text = "关闭视频"
            mTRTCCloud!!.muteLocalVideo(false)
            mLocalLiveView.setVideoState(LiveView.VideoState.Normal)
        } else {
            binding.cbBottomControlCamera.isChecked = false
            binding.cbBottomControlCamera.text = "开启视频"
            mTRTCCloud!!.muteLocalVideo(true)
            mLocalLiveView.setVideoState(LiveView.VideoState.NotVideo)
        }
    }

    /**
     * 切换大窗口画面
     * @param view 需要切换的画面
     */
    private fun switchMain(view: View) {
        // Each frame is treated as holding one swappable child at index 0. A view coming from
        // frameMinor1 swaps with the current main view. From anywhere else, the displaced main
        // view is parked in frameMinor2 through switchEmpty. For example, with local in main and
        // coach in minor1, switchMain(coach) removes coach, sends local to the now-empty minor1,
        // then adds coach to main.
        val parent = view.parent as? ViewGroup
        if (parent != binding.frameMain) {
            if (view is LiveControlVideo) {
                view.setLayoutState(LiveControlVideo.LayoutState.Main)
            } else if (view is LiveView) {
                view.setLayoutState(LiveView.LayoutState.Main)
            }
            // Removing the view first empties its old frame, so the recursive call below finds
            // that frame free and does not bounce the view back.
            parent?.removeView(view)
            if (binding.frameMain.childCount > 0) {
                if (parent == binding.frameMinor1) {
                    val mainView = binding.frameMain.getChildAt(0)
                    switchMinor(mainView)
                } else {
                    val emptyView = binding.frameMain.getChildAt(0)
                    switchEmpty(emptyView)
                }
            }
            binding.frameMain.addView(view, 0)
            // Moving a view to main also hides the exit bar, so showBottom's next call will show
            // it.
            binding.clShowExit.visibility = View.GONE
        }
    }

    /**
     * 切换小窗口画面
     * @param view
     */
    private fun switchMinor(view: View) {
        // Mirror of switchMain: a view coming from frameMain swaps with minor1's occupant, while
        // from elsewhere the displaced occupant moves to frameMinor2. frameMinor1 is made visible
        // whenever a view is moved into it.
        val parent = view.parent as? ViewGroup
        if (parent != binding.frameMinor1) {
            if (view is LiveControlVideo) {
                view.setLayoutState(LiveControlVideo.LayoutState.Minor)
            } else if (view is LiveView) {
                view.setLayoutState(LiveView.LayoutState.Minor)
            }
            parent?.removeView(view)
            binding.frameMinor1.visibility = View.VISIBLE
            if (binding.frameMinor1.childCount > 0) {
                if (parent == binding.frameMain) {
                    val mainView = binding.frameMinor1.getChildAt(0)
                    switchMain(mainView)
                } else {
                    val emptyView = binding.frameMinor1.getChildAt(0)
                    switchEmpty(emptyView)
                }
            }
            binding.frameMinor1.addView(view, 0)
        }
    }

    /**
     * Parks a view in frameMinor2 without changing its layout state and does nothing if it is
     * already there. An occupant of frameMinor2 is moved to main when the incoming view came from
     * main, and to minor1 otherwise. For example, switchMain on a player that is not yet attached
     * sends the local view here.
     */
    private fun switchEmpty(view: View) {
        val parent = view.parent as? ViewGroup
        if (parent == binding.frameMinor2) return
        parent?.removeView(view)
        binding.frameMinor2.visibility = View.VISIBLE
        if (binding.frameMinor2.childCount > 0) {
            if (parent == binding.frameMain) {
                val mainView = binding.frameMinor2.getChildAt(0)
                switchMain(mainView)
            } else {
                val minorView = binding.frameMinor2.getChildAt(0)
                switchMinor(minorView)
            }
        }
        binding.frameMinor2.addView(view, 0)
    }

    /**
     * 切换麦克风静音
     * @param isMute true 静音，false 开启
     */
    private fun switchMute(isMute: Boolean) {
        // The box is checked when the mic is live, the inverse of isMute; as in
        // switchCameraPreview, setting a value the box already holds does not refire the listener.
        isLocalMute = isMute
        if (isMute) {
            binding.cbBottomControlMic.isChecked = false
            mTRTCCloud!!.muteLocalAudio(true)
            binding.cbBottomControlMic.text = "解除静音"
            mLocalLiveView.setVoiceState(LiveView.VoiceState.NotVoice)
        } else {
            binding.cbBottomControlMic.isChecked = true
            mTRTCCloud!!.muteLocalAudio(false)
            binding.cbBottomControlMic.text = "静音"
            mLocalLiveView.setVoiceState(LiveView.VoiceState.Noraml)
        }
    }

    /**
     * 初始化 View
     */
    private fun initView() {
        // initLiveView must come first, because initUserInfo writes into mRemoteViewList[0].
        initLiveView()
        initViewPlayer()
        initUserInfo()
        initClick()
    }

    private fun initClick() {
        // The exit bar starts hidden; showBottom and switchMain change it afterwards.
        binding.clShowExit.visibility = View.GONE
        binding.ivExit.setOnClickListener { onQuitClick(it) }
        binding.vForShowBottom.setOnClickListener { onBottomClick(it) }
        binding.cbBottomControlCamera.setOnCheckedChangeListener { buttonView, isChecked ->
            onCameraCheckedChanged(
                buttonView,
                isChecked
            )
        }
        binding.cbBottomControlMic.setOnCheckedChangeListener { buttonView, isChecked ->
            onMicCheckedChanged(
                buttonView,
                isChecked
            )
        }
        binding.tvUseWebClassroom.setOnClickListener { onShareClick(it) }
    }


    /**
     * 初始化用户信息
     */
    private fun initUserInfo() {
        // Requires a logged-in user, or the non-null assertion throws. For each listed user whose
        // uid differs from the current user id, the coach view's name and mCoachUid are
        // overwritten.
        val user = ServiceFactory.get().authService.user!!
        //设置姓名
        mLocalLiveView.setLiveUserName(user.petName)
        val userList = ServiceFactory.get().reserverService.getUserList()
        userList.forEach {
            if (it.uid.toString() != ServiceFactory.get().authService.getUserId()) {
                mRemoteViewList[0].setLiveUserName(if (it.userName.isNullOrEmpty()) "" else it.userName!!)
                mCoachUid = it.uid!!
            }
        }

        //设置课程名称
        binding.tvVideoTitle.text =
            if (getStringExtra("courseName").isNullOrEmpty()) "" else {
                // An absent or empty courseName leaves the title empty and mCourseName unchanged.
                mCourseName = getStringExtra("courseName")!!
                getStringExtra("courseName")
            }
    }

    /* -------------------------------------------------- 系统 -------------------------------------------------- */

    private val logListener = object : TRTCCloudListener.TRTCLogListener {
        // Each SDK log line is forwarded to the presenter with the room id, or -1 before roomInfo
        // is set; any exception is printed and not rethrown into the SDK callback.
        override fun onLog(log: String?, level: Int, module: String?) {
            try {
                var roomId = roomInfo?.roomId ?: -1
                mPresenter.onLogTrack("onLog", roomId, log ?: "")
            } catch (e: Exception) {
                println(e)
            }
        }
    }

    /*
     * TRTC 事件回调
     */
    inner class TRTCCloudImplListener(activity: OnlineClassroomActivity) :
        TRTCCloudListener() {
        /**
         * The weak reference is read only in onError; the other callbacks reach the activity
         * through the inner-class outer reference.
         */
        private val mContext: WeakReference<OnlineClassroomActivity> = WeakReference(activity)

        /**
         * 刷新远端信息
         */
        private fun refreshRemoteVideoViews() {
            // Both branches put the local view in main and the coach view in minor1. With tracked
            // users the minor bottom bar is shown; with none the coach view is reset to normal
            // voice, no video and the bar hidden.
            if (mRemoteUidList.size > 0) {
                switchMain(mLocalLiveView)
                switchMinor(mRemoteViewList[0])
                mRemoteViewList[0].setLayoutState(LiveView.LayoutState.Minor)
                mRemoteViewList[0].setMinorBottomShowHide(true)
                LogUtils.log(Log.DEBUG, LogUtils.TAG, "refreshRemoteVideoViews  1")
            } else {
                switchMain(mLocalLiveView)
                switchMinor(mRemoteViewList[0])
                mRemoteViewList[0].setVoiceState(LiveView.VoiceState.Noraml)
                mRemoteViewList[0].setVideoState(LiveView.VideoState.NotVideo)
                mRemoteViewList[0].setLayoutState(LiveView.LayoutState.Minor)
                mRemoteViewList[0].setMinorBottomShowHide(false)
                LogUtils.log(Log.DEBUG, LogUtils.TAG, "refreshRemoteVideoViews  2")
            }
        }

        /**
         * 显示远端用户进出房间
         */
        private fun showRemoteUserLeaveOrEnterRoom(enter: Boolean) {
            // Toasts once per listed user other than the current user, whatever uid triggered the
            // event; two such users in the list mean two toasts per event.
            val userList = ServiceFactory.get().reserverService.getUserList()

            userList.forEach {
                if (!it.uid.isNullOrEmpty() && it.uid != ServiceFactory.get().authService.getUserId()) {
                    val userName = if (it.userName.isNullOrEmpty()) "" else it.userName
                    if (enter) {
                        showToast(userName + "（运动助手）进入教室")
                    } else {
                        showToast(userName + "（运动助手）离开教室")
                    }
                }
            }

        }

        /**
         * A positive result counts as success. Otherwise a retry with the stored roomInfo is
         * posted after 3000 ms, and every further failure posts another retry until releaseSource
         * clears the handler.
         */
        override fun onEnterRoom(result: Long) {
            super.onEnterRoom(result)
            //进房成功
            if (result > 0) {
                switchMain(mLocalLiveView)
                switchMinor(mRemoteViewList[0])
                mRemoteViewList[0].setMinorBottomShowHide(false)
            } else {
                showToast("进入房间失败，3秒后重试")
                handler.postDelayed({
                    enterRoom(
                        roomInfo!!
                    )
                }, 3000)
            }

            var roomId = roomInfo?.roomId ?: -1
            // Both success and failure are tracked, with the raw result value.
            mPresenter.onEnterOrExitRoomTrack("onEnterRoom", roomId, result, true)
        }

        /**
         * Only reason 2 is handled. It opens the evaluation web page with a JSON param of
         * scheduleId and coachId, clears cached action videos, releases resources and finishes.
         * Every reason is tracked afterwards.
         */
        override fun onExitRoom(reason: Int) {
            super.onExitRoom(reason)
            when (reason) {
                2 -> {
                    //跳转到评价页面并退出
                    var params = JsonObject()
                    params.addProperty("scheduleId", mScheduleId)
                    params.addProperty("coachId", mCid)
                    ARouter.getInstance()
                        .build("/rebellion/activity")
                        .withString("linkUrl", BaseUrl.MODPATH + "/orderEvaluateDz")
                        .withString("param", params.toString())
                        .navigation()
                    clearActionVideoDir()
                    releaseSource()
                    finish()
                }
            }
            var roomId = roomInfo?.roomId ?: -1
            mPresenter.onEnterOrExitRoomTrack("onExitRoom", roomId, reason.toLong(), false)
        }

        /**
         * Warnings only go to tracking; the final true flag separates them from the onError call
         * below, which passes false.
         */
        override fun onWarning(errId: Int, errMsg: String?, extraInfo: Bundle?) {
            super.onWarning(errId, errMsg, extraInfo)
            var roomId = roomInfo?.roomId ?: -1
            mPresenter.onErrorOrWarningTrack("onError", roomId, errId, errMsg, extraInfo, true)
        }

        /**
         * 错误回调，错误码
         */
        override fun onError(errId: Int, errMsg: String?, extraInfo: Bundle?) {
            // Every error shows a toast of the message and code; only code -3301 also leaves the
            // room and finishes, and onDestroy then runs releaseSource.
            LogUtils.d("liveDebug", "sdk callback onError $errMsg $extraInfo")
            val context = mContext.get()
            if (context != null) {
                Toast.makeText(context, "错误: $errMsg[$errId]", Toast.LENGTH_SHORT).show()
                if (errId == -3301) {
                    //进房失败
                    context.exitRoom()
                    context.finish()
                }
            }
            var roomId = roomInfo?.roomId ?: -1
            mPresenter.onErrorOrWarningTrack("onError", roomId, errId, errMsg, extraInfo, false)
        }

        override fun onUserAudioAvailable(userId: String, available: Boolean) {
            super.onUserAudioAvailable(userId, available)
            // Uids that were never tracked, including _Ob users, get index -1 and are ignored.
            val index = mRemoteUidList.indexOf(userId)
            if (index == -1) {
                return
            }
            if (available) {
                mRemoteViewList[index].setVoiceState(LiveView.VoiceState.Noraml)
            } else {
                mRemoteViewList[index].setVoiceState(LiveView.VoiceState.NotVoice)
            }
        }

        /**
         * 远端用户是否存在可播放的视频流
         * @param userId
         * @param available
         */
        override fun onUserVideoAvailable(userId: String, available: Boolean) {
            // Only tracked uids are handled. When video becomes available the paired view is bound
            // as the render target with fill mode and the current mRemoteViewRotation, so late
            // streams match the present orientation. When it goes away only the view state
            // changes; stopRemoteView happens on leave.
            val index = mRemoteUidList.indexOf(userId)
            if (index == -1) {
                return
            }
            if (!available) {
                mRemoteViewList[index].setVideoState(LiveView.VideoState.NotVideo)
            } else {
                mRemoteViewList[index].setVideoState(LiveView.VideoState.Normal)
                // 绑定远端用户 ID 和远端画面渲染 view
                mTRTCCloud!!.startRemoteView(
                    mRemoteUidList[index],
                    mRemoteViewList[index].livePreView
                )
                mTRTCCloud?.setRemoteViewFillMode(
                    userId,
                    TRTCCloudDef.TRTC_VIDEO_FILL_MODE_FILL
                )
                mTRTCCloud?.setRemoteViewRotation(userId, mRemoteViewRotation)
            }
        }

        /**
         * 远端用户加入
         * @param userId 远端用户 ID
         */
        override fun onRemoteUserEnterRoom(userId: String) {
            super.onRemoteUserEnterRoom(userId)
            // Uids ending in _Ob, compared without case, are neither toasted nor tracked but still
            // cause a refresh. A duplicate enter still toasts, then returns before the refresh.
            if (!userId.endsWith("_Ob", true)) {
                showRemoteUserLeaveOrEnterRoom(true)
                if (mRemoteUidList.indexOf(userId) != -1) {
                    return
                }
                mRemoteUidList.add(userId)
            }
            refreshRemoteVideoViews()
        }

        /**
         * 远端用户退出
         * @param userId 远端用户 ID
         * @param reason 退出原因
         */
        override fun onRemoteUserLeaveRoom(userId: String, reason: Int) {
            super.onRemoteUserLeaveRoom(userId, reason)
            // An untracked uid returns before the refresh and the leave tracking. When the list
            // empties, both rotation fields are reset so the next orientation reading is applied
            // fresh.
            if (!userId.endsWith("_Ob", true)) {
                showRemoteUserLeaveOrEnterRoom(false)
                val index = mRemoteUidList.indexOf(userId)
                if (index == -1) {
                    return
                }
                mTRTCCloud!!.stopRemoteView(userId)
                mRemoteUidList.removeAt(index)
                if (mRemoteUidList.isEmpty()) {
                    mRemoteViewRotation = TRTCCloudDef.TRTC_VIDEO_ROTATION_0
                    mLastDeviceOrientation = null
                }
            }
            refreshRemoteVideoViews()

            var roomId = roomInfo?.roomId ?: -1
            mPresenter.onRemoteUserLeaveRoomTrack("onRemoteUserLeaveRoom", roomId, userId, reason)
        }

        /**
         * 用户说话音量
         * @param userVolumes 数组，内部包含每一个用户的信息，用户 ID，音量大小
         * @param totalVolume 总音量大小
         */
        override fun onUserVoiceVolume(
            userVolumes: ArrayList<TRTCCloudDef.TRTCVolumeInfo>,
            totalVolume: Int
        ) {
            super.onUserVoiceVolume(userVolumes, totalVolume)
            // The current user's entry drives the local meter; others are matched by index, and
            // unknown uids are skipped.
            for (volume in userVolumes) {
                if (volume.userId == ServiceFactory.get().authService.getUserId()) {
                    mLocalLiveView.setVoiceLevel(volume.volume)
                } else {
                    val index = mRemoteUidList.indexOf(volume.userId)
                    if (index == -1) {
                        continue
                    }
                    mRemoteViewList[index].setVoiceLevel(volume.volume)
                }
            }
        }

        override fun onNetworkQuality(
            localQuality: TRTCCloudDef.TRTCQuality,
            remoteQuality: ArrayList<TRTCCloudDef.TRTCQuality>
        ) {
            super.onNetworkQuality(localQuality, remoteQuality)
            // A quality value of 4 or more shows a toast on every callback, so a lasting poor
            // network repeats the message.
            if (localQuality.quality >= 4) {
                showToast("本地网络差")
            }
        }

        override fun onMissCustomCmdMsg(
            userId: String?,
            cmdID: Int,
            errCode: Int,
            missed: Int
        ) {
            super.onMissCustomCmdMsg(userId, cmdID, errCode, missed)
            LogUtils.log(
                Log.DEBUG,
                LogUtils.TAG,
                "onMissCustomCmdMsg--->userId:$userId  cmdID:$cmdID  errCode:$errCode missed:$missed"
            )
        }

        override fun onRecvCustomCmdMsg(
            userId: String?,
            cmdID: Int,
            seq: Int,
            message: ByteArray?
        ) {
            super.onRecvCustomCmdMsg(userId, cmdID, seq, message)
            // Payloads are JSON with an integer msgType and type-specific fields: 0 plays a video,
            // 1 pauses, 2 resumes, 3 to 8 move the player, coach view or local view to main or
            // minor, 9 sets realStartTime and 10 sets progress. Any other type is ignored.
            val messageValue = String(message!!)
            LogUtils.d(
                "liveDebug",
                "onRecvCustomCmdMsg--->$userId ${String(message)} $cmdID $seq"
            )
            val json = JSONObject(messageValue)
            when (json.get("msgType") as Int) {
                0 -> {
                    //視頻
                    val actionId = json.get("actionId") as String
                    var path =
                        applicationContext.filesDir.absolutePath + "/liveActionVideos/$mClassId"
                    val localActionUrl = "$path/video_$actionId.mp4"

                    val url = json.get("url") as String
                    videoUrl =
                        if (FileUtils.isFileExists(localActionUrl) && FileUtils.getFileLength(
                                localActionUrl
                            ) > 0 && mErrorVideoUrl != localActionUrl
                        ) {
                            "file://$localActionUrl"
                        } else {
                            url
                        }
                    // Playback starts 500 ms later through the handler, so releaseSource can
                    // cancel it; playVideo then posts onto the player's own queue.
                    handler.postDelayed({
                        playVideo(videoUrl, 0, false)
                        LogUtils.d("liveDebug", "videoUrl--->$videoUrl")
                    }, 500)
                }
                1 -> {
                    //關閉視頻播放
                    mVideoPlayer.post {
                        mVideoPlayer.onVideoPause()
                    }
                }
                2 -> {
                    mVideoPlayer.post {
                        mVideoPlayer.onVideoResume()
                    }
                }
                3 -> {
                    switchMain(mVideoPlayer)
                }
                4 -> {
                    switchMinor(mVideoPlayer)
                }
                5 -> {
                    switchMain(mRemoteViewList[0])
                }
                6 -> {
                    switchMinor(mRemoteViewList[0])
                }
                7 -> {
                    switchMain(mLocalLiveView)
                }
                8 -> {
                    switchMinor(mLocalLiveView)
                }
                9 -> {
                    // A repeat call schedules another task on the same Timer; every task reads the
                    // shared courseStartMills, so all of them show the new elapsed time.
                    realStartCourse = json.get("realStartTime") as Long
                    initTimer()
                }
                10 -> {
                    remoteProgress = json.get("progress") as Int
                }
            }
        }
    }

    /**
     * 初始化课程计时器
     */
    private fun initTimer() {
        // Ticks start at once and repeat every 1000 ms on the Timer's background thread, with the
        // text posted to the UI thread. For example, a start 65,000 ms ago passes 65,000 to the
        // formatter.
        courseStartMills =
            if (realStartCourse == null) System.currentTimeMillis() else realStartCourse!!

        if (courseTimer == null) {
            courseTimer = Timer()
        }
        courseTimer!!.schedule(object : TimerTask() {
            override fun run() {
                val text =
                    TimeUtil.simpleMillis2FitTimeSpan(System.currentTimeMillis() - courseStartMills, 3)
                runOnUiThread { binding.tvOnlineTimer.text = text }
            }
        }, 0, 1000)
    }

    /**
     * 判断权限
     */
    private fun judgeEnterPermission() {
        // On missing permissions it shows a toast, stores 0 in Hawk under the schedule id and
        // finishes. The room request is sent before initLiveRoomParams and initView, and
        // startEnterRoom depends on both of them.
        if (checkPermission()) {
            if (mScheduleId != 0) {
                ensureOrientationListener()
                mPresenter.getRoomVerifyInfo(mScheduleId)
            } else {
                showToast("入参错误")
                // Returning here keeps the SDK and views uninitialized for a screen that is
                // closing.
                finish(); return
            }
            initLiveRoomParams()
            initView()
        } else {
            showToast("权限未开启，请再次检测设备")
            Hawk.put(mScheduleId.toString(), 0)
            finish()
        }
    }

    /**
     * 播放视频
     * @param urlFile 视频URL
     */
    private fun playVideo(urlFile: String, duration: Long, realTime: Boolean) {
        // Work is posted to the player view so setup runs on its thread after any pending layout.
        mVideoPlayer.post {
            setupVideoSource(urlFile)
        }
    }

    private fun setupVideoSource(url: String) {

        // Resetting first drops the previous source before the new URL is set, with cache off and
        // an empty title.
        mVideoPlayer.onVideoReset()
        mVideoPlayer.setUp(url, false, "")
        if (mVideoPlayer.isStartAfterPrepared) {
            mVideoPlayer.startPlayLogic()
        }
    }

    /**
     * 释放资源
     */
    private fun releaseSource() {
        // Order: pending retries and delayed plays are dropped first, then every player is
        // released, the course timer is cancelled and the room is left.
        handler.removeCallbacksAndMessages(null)
        GSYVideoManager.releaseAllVideos()
        courseTimer?.cancel()
        exitRoom()
    }

    /* -------------------------------------------------- Event Handler -------------------------------------------------- */

    /**
     * 底部控件点击
     * @param view
     */
    private fun onBottomClick(view: View) {
        showBottom()
    }

    /**
     * 退出点击
     * @param view
     */
    private fun onQuitClick(view: View) {
        showQuitDialog()
    }

    private fun onShareClick(view: View) {
        mPresenter.getShareRoomInfo(mScheduleId.toLong())
    }

    /**
     * 摄像头开关点击
     * @param buttonView
     * @param isChecked
     */
    private fun onCameraCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Toggles from the stored flag, not from isChecked; see switchCameraPreview for why this
        // does not loop.
        switchCameraPreview(!isLocalPreview)
    }

    /**
     * 麦克风静音状态切换点击
     * @param buttonView
     * @param isChecked
     */
    private fun onMicCheckedChanged(buttonView: CompoundButton?, isChecked: Boolean) {
        // Toggles from isLocalMute, so the checkbox value passed in is not used.
        switchMute(!isLocalMute)
    }

    /**
     * Orientation tracking stops first. If the SDK exists, capture and preview stop, the role
     * drops to audience and remote audio is muted while in the background.
     */
    override fun onPause() {
        super.onPause()
        mOrientationEventListener?.disable()
        val trtcCloud = mTRTCCloud ?: return
        trtcCloud.stopLocalPreview()
        // 切换为观众角色
        trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAudience)
        // 后台不播放远端声音
        trtcCloud.muteAllRemoteAudio(true)
        trtcCloud.stopAudioRecording()
        trtcCloud.stopLocalAudio()
    }

    /**
     * Reverses onPause. The listener is ensured and enabled, and rotation is force-applied from
     * the display in case it changed while paused. Anchor capture and remote audio resume, and the
     * player library resumes last.
     */
    override fun onResume() {
        super.onResume()
        ensureOrientationListener()
        mOrientationEventListener?.enable()
        applyRemoteViewRotation(force = true)
        val trtcCloud = mTRTCCloud
        if (trtcCloud != null) {
            // 恢复本地摄像头采集和预览
            trtcCloud.startLocalPreview(mIsFrontCamera, mLocalLiveView.livePreView)
            trtcCloud.switchRole(TRTCCloudDef.TRTCRoleAnchor)
            // 恢复远端声音播放
            trtcCloud.muteAllRemoteAudio(false)
            trtcCloud.startLocalAudio()
        }
        GSYVideoManager.onResume()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            // Back skips the quit dialog: it releases, finishes and consumes the event; other keys
            // get default handling.
            KeyEvent.KEYCODE_BACK -> {
                releaseSource()
                finish()
                true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }
}
