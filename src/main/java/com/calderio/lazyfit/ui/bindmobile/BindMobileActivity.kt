/*
 * Collects a new phone number and hands it to the verification screen. A TextWatcher enables the
 * next button and switches its style only while the input is exactly 11 characters long. The click
 * handler trims the text and rejects empty or malformed numbers with a toast. Only a number that
 * passes both checks is sent on to BindMobileVerifyActivity.
 */
package com.calderio.lazyfit.ui.bindmobile

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.Toolbar
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.ui.bindmobileverify.BindMobileVerifyActivity
import com.calderio.lazyfit.util.MobileUtil
import com.calderio.lazyfit.util.bindView

/**
 * 更改手机号Activity
 */
class BindMobileActivity : BaseActivity() {
    val ed_mobile_input: EditText by bindView(R.id.et_bidnMobile_input)
    val bt_next: Button by bindView(R.id.bt_bindMobile_next)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_bind_mobile)

        val toolbar = findViewById<Toolbar>(R.id.tb_bindMobile)
        addToolbarShadows(toolbar)

        val arrowBackImgBt= findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(arrowBackImgBt)

        setStatusBarGradiant()

        initViews()
    }

    private fun initViews() {
        // The watcher is a property, so it is built in the constructor and already exists when
        // onCreate calls initViews, even though it is declared further down.
        ed_mobile_input.addTextChangedListener(textChangeListener)

        bt_next.setOnClickListener {
            // Trimming here matters because the watcher counts raw length, so " 1234567890"
            // enables the button but is checked here as ten digits.
            val mobile = ed_mobile_input.text.toString().trim()

            if (mobile == "") {
                showToast("手机号码不能为空！")
                return@setOnClickListener
            }
            if (!MobileUtil.isMobileNO(mobile)) {
                showToast("手机号码格式错误！")
                return@setOnClickListener
            }

            // The number is passed under the key "mobile", which BindMobileVerifyActivity reads in
            // onCreate to hand to its presenter.
            val intent = Intent(this@BindMobileActivity, BindMobileVerifyActivity::class.java)
            intent.putExtra("mobile", mobile)
            startActivity(intent)
        }
    }

    /**
     *手机号输入框内容变化监听
     */
    val textChangeListener = object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
        }

        override fun afterTextChanged(s: Editable?) {
            // Only a length of exactly 11 enables the button; 10 or 12 characters disable it and
            // restore the grey style.
            if (s!!.length == 11) {
                bt_next.isEnabled = true
                bt_next.setBackgroundResource(R.drawable.btn_initusermore_signin)
                bt_next.setTextColor(Color.parseColor("#ffffff"))
            } else {
                bt_next.isEnabled = false
                bt_next.setBackgroundResource(R.drawable.btn_telechange_next);
                bt_next.setTextColor(Color.parseColor("#a4a4a4"))
            }
        }

    }
}
