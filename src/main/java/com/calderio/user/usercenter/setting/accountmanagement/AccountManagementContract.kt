/*
 * Groups the MVP contracts for account management. Presenter receives the screen's clicks. View is
 * implemented by AccountManagementActivity, so the presenter can reach the activity, show the
 * bind-mobile dialog or refresh the binding labels. ViewModel pairs each request method with a
 * LiveData getter that delivers its HttpResult.
 */
package com.calderio.user.usercenter.setting.accountmanagement

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import com.calderio.componentservice.third.ShareMedia

class AccountManagementContract {
    interface Presenter {
        fun onBindMobileButtonClick()
        fun onChangePhoneNumClick()
        fun onThirdBindClick(activity: Activity, share: ShareMedia)
        fun logoutSuccess(clearType: String)
    }

    interface View : BaseView {
        fun getActivity(): Activity
        fun showBindMobile()
        fun showThirdBindResult()
    }

    interface ViewModel {
        fun onWriteOff()
        fun requestUserData()
        fun requestBindThirdAccount(openId: String, type: Int, accessToken: String)
        fun getWriteOffResult(): LiveData<HttpResult<Any>>
        fun getUserData(): LiveData<HttpResult<UserBean>>
        fun bindThirdAccount(): LiveData<HttpResult<String>>
    }

}
