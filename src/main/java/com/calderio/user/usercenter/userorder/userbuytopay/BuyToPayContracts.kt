/*
 * Defines the contract for paying an order, split into a View, a Presenter and a ViewModel. The
 * presenter is given the order data through bindData, then handles the pay type, button clicks,
 * Alipay periods and payment callbacks, and drives the view to show the summary, pay info and
 * countdown and to enable or disable the pay button. The ViewModel offers LiveData for the pay
 * request, cancellation and pay info, and each stream is filled by its matching request method.
 */
package com.calderio.user.usercenter.userorder.userbuytopay

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.PayInfoBean
import com.calderio.user.models.PrePayNewResult

class BuyToPayContracts {
    interface View: BaseView{
        fun getActivity():Activity
        fun showOrderSummary(balance: Double)
        fun showPayInfo(data: PayInfoBean?)
        fun showCountDown(countTxt: String)
        fun setPayButtonEnable()
        fun setPayButtonDisable()
    }

    interface Presenter{
        fun bindData(orderSn:String,realPrice:Double,balance:Double,stageNum:Int,stagePrice:Int,payType:String)
        fun onUsePatType(useBalance:Int)
        fun onPayButtonClick()
        fun setAliPayPeriods(stageNum:Int)
        fun setCallBackMethod(payType:String?,isSuccess:Boolean)
        fun openAliPay(payData:String)
        fun queryPayInfo()
    }

    interface ViewModel{
        fun getCourseOrderOfPay():LiveData<HttpResult<PrePayNewResult>>
        /**
         * Because wxpayPrice has a default but comes before useBalance and useCoin, which have
         * none, a caller can only leave it out by passing those two by name.
         */
        fun requestCourseOrderOfPay(payType:String,stageNum:Int,alipayPrice:Double,wxpayPrice:Double? = null,useBalance:Int,useCoin:Int)
        fun cancelOrder():LiveData<HttpResult<Any>>
        fun requestCancelOrder(orderSn:String)
        fun queryPayInfo():LiveData<HttpResult<PayInfoBean>>
        fun requestPayInfo(payType: String)
    }
}
