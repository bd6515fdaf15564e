/*
 * Loads the stored user's remaining courses, either private or group depending on
 * mIsRemainingPrivate, and passes the result to the view. onAttach casts the parent to the view.
 * start shows loading and a title, reads the user stored under "user", and asks the interactor for
 * the matching list. The interactor answers through one of four callbacks, each hiding loading
 * before showing the list or the error text. bindData must run before start, because start reads
 * the flag only then.
 */
package com.calderio.lazyfit.ui.remainingcourse

import android.content.Context

import com.calderio.data.dto.RemainingCourseBean
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

/**
 * 剩余课程PRESENTER
 */
class RemainingCoursePresenter:BasePresenter(),RemainingCourseContracts.Presenter
        ,RemainingCourseContracts.InteractorOutput{
    /**
     * 区别是私教 还是 团课
     */
    var mIsRemainingPrivate = false
    // Assigned only in onAttach; every other method dereferences it with !!, so they all require
    // attachment first.
    var mView:RemainingCourseContracts.View? = null
    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as RemainingCourseContracts.View
    }

    // Built on first use with this presenter as the output the interactor reports back to.
    val mInteractor:RemainingCourseContracts.Interactor by lazy {
        RemainingCourseInteractor(this)
    }
    val Router:RemainingCourseContracts.Router by lazy {
        RemainingCourseRouter(activity!!)
    }
    override fun start() {
        mView!!.showLoading()
        val user = Hawk.get<UserBean>("user")
        // The flag picks both the title and which interactor request runs; exactly one request is
        // made per start.
        if(mIsRemainingPrivate){
            mView!!.showTitle("剩余私教")
            mInteractor.getRemainingPrivateCourse(user.uid)
        }else{
            mView!!.showTitle("剩余团课")
            mInteractor.getRemainingPublicCourse(user.uid)
        }
    }

    override fun bindData(isRemainingPrivate: Boolean) {
        mIsRemainingPrivate = isRemainingPrivate
    }

    override fun getRemainingPrivateCourseSuccess(courseList: ArrayList<RemainingCourseBean>) {
        mView!!.hideLoading()
        mView!!.showRemainingCourse(courseList)
    }

    override fun getRemainingPrivateCourseError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun getRemainingPublicCourseSuccess(courseList: ArrayList<RemainingCourseBean>) {
        mView!!.hideLoading()
        mView!!.showRemainingCourse(courseList)
    }

    override fun getRemainingPublicCourseError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }
}
