/*
 * Fetches the goal dictionary on the io scheduler and delivers it on the UI thread, bound to the
 * output's lifecycle. A result whose isSuccess equals 1 goes to the success callback with its
 * result, and any other value passes its errorMsg to the fail callback.
 */
package com.calderio.lazyfit.ui.initusertarget

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI
import com.calderio.data.dto.HttpResult
import com.calderio.data.dto.UserBean
import com.calderio.data.model.UserModel
import com.calderio.lazyfit.util.LogUtils
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers

class InitUserTargetInteractor(val mInteractorOutput: InitUserTargetContracts.InteractorOutput)
    : InitUserTargetContracts.Interactor {

    override fun unregister() {}

    override fun getHealthGradesList() {
        UserModel.getGoalsGradeList()
                .subscribeOn(Schedulers.io())
                .onUI()
                .bindLifecycle(mInteractorOutput)
                .subscribe(Consumer<HttpResult<UserBean.DictMapBean>> {
                    LogUtils.e("获取用户健身等级集合 result: " + it)
                    // Success is marked only by the value 1, so any other value, even with a
                    // result present, is reported as failure.
                    if (it!!.isSuccess == 1) {
                        mInteractorOutput.onGetHealthGradesListSuccess(it.result)
                    } else {
                        mInteractorOutput.onGetHealthGradesListFail(it.errorMsg)
                    }
                }, Consumer<Throwable> {
                    LogUtils.e("获取用户健身等级集合 error: " + it?.message)
                    // Thrown errors reach the view as one fixed message, and the real cause is
                    // only logged.
                    mInteractorOutput.onGetHealthGradesListFail("网络异常")
                })
    }
}
