/*
 * Shows a private-course type page and lets the user book a coach or doctor from bottom popups.
 * Page parameters come from the `args` getter, which reads router params or a JSON intent extra;
 * `onCreate` then fills the header, one intro row per `videoDesc` piece and a looping muted video.
 * Tapping the bottom bar asks the presenter for studios and prices, and its
 * `getStudioAndPriceDataSuccess` callback opens `ReservePopup`. Each studio or price change there
 * sends a coach request and calls `clearData`; pages come back through
 * `showReservePopupCoachList`, which appends to the shared `allCoachList` before the popup
 * redraws. `SelectStudioPopup` replaces the reserve popup while a studio is picked, and hands the
 * choice to the presenter.
 */
package com.calderio.home.ui.course_detail.private_course_type

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.text.TextUtils
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.decoration.LinearItemDivider
import com.calderio.basicres.widget.drawableButton.DrawableButton
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.refresh.LazFooter
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.basicres.widget.video.BaseVideoAllCallback
import com.calderio.componentservice.tracker.TrackerPublicMethod
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityPrivateCourseTypeBinding
import com.calderio.home.models.CoachIncludeGuide
import com.calderio.home.models.Studio
import com.calderio.home.statics.LastSelectedStudioInfo
import com.calderio.home.tracker.HomeTracker
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.shuyu.gsyvideoplayer.player.PlayerFactory
import com.shuyu.gsyvideoplayer.utils.GSYVideoType

import org.json.JSONObject

import tv.danmaku.ijk.media.exo2.Exo2PlayerManager

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import unnamed.IntentExtras
import com.bumptech.glide.Glide
import com.alibaba.android.arouter.launcher.ARouter
import com.shuyu.gsyvideoplayer.GSYVideoManager

@Route(path = "/home/privateCourseType")
class PrivateCourseTypeActivity : BaseActivity<HomeActivityPrivateCourseTypeBinding>(), PrivateCourseTypeContract.View {

  /**
   * The presenter is registered through `bindPresenter` and then used through its contract
   * interface; every network request in this screen goes through it.
   */
  private val mPresenter = bindPresenter(PrivateCourseTypePresenter(this)) as PrivateCourseTypeContract.Presenter

  /**
   * Becomes true after the first jump-out event, so `trackJumpOut` reports at most once per
   * activity instance.
   */
  private var isCheckTracker = false


  private fun initARouter() {
    ARouter.getInstance().inject(this)
  }

  /**
   * Coaches from every page loaded since the last `clearData`; the popup is always handed this
   * whole list, not only the newest page.
   */
  private val allCoachList = arrayListOf<CoachIncludeGuide>()

  /**
   * 页面参数：优先取路由参数中的 args，否则解析 Intent 中的 JSON 字符串
   */
  val args: Map<String, Any>?
    get() {
      // Rebuilt on every access. When the router params contain an "args" key, they win even if
      // the value is not a Map; the safe cast then yields null and any `args!!` below throws.
      if (IntentExtras.from(intent)?.params?.containsKey("args") == true) {
        return IntentExtras.from(intent)?.params?.get("args") as? Map<String, Any>
      }
      // A missing extra parses as "{}", which gives an empty map. Values keep their JSON types
      // (Integer, Double, String and so on), so callers cast each one.
      val jsonObject = JSONObject(intent.getStringExtra("args") ?: "{}")
      val map = HashMap<String, Any>()
      val keys = jsonObject.keys()
      while (keys.hasNext()) {
        val key = keys.next()
        map[key] = jsonObject.get(key)
      }
      return map
    }

  @SuppressLint("SetTextI18n", "UseCompatLoadingForDrawables")
  private fun initCourseInfo() {
    // "type" must be a String; "coach" selects the coach wording and any other value selects the
    // doctor wording.
    binding.tvCourseTitle.text = if (args!!["type"] as String == "coach") "私教" else "医健"
    binding.navHeader.setTitle(args!!["courseTypeTitle"] as String)
    binding.tvCourseTag.text = args!!["courseTypeTitle"] as String
    // `toString` accepts any value type, e.g. 60 gives "60分钟/节".
    binding.tvCourseTime.text = args!!["courseTime"].toString() + "分钟/节"
    binding.btCourseReserve.text = if (args!!["type"] as String == "coach") "预约教练" else "预约医生"

    binding.viewBottomCourseType.setOnClickListener {
      onReserveClick(it)
    }

    // Each "@"-separated piece becomes one single-line row with a check icon and end ellipsis,
    // e.g. "a@b" gives two rows. An empty string still yields one empty row.
    val split: List<String> = (args!!["videoDesc"] as String).split("@")
    split.forEach {
      val tv = TextView(this)
      val layoutParams = LinearLayout.LayoutParams(
        ViewGroup.LayoutParams.WRAP_CONTENT,
        ViewGroup.LayoutParams.WRAP_CONTENT
      )
      layoutParams.bottomMargin = SizeUtils.dp2px(2f)
      tv.layoutParams = layoutParams
      tv.setCompoundDrawablesRelativeWithIntrinsicBounds(
        R.drawable.home_ic_checked,
        0,
        0,
        0
      )
      tv.compoundDrawablePadding = SizeUtils.dp2px(8f)
      tv.setTextColor(Color.WHITE)
      tv.textSize = 12f
      // Extra spacing 19 px with multiplier 0, so the line height comes from the added amount
      // only.
      tv.setLineSpacing(19f, 0f)
      tv.setLines(1)
      tv.ellipsize = TextUtils.TruncateAt.END
      tv.text = it
      binding.linearLyIntroduction.addView(tv)
    }

  }

