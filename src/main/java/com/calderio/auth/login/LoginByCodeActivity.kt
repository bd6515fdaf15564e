/*
 * Runs the phone-number and SMS-code login screen: it reads launch extras, connects the views to
 * the presenter and blocks both login buttons until the agreement checkbox is ticked. The phone
 * watcher reports validity into isFilledPhoneNum, and the code watcher requires exactly four
 * characters; both paths re-check the login button. The presenter's results come back through the
 * View callbacks. showCountDown runs a local 60-second timer on the get-code button, and
 * showLoginResultSuccess stores the user and leaves the screen. A first-launch agreement popup
 * covers the screen until it is accepted, and onDestroy releases it together with the countdown
 * subscription.
 */
package com.calderio.auth.login

import android.content.Context
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.KeyEvent
import android.view.View
import android.view.WindowManager
import android.widget.EditText

import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.auth.R
import com.calderio.auth.databinding.AuthActivityLoginByCodeBinding
import com.calderio.auth.utils.PhoneTextWatcher
import com.calderio.auth.widget.ProtocolPopup
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.utils.KeyboardUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.SharedPreferencesUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.UserBean
import com.calderio.componentservice.third.ShareMedia
import com.calderio.componentservice.tracker.TrackerService
import com.orhanobut.hawk.Hawk

import java.util.concurrent.TimeUnit

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import org.greenrobot.eventbus.EventBus
import io.reactivex.Observable
import io.reactivex.Observer
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.schedulers.Schedulers
import com.jakewharton.rxbinding2.view.RxView

@Route(path = "/auth/login/loginByCode")
class LoginByCodeActivity : BaseActivity<AuthActivityLoginByCodeBinding>(), LoginContract.View {

    /**
     * Built with this activity as its View and kept for the activity's whole life; every button
     * handler below hands its work to it.
     */
    private val mPresenter: LoginContract.Presenter = bindPresenter(LoginPresenter(this))

    override fun getContext(): Context {
        return this
    }

    //是否同意协议
    private var isAgreeProtocol = false
    //是否填了手机号

    private var isFilledPhoneNum = false
    /**
     * Launch extra "source", or -1 when it is absent; it goes to the presenter in initView and
     * again with each SMS login request.
     */
    private var source = -1

    /**
     * Stays true until the login button is pressed with the agreement accepted;
     * resetGetSmsCodeButton uses it to choose between the initial label and the retry label.
     */
    private var isFirstClickGetSms = true

    /**
     * Launch extra; when it is true, a successful login also posts the shouldToGuidance event.
     */
    private var shouldToGuidance = false

    /**
     * Installs both text watchers and ends by disabling both buttons, which the watchers enable
     * again once the input is valid.
     */
    private fun initView() {
        shouldToGuidance = getBooleanExtra("shouldToGuidance", false)
        source = getIntExtra("source", -1)
        // The presenter receives source here, before any click handler below can run.
        mPresenter.setSource(source)
        binding.tvEscapeLogin.setOnClickListener {
            mPresenter.onSkipLoginClick(this)
        }

        binding.etInputPhoneNumber.addTextChangedListener(
            PhoneTextWatcher(binding.etInputPhoneNumber).setOnInputResultListener(onInputResultListener)
        )

        binding.tvGetSmsCode.text = "获取验证码"
        RxView.clicks(binding.tvGetSmsCode)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(object : Observer<Any> {
                override fun onSubscribe(d: Disposable) {
                }

                override fun onNext(t: Any) {
                }

                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                }
            })

