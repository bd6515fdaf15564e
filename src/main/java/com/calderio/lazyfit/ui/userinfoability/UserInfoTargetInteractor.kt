/*
 * Fetches the fitness-goal dictionary and updates a user's goal through UserModel, reporting each
 * outcome to the InteractorOutput. Both requests subscribe on the IO scheduler, are delivered with
 * onUI and are bound to the output's lifecycle with bindLifecycle. A response counts as success
 * only when isSuccess is 1. Any other value, or an error in the stream, goes to the matching fail
 * callback as a text message.
 */
package com.calderio.lazyfit.ui.userinfoability

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.schedulers.Schedulers

class UserInfoTargetInteractor(val mInteractorOutput:UserInfoTargetContracts.InteractorOutput):UserInfoTargetContracts.Interactor {
    /**
     * Does nothing here; the requests are tied to the output's lifecycle.
     */
    override fun unregister() {

    }

    override fun getHealthGradesList() {
        UserModel.getGoalsGradeList().subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(this.mInteractorOutput)
            .subscribe({ t ->
                LogUtils.e("获取用户健身等级集合 result: $t")
                if (t.isSuccess == 1) {
                    mInteractorOutput.onGetHealthGradesListSuccess(t.result)
                } else {
                    // Example: errorCode 500 and errorMsg "busy" give "errorCode: 500 errorMsg:
                    // busy".
                    mInteractorOutput.onGetHealthGradesListFail("errorCode: " + t.errorCode + " errorMsg: " + t.errorMsg)
                }
            }, { e -> LogUtils.e("获取用户健身等级集合 error: " + e?.message)
                // Falls back to e.toString() when the exception has no message.
                mInteractorOutput.onGetHealthGradesListFail(e?.message ?: e.toString()) })
    }

    override fun updateUserTarget(uid: Long, target: String) {
        // Example: uid 42 and target "A1" give the body {"uid":42,"healthGoals":"A1"}.
        val jsonObj = JsonObject()
        jsonObj.addProperty("uid",uid)
        jsonObj.addProperty("healthGoals",target)
        val jsonString = jsonObj.toString()
        LogUtils.e("更新用戶健身目的 param: $jsonString")
        UserModel.updateUserInfo(jsonString)
            .subscribeOn(Schedulers.io())
            .onUI()
            .bindLifecycle(this.mInteractorOutput)
            .subscribe({ t ->
                LogUtils.e("更新用戶健身目的 result: $t")
                if (t.isSuccess == 1) {
                    // Passes on the healthGoals value the server returns, which is asserted to be
                    // non-null.
                    mInteractorOutput.onUpdateUserTargetSuccess(t.result.healthGoals!!)
                } else {
                    mInteractorOutput.onUpdateUserTargetFail("errorCode: " + t.errorCode + " errorMsg: " + t.errorMsg)
                }
            }, { e -> LogUtils.e("更新用戶健身目的 error: " + e?.message)
                // Network or parsing errors end here, with the message if present or else the
                // exception text.
                mInteractorOutput.onUpdateUserTargetFail(e?.message ?: e.toString())
            })
    }
}
