/*
 * Collects a new payment password on a keypad-driven PasswordView and hands it to a presenter,
 * which is looked up or added as a fragment the first time mPresenter is read. onCreate binds that
 * presenter with the old password and the isFromSetting flag from the launching intent, then pairs
 * the input view with its keyboard. A completed entry goes to setNewPassword and restyles the
 * finish button as active, and clicking that button calls onFinishButtonClick. The presenter's
 * loading and error callbacks map onto the base activity's load view and toast.
 */
package com.calderio.lazyfit.ui.paypasswordsetting

import android.graphics.Color
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toolbar
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.ui.paypasswdnew.PayPwdNewContracts
import com.calderio.lazyfit.ui.paypasswdnew.PayPwdNewPresenter
import com.calderio.lazyfit.util.bindView
import com.calderio.lazypassword.PasswordView
import com.calderio.lazypassword.VirtualKeyboardView

class PayPwdNewActivity:BaseActivity(),PayPwdNewContracts.View {
    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    // The presenter lives in a fragment attached to this activity
    val mPresenter: PayPwdNewContracts.Presenter by lazy {
        val fragmentClass = PayPwdNewPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        // checkAndAddFragment gets the open transaction, container id 0 and the canonical class
        // name as key. Its result is cast to BasePresenter here and to PayPwdNewPresenter on the
        // last line.
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        // This runs only on the first read of mPresenter, which is the onBind call in onCreate.
        trans.commit()
        fragment as PayPwdNewPresenter
    }

    val pv_paypassword_reset by bindView<PasswordView>(R.id.pv_paypassword_reset) //支付密码输入框
    val vk_resetpassword by bindView<VirtualKeyboardView>(R.id.vk_resetpassword) //键盘

    val tx_resetpassword_again by bindView<Button>(R.id.tx_resetpassword_again) //再次输入点击完成
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paypassword_new)
        setStatusBarGradiant()
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<View>(R.id.tb_payPassword_remember) as Toolbar)

        // Both extras are the ones PayPwdOldActivity attaches, and a missing isFromSetting reads
        // as false.
        mPresenter.onBind(intent.getStringExtra("mOldPassword"),intent.getBooleanExtra("isFromSetting",false))

        pv_paypassword_reset.setupView(vk_resetpassword) //软件键盘,要写在此处
        pv_paypassword_reset.setOnFinishInput (object : PasswordView.OnPasswordInputFinish{
            override fun inputFinish(password: String?) {
                mPresenter.setNewPassword(password!!)
                // Enabling happens only here, after setNewPassword has received the input, so a
                // click that reaches onFinishButtonClick comes after a password was stored.
                tx_resetpassword_again.setEnabled(true)
                tx_resetpassword_again.setBackgroundResource(R.drawable.btn_initusermore_signin)
                tx_resetpassword_again.setTextColor(Color.parseColor("#ffffff"))
            }
        })


        // The click only forwards to the presenter, which decides what finishing means.
        tx_resetpassword_again.setOnClickListener(object:View.OnClickListener{
            override fun onClick(v: View?) {
               mPresenter.onFinishButtonClick()


            }
        })


    }
}
