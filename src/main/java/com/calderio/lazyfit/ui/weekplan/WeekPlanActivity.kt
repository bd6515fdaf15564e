/*
 * Payment screen for a week-plan order. It takes the order number and price from the launching
 * Intent and lets the user pick balance, WeChat or Alipay in a radio group. Each choice and the
 * pay tap are forwarded to a presenter that lives as a fragment of this activity. The presenter
 * calls back through the View methods to set the button state, price, balance, loading indicator
 * and errors. onStart and onResume are relayed to the presenter, and a granted Alipay permission
 * leads to openAliPay.
 */
package com.calderio.lazyfit.ui.weekplan

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import android.util.Log
import android.view.View
import android.widget.Button
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView

import me.shihao.library.XRadioGroup

class WeekPlanActivity : BaseActivity(), WeekPlanContracts.View {

    // The presenter is attached to this activity as a fragment
    val mPresenter: WeekPlanContracts.Presenter by lazy {
        val fragmentClass = WeekPlanPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        fragment as WeekPlanPresenter
    }

    val bt_to_pay by bindView<Button>(R.id.bt_to_pay)
    val tx_order_summary by bindView<TextView>(R.id.tx_order_summary)
    val tx_user_balance by bindView<TextView>(R.id.tx_user_balance)
    val radioGroup_to_pay by bindView<XRadioGroup>(R.id.radioGroup_buy_class_play)


    private val REQUEST_OPEN_ALIPAY = 0x1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_week_plan)
        setStatusBarGradiant()
        val arrowBack: View = findViewById(R.id.imgBt_arrow_back)
        addBackAction(arrowBack)
        val toolBar: Toolbar = findViewById(R.id.tb_weekplan)
        addToolbarShadows(toolBar)
        // If the orderPrice extra is missing, the price falls back to 0.0.
        mPresenter.bindData(intent.getStringExtra("orderNum"), intent.getDoubleExtra("orderPrice", 0.0))
        // Balance is checked before the listener is attached, so this default choice does not
        // trigger onUseBalancePay.
        radioGroup_to_pay.check(R.id.radioBt_buy_for_balance)
        radioGroup_to_pay.setOnCheckedChangeListener(onChooseOfPaymentListener)
        bt_to_pay.setOnClickListener {
            mPresenter.onPayButtonClick()
        }
    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.resume()
    }

    override fun setPayButtonEnable() {
        bt_to_pay.isEnabled = true
    }

    override fun setPayButtonDisable() {
        bt_to_pay.isEnabled = false
    }

    override fun showPrice(orderPrice: Double) {
        // Uses Double.toString, so 12.0 displays as "12.0" and 12.5 as "12.5".
        tx_order_summary.text = orderPrice.toString()
    }

    override fun showUserBalance(balance: String) {
        tx_user_balance.text = balance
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
        when (requestCode) {
            REQUEST_OPEN_ALIPAY -> {
                // An empty grantResults means the request was interrupted, and it is treated as a
                // denial. Only the first result is examined.
                if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    mPresenter.openAliPay()
                } else {
                    showError("如需使用支付宝,请前往设置中心开启权限!")
                }
            }
            else -> {
                super.onRequestPermissionsResult(requestCode, permissions, grantResults)
            }
        }
    }

    /**
     * This property is set when the activity is constructed, so it already exists when onCreate
     * attaches it. Checked ids other than the three pay buttons are ignored.
     */
    private val onChooseOfPaymentListener = XRadioGroup.OnCheckedChangeListener { group, checkedId ->
        when (checkedId) {
            R.id.radioBt_buy_for_wechat -> {
                mPresenter.onUseWeChatPay()
            }
            R.id.radioBt_buy_for_alipay -> {
                mPresenter.onUseAlipayPay()
            }
            R.id.radioBt_buy_for_balance -> {
                mPresenter.onUseBalancePay()
            }
        }
    }
}
