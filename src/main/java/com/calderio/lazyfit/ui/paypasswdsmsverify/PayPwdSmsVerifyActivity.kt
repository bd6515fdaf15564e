/*
 * Phone verification screen: it shows the stored user's masked mobile number and sends that number
 * with the typed SMS code to a presenter. The presenter is a fragment, created lazily and attached
 * to this activity. The presenter reports back through the View callbacks. After a successful SMS
 * request, a 60-second Rx countdown keeps the resend text disabled. That countdown is disposed in
 * onDestroy.
 */
package com.calderio.lazyfit.ui.paypasswdsmsverify

import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import android.widget.Toolbar
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView
import com.orhanobut.hawk.Hawk
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.TimeUnit

class PayPwdSmsVerifyActivity : BaseActivity(), PayPwdSmsContracts.View {
    val tx_forgot_tele: TextView by bindView(R.id.tx_forgot_tele)
    val tx_forgot_resend: TextView by bindView(R.id.tx_forgot_resend)
    val tx_forgot_verifycode: EditText by bindView(R.id.tx_forgot_verifycode)
    val tx_forgot_next: Button by bindView(R.id.tx_forgot_next)
    /**
     * Touching this property first runs the fragment transaction. The same presenter instance then
     * serves every later click.
     */
    val mPresenter: PayPwdSmsContracts.Presenter by lazy {
        // Attach the presenter fragment to this activity
        val fragmentClass = PayPwdSmsPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        fragment as PayPwdSmsPresenter
    }
    var userTele:String = "";
    private var countdownDisposable: Disposable? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paypass_smsverify)
        setStatusBarGradiant()
        val mImgLeft = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(mImgLeft)
        // * **添加标题栏渐变阴影 *
        val toolbar = findViewById<View>(R.id.tb_payPassword_remember) as Toolbar
        addToolbarShadows(toolbar)
        // This bare reference forces the lazy initializer. The presenter fragment is therefore
        // committed during onCreate rather than on the first click.
        mPresenter
        val user = Hawk.get<UserBean>("user");
        userTele = user.mobile as String
        // Keeps the first three and last four digits, so 13812345678 becomes 138****5678. A number
        // shorter than 11 characters makes substring throw.
        tx_forgot_tele.text =userTele.substring(0,3)+"****"+userTele.substring(7,11)
        tx_forgot_resend.setOnClickListener {
            mPresenter.onGetSmsCodeButtonClick(userTele)
        }
        tx_forgot_next.setOnClickListener {
            mPresenter.onFinishButtonClick(userTele,tx_forgot_verifycode.text.toString().trim())
        }
    }

    override fun onStart() {
        super.onStart()
    }

    override fun onDestroy() {
        // Disposing stops pending ticks from writing to the views after the activity is destroyed.
        countdownDisposable?.dispose()
        countdownDisposable = null
        super.onDestroy()
    }

    override fun showLoading() {
        showLoadView();
    }

    override fun hideLoading() {
        hideLoadView();
    }

    override fun showError(msg: String) {
        showToast(msg);

    }
    override fun showGetSmsCodeSuccess() {
        Toast.makeText(this,"获取短信成功",Toast.LENGTH_SHORT).show()
        tx_forgot_resend.isEnabled = false;
        againGetSmsCodeCountdown();
    }

    private fun againGetSmsCodeCountdown(){
        val count= 60

        // take(61) lets ticks 0..60 through, and map turns them into 60 down to 0. The label
        // therefore reads from 60秒后重发 to 0秒后重发 before completion.
        countdownDisposable = Observable.interval(0,1, TimeUnit.SECONDS).take((count+1).toLong())
                .map { count - it }
                .subscribeOn(Schedulers.computation())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    tx_forgot_resend.text = "${it}秒后重发"
                }, {

                }, {
                    // Runs only when the countdown completes, restoring the clickable resend
                    // label.
                    tx_forgot_resend.isEnabled=true
                    tx_forgot_resend.text = "获取验证码"
                })
    }
}
