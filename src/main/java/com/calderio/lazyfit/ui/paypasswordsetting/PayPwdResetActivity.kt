/*
 * Takes a newly typed payment password and passes it on to PayPwdResetAgainActivity. The layout is
 * inflated and the toolbar styled before the PasswordView is paired with its keyboard. The finish
 * listener starts a new screen each time the view reports a completed entry.
 */
package com.calderio.lazyfit.ui.paypasswordsetting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Toolbar
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.ui.paypasswdresetagain.PayPwdResetAgainActivity
import com.calderio.lazyfit.util.bindView
import com.calderio.lazypassword.PasswordView
import com.calderio.lazypassword.VirtualKeyboardView

class PayPwdResetActivity : BaseActivity() {
    val pv_paypassword_reset by bindView<PasswordView>(R.id.pv_paypassword_reset) //支付密码输入框
    val vk_resetpassword by bindView<VirtualKeyboardView>(R.id.vk_resetpassword) //键盘

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paypassword_reset)
        setStatusBarGradiant()
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<View>(R.id.tb_payPassword_remember) as Toolbar)
        pv_paypassword_reset.setupView(vk_resetpassword) //软件键盘,要写在此处
        pv_paypassword_reset.setOnFinishInput(object : PasswordView.OnPasswordInputFinish {
            override fun inputFinish(password: String?) {
                val intent= Intent(App.mContext,PayPwdResetAgainActivity::class.java)
                // Stored under "PASS", so the receiving activity must read that same key to get
                // the password back.
                intent.putExtra("PASS",password)
                startActivity(intent)

            }
        })
    }
}
