/*
 * Declares the pieces of the ability selection screen and how they talk: the activity implements
 * View, the presenter implements Presenter and InteractorOutput, the interactor loads the grade
 * list and reports back through InteractorOutput, and the router opens the next or the login
 * screen.
 */
package com.calderio.lazyfit.ui.inituserability

import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface InitUserAbilityContracts {
    interface View{
        fun showLoading()
        fun hideLoading()

        fun showAbilities(abilities:List<UserBean.DictMapBean.HEALTHGRADEBean>)

        fun showError(msg:String)
    }

    interface Presenter :BasePresenterImpl{
        fun onSelectAbility(index:Int)
    }

    interface Interactor: BaseInteractorImpl{
        fun getHealthGradesList()
    }

    interface InteractorOutput : RxLifecycle.Impl{
        fun onGetHealthGradesListSuccess(dictMapBean: UserBean.DictMapBean)
        fun onGetHealthGradesListFail(msg:String)
        fun onUserAuthorizationFailure()
    }

    interface Router : BaseRouterImpl{
        fun routingInitUserMore()
        fun routingLogin()
    }
}
