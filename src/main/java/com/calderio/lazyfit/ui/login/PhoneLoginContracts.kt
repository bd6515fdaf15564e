/*
 * Declares the contract of the phone login screen. View shows loading, errors and the code-sent
 * state. Presenter takes the screen's button actions. Interactor issues the login and SMS-code
 * requests and reports back through InteractorOutput. Router navigates. PhoneLoginActivity
 * implements View, and PhoneLoginInteractor implements Interactor.
 */
package com.calderio.lazyfit.ui.login

import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface PhoneLoginContracts{

    interface View{
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
        /** 获取验证码成功 */
        fun showGetSmsCodeSuccess()
    }
    interface Interactor:BaseInteractorImpl{
        /**
         * 登录
         * @param   mobile 手机号
         * @param   smsCode 短信验证码
         * */
        fun login(mobile: String, smsCode: String, mobileCode: String)
        /**
         * 获取短信验证码
         * @param   mobile 手机号
         * */
        fun getSmsCode(mobile: String)

    }
    /**
     * Extends RxLifecycle.Impl so the interactor can bind its requests to the lifecycle of the
     * object receiving these results.
     */
    interface InteractorOutput: RxLifecycle.Impl {
        /** 登录成功 */
        fun onLoginSuccess(user: UserBean)
        /** 登录失败 */
        fun onLoginError(msg: String)
        /** 获取短信验证码成功 */
        fun onGetSmsCodeSuccess()
        /** 获取短信验证码失败 */
        fun onGetSmsCodeError(msg: String)
    }
    interface Router:BaseRouterImpl{
        fun back()
        fun routingMain()
        fun routingSigninName()
    }
    interface Presenter:BasePresenterImpl{
        fun setIsAuthFail(isAuthFail: Boolean)
        fun onLoginButtonClick(mobile :String,smsCode: String)
        fun onGetSmsCodeButtonClick(mobile : String)
        fun onBackButtonClick()
    }

}
