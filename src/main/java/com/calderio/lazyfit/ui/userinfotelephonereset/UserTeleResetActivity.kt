/*
 * Shows the screen that confirms a new phone number with an SMS code: it displays the masked
 * number, forwards button clicks to the presenter and reacts to the presenter's callbacks through
 * the View interface. The presenter is created lazily on first access inside a fragment
 * transaction, so its first use in onCreate comes after the layout has been set. After a
 * successful code request the resend button stays disabled while an Rx countdown rewrites its
 * label once a second.
 */
package com.calderio.lazyfit.ui.userinfotelephonereset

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
import com.calderio.lazyfit.util.bindView

import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit

class UserTeleResetActivity : BaseActivity(), UserTeleResetContracts.View {

    /**
     * Built by checkAndAddFragment with container id 0 and the class's canonical name as tag; the
     * transaction is committed before the presenter is returned.
     */
    val mPresenter: UserTeleResetContracts.Presenter by lazy {
        val fragmentClass = UserTeleResetPresenter::class.java
        Log.d("TAG", "fragment_class ${fragmentClass.canonicalName}")
        val trans = supportFragmentManager.beginTransaction()
        val fragment: UserTeleResetPresenter
                = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null)
        trans.commit()
        fragment
    }

    val tx_telereset_newtele: TextView by bindView(R.id.tv_telereset_newtele)
    val et_telereset_verifycode: EditText by bindView(R.id.et_telereset_verifycode)
    val mGetSmsCodeButton: Button by bindView(R.id.bt_bindMobile_resend)
    val tx_telereset_finish :TextView by bindView(R.id.tx_telereset_finish)
    private var countdownDisposable: Disposable? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usertele_reset)
        setStatusBarGradiant()
        val imgBt_arrow_back = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(imgBt_arrow_back)
        val tb_usertele_reset= findViewById<Toolbar>(R.id.tb_usertele_reset)
        addToolbarShadows(tb_usertele_reset)
        // The number comes from the "newtele" intent extra and reaches the presenter before either
        // click listener is set.
        mPresenter.bindData(intent.getStringExtra("newtele"))

        mGetSmsCodeButton.setOnClickListener {
            mPresenter.onGetSmsCodeButtonClick()
        }

        tx_telereset_finish.setOnClickListener {
            // Surrounding whitespace is removed from the typed code before it reaches the
            // presenter.
            mPresenter.onFinishButtonClick(et_telereset_verifycode.text.toString().trim())
        }
    }

    override fun showMobile(mobile: String) {
        // Needs at least 11 characters: "13812345678" shows as "138****5678", and anything after
        // the eleventh character is dropped.
        tx_telereset_newtele.text = "新手机号："+ mobile.substring(0, 3) + "****" + mobile.substring(7, 11)
    }

    override fun onStart() {
        super.onStart()
        // Runs every time the activity becomes visible again, not only once.
        mPresenter.start()
    }

    override fun onDestroy() {
        // Stops the countdown so its callbacks no longer touch the button after the activity is
        // gone.
        countdownDisposable?.dispose()
        super.onDestroy()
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



    override fun showGetSmsCodeSuccess() {
        Toast.makeText(this, "获取短信成功", Toast.LENGTH_SHORT).show()
        mGetSmsCodeButton.isEnabled = false
        againGetSmsCodeCountdown()
    }

    private fun againGetSmsCodeCountdown() {
        val count: Int = 60
        // take(61) with the map emits 60, 59 … 0, the first at once and then one per second, so
        // the label reaches 0 after 60 seconds; completion then re-enables the button and restores
        // its text.
        countdownDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take((count + 1).toLong())
                .map { it: Long -> count - it }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    mGetSmsCodeButton.text = "${it}秒后重发"
                }, {

                }, {
                    mGetSmsCodeButton.isEnabled = true
                    mGetSmsCodeButton.text = "获取验证码"
                })
    }
}
