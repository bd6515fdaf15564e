/*
 * Entry screen for payment password settings, routing the user into one of two flows. The remember
 * button opens PayPwdOldActivity with isFromSetting set to true, so the following screens know the
 * flow began here. The forget button opens PayPwdSmsVerifyActivity with no extras.
 */
package com.calderio.lazyfit.ui.paypasswordsetting

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.Toolbar
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.ui.paypasswdsmsverify.PayPwdSmsVerifyActivity
import com.calderio.lazyfit.util.bindView

/**
 * 支付密码设置页面
 */
class PayPwdSettingActivity : BaseActivity() {
    val bt_paypassword_remember by bindView<Button>(R.id.bt_paypassword_remember) //记住密码
    val bt_paypassword_forget by bindView<Button>(R.id.bt_paypassword_forget) //忘记密码
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paypassword)
        setStatusBarGradiant()
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        // This screen's toolbar id is tb_payPassword, not the tb_payPassword_remember used by the
        // other password screens.
        addToolbarShadows(findViewById<View>(R.id.tb_payPassword) as Toolbar)
        bt_paypassword_remember.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@PayPwdSettingActivity, PayPwdOldActivity::class.java)
                // Without this flag, PayPwdOldActivity reads false and passes false on to
                // PayPwdNewActivity.
                intent.putExtra("isFromSetting",true)
                startActivity(intent)
            }
        })

    bt_paypassword_forget.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                val intent = Intent(this@PayPwdSettingActivity, PayPwdSmsVerifyActivity::class.java)
                startActivity(intent)
            }


        })

    }


}
