/*
 * Defines the contract for the verification screen. View is what the activity displays, and
 * Presenter receives user actions. Interactor issues the SMS and binding requests, and
 * InteractorOutput receives their results. Router offers a single back action.
 */
package com.calderio.lazyfit.ui.bindmobileverify

import cn.nekocode.kotgo.component.rx.RxLifecycle
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BaseInteractorImpl
import com.calderio.lazyfit.common.BasePresenterImpl

interface BindMobileVerifyContracts {
    interface View {
        /**
         * 显示用户手机号
         */
        fun showMobile(mobile: String)
        /**
         * 显示获取短信成功
         */
        fun showGetSmsSuccess()
        /**
         * 显示Loading
         */
        fun showLoading()
        /**
         * 隐藏Loading
         */
        fun hideLoading()
        /**
         * 显示错误
         */
        fun showError(msg: String)
    }

    /**
     * Each request has a success and an error callback. Implementers must also satisfy
     * RxLifecycle.Impl.
     */
    interface InteractorOutput : RxLifecycle.Impl {
        /**
         * 调用获取短信接口成功
         */
        fun getSmsCodeSuccess()

        /**
         * 调用获取短信接口失败
         */
        fun getSmsCodeError(msg: String)
        /**
         * 调用绑定手机接口成功
         */
        fun bindMobileSuccess(newUser: UserBean)

        /**
         * 调用绑定手机接口失败
         */
        fun bindMobileError(msg: String)
    }

    interface Presenter : BasePresenterImpl {
        /**
         * 设置页面数据
         */
        fun bindData(mobile: String)

        /**
         * 手动点击了获取短信按钮
         */
        fun onGetSmsCodeButtonClick()

        /**
         * 手动点击了完成按钮
         */
        fun onFinishButtonClick(smsCode: String)
    }

    interface Interactor : BaseInteractorImpl {
        /**
         * 获取短信
         */
        fun getSmsCode(mobile: String)

        /**
         * 绑定手机
         */
        fun bindMobile(uid: Long, mobile: String, smsCode: String, mobileCode: String)
    }

    interface Router {
        /**
         * 返回按钮
         */
        fun back()
    }

}
