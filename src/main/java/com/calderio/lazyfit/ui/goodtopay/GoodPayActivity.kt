/*
 * Shows the screen for choosing how to pay for an order and forwards every user action to a
 * presenter that lives in a fragment. In onCreate it passes the order number, price and count from
 * the intent extras to the presenter, then wires the payment-method radio group, the back button
 * and the pay button to presenter calls. onStart and onResume call the presenter's start and
 * resume. The presenter calls back through the View methods to update the summary, countdown, pay
 * button and loading state. The Alipay permission result also comes back here.
 */
package com.calderio.lazyfit.ui.goodtopay

import android.content.pm.PackageManager
import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.ImageButton
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView

import me.shihao.library.XRadioGroup

/**
 * Desc:   餐饮首页支付-选择支付方式  Activity
 */
class GoodPayActivity : BaseActivity(), GoodPayContracts.View {
    override fun showError(msg: String) {
        showToast(msg)
    }

    // The presenter lives in a fragment that is added to this activity on first access.
    val mPresenter: GoodPayContracts.Presenter by lazy({
        val args: Bundle? = null
        val fragmentClass = GoodPayPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, args) as BasePresenter
        trans.commit()
        fragment as GoodPayPresenter
    })
    val bt_to_pay: Button by bindView(this, R.id.bt_to_pay)
    val tx_left_pay_time: TextView by bindView(this, R.id.tx_left_pay_time)
    val tx_order_summary: TextView by bindView(this, R.id.tx_order_summary)
    val radioGroup_to_pay: XRadioGroup by bindView(this, R.id.radioGroup_to_pay)
    val imgBt_arrow_back: ImageButton by bindView(this, R.id.imgBt_arrow_back)

    /**
     * Request code checked in onRequestPermissionsResult; results with any other code go to the
     * superclass.
     */
    private val REQUEST_OPEN_ALIPAY = 1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.older_activity_good_pay)
        addToolbarShadows(findViewById<View>(R.id.tb_to_pay) as Toolbar)
        setStatusBarGradiant()

        // The extras are read without a null check, so starting this activity without extras fails
        // here.
        mPresenter.bindData(
                intent.extras.getString("order_no"),
                intent.extras.getDouble("price"),
                intent.extras.getInt("count")) //这个在start前执行

        // WeChat is selected before the listener is attached, so this first selection does not
        // call onUseWeChatPay; only later user changes reach the presenter.
        radioGroup_to_pay.check(R.id.radioBt_buy_for_wechat)
        radioGroup_to_pay.setOnCheckedChangeListener(onChooseOfPaymentListener)
        imgBt_arrow_back.setOnClickListener { mPresenter.onPaymentCancelButtonClick() }
        bt_to_pay.setOnClickListener { mPresenter.onPayButtonClick() }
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

    override fun showOrderSummary(summary: String) {
        // The same amount feeds both views, so a summary of "12.50" shows as "¥12.50" and the
        // button reads "确认支付  ¥ 12.50".
        tx_order_summary.text = "¥" + summary
        bt_to_pay.text = "确认支付  ¥ " + summary
    }

    override fun showCountDown(time: String) {
        tx_left_pay_time.text = time
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key is handed to the same cancel handler as the arrow button and is consumed,
        // so the default back handling is not run for it.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.onPaymentCancelButtonClick()
            true
        } else super.onKeyDown(keyCode, event)
    }

    /**
     * 选择支付方式监听器.
     */
    private val onChooseOfPaymentListener = XRadioGroup.OnCheckedChangeListener { _, it ->
        when (it) {
            R.id.radioBt_buy_for_wechat -> {
                mPresenter.onUseWeChatPay()
            }
            R.id.radioBt_buy_for_alipay -> {
                mPresenter.onUseAlipayPay()
            }

        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        if (requestCode == REQUEST_OPEN_ALIPAY){
            // Only the first grant result is checked, so Alipay opens only when that permission
            // was granted; otherwise a message asks the user to enable it in settings.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED){
                mPresenter.openAliPay()
            }else{
                showError("如需使用支付宝,请前往设置中心开启权限!")
            }
        }else{
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    private val onPayButtonClickListener = View.OnClickListener { mPresenter.onPayButtonClick() }
}
