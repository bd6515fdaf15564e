/*
 * Hosts a looping, muted video player with touch controls turned off, for use inside the
 * course-type screen. init binds and configures the player, and it must run before playVideo,
 * which relies on the lateinit player. The host learns when a video is ready through
 * videoOnPrepared. On a playback error the fragment shows a toast and restarts the same URL.
 */
package com.calderio.home.ui.guidance.chooseCourseType

import com.calderio.basicres.base.BaseFragment
import com.calderio.basicres.widget.video.BaseVideoAllCallback
import com.calderio.basicres.widget.video.EmptyControlVideo
import com.calderio.home.R
import com.calderio.home.databinding.HomeFragmentChooseCourseTypeBinding
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType
import tv.danmaku.ijk.media.exo2.Exo2PlayerManager
import com.shuyu.gsyvideoplayer.GSYVideoManager

class VideoFragment : BaseFragment<HomeFragmentChooseCourseTypeBinding>() {

    private lateinit var videoPlayer: EmptyControlVideo

    /**
     * Optional hook called after each video is prepared and muted.
     */
    var videoOnPrepared: (() -> Unit)? = null

    override fun getTrackPageName() = "video_fragment"

    override fun init() {
        videoPlayer = requireView().findViewById(R.id.videoPlayer)
        initVideo()
    }

    private fun initVideo() {
        // This sets the player manager globally for the video library, not just for this fragment.
        PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
        GSYVideoType.setShowType(4)
        val videoAllCallBack: BaseVideoAllCallback = object : BaseVideoAllCallback() {

            override fun onPlayError(url: String?, vararg objects: Any?) {
                super.onPlayError(url, *objects)
                showToast("视频加载失败，正在重试")
                // The player is reset before it is set up again. The URL that failed is replayed,
                // so each new error triggers another attempt.
                videoPlayer.onVideoReset();
                videoPlayer.setUp(url, true, "");
                videoPlayer.startPlayLogic();
            }

            override fun onPrepared(url: String, vararg objects: Any?) {
                super.onPrepared(url, *objects)
                // Muting goes through the shared GSYVideoManager instance after preparation, and
                // only then is the host notified.
                GSYVideoManager.instance().setNeedMute(true)
                videoOnPrepared?.invoke()
            }
        }
        videoPlayer.setIsTouchWiget(false)
        videoPlayer.setVideoAllCallBack(videoAllCallBack)
        videoPlayer.isLooping = true
    }

    fun playVideo(url: String) {
        // A video that is currently playing is reset first, so the new URL replaces it instead of
        // being set up over an active session.
        if (videoPlayer.isInPlayingState) {
            videoPlayer.onVideoReset()
        }
        videoPlayer.setUp(url, true, "")
        videoPlayer.startPlayLogic()
    }

}
