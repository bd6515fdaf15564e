/*
 * Declares the pieces of the SMS check that comes before a payment password reset. The presenter
 * takes button clicks and the interactor makes the two server calls. Results come back through
 * InteractorOutput, and the router opens the reset screen.
 */
package com.calderio.lazyfit.ui.paypasswdsmsverify

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface PayPwdSmsContracts {
    interface View {

        fun showLoading()

        fun hideLoading()

        fun showError(message:String)

        fun showGetSmsCodeSuccess()


    }

    interface Presenter : BasePresenterImpl {

        fun onFinishButtonClick(mobile:String,smsCode:String)

        fun onGetSmsCodeButtonClick(mobile:String)
    }

    interface Interactor : BaseInteractorImpl {

        fun getSmsCode(mobile:String)

        fun verifyMobileCode(mobile:String,verifCode:String)
    }

    /**
     * Extending RxLifecycle.Impl lets the interactor bind its requests to the output's lifecycle.
     */
    interface InteractorOutput : RxLifecycle.Impl {

        /**
         * Also receives failures from code verification, not only from code requests.
         */
        fun onGetSmsCodeError(msg:String)
        fun onGetSmsCodeSuccess()


        fun onVerifySmsCodeSuccess()
    }

    interface Router :BaseRouterImpl{

        fun routingPayPasswdReset()
    }
}
