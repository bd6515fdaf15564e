/*
 * Shows the outcome of a payment from the launch extras. The title and the paid amount are set
 * directly. The payment flag, order number, pay type and type go to the presenter, which also
 * handles the home and order-detail buttons.
 */
package com.calderio.user.usercenter.userorder.userpayresult

import android.app.Activity
import android.os.Bundle
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.lazyfit.module.payresult.PayResultContract
import com.calderio.lazyfit.module.payresult.PayResultPresenter
import com.calderio.user.databinding.UserActivityPayResultNewBinding

@Route(path = "/user/payResult")
class PayResultActivity :
    BaseActivity<UserActivityPayResultNewBinding>(),PayResultContract.View  {
    override val activity: Activity get() = this
    override val hasExtraTrackData: Boolean get() =  false
    override val trackPageName: String get()   = "pay_result"

    var orderNum: String? = null
    val mPresenter: PayResultContract.Presenter = bindPresenter(PayResultPresenter(this)) as PayResultContract.Presenter


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding.btNavBack.setOnClickListener {
            finish()
            }
        // Whenever extras exist, they must carry "orderNum", because it is unwrapped with !!; the
        // other values fall back to false or 0 when absent.
        if (intent.extras != null) {mPresenter.bindData(intent.extras!!.getBoolean("payResult"),
            intent.extras!!.getString("orderNum")!!, intent.extras!!.getInt("payType"),
            intent.extras!!.getInt("type"))
               }
        var price = intent.extras?.getDouble("price", 0.00)
        binding.tvPayPrice.text = "¥"+price
        // "payResult" defaults to true here, so only an explicit false shows the failure title,
        // and a launch without extras shows success.
        binding.tvTitle.text = if (intent.extras?.getBoolean("payResult", true) == false) "支付失败" else "支付成功"
        binding.btBackHome.setOnClickListener{mPresenter.onReturnHomeClicked()}
        binding.btToOrderDeatil.setOnClickListener{mPresenter.routeByType()}

    }

    override fun showPayResult(payUrl: String?, type: Boolean) {

    }
}
