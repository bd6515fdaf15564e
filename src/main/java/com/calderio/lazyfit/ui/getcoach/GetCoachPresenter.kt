/*
 * Drives the coach list screen. It reads the stored user from Hawk, picks either the course-based
 * or the general search, and turns interactor results into view calls. The presenter is also the
 * interactor's output, so GetCoachInteractor reports straight back into its callbacks. Those
 * callbacks hide loading and then show coaches, show an error, or route to login. Filter and sort
 * choices are kept in sex and desc and reused by every later search, so changing one keeps the
 * other. mCoachList holds the last list shown, and item clicks index into it.
 */
package com.calderio.lazyfit.ui.getcoach

import android.content.Context

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class GetCoachPresenter : BasePresenter(), GetCoachContracts.Presenter, GetCoachContracts.InteractorOutput {
    var mView: GetCoachContracts.View? = null
    val mInteractor: GetCoachContracts.Interactor by lazy { GetCoachInteractor(this) }
    /**
     * Built on first use with getActivity()!!, so it must first be touched while an activity is
     * attached.
     */
    val mRouter: GetCoachContracts.Router by lazy { GetCoachRouter(getActivity()!!) }
    /**
     * The chosen index doubles as the sex value sent: index 0 clears the filter to null, and
     * indices 1 and 2 are sent as they are.
     */
    val mFilterList: MutableList<String> = mutableListOf("不限", "男", "女")
    val mSortList: MutableList<String> = mutableListOf("不限", "星级由高到低", "星级由低到高")
    var mCoachList: ArrayList<CoachBean>? = null
    var mCourseId: ArrayList<Int>? = null
    var sex: Int? = null
    var desc: Int? = null
    var mStudioName: String = ""


    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host held in parent must implement GetCoachContracts.View, or this cast throws.
        mView = parent as GetCoachContracts.View
    }

    /**
     * Call this before start, because mCourseId decides which search start runs.
     */
    override fun bindData(courseId: ArrayList<Int>?, studioName: String) {
        this.mCourseId = courseId
        this.mStudioName = studioName
    }

    override fun start() {
        if (isInit) {
            mView!!.showLoading()
            val user = Hawk.get<UserBean>("user")
            mView!!.showUserAvatar(user.definedPhoto)
            // A non-empty course id list selects the by-course search. A null or empty list falls
            // back to searching by the user's uid, with no paging.
            if (mCourseId != null && mCourseId!!.size != 0)
                mInteractor.findCoachListByCourse(mCourseId!!, sex, desc)
            else
                mInteractor.findCoacheList(user.uid, sex, desc, null, null)
        }
    }

    override fun onUserAvatarButtonClick() {
        mRouter.routingMe()
    }

    override fun onCourseFilterClick() {
        mView!!.showReservationfilterPopupWindow(mFilterList)
    }

    override fun onFilterCollationChange(pos: Int) {
        mView!!.showNewFilterCollation(mFilterList[pos])
        // Example: picking "女" at index 2 sets sex to 2, and picking index 0 sets it back to null.
        sex = when (pos) {
            0 -> null
            else -> pos
        }

        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")
        if (mCourseId != null && mCourseId!!.size != 0)
            mInteractor.findCoachListByCourse(mCourseId!!, sex, desc)
        else
            mInteractor.findCoacheList(user.uid, sex, desc, null, null)
    }

    override fun onCourseSortClick() {
        mView!!.showReservationSortPopupWindow(mSortList)
    }

    override fun onSortCollationChange(pos: Int) {
        mView!!.showNewSortCollation(mSortList[pos])
        // Same mapping for desc: index 1 or 2 is sent as it is, and index 0 means no ordering.
        desc = when (pos) {
            0 -> null
            else -> pos
        }

        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")
        if (mCourseId != null && mCourseId!!.size != 0)
            mInteractor.findCoachListByCourse(mCourseId!!, sex, desc)
        else
            mInteractor.findCoacheList(user.uid, sex, desc, null, null)
    }

    override fun onCoachItemClick(pos: Int) {
        // A search must have succeeded and pos must be in range. Otherwise this throws
        // NullPointerException or IndexOutOfBoundsException.
        val bean = mCoachList!![pos]
        mRouter.routingCoachDetails(bean, mStudioName)
    }

    override fun onFindAllCoachSuccess(allCoaches: ArrayList<CoachBean>) {
        mView!!.hideLoading()
        mCoachList = allCoaches
        mView!!.showCoaches(allCoaches)
    }

    override fun onFindAllCoachError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onDestroy() {
        super.onDestroy()
        mInteractor.unregister()
        mRouter.unregister()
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

    /**
     * Shows the message before routing, because routingLogin finishes the tracked activities.
     */
    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }
}
