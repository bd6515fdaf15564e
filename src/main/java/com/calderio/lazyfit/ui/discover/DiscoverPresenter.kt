/*
 * Presenter fragment that asks the interactor for the delivering count when started and forwards
 * each outcome to the view, hiding the loading view first. mView is set in onAttach from the
 * parent, so start must come after attachment.
 */
package com.calderio.lazyfit.ui.discover

import android.content.Context

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class DiscoverPresenter : BasePresenter(), DiscoverContracts.Presenter, DiscoverContracts.InteractorOutput {
    val mInteractor: DiscoverContracts.Interactor by lazy { DiscoverInteractor(this) }
    /**
     * Created on first use with the host activity, which in this code happens only after an
     * authorization failure.
     */
    val mRouter: DiscoverContracts.Router by lazy { DiscoverRouter(activity!!) }
    var mView: DiscoverContracts.View? = null

    override fun onAttach(context: Context) {
        super.onAttach(context)
        mView = parent as DiscoverContracts.View
    }

    override fun start() {
        mView!!.showLoading()
        var hUser = Hawk.get<UserBean>("user")
        mInteractor.getOrderDeliveringNum(hUser.uid)
    }

    override fun getOrderDeliveringNumSuccess(count: Int) {
        mView!!.hideLoading()
        mView!!.showDeliveringCount(count)
    }

    override fun getOrderDeliveringNumError(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    override fun onUserAuthorizationFailure() {
        mView!!.hideLoading()
        mView!!.showError("身份失效，请重新登录")
        mRouter.routingLogin()
    }
}
