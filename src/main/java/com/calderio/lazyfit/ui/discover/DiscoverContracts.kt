/*
 * Declares the discover screen's contracts. The presenter starts a request through the Interactor,
 * which reports back through InteractorOutput. The presenter then drives the View and the Router.
 */
package com.calderio.lazyfit.ui.discover

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

class DiscoverContracts {
    interface View {
        fun showLoading()
        fun hideLoading()
        fun showError(msg: String)
        fun showDeliveringCount(count:Int)
    }

    interface Router : BaseRouterImpl {
        fun routingLogin()
    }

    interface Interactor : BaseInteractorImpl {
        fun getOrderDeliveringNum(uid: Long)
    }

    interface InteractorOutput : RxLifecycle.Impl {
        fun getOrderDeliveringNumSuccess(count:Int)
        fun getOrderDeliveringNumError(msg: String)
        /**
         * Called instead of the error callback when the server rejects the user's authorization.
         */
        fun onUserAuthorizationFailure()
    }

    interface Presenter : BasePresenterImpl {
    }
}