  private fun initVideoPlayer() {
    // Static player-library settings: ExoPlayer-based playback and full-screen scaling, applied
    // before any `setUp` call.
    PlayerFactory.setPlayManager(Exo2PlayerManager::class.java)
    GSYVideoType.setShowType(GSYVideoType.SCREEN_TYPE_FULL)

    val callback = object : BaseVideoAllCallback() {
      // The video is hidden and a spinner shown until this fires; then the nav header switches to
      // white over the playing video.
      override fun onPrepared(url: String, vararg objects: Any?) {
        super.onPrepared(url, *objects)
        showDarkThemeNavHeader()
        binding.progressCircular.visibility = View.GONE
        binding.videoPlayer.visibility = View.VISIBLE
      }

      // Every play error resets the player and starts the same url again.
      override fun onPlayError(url: String?, vararg objects: Any?) {
        super.onPlayError(url, *objects)
        binding.videoPlayer.onVideoReset()
        binding.videoPlayer.setUp(url, true, "")
        binding.videoPlayer.startPlayLogic()
      }
    }
    binding.videoPlayer.setVideoAllCallBack(callback)
    binding.videoPlayer.isLooping = true
    // Mute is set on the shared `GSYVideoManager` instance rather than on this view.
    GSYVideoManager.instance().setNeedMute(true)
  }

  private fun initView() {
    // This title is replaced by "courseTypeTitle" inside `initCourseInfo` right after.
    binding.navHeader.setTitle("减脂塑形")
    // The player callback must be installed before `playVideo` so that `onPrepared` reveals the
    // view.
    initVideoPlayer()
    initCourseInfo()
    // "videoUrl" must be present as a String, or the cast throws.
    playVideo(args!!["videoUrl"] as String)
  }

  private fun isShowTracker(): Boolean {
    return getBooleanExtra("isShowTracker", false)
  }

  private fun playVideo(videoUrl: String) {
    // Resets a player that is already running so the new url starts from a clean state.
    if (binding.videoPlayer.isInPlayingState) {
      binding.videoPlayer.onVideoReset()
    }
    binding.videoPlayer.visibility = View.INVISIBLE
    binding.progressCircular.visibility = View.VISIBLE
    binding.videoPlayer.setUp(videoUrl, true, "")
    binding.videoPlayer.startPlayLogic()
  }

  fun onReserveClick(view: View) {
    // Only sends the full page args to the presenter; the popup opens later in
    // `getStudioAndPriceDataSuccess`, not here.
    mPresenter.toReserve(args!!)
  }

  private fun showDarkThemeNavHeader() {
    binding.navHeader.setTitleColor(Color.parseColor("#FFFFFF"))
    binding.navHeader.setNavBackIconColor(Color.parseColor("#FFFFFF"))
  }

  private fun showLightThemeNavHeader() {
    binding.navHeader.setTitleColor(Color.parseColor("#303030"))
    binding.navHeader.setNavBackIconColor(Color.parseColor("#303030"))
  }

  /**
   * Both popups are created on first use and reused for the rest of the activity.
   */
  private var mReservePopup: ReservePopup? = null
  private var mSelectStudioPopup: SelectStudioPopup? = null


  private fun showReservePopup() {
    if (mReservePopup == null) {
      mReservePopup = ReservePopup(this)
    }
    // A popup that is already visible is left as is, so repeated presenter callbacks do not show
    // it twice.
    if (mReservePopup?.isShowing == false) {
      mReservePopup?.showAtLocation(binding.activityPrivateCourse, Gravity.BOTTOM, 0, 0)
    }
  }

  private fun showSelectStudioPopup() {
    if (mSelectStudioPopup == null) {
      mSelectStudioPopup = SelectStudioPopup(this)
    }
    if (mSelectStudioPopup?.isShowing == false) {
      mSelectStudioPopup?.showAtLocation(binding.activityPrivateCourse, Gravity.BOTTOM, 0, 0)
    }
  }

  override val hasExtraTrackData: Boolean
      get() = true

  override val trackPageName: String
      get() = TrackerService.TrackPName.PT_CT_DTL

  //获取场馆列表信息回调
  override fun getStudioAndPriceDataSuccess(studioList: List<Studio>, priceRanges: Map<String, Any>) {
    // The studio list is set before the price ranges. `setStudioListData` already sends the first
    // coach request, with whatever price bounds the popup holds at that moment (none on first
    // open).
    showReservePopup()
    mReservePopup?.setStudioListData(studioList)
    mReservePopup?.setPriceRanges(priceRanges)
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    initARouter()
    // `initARouter` runs first so injected fields exist before the views read the page args.
    initView()
    mPresenter.bindData(args!!)
    // "courseTypeId" must be a numeric String, e.g. "12" becomes 12; any other text throws
    // `NumberFormatException`.
    courseTypeId = (args!!["courseTypeId"] as String).toInt()
    mType = (args!!)["type"] as String
    // Any touch on the root view reports the jump-out event, which `trackJumpOut` limits to once.
    binding.rootView.setRootViewTouchListener {
      trackJumpOut()
    }
  }

  override fun onDestroy() {
    super.onDestroy()
    // Frees the video player after the activity is destroyed.
    binding.videoPlayer.release()
  }

