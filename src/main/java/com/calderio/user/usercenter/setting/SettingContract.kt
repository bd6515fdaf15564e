/*
 * Defines the three roles of the settings screen: View is implemented by SettingActivity,
 * Presenter by SettingPresenter and ViewModel by SettingViewModel. Presenter methods take an
 * Activity because they open dialogs and navigate. The ViewModel starts the write-off request, and
 * its result arrives only through the LiveData the presenter observes.
 */
package com.calderio.user.usercenter.setting

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult

class SettingContract {

    interface ViewModel {

        /**
         * Returns nothing; callers must observe getWriteOffResult to learn the outcome.
         */
        fun onWriteOff()
        fun getWriteOffResult(): LiveData<HttpResult<Any>>

    }

    interface View : BaseView {
        fun showCache(cache: String)
        fun showClearCacheSuccess()
        fun showLogoutSuccess()
    }

    interface Presenter {
        fun getCache(activity: Activity)
        fun onClearCacheClick(activity: Activity)
        fun onAboutUsClick(activity: Activity)
        fun onFeedbackClick(activity: Activity)
        fun onLogout(activity: Activity)
        fun onAccountManagementClick(activity: Activity)
        fun onHelpCenterClick(activity: Activity)
        fun onWriteOff(activity: Activity)
        fun onToLoginClick(activity: Activity)
    }

}
