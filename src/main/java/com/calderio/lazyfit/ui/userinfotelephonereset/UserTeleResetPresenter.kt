/*
 * Drives the screen for replacing the account's phone number. The host view hands over the number
 * through bindData before start shows it. The interactor requests SMS codes and submits the
 * replacement, reporting back through the InteractorOutput callbacks, each of which clears the
 * loading state. On success the "user" record stored in Hawk gets the new mobile and the router
 * opens the user info screen.
 */
package com.calderio.lazyfit.ui.userinfotelephonereset

import android.content.Context
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.auth.utils.DeviceUuidFactory
import com.orhanobut.hawk.Hawk

class UserTeleResetPresenter : BasePresenter(), UserTeleResetContracts.Presenter, UserTeleResetContracts.InteractorOutput {
    var mobile: String? = null
    var mView: UserTeleResetContracts.View? = null
    val mInteractor: UserTeleResetInteractor by lazy {
        UserTeleResetInteractor(this)
    }
    val mRouter: UserTeleResetRouter by lazy {
        // Built on first use, so the fragment must already be attached to an activity by then, or
        // the !! throws.
        UserTeleResetRouter(activity!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The hosting activity must implement the View contract, or this cast throws when the
        // fragment attaches.
        mView = parent as UserTeleResetContracts.View
    }

    override fun start() {
        // bindData must run before start, since a null mobile makes the !! throw.
        mView!!.showMobile(mobile!!)
    }

    override fun bindData(mobile: String) {
        this.mobile = mobile
    }

    override fun onFinishButtonClick(smsCode: String) {
        // Only an exactly empty code is rejected; whitespace-only input still goes to the
        // interactor.
        if (smsCode == "") {
            mView?.showError("验证码不能为空")
        } else {
            val mobileCode = DeviceUuidFactory(context).deviceUuid
            mInteractor.replaceMobile(Hawk.get<UserBean>("user").uid, mobile!!, smsCode, mobileCode.toString())
        }
    }

    override fun onGetSmsCodeButtonClick() {
        mView!!.showLoading()
        mInteractor.getSmsCode(mobile!!)
    }

    override fun onGetSmsCodeError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onGetSmsCodeSuccess() {
        mView!!.hideLoading()
        mView!!.showGetSmsCodeSuccess()
    }

    override fun onReplaceMobileSuccess(u: UserBean) {
        mView!!.hideLoading()
        // Reads the whole stored user, changes only mobile and writes it back, so the other saved
        // fields are kept.
        val user = Hawk.get<UserBean>("user")
        user.mobile = u.mobile
        Hawk.put("user", user)
        mRouter.routingUserInfo()
    }

    override fun onReplaceMobileError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }
}
