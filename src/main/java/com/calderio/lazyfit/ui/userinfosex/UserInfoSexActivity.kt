/*
 * Lets the user pick a sex with a radio group, stored as 1 for male and 2 for female. The starting
 * choice comes from the "sex" intent extra, which defaults to 3 and then leaves both buttons
 * unchecked. Each later check change posts uid and sex to UserModel.updateUserInfo on the io
 * scheduler and handles the reply on the UI thread. If isSuccess is 1, the cached Hawk "user" is
 * updated and the activity finishes.
 */
package com.calderio.lazyfit.ui.userinfosex

import android.os.Bundle
import android.widget.RadioGroup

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

class UserInfoSexActivity : BaseActivity() {

    val rg_userifo_sex: RadioGroup by bindView(R.id.rg_userifo_sex)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_userinfo_sex)

        // 状态栏渐变色
        setStatusBarGradiant()

        // 左上角返回键
        addBackAction(findViewById(R.id.imgBt_arrow_back))

        // toolbar 背景阴影效果
        addToolbarShadows(findViewById<androidx.appcompat.widget.Toolbar>(R.id.tb_userinfo_sex))

        // The starting button is checked before the listener is attached, so it does not trigger
        // an update request.
        val sex = intent.getIntExtra("sex", 3)
        when (sex) {
            1 -> rg_userifo_sex.check(R.id.rb_sex_male)

            2 -> rg_userifo_sex.check(R.id.rb_sex_female)
        }
        // There is no confirm step: each check change sends a request at once, and any other id is
        // ignored.
        rg_userifo_sex.setOnCheckedChangeListener { _, checkedId ->
            when (checkedId) {
                R.id.rb_sex_male -> updateUserSex(1)

                R.id.rb_sex_female -> updateUserSex(2)

                else -> {
                }
            }
        }
    }

    private fun updateUserSex(sex: Int) {
        val user = Hawk.get<UserBean>("user")
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", user.uid)
        jsonObj.addProperty("sex", sex)
        val jsonString = jsonObj.toString()
        LogUtils.e("更新用户性别 param: $jsonString")
        UserModel.updateUserInfo(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .subscribe({ t ->
                    LogUtils.e("更新用户性别 result: $t")
                    // On failure the toast shows both errorCode and errorMsg, and the screen stays
                    // open.
                    when {
                        t!!.isSuccess == 1 -> routingUserSex(sex)

                        else -> showToast("errorCode: ${t.errorCode} errorMsg: ${t.errorMsg}")
                    }
                }, { e ->
                    LogUtils.e("更新用户性别 error: ${e.message}")
                    showToast("网络异常")
                })
    }


    private fun routingUserSex(sex: Int) {
        // The new sex is written into the cached UserBean only after the server reports success.
        val user = Hawk.get<UserBean>("user")
        user.sex = sex
        Hawk.put("user", user)
        showToast("更新性别成功")
        finish()
    }
}
