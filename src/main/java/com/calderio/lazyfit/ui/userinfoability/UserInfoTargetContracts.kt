/*
 * Declares the view, interactor, presenter and router roles for the fitness-goal screen. The
 * interactor loads the goals dictionary and sends the chosen goal, reporting to InteractorOutput.
 * That output extends RxLifecycle.Impl, so the interactor can bind its requests to it.
 */
package com.calderio.lazyfit.ui.userinfoability

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface UserInfoTargetContracts {

    interface View{
        fun showTargets(abilities: List<UserBean.DictMapBean.HEALTHGOALSBean>, typeName: String?)
        fun showError(msg: String)
        fun showLoading()
        fun hideLoading()
    }

    interface InteractorOutput: RxLifecycle.Impl {
        /**
         * UserInfoTargetInteractor reports the goals list through these grade-named callbacks.
         */
        fun onGetHealthGradesListSuccess(dictMapBean: UserBean.DictMapBean)
        fun onGetHealthGradesListFail(msg: String)
        fun onUpdateUserTargetSuccess(healthTarget: String)
        fun onUpdateUserTargetFail(msg: String)
    }

    interface Interactor:BaseInteractorImpl{
        fun getHealthGradesList()
        /**
         * The ability argument carries the goal code; the interactor sends it as healthGoals.
         */
        fun updateUserTarget(uid:Long ,ability: String)
    }

    interface Presenter:BasePresenterImpl{
        fun onSelectTarget(index:Int)
    }

    interface Router:BaseRouterImpl{
        fun routingUserInfo(target: String)
    }
}
