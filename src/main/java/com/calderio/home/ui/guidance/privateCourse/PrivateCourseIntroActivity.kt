/*
 * Shows a web guide page for a private course and the native booking sheets the page opens. The
 * activity loads a coach or doctor page based on args["type"] and registers a JavaScript bridge.
 * When the page calls buyTrailCourse, the presenter answers through the View callbacks. Those
 * callbacks fill ReservePopup with studios, price ranges and pages of coaches. SelectStudioPopup
 * lets the user switch studio, and the choice is passed back through the presenter. args must be
 * injected in onCreate before anything reads it. allCoachList collects the pages for the current
 * studio and price range, and clearData empties it whenever either one changes.
 */
package com.calderio.home.ui.guidance.privateCourse

import android.content.Context
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseJavaScriptMode
import com.calderio.basicres.base.TencentX5WebActivity
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.decoration.LinearItemDivider
import com.calderio.basicres.widget.drawableButton.DrawableButton
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.basicres.widget.refresh.LazFooter
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityPrivateCourseIntroBinding
import com.calderio.home.models.CoachIncludeGuide
import com.calderio.home.models.Studio
import com.calderio.home.statics.LastSelectedStudioInfo
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import kotlin.text.Regex
import com.bumptech.glide.Glide
import com.alibaba.android.arouter.launcher.ARouter

@Route(path = "/home/privateCourseIntro")
class PrivateCourseIntroActivity : TencentX5WebActivity<HomeActivityPrivateCourseIntroBinding>(), PrivateCourseIntroContract.View {

  /**
   * Assigned in initView, which also registers javaScriptMode on it; it must not be read before
   * onCreate runs.
   */
  private lateinit var dWebView: DWebView
  private val mPresenter: PrivateCourseIntroContract.Presenter = bindPresenter(PrivateCourseIntroPresenter(this))
  private val javaScriptMode = JavaScriptMode()

  /**
   * Both popups are created on first show and then reused, so their fields and adapters keep their
   * state between showings.
   */
  private var mReservePopup: ReservePopup? = null
  private var mSelectStudioPopup: SelectStudioPopup? = null
  /**
   * Holds a copy of the last studio list delivered to getStudioAndPriceDataSuccess. ReservePopup
   * keeps its own list under the same name, and its requests read that one.
   */
  private var mStudioList = ArrayList<Studio>()
  /**
   * Holds every coach page loaded for the current studio and price range. Each call to
   * showReservePopupCoachList appends to it, and the whole list is handed to the popup each time.
   */
  private var allCoachList = arrayListOf<CoachIncludeGuide>()

  /**
   * Injected by ARouter from the "args" string extra. The keys read here are "type" and
   * "courseTypeId", and it is also passed whole to the presenter. Reading it before injection
   * throws.
   */
  @Autowired
  lateinit var args: Map<String, Any>

