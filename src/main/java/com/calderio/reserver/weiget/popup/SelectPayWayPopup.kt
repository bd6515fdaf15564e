/*
 * Lets the user choose how to pay: wallet balance, another method, or both. Callers push the price
 * and balance figures through setSurePayWayText, then the list of options through setAdapterDate.
 * The confirm button's label is computed from those stored figures at the time of the call. A tap
 * on a row runs the selection rule in onPayWayItemClick, writes the result into PayWayAdapter, and
 * reports it through onUseSelectListener. Confirm invokes onUsePayListener and then dismisses.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.MoneyUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.componentservice.ServiceFactory
import com.calderio.reserver.R
import com.calderio.reserver.models.CashPayInfoV2
import com.calderio.reserver.reserver.privatecourse.PayWayAdapter
import com.chad.library.adapter.base.BaseQuickAdapter
import kotlin.jvm.functions.Function2
import kotlin.Unit
import io.reactivex.disposables.Disposable

class SelectPayWayPopup(context: Context) : BasePopup(context) {
    private lateinit var rvPayWay : RecyclerView
    private lateinit var mPayWayAdapter: PayWayAdapter
    private lateinit var tvSurePayWay : TextView
    private lateinit var llSendCoinNum: LinearLayout
    private lateinit var tvSendCoinNum: TextView
    /**
     * These three values are set only by setSurePayWayText; until then they are 0.0 and false, and
     * the label and the selection rule read them as such.
     */
    private var payPrice = 0.0
    private var balanceEnough = false
    private var balanceTotal:Double = 0.0
    /**
     * Takes no arguments; the caller learns the chosen method from onUseSelectListener.
     */
    var onUsePayListener: (() -> Unit)? = null
    /**
     * Called with (use balance, payWay) as read back from the adapter after a selection.
     */
    var onUseSelectListener: ((Boolean, Int) -> Unit)? = null

    override fun getLayoutResId(): Int {
        return R.layout.reserver_popup_select_pay_way
    }

    override fun initView(contentView: View) {
        contentView.findViewById<ImageView>(R.id.iv_pay_way_cancel).setOnClickListener { v -> onCancelClick(this, v) }
        tvSurePayWay = contentView.findViewById<TextView>(R.id.tv_sure_pay_way)
        tvSurePayWay.setOnClickListener { v -> onSureClick(this, v) }
        rvPayWay = contentView.findViewById<RecyclerView>(R.id.rv_pay_way)
        rvPayWay.isNestedScrollingEnabled = false
        rvPayWay.layoutManager = LinearLayoutManager(mContext)
        mPayWayAdapter = PayWayAdapter(R.layout.reserver_item_pay_way, ArrayList())
        mPayWayAdapter.setOnItemClickListener { adapter, view, position -> onPayWayItemClick(this,adapter,view,position)  }
        mPayWayAdapter.setOnItemChildClickListener { adapter, view, position ->  onWalletRechargeClick(adapter,view,position) }
        rvPayWay.adapter = mPayWayAdapter
        llSendCoinNum = contentView.findViewById(R.id.ll_send_coin_num)
        tvSendCoinNum = contentView.findViewById(R.id.tv_send_coin_num)
    }

    /**
     * The label is computed from the stored price and balance, so setSurePayWayText should come
     * first.
     */
    fun setAdapterDate(list: MutableList<CashPayInfoV2>, isUseBalance: Boolean, payWay: Int){
        setTvSurePayWayText(isUseBalance)
        mPayWayAdapter.setAdapterData(list, isUseBalance, payWay)
    }

    /**
     * Does not refresh the label; the new figures appear on the next setAdapterDate or row tap.
     */
    fun setSurePayWayText(payPrice: Double, balanceEnough: Boolean,balanceTotal: Double){
        this.payPrice = payPrice
        this.balanceEnough = balanceEnough
        this.balanceTotal = balanceTotal
        mPayWayAdapter.setPayPrice(payPrice)
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }

    override fun getAnimStyle(): Int {
        return R.style.popup_anim
    }

    private fun pickPayment(isUserBalance: Boolean, payWay: Int) {
        setTvSurePayWayText(isUserBalance)
        mPayWayAdapter.pickPayment(isUserBalance, payWay)
    }

    /**
     * With price 50 and balance 30, using the balance shows "¥20" still to pay; with balance 60
     * the label carries no amount. Without the balance, the full price is shown.
     */
    private fun setTvSurePayWayText(isUserBalance: Boolean) {
        if (isUserBalance == false) {
            tvSurePayWay.text = "立即支付  ¥" + MoneyUtils.removeTrailingZeroNew(payPrice)
        } else {
            if (balanceTotal >= payPrice) {
                tvSurePayWay.text = "立即支付"
            } else {
                val remain = payPrice - balanceTotal
                tvSurePayWay.text = "立即支付  ¥" + MoneyUtils.removeTrailingZeroNew(remain)
            }
        }
    }

    /**
     * A null or non-positive count hides the whole row.
     */
    fun showSendCoinNum(coinNum: Int?) {
        if (coinNum != null && coinNum > 0) {
            llSendCoinNum.visibility = View.VISIBLE
            tvSendCoinNum.text = coinNum.toString()
        } else {
            llSendCoinNum.visibility = View.GONE
        }
    }

    companion object {

        /**
         * Tapping the balance row turns the balance on only if some balance is available, and
         * clears the other method (payWay -1) when the balance covers the price. Tapping it again
         * turns the balance off only when it does not cover the price. A different method replaces
         * payWay, and drops the balance only when balanceEnough is true. For example, with price
         * 100 and 40 available, tapping the balance row combines the balance with the current
         * method.
         */
        private fun onPayWayItemClick(popup: SelectPayWayPopup, adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            val cashPayInfo: CashPayInfoV2 = adapter.data[position] as CashPayInfoV2
            var isUserBalance: Boolean = popup.mPayWayAdapter.getIsUseBalance()
            var payWay: Int = popup.mPayWayAdapter.getPayWay()
            // payTypeId 0 is the balance entry, which toggles balance use
            if (cashPayInfo.payTypeId == 0) {
                if (!isUserBalance) {
                    if (cashPayInfo.available > 0) {
                        isUserBalance = true
                        if (cashPayInfo.available >= popup.payPrice) {
                            payWay = -1
                        }
                    }
                } else {
                    if (popup.payPrice > cashPayInfo.available) {
                        isUserBalance = false
                    }
                }
            } else {
                if (cashPayInfo.payTypeId != payWay) {
                    payWay = cashPayInfo.payTypeId
                    if (isUserBalance && popup.balanceEnough) {
                        isUserBalance = false
                    }
                }
            }
            // Runs even when nothing changed, such as a tap on the method already chosen, so the
            // listener still fires.
            popup.pickPayment(isUserBalance, payWay)
            if (popup.onUseSelectListener != null) {
                popup.onUseSelectListener?.invoke(popup.mPayWayAdapter.getIsUseBalance(),popup.mPayWayAdapter.getPayWay())
            }
        }

        private fun onWalletRechargeClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
            // Only the recharge child view reacts; it opens the stored-value page.
            if (view!!.id == R.id.rl_wallet_recharge) {
                ServiceFactory.get().activitiesService!!.toCommonActivity("",BaseUrl.MODPATH+"/storedValue")
            }
        }

        private fun onCancelClick(popup: SelectPayWayPopup, v: View?) {
            popup.dismiss()
        }

        /**
         * The listener runs before dismissal, while the popup's state is still intact.
         */
        private fun onSureClick(popup: SelectPayWayPopup, v: View?) {
            if(popup.onUsePayListener != null)
                popup.onUsePayListener?.invoke()
            popup.dismiss()
        }
    }
}
