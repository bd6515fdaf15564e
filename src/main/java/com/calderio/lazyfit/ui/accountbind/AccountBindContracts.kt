/*
 * Declares the contracts that link the account-binding screen together. The activity implements
 * View and forwards clicks and activity results to Presenter. The Interactor performs the network
 * requests and reports back through InteractorOutput, and Router moves to the mobile-binding or
 * login screen. InteractorOutput extends RxLifecycle.Impl, so the interactor can bind its request
 * streams to that object's lifecycle.
 */
package com.calderio.lazyfit.ui.accountbind

import android.content.Intent

import cn.nekocode.kotgo.component.rx.RxLifecycle

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.lazyfit.common.BaseRouterImpl

/**
 * 账号绑定的契约类
 *
 */
interface AccountBindContracts {
    interface Presenter : BasePresenterImpl {
        //微信绑定按钮点击事件
        fun onWechatBindClick()

        //QQ绑定事件
        fun onQQBindClick()

        //微博点击事件
        fun onWeiboBindClick()

        //绑定手机点击事件
        fun onBindMobileButtonClick()

        /**
         * Receives the activity's onActivityResult arguments unchanged.
         */
        fun onQQResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    interface View {
        fun showError(msg: String)
        fun showLoading()
        fun hideLoading()
        //弹出未绑定手机号弹框
        fun showBindMobileDialog()

        //已绑定qq成功
        fun showBindQQSuccess()

        //未绑定qq成功
        fun showUnBindQQSuccess()

        //已绑定微信成功
        fun showBindWechatSuccess()

        //未绑定微信成功
        fun showUnBindWechatSuccess()

        //已绑定微博成功
        fun showBindWeiboSuccess()

        //未绑定微博成功
        fun showUnBindWeiboSuccess()

    }

    interface Interactor {
        /**
         * 第三方账号绑定
        *@param mobile 手机号码
         **/
        fun thirdPartBinding(mobile: String, thirdType: Int, uniqueIdentificationCode: String, thirdUUID: String)

        /**
         * 刷新用户信息
         */
        fun refreshUserInfo(uid: Long)
    }

    interface InteractorOutput : RxLifecycle.Impl {
        fun onThirdPartBindingSuccess(bindStatus: String)

        fun onThirdPartBindingFail(msg: String)

        fun onRefreshUserInfoSuccess(user: UserBean)

        fun onRefreshUserInfoFail(msg: String)

        /**
         * Called instead of onRefreshUserInfoFail when a failed refresh response carries error
         * code "30006".
         */
        fun onUserAuthorizationFailure()
    }

    interface Router : BaseRouterImpl {
        //路由到绑定手机页面
        fun routingBindMobile()

        //路由到登陆页面
        fun routingLogin()
    }

}
