/*
 * Presenter hosted as a fragment. It writes the chosen sex into the user record stored in Hawk,
 * then routes to the target-setup screen.
 */
package com.calderio.lazyfit.ui.initusersex

import android.content.Context
import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

class InitUserSexPresenter : BasePresenter(), InitUserSexContracts.Presenter, InitUserSexContracts.InteractorOutput {

    val mInteractor: InitUserSexContracts.Interactor by lazy { InitUserSexInteractor(this) }
    /**
     * Built on first use from the host activity, so the fragment must be attached by then.
     */
    val mRouter: InitUserSexContracts.Router by lazy { InitUserSexRouter(activity!!) }

    var mView: InitUserSexContracts.View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // Throws ClassCastException if the host does not implement the View contract.
        this.mView = parent as InitUserSexContracts.View
    }

    override fun start() {

    }

    override fun onSelectSex(sex: Int) {
        // Requires a UserBean already stored under "user"; without it, the next line fails.
        val user=Hawk.get<UserBean>("user")
        user.sex=sex
        LogUtils.e("选择性别sex ： " + sex)
        //保存
        Hawk.put("user",user)
        mRouter.routingInitTraget()
    }


}
