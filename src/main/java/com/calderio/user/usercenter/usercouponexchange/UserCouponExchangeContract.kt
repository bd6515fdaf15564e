/*
 * Groups the three interfaces that connect the exchange screen: the View implemented by the
 * activity, the Presenter driven by its clicks, and the ViewModel whose LiveData results the
 * presenter observes and turns into View calls.
 */
package com.calderio.user.usercenter.usercouponexchange

import androidx.lifecycle.LiveData

import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.CdKey
import com.calderio.user.models.ExchangeResultBean

class UserCouponExchangeContract {
    interface View : BaseView {

        fun showExchangeCdSuccessDialog(message: String?,type:Int?)

        fun showExchangeCdSuccessOfHelperDialog(key:CdKey)

        fun showChooseExchangeTypePopup(body: ExchangeResultBean?)
    }

    interface Presenter {
        fun onExchangeClick(cdkeyStr: String)

        /**
         * position is forwarded as the exchange type; -1 means no type was chosen.
         */
        fun onConfirmExchangeClick(position: Int)
    }

    interface ViewModel{
        fun requestExchangeCdKey(cdkey: String, appName: String)

        fun getExchangeCdKey(): LiveData<HttpResult<ExchangeResultBean>>

        fun requestCheckCdkey(cdkey: String, oneToMany: Int, exchangeType: Int)

        fun checkCdkey(): LiveData<HttpResult<CdKey>>

    }

}
