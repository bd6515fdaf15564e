/*
 * Declares the view, presenter and view-model roles of the pay-result screen as three nested
 * interfaces. The presenter receives its inputs through bindData, drives the view, and asks the
 * view model for data. The view model reports its results through LiveData that holds HttpResult
 * values.
 */
package com.calderio.lazyfit.module.payresult

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.CoachBean
import com.calderio.user.models.PayBean

class PayResultContract {

    interface View : BaseView {
        fun showPayResult(orderNum: String?, payResult: Boolean)
        val activity: Activity
    }

    interface Presenter {
        fun onCheckFaceClicked()
        fun onCheckOrderDetailClicked()
        fun onReturnHomeClicked()
        fun doWithBackAction()
        fun onRoutingDetail()
        fun routeByType()
        fun onRedPacketConfirmed()
        fun bindData(mPayResult: Boolean, mOrderNum: String, mPayType: Int, mType: Int)
    }

    interface ViewModel {
        val paySuccessLink: LiveData<HttpResult<PayBean>>
        fun requestPaySuccessLink(produceId: String)
        fun requestQueryRedPacket(orderId: String)
        fun queryRedPacket(): LiveData<HttpResult<CoachBean.RedPacket>>
    }
}
