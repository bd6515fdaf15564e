/*
 * Serves as a menu screen for password options. The back button closes it, and each of two rows
 * starts a separate password activity. Only the route to ResetOldPasswordActivity carries an
 * extra, the boolean isFromSetting set to true. ChangePasswordActivity is opened with a plain
 * intent.
 */
package com.calderio.user.usercenter.resetpassword

import android.content.Intent
import android.os.Bundle
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.user.databinding.UserActivityResetPasswordBinding
import com.calderio.user.usercenter.resetpassword.changepassword.ChangePasswordActivity
import com.calderio.user.usercenter.resetpassword.resetoldpassword.ResetOldPasswordActivity

@Route(path = "/user/resetPassword")
class ResetPasswordActivity : BaseActivity<UserActivityResetPasswordBinding>() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBarColor()
        binding.apply {
            ibNavBackResetPassword.setOnClickListener {
                finishOnBackClick(it)
            }
            llToResetPwd.setOnClickListener {
                openResetOldPassword(it)
            }
            llToChangePwd.setOnClickListener {
                openChangePassword(it)
            }
        }
    }

    private fun openResetOldPassword(view: View) {
        val intent = Intent(this, ResetOldPasswordActivity::class.java)
        // ChangePasswordActivity gets no matching extra, so only this route sets isFromSetting to
        // true.
        intent.putExtra("isFromSetting", true)
        startActivity(intent)
    }

    private fun finishOnBackClick(view: View) {
        finish()
    }

    private fun openChangePassword(view: View) {
        val intent = Intent(this, ChangePasswordActivity::class.java)
        startActivity(intent)
    }

    /**
     * These two overrides give BaseActivity this screen's tracking name and state that it sends no
     * extra tracking data.
     */
    override val trackPageName: String get() {
        return "reset_password_activity"
    }

    override val hasExtraTrackData: Boolean get() {
        return false
    }
}
