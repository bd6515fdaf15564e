/*
 * Declares the launcher's roles. The View shows loading and errors, the Presenter takes the button
 * clicks and the QQ activity result, and the Interactor runs the QQ third-party login, whose
 * success or failure comes back through InteractorOutput. Router names the screens that navigation
 * can lead to.
 */
package com.calderio.lazyfit.ui.launcher

import android.content.Intent

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl

interface LauncherContracts {

    interface View {
        fun showLoadingView()
        fun hideLoadingView()
        fun showError(msg: String)
    }

    interface Presenter : BasePresenterImpl {
        fun onQQResult(requestCode: Int, resultCode: Int, data: Intent?)

        fun onPhoneLoginButtonClick()
        fun onQQLoginButtonClick()
        fun onWeChatButtonClick()
        fun onWeiBoButtonClick()
    }

    interface Interactor : BaseInteractorImpl {
        fun onQQThirdLogin(nickname: String, headimgurl: String, openid: String, mobileCode: String)
    }

    /**
     * Extending RxLifecycle.Impl lets the interactor bind its login request to the lifecycle of
     * this output.
     */
    interface InteractorOutput  : RxLifecycle.Impl{
        fun onQQThirdLoginSuccess(user: UserBean, nickname: String, headimgurl: String)
        fun onQQThirdLoginFail(msg: String)
    }

    interface Router {
        fun routingPhoneLogin()
        fun routingMain()
        fun routingInitUserName()
        /**
         * An overload of routingInitUserName that carries the third-party nickname and avatar URL.
         */
        fun routingInitUserName(nickname: String, headimgurl: String)
    }
}
