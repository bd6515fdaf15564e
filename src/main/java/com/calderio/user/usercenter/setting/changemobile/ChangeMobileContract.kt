/*
 * Declares the presenter, view and view model contracts for the change-mobile screen. The view
 * model's request methods return nothing; their results are delivered through the matching
 * LiveData getters.
 */
package com.calderio.user.usercenter.setting.changemobile

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean

class ChangeMobileContract {
    interface Presenter {
        fun onGetSmsCode(mobile: String, picCdoe:String, picCodeId:String)
        fun onChangeMobile(mobile: String, code: String)
    }
    interface View : BaseView {
        fun getActivity():Activity
        fun showCountDown()
    }

    interface ViewModel {
       fun getSmsCode(): LiveData<HttpResult<Any>>
       fun requestSmsCode(mobile: String,picCdoe: String,picCodeId:String)
       fun bindMobile(): LiveData<HttpResult<UserBean>>
       /**
        * The presenter always passes 2 as type.
        */
       fun requestBindMobile(mobile: String, code: String, type: Int)
    }
}
