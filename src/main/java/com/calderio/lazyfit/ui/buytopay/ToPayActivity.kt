/*
 * Runs the payment screen: it reads the order fields from the launching intent, passes them to a
 * presenter, and turns the presenter's calls into changes on its views. The presenter is a
 * fragment made on first access of mPresenter, so the bindData call in onCreate creates it before
 * start() runs in onStart and resume() in onResume. The payment-method radio group, the pay
 * button, the back arrow and the hardware back key all forward to the presenter, which calls back
 * through the View methods. A permission result with REQUEST_OPEN_ALIPAY either opens Alipay
 * through the presenter or shows a toast.
 */
package com.calderio.lazyfit.ui.buytopay

import android.content.pm.PackageManager
import android.os.Bundle
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView

import me.shihao.library.XRadioGroup

class ToPayActivity : BaseActivity(), ToPayContracts.View {
    override fun setPayButtonEnable() {
        bt_to_pay.isEnabled = true
    }

    override fun setPayButtonDisable() {
        bt_to_pay.isEnabled = false
    }

    override fun showBalancePay() {
        // Checking the balance option runs after the listener is set in onCreate, so it also
        // triggers onUseBalancePay on the presenter.
        fr_balance_pay.visibility = View.VISIBLE
        radioGroup_to_pay.check(R.id.radioBt_buy_for_balance)

    }

    override fun showUserBalance(balance: String) {
        tx_user_balance.text = balance
        img_price_devider.visibility = View.VISIBLE

    }

    override fun showOrderSummary(summary: String) {
        // For example, a summary of "30" shows "¥30" here and puts the same amount after the
        // confirm-payment label on the pay button.
        tx_order_summary.text = "¥"+summary
        bt_to_pay.text = "确认支付  ¥ "+summary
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

    override fun showError(msg: String) {
        showToast(msg)
    }

    // The presenter is a fragment attached to this activity
    val mPresenter: ToPayContracts.Presenter by lazy {
        // The class's canonical name is used as the fragment tag passed to checkAndAddFragment.
        val fragmentClass = ToPayPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName,
                fragmentClass, null) as BasePresenter
        // The transaction is committed right away so that the presenter fragment is attached
        // before bindData uses it.
        trans.commit()
        fragment as ToPayPresenter
    }

    val fr_balance_pay by bindView<FrameLayout>(R.id.fr_balance_pay)
    val img_price_devider by bindView<ImageView>(R.id.img_price_devider)
    val bt_to_pay by bindView<Button>(R.id.bt_to_pay)
    val tx_user_balance by bindView<TextView>(R.id.tx_user_balance)
    val tx_left_pay_time by bindView<TextView>(R.id.tx_left_pay_time)
    val tx_order_summary by bindView<TextView>(R.id.tx_order_summary)
    val radioGroup_to_pay by bindView<XRadioGroup>(R.id.radioGroup_to_pay)
    val imgBt_arrow_back by bindView<ImageButton>(R.id.imgBt_arrow_back)


    private val REQUEST_OPEN_ALIPAY = 1


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_to_pay)
        val tb_to_pay = findViewById(R.id.tb_to_pay) as Toolbar
        addToolbarShadows(tb_to_pay)
        setStatusBarGradiant()
        // Extras that are absent come back as the defaults of these getters: false, 0 or 0.0, or
        // null for the strings.
        mPresenter.bindData(intent.getExtras().getBoolean("fromOrderDetails",false),
                intent.getExtras().getString("orderNum"),intent.getExtras().getLong("orderId")
        ,intent.getExtras().getInt("scheduleId"),intent.getExtras().getDouble("price")
        ,intent.getExtras().getInt("type"),intent.getExtras().getLong("classId")
        ,intent.getExtras().getString("couponTicketNum"))
        // The default choice is set before the listener is attached, so this first check does not
        // call onUseWeChatPay.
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


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Hardware back is consumed and treated the same as the toolbar arrow, leaving the
        // presenter to decide whether to close.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.onPaymentCancelButtonClick()
            true
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    /**
     * 选择支付方式
     */
    private val onChooseOfPaymentListener = XRadioGroup.OnCheckedChangeListener { _, checkedId ->
        when (checkedId) {
            R.id.radioBt_buy_for_wechat -> mPresenter.onUseWeChatPay()

            R.id.radioBt_buy_for_balance -> mPresenter.onUseBalancePay()

            R.id.radioBt_buy_for_alipay -> mPresenter.onUseAlipayPay()
        }
    }


    /**
     * 打开支付宝申请权限的回调
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        if (requestCode == REQUEST_OPEN_ALIPAY) {
            // Only the first grant result is checked, and an empty array, as in a cancelled
            // request, counts as denied.
            if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.openAliPay()
            } else {
                showError("如需使用支付宝,请前往设置中心开启权限!")
            }
        } else {
            // Other request codes fall through to the default handling.
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }
}
