/*
 * Defines the interfaces that connect this screen's pieces: the View shows display strings, the
 * Presenter takes raw picker values and the sign-in click, the Interactor sends the profile
 * update, InteractorOutput receives its outcome and also acts as the RxLifecycle owner, and the
 * Router navigates to main or login.
 */
package com.calderio.lazyfit.ui.initusermore

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface InitMoreContracts {
    interface View {
        fun showBirthday(birthday: String)

        fun showHeight(height: String)

        fun showWeight(weight: String)

        fun showLoading()

        fun hideLoading()

        fun showError(msg: String)

    }

    interface Presenter : BasePresenterImpl {

        fun onSelectBirthday(year: Int, month: Int, day: Int)

        fun onSelectHeight(height: Int)

        fun onSelectWeight(weight: Int)

        fun onSignInButtonClick()

    }

    interface Interactor :BaseInteractorImpl{

        /**
         * Takes the whole profile rather than only birthday, height and weight, because
         * InitMoreInteractor sends every field in one request.
         */
        fun  updateUserInfo(uid: Long, nickname: String, definedPhoto: String, sex: Int, healthGoals: String, healthGrade: String, birthday: String, height: Int, weight: Int)

    }

    interface InteractorOutput:RxLifecycle.Impl {

        fun onUserAuthorizationFailure()

        fun onUpdateUserInfoSuccess(user: UserBean)

        fun onUpdateUserError(msg: String)

    }

    interface Router:BaseRouterImpl {

        fun routingMain()

        fun routingLogin()
    }
}
