/*
 * Declares the roles of the phone-reset screen: the View takes display calls, the Presenter
 * receives clicks and the bound number, the Interactor runs the SMS and replace-mobile requests,
 * and the InteractorOutput receives their results, while Router declares navigation to user info.
 */
package com.calderio.lazyfit.ui.userinfotelephonereset

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

public interface UserTeleResetContracts {
    interface View {

        public fun showMobile(mobile: String)

        public fun showGetSmsCodeSuccess()


        public fun showLoading()

        public fun hideLoading()

        public fun showError(message: String)

    }

    interface Presenter : BasePresenterImpl {

        public fun onGetSmsCodeButtonClick()

        public fun bindData(mobile: String)

        public fun onFinishButtonClick(smsCode: String)

    }

    interface Interactor : BaseInteractorImpl {

        public fun getSmsCode(mobile: String)

        public fun replaceMobile(uid: Long, mobile: String, smsCode: String, mobileCode: String)
    }

    /**
     * Extending RxLifecycle.Impl lets the interactor bind its request streams to this object with
     * bindLifecycle.
     */
    interface InteractorOutput : RxLifecycle.Impl {

        public fun onGetSmsCodeSuccess()

        public fun onGetSmsCodeError(msg: String)

        public fun onReplaceMobileSuccess(user: UserBean)

        public fun onReplaceMobileError(msg: String)
    }

    interface Router : BaseRouterImpl {
        public fun routingUserInfo()

    }
}
