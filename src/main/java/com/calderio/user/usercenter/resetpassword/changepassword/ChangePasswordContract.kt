/*
 * Defines the three roles of the change-password flow. The activity implements View,
 * ChangePasswordPresenter implements Presenter, and ChangePasswordViewModel implements ViewModel.
 * Each request method in ViewModel publishes its outcome through the matching LiveData getter and
 * does not return it.
 */
package com.calderio.user.usercenter.resetpassword.changepassword

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult

class ChangePasswordContract {

    interface View : BaseView{
        fun showGetSmsCodeSuccess()
        fun showVerifyCodeError()
        fun getActivity(): Activity
    }

    interface Presenter {

        fun onGetSmsCodeButtonClick(phoneNum: String, code: String, token: String)

        fun onFinishButtonClick(phoneNum: String, code: String)
    }

    interface ViewModel {

        /**
         * Carries the result of requestSmsCode, while verifyCode carries the result of
         * requestVerifyCode.
         */
        fun getSmsCode(): LiveData<HttpResult<Any>>

        fun requestSmsCode(phoneNum: String, code: String, token: String)

        fun requestVerifyCode(phoneNum: String, code: String)

        fun verifyCode(): LiveData<HttpResult<String>>
    }
}
