/*
 * Asks for a password as the first step of setting or changing it. The texts depend on the cached
 * user's isPayPwd: "0" gives set-password texts and hides the forget link, and any other value
 * gives change-password texts. Once the widget reports the entry clickable, startSureActivity
 * sends it to SubmitNewPasswordActivity and finishes. The entry goes as mOldPassword, along with
 * isFromSetting. The forget link opens ChangePasswordActivity instead.
 */
package com.calderio.user.usercenter.resetpassword.resetoldpassword

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.view.View

import com.calderio.basicres.base.BaseActivity
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.databinding.UserActivityResetOldPasswordBinding
import com.calderio.user.usercenter.resetpassword.changepassword.ChangePasswordActivity
import com.calderio.user.usercenter.resetpassword.resetoldpassword.submitnewpassword.SubmitNewPasswordActivity

class ResetOldPasswordActivity : BaseActivity<UserActivityResetOldPasswordBinding>() {


    override val trackPageName: String = "reset_old_password_activity"

    override val hasExtraTrackData: Boolean = false


    /**
     * Read from the launching intent and only forwarded to the next screen.
     */
    var isFromSetting: Boolean = false
    private var isClickable: Boolean = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBarColor()

        binding.ibNavBackResetOldPassword.setOnClickListener { onBackClick(it) }
        isFromSetting = getBooleanExtra("isFromSetting", false)
        // Needs a logged-in user: both the auth service and its user are unwrapped with !!.
        var user = ServiceFactory.get().authService!!.user!!
        if (user.isPayPwd == "0") {
            binding.txPaypassremberTop.setText("设置6位数字密码")
            binding.tvTitle.setText("设置密码")
            binding.petEdittext.setEditTextHint("请输入密码")
            binding.tvForgetBtn.visibility = View.GONE
        } else {
            binding.txPaypassremberTop.setText("请输入原密码，完成身份验证")
            binding.tvTitle.setText("修改密码")
            binding.petEdittext.setEditTextHint("请输入原密码")
            binding.tvForgetBtn.visibility = View.VISIBLE
        }
        // With the button gone, progress comes from the automatic advance in
        // setNextButtonClickableStyle.
        binding.tvNextBtn.setVisibility(View.GONE)
        binding.petEdittext.onEditChangeListener = { onPasswordEdited(it) }
        binding.tvForgetBtn.setOnClickListener { onForgetClick(it) }
        binding.tvNextBtn.setOnClickListener { onNextClick(it) }
    }


    fun onPasswordEdited(clickable: Boolean) {
        setNextButtonClickableStyle(clickable)
    }

    private fun setNextButtonClickableStyle(clickable: Boolean) {
        isClickable = clickable
        if (clickable) {
            binding.tvNextBtn.setTextColor(Color.parseColor("#FFFFFFFF"))
            (binding.tvNextBtn.background as GradientDrawable).setColor(Color.parseColor("#D900C3AA"))

            // A complete entry moves on without a tap.
            startSureActivity()
        } else {
            binding.tvNextBtn.setTextColor(Color.parseColor("#80FFFFFF"))
            (binding.tvNextBtn.background as GradientDrawable).setColor(Color.parseColor("#6600C3AA"))
        }

    }

    /**
     * Set before launching, so repeated clickable reports or taps start SubmitNewPasswordActivity
     * at most once.
     */
    private var isStartActivity: Boolean = false

    private fun startSureActivity() {

        if (isStartActivity) {
            return
        }

        isStartActivity = true
        val intent = Intent(this, SubmitNewPasswordActivity::class.java)
        // In set mode this is the newly typed password, since the same field serves both modes.
        intent.putExtra("mOldPassword", binding.petEdittext.passWord)
        intent.putExtra("isFromSetting", isFromSetting)
        startActivity(intent)
        finish()
    }

    fun onForgetClick(view: View) {
        val intent = Intent(this, ChangePasswordActivity::class.java)
        startActivity(intent)
        // Finishing removes this step, so backing out of the forget flow does not return here.
        finish()
    }

    fun onBackClick(view: View) {
        finish()
    }

    fun onNextClick(view: View) {
        if (!isClickable) {
            return
        }
        startSureActivity()
    }
}
