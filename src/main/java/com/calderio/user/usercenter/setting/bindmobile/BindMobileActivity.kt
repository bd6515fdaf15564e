/*
 * Binds a mobile number from a screen where the user types a phone number and an SMS code. Tapping
 * the code button opens a picture-captcha popup, and the captcha's code and id go to the presenter
 * with the phone number. The presenter calls back `showCountDown` once an SMS is sent, which locks
 * the button for a 60-second countdown. Tapping bind passes the trimmed phone and SMS code to the
 * presenter. `countdownDisposable` is shared between `showCountDown` and `onDestroy`.
 */
package com.calderio.user.usercenter.setting.bindmobile

import android.os.Bundle
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.NetworkUtils
import com.calderio.basicres.widget.basewindow.PictureCodePopup
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityBindMoblieBinding
import com.calderio.user.utils.PhoneTextWatcher
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import androidx.core.content.ContextCompat
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

@Route(path = "/user/bindMobile")
class BindMobileActivity : BaseActivity<UserActivityBindMoblieBinding>(), BindMobileContract.View {

    public override val trackPageName: String get() {
        return "bind_mobile"
    }

    public override val hasExtraTrackData: Boolean get() {
        return false
    }

    /**
     * Holds the most recent popup so the success and error callbacks can dismiss it, and so a tap
     * while it is showing is ignored.
     */
    private var mPicCodePopup: PictureCodePopup? = null
    /**
     * Kept so `onDestroy` can dispose the interval, which would otherwise keep writing to the
     * binding after the screen is gone.
     */
    private var countdownDisposable: Disposable? = null
    override fun getActivity(): BaseActivity<*> {
        return this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        initView()
    }

    override fun onDestroy() {
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    private fun initView() {
        val decorView = window.decorView
        // The light status bar flag gives dark status bar icons, to pair with the colour set on
        // the next lines.
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
        binding.ibNavBackBindMobile.setOnClickListener { onBackClick(it) }
        // The presenter strips spaces from this text only after checking its length, so the length
        // it sees includes whatever separators the field holds.
        binding.etInputPhoneNumber.addTextChangedListener(PhoneTextWatcher(binding.etInputPhoneNumber))
        binding.tvGetSmsCode.setOnClickListener { onSendSmsCodeClick(it) }

        binding.btLoginBySmsCode.setOnClickListener { onBindMobileClick(it) }

        // The tip shows only when the launch intent carries a non-empty `nickName`, the same extra
        // the presenter uses to pick third-party login.
        binding.tvLoginAutoRegisterTip.visibility = if (getStringExtra("nickName").isEmpty()) View.GONE else View.VISIBLE
    }

    private fun showPicCodePopup() {
        if (!NetworkUtils.isAvailable(this)) {
            showToastCenter("请检查网络！")
            return
        }
        // A tap while the popup is visible does nothing; in every other case a new popup replaces
        // the old reference.
        if (mPicCodePopup?.isShowing == true) return
        mPicCodePopup = PictureCodePopup(this)
        mPicCodePopup!!.showAtLocation(binding.ctlBindMoblie, Gravity.CENTER, 0, 0)
        mPicCodePopup!!.onSuccessListener = { code, captcha_id ->
            onPicCodeSuccess(code, captcha_id)
        }
        mPicCodePopup!!.onErrorListener = {
            onPicCodeError()
        }
    }

    fun onSendSmsCodeClick(v: View) {
        showPicCodePopup()

    }

    fun onBindMobileClick(v: View) {

        mPresenter.onBindMobile(binding.etInputPhoneNumber.text.toString().trim(), binding.etInputSmsCode.text.toString().trim())

    }

    fun onPicCodeError() {
        // Both popup callbacks hop onto the main thread before touching the popup or showing a
        // toast, whatever thread they are called on.
        runOnUiThread {
            mPicCodePopup?.dismiss()
            showToast("安全验证失败")
        }
    }

    fun onBackClick(v: View) {
        finish()
    }

    private fun resetSmsCodeButton() {
        binding.tvGetSmsCode.isEnabled = true
        binding.tvGetSmsCode.text = "获取验证码"
    }

    fun onPicCodeSuccess(code: String, captcha_id: String) {
        runOnUiThread {
            mPicCodePopup?.dismiss()
            // The phone number is read again when the captcha succeeds, so edits made while the
            // popup was open are the ones sent.
            mPresenter.onGetSmsCode(binding.etInputPhoneNumber.text.toString().trim(),
                    code, captcha_id)
        }
    }

    /**
     * Built in a property initializer, so the presenter exists before `onCreate` wires the click
     * listeners that call it.
     */
    private val mPresenter: BindMobileContract.Presenter = bindPresenter(BindMobilePresenter(this))


    override fun finishPage() {
    }

    override fun showCountDown() {
        // The button stays disabled until the countdown stream completes.
        binding.tvGetSmsCode.isEnabled = false
        // Counts down from 60 to 0 seconds, then re-enables the button
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS).take(61).map { 60 - it }.subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread())
                .subscribe({ binding.tvGetSmsCode.text = "${it} s" }, {}, {
                    resetSmsCodeButton()
                })
    }

}
