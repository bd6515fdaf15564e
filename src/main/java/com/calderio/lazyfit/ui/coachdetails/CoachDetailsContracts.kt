/*
 * Declares the contracts that link the coach-detail screen's View, Router, Presenter and
 * Interactor. The Interactor fetches a coach's trial courses by coach id and reports back only
 * through InteractorOutput. InteractorOutput extends RxLifecycle.Impl, which lets that request be
 * bound to a lifecycle.
 */
package com.calderio.lazyfit.ui.coachdetails

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.TrialCourse
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl

interface CoachDetailsContracts {

    interface View {
        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)
    }

    interface Router {
        fun routingLogin()
        fun routingSelectTrialCourse(trialCourseList: ArrayList<TrialCourse>, randomCoach: CoachBean, studioName: String)
    }

    interface Presenter : BasePresenterImpl {
        /**
         * studioName and isFrom are nullable to match Intent extras that may be absent.
         */
        fun bindData(coach: CoachBean, studioName: String?, isFrom: Int?)
        fun getToken(): String
        fun getCid(): Long
        fun getFooterIsShow(): String
        fun onGoFitButtonClick()
    }

    interface Interactor : BaseInteractorImpl {
        fun findCourseListByCoach(coachId: Long)
    }

    interface InteractorOutput : RxLifecycle.Impl {
        fun findCourseListSuccess(trialCourseList: ArrayList<TrialCourse>)
        fun findCourseListError(msg: String)
        fun onUserAuthorizationFailure()
    }
}
