/*
 * Second step of binding a phone: shows the masked number from the previous screen, forwards
 * button clicks to a presenter, and runs a resend countdown after a code is sent. The presenter is
 * a Fragment created lazily and added through its own transaction the first time mPresenter is
 * read. Control goes to the presenter through the click handlers and comes back through the View
 * callbacks. The countdown subscription is held in countdownDisposable, which is replaced on each
 * new countdown and disposed in onDestroy.
 */
package com.calderio.lazyfit.ui.bindmobileverify

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import android.widget.Toolbar
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class BindMobileVerifyActivity : BaseActivity(), BindMobileVerifyContracts.View {

    //value#mPresenter指向以Fragment形式添加的BindMobileVerifyPresenter实例
    val mPresenter: BindMobileVerifyContracts.Presenter by lazy {
        val fragmentClass = BindMobileVerifyPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        // Committing inside the lazy block means the fragment is added once, on first access,
        // rather than on every read of mPresenter.
        trans.commit()
        fragment as BindMobileVerifyPresenter
    }

    val tv_sendCode: TextView by bindView(R.id.tv_telereset_newtele)
    val ed_verifyCode: EditText by bindView(R.id.et_bingMobile_verifycode)
    val mGetSmsCodeButton: Button by bindView(R.id.bt_bindMobile_resend)
    val bt_finish: Button by bindView(R.id.bt_bindMobile_finish)

    private var countdownDisposable: Disposable? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_mobile_verify)

        val arrowBackImgBt: View = findViewById(R.id.imgBt_arrow_back)
        addBackAction(arrowBackImgBt)

        val toolbar: Toolbar = findViewById(R.id.tb_bindMobile_verify)
        addToolbarShadows(toolbar)

        setStatusBarGradiant()

        // 初始化Presenter
        mPresenter
        // Reading mPresenter creates the presenter fragment, and this call hands it the number put
        // in the intent by BindMobileActivity.
        mPresenter.bindData(intent.getStringExtra("mobile"))

        mGetSmsCodeButton.setOnClickListener {
            mPresenter.onGetSmsCodeButtonClick()
        }

        bt_finish.setOnClickListener {
            // The code is trimmed before it reaches the presenter, so stray spaces around it are
            // not sent.
            mPresenter.onFinishButtonClick(ed_verifyCode.text.toString().trim())
        }
    }

    override fun onDestroy() {
        // Disposing stops the one-second ticks, which would otherwise keep writing to the button
        // after the screen is destroyed.
        countdownDisposable?.dispose()
        super.onDestroy()
    }

    override fun onStart() {
        super.onStart()
        // start runs on every onStart, so it repeats each time the screen comes back to the
        // foreground.
        mPresenter.start()
    }

    override fun showMobile(mobile: String) {
        // Hides the middle four digits, e.g. "12345678901" becomes "123****8901". It reads
        // characters 0–2 and 7–10, so it relies on an 11-character number.
        tv_sendCode.text = "新手机号：" + mobile.substring(0, 3) + "****" + mobile.substring(7, 11)
    }

    override fun showGetSmsSuccess() {
        Toast.makeText(this, "获取短信成功", Toast.LENGTH_SHORT).show()
        // The button stays disabled until the countdown completes, which blocks repeated requests.
        mGetSmsCodeButton.isEnabled = false
        againGetSmsCodeCountdown()
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    private fun againGetSmsCodeCountdown() {
        val count = 60
        // Any running countdown is cancelled first so that two timers never write to the button
        // text at once.
        countdownDisposable?.dispose()
        // interval(0, 1s) emits 0, 1, 2… every second. take(61) keeps 61 items and map turns them
        // into 60 down to 0, so the label reads "60秒后重发" at once and "0秒后重发" after 60 seconds.
        // Completion then re-enables the button. Ticking runs on the computation scheduler and the
        // UI updates on the main thread.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(count + 1L)
                .map { it -> count - it }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                        {
                            mGetSmsCodeButton.text = it.toString() + "秒后重发"
                        },
                        {
                        },
                        {
                            mGetSmsCodeButton.isEnabled = true
                            mGetSmsCodeButton.text = "获取验证码"
                        })
    }
}