  override fun showReservePopupCoachList(isRefresh: Boolean, map: Map<String, Any>, type: Int) {
    // Expects the keys "list", "hasNextPage" and an optional "searchMore". A missing "searchMore"
    // hides the explore-more button.
    val list: List<CoachIncludeGuide> = map["list"] as List<CoachIncludeGuide>
    val hasNextPage = map["hasNextPage"] as Boolean
    val isAllCoach = map["searchMore"] as? Boolean
    mReservePopup?.isShowAllCoachButton = (isAllCoach == true)
    if (list.isNotEmpty()) {
      // Pages accumulate. For example, 10 coaches and then a load-more page of 5 make the popup
      // show 15.
      allCoachList.addAll(list)
    }
    // The flag passed on is true for load-more pages; the first page of a request arrives as
    // false.
    mReservePopup?.showCoachListData(isRefresh, hasNextPage, allCoachList)
  }

  override fun showReservePopupCoachError(isRefresh: Boolean) {
    mReservePopup?.showCoachListLoadedError(isRefresh)
  }

  override fun showReservePopupSwitchStudio(studio: Studio, currentSelectStudioPos: Int) {
    // Reopens the reserve popup and points it at the given studio; `showCurrentStudioInfo` sends a
    // fresh coach request.
    showReservePopup()
    mReservePopup?.showCurrentStudioInfo(studio, currentSelectStudioPos)
  }

  /**
   * Called right after each new coach request. It empties the accumulated list so the coming
   * response does not append to the previous studio's or price range's coaches.
   */
  fun clearData() {
    if (allCoachList.isNotEmpty()) {
      allCoachList.clear()
      // Redraws the adapter after the clear. The `!!` holds because the list only fills while the
      // popup exists.
      mReservePopup!!.coachListAdapter.notifyDataSetChanged()
    }
  }

  /**
   * -1 until `onCreate` parses "courseTypeId"; the tracking calls in `onResume` and `onPause` read
   * it.
   */
  private var courseTypeId = -1
  /**
   * Replaced in `onCreate` by the "type" argument; `trackJumpOut` compares it with "coach".
   */
  private var mType = "coach"

  override fun onResume() {
    super.onResume()
    // Tracking start and end are paired on onResume and onPause for the same type and courseTypeId.
    val type = (args!!)["type"] as String
    HomeTracker.initTrackStartOrEndOfPrivateCourseTypeActivity(true, type, courseTypeId, this)
  }

  override fun onPause() {
    super.onPause()
    val type = (args!!)["type"] as String
    HomeTracker.initTrackStartOrEndOfPrivateCourseTypeActivity(false, type, courseTypeId, this)
  }

  fun trackJumpOut() {
    // Sends only when the intent flag `isShowTracker` is set and the args exist, and only once.
    if (isCheckTracker || !isShowTracker() || args == null) {
      return
    }
    isCheckTracker = true
    val courseTypeSensorName = args!!["courseTypeTitle"] as String

    TrackerPublicMethod.pageDetailJumpOutTracker(
      courseTypeSensorName,
      if (mType == "coach") 5 else 4,
      this
    )
  }

