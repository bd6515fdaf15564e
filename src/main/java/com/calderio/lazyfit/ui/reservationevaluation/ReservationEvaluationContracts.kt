/*
 * Declares the roles of the coach-evaluation screen as nested interfaces: View, Presenter,
 * Interactor, InteractorOutput and Router. User actions go from View to Presenter, and the
 * Presenter asks the Interactor for data. The Interactor's methods return nothing, so their
 * results arrive through InteractorOutput success and error callbacks.
 */
package com.calderio.lazyfit.ui.reservationevaluation

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.CoachLabelBean
import com.calderio.data.dto.CourseHistoryBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface ReservationEvaluationContracts {
    interface Router : BaseRouterImpl {

        fun routingReservationHistory()
    }

    interface View {
        fun showCoachInfo(course: CourseHistoryBean?)
        fun showEvaluationLabels(coachLabelList: List<CoachLabelBean>)
        fun showStarLarge(msg: String)
        fun showStarSmall(msg: String)
        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)
        fun showNetworkErrorDialog()
    }

    interface Presenter : BasePresenterImpl {
        fun bindData(courseHistory: CourseHistoryBean)
        /**
         * The rating arrives as a Float from the rating bar, while upLoadEvaluationOfCoach takes
         * an Int starRating. Any conversion falls to the implementation.
         */
        fun onSelectRatingBar(ratingNum: Float)
        fun onAddLabel(pos: Int)
        fun onRemoveLabel(pos: Int)
        fun onUpLoadEvaluation(content: String)
    }


    interface Interactor : BaseInteractorImpl {
        /**
         * The label list is delivered only through getCoachLabelListSuccess or
         * getCoachLabelListError.
         */
        fun getCoachLabelList()


        /**
         * Labels travel as a single String, not as a list. How the selected labels are joined into
         * it is left to the caller.
         */
        fun upLoadEvaluationOfCoach(scheduleId: Long, uid: Long, cid: Long, starRating: Int, label: String, evaluation: String)
    }

    interface InteractorOutput : RxLifecycle.Impl {
        fun getCoachLabelListSuccess(coachLabelList: List<CoachLabelBean>)
        fun getCoachLabelListError(msg: String)

        fun upLoadEvaluationSuccess()
        fun upLoadEvaluationError(msg: String)
    }
}
