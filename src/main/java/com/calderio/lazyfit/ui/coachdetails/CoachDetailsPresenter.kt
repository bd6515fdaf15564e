/*
 * Handles the coach details screen. bindData stores the coach, the studio name and the origin
 * flag, and it must run before getCid or onGoFitButtonClick, because both force-unwrap mCoach. A
 * button click asks the interactor for the coach's courses. The interactor reports back through
 * the InteractorOutput callbacks, which hide loading and then show an error, open course
 * selection, or send the user to login.
 */
package com.calderio.lazyfit.ui.coachdetails

import android.content.Context

import com.google.gson.Gson
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.TrialCourse
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

class CoachDetailsPresenter : BasePresenter(), CoachDetailsContracts.Presenter, CoachDetailsContracts.InteractorOutput {


    var mView: CoachDetailsContracts.View? = null
    var mCoach: CoachBean? = null
    var mStudioName: String? = null
    var mIsFrom: Int = 0
    /**
     * The interactor is built on first use with this presenter as its output, so its results come
     * back to the callbacks below.
     */
    val mInteractor: CoachDetailsContracts.Interactor by lazy {
        CoachDetailsInteractor(this)
    }

    val mRouter: CoachDetailsContracts.Router by lazy {
        CoachDetailsRouter(activity!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host parent must implement the View contract, or this cast throws
        // ClassCastException.
        mView = parent as CoachDetailsContracts.View
    }

    override fun bindData(coach: CoachBean, studioName: String?, isFrom: Int?) {
        mCoach = coach
        LogUtils.e("mCoach--- > $coach")
        mStudioName = studioName
        // A missing isFrom counts as 0. A value of 0 shows the footer, and any other value hides it.
        mIsFrom = isFrom ?: 0
    }

    override fun start() {

    }

    override fun getCid(): Long {
        return mCoach!!.id
    }

    override fun getToken(): String {
        // Gson serializes the token, so a String token comes back inside JSON quotes. For example,
        // abc becomes "abc" with the quote marks.
        return Gson().toJson(Hawk.get<UserBean>("user").token)
    }

    override fun getFooterIsShow(): String {
        return if (mIsFrom == 0) "true" else "false"
    }

    override fun onGoFitButtonClick() {
        mInteractor.findCourseListByCoach(mCoach!!.id)
    }

    override fun findCourseListSuccess(trialCourseList: ArrayList<TrialCourse>) {
        mView?.hideLoading()
        // An empty list never navigates. It shows a no-courses message instead.
        if (trialCourseList.size == 0) {
            mView!!.showError("该教练下尚无课程，请联系管理员添加课程！")
        } else {
            // mStudioName must have been set to a non-null value in bindData, or the force unwrap
            // fails here.
            mRouter.routingSelectTrialCourse(trialCourseList, mCoach!!,mStudioName!!)
        }
    }

    override fun findCourseListError(msg: String) {
        mView?.hideLoading()
        mView?.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }
}