  override val trackPageName: String
      get() = TrackerService.TrackPName.PT_ITD

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)
    // Must run before initView, because initView reads args to choose the URL.
    initRouter()
    initView()
  }

  override fun onPause() {
    super.onPause()
    // Ends the tracked span opened in onResume, tagged with the same args type.
    mPresenter.initTrackStartOrEnd(false, args.get("type") as String)
  }

  override fun onResume() {
    super.onResume()
    // Tracking starts on every onResume and ends on every onPause, so coming back from another
    // screen opens a new tracked span.
    mPresenter.initTrackStartOrEnd(true, args.get("type") as String)
  }

  override val hasExtraTrackData: Boolean
      get() = true

  private fun initRouter() {
    ARouter.getInstance().inject(this)
  }

  private fun initView() {
    // Remote debugging of the web contents is turned on only when the app is built with the
    // debuggable flag.
    DWebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
    dWebView = findViewById(R.id.webView)
    javaScriptMode.setmActivity(this@PrivateCourseIntroActivity)
    dWebView.addJavascriptObject(javaScriptMode, null)


    // A type of exactly "coach" loads guide/private, and any other string loads guide/doctor. For
    // example, type "coach" with courseTypeId 5 gives BaseUrl.H5 +
    // "guide/private?source=1&courseTypeId=5".
    if (args.get("type") as String == "coach"){
      loadHostUrl(BaseUrl.H5 + "guide/private?source=1&courseTypeId=" + args["courseTypeId"])

    }else {
      loadHostUrl(BaseUrl.H5 + "guide/doctor?source=1&courseTypeId=" + args["courseTypeId"])

    }
  }

  override val mWebViewId: Int
      get() = R.id.webView

  override val mProgressBarId: Int
      get() = R.id.webProgressBar

  /**
   * Shows the popup anchored to the bottom of the root layout. A popup that is already showing is
   * left alone, so repeated calls do not stack windows.
   */
  private fun showReservePopup() {
    if (mReservePopup == null) {
      mReservePopup = ReservePopup(this)
    }
    mReservePopup?.apply {
      if (!isShowing) {
        showAtLocation(binding.activityPrivateCourseIntro, Gravity.BOTTOM, 0, 0)
      }
    }
  }

  private fun showSelectStudioPopup() {
    if (mSelectStudioPopup == null) {
      mSelectStudioPopup = SelectStudioPopup(this)
    }
    mSelectStudioPopup?.apply {
      if (!isShowing) {
        showAtLocation(binding.activityPrivateCourseIntro, Gravity.BOTTOM, 0, 0)
      }
    }
  }

  /**
   * Empties the collected coaches and refreshes the popup adapter. It does nothing when the list
   * is already empty. Because of the !! it relies on the reserve popup and its adapter existing
   * whenever the list holds items.
   */
  fun clearData() {
    if (allCoachList.isNotEmpty()) {
      allCoachList.clear()
      mReservePopup!!.coachListAdapter!!.notifyDataSetChanged()
    }
  }

  /**
   * Runs when the presenter reports a new studio. It shows the sheet, drops the old studio's
   * coaches, and then showCurrentStudioInfo resets paging and requests the first page for that
   * studio.
   */
  override fun showReservePopupSwitchStudio(studio: Studio, position: Int) {
    showReservePopup()
    clearData()
    mReservePopup?.apply {
      showCurrentStudioInfo(studio, position)
    }
  }

  /**
   * The presenter's map needs "total" as a Double, "list" as a list of coaches and "hasNextPage"
   * as a Boolean, or the casts throw. An empty page adds nothing but is still forwarded, so the
   * popup can show the empty state or end paging.
   */
  override fun showReservePopupCoachList(isRefresh: Boolean, map: Map<String, Any?>) {
    val total = map.get("total") as Double
    val coachList = map.get("list") as List<CoachIncludeGuide>
    val hasNextPage = map.get("hasNextPage") as Boolean
    if (coachList.isNotEmpty()) {
      allCoachList.addAll(coachList)
    }
    mReservePopup?.apply {
      showCoachListData(isRefresh, hasNextPage, allCoachList)
    }
  }

  /**
   * Forwarded so the popup can tell a failed first page from a failed later page.
   */
  override fun showReservePopupCoachError(isRefresh: Boolean) {
    mReservePopup?.apply {
      showCoachListLoadedError(isRefresh)
    }
  }

  /**
   * setStudioListData picks a studio and already requests its first coach page. Price ranges are
   * stored after that, so the first request goes out with no price bounds. The radio listener
   * reads mPriceRanges, so ranges must arrive before the user checks a price option.
   */
  override fun getStudioAndPriceDataSuccess(list: List<Studio>, map: Map<String, Any>) {
    showReservePopup()
    mReservePopup?.apply {
      setStudioListData(list)
      setPriceRanges(map)
    }
    mStudioList.clear()
    mStudioList.addAll(list)
  }

  /**
   * Methods the web page calls through the bridge. setTitle moves to the UI thread with
   * runOnUiThread before touching the header, while buyTrailCourse calls the presenter directly on
   * the calling thread.
   */
  inner class JavaScriptMode : BaseJavaScriptMode() {
    @JavascriptInterface
    fun buyTrailCourse(data: Any) {
      mPresenter.toReserve(args)
    }

    @JavascriptInterface
    fun setTitle(title: Any) {
      runOnUiThread {
        binding.navHeader.setTitle(title.toString())
      }
    }
  }

  /**
   * Bottom sheet 469dp tall that lists coaches for one studio. Its state is the selected studio
   * index, optional price bounds and whether the extended "all coaches" mode is on; every coach
   * request is built from these.
   */
  inner class ReservePopup(context: Context) : BasePopup(context) {

    private lateinit var tvStudio: TextView
    /**
     * A null bound means unbounded on that side; both are passed to requestCoachList as they are.
     */
    private var mMaxPrice: Int? = null
    private var mMinPrice: Int? = null
    /**
     * Index into this popup's mStudioList. Every coach request and tracking call reads the studio
     * through it.
     */
    private var currentSelectStudioPos: Int = 0
    private lateinit var mRefreshLayout: SmartRefreshLayout
    private lateinit var mLinearLyNewcomer: View
    private lateinit var radgroupPriceRange: RadioGroup
    private lateinit var rootView: RootView
    lateinit var coachListAdapter: CoachListAdapter
    private lateinit var mStudioList: List<Studio>
    /**
     * Expected keys are "isNewuser", "minPrice" and "maxPrice", each a Double.
     */
    private lateinit var mPriceRanges: Map<String, Any>
    /**
     * false sends request mode 1 and true sends mode 2. The footer button turns it on, and
     * resetRefreshLayout turns it off.
     */
    private var showAllCoach = false
    private lateinit var showAllCoachButton: View

    override fun getIsInitTouchable(): Boolean {
      return true
    }

    override fun getInitHeight(): Int {
      return SizeUtils.dp2px(469f)
    }

    override fun getInitWidth(): Int {
      return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getIsShowAnim(): Boolean {
      return true
    }

    override fun getShowAnimResId(): Int {
      return 0
    }

    override fun getHideAnimResId(): Int {
      return 0
    }

    override fun getIsShowMask(): Boolean {
      return true
    }

    override fun getIsInternalMask(): Boolean {
      return false
    }

    override fun getAnimStyle(): Int {
      return R.style.popup_anim
    }

    override fun getLayoutResId(): Int {
      return R.layout.home_popup_private_course_reserve
    }

    /**
     * initRecyclerView runs after tvStudio, the radio group and rootView are bound. The footer
     * button it creates is needed by resetRefreshLayout, which the first studio selection calls.
     */
    override fun initView(view: View) {
      initTvStudio(view.findViewById(R.id.tv_course_studio))
      initCloseButton(view.findViewById(R.id.bt_popup_close))
      initRadioGroup(view.findViewById(R.id.linerLy_course_price_newcomer), view.findViewById(R.id.radioGroup))
      initRootView(view.findViewById(R.id.rootView))
      initRecyclerView(view.findViewById(R.id.rv_coachList), view.findViewById(R.id.smartRefreshLayout))
    }

    private fun initTvStudio(tv_course_studio: TextView) {
      tvStudio = tv_course_studio
    }

    private fun initCloseButton(button: View) {
      button.setOnClickListener { dismiss() }
    }

    /**
     * Sets the price bounds from the range map. For minPrice 300.0 and maxPrice 500.0: radioBt_all
     * gives no bounds, radioBt_300 gives at most 300, radioBt_300_500 gives 300 to 500, and
     * radioBt_500up gives at least 500. A missing key gives null through as?, which leaves that
     * side open. Any change reloads the list.
     */
    private fun initRadioGroup(view: View, radioGroup: RadioGroup) {
      mLinearLyNewcomer = view
      radgroupPriceRange = radioGroup
      radioGroup.setOnCheckedChangeListener { _, _checkedId ->
        when (_checkedId) {
          R.id.radioBt_all -> {
            mMinPrice = null
            mMaxPrice = null
          }
          R.id.radioBt_300 -> {
            mMinPrice = null
            mMaxPrice = (mPriceRanges.get("minPrice") as? Double)?.toInt()
          }
          R.id.radioBt_300_500 -> {
            mMinPrice = (mPriceRanges.get("minPrice") as? Double)?.toInt()
            mMaxPrice = (mPriceRanges.get("maxPrice") as? Double)?.toInt()
          }
          R.id.radioBt_500up -> {
            mMinPrice = (mPriceRanges.get("maxPrice") as? Double)?.toInt()
            mMaxPrice = null
          }
        }
        switchPriceRange()
      }
    }

    /**
     * The list starts in the loading state. The retry click on the error view requests the first
     * page again in the current mode and clears the collected coaches.
     */
    private fun initRootView(view: RootView) {
      rootView = view
      rootView.setRootViewState(RootView.State.Loading)
      rootView.setRefreshClickListener {
        mPresenter.requestCoachList(false, mStudioList[currentSelectStudioPos].id.toString(), mMaxPrice, mMinPrice, args,
            if (showAllCoach) 2 else 1)
        clearData()
      }
    }

    /**
     * Pull-to-refresh is always off. Load-more stays off until a page reports hasNextPage or the
     * all-coaches button is pressed. Load-more requests pass isRefresh = true, which
     * showCoachListData treats as an appended page.
     */
    private fun initRecyclerView(rcyCoachList: RecyclerView, smartRefreshLayout: SmartRefreshLayout) {
      mRefreshLayout = smartRefreshLayout
      mRefreshLayout.setEnableRefresh(false)
      mRefreshLayout.setEnableLoadMore(false)
      mRefreshLayout.setRefreshFooter(LazFooter(mContext))
      mRefreshLayout.setOnLoadMoreListener { _ ->
        mPresenter.requestCoachList(true, mStudioList[currentSelectStudioPos].id.toString(), mMaxPrice, mMinPrice, args,
            if (showAllCoach) 2 else 1)
      }

      coachListAdapter = CoachListAdapter(R.layout.home_item_coach2, ArrayList())
      rcyCoachList.adapter = coachListAdapter
      rcyCoachList.layoutManager = LinearLayoutManager(mContext)

      // Opens the coach detail and tracks the tap. courseTypeId in args must be a String holding
      // an integer, or the cast or toInt throws.
      coachListAdapter.setOnItemClickListener { adapter, _, position ->
        val item = adapter.data[position] as CoachIncludeGuide
        mPresenter.toCoachDetail(item.id, (args.get("courseTypeId") as String).toInt())

        //埋点 点击 教练列表 中的教练
        mPresenter.initTrackPtItem(mStudioList[currentSelectStudioPos].id, (args.get("courseTypeId") as String).toInt(), item.id, position, false)
      }
      // The only child view registered for clicks is bt_course_reserve (see initOrderInfo), so
      // this is the reserve button. It books with the coach and the currently selected studio.
      coachListAdapter.setOnItemChildClickListener { adapter, _, position ->
        val item = adapter.data[position] as CoachIncludeGuide
        mPresenter.toReservationPrivateCourse(args, item, mStudioList[currentSelectStudioPos])
        // 点击 教练列表 中的 预约 按钮
        mPresenter.initTrackPtItem(mStudioList[currentSelectStudioPos].id, (args.get("courseTypeId") as String).toInt(), item.id, position, true)
      }
      initAllCoachButton(rcyCoachList)
    }

    /**
     * Footer under the coach list, labelled for coach or doctor from args["type"] and hidden at
     * first. It appears when the default list has no next page. Clicking it hides it, enables
     * load-more, switches to mode 2 and calls autoLoadMore, which fires the load-more listener
     * above.
     */
    private fun initAllCoachButton(recyclerView: RecyclerView) {
      showAllCoachButton = LayoutInflater.from(this@PrivateCourseIntroActivity).inflate(R.layout.view_footer_coach_list_all, recyclerView, false)
      (showAllCoachButton as DrawableButton).text = if (args.get("type") as String == "coach")"探索更多教练" else "探索更多医生"
      coachListAdapter.setFooterView(showAllCoachButton)
      showAllCoachButton.visibility = View.GONE
      showAllCoachButton.setOnClickListener {
        showAllCoachButton.visibility = View.GONE
        mRefreshLayout.setEnableLoadMore(true)
        showAllCoach = true
        mRefreshLayout.autoLoadMore()
        // 点击 教练列表 中全部教练 按钮
        mPresenter.initTrackSearchMore()
      }
    }

    /**
     * Needs a non-empty list, because the fallback reads studioList[0]. The studio label dismisses
     * this sheet and opens the studio picker with the same list. It selects the last chosen studio
     * if its id is in the list and otherwise selects the first one; either way the first coach
     * page is requested.
     */
    fun setStudioListData(studioList: List<Studio>) {
      mStudioList = studioList
      tvStudio.setOnClickListener {
        dismiss()
        showSelectStudioPopup()
        mSelectStudioPopup?.setStudioListData(studioList)
      }
      if (LastSelectedStudioInfo.studio != null) {
        for (i in 0 until studioList.size) {
          if (studioList[i].id == LastSelectedStudioInfo.studio!!.id) {
            showCurrentStudioInfo(LastSelectedStudioInfo.studio ?: studioList[0], i)
            clearData()
            return
          }
        }
      }
      showCurrentStudioInfo(studioList[0], 0)
      clearData()
    }

    /**
     * isNewuser equal to 1 shows only the newcomer price line, built from minPrice plus a suffix.
     * Any other value shows the three range buttons labelled from minPrice and maxPrice; for
     * example, minPrice 300.0 and maxPrice 500.0 give the middle label "300-500". A missing key
     * makes the cast throw.
     */
    fun setPriceRanges(priceRanges: Map<String, Any>) {
      mPriceRanges = priceRanges
      val isNewUser = (mPriceRanges.get("isNewuser") as Double).toInt()
      if (isNewUser == 1) {
        //新人价
        mLinearLyNewcomer.visibility = View.VISIBLE
        radgroupPriceRange.visibility = View.GONE
        val tv_course_price_newcomer: TextView = mLinearLyNewcomer.findViewById(R.id.tv_course_price_newcomer)
        tv_course_price_newcomer.text = "${(mPriceRanges.get("minPrice") as Double).toInt()}起"
      } else {
        //非新人
        mLinearLyNewcomer.visibility = View.GONE
        radgroupPriceRange.visibility = View.VISIBLE
        val radioBt_300: RadioButton = radgroupPriceRange.findViewById(R.id.radioBt_300)
        val radioBt_300_500: RadioButton = radgroupPriceRange.findViewById(R.id.radioBt_300_500)
        val radioBt_500up: RadioButton = radgroupPriceRange.findViewById(R.id.radioBt_500up)
        radioBt_300.text = "${(mPriceRanges.get("minPrice") as Double).toInt()}元内"
        radioBt_300_500.text = "${(mPriceRanges.get("minPrice") as Double).toInt()}-${(mPriceRanges.get("maxPrice") as Double).toInt()}"
        radioBt_500up.text = "${(mPriceRanges.get("maxPrice") as Double).toInt()}以上"
      }
    }

    /**
     * With isRefresh true (a load-more page), it stops the footer spinner and replaces the adapter
     * data with the full collected list. With false (a first page), an empty list shows the empty
     * state. When there is no next page, mode 2 marks no more data, while mode 1 shows the
     * all-coaches button and turns load-more off. For example, a first page in mode 1 with
     * hasNextPage false shows the button.
     */
    fun showCoachListData(isRefresh: Boolean, hasNextPage: Boolean, list: List<CoachIncludeGuide>) {
      if (isRefresh) {
        mRefreshLayout.finishLoadMore()
        coachListAdapter.replaceData(list)
      } else {
        if (list.isEmpty()) {
          rootView.setRootViewState(RootView.State.Empty)
        } else {
          rootView.setRootViewState(RootView.State.Content)
          coachListAdapter.setNewData(list)
        }
      }
      if (!hasNextPage) {
        if (showAllCoach) {
          mRefreshLayout.finishLoadMoreWithNoMoreData()
        } else {
          showAllCoachButton.visibility = View.VISIBLE
          mRefreshLayout.setEnableLoadMore(false)
        }
      } else {
        mRefreshLayout.setEnableLoadMore(true)
      }
    }

    /**
     * A failed load-more only stops the footer. A failed first page shows the error state, whose
     * retry click is wired in initRootView.
     */
    fun showCoachListLoadedError(isRefresh: Boolean) {
      if (isRefresh) {
        mRefreshLayout.finishLoadMore()
      } else {
        rootView.setRootViewState(RootView.State.Error)
      }
    }

    /**
     * The label is the studio name followed directly by its distance. resetRefreshLayout clears
     * showAllCoach first, so this request always goes out in mode 1 for the first page.
     */
    fun showCurrentStudioInfo(studio: Studio, position: Int) {
      currentSelectStudioPos = position
      tvStudio.text = "${studio.studioName}${studio.distance}"
      resetRefreshLayout()
      rootView.setRootViewState(RootView.State.Loading)
      mPresenter.requestCoachList(false, mStudioList[currentSelectStudioPos].id.toString(), mMaxPrice, mMinPrice, args, if (showAllCoach) 2 else 1)
    }

    /**
     * Returns paging to its initial state: default mode, no-more-data flag cleared, load-more off
     * and the footer button hidden.
     */
    private fun resetRefreshLayout() {
      showAllCoach = false
      mRefreshLayout.finishRefresh()
      mRefreshLayout.resetNoMoreData()
      mRefreshLayout.setEnableLoadMore(false)
      showAllCoachButton.visibility = View.GONE
    }

    private fun switchPriceRange() {
      // Old coaches are cleared first so results for the new price range do not append onto the
      // previous range's list.
      clearData()
      resetRefreshLayout()
      rootView.setRootViewState(RootView.State.Loading)
      mPresenter.requestCoachList(false, mStudioList[currentSelectStudioPos].id.toString(), mMaxPrice, mMinPrice, args, if (showAllCoach) 2 else 1)
    }


    inner class CoachListAdapter(layoutResId: Int, list: MutableList<CoachIncludeGuide>) : BaseQuickAdapter<CoachIncludeGuide, BaseViewHolder>(layoutResId, list) {

      /**
       * Returns early when the adapter has no data. Otherwise helper and item are asserted
       * non-null.
       */
      override fun convert(helper: BaseViewHolder?, item: CoachIncludeGuide?) {
        if (data.isNullOrEmpty()) {
          return
        }
        initAvatar(helper!!, item!!)
        initCoachName(helper, item)
        initIntroduction(helper, item)
        initOrderInfo(helper, item)
        initCoachPrice(helper, item);
      }

      private fun initCoachPrice(helper: BaseViewHolder, item: CoachIncludeGuide) {
        val tvCoachUnitPrice = helper.getView<TextView>(R.id.tv_coach_unitPrice)
        val tvCoachTagNewUser = helper.getView<LazText>(R.id.tv_coach_tag_new_user)
        val tvCoachDiscountPrice = helper.getView<LazText>(R.id.tv_coach_discount_price)
        // Strips trailing zeros and then a trailing dot from the formatted price; for example, "¥
        // 300.00" becomes "¥ 300" and "¥ 299.50" becomes "¥ 299.5".
        tvCoachUnitPrice.setText(Regex("[.]$").replace(Regex("0+?$").replace("¥ ${item.discountPrice}", ""), ""))

        // Both the new-user tag and the struck-through start price are set visible on every bind.
        tvCoachTagNewUser.visibility = View.VISIBLE
        tvCoachDiscountPrice.visibility = View.VISIBLE

        // The start price is formatted with the same zero-and-dot trimming as the unit price
        // above.
        tvCoachDiscountPrice.text = Regex("[.]$").replace(Regex("0+?$").replace("¥ ${item.starprice}", ""), "")
        val paint = tvCoachDiscountPrice.paint
        // Strikethrough is added to the existing paint flags, which are kept.
        paint.flags = paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
      }

      private fun initOrderInfo(helper: BaseViewHolder, item: CoachIncludeGuide) {
        val tvCoachInfo = helper.getView<TextView>(R.id.tv_coachInfo)
        tvCoachInfo.text = "${item.avgevaluationscore}分 ${item.courseordercount}单"
        // Registers the reserve button, so its clicks go to the item-child listener instead of the
        // row click.
        helper.addOnClickListener(R.id.bt_course_reserve)

      }

      private fun initCoachName(helper: BaseViewHolder, item: CoachIncludeGuide) {
        val tvCoachName = helper.getView<TextView>(R.id.tv_coachName)
        tvCoachName.text = item.stagename
      }

      /**
       * Padding and background are reset first because rows are recycled. A non-empty profileLine
       * wins and gets the orange badge and 4dp side padding, then personalprofile is used, and
       * when both are null or empty a placeholder text is shown.
       */
      private fun initIntroduction(helper: BaseViewHolder, item: CoachIncludeGuide) {
        val tvCoachDesc = helper.getView<TextView>(R.id.tv_coachDesc)
        tvCoachDesc.setPadding(0, 0, 0, 0)
        tvCoachDesc.setBackgroundResource(0)

        if ((item.profileLine == null || item.profileLine!!.length == 0)
            && (item.personalprofile == null || item.personalprofile!!.length == 0)) {
          tvCoachDesc.text = "TA还没有填写简介"
        } else if (item.profileLine != null && item.profileLine!!.length != 0) {
          tvCoachDesc.text = item!!.profileLine
          tvCoachDesc.setBackgroundResource(R.drawable.home_bg_radius_4_orange)
          tvCoachDesc.setPadding(SizeUtils.dp2px(4f), 0, SizeUtils.dp2px(4f), 0)
        } else {
          tvCoachDesc.text = item!!.personalprofile
          tvCoachDesc.setPadding(0, 0, 0, 0)
          tvCoachDesc.setBackgroundResource(0)
        }
      }

      private fun initAvatar(helper: BaseViewHolder, item: CoachIncludeGuide) {
        val avatar = helper.getView<LazRoundImageView>(R.id.civ_coachAv)
        val url = item?.defaultavatar
        // A null avatar url still shows the placeholder drawable.
        Glide.with(mContext)
            .load(url)
            .placeholder(R.drawable.bg_placeholder)
            .into(avatar)
      }
    }
  }

  /**
   * Bottom sheet 367dp tall for choosing a studio. Its back button reopens ReservePopup, and its
   * close button only dismisses.
   */
  inner class SelectStudioPopup(context: Context) : BasePopup(context) {
    private lateinit var studioListAdapter: StudioListAdapter
    private lateinit var rootView: RootView
    override fun getIsInitTouchable(): Boolean {
      return true
    }

    override fun getInitHeight(): Int {
      return SizeUtils.dp2px(367f)
    }

    override fun getInitWidth(): Int {
      return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getIsShowAnim(): Boolean {
      return true
    }

    override fun getShowAnimResId(): Int {
      return 0
    }

    override fun getHideAnimResId(): Int {
      return 0
    }

    override fun getIsShowMask(): Boolean {
      return true
    }

    override fun getIsInternalMask(): Boolean {
      return false
    }

    override fun getAnimStyle(): Int {
      return R.style.popup_anim
    }

    override fun getLayoutResId(): Int {
      return R.layout.home_popup_select_studio
    }

    override fun initView(view: View) {
      initRootView(view.findViewById(R.id.rootView))
      initRecyclerView(view.findViewById(R.id.rv_select_studio))
      val button = view.findViewById<IconButton>(R.id.tv_popup_back)
      initCloseButton(button, view.findViewById(R.id.bt_popup_close))
    }

    private fun initRootView(view: RootView) {
      rootView = view
      // Shown when setStudioListData receives an empty list.
      rootView.setEmptyMsg("该课程未在本城市开设")
    }

    private fun initCloseButton(button: IconButton, closeButton: View) {
      // The label is the back-arrow glyph from the string resource followed by a text.
      button.text = "${resources.getText(R.string.icon_nav_button_back)} 返回"
      button.setOnClickListener {
        dismiss()
        showReservePopup()
      }
      closeButton.setOnClickListener {
        dismiss()
      }
    }

    private fun initRecyclerView(recyclerView: RecyclerView) {
      studioListAdapter = StudioListAdapter(R.layout.home_item_popup_select_studio, ArrayList())
      recyclerView.adapter = studioListAdapter
      recyclerView.layoutManager = LinearLayoutManager(mContext)
      recyclerView.addItemDecoration(LinearItemDivider(mContext, LinearLayoutManager.VERTICAL, 1, Color.parseColor("#FFE4E4E4")))
      // select returns false for the row already chosen, so tapping the current studio does
      // nothing. Otherwise tracking gets the stored last studio id (or the new id if none is
      // stored) and the new id. The choice then goes to the presenter and the sheet closes.
      studioListAdapter.setOnItemClickListener { adapter, _, position ->
        if (studioListAdapter.select(position)) {
          val item = adapter.data[position] as Studio
          //埋点 点击选择场馆列表中的某个场馆
          val orgStudioid = if (LastSelectedStudioInfo.studio != null) LastSelectedStudioInfo.studio!!.id else item.id
          mPresenter.initTrackChangeStudio(orgStudioid, item.id)
          mPresenter.selectReserveStudio(position, item)
          dismiss()
        }
      }
    }

    /**
     * The index is set before setNewData so the rebound rows read it. If the last chosen studio is
     * not in the list, the index keeps its previous value, starting at 0.
     */
    fun setStudioListData(list: List<Studio>) {

      if (list.isEmpty()) {
        rootView.setRootViewState(RootView.State.Empty)
      } else {
        rootView.setRootViewState(RootView.State.Content)
        if (LastSelectedStudioInfo.studio != null) {
          for (i in 0 until list.size) {
            if (list[i].id == LastSelectedStudioInfo.studio!!.id) {
              studioListAdapter.setLastSelectIndex(i)
              break
            }
          }
        }
        studioListAdapter.setNewData(list)
      }
    }

    inner class StudioListAdapter(layoutResId: Int, list: MutableList<Studio>) : BaseQuickAdapter<Studio, BaseViewHolder>(layoutResId, list) {

      private var lastSelectIndex: Int = 0

      fun getLastSelectIndex(): Int {
        return lastSelectIndex
      }

      fun setLastSelectIndex(position: Int) {
        lastSelectIndex = position
      }

      /**
       * Rebinds both the new and the old row so only one radio button shows as checked; the new
       * index is stored after the notify calls.
       */
      fun select(position: Int): Boolean {
        if (lastSelectIndex == position) {
          return false
        }
        notifyItemChanged(position)
        notifyItemChanged(lastSelectIndex)
        lastSelectIndex = position
        return true
      }

      override fun convert(helper: BaseViewHolder, item: Studio) {
        initCheckButton(helper)
        initImg(helper, item)
        initStudioName(helper, item)
        initStudioAddress(helper, item)
        initStudioDistance(helper, item)
      }

      private fun initCheckButton(helper: BaseViewHolder) {
        val button = helper.getView<RadioButton>(R.id.radio_select_studio)
        // Compares the row's adapter position with the stored index, so the checked state follows
        // select and setLastSelectIndex.
        button.isChecked = helper.adapterPosition == lastSelectIndex
      }

      private fun initImg(helper: BaseViewHolder, item: Studio) {
        val view = helper.getView<RoundedImageView>(R.id.riv_studioImg)
        Glide.with(mContext)
            .load(item.featureImage)
            .placeholder(R.drawable.bg_placeholder)
            .into(view)
      }

      private fun initStudioName(helper: BaseViewHolder, item: Studio) {
        val textView = helper.getView<TextView>(R.id.tv_studio_name)
        textView.text = item.studioName
      }

      private fun initStudioAddress(helper: BaseViewHolder, item: Studio) {
        val textView = helper.getView<TextView>(R.id.tv_studio_address)
        textView.text = item.address
      }

      private fun initStudioDistance(helper: BaseViewHolder, item: Studio) {
        val textView = helper.getView<TextView>(R.id.tv_studio_distance)
        textView.text = item.distance
      }
    }
  }
}
