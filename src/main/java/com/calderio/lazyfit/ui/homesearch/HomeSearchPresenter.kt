/*
 * Coordinates the home search screen. It reads the stored user from Hawk to pass its uid along
 * with the search text to the interactor. On success it keeps the result, so later item clicks can
 * look up beans by position, and hands it to the view. Failures reach the view as messages, and an
 * authorization failure also routes to login. The interactor and router are created lazily on
 * first use.
 */
package com.calderio.lazyfit.ui.homesearch

import android.content.Context

import com.calderio.data.dto.HomeSearchResult
import com.calderio.data.dto.SearchCourseBean
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class HomeSearchPresenter : BasePresenter(), HomeSearchContracts.Presenter, HomeSearchContracts.InteractorOutput {

    override fun start() {

    }

    override fun onDeleteHistoryClick() {

    }

    override fun onShowHistoryClick() {

    }

    /**
     * Item clicks index into this result's lists, so they require a completed search and positions
     * that match the lists shown.
     */
    var searchResult: HomeSearchResult? = null

    val mInteractor: HomeSearchContracts.Interactor by lazy {
        HomeSearchInteractor(this)
    }
    val mRouter: HomeSearchContracts.Router by lazy {
        // Built on first use, by which point getActivity() must return an activity.
        HomeSearchRouter(getActivity()!!)
    }
    var mView: HomeSearchContracts.View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent is cast to the View contract on attach, so the host must implement it.
        mView = parent as HomeSearchContracts.View
    }

    override fun onSearchContentClick(parameter: String) {
        // Requires a UserBean stored under the key user; its uid goes with the query.
        val user = Hawk.get<UserBean>("user")
        mInteractor.onGetHomeSearch(parameter, user.uid)
    }

    override fun onCourseItemClick(position: Int) {
        val courseBean: SearchCourseBean = searchResult!!.courseList.get(position)
        // Uses the same time text as the course adapter, and a non-null time tells the router this
        // is a type 2 course.
        if (courseBean.courseTempletType == 2) {
            val time = courseBean.courseStartTime!!.substring(0, 16) + "~" + courseBean.courseEndTime!!.substring(11, 16)
            mRouter.routingCourseDetail(courseBean.courseTempletType, courseBean.id.toLong(), time)
        } else {
            mRouter.routingCourseDetail(courseBean.courseTempletType, courseBean.id.toLong(), null)
        }
    }

    override fun onCoachItemClick(position: Int) {
        // The studio name is a fixed string passed for every coach, not a value read from the
        // bean.
        mRouter.routingCoachDetail(searchResult!!.sysCoachList.get(position), "三迪希尔顿")
    }

    override fun onGetHomeSearchSuccess(searchResult: HomeSearchResult) {
        this.searchResult = searchResult
        mView!!.showSearchResult(searchResult)
    }

    override fun onGetHomeSearchFail(msg: String) {
        mView!!.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }

}
