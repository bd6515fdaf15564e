/*
 * Loads the coach list for one course and passes the coach the user picks back through the router.
 * The list can be filtered by sex and sorted by star rating. bindData must run before start or any
 * filter or sort change, because each request unwraps mCourseId. The filter value and the sort
 * value are kept between calls, so every reload sends both. Results arrive through the
 * InteractorOutput callbacks, which store the list that onSelectCoach indexes.
 */
package com.calderio.lazyfit.ui.selectcoach

import android.content.Context

import com.calderio.data.dto.CoachBean
import com.calderio.lazyfit.common.BasePresenter

class SelectCoachPresenter : BasePresenter(), SelectCoachContracts.Presenter, SelectCoachContracts.InteractorOutput {
    val mInteractor: SelectCoachContracts.Interactor by lazy { SelectCoachInteractor(this) }
    /**
     * Created on first use from activity!!, so routing before the fragment is attached throws.
     */
    val mRouter: SelectCoachContracts.Router by lazy { SelectCoachRouter(activity!!) }
    var mView: SelectCoachContracts.View? = null
    var mCourseId: Int? = null
    var mCoachList: ArrayList<CoachBean>? = null
    val mFilterList = mutableListOf("不限", "男", "女")
    val mSortList = mutableListOf("不限", "星级由高到低", "星级由低到高")
    var sex: Int? = null
    var desc: Int? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement the View contract, or this cast throws ClassCastException.
        mView = parent as SelectCoachContracts.View
    }

    override fun bindData(courseId: Int) {
        mCourseId = courseId
    }

    override fun start() {
        if (isInit) {
            mView!!.showLoading()
            mInteractor.getCoachListByCourse(mCourseId!!, sex, desc)
        }
    }

    override fun onSelectCoach(pos: Int) {
        // pos indexes the last list delivered to getCoachListSuccess, and mCoachList stays null
        // until one arrives.
        mRouter.routingBuyCourseResult(mCoachList!![pos])
    }

    override fun onCourseFilterClick() {
        mView!!.showReservationfilterPopupWindow(mFilterList)
    }

    override fun onFilterCollationChange(pos: Int) {
        mView!!.showLoading()
        mView!!.showNewFilterCollation(mFilterList[pos])
        // Position 0 is the no-limit entry and sends null, while other positions are sent as is;
        // for example, picking the second entry gives sex = 1.
        sex = if (pos == 0) null else pos
        mInteractor.getCoachListByCourse(mCourseId!!, sex, desc)
    }

    override fun onCourseSortClick() {
        mView!!.showReservationSortPopupWindow(mSortList)
    }

    override fun onSortCollationChange(pos: Int) {
        mView!!.showLoading()
        mView!!.showNewSortCollation(mSortList[pos])
        // Follows the same mapping as sex: position 0 sends null, and position 2 sends desc = 2.
        desc = if (pos == 0) null else pos
        mInteractor.getCoachListByCourse(mCourseId!!, sex, desc)
    }

    override fun getCoachListSuccess(coachList: ArrayList<CoachBean>) {
        mView?.hideLoading()
        mCoachList = coachList
        mView!!.showCoaches(coachList)
    }

    override fun getCoachListError(msg: String) {
        mView?.hideLoading()
        mView?.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }
}
