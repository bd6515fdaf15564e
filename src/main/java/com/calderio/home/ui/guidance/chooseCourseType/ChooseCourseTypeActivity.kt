/*
 * Shows a screen for choosing a course mode, with one video page per mode above a horizontal,
 * snapping list of course cards. After ARouter injects cityId and expectId, the presenter loads a
 * list of mode maps and answers through initDataSuccess or initDataFail. initDataSuccess builds
 * the tabs, the pager and the first mode's cards. Selecting a page calls switchCourseMode, which
 * swaps the cards to that mode's "business" entries and plays its first video. Letting the card
 * list settle on another card plays the entry at the same index of that mode's "videoList".
 * courseModePos and pageCurrentPos carry the current selection between these callbacks, and
 * mCourseContent must be set before any of them run.
 */
package com.calderio.home.ui.guidance.chooseCourseType

import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.PagerSnapHelper
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.decoration.LinearLayoutColorDivider
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityChooseCourseTypeBinding
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.shuyu.gsyvideoplayer.GSYVideoManager

/**
 * 选择指导方式
 */

@Route(path = "/home/chooseCourseType")
class ChooseCourseTypeActivity : BaseActivity<HomeActivityChooseCourseTypeBinding>(), ChooseCourseTypeContract.View {

    /**
     * Filled from the launching intent by initARouter before initData runs; a tapped card passes
     * both with !!, so a missing extra throws there.
     */
    @JvmField
    @Autowired(name = "cityId")
    var cityId: String? = null
    @JvmField
    @Autowired(name = "expectId")
    var expectId: String? = null //期望

    /**
     * Assigned only in initDataSuccess; the pager, card and tab code all read it, and reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    private lateinit var mCourseContent: List<Map<String,Any>>
    var pageCurrentPos = 0 //卡片列表目标位置
    /**
     * Used both as the index into mCourseContent and as the pager page whose fragment plays the
     * video.
     */
    private var courseModePos = 0 // 课程方式选择的 position

