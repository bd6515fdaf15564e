/*
 * Groups the three roles of the submit-new-password screen: the view shows error tips and exposes
 * its Activity, the presenter collects both passwords and handles the confirm action, and the view
 * model sends requests and publishes their results as LiveData.
 */
package com.calderio.user.usercenter.resetpassword.resetoldpassword.submitnewpassword

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean

class SubmitNewPasswordContract {

  interface View : BaseView {
    fun setErrorTip(tip: String)
    fun getActivity(): Activity
  }

  interface Presenter {
    fun onFinishButtonClick()

    fun bindData(oldPassword: String, isSetPayPassword: Boolean)
    fun setNewPassword(newPassword: String)
  }

  interface ViewModel {
    val latestUserInfo: LiveData<HttpResult<UserBean>>
    fun passwordResetRe(): LiveData<HttpResult<String>>
    fun requestPasswordResetRe(oldPassword: String, newPassword: String)
    fun requestUpdateUserInfo(userId: String, key: String, value: String)

  }
}
