/*
 * Builds the profile update as one JSON string, sends it through UserModel, and reports the result
 * to the InteractorOutput given in the constructor. The request runs on the io scheduler, results
 * are delivered on the UI thread via onUI, and bindLifecycle ties the subscription to
 * mInteractorOutput's lifecycle. A reply is routed to success, authorization failure or a general
 * error callback.
 */
package com.calderio.lazyfit.ui.initusermore

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.schedulers.Schedulers

class InitMoreInteractor(val mInteractorOutput: InitMoreContracts.InteractorOutput) :
    InitMoreContracts.Interactor {
    /**
     * Left empty; the only subscription made here is bound to mInteractorOutput through
     * bindLifecycle.
     */
    override fun unregister() {

    }

    override fun updateUserInfo(uid: Long, nickname: String, definedPhoto: String, sex: Int, healthGoals: String, healthGrade: String, birthday: String, height: Int, weight: Int) {

        val jsonObj = JsonObject()
        jsonObj.addProperty("uid", uid)
        // The nickname parameter goes out under the key petName.
        jsonObj.addProperty("petName", nickname)
        jsonObj.addProperty("definedPhoto", definedPhoto)
        jsonObj.addProperty("healthGoals", healthGoals)
        jsonObj.addProperty("healthGrade", healthGrade)
        jsonObj.addProperty("sex", sex)
        jsonObj.addProperty("birthday", birthday)
        jsonObj.addProperty("height", height)
        jsonObj.addProperty("weight", weight)

        // Gson keeps insertion order, so this yields compact JSON such as
        // {"uid":7,"petName":"a",...} with keys in the order added above.
        val jsonString = jsonObj.toString()

        LogUtils.e("更新用户信息 param：$jsonString")

        UserModel.updateUserInfo(jsonString)
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe({ t: HttpResult<UserBean>? ->
                    LogUtils.e(" 更新用户信息 result: $t")
                    // isSuccess is an int flag, and only the value 1 counts as success; any other
                    // value falls through to the error branches.
                    if (t!!.isSuccess == 1) {
                        mInteractorOutput.onUpdateUserInfoSuccess(t.result)

                    } else {
                        // Error code 30006 means the user's authorization is no longer valid
                        if (t!!.errorCode == "30006") {
                            mInteractorOutput.onUserAuthorizationFailure()
                        } else {
                            // The server's errorMsg is passed to the output unchanged.
                            mInteractorOutput.onUpdateUserError(t.errorMsg)
                        }
                    }

                }) { e: Throwable? ->
                    LogUtils.e("更新用户信息 error: ${e?.message}")
                    // Network or parsing failures all report this one fixed message, while
                    // e.message is only logged.
                    mInteractorOutput.onUpdateUserError("网络异常")
                }
    }
}
