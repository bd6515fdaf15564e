/*
 * Lets the user enter a friend's mobile number, prefilled from the "result" intent extra, and
 * checks it before sending a bind request with the cached user's uid. The request runs on the io
 * scheduler and its result is handled on the UI thread through onUI. On success the number goes
 * back to the caller through setResult and the screen closes; on failure a toast shows and the
 * user stays to edit.
 */
package com.calderio.lazyfit.ui.happyshare

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast
import android.widget.Toolbar
import cn.nekocode.kotgo.component.rx.onUI
import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.MobileUtil
import com.calderio.lazyfit.util.bindView
import com.orhanobut.hawk.Hawk
import io.reactivex.schedulers.Schedulers

class HappyShareActivity : BaseActivity() {

    /**
     * Views are bound lazily, so they must only be touched after setContentView in onCreate.
     */
    val tx_happy_done: TextView by bindView(R.id.tx_happy_done)

    val bt_happpy_mobiledel: Button by bindView(R.id.bt_happpy_mobiledel)

    val et_happy_mobile: EditText by bindView(R.id.et_happy_mobile)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_happy_share)
        setStatusBarGradiant()
        //返回
        addBackAction(findViewById<View>(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<View>(R.id.tb_happy_share) as Toolbar)

        et_happy_mobile.setText(intent.getStringExtra("result"))
        et_happy_mobile.setSelection(et_happy_mobile.length()) //将光标移至文字末尾


        //清除手机号码
        bt_happpy_mobiledel.setOnClickListener {
            et_happy_mobile.setText("")
        }

        //完成
        tx_happy_done.setOnClickListener {
            // Trimming first makes whitespace-only input count as empty and keeps surrounding
            // spaces out of the request.
            val mobile = et_happy_mobile.text.toString().trim()
            // The empty check runs before the format check, so only a non-empty number that passes
            // MobileUtil.isMobileNO is sent.
            if (mobile == "") {
                showToast("手机号码不能为空")
            } else if (MobileUtil.isMobileNO(mobile)) {
                bindHappyShare(mobile)
            } else {
                showToast("手机号码格式错误！")
            }

        }


    }

    private fun bindHappyShare(mobile: String) {
        val user = Hawk.get<UserBean>("user")
        // The body is a JSON object with uid and friendMobile, turned into a string before the
        // call.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", user.uid)
        jsonObj.addProperty("friendMobile", mobile)
        val jsonString = jsonObj.toString()
        LogUtils.e("快乐分享 param ：" + jsonString)
        UserModel.bindHappyShare(jsonString).subscribeOn(Schedulers.io()).onUI()
                .subscribe({ t: HttpResult<String>? ->
                    LogUtils.e("快乐分享 result ：" + t)
                    // Only isSuccess equal to 1 counts as success; any other value shows the
                    // server's errorMsg.
                    if (t!!.isSuccess == 1) {
                        routingMeAcitvity(mobile)
                    } else {
                        showToast(t.errorMsg)
                    }
                }, { e: Throwable? ->
                    LogUtils.e("快乐分享 error ：" + e?.message)
                    // Falls back to the throwable's toString when it has no message.
                    val message = e?.message ?: e.toString()
                    Toast.makeText(this@HappyShareActivity, message, android.widget.Toast.LENGTH_SHORT).show()
                })
    }

    private fun routingMeAcitvity(moblie: String) {
        showToast("绑定成功！")
        val resultIntent = Intent()
        val bundle = Bundle()
        bundle.putString("mobile", moblie)
        resultIntent.putExtras(bundle)
        // The caller gets RESULT_OK with the bound number under the "mobile" extra.
        this.setResult(Activity.RESULT_OK, resultIntent)
        finish()
    }
}