        binding.etInputSmsCode.addTextChangedListener(smsCodeTextWatcher)
        binding.llLoginByWx.setOnClickListener {
            // WeChat login, like SMS login, goes ahead only while the agreement checkbox is
            // ticked; otherwise the not-agreed tip stays visible until the checkbox is tapped.
            if (isAgreeProtocol) {
                mPresenter.onLoginByThirdClick(this, ShareMedia.WECATH)
            } else {
                binding.rlNotAgreeTip.visibility = View.VISIBLE
            }
        }
        binding.btLoginBySmsCode.setOnClickListener {
            if (isAgreeProtocol) {
                // Cleared here, so the get-code button shows the retry label when the next
                // countdown ends.
                isFirstClickGetSms = false
                mPresenter.onLoginBySmsCode(
                    this,
                    binding.etInputPhoneNumber.text.toString().trim(),
                    binding.etInputSmsCode.text.toString().trim(),
                    source
                )
            } else {
                binding.rlNotAgreeTip.visibility = View.VISIBLE
            }
        }
        binding.tvAuthUserRule.setOnClickListener {
            mPresenter.toUserRules()
        }
        binding.tvAuthPrivacyRule.setOnClickListener {
            mPresenter.toUserPrivacyRules()
        }
        // Toggles the agreement state and its icon; the not-agreed tip is hidden in either case.
        binding.ivAgreeProtocol.setOnClickListener {
            if (isAgreeProtocol) {
                isAgreeProtocol = false
                binding.ivAgreeProtocol.setImageResource(R.drawable.login_icon_normal)
            } else {
                isAgreeProtocol = true
                binding.ivAgreeProtocol.setImageResource(R.drawable.login_icon_select)
            }
            binding.rlNotAgreeTip.visibility = View.GONE
        }
        // Both buttons start disabled, so nothing can be sent before the watchers have seen valid
        // input.
        setGetSmsCodeButtonClickableStyle(false)
        setLoginButtonClickableStyle(false)

    }

    /**
     * Sets whether the button can be clicked and its text colour; the enabled colour has a higher
     * alpha than the disabled one.
     */
    private fun setGetSmsCodeButtonClickableStyle(flag: Boolean) {
        binding.tvGetSmsCode.isClickable = flag
        binding.tvGetSmsCode.setTextColor(
            Color.parseColor(
                if (flag)
                    "#E6FFFFFF"
                else
                    "#80FFFFFF"
            )
        )
    }

    /**
     * Bold 24 sp style while the field holds text; setInputBeforeStyle brings back the normal 15
     * sp style once the field is emptied.
     */
    private fun setInputAfterStyle(text: EditText) {
        text.apply {
            typeface = Typeface.defaultFromStyle(Typeface.BOLD)
            textSize = 24f
        }
    }

    private val onInputResultListener = object : PhoneTextWatcher.OnInputResultListener {
        override fun inputResult(rightInput: Boolean) {
            onPhoneNumFilledChanged(rightInput)
        }
    }

    /**
     * 验证码输入框监听
     *
     */
    private val smsCodeTextWatcher = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        // Restyles the code field and re-checks the login button on every change. Example: with a
        // valid phone number, "123" keeps the button disabled, "1234" enables it and a fifth digit
        // disables it again.
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            if (s.isNullOrEmpty()) {
                setInputBeforeStyle(binding.etInputSmsCode)
            } else {
                setInputAfterStyle(binding.etInputSmsCode)
            }
            setLoginButtonClickableStyle(!s.isNullOrEmpty() && s.length == 4 && isFilledPhoneNum)
        }

        override fun afterTextChanged(s: Editable?) {
        }
    }

    private fun setInputBeforeStyle(text: EditText) {
        text.apply {
            typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            textSize = 15f
        }
    }

    /**
     * Precondition: the button background must be a GradientDrawable, or the cast throws. Its fill
     * colour is changed in place, with a lower alpha when the button is disabled.
     */
    private fun setLoginButtonClickableStyle(flag: Boolean) {
        binding.btLoginBySmsCode.isClickable = flag
        if (flag) {
            binding.btLoginBySmsCode.setTextColor(Color.parseColor("#FFFFFFFF"))
            val myGrad = binding.btLoginBySmsCode.background as GradientDrawable
            myGrad.setColor(Color.parseColor("#D900C3AA"))
        } else {
            binding.btLoginBySmsCode.setTextColor(Color.parseColor("#80FFFFFF"))
            val myGrad = binding.btLoginBySmsCode.background as GradientDrawable
            myGrad.setColor(Color.parseColor("#6600C3AA"))
        }

    }


    /**
     * 手机号输入框回调，是否输入正确，改变获取短信的按钮状态
     */
    private fun onPhoneNumFilledChanged(rightInput: Boolean) {
        // Called from PhoneTextWatcher with its verdict; isFilledPhoneNum is updated before the
        // login check so that the check sees the new value.
        setGetSmsCodeButtonClickableStyle(rightInput)
        isFilledPhoneNum = rightInput
        //短信验证码输入框输入字符数等于4 && isFilledPhoneNum == true  登录按钮可点击
        setLoginButtonClickableStyle(binding.etInputSmsCode.text.length == 4 && isFilledPhoneNum)
    }

    /**
     * 倒计时结束重置获取短信验证码按钮
     *
     */
    override fun showCountDown(boolean: Boolean) {
        // The button stays disabled for the whole countdown, so repeated requests cannot start a
        // second timer from the button.
        binding.tvGetSmsCode.isEnabled = false
        //本地倒计时60s
        val count = 60
        // interval emits 0, 1, 2, … once a second, starting at once, and take(61) keeps 61 ticks.
        // The label therefore runs from "60 s" down to "0 s" over 60 seconds, and completion then
        // resets the button. The Disposable is kept so that onDestroy can stop the timer.
        countDownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .take(61)
            .map {
                count - it
            }.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                binding.tvGetSmsCode.text = "$it s"
            }, {}, {
                resetGetSmsCodeButton()
            })
    }

    private fun resetGetSmsCodeButton() {
        binding.tvGetSmsCode.isEnabled = true
        // Shows the initial label until a login attempt clears isFirstClickGetSms, and the retry
        // label after that.
        binding.tvGetSmsCode.text = if (isFirstClickGetSms) "获取验证码" else "重新获取"
        setGetSmsCodeButtonClickableStyle(true)
    }


    /**
     * Clears both inputs, caches the user in Hawk under "user", posts loginSuccess on EventBus and
     * sets the push alias before choosing where to go. The service lookups use !!, so a missing
     * service throws here.
     */
    override fun showLoginResultSuccess(bean: UserBean?, isNew: Boolean) {
        LogUtils.log(3, LogUtils.TAG, "userInfo === $bean")
        binding.etInputPhoneNumber.setText(Editable.Factory.getInstance().newEditable(""))
        binding.etInputSmsCode.setText(Editable.Factory.getInstance().newEditable(""))
        Hawk.put("user", bean)
        showToast("登录成功")

        EventBus.getDefault().post(MessageWrap.getInstance("loginSuccess"))
        //登录成功Jpush设置别名
        ServiceFactory.get().getAppService()!!.setJPushAlias(this)

        if (shouldToGuidance) {
            EventBus.getDefault().post(MessageWrap.getInstance("shouldToGuidance"))
        }

        // If the auth service accepts the stored mobile number, the screen just closes; otherwise
        // the bind-mobile route opens first and this activity still finishes.
        if (ServiceFactory.get().getAuthService()!!.isCorrectMobile()) {
            //绑定
            finish()
        } else {
            ARouter.getInstance().build(ServiceFactory.get().getUserService()!!.toBindMobile())
                .navigation(this)
            finish()
        }
    }

    override fun showLoginResultError() {

    }

    override fun showLoadData(msg: String) {

    }

    override val hasExtraTrackData: Boolean
        get() = false

    override val trackPageName: String
        get() = TrackerService.TrackPName.LOGIN_PHONE

    /**
     * initView runs first, so both buttons are already disabled before the agreement popup can
     * appear.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStatusBarStyle()
        initView()
        showOrHideKeyboard()
        showProtocolPopup()
    }

    /**
     * Dismisses an agreement popup that is still showing and stops the countdown, so its callbacks
     * no longer touch the destroyed views.
     */
    override fun onDestroy() {
        super.onDestroy()
        mProtocolPopup?.dismiss()
        countDownDisposable?.dispose()
    }

    /**
     * Back is consumed while the agreement popup is showing, so the user must accept or cancel; in
     * every other case the default handling applies.
     */
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        return when (keyCode) {
            KeyEvent.KEYCODE_BACK -> {
                if (null == mProtocolPopup || mProtocolPopup?.isShowing == false)
                    super.onKeyDown(keyCode, event)
                else
                    true
            }
            else -> super.onKeyDown(keyCode, event)
        }
    }

    /**
     * Non-null only after showProtocolPopup has created the popup; onKeyDown and onDestroy both
     * allow for null.
     */
    private var mProtocolPopup: ProtocolPopup? = null

    /**
     * Holds the countdown started by showCountDown; it is null before the first countdown.
     */
    private var countDownDisposable: Disposable? = null

    /**
     * Lets the layout reach under a transparent status bar.
     */
    private fun setStatusBarStyle() {
        val window = window
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
    }

    /**
     * Tapping the background image hides the soft keyboard if it is open.
     */
    private fun showOrHideKeyboard() {
        binding.ivLoginBg.setOnClickListener {
            if (KeyboardUtils.isSoftInputVisible(this)) {
                KeyboardUtils.hideSoftInput(this)
            }
        }
    }


    /**
     * Skipped once an agreement has been stored in shared preferences. Cancel finishes the
     * activity and moves the task to the back; accept stores the agreement so that later launches
     * skip the popup. This stored agreement is separate from the on-screen isAgreeProtocol
     * checkbox.
     */
    private fun showProtocolPopup() {
        if (SharedPreferencesUtils.getInstances().isAgreeProtocol(this)) {
            return
        }

        mProtocolPopup = ProtocolPopup(this)
        mProtocolPopup?.onCancelListener = {
            finish()
            moveTaskToBack(true)
        }
        mProtocolPopup?.onSureListener = {
            SharedPreferencesUtils.getInstances().setAgreeProtocol(this@LoginByCodeActivity, true)
            mProtocolPopup?.dismiss()
        }
        mProtocolPopup?.toUserRules = {
            mPresenter.toUserRules()
        }
        mProtocolPopup?.toUserPrivacyRules = {
            mPresenter.toUserPrivacyRules()
        }
        // Deferred with post, so the popup is shown only after the root layout has been attached.
        binding.clLayoutActivity.post {
            mProtocolPopup?.showAtLocation(binding.clLayoutActivity, Gravity.CENTER, 0, 0)
        }
    }
}