  /**
   * Bottom popup for booking. It shows the current studio title, price-range tabs (or a single
   * newcomer price) and the coach or doctor list with paging and an explore-more footer. Every
   * list request goes through the activity's presenter using the activity's args, and responses
   * return through `showCoachListData` or `showCoachListLoadedError`.
   */
  inner class ReservePopup(context: Context) : BasePopup(context) {

    /**
     * Used only for load-more; pull-to-refresh stays disabled.
     */
    private lateinit var mRefreshLayout: SmartRefreshLayout

    // 价格区间信息
    private lateinit var mPriceRanges: Map<String, Any>

    // 教练/医生 列表
    lateinit var coachListAdapter: CoachListAdapter

    // 展示所有教练列表的按钮
    private lateinit var showAllCoachButton: View

    private lateinit var rootView: RootView

    // 场馆列表、选中场馆引用
    private lateinit var mStudioList: List<Studio>
    /**
     * Index into `mStudioList` of the studio whose coaches are listed; every request and click
     * handler reads it.
     */
    private var currentSelectStudioPos = 0

    // 是否可以展示“探索更多”按钮
    var isShowAllCoachButton = false

    // 标识是否展开了所有教练列表
    private var showAllCoach = false

    // 场馆标题、新用户价格区域与价格区间筛选组件
    private lateinit var tvStudio: TextView
    private lateinit var mLinearLyNewcomer: View
    /**
     * Price bounds sent with each coach request; null means that side has no bound.
     */
    private var mMinPrice: Int? = null
    private var mMaxPrice: Int? = null
    private lateinit var radgroupPriceRange: RadioGroup
    private lateinit var rl_radioGroup: RelativeLayout
    private lateinit var button_all: RelativeLayout
    private lateinit var button_300: RelativeLayout
    private lateinit var button_300_500: RelativeLayout
    private lateinit var button_500up: RelativeLayout
    /**
     * Set from "isNewuser" in `setPriceRanges`. A value of 1 makes rows show `discountPrice` and
     * the new-user tag.
     */
    private var isNewUser = 0
    /**
     * Index of the checked price tab (0 to 3), sent with item-click tracking.
     */
    private var priceTabPos: Int = 0

    override fun getLayoutResId(): Int {
      return R.layout.home_popup_private_course_reserve
    }

    override fun getShowAnimResId(): Int {
      return 0
    }

    override fun getHideAnimResId(): Int {
      return 0
    }

    override fun getAnimStyle(): Int {
      return R.style.popup_anim
    }

    override fun getIsShowAnim(): Boolean {
      return true
    }

    override fun getIsShowMask(): Boolean {
      return false
    }

    override fun getIsInternalMask(): Boolean {
      return false
    }

    override fun getIsInitTouchable(): Boolean {
      return true
    }

    override fun getInitWidth(): Int {
      return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getInitHeight(): Int {
      // Fixed popup height of 469 dp.
      return SizeUtils.dp2px(469f)
    }

    override fun initView(contentView: View) {
      // Every view must be bound here before `setStudioListData` or `setPriceRanges` can run,
      // because those methods use the lateinit fields.
      initTvStudio(contentView.findViewById(R.id.tv_course_studio))
      initCloseButton(contentView.findViewById(R.id.bt_popup_close))
      rl_radioGroup = (contentView.findViewById(R.id.rl_radioGroup))
      button_all = (contentView.findViewById(R.id.button_all))
      button_300 = (contentView.findViewById(R.id.button_300))
      button_300_500 = (contentView.findViewById(R.id.button_300_500))
      button_500up = (contentView.findViewById(R.id.button_500up))
      initRadioGroup(
        contentView.findViewById(R.id.linerLy_course_price_newcomer),
        contentView.findViewById(R.id.radioGroup)
      )
      initRootView(contentView.findViewById(R.id.rootView))
      initRecyclerView(
        contentView.findViewById(R.id.rv_coachList),
        contentView.findViewById(R.id.smartRefreshLayout)
      )
      // Closing the popup resets the expanded state, so the next request sends the collapsed
      // value.
      setOnDismissListener {
        onPopupDismiss()
      }
    }

    /**
     * 关闭PopWindow时恢复原样
     */
    private fun onPopupDismiss() {
      // 恢复到初始状态，不展示全部教练
      showAllCoach = false
    }

    /**
     * 关闭按钮
     */
    private fun initCloseButton(btClose: View) {
      btClose.setOnClickListener {
        dismissOnClose()
      }
    }

    private fun dismissOnClose() {
      dismiss()
    }

    /**
     * [tv_course_studio]
     * 标题部分: 可点击进入场馆选择弹窗
     */
    private fun initTvStudio(tvCourseStudio: TextView?) {
      // Throws if the layout lacks the studio title view.
      tvStudio = tvCourseStudio!!
    }


    private fun initRadioGroup(newcomer: View, radioGroup: RadioGroup) {
      mLinearLyNewcomer = newcomer
      radgroupPriceRange = radioGroup
      // Parsed once when the popup is built; the same id is sent with every price-range tracking
      // event.
      val courseId = (args!!["courseTypeId"] as String).toInt()
      radioGroup.setOnCheckedChangeListener { _, id ->
        when (id) {
          // Tab mapping with minPrice 300.0 and maxPrice 500.0: all gives no bounds; tab 1 gives
          // max 300; tab 2 gives min 300 and max 500; tab 3 gives min 500. Tracking writes -1 for
          // a side with no bound.
          R.id.radioBt_all -> {
            mMinPrice = null
            mMaxPrice = null
            HomeTracker.initTrackChangePriceRange(true, -1, -1, courseId, this@PrivateCourseTypeActivity)
            priceTabPos = 0
          }
          R.id.radioBt_300 -> {
            mMinPrice = null
            // A missing or non-Double entry gives null, which means no bound.
            mMaxPrice = (mPriceRanges["minPrice"] as? Double)?.toInt()
            HomeTracker.initTrackChangePriceRange(false, -1, mMaxPrice, courseId, this@PrivateCourseTypeActivity)
            priceTabPos = 1
          }
          R.id.radioBt_300_500 -> {
            mMinPrice = (mPriceRanges["minPrice"] as? Double)?.toInt()
            mMaxPrice = (mPriceRanges["maxPrice"] as? Double)?.toInt()
            HomeTracker.initTrackChangePriceRange(false, mMinPrice, mMaxPrice, courseId, this@PrivateCourseTypeActivity)
            priceTabPos = 2
          }
          R.id.radioBt_500up -> {
            mMinPrice = (mPriceRanges["maxPrice"] as? Double)?.toInt()
            mMaxPrice = null
            HomeTracker.initTrackChangePriceRange(false, mMinPrice, -1, courseId, this@PrivateCourseTypeActivity)
            priceTabPos = 3
          }
        }
        switchPriceRange()
      }
    }

    private fun switchPriceRange() {
      // Without a studio there are no coaches to ask for, and the empty view stays.
      if (mStudioList.isEmpty()) return
      resetRefreshLayout()
      rootView.setRootViewState(RootView.State.Loading)
      val studioId = mStudioList[currentSelectStudioPos].id.toString()
      // `resetRefreshLayout` has just cleared `showAllCoach`, so this value is always 1 here.
      val pageSize = if (showAllCoach) 2 else 1
      mPresenter.requestCoachList(false, studioId, mMaxPrice, mMinPrice, args!!, pageSize)
      clearData()
    }


    /**
     * 初始化 RootView
     */
    private fun initRootView(rootView: RootView) {
      this.rootView = rootView
      // The popup starts in Loading until the first coach response sets Empty, Content or Error.
      rootView.setRootViewState(RootView.State.Loading)
      // The retry action on the error view repeats the last request with the current studio and
      // price bounds.
      rootView.setRefreshClickListener {
        //重新加载
        reloadCoachList()
      }
    }

    /**
     * 初始化Popup主体内容，主要是教练/医生列表
     */
    private fun initRecyclerView(rvContent: RecyclerView, refreshLayout: SmartRefreshLayout) {
      mRefreshLayout = refreshLayout
      // Load-more is turned on only by `showCoachListData` when more pages exist, or by the
      // explore-more button.
      mRefreshLayout.setEnableRefresh(false)
      mRefreshLayout.setEnableLoadMore(false)
      val footerView = LazFooter(mContext)
      mRefreshLayout.setRefreshFooter(footerView)

      mRefreshLayout.setOnLoadMoreListener {
        loadMoreCoaches()
      }

      coachListAdapter = CoachListAdapter(R.layout.home_item_coach3, arrayListOf())
      rvContent.adapter = coachListAdapter
      rvContent.layoutManager = LinearLayoutManager(mContext)

      coachListAdapter.setOnItemClickListener { adapter, view, position ->
        onCoachItemClick(adapter, view, position)
      }

      // Child clicks come from the reserve button that `convert` registers on each row.
      coachListAdapter.setOnItemChildClickListener { adapter, view, position ->
        onCoachReserveClick(adapter, view, position)
      }

      // The footer button must be built after the adapter exists, because it is attached as the
      // adapter's footer.
      initAllCoachButton(rvContent)
    }

    /**
     * 重新加载教练列表
     */
    private fun reloadCoachList() {
      // Unlike `switchPriceRange`, this keeps the expanded state and the refresh layout as they
      // are.
      val studioId = mStudioList[currentSelectStudioPos].id.toString()
      val pageSize = if (showAllCoach) 2 else 1
      mPresenter.requestCoachList(false, studioId, mMaxPrice, mMinPrice, args!!, pageSize)
      clearData()
    }

    /**
     * 加载更多教练
     */
    private fun loadMoreCoaches() {
      val studioId = mStudioList[currentSelectStudioPos].id.toString()
      val pageSize = if (showAllCoach) 2 else 1
      // The first argument is true and no `clearData` follows, so the response is appended to the
      // coaches already shown.
      mPresenter.requestCoachList(true, studioId, mMaxPrice, mMinPrice, args!!, pageSize)
    }

    /**
     * 初始化可滚动列表底部的展示全部按钮
     */
    private fun initAllCoachButton(rvContent: RecyclerView) {
      // Inflated with the RecyclerView as parent but not attached, so it gets list layout params;
      // the layout root must be a `DrawableButton` for the cast below.
      showAllCoachButton = LayoutInflater.from(this@PrivateCourseTypeActivity).inflate(
        R.layout.view_footer_coach_list_all,
        rvContent,
        false
      )
      (showAllCoachButton as DrawableButton).text =
        if (args!!["type"] as String == "coach") "探索更多教练" else "探索更多医生"
      // Hidden until `showCoachListData` finds no next page while the button is allowed.
      coachListAdapter.setFooterView(showAllCoachButton)
      showAllCoachButton.visibility = View.GONE
      showAllCoachButton.setOnClickListener {
        onShowAllCoachClick(it)
      }
    }

    /**
     * 点击展示全部教练列表
     */
    private fun onShowAllCoachClick(view: View?) {
      showAllCoachButton.visibility = View.GONE
      mRefreshLayout.setEnableLoadMore(true)
      // 设置状态变量为true，表示展示全部教练列表
      showAllCoach = true
      // 触发加载更多教练数据
      mRefreshLayout.autoLoadMore()
      HomeTracker.initTrackSearchMore(this@PrivateCourseTypeActivity)
    }

    /**
     * 点击教练可以跳转到教练详情
     */
    private fun onCoachItemClick(
      adapter: BaseQuickAdapter<*, *>,
      v: View,
      position: Int
    ) {
      adapter.data[position].let {
        (it as CoachIncludeGuide).let { coach ->
          mPresenter.toCoachDetail(args!!, coach, mStudioList.get(currentSelectStudioPos))
          // The first tracking argument is false for a row tap and true for the reserve button
          // below.
          HomeTracker.initTrackPtItemClick(
            false, mStudioList[currentSelectStudioPos].id,
            (args!!["courseTypeId"] as String).toInt(),
            position,
            coach.id,
            mMaxPrice,
            mMinPrice,
            priceTabPos, this@PrivateCourseTypeActivity,
            mType
          )
        }
      }
    }

    /**
     * 预约教练/医生
     */
    private fun onCoachReserveClick(
      adapter: BaseQuickAdapter<*, *>,
      v: View,
      position: Int
    ) {
      adapter.data[position].let {
        (it as CoachIncludeGuide).let { coach ->
          mPresenter.toReservationPrivateCourse(
            args!!,
            coach,
            mStudioList[currentSelectStudioPos]
          )
          HomeTracker.initTrackPtItemClick(
            true, mStudioList[currentSelectStudioPos].id,
            (args!!["courseTypeId"] as String).toInt(),
            position,
            coach.id,
            mMaxPrice,
            mMinPrice,
            priceTabPos, this@PrivateCourseTypeActivity,
            mType
          )
        }
      }
    }

    /**
     * 教练/医生列表适配器
     */
    inner class CoachListAdapter(layoutResId: Int, data: MutableList<CoachIncludeGuide>?) :
      BaseQuickAdapter<CoachIncludeGuide, BaseViewHolder>(layoutResId, data) {

      override fun convert(helper: BaseViewHolder, item: CoachIncludeGuide) {
        // Rows are only filled while the adapter has data.
        if (!data.isNullOrEmpty()) {
          initAvatar(helper, item)
          initCoachName(helper, item)
          initIntrodution(helper, item)
          initOrderInfo(helper, item)
        }
      }

      /**
       * 头像
       */
      private fun initAvatar(helper: BaseViewHolder, item: CoachIncludeGuide) {
        val imageView = helper.getView<LazRoundImageView>(R.id.civ_coachAv)
        // The placeholder shows until Glide finishes loading the avatar.
        Glide.with(mContext).load(item.defaultavatar).placeholder(R.drawable.bg_placeholder)
          .into(imageView)
      }

      /**
       * 姓名
       */
      private fun initCoachName(helper: BaseViewHolder, item: CoachIncludeGuide) {
        helper.getView<TextView>(R.id.tv_coachName).text = item.stagename
      }

      /**
       * 介绍
       */
      private fun initIntrodution(helper: BaseViewHolder, item: CoachIncludeGuide) {
        helper.getView<TextView>(R.id.tv_coachDesc).let {
          // Rows are recycled, so padding and background are cleared before one of the three cases
          // below sets them.
          it.setPadding(0, 0, 0, 0)
          it.setBackgroundResource(0)

          // `profileLine` wins and is drawn as an orange badge with 4 dp side padding; otherwise
          // `personalprofile` is shown plain; when both are empty, fixed placeholder text appears.
          if (item.profileLine.isNullOrEmpty() && item.personalprofile.isNullOrEmpty()) {
            it.text = "TA还没有填写简介"
            return
          }

          if (!item.profileLine.isNullOrEmpty()) {
            it.text = item.profileLine
            it.setBackgroundResource(R.drawable.home_bg_radius_4_orange)
            it.setPadding(SizeUtils.dp2px(4f), 0, SizeUtils.dp2px(4f), 0)
          } else {
            it.text = item.personalprofile
            it.setPadding(0, 0, 0, 0)
            it.setBackgroundResource(0)
          }
        }
      }

      /**
       * 价格、标签与评分信息
       */
      private fun initOrderInfo(helper: BaseViewHolder, item: CoachIncludeGuide) {
        helper.getView<TextView>(R.id.tv_coach_unitPrice).let {
          // New users see `discountPrice`, everyone else `starprice`.
          val price = if (isNewUser == 1) item.discountPrice else item.starprice
          val stringPrice = "¥ $price"
          // Trailing zeros go first, then a trailing dot: "¥ 300.00" becomes "¥ 300" and "¥
          // 299.50" becomes "¥ 299.5".
          val stringPrice2 = stringPrice.replace("0+?$".toRegex(), "")//去掉多余的0
          val stringPrice3 = stringPrice2.replace("[.]$".toRegex(), "");//如最后一位是.则去掉
          it.text = stringPrice3
        }

        // The new-user tag is shown only when `isNewUser` is 1; the class tag is shown only when
        // `haveEquality` is exactly 1.
        helper.setGone(R.id.tv_coach_tag_new_user, isNewUser == 1)
        helper.setGone(R.id.tv_coach_tag_use_class, item.haveEquality != null && item.haveEquality == 1)
        helper.getView<TextView>(R.id.tv_coachInfo).let {
          it.text = "${item.avgevaluationscore}分"
        }
        // Routes taps on the reserve button to the adapter's child-click listener.
        helper.addOnClickListener(R.id.bt_course_reserve)
      }
    }

    /**
     * 每次刷新教练列表都需要重制刷新组件到初始状态
     */
    private fun resetRefreshLayout() {
      // Each new list starts collapsed, with no-more-data cleared, load-more off and the
      // explore-more button hidden.
      showAllCoach = false
      mRefreshLayout.finishRefresh()
      mRefreshLayout.resetNoMoreData()
      mRefreshLayout.setEnableLoadMore(false)
      showAllCoachButton.visibility = View.GONE
    }

    /**
     * 成功加载教练列表后
     */
    fun showCoachListData(isRefresh: Boolean, hasNextPage: Boolean, allCoachList: List<CoachIncludeGuide>) {
      // True for load-more responses: the cumulative list replaces the adapter data and the
      // loading footer stops. False for the first page: the root view shows Empty or Content.
      if (isRefresh) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore()
        coachListAdapter.replaceData(allCoachList)
      } else {
        if (allCoachList.isEmpty()) {
          rootView.setRootViewState(RootView.State.Empty)
        } else {
          rootView.setRootViewState(RootView.State.Content)
          coachListAdapter.setNewData(allCoachList)
        }
      }

      // When no page remains, the expanded list gets the no-more-data footer. A collapsed list
      // shows explore-more if `isShowAllCoachButton` allows it, and otherwise gets the
      // no-more-data footer. When a page remains, load-more is enabled.
      if (!hasNextPage) {
        if (showAllCoach) { // 正在展示全部教练列表
          mRefreshLayout.finishLoadMoreWithNoMoreData()
        } else { // 不是正在展示全部，那么还需要看看要不要显示探索更多按钮
          if (isShowAllCoachButton) {
            showAllCoachButton.visibility = View.VISIBLE
            mRefreshLayout.setEnableLoadMore(false)
          } else {
            mRefreshLayout.finishLoadMoreWithNoMoreData()
          }
        }
      } else {
        mRefreshLayout.setEnableLoadMore(true)
      }
    }

    /**
     * 教练列表加载失败的处理
     */
    fun showCoachListLoadedError(isRefresh: Boolean) {
      // A failed load-more keeps the current rows and marks the footer as failed; a failed first
      // page shows the Error view, whose retry calls `reloadCoachList`.
      if (isRefresh) {
        mRefreshLayout.finishRefresh()
        mRefreshLayout.finishLoadMore(false)
      } else {
        rootView.setRootViewState(RootView.State.Error)
      }
    }

    /**
     * 根据当前场馆列表数据展示，同时刷新教练列表
     */
    fun setStudioListData(list: List<Studio>) {
      mStudioList = list
      // Tapping the title opens studio selection with this same list.
      tvStudio.setOnClickListener {
        onStudioSelectClick(it, list)
      }
      // An empty list (no studio in the city) shows the empty view and requests no coaches.
      if (list.isEmpty()) {
        rootView.setRootViewState(RootView.State.Empty)
        return
      }
      // Restores the stored studio's position when its id is in the list. Otherwise position 0 is
      // requested.
      if (LastSelectedStudioInfo.studio != null) {
        for (i in list.indices) {
          if (list[i].id == LastSelectedStudioInfo.studio!!.id) {
            // The stored studio object supplies the title text, while the request uses the list
            // entry at index i; both have the same id.
            showCurrentStudioInfo(LastSelectedStudioInfo.studio ?: list[0], i)
            return
          }
        }
      }
      showCurrentStudioInfo(list[0], 0)
    }

    /**
     * 根据当前场馆信息刷新教练展示列表
     */
    @SuppressLint("SetTextI18n")
    fun showCurrentStudioInfo(studio: Studio, pos: Int) {
      currentSelectStudioPos = pos
      // The title joins name and distance, e.g. "Studio A" and "1.2km" give "Studio A1.2km".
      tvStudio.text = "${studio.studioName}${studio.distance}"
      // 每次刷新教练列表都需要重制刷新组件到初始状态
      resetRefreshLayout()
      rootView.setRootViewState(RootView.State.Loading)

      val pageSize = if (showAllCoach) 2 else 1
      // `pos` must be a valid index into `mStudioList`, which the caller sets first.
      mPresenter.requestCoachList(false, mStudioList[pos].id.toString(), mMaxPrice, mMinPrice, args!!, pageSize)
      clearData()
    }

    /**
     * 跳转到场馆选择
     */
    private fun onStudioSelectClick(view: View, list: List<Studio>?) {
      // The reserve popup closes first so only one bottom popup is visible at a time.
      dismiss()
      showSelectStudioPopup()
      mSelectStudioPopup!!.setStudioListData(list!!)
    }

    /**
     * 设置价格区间
     */
    fun setPriceRanges(priceRanges: Map<String, Any>) {
      mPriceRanges = priceRanges
      // Numbers in this map must be Double; "isNewuser" 1.0 marks a new user. These hard casts
      // throw on a missing key, unlike the safe casts in the tab listener.
      isNewUser = (priceRanges["isNewuser"] as Double).toInt()
      if ((priceRanges["isNewuser"] as Double).toInt() == 1) {//新用户
        mLinearLyNewcomer.visibility = View.VISIBLE
        rl_radioGroup.visibility = View.GONE
        mLinearLyNewcomer.findViewById<TextView>(R.id.tv_course_price_newcomer)
          .also {
            // New users see a single "N元起" label from minPrice, and the tabs stay hidden.
            it.text = "${(priceRanges["minPrice"] as Double).toInt()}元起"
          }
      } else {
        mLinearLyNewcomer.visibility = View.GONE
        rl_radioGroup.visibility = View.VISIBLE
        radgroupPriceRange.findViewById<RadioButton>(R.id.radioBt_300)
          .also {
            // With minPrice 300.0 and maxPrice 500.0, the tabs read "300元内", "300-500" and
            // "500以上".
            it.text = "${(priceRanges["minPrice"] as Double).toInt()}元内"
          }
        radgroupPriceRange.findViewById<RadioButton>(R.id.radioBt_300_500)
          .also {
            it.text = "${(priceRanges["minPrice"] as Double).toInt()}-${(priceRanges["maxPrice"] as Double).toInt()}"
          }
        radgroupPriceRange.findViewById<RadioButton>(R.id.radioBt_500up)
          .also {
            it.text = "${(priceRanges["maxPrice"] as Double).toInt()}以上"
          }
      }
    }
  }

