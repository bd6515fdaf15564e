/*
 * Asks for the current payment password, or for a first one when the stored user has none, and
 * forwards whatever is typed to PayPwdNewActivity. The user comes from Hawk under the key "user",
 * and its isPayPwd value chooses the heading text. On a completed entry, the password and the
 * isFromSetting flag from the launching intent leave as the mOldPassword and isFromSetting extras.
 */
package com.calderio.lazyfit.ui.paypasswordsetting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.TextView
import android.widget.Toolbar
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.bindView
import com.calderio.lazypassword.PasswordView
import com.calderio.lazypassword.VirtualKeyboardView
import com.orhanobut.hawk.Hawk

class PayPwdOldActivity:BaseActivity() {

    val tx_paypassrember_top by bindView<TextView>(R.id.tx_paypassrember_top) //支付密码小标题
    val pv_paypassword_remember by bindView<PasswordView>(R.id.pv_paypassword_remember) //支付密码输入框
    val vk_paypassword_remeber by bindView<VirtualKeyboardView>(R.id.vk_paypassword_remeber) //键盘
    /**
     * Stays false unless the launching intent carries true, as the remember button in
     * PayPwdSettingActivity sends.
     */
    var isFromSetting = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paypass_old)
        setStatusBarGradiant()
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<View>(R.id.tb_payPassword_remember) as Toolbar)

        isFromSetting = intent.getBooleanExtra("isFromSetting", false)
        val userBean = Hawk.get<UserBean>("user")
        // Only the exact string "0" selects the set-a-password heading, and any other value
        // selects the verification heading.
        if (userBean.isPayPwd.equals("0")) {
            tx_paypassrember_top.setText("设置6位数字支付密码")
        } else {
            tx_paypassrember_top.setText("输入支付密码，完成身份验证")
        }
        pv_paypassword_remember.setupView(vk_paypassword_remeber) //软件键盘,要写在此处

        pv_paypassword_remember.setOnFinishInput(object : PasswordView.OnPasswordInputFinish {
            override fun inputFinish(password: String?) {
                val intent=Intent(App.mContext,PayPwdNewActivity::class.java)
                intent.putExtra("mOldPassword",password)
                intent.putExtra("isFromSetting",isFromSetting)
                startActivity(intent)

            }
        })
    }
}
