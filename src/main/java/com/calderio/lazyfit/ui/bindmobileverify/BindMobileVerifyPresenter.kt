/*
 * Keeps the mobile number given by bindData, forwards the view's clicks to the interactor and
 * turns its callbacks into view updates. bindData must run before start or either click, since
 * those read mMobile with !!. A successful bind replaces the stored "user" and leaves through the
 * router.
 */
package com.calderio.lazyfit.ui.bindmobileverify

import android.app.Activity
import android.content.Context

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.auth.utils.DeviceUuidFactory
import com.orhanobut.hawk.Hawk

class BindMobileVerifyPresenter : BasePresenter(), BindMobileVerifyContracts.InteractorOutput, BindMobileVerifyContracts.Presenter {

    /**
     * Lazy, so the context and activity are only read on first use, after attachment.
     */
    val mInteractor: BindMobileVerifyContracts.Interactor by lazy { BindMobileVerifyInteractor(this, getContext()!!) }
    val mRouter: BindMobileVerifyContracts.Router by lazy { BindMobileVerifyRouter(getActivity() as Activity) }
    var mView: BindMobileVerifyContracts.View? = null
    var mMobile: String? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The parent must implement the View contract, or this cast throws.
        mView = parent as BindMobileVerifyContracts.View
    }

    override fun bindData(mobile: String) {
        mMobile = mobile

    }

    override fun start() {
        if (isInit) {
            mView?.showMobile(mMobile!!)
        }
    }

    /**
     * 点击获取短信验证码按钮
     */
    override fun onGetSmsCodeButtonClick() {
        mView?.showLoading()
        mInteractor.getSmsCode(mMobile!!)
    }

    /**
     * 点击完成按钮
     * 提交验证信息
     */
    override fun onFinishButtonClick(smsCode: String) {
        if (smsCode.isEmpty()) {
            mView?.showError("验证码不能为空")
        } else {
            val uuid = DeviceUuidFactory(getContext()).deviceUuid
            // Needs a UserBean already stored under "user"; the device UUID is passed as
            // mobileCode.
            mInteractor.bindMobile(Hawk.get<UserBean>("user").uid, mMobile!!, smsCode, uuid.toString())
        }
    }

    /******************设置InteractorOutput接口方法实现*****************************/

    /**
     * 获取验证码成功
     */
    override fun getSmsCodeSuccess() {
        mView?.hideLoading()
        mView?.showGetSmsSuccess()
    }

    /**
     * 获取验证码失败
     *
     * @param msg 失败消息
     */
    override fun getSmsCodeError(msg: String) {
        mView?.hideLoading()
        mView?.showError(msg)
    }

    override fun bindMobileSuccess(newUser: UserBean) {
        mView?.hideLoading()
        // The success text goes through showError, the same message method used for failures.
        mView?.showError("绑定手机号成功")
        Hawk.put("user", newUser)
        mRouter.back()
    }

    override fun bindMobileError(msg: String) {
        mView?.hideLoading()
        mView?.showError(msg)
    }

}
