/*
 * Declares the three roles of the login feature: a View that shows results, a Presenter that takes
 * user actions and a ViewModel that starts requests and exposes their outcomes as LiveData.
 * LoginByCodeActivity implements View and calls into a Presenter; the contract itself does not fix
 * how a Presenter reaches the ViewModel.
 */
package com.calderio.auth.login

import android.app.Activity
import android.content.Context

import androidx.lifecycle.LiveData

import com.calderio.auth.data.CodeNewUser
import com.calderio.auth.data.LazyBeansChange
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean
import com.calderio.componentservice.third.ShareMedia

import java.util.ArrayList

class LoginContract {
    /**
     * Callbacks through which the screen is told about login outcomes; getContext gives callers a
     * Context without needing the concrete activity type.
     */
    interface View: BaseView {
        fun showLoginResultSuccess(bean: UserBean?, isNew: Boolean)
        fun showLoginResultError()
        fun showCountDown(boolean: Boolean)
        fun showLoadData(msg: String)
        fun getContext(): Context

    }

    /**
     * Methods that take an Activity receive the calling screen. LoginByCodeActivity calls
     * setSource once during setup, before any of its click handlers can call the other methods.
     */
    interface Presenter {
        fun onGetSmsCodeClick(
            activity: Activity,
            phoneNum: String,
            smsCode: String,
            selectAreaCode: String
        )
        fun onLoginBySmsCode(activity: Activity, phoneNum: String, smsCode: String,source:Int)

        fun onToLoginByCodeClick(activity: Activity, isSmsLogin: Boolean)

        fun onLoginByThirdClick(activity: Activity, mediaType: ShareMedia)

        fun onSkipLoginClick(activity: Activity)
        fun refreshData()
        fun getSelectAreaCode(): String
        fun setSource(source: Int)
        fun onSelectArea(s: String)
        fun toUserRules()
        fun toUserPrivacyRules()
    }

    /**
     * The request methods return nothing, so their outcomes have to be read from the LiveData
     * properties, most of which wrap their values in HttpResult.
     */
    interface ViewModel {
        fun requestSmsCode(phoneNum: String, smsCode: String, selectAreaCode: String)
        fun requestUserInfoByLogin(
            phoneNum: String,
            smsCode: String,
            selectAreaCode: String,
            sex: Int,
            name: String?
        )

        fun requestUserInfoByThirdLogin(
                type: String,
                nickname: String,
                option: String,
                sex: String,
                source: Int,
                validateCode: String,
                thirdType: Int,
                headUrl: String?
        )


        val smsCode: LiveData<HttpResult<CodeNewUser>>
        val userInfoByLogin: LiveData<HttpResult<UserBean>>
        val users: LiveData<String>
        val lazyBeansChange: LiveData<HttpResult<ArrayList<LazyBeansChange>>>
        fun requestLazyBeansChange(source: Int)
        fun requestUserLogin(userId: String)
    }
}
