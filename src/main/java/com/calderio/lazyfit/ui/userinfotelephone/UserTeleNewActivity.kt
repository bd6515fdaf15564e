/*
 * Lets the user enter a new phone number while showing the stored current number with its middle
 * digits masked. The UserBean stored under "user" is read once in initViews. The text watcher
 * switches the next button between enabled and disabled, changing its look with it. The click
 * handler validates the trimmed input and passes it as the "newtele" extra to
 * UserTeleResetActivity.
 */
package com.calderio.lazyfit.ui.userinfotelephone

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.ui.userinfotelephonereset.UserTeleResetActivity
import com.calderio.lazyfit.util.MobileUtil
import com.calderio.lazyfit.util.bindView
import com.orhanobut.hawk.Hawk

class UserTeleNewActivity : BaseActivity() {
    val tx_telechange_current : TextView by bindView(R.id.tx_telechange_current)
    val et_changetele_input : EditText by bindView(R.id.et_changetele_input)
    val tx_telechange_next : TextView by bindView(R.id.tx_telechange_next)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_usertele_change)
        setStatusBarGradiant()
        val toolbar_back = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(toolbar_back)
        addToolbarShadows(findViewById<View>(R.id.tb_telechange) as Toolbar)

        initViews()

    }

    private fun initViews() {
        // Precondition: a UserBean with a non-null mobile of at least 11 characters must be stored
        // under "user", because the masking cuts at fixed positions. For example, 12345678901 is
        // shown as 123****8901.
        var currenttele= Hawk.get<UserBean>("user").mobile
        // Shows the current number with its middle digits masked
        tx_telechange_current.setText("当前手机号: "+currenttele!!.substring(0,3)+"****"+currenttele.substring(7,11))
        // textChangeListener is a property set when the activity is constructed, so it already
        // exists here even though it is declared further down.
        et_changetele_input.addTextChangedListener(textChangeListener)

        tx_telechange_next.setOnClickListener {
            var strTel = et_changetele_input.getText().toString()
            strTel = strTel.trim()
            // Both checks run on the trimmed text, so input of only spaces counts as empty. The
            // watcher, by contrast, judges the untrimmed length.
            if ("" == strTel) {
                showToast("手机号码不能为空")
            } else if (!MobileUtil.isMobileNO(strTel)) {
                showToast("手机号码格式错误！")
            }else{
                val intent = Intent(this, UserTeleResetActivity::class.java)
                intent.putExtra("newtele" ,strTel)
                startActivity(intent)
            }
        }
    }

    val textChangeListener : TextWatcher = object : TextWatcher {

        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
        override fun afterTextChanged(s: Editable?) {
            // The button is enabled only at exactly 11 characters. Typing a twelfth character or
            // deleting one disables it again and restores the grey background and text.
            if (s!!.length == 11) {
                tx_telechange_next.isEnabled = true
                tx_telechange_next.setBackgroundResource(R.drawable.btn_initusermore_signin)
                tx_telechange_next.setTextColor(Color.parseColor("#ffffff"))
            } else {
                tx_telechange_next.isEnabled = false
                tx_telechange_next.setBackgroundResource(R.drawable.btn_telechange_next)
                tx_telechange_next.setTextColor(Color.parseColor("#a4a4a4"))
            }
        }
    }


}
