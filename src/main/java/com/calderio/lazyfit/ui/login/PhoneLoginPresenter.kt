/*
 * Drives the phone login screen by checking the typed number and SMS code, showing a loading state
 * and passing requests to a lazily built interactor, which answers through the InteractorOutput
 * callbacks below. Each callback hides the loading state before it shows an error or moves on.
 * mView is set from the parent in onAttach, so every handler that uses it must run after attach.
 * On login success the user is stored in Hawk under "user", and the router picks the next screen.
 */
package com.calderio.lazyfit.ui.login

import android.content.Context
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.common.BasePresenterImpl
import com.calderio.auth.utils.DeviceUuidFactory
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.MobileUtil
import com.orhanobut.hawk.Hawk

class PhoneLoginPresenter : BasePresenter(), PhoneLoginContracts.Presenter, PhoneLoginContracts.InteractorOutput, BasePresenterImpl {
    var isAuthFail: Boolean = false
    val mInteractor: PhoneLoginContracts.Interactor by lazy { PhoneLoginInteractor(this) }
    /**
     * The router is created on first use, so activity must be non-null by the time a route is
     * requested.
     */
    val mRouter: PhoneLoginContracts.Router by lazy { PhoneLoginRouter(activity!!) }
    var mView: PhoneLoginContracts.View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as PhoneLoginContracts.View
    }

    override fun start() {

    }

    override fun setIsAuthFail(isAuthFail: Boolean) {
        this.isAuthFail = isAuthFail
    }

    override fun onLoginButtonClick(mobile: String, smsCode: String) {
        // The checks run in order and only the first failure is shown; the number must be exactly
        // empty to fail here, while the code is trimmed, so "  " counts as empty.
        if (mobile == ""){
            mView!!.showError("手机不能为空！")
        }else if(!MobileUtil.isMobileNO(mobile)){
            mView!!.showError("手机号码格式错误！")
        }else if(smsCode.trim() == "") {
            mView!!.showError("验证码不能为空！")
        }else {
            mView!!.showLoading()
            // The device UUID identifies this device to the login call
            val mobileCode = DeviceUuidFactory(context).deviceUuid
            // The code is passed as typed, without the trim used in the check above.
            mInteractor.login(mobile, smsCode, mobileCode.toString())
        }
    }

    override fun onGetSmsCodeButtonClick(mobile: String) {

        if (mobile == ""){
            mView!!.showError("手机号码不能为空")
        }else if(!MobileUtil.isMobileNO(mobile)){
            mView!!.showError("手机号码格式错误！")
        }else{
            mView!!.showLoading()
            mInteractor.getSmsCode(mobile)
        }
    }

    override fun onBackButtonClick() {
        mRouter.back()
    }

    override fun onLoginSuccess(user: UserBean) {
        Hawk.put("user", user)

        LogUtils.e("登录成功处理")
        mView!!.hideLoading()
        // A newRegister of 1 leads to the name setup screen; any other value, such as 0, goes
        // straight to the main screen.
        if(user.newRegister == 1) {
            mRouter.routingSigninName()
        }else{
            mRouter.routingMain()
        }
    }

    override fun onLoginError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onGetSmsCodeError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)

    }

    override fun onGetSmsCodeSuccess() {
        mView!!.hideLoading()
        mView!!.showGetSmsCodeSuccess()
    }

}
