/*
 * Binds course rows that show either a static image or an inline video, chosen by each item's
 * mediaType, together with a row of tag labels built from the label string. convert does the work
 * for each row: it sets the texts, rebuilds the tags, and for video rows configures the shared
 * videoPlayer field through GSYVideoOptionBuilder before calling setUp. The player callbacks for
 * preparation and for leaving fullscreen are passed on to the listener set with
 * setOnFullScreenListener. The cover ImageView built in initVideoPlayer uses the context passed to
 * setActivityContext.
 */
package com.calderio.home.ui.tutorial.tutorialintro

import android.app.Activity
import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.android.flexbox.FlexboxLayout
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.video.BaseVideoAllCallback
import com.calderio.basicres.widget.video.SampleControlVideo
import com.calderio.home.R
import com.calderio.home.models.TutorialIntroBean
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import java.util.HashMap

class TutorialIntroCourseAdapter(layoutResId: Int, data: MutableList<TutorialIntroBean.IntroduceListBean.CourseListBean>) : BaseQuickAdapter<TutorialIntroBean.IntroduceListBean.CourseListBean, BaseViewHolder>(
    layoutResId, data) {
    /**
     * Context for the thumbnail view created in initVideoPlayer; it stays null until
     * setActivityContext is called.
     */
    private var mActivity: Activity? = null
    /**
     * Points to the player of the row that convert bound most recently, and initVideoPlayer
     * configures whichever player this holds.
     */
    private var videoPlayer:SampleControlVideo? = null
    /**
     * Receives onPrepared and onQuitFullscreen from the player callback; while it is null those
     * events are not passed on.
     */
    private var onFullScreenListener : OnFullScreenListener? = null

    interface OnFullScreenListener{
        fun onPrepared()
        fun onQuitFullscreen()
    }

    fun setOnFullScreenListener(onFullScreenListener: OnFullScreenListener){
        this.onFullScreenListener = onFullScreenListener
    }


    /**
     * Shows bg_placeholder both while url loads and when the load fails.
     */
    private fun glideSetImg(url:String,view: ImageView){
        Glide.with(mContext).load(url)
            .placeholder(R.drawable.bg_placeholder)
            .error(R.drawable.bg_placeholder)
            .into(view)
    }

    private fun initFlexBoxLayout(
        helper: BaseViewHolder?,
        item: TutorialIntroBean.IntroduceListBean.CourseListBean?
    ) {
        val flexBoxLayout: FlexboxLayout? = helper?.getView(R.id.flexL_label)
        val textPaddingV = SizeUtils.dp2px(2f)//内边距
        val textPaddingH = SizeUtils.dp2px(6f)//内边距
        // Clears tags left from an earlier binding of this recycled row before new ones are added.
        flexBoxLayout?.removeAllViews()

        // Adds one tag view per space-separated word: "math easy" gives two tags, a null label
        // gives none, and two spaces in a row give an empty tag between them.
        item?.label?.split(" ")?.forEach{
            val tv = TextView(mContext)
            val lp = FlexboxLayout.LayoutParams(
                FlexboxLayout.LayoutParams.WRAP_CONTENT,
                FlexboxLayout.LayoutParams.WRAP_CONTENT
            )
            // This margin is in raw pixels, while the padding above is converted from dp.
            lp.marginEnd = 16
            tv.layoutParams = lp

            tv.textSize = 12f
            tv.setPadding(textPaddingH,textPaddingV,textPaddingH,textPaddingV)
            tv.setBackgroundResource(R.drawable.home_bg_tutorial_intro_tag_label)


            tv.text = it
            tv.setTextColor(Color.parseColor("#00C3AA"))

            flexBoxLayout?.addView(tv)
        }
    }
    private fun initVideoPlayer(){
        //增加封面
        val imageView = ImageView(mActivity)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(R.drawable.bg_placeholder)
        val map: MutableMap<String, String> = HashMap()
        map["ee"] = "44"

        // Lets playback follow redirects that switch between http and https.
        map["allowCrossProtocolRedirects"] = "true"

        // Applies these options to videoPlayer: touch gestures on, no automatic rotation,
        // fullscreen lock enabled, no caching while playing, and the map sent as request headers.
        GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setMapHeadData(map)
            .setCacheWithPlay(false)
            .setVideoAllCallBack(object: BaseVideoAllCallback() {
                override fun onPrepared(url: String?, vararg objects: Any?) {
                    super.onPrepared(url, *objects)
                    onFullScreenListener?.onPrepared()

                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any?) {
                    super.onQuitFullscreen(url, *objects)
                    onFullScreenListener?.onQuitFullscreen()
                }
            }).build(videoPlayer)

    }

    /**
     * mediaType "1" loads url into the image and hides the player, and "2" shows the player with
     * url as the video and coverUrl as its thumbnail. Any other value changes neither view's
     * visibility.
     */
    override fun convert(helper: BaseViewHolder?, item: TutorialIntroBean.IntroduceListBean.CourseListBean?) {
        item?.let {
            helper?.setText(R.id.tv_intro_item_course_title,it.courseName?:"")
            helper?.setText(R.id.tv_intro_item_course_content,it.description?:"")
            initFlexBoxLayout(helper,item)
            val  courseImage= helper!!.getView<ImageView>(R.id.iv_courseImg)
            videoPlayer= helper.getView<SampleControlVideo>(R.id.tutorial_intro_item_videoPlayer)
            var fullscreenButton = videoPlayer?.fullscreenButton
            when(it.mediaType){
                "1"->{
                    Glide.with(mContext).load(item.url)
                        .placeholder(R.drawable.bg_placeholder)
                        .into(courseImage)
                    courseImage.visibility = View.VISIBLE
                    videoPlayer?.visibility = View.GONE
                }
                "2"->{
                    // Builds the options onto the player first; setUp below then gives it this
                    // item's url, with the true argument turning on caching for this source and an
                    // empty title.
                    initVideoPlayer()
                    courseImage.visibility = View.GONE
                    videoPlayer?.visibility = View.VISIBLE
                    var coverUrl = item.coverUrl?:""
                    // The thumbnail is the ImageView that initVideoPlayer attached to the player.
                    glideSetImg(coverUrl,videoPlayer?.thumbImageView as ImageView)
                    videoPlayer?.setUp(item.url, true, "")

                    // Registers the fullscreen button as a child click, so the adapter's item
                    // child click listener handles fullscreen taps.
                    helper.addOnClickListener(fullscreenButton?.id!!)

                    // The same icon is used for both the enlarge state and the shrink state.
                    videoPlayer?.setEnlargeImageRes(R.drawable.ic_video_fullscreen)
                    videoPlayer?.setShrinkImageRes(R.drawable.ic_video_fullscreen)
                }
                else -> {}
            }
        }
    }

    /**
     * 设Activity
     * @param activity 传入Activity
     */
    fun setActivityContext(activity: Activity) {
        // Kept for the cover view that initVideoPlayer builds.
        mActivity = activity
    }
}
