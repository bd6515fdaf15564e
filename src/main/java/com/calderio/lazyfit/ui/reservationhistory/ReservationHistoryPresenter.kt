/*
 * Drives a paged course-reservation history screen. The view reports user actions here, this
 * presenter reads the stored user from Hawk under "user" and asks the interactor for data, and the
 * interactor's callbacks update the shared paging state and tell the view what to show. Paging
 * relies on mCurrentPage being raised before each request and then corrected by the reply, while
 * mLoadStatus records which indicator to stop. Confirming or evaluating a course first records the
 * row in mLastPos and the flow in current_action, so later calls such as onConfirmCourse or
 * onUpLoadEvaluation act on that same row.
 */
package com.calderio.lazyfit.ui.reservationhistory

import android.content.Context

import com.calderio.data.dto.ArrayResult
import com.calderio.data.dto.CoachCommentBean
import com.calderio.data.dto.CoachLabelBean
import com.calderio.data.dto.CourseHistoryBean
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

/**
 * 约课历史展示Presenter
 */
class ReservationHistoryPresenter : BasePresenter(), ReservationHistoryContracts.Presenter, ReservationHistoryContracts.InteractorOutput {


    /**
     * Assigned in onAttach by casting the parent, so the parent must implement the View contract;
     * most methods below dereference it with !!.
     */
    var mView: ReservationHistoryContracts.View? = null

    val mInteractor: ReservationHistoryContracts.Interactor by lazy { ReservationHistoryInteractor(this) }

    /**
     * Built on first use from activity, which must be non-null by then or the !! throws.
     */
    val mRouter: ReservationHistoryContracts.Router by lazy { ReservationHistoryRouter(activity!!) }

    /**
     * Which bottom-sheet flow is in progress: one of the ACTION_ constants, or -1 for none. The
     * view reads and sets it through getCurrentAction and setCurrentAction.
     */
    var current_action: Int = -1

    companion object {
        var ACTION_CONFIRM = 1000
            private set
        var ACTION_EVALUATION = 1001
            private set
        var ACTION_SET_PASSWORD = 1002
            private set
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as ReservationHistoryContracts.View
    }

    /**
     * isInit comes from BasePresenter. When it is true, the first page loads with no tab filter
     * and the full-screen loader; otherwise the current tab reloads as a refresh.
     */
    override fun start() {
        if (isInit) {
            mView!!.showUserAvatar(Hawk.get<UserBean>("user").definedPhoto)
            mView!!.showLoading()
            mLoadStatus = 0
            val uid = Hawk.get<UserBean>("user").uid
            // A reply later resets the counter to the server's pageNum.
            mCurrentPage++
            mInteractor.getUserCoursesHistory(uid, null, mCurrentPage, mPageSize)
        } else {
            onRefreshCourseData()
        }
    }

    override fun onUserAvatarClick() {
        mRouter.routingMe()
    }

    /**
     * Switching tabs drops the old rows and restarts from page 1 with the new tab as filter. The
     * tab is remembered, so refresh and load-more keep using it.
     */
    override fun onSwitchCourseType(tabPos: Int?) {
        mView!!.showLoading()
        mCourseList.clear()
        mLoadStatus = 0
        mLastTabPos = tabPos
        mCurrentPage = 0
        val uid = Hawk.get<UserBean>("user").uid
        mCurrentPage++
        mInteractor.getUserCoursesHistory(uid, mLastTabPos, mCurrentPage, mPageSize)
    }

    override fun onGoToClass(listPos: Int) {
        current_action = -1
    }

    override fun onGoToConfirm(listPos: Int) {
        // Passing -1 keeps the previously chosen row, so the flow can be resumed without the view
        // passing a position again.
        mLastPos = if (listPos == -1) mLastPos else listPos
        // Only users whose isPayPwd is "1" get the confirm sheet; others are asked to set a
        // password first.
        if (Hawk.get<UserBean>("user").isPayPwd == "1") {
            current_action = ACTION_CONFIRM
            mView!!.showConfirmBottomSheet()
        } else {
            current_action = ACTION_SET_PASSWORD
            mView?.showToSetPassword()
        }
    }

    override fun onGoToEvaluation(listPos: Int) {
        current_action = ACTION_EVALUATION
        mLastPos = if (listPos == -1) mLastPos else listPos
        // Course type 1 asks for labels of type 1, and every other type asks for type 3. Each
        // label list is fetched once and then served from its cached field.
        val course = mCourseList[mLastPos]
        if (course.courseType == 1) {
            mToCourseType = 1
            if (mCoachPrivateLabelList == null) {
                mView!!.showLoading()
                mInteractor.getCoachEvaluateLabels(mToCourseType)
            } else {
                mView!!.showEvaluationPrivateBottomSheet(mCoachPrivateLabelList!!)
            }
        } else {
            mToCourseType = 3
            if (mCoachPublicLabelList == null) {
                mView!!.showLoading()
                mInteractor.getCoachEvaluateLabels(mToCourseType)
            } else {
                mView!!.showEvaluationPublicBottomSheet(mCoachPublicLabelList!!)
            }
        }
    }

    override fun getCoachEvaluateLabelsSuccess(result: ArrayList<CoachCommentBean>) {
        mView!!.hideLoading()
        // mToCourseType, set just before the request, decides which cache to fill. Any value other
        // than 1 or 3 hides the loader and shows no sheet.
        when (mToCourseType) {
            1 -> {
                mCoachPrivateLabelList = result
                mView!!.showEvaluationPrivateBottomSheet(mCoachPrivateLabelList!!)
            }
            3 -> {
                mCoachPublicLabelList = result
                mView!!.showEvaluationPublicBottomSheet(mCoachPublicLabelList!!)
            }
        }
    }

