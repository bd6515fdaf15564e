/*
 * Plays a looping, muted venue video in a ScalableVideoView, with the venue name and subtitle
 * shown over it. newInstance packs a StudioVenueBean and an int into the fragment arguments, and
 * onCreate reads them back. onViewCreated binds the views and calls initView, which builds an
 * android.resource URI from the package name and mvItem and passes it to playVideo. Preparation is
 * asynchronous: isPrepared only turns true in the prepared callback, and onResume and onPause
 * check that flag before starting or pausing. downloadVideo is a second source: it runs a
 * DownloadManager request and plays the local file once the status is Successful.
 */
package com.calderio.lazyfit.ui.home

import android.app.DownloadManager
import android.media.MediaPlayer
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Handler
import android.os.Message
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toast
import com.calderio.data.dto.StudioVenueBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.WithLifecycleFragment
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.RxDownloader
import com.calderio.lazyfit.util.execute
import com.yqritc.scalablevideoview.ScalableVideoView
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class HomeChildView : WithLifecycleFragment() {
    var studioVenueBean: StudioVenueBean?=null
    /**
     * Set once the player has prepared, and never reset in this class.
     */
    var isPrepared: Boolean = false
    /**
     * Used as the numeric resource id in the playback URI.
     */
    var mvItem: Int = 0
    /**
     * True between onResume and onPause.
     */
    var isShow: Boolean = false

    /**
     * The no-argument Handler binds to the Looper of the thread that builds the fragment, and
     * messages are handled there.
     */
    val TestHandle: Handler = object : Handler() {
        override fun handleMessage(msg: Message?) {
            super.handleMessage(msg)
            if (msg!!.what == 100000) {
            }
        }
    }

    private var mVideoView: ScalableVideoView? = null
    private var mProgressBar: ProgressBar? = null
    private var iv_thumbnail: ImageView? = null
    private var tv_venueName:TextView? = null
    private var tv_videoTarget:TextView? = null


    /**
     * 两秒后向 TestHandle 发送测试消息
     */
    inner class TestThread : Thread() {

        /**
         * Runs on its own thread, so the two-second sleep does not block the handler's thread.
         */
        override fun run() {
            Thread.sleep(2000)

            TestHandle.sendEmptyMessage(100000)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A fragment built without arguments fails here, so it must be created through
        // newInstance.
        if (arguments == null) {
            throw RuntimeException("")
        }

        // If the key is absent, the bean is null and initView fails on its !!.
        studioVenueBean = arguments!!.getParcelable<StudioVenueBean>(ARG_PARAM)
        mvItem = arguments!!.getInt(ARG_MVITEM)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager attaches the returned view itself.
        return inflater!!.inflate(R.layout.fragment_home_vedio, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        mVideoView = view!!.findViewById<ScalableVideoView>(R.id.videoView_gymVenue)
        mProgressBar = view.findViewById<ProgressBar>(R.id.progressBar_gymVenue_video)
        iv_thumbnail = view.findViewById<ImageView>(R.id.iv_gymVenue_videoThumbnail)
        tv_venueName = view.findViewById<TextView>(R.id.tv_gymVenue_venueName)
        tv_videoTarget = view.findViewById<TextView>(R.id.tv_gymVenue_videoTarget)

        // The views must be looked up first, because initView dereferences each of them with !!.
        initView()
    }


    fun initView() {
        iv_thumbnail!!.visibility = View.GONE
        tv_venueName!!.setText(studioVenueBean!!.name)
        tv_videoTarget!!.setText(studioVenueBean!!.subTitle)
        // 设置播放 地址
        val uri = Uri.parse("android.resource://" + getActivity()!!.getPackageName() + "/" + mvItem)
        playVideo(uri)
    }

    /**
     * 下载 播放视频
     * @param url
     * @param fileName
     */
    fun downloadVideo(url:String ,fileName:String) {
        // Allows Wi-Fi and mobile networks, shows no system notification, and saves fileName in
        // the app's external Downloads folder.
        val request = DownloadManager.Request(Uri.parse(url))
                .setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI or DownloadManager.Request.NETWORK_MOBILE)
                .setNotificationVisibility(DownloadManager.Request.VISIBILITY_HIDDEN)
                .setDestinationInExternalFilesDir(activity, Environment.DIRECTORY_DOWNLOADS,fileName)

        // The download is observed on the IO scheduler, and results are delivered on the main
        // thread, so the toasts and playVideo touch views safely.
        request.execute(activity).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object :Consumer<RxDownloader.DownloadStatus>{
                    override fun accept(status: RxDownloader.DownloadStatus) {
                        when (status) {
                            is RxDownloader.DownloadStatus.Successful -> {
                                LogUtils.e("Successful Result: " + status.result.localUri)
                                // The finished file's local URI replaces the current source.
                                playVideo(Uri.parse(status.result.localUri))
                            }
                            is RxDownloader.DownloadStatus.Running -> {
                                Toast.makeText(activity,"Running Result: " + status.result.title, Toast.LENGTH_SHORT).show()
                            }
                            is RxDownloader.DownloadStatus.Paused -> {
                                Toast.makeText(activity,"Paused Result: " + status.result.title, Toast.LENGTH_SHORT).show()
                            }
                            is RxDownloader.DownloadStatus.Pending -> {
                                Toast.makeText(activity,"Pending Result: " + status.result.title, Toast.LENGTH_SHORT).show()
                            }
                            is RxDownloader.DownloadStatus.Failed -> {
                                Toast.makeText(activity,"Failed Result: " + status.result.title, Toast.LENGTH_SHORT).show()
                            }
                        }
                    }
                })

    }

    /**
     * 播放视频
     * @param videoUri
     */
    public fun playVideo(videoUri:Uri) {
        // The bar is hidden before preparation starts, so no spinner shows while the video
        // prepares.
        hideLoading()
        try {
            // A failure to set the source is caught below and shown as a toast, without crashing.
            mVideoView!!.setDataSource(context, videoUri)
            mVideoView!!.setLooping(true)
            mVideoView!!.prepareAsync(object : MediaPlayer.OnPreparedListener {
                override fun onPrepared(mp: MediaPlayer?) {
                    LogUtils.e("prepareAsync end");
                    // Setting the flag here lets onResume restart playback later; before this
                    // point it leaves the player alone.
                    isPrepared = true;
                    mVideoView!!.seekTo(0);
                    mVideoView!!.start();

                    // Both channels are set to 0, so the video always plays silently.
                    mVideoView!!.setVolume(0.0f, 0.0f);
                }
            })
            mVideoView!!.setOnErrorListener(object : MediaPlayer.OnErrorListener {
                override fun onError(mp: MediaPlayer?, what: Int, extra: Int): Boolean {
                    LogUtils.e("err ---> " + what + extra)
                    // Returning false reports the error as unhandled to MediaPlayer.
                    return false
                }

            })

        } catch (e: Exception) {
            LogUtils.e("playVideo err ---> " + e)
            Toast.makeText(activity, "Video cannot be played", Toast.LENGTH_SHORT).show()
        }

    }

    private fun showLoading() {
        // isShown is also false when an ancestor is hidden, and then visibility is set to VISIBLE
        // again.
        if (!mProgressBar!!.isShown()) {
            mProgressBar!!.visibility = View.VISIBLE
        }
    }

    private fun hideLoading() {
        // If an ancestor is hidden, isShown is false and the bar's own visibility stays unchanged.
        if (mProgressBar!!.isShown()) {
            mProgressBar!!.visibility = View.GONE
        }
    }

    override fun onResume() {
        super.onResume()
        isShow = true
        // Before preparation the prepared callback starts playback, so nothing is done here.
        if (isPrepared) {
            if (!mVideoView!!.isPlaying()) {
                LogUtils.e("onStart play");
                mVideoView!!.start();
            }
        }
    }

    override fun onPause() {
        super.onPause()
        isShow = false;
        // Playback is paused only once it has been prepared, and it resumes from the same position
        // in onResume.
        if (isPrepared) {
            if (mVideoView!!.isPlaying()) {
                mVideoView!!.pause();
            }
        }
    }

    companion object {

        val ARG_PARAM = "param"
        val ARG_MVITEM = "mvItem"

        /**
         * Stores the bean and mvItem under the keys that onCreate reads.
         */
        fun newInstance(studioVenueBean: StudioVenueBean, mvItem: Int): HomeChildView {
            val args = Bundle()
            args.putParcelable(ARG_PARAM, studioVenueBean)
            args.putInt(ARG_MVITEM, mvItem)

            val fragment = HomeChildView()
            fragment.arguments = args
            return fragment
        }
    }

}
