/*
 * Runs the screen for changing the signed-in user's bound phone number. It shows the current
 * number masked, formats the new number as 3-4-4 while it is typed, and makes the user pass a
 * picture verification popup before an SMS code is requested. Taps are handed to the presenter,
 * which validates the input and calls showCountDown once a code has been sent. The countdown
 * subscription and the popup are kept in fields so they can be guarded against repeats and
 * disposed. initView, called from onCreate, attaches every listener.
 */
package com.calderio.user.usercenter.setting.changemobile

import android.app.Activity
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.Gravity
import android.view.View
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.NetworkUtils
import com.calderio.basicres.widget.basewindow.PictureCodePopup
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityChangeMobileBinding
import com.calderio.basicres.utils.KeyboardUtils
import java.util.concurrent.TimeUnit
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.Observable
import io.reactivex.disposables.Disposable
import androidx.core.content.ContextCompat
import io.reactivex.schedulers.Schedulers

@Route(path = "/user/changeMobile")
class ChangeMobileActivity : BaseActivity<UserActivityChangeMobileBinding>(),
    ChangeMobileContract.View {

    /**
     * The presenter is given this activity as its view, so the presenter can show toasts, start
     * the countdown and finish the screen.
     */
    private val mPresenter: ChangeMobileContract.Presenter = bindPresenter(
        ChangeMobilePresenter(this))
    /**
     * Kept so onDestroy can stop a countdown that is still running.
     */
    private var countdownDisposable: Disposable? = null

    private fun initView(){
        val window = window
        val decorView = window.decorView
        // Asks for dark status bar icons, set together with the status bar colour below.
        val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        decorView.systemUiVisibility = option
        //设置状态栏底色颜色
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
        //返回键
        binding.ibNavBackChangeMobile.setOnClickListener { finish() }
        val stringBuilder = StringBuilder()
        // The screen requires a signed-in user; the !! throws if there is none.
        val user = ServiceFactory.get().authService.user!!
        val mobile = user.mobile
        // Only an 11-character number is masked and shown; any other stored value hides the tip.
        if(mobile == null || mobile.isEmpty() || mobile.length != 11){
            binding.tvChangeMobileTipMobile.visibility = View.GONE
        }else{
            // Keeps the first three and last four characters, so "13812345678" is shown as
            // "138****5678".
            val display = stringBuilder.append(mobile.substring(0,3)).append("****").append(mobile.substring(7,mobile.length))
            binding.tvChangeMobileTipMobile.text = "当前手机号："+display
            binding.tvChangeMobileTipMobile.visibility = View.VISIBLE
        }
        // An SMS code is requested only through the picture verification popup, never directly.
        binding.tvGetSmsCode.setOnClickListener { showPicCodePopup() }
        // The phone text still holds the inserted spaces; the presenter checks for the
        // 13-character formatted length and strips them.
        binding.btLoginBySmsCode.setOnClickListener {
            mPresenter.onChangeMobile(
                binding.etInputPhoneNumber.text.toString().trim(),
                binding.etInputSmsCode.text.toString().trim()
            )
        }
        KeyboardUtils.showSoftInput(this, binding.etInputPhoneNumber)
        binding.etInputPhoneNumber.addTextChangedListener(object :TextWatcher{
            // 在第 4、9 位插入空格，显示为 3-4-4 格式
            override fun afterTextChanged(s: Editable) {
                // Typing "1381" gives length 4 with no space at index 3, so "138 1" is written
                // back. setText re-enters this watcher, but that nested call finds the space and
                // stops. The ninth character likewise becomes "138 1234 5", ending at "138 1234
                // 5678".
                var buffer :StringBuffer = StringBuffer(s)
                if (s.length >= 4) {
                    val charArray = s.toString().toCharArray()
                    if (charArray[3] != ' ') {
                        buffer.insert(3, ' ')
                        setContent(buffer)
                    }
                }
                if (s.length >= 9) {
                    val charArray = s.toString().toCharArray()
                    if (charArray[8] != ' ') {
                        buffer.insert(8, ' ')
                        setContent(buffer)
                    }
                }
                // Enabled when either field has text; full validation is left to the presenter.
                binding.btLoginBySmsCode.isEnabled = (s.length != 0 || binding.etInputSmsCode.text.toString().length != 0)
            }

            // Moves the cursor to the end, because setText would otherwise leave it at the start
            // of the rewritten text.
            private fun setContent(content: StringBuffer) {
                binding.etInputPhoneNumber.setText(content.toString())
                binding.etInputPhoneNumber.setSelection(content.length)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
        binding.etInputSmsCode.addTextChangedListener(object :TextWatcher{
            override fun afterTextChanged(s: Editable) {
                // Mirrors the rule in the phone watcher, so the button state is the same whichever
                // field changed last.
                binding.btLoginBySmsCode.isEnabled = (s.length != 0 || binding.etInputPhoneNumber.text.toString().length!=0)
            }

            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            }

        })
    }

    /**
     * The button stays disabled until the timer completes, so no new request can start during the
     * countdown.
     */
    override fun showCountDown() {
        binding.tvGetSmsCode.isEnabled = false
        // 60 秒倒计时，结束后恢复获取验证码按钮
        countdownDisposable = Observable.interval(
            0,
            1,
            TimeUnit.SECONDS
        )
            .take(61)
            .map { aLong -> 60 - aLong }
            .subscribeOn(Schedulers.computation())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(
                Consumer<Long> { along -> binding.tvGetSmsCode.text = along.toString() + " s" },
                Consumer<Throwable> { },
                {
                    // The completion callback restores the button and its label.
                    binding.tvGetSmsCode.isEnabled = true
                    binding.tvGetSmsCode.text = "获取验证码"
                })
    }


    /**
     * Kept so that repeated taps while the popup is open do not stack further popups.
     */
    private var mPicCodePopup:PictureCodePopup? = null

    private fun showPicCodePopup(){
        // No popup opens without a network connection.
        val netOK = NetworkUtils.isAvailable(this)
        if(!netOK){
            showToastCenter("请检查网络！")
            return
        }
        if(mPicCodePopup!=null && mPicCodePopup!!.isShowing){
            return
        }
        mPicCodePopup = PictureCodePopup(this)
       mPicCodePopup!!.showAtLocation(binding.llChangeMobile, Gravity.CENTER, 0 , 0)
        // Both callbacks go through runOnUiThread, so the dismissal and the presenter call run on
        // the main thread whichever thread invokes them.
        mPicCodePopup?.onSuccessListener = { code: String, id: String ->
            runOnUiThread {
                mPicCodePopup?.dismiss()
                // Reads the phone field when verification succeeds, not when the popup was opened.
                mPresenter.onGetSmsCode(binding.etInputPhoneNumber.text.toString().trim(), code, id)
            }
        }
        mPicCodePopup?.onErrorListener = {
            runOnUiThread {
                mPicCodePopup?.dismiss()
                showToast("安全验证失败")
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        // Stops the timer so its callbacks no longer touch the binding after the activity is
        // destroyed.
        countdownDisposable?.dispose()
        super.onDestroy()
    }


    override val hasExtraTrackData: Boolean get() {
        return false
    }

    /**
     * Page name reported to BaseActivity for tracking.
     */
    override val trackPageName: String get() {
        return "change_mobile"
    }

    /**
     * Lets the presenter finish this screen after the number has been changed.
     */
    override fun getActivity(): Activity {
        return this
    }
}
