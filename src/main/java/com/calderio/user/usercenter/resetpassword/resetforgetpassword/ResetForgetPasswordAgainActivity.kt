/*
 * Asks for the password a second time and checks it against the one passed in under PASS. On a
 * match it sends the password to the user-center web service. As in the first step, the widget's
 * clickable report both restyles the button and calls submitPassword, and a tap does the same
 * through onNextClick. A mismatch writes an error tip and keeps the screen open. The request is
 * subscribed on the io scheduler and observed on the main thread. Its Disposable is kept in
 * disposables, which onDestroy clears.
 */
package com.calderio.user.usercenter.resetpassword.resetforgetpassword

import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.view.View

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.utils.KeyboardUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.user.databinding.UserActivityPaypasswordResetAgainBinding
import com.calderio.user.http.UserCenterWebService
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class ResetForgetPasswordAgainActivity : BaseActivity<UserActivityPaypasswordResetAgainBinding>() {

    override val trackPageName: String = "reset_forget_password_again_activity"

    override val hasExtraTrackData: Boolean = false


    /**
     * Null until onCreate reads PASS; while null, submitPassword only shows the mismatch tip.
     */
    private var password: String? = null
    private var isClickable: Boolean = false
    private val disposables = CompositeDisposable()

    fun onPasswordEdited(clickable: Boolean) {
        setNextButtonClickableStyle(clickable)
    }

    private fun setNextButtonClickableStyle(clickable: Boolean) {
        isClickable = clickable
        if (clickable) {
            binding.txResetpasswordAgain.setTextColor(Color.parseColor("#FFFFFFFF"))
            (binding.txResetpasswordAgain.background as GradientDrawable).setColor(Color.parseColor("#D900C3AA"))
            submitPassword()
        } else {
            binding.txResetpasswordAgain.setTextColor(Color.parseColor("#80FFFFFF"))
            (binding.txResetpasswordAgain.background as GradientDrawable).setColor(Color.parseColor("#6600C3AA"))
        }

    }

    private fun submitPassword() {
        // Example: first entry 123456 and second entry 123457 give the tip and send nothing;
        // 123456 twice hides the keyboard and sends the request.
        if (password != null && password == binding.petEdittext.passWord) {
            KeyboardUtils.hideSoftInput(this, binding.petEdittext.etPaypassremberEdit)
            updateUserPayPassword(password!!)
        } else {
            binding.tvErrorTip.text = "两次密码不一致，请重新输入！"
        }
    }

    fun showKeyboard() {
        KeyboardUtils.showSoftInput(this, binding.petEdittext.etPaypassremberEdit)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initStatusBarColor()
        binding.ibNavBackPaypasswordResetAgain.setOnClickListener { onBackClick(it) }
        password = getStringExtra("PASS")
        binding.petEdittext.setEditTextHint("请输入密码")
        binding.txResetpasswordAgain.setOnClickListener { onNextClick(it) }
        binding.petEdittext.onEditChangeListener = { onPasswordEdited(it) }
        setNextButtonClickableStyle(false)

        binding.petEdittext.etPaypassremberEdit.isFocusable = true
        binding.petEdittext.etPaypassremberEdit.isFocusableInTouchMode = true
        binding.petEdittext.etPaypassremberEdit.requestFocus()

        Handler().postDelayed({ showKeyboard() }, 200)
    }

    override fun onDestroy() {
        // Clearing before super disposes a pending request, so its onNext cannot call finish or
        // touch binding after destruction.
        disposables.clear()
        super.onDestroy()
    }


    fun onBackClick(view: View) {
        KeyboardUtils.hideSoftInput(this, binding.petEdittext.etPaypassremberEdit)
        finish()
    }

    fun onNextClick(view: View) {
        if (!isClickable) {
            return
        }
        submitPassword()
    }


    private fun updateUserPayPassword(newPassword: String) {
        val instance = UserCenterWebService.getInstance()
        val authService = ServiceFactory.get().authService!!
        // The new value goes to getLatestUserInfo for the current user id, with payPassword as the
        // field name.
        instance.getLatestUserInfo(authService.getUserId(), "payPassword", newPassword)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<UserBean>> {
                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    // Registering here lets onDestroy cancel the call.
                    disposables.add(d)
                }

                override fun onNext(t: HttpResult<UserBean>) {
                    // The returned user replaces the one held by authService before the toast and
                    // finish; the !! makes a response without data throw here.
                    ServiceFactory.get().authService!!.refreshUser(t.data!!)
                    showToastCenter("更新密码成功！")
                    finish()
                }

                override fun onError(e: Throwable) {
                    // Failures keep the screen open and show the throwable's message in the tip
                    // view.
                    binding.tvErrorTip.text = e.message
                }


            })
    }
}
