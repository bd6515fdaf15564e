/*
 * Declares the contract for the gym venue screen. The Activity implements View and forwards user
 * actions to Presenter. Router lists the screens reachable from here, each given the studio name
 * and course data where needed. Interactor and InteractorOutput add no members beyond their base
 * types, and the output side is RxLifecycle-aware.
 */
package com.calderio.lazyfit.ui.gymvenue

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.StudioVenueDetailsBean
import com.calderio.data.dto.TrialCourse
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface GymVenueContracts {

    interface Interactor: BaseInteractorImpl{

    }

    interface InteractorOutput: RxLifecycle.Impl {
    }

    interface Router: BaseRouterImpl{
        fun routingMe()
        fun routingSelectTrialCourse(studioName: String, courseList: ArrayList<TrialCourse>)
        fun routingGetCoach(studioName: String, courseIdList: ArrayList<Int>)
        fun routingCourseDetails(studioName: String, courseId: Int)
        fun routingBuyCard()
    }

    interface Presenter: BasePresenterImpl {
        fun onGetCoachButtonClick(courseIdList: ArrayList<Int>)
        fun onCourseItemClick(pos:Int)
        /**
         * The Activity calls this in onCreate with the bean from the intent, before onStart.
         */
        fun bindData(venue: StudioVenueDetailsBean)
        fun onWorkoutButtonClick()
        fun onUserAvatarClick()
    }

    interface View {
        fun showUserAvatar(url: String?)
        fun shoVenueInfo(venue: StudioVenueDetailsBean)
        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)
        fun showGoFitOrBuyCardButton(venuesType:Int)
    }
}
