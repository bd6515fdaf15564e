/*
 * Declares the lazy-coin screen's contract: the Presenter drives the View and calls the
 * Interactor, the outcome comes back through InteractorOutput, and the Router leaves the screen.
 */
package com.calderio.lazyfit.ui.lazycoin

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

class LazyCoinContracts {
    interface View{

        fun showLoading()

        fun hideLoading()

        fun showUseLazyCoin()

        fun showActionSuccess()

        fun showActionError()

        fun showNetworkError()

        fun showError(message:String)

    }

    interface Presenter : BasePresenterImpl{

        fun onUserLazyCoinButtonClick()

        fun isShowLimit():Boolean

        fun bindLimitStatus(limitState:Boolean)

        fun onUserLazyCoinConfirm()

        fun onLackUserLazyCoinButtonClick()
    }

    interface Interactor : BaseInteractorImpl {

        fun onUserLazyCoin(uid:Long)

    }

    /**
     * Extends RxLifecycle.Impl so the interactor can bind its request to the same object that
     * receives the result.
     */
    interface InteractorOutput : RxLifecycle.Impl {

        fun onUserLazyCoinSuccess(msg: String)

        fun onUserLazyCoinError(msg:String)

    }

    interface Router : BaseRouterImpl{
        fun back()
    }
}
