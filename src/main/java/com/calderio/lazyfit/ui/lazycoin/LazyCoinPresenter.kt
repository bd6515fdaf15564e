/*
 * Presenter for the lazy-coin screen: view clicks open the confirm dialog or an error, confirming
 * sends the cached user's uid to the interactor, and its answer hides loading and either closes
 * the screen or shows an error. The limit flag is only stored and read back.
 */
package com.calderio.lazyfit.ui.lazycoin

import android.app.Activity
import android.content.Context

import com.calderio.data.dto.UserBean
import com.calderio.lazyfit.common.BasePresenter
import com.orhanobut.hawk.Hawk

class LazyCoinPresenter : BasePresenter(),LazyCoinContracts.Presenter,LazyCoinContracts.InteractorOutput {


    var mView: LazyCoinContracts.View? = null
    var mLimitState = false
    val mInteractor: LazyCoinContracts.Interactor by lazy { LazyCoinInteractor(this) }
    val mRouter: LazyCoinContracts.Router by lazy {
        LazyCoinRouter(activity as Activity)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The view is the parent this presenter is attached to, cast to LazyCoinContracts.View.
        mView = parent as LazyCoinContracts.View
    }

    override fun start() {
    }

    override fun isShowLimit() = mLimitState

    override fun bindLimitStatus(limitState: Boolean) {
        this.mLimitState =  limitState
    }

    override fun onUserLazyCoinButtonClick() {
        mView!!.showUseLazyCoin()
    }

    override fun onLackUserLazyCoinButtonClick() {

        mView!!.showActionError()

    }

    override fun onUserLazyCoinConfirm() {
        mView!!.showLoading()
        val user = Hawk.get("user") as UserBean
        mInteractor.onUserLazyCoin(user.uid)
    }

    override fun onUserLazyCoinSuccess(msg: String) {
        mView!!.hideLoading()
        mView!!.showError(msg)

        val user = Hawk.get("user") as UserBean
        // The cached user's lazyCoin is lowered by 5 and saved back, e.g. 12 becomes 7, before the
        // activity finishes.
        user.lazyCoin = user.lazyCoin-5
        Hawk.put("user",user)

        mRouter.back()

    }

    override fun onUserLazyCoinError(msg: String) {
        mView!!.hideLoading()
        // A refusal carries the server's reason; a transport error ("网络异常") keeps the retry dialog.
        if (msg.isNotBlank() && msg != "网络异常") mView!!.showError(msg) else mView!!.showNetworkError()
    }
}
