/*
 * Loads the health grade list from UserModel on an IO thread, delivers it on the UI thread and
 * turns each outcome into one of three callbacks on the output.
 */
package com.calderio.lazyfit.ui.inituserability

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class InitUserAbilityInteractor(val mInteractorOutput:InitUserAbilityContracts.InteractorOutput) :InitUserAbilityContracts.Interactor{
    override fun unregister() {
    }

    override fun getHealthGradesList() {
        // bindLifecycle ties the subscription to the output's lifecycle, which is why the output
        // must implement RxLifecycle.Impl.
        UserModel.getGoalsGradeList().subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle<HttpResult<UserBean.DictMapBean>>(mInteractorOutput)
                .subscribe(object : Consumer<HttpResult<UserBean.DictMapBean>>{
                    override fun accept(t: HttpResult<UserBean.DictMapBean>?) {
                        LogUtils.e("获取用户健身等级集合 result: $t")
                        // An isSuccess of 1 passes result on; otherwise errorCode 30006 goes to
                        // onUserAuthorizationFailure and any other code becomes a message holding
                        // both errorCode and errorMsg.
                        if (t!!.isSuccess==1){
                            mInteractorOutput.onGetHealthGradesListSuccess(t.result)
                        }else{
                            if (t!!.errorCode=="30006"){
                                mInteractorOutput.onUserAuthorizationFailure()
                            }else{
                                mInteractorOutput.onGetHealthGradesListFail("errorCode: ${t.errorCode} errorMsg: ${t.errorMsg}")
                            }

                        }
                    }
                },object : Consumer<Throwable>{
                    // Any thrown error, such as a network failure, is logged and reported with a
                    // fixed message instead of its own text.
                    override fun accept(e: Throwable?) {
                        LogUtils.e("获取用户健身等级集合 error: ${e?.message}")
                        mInteractorOutput.onGetHealthGradesListFail("网络异常")
                    }
                })
    }

}