  /**
   * Bottom popup that lists studios for the user to pick. It is filled by the reserve popup's
   * title click; a pick goes to the presenter through `selectReserveStudio`, and the back button
   * returns to the reserve popup.
   */
  inner class SelectStudioPopup(context: Context) : BasePopup(context) {

    private lateinit var studioListAdapter: StudioListAdapter

    private lateinit var rootView: RootView

    override fun getLayoutResId(): Int {
      return R.layout.home_popup_select_studio
    }

    override fun getShowAnimResId(): Int {
      return 0
    }

    override fun getHideAnimResId(): Int {
      return 0
    }

    override fun getAnimStyle(): Int {
      return R.style.popup_anim
    }

    override fun getIsShowAnim(): Boolean {
      return true
    }

    override fun getIsShowMask(): Boolean {
      return false
    }

    override fun getIsInternalMask(): Boolean {
      return false
    }

    override fun getIsInitTouchable(): Boolean {
      return true
    }

    override fun getInitWidth(): Int {
      return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getInitHeight(): Int {
      // Fixed popup height of 367 dp.
      return SizeUtils.dp2px(367f)
    }

    override fun initView(contentView: View) {
      initRootView(contentView.findViewById(R.id.rootView))
      initRecyclerView(contentView.findViewById(R.id.rv_select_studio))
      initCloseButton(
        contentView.findViewById(R.id.tv_popup_back),
        contentView.findViewById(R.id.bt_popup_close)
      )
    }

    /**
     * 关闭按钮
     */
    private fun initCloseButton(backButton: IconButton, btClose: View) {
      // The label is the back-icon string resource followed by "返回".
      backButton.setText("${resources.getText(R.string.icon_nav_button_back)} 返回")
      backButton.setOnClickListener {
        onBackToReserve(it)
      }
      btClose.setOnClickListener {
        dismissOnClose()
      }
    }

    /**
     * 初始化 RootView
     */
    private fun initRootView(rootView: RootView) {
      this.rootView = rootView
      // The message shown when the studio list is empty.
      rootView.setEmptyMsg("该课程未在本城市开设");
    }

    private fun dismissOnClose() {
      dismiss()
    }

    //返回预约弹窗
    private fun onBackToReserve(view: View?) {
      // Returns to the reserve popup without changing the selected studio.
      dismiss()
      showReservePopup()
    }

    /**
     * 场馆列表
     */
    private fun initRecyclerView(rvSelectStudio: RecyclerView) {
      studioListAdapter = StudioListAdapter(R.layout.home_item_popup_select_studio, arrayListOf())
      rvSelectStudio.adapter = studioListAdapter
      rvSelectStudio.layoutManager = LinearLayoutManager(mContext)
      rvSelectStudio.addItemDecoration(LinearItemDivider(mContext, LinearLayoutManager.VERTICAL, 1, Color.parseColor("#FFE4E4E4")))

      studioListAdapter.setOnItemClickListener { adapter, view, position ->
        onStudioItemClick(adapter, view, position)
      }
    }

    private fun onStudioItemClick(adapter: BaseQuickAdapter<*, *>, v: View?, position: Int) {
      // `select` always returns true, so every tap runs this block.
      if (studioListAdapter.select(position)) {
        var studio = adapter.data[position] as Studio

        // With no stored studio, the tracked previous id equals the new one.
        var lastStudioId = if (LastSelectedStudioInfo.studio != null) {
          LastSelectedStudioInfo.studio!!.id
        } else {
          studio.id
        }
        var studioId = studio.id
        var courseTypeId = (args!!["courseTypeId"] as String).toInt()
        HomeTracker.initTrackSelectedStudio(
          lastStudioId, studioId, courseTypeId, this@PrivateCourseTypeActivity
        )

        // The presenter receives the position and studio; the popup then closes.
        mPresenter.selectReserveStudio(position, studio)
        dismiss()
      }
    }

    fun setStudioListData(it: List<Studio>) {
      if (it.isEmpty()) {
        rootView.setRootViewState(RootView.State.Empty)
        return
      }

      rootView.setRootViewState(RootView.State.Content)
      // The stored studio is marked before `setNewData`, so the first bind checks the right row.
      // If it is absent, the previous index stays (0 at first).
      if (LastSelectedStudioInfo.studio != null) {
        for (i in it.indices) {
          if (it[i].id == LastSelectedStudioInfo.studio!!.id) {
            studioListAdapter.lastSelectIndex = i;
            break
          }
        }
      }
      studioListAdapter.setNewData(it)
    }

    inner class StudioListAdapter(layoutResId: Int, data: MutableList<Studio>?) :
      BaseQuickAdapter<Studio, BaseViewHolder>(layoutResId, data) {

      /**
       * Index of the checked row; 0 until a stored studio or a tap changes it.
       */
      var lastSelectIndex = 0;

      override fun convert(helper: BaseViewHolder, item: Studio) {
        // Studios with `businessStatus` 3 are not clickable, are drawn at half opacity, show a
        // shadow overlay and use a fixed image.
        helper.getView<ConstraintLayout>(R.id.layout_select_studio)
          .isClickable = !(item.businessStatus == 3)

        helper.getView<View>(R.id.layout_select_studio).alpha = if (item.businessStatus == 3) {
          0.5f
        } else {
          1f
        }

        helper.setVisible(R.id.riv_studioImg_shadow, item.businessStatus == 3);
        initCheckButton(helper)
        initImg(helper, item)
        initStudioName(helper, item)
        initStudioAddress(helper, item)
        initStudioDistance(helper, item)
      }

      private fun initCheckButton(helper: BaseViewHolder) {
        // Exactly one row is checked: the one whose adapter position equals `lastSelectIndex`.
        helper.getView<RadioButton>(R.id.radio_select_studio).isChecked =
          (helper.adapterPosition == lastSelectIndex)
      }

      fun select(pos: Int): Boolean {
        var lastPos = lastSelectIndex;
        lastSelectIndex = pos;
        // Both the new and the old row are redrawn so their radio buttons swap; tapping the same
        // row redraws it twice.
        notifyItemChanged(pos);
        notifyItemChanged(lastPos);
        return true
      }

      /**
       * 背景图
       */
      private fun initImg(helper: BaseViewHolder, item: Studio) {
        helper.getView<RoundedImageView>(R.id.riv_studioImg).let {
          // A fixed image url is used for `businessStatus` 3, and the studio's `featureImage` for
          // every other status.
          Glide.with(mContext).load(
            if (item.businessStatus == 3) "https://cdn.example/decoration_updata_image.png" else item.featureImage
          ).placeholder(R.drawable.bg_placeholder).into(it)
        }
      }

      /**
       * 场馆名
       */
      private fun initStudioName(helper: BaseViewHolder, item: Studio) {
        helper.getView<TextView>(R.id.tv_studio_name).let {
          it.setText(item.studioName)
        }
      }

      /**
       * 场馆地址
       */
      private fun initStudioAddress(helper: BaseViewHolder, item: Studio) {
        helper.getView<TextView>(R.id.tv_studio_address).let {
          it.text = item.address
        }
      }

      /**
       * 距离
       */
      private fun initStudioDistance(helper: BaseViewHolder, item: Studio) {
        helper.getView<TextView>(R.id.tv_studio_distance).let {
          it.text = item.distance
        }
      }
    }
  }

}
