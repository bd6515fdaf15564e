/*
 * Implements the search screen as the view side of SearchContract, forwarding every user action to
 * the presenter and rendering what the presenter calls back with. Typing, the keyboard search key,
 * history chips, tab changes, load-more and the error retry each end in mPresenter.onSearch or
 * onTabSelected, and the presenter answers through showSearchResult, the history methods,
 * showNetworkError and showTopBanner. Text changes also go to OptionSearch, whose callback records
 * mKeyword for tracking events. Banner taps run through routingActDetail, which picks between an
 * in-app course list, a routed page with login and mobile checks, or a mini program.
 */
package com.calderio.home.ui.search

import android.graphics.Color
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.os.Looper
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.Gravity
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.RadioGroup
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.google.android.flexbox.FlexboxLayout
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.KeyboardUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.basicres.widget.refresh.LazFooter
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivitySearchBinding
import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.SearchListItemBean
import com.calderio.home.tracker.HomeTracker

import com.chad.library.adapter.base.BaseQuickAdapter
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.bumptech.glide.request.transition.Transition
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.Glide

/**
 * The presenter must call the View methods on the main thread, since each one touches views
 * directly.
 */
class SearchActivity : BaseActivity<HomeActivitySearchBinding>(), SearchContract.View {

    private lateinit var mEmptyView: View
    private val mAdapter: SearchAdapter =
        SearchAdapter(ArrayList())
    /**
     * Bound while the activity object is constructed, so it exists before onCreate installs any
     * listener that calls it.
     */
    private val mPresenter = bindPresenter(SearchPresenter(this)) as SearchContract.Presenter
    /**
     * Field initializers run on the thread that constructs the activity, so this captures that
     * thread's looper.
     */
    var mOptionSearch: OptionSearch = OptionSearch(Looper.myLooper())
    /**
     * Holds the last keyword delivered by OptionSearch, not necessarily the current edit text, and
     * is used only as the keyword on tab-click tracking events.
     */
    private var mKeyword = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        // Stays hidden until showTopBanner has a loaded image.
        binding.clSearchTopBanner.visibility = View.GONE
        binding.btSearchCancel.setOnClickListener {
            finish()
        }
        binding.iconBtCleanEdit.setOnClickListener {
            onClick(it)
        }
        binding.btCleanHistorySearch.setOnClickListener {
            onClick(it)
        }
        binding.editSearch.addTextChangedListener(textWatcher)
        binding.editSearch.setOnEditorActionListener(onEditorActionListener)
        // Checking the "all" tab before the change listener is attached keeps this first selection
        // from starting a tab search.
        binding.includeActivitySearch.radioGroup.check(R.id.radioBt_all)
        binding.includeActivitySearch.radioGroup.setOnCheckedChangeListener(onCheckedChangeListener)
        binding.includeActivitySearch.radioBtCoach.visibility = View.GONE
        binding.includeActivitySearch.rootView.setRefreshClickListener(onRootViewClickListener)
        initRec()
        initOptionSearch()
        initRadioButtonClick()
    }

    /**
     * OptionSearch hands back a keyword after optionSearch is called with input; startSearch only
     * records and tracks it, while the actual queries go through the presenter elsewhere.
     */
    private fun initOptionSearch() {
        mOptionSearch.setListener(object :
            OptionSearch.IFinishListener {
            override fun getKeyword(keyword: String) {
                startSearch(keyword)
            }
        })
    }

    /**
     * These click listeners only send tab tracking events; the search for a new tab is started by
     * onCheckedChangeListener.
     */
    private fun initRadioButtonClick() {
        binding.includeActivitySearch.radioBtAll.setOnClickListener {
            onClick(it)
        }
        binding.includeActivitySearch.radioBtCoach.setOnClickListener {
            onClick(it)
        }
        binding.includeActivitySearch.radioBtDoctor.setOnClickListener {
            onClick(it)
        }
        binding.includeActivitySearch.radioBtGroupDance.setOnClickListener {
            onClick(it)
        }
        binding.includeActivitySearch.radioBtTutorial.setOnClickListener {
            onClick(it)
        }
    }

    private fun initRec() {
        binding.includeActivitySearch.rvSearch.adapter = mAdapter
        binding.includeActivitySearch.rvSearch.layoutManager = LinearLayoutManager(this)
        // Inflated with the list as parent but not attached, so the adapter can own it as its
        // empty view.
        mEmptyView = LayoutInflater.from(this)
            .inflate(R.layout.view_search_none, binding.includeActivitySearch.rvSearch, false)
        mEmptyView.findViewById<TextView>(R.id.tv_empty_msg).text = "暂无数据"
        mEmptyView.setBackgroundColor(Color.WHITE)
        mAdapter.setEmptyView(mEmptyView)
        mAdapter.setOnItemClickListener(adapterOnItemClickListener)
        mAdapter.setOnItemChildClickListener(adapterOnChildItemClickListener)

        // Pull-to-refresh is never used and load-more starts off; showSearchResult is the only
        // place that switches load-more on.
        binding.includeActivitySearch.smartRefreshLayout.setEnableRefresh(false)
        binding.includeActivitySearch.smartRefreshLayout.setEnableLoadMore(false)
        binding.includeActivitySearch.smartRefreshLayout.setRefreshFooter(LazFooter(this))
        binding.includeActivitySearch.smartRefreshLayout.setEnableAutoLoadMore(true)
        binding.includeActivitySearch.smartRefreshLayout.setOnLoadMoreListener(onLoadMoreListener)
    }

    /**
     * setText fires textWatcher first, which already calls onSearch(keyword, true, false); the
     * explicit call that follows repeats it with the third flag true, as the keyboard search key
     * does.
     */
    private val onHistorySearchClickListener = View.OnClickListener { v: View ->
        val keyword: String = (v as TextView).text.toString()
        binding.editSearch.setText(keyword)
        mPresenter.onSearch(keyword, true, true)
    }

    private fun judgeBannerOrAds(
        isBanner: Boolean,
        bean: BannerNAlertBean.ResultBean.AdsAlertBean.ItemListBean
    ) {
        this.routingActDetail(isBanner, bean)
    }

    /**
     * Retry from the error state repeats the flags used by load-more, with the trimmed current
     * text.
     */
    private val onRootViewClickListener = RootView.onRefreshClickListener {
        val keyword = binding.editSearch.text.toString().trim()
        mPresenter.onSearch(keyword, false, false)
    }

    /**
     * IME_ACTION_UNSPECIFIED is accepted as well, so an Enter key without a search action id also
     * searches. Returning false leaves the event unconsumed in every branch.
     */
    private val onEditorActionListener =
        TextView.OnEditorActionListener { texView: TextView, actionId: Int, event: KeyEvent? ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH || actionId == EditorInfo.IME_ACTION_UNSPECIFIED) {
                val keyWord = binding.editSearch.text.trim().toString()
                // Blank input only shows a prompt toast and keeps the keyboard open.
                if (TextUtils.isEmpty(keyWord)) {
                    showToast("请输入关键字搜索！")
                    return@OnEditorActionListener false
                }
                KeyboardUtils.hideSoftInput(this, texView)
                mPresenter.onSearch(keyWord, true, true)
                mOptionSearch.optionSearch(keyWord)
            }
            return@OnEditorActionListener false
        }

    private val onCheckedChangeListener =
        RadioGroup.OnCheckedChangeListener { _: RadioGroup?, checkedId: Int ->
            val searchType: Int
            // Any id not matched, including the group dance button, maps to SEARCH_GROUP.
            searchType = when (checkedId) {
                binding.includeActivitySearch.radioBtAll.id -> SearchPresenter.SEARCH_ALL
                binding.includeActivitySearch.radioBtCoach.id -> SearchPresenter.SEARCH_COACH
                binding.includeActivitySearch.radioBtDoctor.id -> SearchPresenter.SEARCH_DOCTOR
                binding.includeActivitySearch.radioBtTutorial.id -> SearchPresenter.SEARCH_TUTORIAL
                else -> SearchPresenter.SEARCH_GROUP
            }
            // Load-more is disabled and the list emptied before the presenter is asked for the new
            // tab, so old results and the old no-more footer do not show under the new tab.
            binding.includeActivitySearch.smartRefreshLayout.setEnableLoadMore(false)
            mAdapter.setNewData(ArrayList())
            mPresenter.onTabSelected(
                searchType,
                binding.editSearch.text.toString().trim()
            )
        }
    /**
     * Uses whatever is in the edit box now, so editing the text between pages changes the keyword
     * of the next page.
     */
    private val onLoadMoreListener = OnLoadMoreListener { _ ->
        val keyWord = binding.editSearch.text.toString().trim()
        mPresenter.onSearch(keyWord, false, false)
    }
    private val adapterOnItemClickListener =
        BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
            val bean = mAdapter.data[position] as SearchListItemBean
            val itemType = adapter.getItemViewType(position)
            when (itemType) {
                3 -> {
                    val id = bean.groupCourse!!.courseId
                    mPresenter.toGroupDanceDetail(id, true)
                    //搜索列表课程//toGroupDanceDetail//课程id//团操课列表下位置
                    HomeTracker.initTrackSearchClick("1", id, bean.index, this)
                }
                2 -> {
                    val cid = bean.coach!!.cid
                    mPresenter.toCoachDetail(cid)
                    //教练列表/教练【1，2，3】//教练列表下位置
                    HomeTracker.initTrackSearchClick("2", cid, bean.index, this)
                }
                1 -> {
                    val cid = bean.doctor!!.cid
                    mPresenter.toDoctorDetail(cid)
                    HomeTracker.initTrackSearchClick("3", cid, bean.index, this)
                }
                4 -> {
                    val id = bean.smallClass!!.courseId
                    mPresenter.toGroupDanceDetail(id, false)
                }
                9 -> switchMore(bean.headerType)
                else -> {
                }
            }
        }
    /**
     * Avatar taps prefer the coach over the doctor when both are set, and the chosen avatar must
     * be non-null.
     */
    private val adapterOnChildItemClickListener =
        BaseQuickAdapter.OnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View?, position: Int ->
            when (view?.id) {
                R.id.civ_coachAv, R.id.civ_doctorAv -> {
                    val _data = adapter.data[position] as SearchListItemBean
                    if (_data.coach != null) {
                        mPresenter.toShowCoachAvatar(_data.coach!!.avatar!!)
                    } else if (_data.doctor != null) {
                        mPresenter.toShowCoachAvatar(_data.doctor!!.avatar!!)
                    }
                }
                R.id.tv_tutorial_reserve -> {
                    val bean = adapter.data[position]
                    if (bean is SearchListItemBean) {
                        // Course states 3 and 8 go to onWaitSeat; every other state reserves, with
                        // 5 as the last argument for small classes and 4 for group courses.
                        if (bean.smallClass!!.courseState == 3 || bean.smallClass!!.courseState == 8) mPresenter.onWaitSeat(
                            bean.index,
                            bean.smallClass!!
                        ) else mPresenter.onReserverCourse(bean.smallClass!!, bean.index, 5)
                    }
                }
                R.id.bt_course_reservation -> {
                    val bean = adapter.data[position]
                    if (bean is SearchListItemBean) {
                        if (bean.groupCourse!!.courseState == 3 || bean.groupCourse!!.courseState == 8) mPresenter.onWaitSeat(
                            bean.index,
                            bean.groupCourse!!
                        ) else mPresenter.onReserverCourse(bean.groupCourse!!, bean.index, 4)
                    }
                }
                else -> {
                }
            }
        }
    private val textWatcher: TextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            // do nothing
        }

        // Every keystroke that leaves non-blank text starts a search; blank text shows the history
        // panel again and hides the clear icon without searching.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            val keyWord = s?.toString()?.trim()
            if (TextUtils.isEmpty(keyWord)) {
                binding.viewHistorySearch.visibility = View.VISIBLE
                binding.iconBtCleanEdit.visibility = View.GONE
                return
            }
            binding.iconBtCleanEdit.visibility = View.VISIBLE
            mPresenter.onSearch(keyWord, true, false)
            mOptionSearch.optionSearch(keyWord)
        }

        override fun afterTextChanged(s: Editable?) {
            // do nothing
        }
    }


    private fun onClick(v: View) {
        when (v.id) {
            // Clearing the text also fires textWatcher with empty input, which hides the clear
            // icon.
            R.id.iconBt_cleanEdit -> {
                binding.viewHistorySearch.visibility = View.VISIBLE
                binding.editSearch.text.clear()
            }
            R.id.bt_clean_historySearch -> {
                // Removes the chips locally first; the presenter is then asked to clear the stored
                // history.
                binding.flexLHistorySearch.removeAllViews()
                mPresenter.toClearSearchHistory()
            }
            R.id.radioBt_all -> HomeTracker.initTrackSearchContentClick(
                mKeyword,
                TrackerService.TrackEName.SEARCH_TAB,
                "all",
                this
            )
            R.id.radioBt_coach -> HomeTracker.initTrackSearchContentClick(
                mKeyword,
                TrackerService.TrackEName.SEARCH_TAB,
                "coach",
                this
            )
            R.id.radioBt_doctor -> HomeTracker.initTrackSearchContentClick(
                mKeyword,
                TrackerService.TrackEName.SEARCH_TAB,
                "doctor",
                this
            )
            R.id.radioBt_groupDance -> HomeTracker.initTrackSearchContentClick(
                mKeyword,
                TrackerService.TrackEName.SEARCH_TAB,
                "group",
                this
            )
            R.id.radioBt_tutorial -> HomeTracker.initTrackSearchContentClick(
                mKeyword,
                TrackerService.TrackEName.SEARCH_TAB,
                "tutorial",
                this
            )
        }
    }


    /**
     * isLogin says whether the target needs a signed-in user. If it does and there is no session,
     * the login page opens; if it does and the mobile number check fails, the bind page opens;
     * otherwise the path is routed. Both auth checks run even when isLogin is false.
     */
    private fun routerAct(title: String, id: Int, path: String, isLogin: Boolean) {
        val authService = ServiceFactory.get().authService!!
        val isLoginStatus = authService.isLogin()
        val isBind = ServiceFactory.get().authService!!.isCorrectMobile()
        when {
            isLogin && !isLoginStatus -> {
                ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
            }
            isLogin && !isBind -> {
                ARouter.getInstance().build(ServiceFactory.get().userService!!.toBindMobile()).navigation()
            }
            else -> {
                routerActRouter(path)
            }
        }
    }

    /**
     * A null or empty URL does nothing; a non-empty one is opened with an empty title.
     */
    private fun routerActRouter(commonActUrl: String?) {
        commonActUrl?.let{
            if(it.isNotEmpty()){
                ServiceFactory.get().activitiesService!!.toCommonActivity("", it)
            }

        }
    }

    /**
     * Only isLink == 1 acts. A resolved path containing "myapp" short-circuits to the group course
     * list for the current city before linkType is read. Type "1" goes through routerAct, and type
     * "2" opens a mini program, directly for confirm flag "0" or after a dialog for "1". Any other
     * type or flag value does nothing.
     */
    private fun routingActDetail(
        isBanner: Boolean,
        it: BannerNAlertBean.ResultBean.AdsAlertBean.ItemListBean
    ) {
        if (it.isLink == 1) {//1有链接  0无链接
            if (routingActDetailIsBannerPath(
                    isBanner,
                    it
                ).contains("myapp")
            ) {
                ServiceFactory.get().homeService!!.routerGroupCourseList(
                    LocationStatic.cityId,
                    false
                )
                return
            }
            when (it.linkType) {
                "1" -> {//小程序以外的地址
                    routerAct(
                        it.title,
                        it.id.toInt(),
                        routingActDetailIsBannerPath(isBanner, it),
                        it.isShoudleLogin
                    )
                }
                "2" -> {//小程序的地址，打开小程序
                    when (it.openLinkShouldConfirm) {//openLinkShouldConfirm 是否需要进行二次确认0-否，1-是
                        "0" -> {
                            //打开小程序（传 miniId -> path）
                            if (!it.linkAppId.isNullOrEmpty()) {
                                toOpenWxMini(it.linkAppId, routingActDetailIsBannerPath(isBanner, it))
                            }
                        }
                        "1" -> {
                            //提示框（只有 “允许” 才执行上述打开小程序的动作）
                            if (!it.linkAppId.isNullOrEmpty()) {
                                showAssistantDialog(
                                    it.confirmTip ?: "", it.linkAppId,
                                    routingActDetailIsBannerPath(isBanner, it)
                                )
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Banners carry their target in path (null becomes empty), other ads in linkUrl.
     */
    private fun routingActDetailIsBannerPath(
        isBanner: Boolean,
        it: BannerNAlertBean.ResultBean.AdsAlertBean.ItemListBean
    ): String {
        return if (isBanner) {
            it.path ?: ""
        } else {
            it.linkUrl
        }
    }

    /**
     * Cancel only dismisses; the mini program opens only from the confirm button.
     */
    private fun showAssistantDialog(content: String, miniAppId: String, path: String) {
        AlertDialog.Builder(this)
            .setContent(content)
            .setCancelButton("取消") {
                it.dismiss()
            }
            .setConfirmButton("允许") {
                it.dismiss()
                toOpenWxMini(miniAppId, path)
            }.show()
    }

    override val trackPageName: String
        get() = TrackerService.TrackPName.SEARCH

    /**
     * Empty keywords are ignored, so mKeyword keeps its previous value.
     */
    private fun startSearch(keyword: String) {
        if (TextUtils.isEmpty(keyword)) {
            return
        }
        mKeyword = keyword
        HomeTracker.initTrackSearchContentClick(mKeyword, TrackerService.TrackEName.SEARCH_SEARCH, "", this)
    }

    /**
     * Setting isChecked fires onCheckedChangeListener, which clears the list and asks the
     * presenter for that tab. SEARCH_ALL and unknown header types leave the tabs unchanged.
     */
    private fun switchMore(headerType: Int) {
        if (headerType == SearchPresenter.SEARCH_GROUP) {
            binding.includeActivitySearch.radioBtGroupDance.isChecked = true
        } else if (headerType == SearchPresenter.SEARCH_COACH) {
            binding.includeActivitySearch.radioBtCoach.isChecked = true
        } else if (headerType == SearchPresenter.SEARCH_DOCTOR) {
            binding.includeActivitySearch.radioBtDoctor.isChecked = true
        } else if (headerType == SearchPresenter.SEARCH_TUTORIAL) {
            binding.includeActivitySearch.radioBtTutorial.isChecked = true
        }
    }

    override fun hideSearchHistory() {
        binding.viewHistorySearch.visibility = View.GONE
    }

    override fun showNetworkError() {
        binding.includeActivitySearch.rootView.setRootViewState(RootView.State.Error)
    }

    /**
     * A non-negative positon removes the chip already at that index before the keyword is inserted
     * at index 0, so a repeated keyword moves to the front instead of appearing twice.
     */
    override fun showNewSearchHistory(keyWord: String, positon: Int) {
        if (positon != -1) {
            binding.flexLHistorySearch.removeViewAt(positon)
        }
        val ftv = TextView(this)
        // Each chip is 30dp tall with 13dp side padding and wraps its text width.
        ftv.layoutParams = FlexboxLayout.LayoutParams(FlexboxLayout.LayoutParams.WRAP_CONTENT, SizeUtils.dp2px(30F))
        ftv.gravity = Gravity.CENTER
        ftv.setBackgroundResource(R.drawable.home_bg_edit_search)
        ftv.text = keyWord
        ftv.textSize = 13F
        ftv.setPadding(SizeUtils.dp2px(13F), 0, SizeUtils.dp2px(13F), 0)
        ftv.setOnClickListener(onHistorySearchClickListener)
        binding.flexLHistorySearch.addView(ftv, 0)
    }

    /**
     * Duplicates are dropped through a HashSet, whose iteration order is unspecified, and each
     * entry is then inserted at the front. For example, ["a", "b", "a"] yields two chips, in an
     * order that does not follow the input list.
     */
    override fun showSearchHistory(historyList: List<String>) {
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "showSearchHistory === $historyList")
        val tmpSet: HashSet<String> = HashSet()
        //去除重复
        historyList.forEach {
            tmpSet.add(it)
        }
        tmpSet.toList().forEach {
            showNewSearchHistory(it, -1)
        }
    }

    /**
     * The empty view is suppressed while loading so "no data" does not flash before results
     * arrive; showSearchResult turns it back on.
     */
    override fun showSearchLoading() {
        mAdapter.isUseEmpty(false)
    }

    /**
     * On success the presenter must pass a non-null result, since both branches dereference it. A
     * failed load-more only ends the footer animation as failed, while a failed first page shows a
     * toast and leaves the list as it was.
     */
    override fun showSearchResult(
        success: Boolean,
        result: List<SearchListItemBean>?,
        isLoadMore: Boolean,
        hasMore: Boolean
    ) {
        mAdapter.isUseEmpty(true)
        if (isLoadMore) {
            if (success) {
                mAdapter.addMore(result!!)
                if (hasMore) {
                    binding.includeActivitySearch.smartRefreshLayout.finishLoadMore(true)
                } else {
                    binding.includeActivitySearch.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                }
            } else {
                binding.includeActivitySearch.smartRefreshLayout.finishLoadMore(false)
            }

        } else {
            if (success) {
                mAdapter.setNewData(result)
                // Load-more is switched on here only to show the no-more-data footer, and only on
                // a non-"all" tab with a non-empty, complete first page.
                if (!hasMore) {
                    if (result!!.isNotEmpty() && binding.includeActivitySearch.radioGroup.checkedRadioButtonId != R.id.radioBt_all) {
                        binding.includeActivitySearch.smartRefreshLayout.setEnableLoadMore(true)
                        binding.includeActivitySearch.smartRefreshLayout.finishLoadMoreWithNoMoreData()
                    }
                }
            } else {
                showToast("加载数据失败")
            }
        }
    }

    /**
     * A null or empty app id does nothing; the path is passed on as given, possibly null.
     */
    private fun toOpenWxMini(miniAppId: String?, path: String?) {
        if (!miniAppId.isNullOrEmpty()) {
            ServiceFactory.get().thirdPartyService!!.openWxMini(
                miniAppId,
                path
            )
        }
    }


    override val hasExtraTrackData: Boolean
        get() = false

    /**
     * Only the first banner of otherBanners is used. Just the ready callback is overridden, so the
     * container becomes visible only after the image loads and stays hidden if the load fails. The
     * view event is tracked once as soon as a banner exists, before the image finishes loading,
     * and each tap tracks a click and routes the banner through routingActDetail.
     */
    override fun showTopBanner(bannerResult: BannerNAlertBean.ResultBean?) {
        if (bannerResult == null || bannerResult.otherBanners.isNullOrEmpty()) {
            binding.clSearchTopBanner.visibility = View.GONE
        } else {
            Glide.with(this)
                .load(bannerResult.otherBanners[0].imageUrl)
                .error(R.drawable.home_bg_empty)
                .placeholder(R.drawable.home_bg_empty)
                .into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(
                        resource: Drawable,
                        km: Transition<in Drawable>?
                    ) {
                        binding.ivBottomBanner.setImageDrawable(resource)
                        binding.clSearchTopBanner.visibility = View.VISIBLE
                    }
                })
            binding.clSearchTopBanner.setOnClickListener {
                judgeBannerOrAds(true, bannerResult.otherBanners[0])
                //banner广告位点击 //广告id//是否点击【true，false】
                HomeTracker.initTrackSearchAdsClickOrView(bannerResult.otherBanners[0].id.toInt(), true, this)
            }
            //广告id//是否点击【true，false】
            HomeTracker.initTrackSearchAdsClickOrView(bannerResult.otherBanners[0].id.toInt(), false, this)
        }

    }

    companion object {
        const val CITY_ID = "city_id"
    }
}
