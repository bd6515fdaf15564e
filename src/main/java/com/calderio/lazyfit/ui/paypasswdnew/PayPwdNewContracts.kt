/*
 * Declares the pay-password screen's contract. The presenter collects the old and new passwords
 * and handles the finish click, the interactor sends the request, and results come back through
 * InteractorOutput. InteractorOutput extends RxLifecycle.Impl so the interactor can bind its
 * subscriptions to it.
 */
package com.calderio.lazyfit.ui.paypasswdnew

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

interface PayPwdNewContracts {

    interface Router : BaseRouterImpl {
        fun routingSetting()
        fun routingReservationHistory()
    }

    interface View {
        fun showLoading()
        fun hideLoading()
        fun showError(message: String)
    }

    interface Presenter : BasePresenterImpl {
        /**
         * Stores the values that onFinishButtonClick later reads, so it must be called before the
         * click.
         */
        fun onBind(oldPassword: String, isFromSetting: Boolean)
        fun setNewPassword(newPassword: String)
        fun onFinishButtonClick()
    }

    interface Interactor : BaseInteractorImpl {
        /**
         * The implementation sends oldMobile as oldPassword and newMobile as payPassword.
         */
        fun submitNewPwd(uid: Long, oldMobile: String, newMobile: String)
        fun updateUserPayPassWord(uid:Long, payPwd: String)
    }

    interface InteractorOutput : RxLifecycle.Impl {
        fun onUpdateUserPayPassWordSuccess(userBean: UserBean)
        fun onUpdateUserPayPassWordFail(msg:String)
        fun onsubmitNewPwdSuccess()
        fun onsubmitNewPwdError(msg:String)

    }
}