    override fun getCoachEvaluateLabelsError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onGoToSetPassword() {
        mRouter.routingSetPayPassWord()
    }


    override fun onConfirmCourse(password: String) {
        mView?.showLoading()
        val uid = Hawk.get<UserBean>("user").uid
        // Uses the row stored by onGoToConfirm; if mLastPos were still -1 here, the list access
        // would throw.
        val course = mCourseList[mLastPos]
        val scheduleId = course.scheduleId
        mInteractor.confirmCourse(scheduleId, uid, 4, password)
    }

    override fun onUpLoadEvaluation(ratingNum: Float, labelList: List<String>, evaluation: String) {
        mView?.showLoading()
        val course = mCourseList[mLastPos]
        val uid = Hawk.get<UserBean>("user").uid
        val scheduleId = course.scheduleId
        val cid = course.cid
        // Labels are joined with a trailing comma, so ["a", "b"] becomes "a,b," and an empty list
        // gives an empty string.
        var label = ""
        for (item in labelList) {
            label += item + ","
        }
        // The rating is truncated toward zero, so 4.5 is sent as 4.
        mInteractor.upLoadEvaluationOfCoach(scheduleId, uid, cid, ratingNum.toInt(), label, evaluation)
    }

    override fun setCurrentAction(action: Int) {
        current_action = action
    }

    override fun getCurrentAction(): Int {
        return current_action
    }

    override fun onRefreshCourseData() {
        mCourseList.clear()
        mLoadStatus = 1
        mCurrentPage = 0
        val uid = Hawk.get<UserBean>("user").uid
        mCurrentPage++
        mInteractor.getUserCoursesHistory(uid, mLastTabPos, mCurrentPage, mPageSize)
    }

    override fun onLoadMoreCourseData() {
        // With 3 total pages and page 3 already loaded, no request is made and the load-more
        // indicator is closed.
        if (mCurrentPage >= mTotalPage) {
            mView!!.showError("没有更多数据")
            mView!!.finishLoadMore()
        } else {
            mLoadStatus = 2
            val uid = Hawk.get<UserBean>("user").uid
            mCurrentPage++
            mInteractor.getUserCoursesHistory(uid, mLastTabPos, mCurrentPage, mPageSize)
        }
    }

    override fun getUserCoursesHistorySuccess(result: ArrayResult<CourseHistoryBean>?) {
        // Stops whichever indicator matches the request kind recorded in mLoadStatus.
        when (mLoadStatus) {
            0 -> mView!!.hideLoading()
            1 -> mView!!.finishRefresh()
            2 -> mView!!.finishLoadMore()
        }
        // A null result resets paging to zero and shows an empty list.
        if (result == null) {
            mTotalPage = 0
            mCurrentPage = 0
            mCourseList.clear()
            mView!!.showCurrentCourseList(mCourseList)
        } else {
            mTotalPage = result.totalPages
            mCurrentPage = result.pageNum
            // Rows are appended, so refresh and tab switching clear mCourseList before requesting
            // page 1.
            mCourseList.addAll(result.resultList)
            mView!!.showCurrentCourseList(mCourseList)
        }
    }

    override fun getUserCourseHistoryError(msg: String) {
        when (mLoadStatus) {
            0 -> mView!!.hideLoading()
            1 -> mView!!.finishRefresh()
            2 -> mView!!.finishLoadMore()
        }
        // The counter was raised before the request, so step it back to retry the same page.
        mCurrentPage--
        if (msg.isEmpty()) {
            mView!!.showNetworkErrorDialog()
        } else {
            mView!!.showError(msg)
        }
    }

    override fun getCoachLabelListSuccess(coachLabelList: List<CoachLabelBean>) {
        mView?.hideLoading()
        this.mCoachLabelList = coachLabelList
    }

    override fun getCoachLabelListError(msg: String) {
        mView?.hideLoading()
        mView?.showError(msg)
    }

    override fun upLoadEvaluationSuccess() {
        mView?.hideLoading()
        mView?.showEvaluationSuccess()
    }

    override fun upLoadEvaluationError(msg: String) {
        mView?.hideLoading()
        // An empty message gets the view's generic evaluation error; otherwise the server's
        // message is shown.
        if (msg.isEmpty()) {
            mView?.showEvaluationError()
        } else {
            mView!!.showError(msg)
        }
    }

    override fun confirmCourseSuccess() {
        mView?.hideLoading()
        mView?.showConfirmSuccess()
    }

    override fun confirmCourseError(msg: String) {
        mView?.hideLoading()
        if (msg.isEmpty()) {
            mView?.showConfirmError()
        } else {
            mView!!.showError(msg)
        }
    }

    /**
     * The session is no longer valid, so the loader is closed, the message shown, and the user
     * routed to login.
     */
    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }

    var mLastTabPos: Int? = null
    var mLoadStatus: Int = 0   // 0：普通加载；1：刷新加载；2：加载更多加载
    var mCoachPublicLabelList: ArrayList<CoachCommentBean>? = null
    /**
     * Cached private-course labels; stays null until the first successful fetch, which is what
     * triggers a request.
     */
    var mCoachPrivateLabelList: ArrayList<CoachCommentBean>? = null
    var mToCourseType: Int = 0        // 评价时查询标签的课段课程类型
    /**
     * Row index shared by the confirm and evaluation flows; -1 until a row has been chosen.
     */
    var mLastPos = -1
    var mTotalPage: Int = 0
    var mCurrentPage: Int = 0
    var mCourseList = ArrayList<CourseHistoryBean>()
    var mCoachLabelList: List<CoachLabelBean>? = null

    /**
     * Rows requested per page.
     */
    val mPageSize = 10

}
