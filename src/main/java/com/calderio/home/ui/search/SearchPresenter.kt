/*
 * Drives a search screen: it turns keyword submissions and tab choices into paged search requests
 * on a shared ViewModel, then observes results and banner data and passes them to the view.
 * onCreat must run first, because it attaches the observers, loads the stored keyword history and
 * may request a banner. The page number, page size, search type and last tab are shared state.
 * onTabSelected sets them and restarts the search, onSearch advances the page, and the result
 * handler reads the same fields to decide whether more can load. The other methods send taps to
 * detail, login, mobile-binding, reservation or image screens through service lookups and ARouter.
 */
package com.calderio.home.ui.search

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.utils.AppUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.models.BannerNAlertBean
import com.calderio.home.models.GroupDanceOld
import com.calderio.home.models.SearchListData
import com.orhanobut.hawk.Hawk
import com.orhanobut.logger.Logger
import com.alibaba.android.arouter.launcher.ARouter

/**
 * desc: 搜索
 */
class SearchPresenter(private val mView: SearchContract.View) : BasePresenter(), SearchContract.Presenter {

    /**
     * Built lazily on first use, which is in onCreat, and scoped to this presenter's view.
     */
    private val viewModel by lazy { createViewModel(this) }
    /**
     * Incremented just before each request, so the first request after a reset asks for page 1.
     */
    private var pageNumber = 0  // 当前页码
    /**
     * The starting value 3 holds only until a tab is chosen: the combined tab sets 4, every other
     * known tab sets mMaxPageSize.
     */
    private var pageSize = 3    // 每页记录数
    private var mMaxPageSize = 20   // 搜索教练，医生，小组，教程时，每页显示的记录条数
    private var resultTotal = 0 // 搜索结果的总条数
    private var currTotal = 0   // 当前页条数
    private var mLastSelectedPos = 0    // 最后一次点击的tab位置
    /**
     * Assigned in initData, so clearing or adding history before onCreat throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var searchHistory: MutableList<String>
    /**
     * Uses the same codes as the tab constants below and is sent as the request's type.
     */
    private var searchType = 0  // 搜索类型{0,综合搜索 1,教练 2,医生 4,小组 5,教程}
    private var cityId = ""

    companion object {
        val SEARCH_ALL = 0  //{0,综合搜索 1,教练 2,医生 4,小组 5,教程}
        val SEARCH_COACH = 1
        val SEARCH_DOCTOR = 2
        val SEARCH_GROUP = 4
        val SEARCH_TUTORIAL = 5

        /**
         * A Fragment view gets a fragment-scoped instance; any other view is cast to
         * FragmentActivity and throws ClassCastException if it is not one. Repeated calls for the
         * same owner return the same instance.
         */
        fun createViewModel(presenter: SearchPresenter): SearchViewModel {
            val mView = presenter.mView
            return if (mView is Fragment) {
                ViewModelProviders.of(mView).get(SearchViewModel::class.java)
            } else {
                ViewModelProviders.of(mView as FragmentActivity).get(SearchViewModel::class.java)
            }
        }

        /**
         * Lives in the companion, so it takes the presenter explicitly. A successful result's data
         * must be a SearchListData with a non-null list, or the cast or the !! throws.
         */
        private fun handleSearchResult(presenter: SearchPresenter, httpResult: HttpResult<*>) {
            with(presenter) {
                if (httpResult.isOK) {
                    resultTotal = (httpResult.data as SearchListData).total
                    currTotal = (httpResult.data as SearchListData).list!!.size
                    // Load-more is offered only on a single-type tab and when the total exceeds
                    // the items requested so far, e.g. total 45 with page 1 of 20 gives true.
                    val isLoadMoreAble = mLastSelectedPos != SEARCH_ALL && resultTotal > pageNumber * pageSize
                    // The third argument is true from page 2 onward, for example after a second
                    // request with an unchanged key.
                    mView.showSearchResult(true, (httpResult.data as SearchListData).list, pageNumber > 1, isLoadMoreAble)
                } else {
                    // On failure the totals from the last successful response are reused, because
                    // neither count is updated here.
                    val isLoadMoreAble = mLastSelectedPos != SEARCH_ALL && resultTotal > currTotal
                    mView.showSearchResult(false, null, pageNumber > 1, isLoadMoreAble)
                    onNetWorkError(httpResult.status)
                }
            }
        }
    }

    override fun onCreat() {
        super.onCreat()
        // The view must be a BaseActivity here. Observers are attached before initData so that the
        // banner it requests is delivered to one.
        viewModel.getSearchResult().observe(mView as BaseActivity<*>) { handleSearchResult(this, it) }
        viewModel.bannerInfo.observe(mView as BaseActivity<*>) {
            // The safe cast yields null when the map has no "banner" entry or holds another type,
            // and the view then receives null.
            val banner = it["banner"] as? BannerNAlertBean
            mView.showTopBanner(banner?.result)
        }
        initData()
    }

    override fun toClearSearchHistory() {
        searchHistory.clear()
        Hawk.delete("searchHistory")
    }

    /**
     * A null key returns before the history, loading state or request are touched.
     */
    override fun onSearch(searchKey: String?, keyHasChanged: Boolean, addHistory: Boolean) {
        if (searchKey == null) return
        if (addHistory) addSearchHistory(searchKey)
        if (keyHasChanged) {
            pageNumber = 0
        }
        mView.hideSearchHistory()
        mView.showSearchLoading()
        val userId = ServiceFactory.get().authService!!.getUserId()
        // A changed key goes from 0 to page 1; submitting the same key again goes from 1 to page
        // 2.
        viewModel.searchKeyword(userId, searchKey, ++pageNumber, pageSize, searchType)
    }

