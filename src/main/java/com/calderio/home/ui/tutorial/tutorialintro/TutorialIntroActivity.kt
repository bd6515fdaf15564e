/*
 * Shows a scrolling course introduction page that receives its data from a presenter through
 * showTutorialIntroInfo or initFail, and fills in price labels, a header image or video, and a
 * course list. Two video players are handled side by side: the header player with its own
 * OrientationUtils, and whichever course-list item player was tapped last, tracked by
 * listVideoPlayer and orientationUtilsList. Lifecycle callbacks pause, resume and release both
 * players, and the back key leaves fullscreen before the usual back handling. A TabLayout and a
 * NestedScrollView drive each other, and scrollviewFlag stops a scroll-driven tab change from
 * scrolling the page again.
 */
package com.calderio.home.ui.tutorial.tutorialintro

import android.content.res.Configuration
import android.graphics.Paint
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import com.google.android.material.tabs.TabLayout
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.basicres.widget.video.BaseVideoAllCallback
import com.calderio.basicres.widget.video.SampleControlVideo
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.databinding.HomeActivityTutorialIntroBinding
import com.calderio.home.models.CourseCharacter
import com.calderio.home.models.TutorialIntroBean
import com.shuyu.gsyvideoplayer.utils.OrientationUtils
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer
import java.util.concurrent.TimeUnit
import com.shuyu.gsyvideoplayer.GSYVideoManager
import com.jakewharton.rxbinding2.view.RxView
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder
import io.reactivex.disposables.Disposable
import io.reactivex.Observer
import com.bumptech.glide.Glide

/**
 * Acts as the View side of TutorialIntroContact, so the presenter reports results back through
 * initFail and showTutorialIntroInfo.
 */
