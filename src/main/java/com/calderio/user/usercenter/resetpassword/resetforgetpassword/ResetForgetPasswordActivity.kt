/*
 * Collects a new password once and hands it to ResetForgetPasswordAgainActivity for confirmation.
 * Edits in the password widget drive setNextButtonClickableStyle. That method restyles the next
 * button and moves on by itself as soon as the entry is reported clickable; a tap takes the same
 * path through onNextClick. sureAgain then finishes this screen.
 */
package com.calderio.user.usercenter.resetpassword.resetforgetpassword

import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.KeyboardUtils
import com.calderio.user.databinding.UserActivityPaypasswordResetBinding

class ResetForgetPasswordActivity : BaseActivity<UserActivityPaypasswordResetBinding>() {


    override val trackPageName: String = "reset_forget_password_activity"

    override val hasExtraTrackData: Boolean = false

    /**
     * Mirrors the widget's last report; onNextClick ignores taps while it is false.
     */
    private var isClickable: Boolean = false

    fun onPasswordEdited(clickable: Boolean) {
        setNextButtonClickableStyle(clickable)
    }

    private fun setNextButtonClickableStyle(clickable: Boolean) {
        isClickable = clickable
        // Alpha bytes of these ARGB colors: enabled uses FF text on a D9 background, disabled uses
        // 80 on 66, so the button looks dimmed until the entry is complete.
        if (clickable) {
            binding.txResetpasswordAgain.setTextColor(Color.parseColor("#FFFFFFFF"))
            (binding.txResetpasswordAgain.background as GradientDrawable).setColor(Color.parseColor("#D900C3AA"))
            // A complete entry advances without a tap.
            sureAgain()
        } else {
            binding.txResetpasswordAgain.setTextColor(Color.parseColor("#80FFFFFF"))
            (binding.txResetpasswordAgain.background as GradientDrawable).setColor(Color.parseColor("#6600C3AA"))
        }

    }

    /**
     * Set before launching, so a later callback or tap cannot open a second confirmation screen.
     */
    private var isStartActivity: Boolean = false
    private fun sureAgain() {
        if (isStartActivity) {
            return

        }
        isStartActivity = true

        KeyboardUtils.hideSoftInput(this, binding.petEdittext.etPaypassremberEdit)
        var intent = Intent(this, ResetForgetPasswordAgainActivity::class.java)
        // The confirmation screen reads this back under the key PASS.
        intent.putExtra("PASS", binding.petEdittext.passWord)
        startActivity(intent)
        finish()
    }

    fun showKeyboard() {
        KeyboardUtils.showSoftInput(this, binding.petEdittext.etPaypassremberEdit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBarColor()
        binding.ibNavBackResetForgetPassword.setOnClickListener { onBackClick(it) }
        binding.petEdittext.setEditTextHint("请输入密码")
        binding.txResetpasswordAgain.setOnClickListener { onNextClick(it) }
        binding.petEdittext.onEditChangeListener = { onPasswordEdited(it) }
        // Starts disabled because the field is empty.
        setNextButtonClickableStyle(false)

        binding.petEdittext.etPaypassremberEdit.isFocusable = true
        binding.petEdittext.etPaypassremberEdit.isFocusableInTouchMode = true
        binding.petEdittext.etPaypassremberEdit.requestFocus()

        Handler().postDelayed({ showKeyboard() }, 200)
    }

    fun onNextClick(view: View) {
        if (!isClickable) {
            return
        }
        sureAgain()
    }

    fun onBackClick(view: View) {
        KeyboardUtils.hideSoftInput(this, binding.petEdittext.etPaypassremberEdit)
        finish()
    }
}
