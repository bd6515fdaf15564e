/*
 * Declares the contracts that split the coach-list screen into View, Presenter, Router, Interactor
 * and InteractorOutput. The activity implements View and forwards user events to Presenter.
 * Presenter extends BasePresenterImpl, Router extends BaseRouterImpl and Interactor extends
 * BaseInteractorImpl. Interactor requests coach lists, and InteractorOutput receives the results.
 * InteractorOutput also reports authorization failure and extends RxLifecycle.Impl.
 */
package com.calderio.lazyfit.ui.getcoach

import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.calderio.data.dto.CoachBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface GetCoachContracts {

    interface View {
        fun showUserAvatar(url: String?)

        fun showCoaches(allCoaches: ArrayList<CoachBean>)

        fun showReservationfilterPopupWindow(sortList: List<String>)
        fun showNewFilterCollation(sort: String)
        fun showReservationSortPopupWindow(sortList: List<String>)
        fun showNewSortCollation(sort: String)

        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)
    }

    // 交给Presenter
    interface Presenter:BasePresenterImpl {

        /**
         * courseId may be null, but studioName may not.
         */
        fun bindData(courseId: ArrayList<Int>?, studioName: String)

        fun onUserAvatarButtonClick()
        fun onCourseFilterClick()
        fun onCourseSortClick()
        /**
         * The activity forwards pos straight from the popup, so it is an index into the list last
         * passed to the matching show*PopupWindow.
         */
        fun onFilterCollationChange(pos: Int)
        fun onSortCollationChange(pos: Int)
        fun onCoachItemClick(pos: Int)
    }

    // 交给Router
    interface Router:BaseRouterImpl {
        fun routingMe()
        fun routingCoachDetails(coach: CoachBean, studioName: String)
        fun routingLogin()
    }

    // 交给Interactor
    interface Interactor:BaseInteractorImpl {

        /**
         * The filter and paging arguments are nullable, while uid is required.
         */
        fun findCoacheList(uid: Long, sex: Int?, desc: Int?, currentPage: Int?, pageSize: Int?)
        /**
         * Unlike bindData's courseId, courseTypeId here is non-null.
         */
        fun findCoachListByCourse(courseTypeId: ArrayList<Int>, sex: Int?, desc: Int?)
    }

    // 交给Presenter
    interface InteractorOutput : RxLifecycle.Impl {
        fun getCoachListSuccess(coachList: ArrayList<CoachBean>)
        fun getCoachListError(msg: String)

        fun onFindAllCoachSuccess(allCoaches: ArrayList<CoachBean>)
        fun onFindAllCoachError(msg: String)

        /**
         * A separate callback from the two error methods, which carry a message string.
         */
        fun onUserAuthorizationFailure()
    }
}