    /**
     * A position matching no constant, such as 3, leaves type and page size as they were, but the
     * search still restarts at page 1.
     */
    override fun onTabSelected(lastSelectedPos: Int, searchKey: String) {
        mLastSelectedPos = lastSelectedPos
        if (lastSelectedPos == SEARCH_ALL) {
            searchType = 0
            pageSize = 4    // 综合搜索时，每页显示4条记录
        } else if (lastSelectedPos == SEARCH_COACH) {
            searchType = 1
            pageSize = mMaxPageSize
        } else if (lastSelectedPos == SEARCH_DOCTOR) {
            searchType = 2
            pageSize = mMaxPageSize
        } else if (lastSelectedPos == SEARCH_GROUP) {
            searchType = 4
            pageSize = mMaxPageSize
        } else if (lastSelectedPos == SEARCH_TUTORIAL) {
            searchType = 5
            pageSize = mMaxPageSize
        }
        // Tab switches pass addHistory false, so they never add to the history.
        onSearch(searchKey, true, false)
    }

    override fun onWaitSeat(position: Int, old: GroupDanceOld) {
        if (ServiceFactory.get().authService!!.isLogin())
            ServiceFactory.get().homeService!!.routerGroupDance(old.courseId, 1)
        else ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
    }

    override fun toCoachDetail(coachId: Int) {
        ServiceFactory.get().homeService!!.gotoCoachDetail(coachId, -1)
    }

    override fun toDoctorDetail(doctorId: Int) {
        ServiceFactory.get().homeService!!.gotoCoachDetail(doctorId, -1)
    }

    override fun toGroupDanceDetail(groupId: Int, isNewStudio: Boolean) {
        ServiceFactory.get().homeService!!.routerGroupDance(groupId, if (isNewStudio) 1 else 0)
    }

    /**
     * Checks run in this order: an already ordered course opens its detail; otherwise a missing
     * login goes to login, then an unaccepted mobile goes to binding, and only then is the course
     * reserved, with type 5 passed as true.
     */
    override fun onReserverCourse(old: GroupDanceOld, position: Int, type: Int) {
        if (old.ordered) { // 已预约
            ServiceFactory.get().homeService!!.routerGroupDance(old.courseId, 1)
        } else {
            if (!ServiceFactory.get().authService!!.isLogin() || !ServiceFactory.get().authService!!.isCorrectMobile()) {
                if (!ServiceFactory.get().authService!!.isLogin())
                    ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
                else ARouter.getInstance().build(ServiceFactory.get().userService!!.toBindMobile()).navigation()
            } else ServiceFactory.get().homeService?.toReserveCourse(old.courseId, type == 5)
        }
    }

    override fun toShowCoachAvatar(avatarUrl: String) {
        // The image screen takes a list, so the single avatar URL is wrapped in a one-item list
        // under "imagePaths".
        val imagePaths = ArrayList<String>().apply { add(avatarUrl) }
        ARouter.getInstance().build(ServiceFactory.get().pictureService!!.toShowImages()).withStringArrayList("imagePaths", imagePaths).navigation()
    }

    private fun initData() {
        // History is always loaded, and the banner only when a city id is present.
        /* 获取历史搜索关键词 */
        searchHistory = Hawk.get<MutableList<String>>("searchHistory", null) ?: mutableListOf()
        mView.showSearchHistory(searchHistory)
        cityId = (mView as BaseActivity<*>).getStringExtra("city_id")
        // 如果请求banner，首先判断城市id是否为null，如果城市id为null则不进行banner请求
        if (cityId.isEmpty()) {
            Logger.d("cityId is null!")
            return
        }
        // 请求搜索页banner图
        viewModel.requestSearchBanner(AppUtils.version(mView as BaseActivity<*>), "SEARCHED_LOC")
    }

    /**
     * Keeps the newest keyword at index 0 and holds at most 20 entries, saving the list after each
     * change.
     */
    private fun addSearchHistory(searchKey: String) {
        if (searchHistory.contains(searchKey)) return
        /* 检查当前搜索的关键词之前是否已经搜索过，如果搜索过，则在 searchHistory 中删除*/
        var oldIndex = -1
        searchHistory.forEachIndexed { i, s ->
            if (s == searchKey) {
                oldIndex = i
                return@forEachIndexed
            }
        }
        if (oldIndex != -1) searchHistory.removeAt(oldIndex)
        /* 检查当前历史关键词的条数是否大于等于 20 条，如果是，则从 searchHistory 中删除第一个*/
        if (searchHistory.size >= 20) searchHistory.removeAt(0)
        /* 在列表开头添加当前搜索的关键词*/
        searchHistory.add(0, searchKey)
        /* 将 searchHistory 保存在缓存库中*/
        Hawk.put("searchHistory", searchHistory)
        // The view receives the new key and the index that was removed, which is -1 when nothing
        // was removed.
        mView.showNewSearchHistory(searchKey, oldIndex)
    }

    /**
     * Only a network error triggers a view message; any other status shows nothing.
     */
    private fun onNetWorkError(status: Int) {
        when (status) {
            RetrofitException.Companion.ERROR.HTTP_ERROR -> {
            }
            RetrofitException.Companion.ERROR.NETWORD_ERROR -> mView.showNetworkError()
        }
    }
}
