/*
 * Relays between the view and the interactor. A click shows loading and starts the matching
 * interactor call. Each callback first hides loading, then shows an error, shows a success notice
 * or opens the reset screen.
 */
package com.calderio.lazyfit.ui.paypasswdsmsverify

import android.content.Context

import com.calderio.lazyfit.common.BasePresenter

class PayPwdSmsPresenter : BasePresenter(), PayPwdSmsContracts.Presenter,
        PayPwdSmsContracts.InteractorOutput {

    var mView: PayPwdSmsContracts.View? = null

    /**
     * Created on first use with this presenter as the callback target.
     */
    val mInteractor: PayPwdSmsContracts.Interactor by lazy {
        PayPwdSmsInteractor(this)
    }

    val mRouter: PayPwdSmsContracts.Router by lazy {
        // Built on first navigation and needs the presenter to already have an activity.
        PayPwdSmsRouter(activity!!)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement PayPwdSmsContracts.View, or this cast fails.
        mView = parent as PayPwdSmsContracts.View
    }

    override fun start() {

    }

    override fun onFinishButtonClick(mobile:String,smsCode:String) {
        mView!!.showLoading()
        mInteractor.verifyMobileCode(mobile,smsCode)

    }

    override fun onGetSmsCodeError(msg:String) {
        mView!!.hideLoading()
        mView!!.showError(msg)
    }

    /**
     * A verified code sends the user straight on to the reset screen.
     */
    override fun onVerifySmsCodeSuccess() {
        mView!!.hideLoading()
        mRouter.routingPayPasswdReset()
    }

    override fun onGetSmsCodeButtonClick(mobile:String) {
        mView!!.showLoading()
        mInteractor.getSmsCode(mobile)
    }

    override fun onGetSmsCodeSuccess() {
        mView!!.hideLoading()
        mView!!.showGetSmsCodeSuccess()
    }


}
