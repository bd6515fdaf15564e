/*
 * Lets the user edit their nickname and saves it both on the server and in the locally cached
 * user. The field starts with the "nickname" intent extra, and the done action checks the trimmed
 * text before sending it. A valid name goes to UserModel.updateUserInfo as a JSON body holding uid
 * and petName. The request runs on the io scheduler, and its result is handled on the UI thread
 * via onUI. Both updateUserNickname and routingUserInfo read the Hawk "user" entry and use it
 * directly, so that entry must exist before the user taps done.
 */
package com.calderio.lazyfit.ui.userinfonickname

import android.os.Bundle
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import android.widget.Toast

import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

import io.reactivex.schedulers.Schedulers

class NickNameActivity : BaseActivity() {

    val et_user_nickname: EditText by bindView(R.id.et_user_nickname)
    val bt_user_nicknamedel: Button by bindView(R.id.bt_user_nicknamedel)
    val tx_nickname_done: TextView by bindView(R.id.tx_nickname_done)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_nickname)

        setStatusBarGradiant()
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<androidx.appcompat.widget.Toolbar>(R.id.tb_userinfo_nickname))

        et_user_nickname.setText(intent.getStringExtra("nickname"))
        // Moves the cursor to the end of the prefilled text so typing continues after it.
        et_user_nickname.setSelection(et_user_nickname.length())

        bt_user_nicknamedel.setOnClickListener {
            et_user_nickname.setText("")
        }


        tx_nickname_done.setOnClickListener {

            // Blank input is rejected first, then any trimmed length outside 2..10; for example, "
            // a " trims to "a" (length 1) and is rejected, while " abc " is sent as "abc".
            if (et_user_nickname.text.toString().trim() == "") {
                Toast.makeText(this, "昵称不能为空！", Toast.LENGTH_SHORT).show()
            } else if (et_user_nickname.text.toString().trim().length < 2 || et_user_nickname.text
                            .toString().trim().length > 10) {
                Toast.makeText(this, "昵称长度与规则不符！", Toast.LENGTH_SHORT).show()
            } else {
                updateUserNickname(et_user_nickname.text.toString().trim())

            }

        }
    }

    private fun updateUserNickname(nickName: String) {
        // The uid comes from the cached UserBean, and the body carries only uid and the new
        // petName.
        val user = Hawk.get<UserBean>("user")
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", user.uid)
        jsonObj.addProperty("petName", nickName)
        val jsonString = jsonObj.toString()
        LogUtils.e("更新用户昵称 param: $jsonString")
        UserModel.updateUserInfo(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .subscribe({ t ->
                    LogUtils.e("更新用户昵称 result: $t")
                    // Only isSuccess == 1 counts as success; any other value shows the server's
                    // errorMsg and leaves the screen open.
                    when {
                        t!!.isSuccess == 1 -> routingUserInfo(nickName)

                        else -> showToast(t.errorMsg)
                    }
                }, { e ->
                    LogUtils.e("更新用户昵称 error: ${e.message}")
                    // Any error signalled by the stream ends up here and shows a generic toast,
                    // while the cached user stays unchanged.
                    showToast("网络异常")
                })
    }


    private fun routingUserInfo(nickName: String) {
        showToast("更新用户名成功！")
        // Reads the cached user again and writes it back only after the server accepted the
        // change, so later Hawk reads of "user" see the new petName.
        val user = Hawk.get<UserBean>("user")
        user.petName = nickName
        Hawk.put("user", user)
        finish()
    }
}
