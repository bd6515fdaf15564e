/*
 * Declares the view, presenter, interactor and router roles for the sex-selection screen. The
 * presenter takes the chosen sex, and the router opens the next setup screen.
 */
package com.calderio.lazyfit.ui.initusersex

import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface InitUserSexContracts {

    interface InteractorOutput

    interface View {

        fun showError(msg: String)

    }

    interface Presenter : BasePresenterImpl {
        fun onSelectSex(sex: Int)
    }

    interface Interactor : BaseInteractorImpl

    interface Router : BaseRouterImpl {
        fun routingInitTraget()
    }

}
