/*
 * Runs the ability screen's two network calls through UserModel. Each subscribes on the IO
 * scheduler, delivers on the UI thread and is bound to mInteractorOutput's lifecycle. Each call
 * turns an HttpResult whose isSuccess is 1 into the success callback. Any other result, or a
 * stream error, becomes a failure message for the matching fail callback. unregister does nothing,
 * so no other cleanup happens here.
 */
package com.calderio.lazyfit.ui.userinfoability

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.google.gson.JsonObject
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils

import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class UserInfoAbilityInteractor(val mInteractorOutput: UserInfoAbilityContracts.InteractorOutput)
    : UserInfoAbilityContracts.Interactor {

    override fun unregister() {

    }

    /**
     * 获取用户运动能力集合
     */
    override fun getHealthGradesList() {
        UserModel.getGoalsGradeList().subscribeOn(Schedulers.io())
                .onUI().bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<UserBean.DictMapBean>> { result ->
                    LogUtils.e("获取用户健身等级集合 result: $result")
                    // Only isSuccess equal to 1 counts as success; any other value builds a
                    // message of the form "errorCode: X errorMsg: Y" from the result.
                    if (result.isSuccess == 1) {
                        mInteractorOutput.onGetHealthGradesListSuccess(result.result)
                    } else {
                        mInteractorOutput.onGetHealthGradesListFail("errorCode: ${result.errorCode} errorMsg: ${result.errorMsg}")
                    }

                }, Consumer<Throwable>() { error: Throwable? ->
                    LogUtils.e("获取用户健身等级集合 error: ${error?.message}")

                    // Falls back to toString when the throwable has no message, so the callback
                    // always gets a non-null string.
                    mInteractorOutput.onGetHealthGradesListFail(error?.message ?: error.toString())

                })
    }

    /**
     * 修改用户运动能力
     */
    override fun updateUserAbility(uid: Long, ability: String) {
        // The request body is compact JSON with both fields, for example
        // {"uid":7,"healthGrade":"B"} for uid 7 and ability "B".
        val jsonObj = JsonObject().apply {
            addProperty("uid", uid)
            addProperty("healthGrade", ability)
        }

        val param: String = jsonObj.toString()
        LogUtils.e("更新用戶健身等级 param: $param")
        UserModel.updateUserInfo(param).subscribeOn(Schedulers.io())
                .onUI().bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<UserBean>> { result ->
                    LogUtils.e("更新用戶健身等级 result: $result")
                    // On success, healthGrade in the returned user must be non-null; otherwise the
                    // !! below throws.
                    if (result.isSuccess == 1) {
                        mInteractorOutput
                                .onUpdateUserAbilitySuccess(result.result.healthGrade!!)
                    } else {
                        mInteractorOutput.onUpdateUserAbilityFail("errorCode: ${result.errorCode} errorMsg: ${result.errorMsg}")
                    }

                }, Consumer<Throwable> { error: Throwable? ->
                    LogUtils.e("更新用戶健身等级 error: ${error?.message}")

                    // Same fallback as the list request, so both network errors and failed results
                    // reach onUpdateUserAbilityFail.
                    mInteractorOutput.onUpdateUserAbilityFail(error?.message ?: error.toString())
                })
    }
}
