/*
 * Presenter kept as a fragment: it takes its view from parent when attached, asks the interactor
 * for the grade list and keeps it, and on a selection saves the chosen grade code into the user
 * stored in Hawk before routing on.
 */
package com.calderio.lazyfit.ui.inituserability

import android.content.Context
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class InitUserAbilityPresenter:BasePresenter(),InitUserAbilityContracts.Presenter,InitUserAbilityContracts.InteractorOutput{
    var mView: InitUserAbilityContracts.View? = null
    val mInteractor: InitUserAbilityContracts.Interactor by lazy {
        InitUserAbilityInteractor(this)
    }

    val mRouter: InitUserAbilityContracts.Router by lazy {
        // Built on first use from the hosting activity, so routing works only while the fragment
        // is attached.
        InitUserAbilityRouter(activity!!)
    }
    /**
     * Filled only on a successful load; onSelectAbility indexes it, so a selection must come after
     * showAbilities.
     */
    var abilityList: List<UserBean.DictMapBean.HEALTHGRADEBean>? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as InitUserAbilityContracts.View
    }

    override fun start() {
        if (isInit){
            mView!!.showLoading()
            mInteractor.getHealthGradesList()
        }
    }

    override fun onSelectAbility(index: Int) {
        val user = Hawk.get<UserBean>("user")
        user.healthGrade = abilityList!![index].typeCode
        Hawk.put("user",user)
        mRouter.routingInitUserMore()
    }

    override fun onGetHealthGradesListSuccess(dictMapBean: UserBean.DictMapBean) {
        mView!!.hideLoading()
        abilityList = dictMapBean.HEALTH_GRADE
        mView!!.showAbilities(abilityList!!)


    }

    override fun onGetHealthGradesListFail(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }
}
