/*
 * Payment screen for one order: it reads the order number and price from the Intent and hands all
 * payment logic to a presenter that lives as a fragment. The presenter calls back through the View
 * methods to enable or disable the pay button, show the price, and show loading or errors. The
 * radio group tells the presenter which payment channel is chosen, and the pay button triggers
 * onPayButtonClick. A permission reply carrying REQUEST_OPEN_ALIPAY is routed to openAliPay or to
 * an error toast.
 */
package com.calderio.lazyfit.ui.recharge

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.widget.Button
import android.widget.TextView
import android.widget.Toolbar
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView
import me.shihao.library.XRadioGroup

class RechargeActivity : BaseActivity(), RechargeContracts.View {


    // The presenter lives as a fragment attached to this activity
    val mPresenter: RechargeContracts.Presenter by lazy {
        val fragmentClass = RechargePresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        // The lazy block runs on first access to mPresenter, which is the bindData call in
        // onCreate, so the fragment transaction is built and committed there.
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        fragment as RechargePresenter
    }
    val tx_order_summary: TextView by bindView(R.id.tx_order_summary)
    val bt_to_pay: Button by bindView(R.id.bt_to_pay)
    val radioGroup_to_pay: XRadioGroup by bindView(R.id.radioGroup_buy_class_play)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_recharge)
        setStatusBarGradiant()
        addBackAction(findViewById(R.id.imgBt_arrow_back))

        addToolbarShadows(findViewById(R.id.tb_recharge) as Toolbar)

        var orderNum = intent.getStringExtra("orderNum")
        // Falls back to 0.0 when the extra is missing.
        var orderPrice = intent.getDoubleExtra("orderPrice", 0.00)
        mPresenter.bindData(orderNum, orderPrice)
        // WeChat is checked before the listener is attached, so this first selection does not
        // reach the presenter.
        radioGroup_to_pay.check(R.id.radioBt_buy_for_wechat)
        radioGroup_to_pay.setOnCheckedChangeListener(onChooseOfPaymentListener)
        bt_to_pay.setOnClickListener {
            mPresenter.onPayButtonClick()
        }
    }


    /**
     * Matched in onRequestPermissionsResult to recognise the Alipay permission reply.
     */
    private val REQUEST_OPEN_ALIPAY: Int = 1
    override fun setPayButtonEnable() {
        bt_to_pay.isEnabled = true
    }

    override fun setPayButtonDisable() {
        bt_to_pay.isEnabled = false
    }

    override fun showPrice(orderPrice: Double) {
        // Double.toString drops trailing zeros, so 12.50 shows as 12.5.
        tx_order_summary.text = orderPrice.toString()
    }

    /**
     * The presenter's start and resume hooks follow the activity's lifecycle.
     */
    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.resume()
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_OPEN_ALIPAY) {
            // An empty result array, as when the request is cancelled, counts as a denial, and
            // only the first permission is checked.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.openAliPay()
            } else {
                showError("如需使用支付宝,请前往设置中心开启权限!")
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private val onChooseOfPaymentListener: XRadioGroup.OnCheckedChangeListener =
            XRadioGroup.OnCheckedChangeListener { group, checkedId ->
                when (checkedId) {
                    R.id.radioBt_buy_for_wechat -> mPresenter.onUseWeChatPay()
                    R.id.radioBt_buy_for_alipay -> mPresenter.onUseAlipayPay()
                }
            }
}
