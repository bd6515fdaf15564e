/*
 * Declares the roles of the coach-selection screen. The View renders coaches, popups and labels,
 * and the Presenter receives user events from it. The Interactor fetches coaches for a course and
 * reports through InteractorOutput, while the Router leaves for login or a purchase result.
 */
package com.calderio.lazyfit.ui.selectcoach

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.CoachBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface SelectCoachContracts {
    interface View {
        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)

        fun showCoaches(allCoaches: ArrayList<CoachBean>)
        fun showReservationfilterPopupWindow(sortList: MutableList<String>)
        fun showReservationSortPopupWindow(sortList: MutableList<String>)
        fun showNewFilterCollation(sort: String)
        fun showNewSortCollation(sort: String)
    }

    interface Presenter : BasePresenterImpl {
        fun bindData(courseId: Int)

        fun onSelectCoach(pos: Int)

        fun onCourseFilterClick()
        fun onCourseSortClick()
        fun onFilterCollationChange(pos: Int)
        fun onSortCollationChange(pos: Int)
    }

    interface Interactor : BaseInteractorImpl {
        fun getCoachListByCourse(courseId: Int, sex: Int?, desc: Int?)
    }

    /**
     * Extending RxLifecycle.Impl lets the interactor tie its request to this output's lifecycle
     * through bindLifecycle.
     */
    interface InteractorOutput : RxLifecycle.Impl {
        fun getCoachListSuccess(coachList: ArrayList<CoachBean>)
        fun getCoachListError(msg: String)
        fun onUserAuthorizationFailure()
    }

    interface Router : BaseRouterImpl {
        fun routingLogin()
        fun routingBuyCourseResult(coach: CoachBean)
    }
}
