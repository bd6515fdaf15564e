/*
 * Payment screen that reads the order number, price and count from its launching intent and hands
 * them to its presenter. It forwards radio choices, pay and cancel clicks, the Back key, activity
 * results and permission results to that presenter. The presenter updates the screen through the
 * View methods for the summary, countdown and pay button state.
 */
package com.calderio.food.ui.goodtopay

import android.content.Intent
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.KeyEvent
import android.widget.RadioGroup

import com.calderio.food.R
import com.calderio.food.base.old.BaseActivity
import com.calderio.food.databinding.ActivityGoodPayBinding

class GoodPayActivity: BaseActivity<ActivityGoodPayBinding>(),GoodPayContracts.View {

    val mPresenter: GoodPayContracts.Presenter by lazy { bindPresenter(GoodPayPresenter(this)) as GoodPayContracts.Presenter }
    /**
     * Request code checked in onRequestPermissionsResult; only this code can lead to openAliPay.
     */
    private val REQUEST_OPEN_ALIPAY = 1

    private val onChooseOfPaymentListener = RadioGroup.OnCheckedChangeListener { rg, checkedId ->
        if (checkedId == R.id.payWithWechat) {
            mPresenter.onUseWeChatPay()
        } else if (checkedId == R.id.payWithAliPay) {
            mPresenter.onUseAlipayPay()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding!!.toolbar.addBackAction(this)

        // Reading the lazy property here creates and binds the presenter before any listener can
        // call it.
        mPresenter
        // getDouble and getInt return primitives, so their !! only fails when the intent has no
        // extras. A missing orderNum makes getString return null, and that !! throws.
        mPresenter.bindData(intent.extras?.getString("orderNum")!!, intent.extras?.getDouble("price")!!, intent.extras?.getInt("count")!!)


        // WeChat is checked before the listener is attached, so this default selection does not
        // call onUseWeChatPay.
        binding!!.payRadioGroup.check(R.id.payWithWechat)
        binding!!.payRadioGroup.setOnCheckedChangeListener(onChooseOfPaymentListener)
        binding!!.toolbar.setLeftClickListener {
            mPresenter.onPaymentCancelButtonClick()
        }

        binding!!.toPayBtn.setOnClickListener {
            mPresenter.onPayButtonClick()
        }
    }

    override val trackPageName: String get() {
        return "good_pay_activity"
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Back is consumed and handled as a cancel, so the default finish never runs from this
        // key.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            mPresenter.onPaymentCancelButtonClick()
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
    }

    override fun showOrderSummary(summary: String) {
        // Puts the yuan sign in front of the text the presenter formats.
        binding!!.txOrderSummary.text ="¥"+summary
    }

    override fun setPayButtonDisable() {
        binding!!.toPayBtn.isEnabled = false
    }

    override fun setPayButtonEnable() {
        binding!!.toPayBtn.isEnabled = true
    }

    override fun showCountDown(text: String) {
        binding!!.txLeftPayTime.text=text
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        mPresenter.onActivityResult(requestCode, resultCode, data)
    }

    override fun getActivity(): GoodPayActivity {
        return this
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_OPEN_ALIPAY) {
            // An empty result array, as when the request is interrupted, counts as a denial and
            // shows the toast.
            if (grantResults.size > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mPresenter.openAliPay()
            } else {
                showToast("如需使用支付宝,请前往设置中心开启权限!")
            }
        }
    }
}
