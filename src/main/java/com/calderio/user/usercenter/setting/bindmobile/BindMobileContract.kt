/*
 * Declares the three roles of the bind-mobile screen and the calls between them. The presenter
 * validates input and calls the ViewModel's `request*` methods. The ViewModel publishes results
 * through the `LiveData` returned by `getSmsCode` and `bindMobile`. The presenter observes those
 * and calls back into the View.
 */
package com.calderio.user.usercenter.setting.bindmobile

import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.auth.UserBean

class BindMobileContract {

    interface View : BaseView {
        fun showCountDown()
        /**
         * Gives the presenter the activity so it can read the launch intent's extras.
         */
        fun getActivity(): BaseActivity<*>
        fun finishPage()
    }

    interface Presenter {
        fun onGetSmsCode(phone:String ,picCode:String, picCodeId:String)
        fun onBindMobile(phone:String ,smsCode:String);
    }

    interface ViewModel {
        fun requestSmsCode(phone:String, picCode:String, picCodeId:String)

        fun getSmsCode(): LiveData<HttpResult<Any?>>

        fun requestBindMobile(mobile:String, code:String, type:Int)

        fun bindMobile():LiveData<HttpResult<UserBean>>

        /**
         * Its result is published through the same `bindMobile` `LiveData` as `requestBindMobile`.
         */
        fun requestUserInfoByThirdLogin(
                nickName:String,
                imgUrl:String,
                openId:String,
                mobileCode:String,
                platformCurrent:Int,
                unionId:String,
                mSource:Int,
                smsCode:String,
                mobile:String,
                channelId:String?)

        /**
         * Read after a successful bind; it stays 1 unless a successful third-party login set it.
         */
        fun getUserLongState():Int;
    }
}
