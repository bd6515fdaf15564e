/*
 * Confirms a new payment password and saves it. The first entry arrives as the "PASS" intent
 * extra. The second is typed on a password view driven by an on-screen keyboard, and the confirm
 * button is enabled once input finishes. On click, matching entries are sent to the server with
 * the cached user's uid, while a mismatch shows a toast. On success the returned user replaces the
 * Hawk-cached "user", and the screen opens settings and finishes itself.
 */
package com.calderio.lazyfit.ui.paypasswdresetagain

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.Toast
import android.widget.Toolbar

import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.ui.setting.SettingActivity
import com.calderio.lazyfit.util.bindView
import com.calderio.lazypassword.PasswordView
import com.calderio.lazypassword.VirtualKeyboardView
import com.orhanobut.hawk.Hawk

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class PayPwdResetAgainActivity : BaseActivity() {
    /**
     * The view delegates are read only after setContentView in onCreate.
     */
    val pv_reset_password_again:PasswordView by bindView(this,R.id.pv_reset_password_again)
    val vk_resetpassword_again:VirtualKeyboardView by bindView(this,R.id.vk_resetpassword_again)
    val tx_resetpassword_again:Button by bindView(this,R.id.tx_resetpassword_again)
    /**
     * Holds the second entry and stays empty until the password view reports finished input.
     */
    var passwordAgain:String=""


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_paypassword_resetagain)
        setStatusBarGradiant()

        var btnBack: View = findViewById(R.id.imgBt_arrow_back)
        addBackAction(btnBack)

        var tbPaypasswordRemember: Toolbar = findViewById(R.id.tb_payPassword_remember) as Toolbar
        addToolbarShadows(tbPaypasswordRemember)

        // The first entry, passed in by the previous screen under the key "PASS".
        val password = intent.getStringExtra("PASS")

        // Links the virtual keyboard to the password view so key presses fill it.
        pv_reset_password_again.setupView(vk_resetpassword_again!!)
        pv_reset_password_again.setOnFinishInput(object : PasswordView.OnPasswordInputFinish {
            override fun inputFinish(password: String?) {
                // Each finished input overwrites the stored value, so the click always compares
                // against the latest entry.
                passwordAgain= password!!
                tx_resetpassword_again!!.isEnabled=true
                tx_resetpassword_again!!.setBackgroundResource(R.drawable.btn_initusermore_signin)
                tx_resetpassword_again!!.setTextColor(Color.parseColor("#ffffff"))
            }
        })

        tx_resetpassword_again.setOnClickListener {
            // For example, "123456" against "123457" only shows the mismatch toast, and the user
            // stays here to retype.
            if (password.equals(passwordAgain)){
                //两次密码输入一致，进行下一步
                updateUserPayPassword(password)
            }else{
                Toast.makeText(App.mContext, "两次密码不一致，请重新输入！", Toast.LENGTH_SHORT).show()
            }
        }

    }

    /**
     * Builds a body like {"uid":…,"payPassword":…}; the request runs on the io scheduler and onUI
     * delivers the result on the main thread.
     */
    private fun updateUserPayPassword(payPassword:String){
        //从hawk里拿出user
        var user = Hawk.get<UserBean>("user")
        var jsonObj: JsonObject = JsonObject()
        jsonObj.addProperty("uid", user.uid)
        jsonObj.addProperty("payPassword", payPassword)

        val jsonString = jsonObj.toString()

        onUI(UserModel.updateUserInfo(jsonString)
                .subscribeOn(Schedulers.io())
                )
                .subscribe(Consumer<HttpResult<UserBean>> {
                    Log.e("lanlan "," 更新用户信息  "+it)
                    if (it.isSuccess==1){
                        // Replaces the cached user with the server's copy so later screens read
                        // the updated record.
                        Hawk.put("user", it.result)
                        Toast.makeText(this, "更新支付密码成功！", Toast.LENGTH_SHORT).show()
                        routingSettingActivity()
                    }else{
                        Toast.makeText(this, it.errorMsg, Toast.LENGTH_SHORT).show()
                    }

                },Consumer<Throwable>{
                    // Covers network or parsing errors, falling back to toString when the message
                    // is null.
                    Toast.makeText(this, it?.message ?: it.toString(), Toast.LENGTH_SHORT).show()
                })
    }

    private fun routingSettingActivity(){
        val intent = Intent(this, SettingActivity::class.java)
        startActivity(intent)
        // Finishing removes this screen so Back from settings does not return to the confirmation
        // step.
        finish()
    }


}
