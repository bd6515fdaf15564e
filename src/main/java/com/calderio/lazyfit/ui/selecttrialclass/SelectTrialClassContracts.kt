/*
 * Roles for the trial-class screen: the view shows the course list, loading, errors and a
 * bind-mobile dialog; the presenter takes the launch data and the user's actions; the interactor
 * fetches fitness data by user id and course id, reporting success, error or an authorization
 * failure to its output, which also carries an Rx lifecycle; and the router leads to login, class
 * purchase or mobile binding.
 */
package com.calderio.lazyfit.ui.selecttrialclass

import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.calderio.data.dto.CoachBean
import com.calderio.data.dto.TrialCourse
import com.calderio.data.dto.startFitnessResult
import com.calderio.lazyfit.common.BasePresenterImpl
import java.util.ArrayList

interface SelectTrialClassContracts {
    interface View {
        fun showTrialCourseList(courseList: ArrayList<TrialCourse>)
        fun showBindMobileDialog()
        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)
    }

    interface Presenter : BasePresenterImpl {
        fun bindData(
                courseList: ArrayList<TrialCourse>,
                randomCoach: CoachBean?,
                studioName: String
        )

        fun onSelectCourse(position: Int)
        fun onBindMobileButtonClick()
    }

    interface Interactor{
        fun getGoFitData(uid:Long,courseId: Int)
    }

    interface InteractorOutput: RxLifecycle.Impl{
        fun onUserAuthorizationFailure()
        fun getGoFitDataSuccess(result:startFitnessResult)
        fun getGoFitDataError(msg:String)
    }

    interface Router{
        fun routingLogin()
        fun routingBuyClass(courseId:Int,courseTitle:String, studioName:String,randomCoach: CoachBean)
        fun routingBindMobile()
    }
}
