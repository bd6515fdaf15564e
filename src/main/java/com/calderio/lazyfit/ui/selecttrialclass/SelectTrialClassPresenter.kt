/*
 * Handles the trial-course selection screen. bindData stores the course list, an optional coach
 * and the studio name, and start shows the list once isInit is true. onSelectCourse remembers the
 * tapped position and asks the interactor for a coach. The interactor's callbacks hide loading,
 * then route to purchase or login, or show an error. bindData must run before start and
 * onSelectCourse, since both force-unwrap trialCourseList.
 */
package com.calderio.lazyfit.ui.selecttrialclass

import android.app.Activity
import android.content.Context

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.TrialCourse
import com.calderio.data.dto.UserBean
import com.calderio.data.dto.startFitnessResult
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

class SelectTrialClassPresenter : SelectTrialClassContracts.Presenter, BasePresenter(),SelectTrialClassContracts.InteractorOutput {
    /**
     * 体验课程列表
     */
    var trialCourseList:ArrayList<TrialCourse>? = null
    var mStudioName:String? = null
    var mRandomCoach:CoachBean? = null
    var mView: SelectTrialClassContracts.View? = null

    //点击的课程 position
    var mLastPosition = -1

    /**
     * Passes this presenter as the interactor's output, which the interactor also casts to
     * RxLifecycle.Impl.
     */
    val mInteractor: SelectTrialClassContracts.Interactor by lazy {
        SelectTrialClassInteractor(this)
    }
    /**
     * 优惠券数量
     */
    var mCouponSize = 0

    val mRouter: SelectTrialClassContracts.Router by lazy {
        // getActivity() is read on first use, so the router must not be touched before an activity
        // is available.
        SelectTrialClassRouter(getActivity() as Activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // parent must implement the View contract or this cast throws.
        mView = parent as SelectTrialClassContracts.View
    }

    /*
     * 体验课程列表
      */
    override fun bindData(courseList:ArrayList<TrialCourse>, randomCoach:CoachBean?, studioName:String) {
        LogUtils.e("选择课程： $courseList")
        trialCourseList = courseList
        mStudioName = studioName
        mRandomCoach = randomCoach
    }

    override fun start() {

        if (isInit) {
            mView!!.showTrialCourseList(trialCourseList!!)

        }
    }

    override fun onSelectCourse(position: Int) {
        val user: UserBean = Hawk.get("user")
        val mobile = user.mobile!!
        // A stored mobile longer than 11 characters shows the bind-mobile dialog and sends no
        // request. For example, 12 characters shows the dialog and 11 proceeds.
        if (mobile.length > 11) {
            mView?.showBindMobileDialog()
        } else {
            // Kept because the success callback looks the course up again by this index.
            mLastPosition = position
            mView!!.showLoading()
            mInteractor.getGoFitData((Hawk.get("user") as UserBean).uid, trialCourseList!![position].id)
        }
    }

    override fun onBindMobileButtonClick() {
        mRouter.routingBindMobile()
    }

    override fun getGoFitDataSuccess(result: startFitnessResult) {
        mView!!.hideLoading()
        if (result.sysCoach == null) {
            mView!!.showError("该课程下没有教练，请重新选择课程")
        } else {
            // A coach given to bindData takes precedence. The result's sysCoach is used only when
            // none was given.
            var coach = mRandomCoach
            if (coach == null){
                coach = result.sysCoach
            }

            mRouter.routingBuyClass(
                trialCourseList!![mLastPosition].id,
                trialCourseList!![mLastPosition].title!!,
                mStudioName!!,
                coach!!
            )
        }
    }


    override fun getGoFitDataError(msg: String) {
        mView!!.hideLoading()
        mView?.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        // Routes to login after the error is shown.
        mRouter.routingLogin()
    }

}
