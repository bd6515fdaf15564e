/*
 * Fragment-based presenter that links the activity, the interactor and the router. onAttach takes
 * the parent as the view, start triggers loading, and the success callback caches the goal list
 * that onSelectTarget later indexes.
 */
package com.calderio.lazyfit.ui.initusertarget

import android.content.Context
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class InitUserTargetPresenter : BasePresenter(), InitUserTargetContracts.Presenter, InitUserTargetContracts.InteractorOutput {

    val mInteractor: InitUserTargetContracts.Interactor by lazy {
        InitUserTargetInteractor(this)
    }
    val mRouter: InitUserTargetContracts.Router by lazy {
        // The router is lazy because it needs the host activity, which exists only once the
        // fragment is attached.
        InitUserTargetRouter(activity!!)
    }

    var mView: InitUserTargetContracts.View? = null
    var targetList: List<UserBean.DictMapBean.HEALTHGOALSBean>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as InitUserTargetContracts.View
    }

    override fun start() {
        // Loads only while isInit holds, so calls made before that state show no loading view.
        if (isInit) {
            mView!!.showLoading()
            mInteractor.getHealthGradesList()
        }
    }

    override fun onSelectTarget(targetId: Int) {
        val user = Hawk.get<UserBean>("user")
        // targetId is the radio button's list index, so index 1 stores the typeCode of the second
        // goal. This needs the goal list to be loaded and a UserBean already saved under "user".
        user.healthGoals = targetList!![targetId].typeCode
        Hawk.put("user", user)
        mRouter.routingInitUserAbility()
    }

    override fun onGetHealthGradesListSuccess(dictMapBean: UserBean.DictMapBean) {
        mView!!.hideLoading()
        targetList = dictMapBean.HEALTH_GOALS
        mView!!.showTargets(targetList!!)
    }

    override fun onGetHealthGradesListFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }
}
