/*
 * Shows a password entry screen whose texts and submit path depend on the signed-in user's
 * isPayPwd flag. It passes the extras mOldPassword and isFromSetting to the presenter. Whenever
 * the input listener reports true, it stores the typed password in the presenter, styles the
 * confirm button as enabled and submits at once; a tap on the button repeats that submission. The
 * presenter replies through setErrorTip or by finishing the activity.
 */
package com.calderio.user.usercenter.resetpassword.resetoldpassword.submitnewpassword

import android.app.Activity
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.KeyboardUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.databinding.UserActivitySubmitNewPasswordBinding

class SubmitNewPasswordActivity : BaseActivity<UserActivitySubmitNewPasswordBinding>(),
    SubmitNewPasswordContract.View {

    /**
     * Created while the activity is constructed, so it exists before onCreate runs; the cast
     * throws if bindPresenter returns anything that is not a SubmitNewPasswordContract.Presenter.
     */
    private val mPresenter: SubmitNewPasswordContract.Presenter =
        bindPresenter(SubmitNewPasswordPresenter(this)) as SubmitNewPasswordContract.Presenter

    override val trackPageName: String get() = "submit_new_password_activity"

    override val hasExtraTrackData: Boolean get() = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBarColor()
        initView()
    }

    //是否是可点击状态
    private var isClickable: Boolean = false

    private fun initView() {
        binding.ibNavBackSubmitNewPassword.setOnClickListener { onBackClick(this, it) }

        mPresenter.bindData(
            getStringExtra("mOldPassword"),
            getBooleanExtra("isFromSetting", false)
        )
        // The !! throws when no user is signed in. An isPayPwd of "0" selects the set-password
        // texts and any other value selects the change-password texts, matching the branch the
        // presenter takes on submit.
        val user = ServiceFactory.get().authService.user!!
        if (user.isPayPwd == "0") {
            binding.txPaypassremberTop.text = "请再次输入密码，确保两次输入一致"
            binding.tvTitle.text = "设置密码"
        } else {
            binding.txPaypassremberTop.text = "请输入新的密码，进行密码修改"
            binding.tvTitle.text = "修改密码"
        }
        binding.petEdittext.setEditTextHint("请输入密码")
        binding.txResetpasswordAgain.setOnClickListener { onResetClick(this, it) }
        binding.petEdittext.onEditChangeListener = { onPasswordEdited(this, it) }

        setNextButtonClickableStyle(false)

        binding.petEdittext.etPaypassremberEdit.isFocusable = true
        binding.petEdittext.etPaypassremberEdit.isFocusableInTouchMode = true
        binding.petEdittext.etPaypassremberEdit.requestFocus()
        // Focus is requested first, and the keyboard is shown from a message posted 200 ms later
        // on this thread's looper, so it runs after onCreate has returned.
        Handler().postDelayed({ showKeyboard(this) }, 200)
    }

    private fun setNextButtonClickableStyle(clickable: Boolean) {
        isClickable = clickable
        if (clickable) {
            binding.txResetpasswordAgain.setTextColor(Color.parseColor("#FFFFFFFF"))
            val bgClickable: GradientDrawable =
                binding.txResetpasswordAgain.background as GradientDrawable
            bgClickable.setColor(Color.parseColor("#D900C3AA"))
            // Enabling also submits immediately, so each true report from the input listener sends
            // a request without waiting for a tap.
            surePassword()
        } else {
            binding.txResetpasswordAgain.setTextColor(Color.parseColor("#80FFFFFF"))
            val bgClickable: GradientDrawable =
                binding.txResetpasswordAgain.background as GradientDrawable
            bgClickable.setColor(Color.parseColor("#6600C3AA"))
        }
    }


    /**
     * 确定
     */
    private fun surePassword() {
        //隐藏软键盘
        KeyboardUtils.hideSoftInput(this, binding.petEdittext.etPaypassremberEdit)
        mPresenter.onFinishButtonClick()
    }

    override fun setErrorTip(tip: String) {
        binding.tvErrorTip.text = tip
    }

    companion object {

        private fun showKeyboard(activity: SubmitNewPasswordActivity) {
            KeyboardUtils.showSoftInput(activity, activity.binding.petEdittext.etPaypassremberEdit)
        }

        @JvmStatic
        fun onResetClick(activity: SubmitNewPasswordActivity, view: View) {
            if (!activity.isClickable) {
                return
            }
            activity.surePassword()
        }

        @JvmStatic
        fun onPasswordEdited(activity: SubmitNewPasswordActivity, isError: Boolean) {
            // Only a true report copies the current text into the presenter; a false one disables
            // the button but leaves the previously stored password in place.
            if (isError) {
                activity.mPresenter.setNewPassword(activity.binding.petEdittext.passWord)
            }
            activity.setNextButtonClickableStyle(isError)
        }

        @JvmStatic
        fun onBackClick(activity: SubmitNewPasswordActivity, v: View) {
            KeyboardUtils.hideSoftInput(activity, activity.binding.petEdittext.etPaypassremberEdit)
            activity.finish()
        }
    }

    override fun getActivity(): Activity = this

}