class TutorialIntroActivity : BaseActivity<HomeActivityTutorialIntroBinding>(),
    TutorialIntroContact.View {
    /**
     * Bound with this activity as its view; the error view's refresh button calls initData on it,
     * and the course-setting link goes through toH5Page.
     */
    private val mPresenter: TutorialIntroContact.Presenter = bindPresenter(TutorialIntroPresenter(this))

    // tabLayout标题
    private val titles = arrayOf("高效燃脂系列", "课程特色", "训练效果", "课程设置", "服务流程", "适合人群", "Q&A")

    //播放器
    private var isPlay = false
    /**
     * Set true in onPause and false in onResume; onConfigurationChanged forwards rotation to the
     * header player only while isPlay is true and this is false.
     */
    private var isPause = false
    private lateinit var orientationUtils: OrientationUtils

    /**
     * Becomes true once any list item player reports onPrepared, and onDestroy releases the list
     * player only when it is true.
     */
    private var isPlayList = false // 当前在播放的列表
    /**
     * Replaced on every item click, so lifecycle pause, resume and release only reach the most
     * recently tapped item player.
     */
    private var listVideoPlayer: SampleControlVideo? = null // 正在播放的列表
    private var isPauseList = false
    private var orientationUtilsList: OrientationUtils? = null

    /**
     * Set when the header fullscreen button is pressed and cleared by quitting fullscreen or by
     * the back key; onKeyDown checks the list flag before this one.
     */
    private var isOnFullMode = false // 是否处于全屏模式
    private var isListOnFullMode = false // 列表是否处于全屏模式

    private var tabIndex = 0 // 当前tab的index,默认处于0；
    /**
     * True only while the scroll listener is choosing a tab, so onTabSelected knows not to scroll
     * the page back to that tab's anchor.
     */
    private var scrollviewFlag = false //监听scrollview的标志，滚动到某一位置时改变tab，不监听tab变化；

    /**
     * While the header player is fullscreen, fullWindowPlayer is non-null and is the instance
     * being shown, so pause, resume and release go to it; otherwise they go to the inline player.
     */
    private fun getCurPlay(): GSYVideoPlayer {
        return if (binding.videoPlayer.fullWindowPlayer != null) {
            binding.videoPlayer.fullWindowPlayer
        } else binding.videoPlayer
    }

    /**
     * Returns null until an item has been tapped, which is why every caller uses a safe call.
     */
    private fun getCurPlayList(): GSYVideoPlayer? {
        return if (listVideoPlayer != null && listVideoPlayer!!.fullWindowPlayer != null) {
            listVideoPlayer!!.fullWindowPlayer
        } else listVideoPlayer
    }

    // 课程
    private val mAdapter: TutorialIntroCourseAdapter =
        TutorialIntroCourseAdapter(com.calderio.home.R.layout.home_item_tutorial_intro_course,
            ArrayList())
    // 课程特色
    private val courseCharacterAdapter: CourseCharacterAdapter =
        CourseCharacterAdapter(com.calderio.home.R.layout.home_item_course_character, ArrayList())

    /**
     * The msg text is not shown; the page switches to the error state, and the refresh listener
     * from initRootView retries with initData.
     */
    override fun initFail(msg: String) {
        binding.rootViewTutorialIntro.setRootViewState(RootView.State.Error)
    }

    /**
     * If the map has no TutorialIntroBean under "tutorialIntroInfo", the safe cast gives null and
     * nothing on screen changes.
     */
    override fun showTutorialIntroInfo(data: Map<String, Any>) {
        val tutorialIntroInfo = data["tutorialIntroInfo"] as? TutorialIntroBean
        tutorialIntroInfo?.let {
            // Only the first introduce entry's courseList feeds the adapter; an empty
            // introduceList leaves the list as it was.
            if (it.introduceList.isNotEmpty()) {
                mAdapter.setNewData(it.introduceList[0].courseList)
            }
            //底部预约赛道课按钮判断
            if (it.discountPrice == 0.0) {
                // A discount price of exactly 0.0 gives the plain booking label. Otherwise, for
                // example, discountPrice 9.9 with no costPrice gives a booking label with first
                // session ¥9.9 and hides tvCostPrice, while costPrice "48" gives first session
                // ¥9.9 plus a visible original price ¥48.
                binding.tvToTutorialList.setText("预约")
            } else {
                if (it.costPrice.isNullOrEmpty()) {
                    binding.tvToTutorialList.setText("预约（首节¥" + it.discountPrice + "）")
                    //原价¥48  中划线
                    binding.tvCostPrice.visibility = View.GONE
                } else {
                    binding.tvToTutorialList.setText("首节¥" + it.discountPrice)
                    //原价¥48  中划线
                    binding.tvCostPrice.visibility = View.VISIBLE
                    // STRIKE_THRU_TEXT_FLAG is OR-ed into the existing paint flags so the other
                    // flags stay set while a line is drawn through the original price.
                    binding.tvCostPrice.setText("原价¥" + it.costPrice)
                    //设置中划线效果
                    binding.tvCostPrice.paint.flags = binding.tvCostPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
                    binding.tvCostPrice.paint.isAntiAlias = true //抗锯齿
                }
            }
            val upperIntro = it.upperIntro
            upperIntro?.let {
                if (!it.description.isNullOrEmpty()) {
                    binding.tvTutorialIntroContentTop.setText(it.description)
                }
                // 负责展示视频或是跑步机图片
                if (it.mediaType == "1") {
                    // mediaType "1" shows the image and hides the player; "2" loads the cover into
                    // the player's thumbnail, sets up the video URL and hides the image; any other
                    // value leaves both views as they are.
                    val url = it.url ?: ""
                    glideSetImg(url, binding.ivCourseImg)
                    binding.videoPlayer.visibility = View.GONE
                } else if (it.mediaType == "2") {
                    val coverUrl = it.coverUrl ?: ""
                    // The cast relies on the thumbnail view being the ImageView installed as the
                    // thumb in initVideoPlayer.
                    glideSetImg(coverUrl, binding.videoPlayer.thumbImageView as ImageView)
                    binding.videoPlayer.setUp(
                        it.url ?: "",
                        true,
                        ""
                    )
                    binding.ivCourseImg.visibility = View.GONE
                }
            }
        }
    }

    private fun initRootView() {
        binding.rootViewTutorialIntro.setRefreshClickListener {
            mPresenter.initData()
        }
    }

    /**
     * initVideoPlayer has to run here before any lifecycle callback touches the lateinit
     * orientationUtils, and initTabLayout has to run before initTabAndScrollLocation, which reads
     * tab 0's view.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initRootView()
        initVideoPlayer()
        initClick()
        initTabLayout()
        initRV()
        initCourseCharacter()
        initTabAndScrollLocation()
    }

    override fun onResume() {
        // Both players are resumed before super; the list player may not exist yet, so it goes
        // through a safe call.
        getCurPlay().onVideoResume(false)
        getCurPlayList()?.onVideoResume(false)
        super.onResume()
        isPause = false
        isPauseList = false
    }

    override fun onPause() {
        getCurPlay().onVideoPause()
        getCurPlayList()?.onVideoPause()
        super.onPause()
        isPause = true
        isPauseList = true
    }

    /**
     * Only players that reached onPrepared are released. orientationUtils is always created in
     * onCreate, so its listener is released without a check, while the list one exists only after
     * an item click.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (isPlay) {
            getCurPlay().release()
        }
        if (isPlayList) {
            getCurPlayList()?.release()
        }

        orientationUtils.releaseListener()
        orientationUtilsList?.releaseListener()
    }

    /**
     * List fullscreen is left first, then header fullscreen; each branch consumes the key by
     * returning true, so the press only turns the video back to portrait and goes no further.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        //全屏时返回键先退出全屏
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            if (isListOnFullMode) {
                orientationUtilsList?.backToProtVideo()
                isListOnFullMode = false
                return true
            }
            if (isOnFullMode) {
                orientationUtils.backToProtVideo()
                isOnFullMode = false
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }

    /**
     * Rotation is passed on only to a player that has prepared and is not paused, so turning the
     * device before playback starts does not switch to fullscreen.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        //如果旋转了就全屏
        if (isPlay && !isPause) {
            binding.videoPlayer.onConfigurationChanged(this, newConfig, orientationUtils, true, true)
        }

        if (isPlayList && !isPauseList) {
            listVideoPlayer?.onConfigurationChanged(this, newConfig, orientationUtilsList, true, true)
        }
    }

    /**
     * Sets a placeholder cover and fullscreen icons, and keeps rotation disabled until the
     * onPrepared callback turns it on.
     */
    private fun initVideoPlayer() {
        //增加封面
        val imageView = ImageView(this)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP
        imageView.setImageResource(com.calderio.home.R.drawable.bg_placeholder)
        // 设置进入和退出全屏的按钮
        binding.videoPlayer.enlargeImageRes = com.calderio.home.R.drawable.ic_video_fullscreen
        binding.videoPlayer.shrinkImageRes = com.calderio.home.R.drawable.ic_video_fullscreen
        orientationUtils = OrientationUtils(this, binding.videoPlayer)
        //初始化不打开外部的旋转
        orientationUtils.isEnable = false
        // The map is handed to the player as extra request headers through setMapHeadData.
        val header: MutableMap<String, String> = HashMap()
        header["ee"] = "33"
        header["allowCrossProtocolRedirects"] = "true"

        // Touch gestures are on and automatic rotation is off; the callback enables orientation
        // handling only after preparation, and clears isOnFullMode when the user leaves fullscreen
        // from inside the player.
        GSYVideoOptionBuilder()
            .setThumbImageView(imageView)
            .setIsTouchWiget(true)
            .setRotateViewAuto(false)
            .setLockLand(false)
            .setAutoFullWithSize(false)
            .setShowFullAnimation(false)
            .setNeedLockFull(true)
            .setMapHeadData(header)
            .setCacheWithPlay(false)
            .setVideoAllCallBack(object : BaseVideoAllCallback() {
                override fun onPrepared(url: String?, vararg objects: Any) {
                    super.onPrepared(url, *objects)
                    //开始播放了才能旋转和全屏
                    orientationUtils.isEnable = true
                    isPlay = true
                }

                override fun onQuitFullscreen(url: String?, vararg objects: Any) {
                    super.onQuitFullscreen(url, *objects)
                    orientationUtils.backToProtVideo()
                    isOnFullMode = false
                }
            }).build(binding.videoPlayer)
        // Mute is set to false on the shared manager instance, not on this player alone.
        GSYVideoManager.instance().setNeedMute(false)
        //设置全屏按键功能
        binding.videoPlayer.fullscreenButton.setOnClickListener(View.OnClickListener {
            //直接横屏
            orientationUtils.resolveByClick()

            //第一个true是否需要隐藏actionbar，第二个true是否需要隐藏statusbar
            binding.videoPlayer.startWindowFullscreen(this, true, true)
            // Recorded after entering fullscreen so that onKeyDown can turn the back key into
            // leaving fullscreen.
            isOnFullMode = true
        })
    }

    /**
     * The adapter gets this activity as its context, and its fullscreen listener mirrors the
     * header callback for whichever list player is active.
     */
    private fun initRV() {
        //点击播放全屏
        mAdapter.setActivityContext(this)
        binding.rvTutorialIntroCourse.setAdapter(mAdapter)
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.VERTICAL
        binding.rvTutorialIntroCourse.setLayoutManager(linearLayoutManager)

        mAdapter.bindToRecyclerView(binding.rvTutorialIntroCourse)
        mAdapter.setOnFullScreenListener(object : TutorialIntroCourseAdapter.OnFullScreenListener {
            override fun onPrepared() {
                // orientationUtilsList is null until an item click creates it, so enabling
                // rotation uses a safe call.
                orientationUtilsList?.isEnable = true
                isPlayList = true
            }

            override fun onQuitFullscreen() {
                orientationUtilsList?.backToProtVideo()
                isListOnFullMode = false
            }
        })
        // Each click looks up that row's player by position and view id, makes it the current list
        // player, builds new orientation handling for it, and then opens it fullscreen.
        mAdapter.setOnItemChildClickListener { adapter, view, position ->
            val videoPlayer =
                adapter.getViewByPosition(position, com.calderio.home.R.id.tutorial_intro_item_videoPlayer)
                        as SampleControlVideo
            listVideoPlayer = videoPlayer
            initListVideoPlayer()
            orientationUtilsList?.resolveByClick()
            listVideoPlayer?.startWindowFullscreen(this, true, true)
            isListOnFullMode = true
        }
    }

    /**
     * The previous list OrientationUtils stops listening before a new one is made for the tapped
     * player, so only one list orientation listener stays active; it stays disabled until the
     * adapter's onPrepared enables it.
     */
    private fun initListVideoPlayer() {
        listVideoPlayer?.let {
            orientationUtilsList?.releaseListener()
            orientationUtilsList = OrientationUtils(this, it)
            //初始化不打开外部的旋转
            orientationUtilsList!!.isEnable = false
        }
    }

    private fun initClick() {
        //图标   返回按钮
        binding.ibNavBackTutorialIntro.setOnClickListener { finish() }
        //连续滑动时需要，防止用户重复点击现象，每次点击后一定时间内是不能在进行点击的
        //底部预约入席赛道课
        RxView.clicks(binding.llToTutorialList).throttleFirst(2L, TimeUnit.SECONDS).subscribe(object : Observer<Any> {

            override fun onSubscribe(d: Disposable) {}

            // throttleFirst lets the first click through and drops any others for two seconds;
            // taps at 0 s, 1 s and 2.5 s route at 0 s and 2.5 s only.
            override fun onNext(o: Any) {
                //点击至课程列表页面
                ServiceFactory.get().homeService!!.routerTutorial()
            }

            override fun onError(e: Throwable) {}

            override fun onComplete() {}
        })
        //适合人群点击后，跳转课程设置（用户）页面
        binding.tvToBuySetCourse.setOnClickListener {
            //课程设置-(用户)
            mPresenter.toH5Page(BaseUrl.H5 + "small-group-set", "小班课套课")
        }
    }

    //TabLayout设置
    private fun initTabLayout() {
        // One tab is added per title, then each is labelled; the positions 0 to 6 created here are
        // the ones the when branches and the scroll listener rely on.
        for (i in titles.indices) {
            binding.tlTutorialIntro.addTab(binding.tlTutorialIntro.newTab())
        }
        for (i in titles.indices) {
            binding.tlTutorialIntro.getTabAt(i)?.text = titles[i]
        }
    }

    // 课程特色-标题
    private fun initCourseCharacter() {
        // The local titles array hides the field of the same name and has five entries, so ids and
        // detail need at least five; every character gets an empty string as its second argument.
        val ids = arrayOf(
            com.calderio.home.R.mipmap.introduce_ic_1,
            com.calderio.home.R.mipmap.introduce_ic_2,
            com.calderio.home.R.mipmap.introduce_ic_3,
            com.calderio.home.R.mipmap.introduce_ic_4,
            com.calderio.home.R.mipmap.introduce_ic_5
        )
        val titles = arrayOf("训练不再单调", "教练细心指导", "智能运动设备", "健康管理师服务", "运动数据沉淀")
        val detail = arrayOf(
            "丰富有趣的课程内容，定期更新训练动作，让每一次运动都嗨到极限",
            "6~12人小班式上课，每位用户都能获得教练的细心指导",
            "全程监测心率数据，根据心率调整节奏，为安全运动保驾护航，更能确保最佳减脂效果",
            "专属健康管理师陪伴式服务，帮助改善运动、饮食问题，让坚持变得简单",
            "多达20个维度的课后训练报告，记录每个周期的进步，让“懒人”更懂你"
                 )
        val characters: MutableList<CourseCharacter> = ArrayList()
        for (i in titles.indices) {
            characters.add(CourseCharacter(ids[i], "", titles[i], detail[i]))
        }
        binding.rvCourseCharacterTitle.setLayoutManager(LinearLayoutManager(this))
        binding.rvCourseCharacterTitle.setAdapter(courseCharacterAdapter)
        courseCharacterAdapter.setNewData(characters)
    }

    //NestedScrollView滚动到某一位置时，Tablayout相应改变並选中相应tab，反之，点击Tablayout相应标签时，NestedScrollView滚动到相应位置
    private fun initTabAndScrollLocation() {
        //tab置顶点击任意区域设置AppBarLayout（toolbar）收缩
        binding.tlTutorialIntro.getTabAt(0)?.view?.setOnClickListener {
            // Tapping the first tab collapses the AppBarLayout.
            binding.abl.setExpanded(false)
        }
        //点击Tablayout相应标签时，NestedScrollView滚动到相应位置
        binding.tlTutorialIntro.addOnTabSelectedListener(object :
            TabLayout.OnTabSelectedListener {
            // The app bar collapses on every selection, but the page scrolls to the tab's anchor
            // top only when the selection did not come from the scroll listener.
            override fun onTabSelected(tab: TabLayout.Tab) {
                //tab滑动过程中toolbar收缩
                binding.abl.setExpanded(false)
                if (!scrollviewFlag) {
                    //描点至指定位置
                    when (tab.position) {
                        0 ->
                            //高效燃脂系列
                            binding.nsvTutorialIntro.scrollTo(0, binding.vLineOneIntro.top)

                        1 ->
                            //课程特色
                            binding.nsvTutorialIntro.scrollTo(0, binding.vLineTwoIntro.top)

                        2 ->
                            //训练效果
                            binding.nsvTutorialIntro.scrollTo(0, binding.llTrainingEffect.top)

                        3 ->
                            //课程设置
                            binding.nsvTutorialIntro.scrollTo(0, binding.llCourseSetting.top)

                        4 ->
                            //服务流程
                            binding.nsvTutorialIntro.scrollTo(0, binding.llCourseFlow.top)

                        5 ->
                            //适合人群
                            binding.nsvTutorialIntro.scrollTo(0, binding.llPersonality.top)

                        6 -> //Q&A
                            binding.nsvTutorialIntro.scrollTo(0, binding.llQuestionAndAnswer.top)

                        else -> {
                        }
                    }
                }
                // Cleared here as well, so the next user tap scrolls even if the flag was set
                // while selectTab ran.
                scrollviewFlag = false
            }

            override fun onTabUnselected(tab: TabLayout.Tab) {}
            override fun onTabReselected(tab: TabLayout.Tab) {}
        })
        //NestedScrollView设置滑动监听，监听位置滚动到某一区域时，Tablayout选中相应tab
        binding.nsvTutorialIntro.viewTreeObserver
            .addOnScrollChangedListener {
                // selectTab calls onTabSelected before it returns, which sees the flag set and
                // does not scroll back. The band is chosen by scrollY: with llTrainingEffect.top
                // 1200 and llCourseSetting.top 1800, scrollY 1500 selects tab 2.
                scrollviewFlag = true
                tabIndex = binding.tlTutorialIntro.selectedTabPosition
                val scrollY = binding.nsvTutorialIntro.scrollY
                // The bands assume the anchor tops increase down the page; tab 0 covers everything
                // above vLineTwoIntro, not only what is below vLineOneIntro.
                if (scrollY < binding.vLineTwoIntro.top) { //高效燃脂系列展示
                    if (tabIndex != 0) {
                        binding.tlTutorialIntro.selectTab(binding.tlTutorialIntro.getTabAt(0))
                    }
                } else if (scrollY >= binding.vLineTwoIntro.top && scrollY < binding.llTrainingEffect.top) { //课程特色展示
                    if (tabIndex != 1) {
                        binding.tlTutorialIntro.selectTab(binding.tlTutorialIntro.getTabAt(1))
                    }
                } else if (scrollY >= binding.llTrainingEffect.top && scrollY < binding.llCourseSetting.top) { //训练效果展示
                    if (tabIndex != 2) {
                        binding.tlTutorialIntro.selectTab(binding.tlTutorialIntro.getTabAt(2))
                    }
                } else if (scrollY >= binding.llCourseSetting.top && scrollY < binding.llCourseFlow.top) { //课程设置展示
                    if (tabIndex != 3) {
                        binding.tlTutorialIntro.selectTab(binding.tlTutorialIntro.getTabAt(3))
                    }
                } else if (scrollY >= binding.llCourseFlow.top && scrollY < binding.llPersonality.top) { //服务流程展示
                    if (tabIndex != 4) {
                        binding.tlTutorialIntro.selectTab(binding.tlTutorialIntro.getTabAt(4))
                    }
                } else if (scrollY >= binding.llPersonality.top && scrollY < binding.llQuestionAndAnswer.top) { //适合人群展示
                    if (tabIndex != 5) {
                        binding.tlTutorialIntro.selectTab(binding.tlTutorialIntro.getTabAt(5))
                    }
                } else if (scrollY >= binding.llQuestionAndAnswer.top) { //Q&A
                    if (tabIndex != 6) {
                        binding.tlTutorialIntro.selectTab(binding.tlTutorialIntro.getTabAt(6))
                    }
                }
                // Cleared so that later user taps on tabs scroll the page again.
                scrollviewFlag = false
            }
    }

    /**
     * Page tracking for this screen reports no extra data.
     */
    override val hasExtraTrackData: Boolean
        get() = false

    override val trackPageName: String
        get() = "TutorialIntro"

    /**
     * The same placeholder drawable is shown while loading and when the load fails.
     */
    private fun glideSetImg(url: String, ivCourseDetail: ImageView) {
        Glide.with(this).load(url)
            .placeholder(com.calderio.home.R.drawable.bg_placeholder)
            .error(com.calderio.home.R.drawable.bg_placeholder)
            .into(ivCourseDetail)
    }
}
