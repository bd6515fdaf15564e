/*
 * Drives an SMS code check for the signed-in user's phone number and hands each step to the
 * presenter. Tapping obtain checks the network and opens a picture-code popup. On success, that
 * popup's code and token go to onGetSmsCodeButtonClick, and the presenter later calls
 * showGetSmsCodeSuccess to start the countdown. Entering the SMS code sends it to
 * onFinishButtonClick, and a rejected code comes back through showVerifyCodeError. Both requests
 * use the shared userTele, which is set once in initView.
 */
package com.calderio.user.usercenter.resetpassword.changepassword

import android.app.Activity
import android.os.Bundle
import android.text.SpannableString
import android.view.Gravity
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.KeyboardUtils
import com.calderio.basicres.utils.NetworkUtils
import com.calderio.basicres.widget.basewindow.PictureCodePopup
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.databinding.UserActivityChangePasswordBinding

@Route(path = "/user/changePassword")
class ChangePasswordActivity : BaseActivity<UserActivityChangePasswordBinding>(),
    ChangePasswordContract.View {

    private var mPicCodePopup: PictureCodePopup? = null
    /**
     * The presenter is built as the activity is constructed, before onCreate runs, and is given
     * this activity as its view.
     */
    private val mPresenter: ChangePasswordContract.Presenter = bindPresenter(ChangePasswordPresenter(this))
    /**
     * Stays empty when the account has no valid mobile number, and that empty value is what every
     * later request sends.
     */
    var userTele = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBarColor()
        initView()
    }

    private fun initView() {
        binding.scvView.setSmsTipText(SpannableString("输入验证码"))
        // The double-bang throws if no auth service is registered.
        val authService = ServiceFactory.get().getAuthService()!!
        val user = authService.user
        if (ServiceFactory.get().getAuthService()!!.isCorrectMobile()) {
            // Even after isCorrectMobile passes, a null user or null mobile would throw here.
            userTele = user!!.mobile!!
            binding.scvView.setSmsPhoneNum(userTele, "将发送 4 位验证码至 ")
        } else {
            binding.scvView.setSmsPhoneNum("", "将发送 4 位验证码至 ")
        }
        binding.scvView.setTitle("忘记密码")
        binding.scvView.onBackClickListener = {
            onBackClick()
        }
        binding.scvView.onObtainClickListener = {
            onObtainClick()
        }
        binding.scvView.onObtainSureListener = {
            onFinishClick(it)
        }
    }

    private fun onPicCodeSuccess(code: String, token: String) {
        // Popup callbacks are moved onto the main thread before the popup is dismissed and the
        // presenter, which shows a loading view, is called.
        runOnUiThread {
            mPicCodePopup?.dismiss()
            mPresenter.onGetSmsCodeButtonClick(userTele, code, token)
        }
    }

    private fun showPicCodePopup() {
        if (!NetworkUtils.isAvailable(this)) {
            showToastCenter("请检查网络！")
            return
        }
        // A second tap while the popup is already showing is ignored, so only one picture check
        // runs at a time.
        if (null != mPicCodePopup && mPicCodePopup!!.isShowing) {
            return
        }
        // A fresh popup is created on each opening. Its listeners are attached just after it is
        // shown.
        mPicCodePopup = PictureCodePopup(this)
        mPicCodePopup!!.showAtLocation(binding.ctlChangePassword, Gravity.CENTER, 0, 0)
        mPicCodePopup?.onSuccessListener = { code, token -> onPicCodeSuccess(code, token) }
        mPicCodePopup?.onErrorListener = { onPicCodeError() }
    }

    private fun onPicCodeError() {
        runOnUiThread {
            mPicCodePopup?.dismiss()
            showToast("安全验证失败")
        }
    }


    private fun onObtainClick() {
        showPicCodePopup()
    }

    private fun onBackClick() {
        // The soft keyboard is hidden before finishing, and only when it is visible.
        if (KeyboardUtils.isSoftInputVisible(this)) {
            KeyboardUtils.hideSoftInput(this)
        }
        finish()
    }

    private fun onFinishClick(code: String) {
        mPresenter.onFinishButtonClick(userTele, code)
    }

    /**
     * The presenter calls this after a successful SMS request. It resets the prompt to the user's
     * number and starts the resend countdown.
     */
    override fun showGetSmsCodeSuccess() {
        binding.scvView.setPhoneNumText(userTele, SpannableString("输入验证码"))
        binding.scvView.showCountDown()
    }

    /**
     * The presenter calls this after a failed verification, following its error toast.
     */
    override fun showVerifyCodeError() {
        binding.scvView.setCodeError(this)
    }

    /**
     * Lets the presenter finish this screen once verification succeeds.
     */
    override fun getActivity(): Activity {
        return this
    }

    override val trackPageName: String get() {
        return "change_password_activity"
    }

    override val hasExtraTrackData: Boolean get() {
        return false
    }


}