    /**
     * Starts empty and gets its data only from switchCourseMode.
     */
    private val listAdapter = CourseTypeListAdapter(R.layout.home_item_choose_course_type, ArrayList<Map<String, Any>>())
    private val mPresenter: ChooseCourseTypeContract.Presenter = bindPresenter(ChooseCourseTypePresenter(this)) as ChooseCourseTypeContract.Presenter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection must come before initData so the ids are set, and initView must come before it
        // so the Loading state and the retry listener exist.
        initARouter()
        initView()
        mPresenter.initData(cityId, expectId)
    }

    /*tracker*/
    override val hasExtraTrackData: Boolean = true


    /*Private Method*/

    private fun initRootView() {
        binding.rootView.setRootViewState(RootView.State.Loading)
        // Retry reloads with the same injected ids.
        binding.rootView.setRefreshClickListener {
            mPresenter.initData(cityId,expectId)
        }
    }

    private fun hideNavBar() {
        // Reapplied on every focus gain from onWindowFocusChanged, so the bars stay hidden after
        // the window loses and regains focus.
        window.decorView.systemUiVisibility = (View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                or View.SYSTEM_UI_FLAG_HIDE_NAVIGATION
                or View.SYSTEM_UI_FLAG_FULLSCREEN
                or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY)

    }

    private fun initView() {
        initRootView()
        initRecyclerView()
    }

    private fun initARouter() {
        ARouter.getInstance().inject(this)
    }

    private fun initViewPager(videoListSize:Int){
        // One shared callback: whichever fragment prepares its video hides the spinner shown by
        // playVideo.
        val onVideoPrepared = { binding.progressCircular.visibility = View.GONE }
        val fragmentList = ArrayList<VideoFragment>()
        val fragmentTitles = ArrayList<String>()
        // One fragment per mode; a list of size 0 makes no pages, and a mode without a String
        // "modeName" throws on the cast.
        for (num in 0 .. videoListSize - 1){
            val videoFragment = VideoFragment()
            videoFragment.videoOnPrepared = onVideoPrepared
            fragmentList += videoFragment
            fragmentTitles += mCourseContent[num].get("modeName") as String
        }
        val fragmentAdapter = ViewPagerFragmentAdapter(supportFragmentManager, fragmentList,fragmentTitles)
        binding.vp.adapter = fragmentAdapter
        binding.vp.addOnPageChangeListener(object : ViewPager.OnPageChangeListener{
            override fun onPageScrollStateChanged(state: Int) {

            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Fires on user page changes; for the initial page, initDataSuccess calls
            // switchCourseMode(0) itself.
            override fun onPageSelected(position: Int) {
                switchCourseMode(position)
                // Only the exact title "一对一" is tracked as 1V1; any other title is tracked as 1VN.
                if (fragmentTitles[position] == "一对一") {
                    mPresenter.initTrackExpectType(TrackerService.TrackEName.EPT_DTL_1V1)
                } else {
                    mPresenter.initTrackExpectType(TrackerService.TrackEName.EPT_DTL_1VN)
                }
            }
        })
    }

    /**
     * position is a card index, so the mode's videoList needs at least as many entries as its
     * business cards, or the lookup throws IndexOutOfBoundsException.
     */
    fun pageChanged(position:Int){
       val videoList = mCourseContent[courseModePos].get("videoList") as List<String>
        playVideo(videoList[position])
    }

    private fun playVideo(videoUrl:String){
        // The spinner stays visible until the fragment's videoOnPrepared callback hides it.
        binding.progressCircular.visibility = View.VISIBLE
        val viewPagerFragmentAdapter = binding.vp.adapter as ViewPagerFragmentAdapter
        val videoFragment = viewPagerFragmentAdapter.getCurrentFragment(courseModePos)
        videoFragment.playVideo(videoUrl)
    }

    /**
     * Example: selecting page 1 sets courseModePos 1 and pageCurrentPos 0, loads
     * mCourseContent[1]["business"] as cards, and plays videoList[0] of mode 1.
     */
    private fun switchCourseMode (position : Int) {
        courseModePos = position
        pageCurrentPos = 0
        listAdapter.setNewData(mCourseContent[courseModePos]["business"] as List<Map<String, Any>>)
        pageChanged(0)
    }

    override fun fitsSystemBarsByDefault(): Boolean {
        return false
    }

    override val trackPageName: String = TrackerService.TrackPName.EPT_DTL

    //hideRadioGroup
    private fun initRadioGroup() {
        val tabList = mCourseContent
        // With fewer than 2 modes the tab bar is hidden; the pager is still linked below either
        // way.
        if (tabList.size < 2) {
            binding.tabLayout.visibility = View.GONE
        } else {
            binding.tabLayout.visibility = View.VISIBLE
            val tab1 =binding.tabLayout.newTab()
            val tab2 =binding.tabLayout.newTab()
            binding.tabLayout.addTab(tab1)
            binding.tabLayout.addTab(tab2)
        }
        binding.tabLayout.setupWithViewPager(binding.vp)
    }

    //RecyclerView
    private fun initRecyclerView() {
        val layoutManager = LinearLayoutManager(this)
        layoutManager.orientation = LinearLayoutManager.HORIZONTAL
        binding.rvCourseTypeList.layoutManager = layoutManager
        binding.rvCourseTypeList.addItemDecoration(LinearLayoutColorDivider(0, SizeUtils.dp2px(6f), 0))
        // Makes the horizontal list settle on one card at a time, so a single snapped view gives
        // the current index.
        val snapHelper = PagerSnapHelper()
        snapHelper.attachToRecyclerView(binding.rvCourseTypeList)
        binding.rvCourseTypeList.adapter = listAdapter
        binding.rvCourseTypeList.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                super.onScrollStateChanged(recyclerView, newState)
                val adapterView = snapHelper.findSnapView(recyclerView.layoutManager)
                // With no snapped view the index falls back to 0.
                val nowCurrentPosition = if (adapterView != null) recyclerView.layoutManager!!.getPosition(adapterView) else 0

                // Acts only once scrolling stops, so a drag or fling plays at most one video.
                // Example: swiping from card 0 to card 2 settles on position 2, which differs from
                // 0, so videoList[2] plays.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && pageCurrentPos != nowCurrentPosition) {
                    pageCurrentPos = nowCurrentPosition
                    pageChanged(pageCurrentPos)
                }
            }
        })
    }


    /**
     * Inner so that binding can reach mPresenter, cityId and expectId of the activity.
     */
    inner class CourseTypeListAdapter(layoutId: Int, data: MutableList<Map<String, Any>>?) : BaseQuickAdapter<Map<String, Any>, BaseViewHolder>(layoutId, data) {
        /**
         * Fixed card width of 300dp converted to pixels.
         */
        val width = SizeUtils.dp2px(300f)

        /**
         * Every item is taken as non-null through !!, and each field cast throws if its value has
         * another type.
         */
        override fun convert(helper: BaseViewHolder, item: Map<String, Any>?) {
            setItemViewWidth(helper)
            setCourseTitle(helper, item)
            setCourseTime(helper, item)
            setCourseLabel(helper, item)
            setReserveButton(helper, item)
            setCourseIntroduce(helper, item)
        }

        private fun setReserveButton(holder: BaseViewHolder, item: Map<String, Any>?) {
            // The whole card is clickable, and a tap forwards both ids and this card's map to the
            // presenter.
            holder.itemView.setOnClickListener {
                mPresenter.router(cityId!!, expectId!!, item!!)
            }
        }

        private fun setCourseTime(holder: BaseViewHolder, item: Map<String, Any>?) {
            val tvCourseTime = holder.getView<TextView>(R.id.tv_courseTime)
            // courseTime must be a Double; for example, 45.0 gives "45分钟/节", and an Int value
            // throws ClassCastException.
            tvCourseTime.text = "${(item!!["courseTime"] as Double).toInt()}分钟/节"
        }

        private fun setCourseTitle(holder: BaseViewHolder, item: Map<String, Any>?) {
            val tvCourseTitle = holder.getView<TextView>(R.id.tv_course_title)
            tvCourseTitle.text = item!!["businessName"] as String
        }

        private fun setItemViewWidth(holder: BaseViewHolder) {
            val layoutParams = holder.itemView.layoutParams
            // A lone card fills the row; with several cards each is 300dp wide.
            if (data.size != 1) {
                layoutParams.width = width
            } else {
                layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
            }
            holder.itemView.layoutParams = layoutParams
        }

        private fun setCourseIntroduce(holder: BaseViewHolder, item: Map<String, Any>?) {
            val llIntroduction = holder.getView<LinearLayout>(R.id.linearLy_introduction)
            // View holders are reused, so old lines are cleared before adding new ones, or they
            // would pile up.
            llIntroduction.removeAllViews()
            val intro = item!!["introduce"] as String
            // Lines are separated by "@"; for example, "A@@B@" splits to "A", "", "B", "" and
            // yields two lines, A and B.
            val detailItems = intro.split("@")
            for(itemText in detailItems){ //遍历切分后的item添加item
                if(itemText.isNullOrBlank()){
                    continue
                }
                val introItemTxv = TextView(mContext)
                val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                params.bottomMargin = SizeUtils.dp2px(2f)
                introItemTxv.layoutParams = params
                introItemTxv.setCompoundDrawablesRelativeWithIntrinsicBounds(R.drawable.home_ic_checked,0,0,0)
                introItemTxv.compoundDrawablePadding =SizeUtils.dp2px(8f)
                introItemTxv.setTextColor(Color.WHITE)
                introItemTxv.setTextSize(12F)
                // An extra of 19 with a multiplier of 0 makes each line exactly 19 px tall,
                // whatever the text size.
                introItemTxv.setLineSpacing(19f,0f)
                introItemTxv.setLines(1)
                introItemTxv.ellipsize = TextUtils.TruncateAt.END
                introItemTxv.text =itemText
                llIntroduction.addView(introItemTxv)
            }
        }

        private fun setCourseLabel(holder: BaseViewHolder, item: Map<String, Any>?) {

            val tvCourseTag = holder.getView<TextView>(R.id.tv_course_tag)
            tvCourseTag.text = item!!["label"] as String
        }

    }

    /**
     * switchCourseMode(0) runs last because it needs both the stored list and the pager adapter
     * set by initViewPager.
     */
    override fun initDataSuccess(context: List<Map<String, Any>>) {
        binding.rootView.setRootViewState(RootView.State.Content)
        mCourseContent = context
        initRadioGroup()
        setNavTitle(context.size) //设置title
        initViewPager(context.size)
        switchCourseMode(0)
    }

    private fun setNavTitle(i: Int) {
        // The title is set for any count other than 1, including 0.
        if (i==1){

        }else{
            binding.navHeader.setTitle("选择指导方式") //设置导航栏title
        }

    }

    /**
     * The Error state offers the retry listener set in initRootView.
     */
    override fun initDataFail() {
        binding.rootView.setRootViewState(RootView.State.Error)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Releases every player held by the shared GSYVideoManager, not only this screen's
        // fragments.
        GSYVideoManager.releaseAllVideos()
    }

    override fun onPause() {
        super.onPause()
        // Ends the page-time tracking that onResume begins.
        mPresenter.initTrackStartOrEnd(false)
    }

    override fun onResume() {
        super.onResume()
        // Pairs with onPause, so each visible stretch of the screen is tracked as one start and
        // end.
        mPresenter.initTrackStartOrEnd(true)
    }

    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        if (hasFocus) {
            hideNavBar()
        }
    }
}
