/*
 * Runs the phone login screen. The phone and SMS code fields are read, trimmed and handed to the
 * presenter, which answers through the View methods of PhoneLoginContracts.View. The presenter is
 * a fragment created lazily on first use. When the presenter reports that a code was sent, the
 * get-code button is disabled and a countdown on the main thread shows the remaining seconds on
 * it, then re-enables it.
 */
package com.calderio.lazyfit.ui.login

import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.inputmethod.EditorInfo
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.StatusBarUtil
import com.calderio.lazyfit.util.bindView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PhoneLoginActivity : BaseActivity(), PhoneLoginContracts.View {
    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    override fun showGetSmsCodeSuccess() {
        // Reuses the toast of showError for the success message, then disables the button until
        // the countdown completes.
        showError("获取短信成功")
        mGetSmsCodeButton!!.isEnabled = false
        againGetSmsCodeCountdown()
    }

    // The presenter is a headless fragment attached to this activity
    val mPresenter: PhoneLoginContracts.Presenter by lazy {
        // The canonical class name is passed to checkAndAddFragment and the transaction is
        // committed at once; the result must be a PhoneLoginPresenter or the final cast fails.
        val fragmentClass = PhoneLoginPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        fragment as PhoneLoginPresenter
    }

    val imgBt_arrow_back: ImageView by bindView(R.id.imgBt_arrow_back)

    private var mPhoneEditText: EditText? = null
    private var mSmsCodeEditText: EditText? = null
    private var mGetSmsCodeButton: Button? = null
    private var mCountdownDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_phone_login)
        StatusBarUtil.setTransparentForImageView(this, findViewById(R.id.imgBt_arrow_back))

        // Reading the property runs the lazy block, so the fragment is added during creation,
        // before any listener below can reach it.
        mPresenter

        mPhoneEditText = findViewById<View>(R.id.ed_phone) as EditText
        mSmsCodeEditText = findViewById<View>(R.id.ed_smscode) as EditText
        mGetSmsCodeButton = findViewById<View>(R.id.bt_getSms) as Button
        val mSignInButton = findViewById<View>(R.id.bt_sign) as Button

        // The keyboard action on the code field submits like the sign-in button when the action id
        // is R.id.login or IME_NULL, and returns true to consume it; other actions return false.
        mSmsCodeEditText!!.setOnEditorActionListener { v, actionId, event ->
            return@setOnEditorActionListener if (actionId == R.id.login || actionId == EditorInfo.IME_NULL) {
                mPresenter.onLoginButtonClick(mPhoneEditText!!.text.toString().trim(), mSmsCodeEditText!!.text.toString().trim())
                true
            } else {
                false
            }
        }

        mGetSmsCodeButton!!.setOnClickListener {
            mPresenter.onGetSmsCodeButtonClick(mPhoneEditText!!.text.toString().trim())
        }
        mSignInButton.setOnClickListener {
            mPresenter.onLoginButtonClick(mPhoneEditText!!.text.toString().trim(), mSmsCodeEditText!!.text.toString().trim())
        }
        //关闭界面
        imgBt_arrow_back.setOnClickListener {
            mPresenter.onBackButtonClick()
        }

    }

    /** 重新获取验证码 */
    private fun againGetSmsCodeCountdown() {
        val count = 60L
        // Disposing first keeps two timers from writing to the button at once. interval ticks 0,
        // 1, 2 and so on each second, starting now; take(61) keeps ticks 0 to 60, which map turns
        // into 60 down to 0, so completion comes sixty seconds in.
        mCountdownDisposable?.dispose()
        mCountdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1)
                .map { return@map (count - it) }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mGetSmsCodeButton!!.text=it.toString()
                },{

                },{
                    mGetSmsCodeButton!!.isEnabled = true
                    mGetSmsCodeButton!!.text = "获取验证码"
                })
    }

    override fun onDestroy() {
        // Stops the timer so that no tick or completion touches the button after the activity is
        // destroyed.
        mCountdownDisposable?.dispose()
        super.onDestroy()
    }




}
