/*
 * Binds CashPayInfoV2 payment options into rows that show an icon, a name, a check mark and an
 * optional deduction amount. Every bind reads three fields: isUseBalance, payWay and payPrice.
 * convert sends the wallet row (payTypeId 0) to setItemWallet and every other row to
 * setItemNormal. The wallet choice is a flag kept apart from payWay, so the balance can be
 * selected together with another method. pickPayment and setAdapterData both rebind the rows, but
 * setPayPrice does not, so a new price shows only after one of them runs.
 */
package com.calderio.reserver.reserver.privatecourse

import android.graphics.Color
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.calderio.basicres.utils.MoneyUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.calderio.reserver.R
import com.calderio.reserver.models.CashPayInfoV2
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

/**
 * 支付方式选择
 */
class PayWayAdapter(layoutResId: Int, data: List<CashPayInfoV2>?) :
    BaseQuickAdapter<CashPayInfoV2, BaseViewHolder>(layoutResId, data) {

    /**
     * Drives only the wallet row's check mark and deduction text; normal rows never read it.
     */
    private var isUseBalance = false
    /**
     * Compared with each normal row's payTypeId, and every row with an equal id is highlighted; id
     * 0 always takes the wallet branch, so a normal row never matches 0.
     */
    private var payWay = 0

    override fun convert(helper: BaseViewHolder?, item: CashPayInfoV2?) {
        // setGone shows the view when its flag is true, so every row except the one at
        // layoutPosition 0 gets the divider.
        helper?.setGone(R.id.view_item_line, helper.layoutPosition != 0)
        // The recharge entry shows only on the wallet row and only when its balance is below
        // payPrice: available 20 against payPrice 35 shows it, while 35 against 35 hides it.
        helper?.setGone(
            R.id.rl_wallet_recharge, item != null && item.payTypeId == 0 && item.available < payPrice
        )
        // Registered before the null check so every row has the child click, which is delivered
        // through the adapter's item-child click listener.
        helper?.addOnClickListener(R.id.rl_wallet_recharge)
        val pic = helper?.getView<RoundedImageView>(R.id.riv_pay_icon)
        val name = helper?.getView<TextView>(R.id.tv_pay_type_name)
        val price = helper?.getView<TextView>(R.id.tv_pay_type_price)
        val check = helper?.getView<ImageView>(R.id.iv_pay_way_chosen)

        // A null item returns early and leaves the recycled views as they were last bound.
        if (item == null) return
        // 0 钱包, 1 支付宝, 2 和 18 微信, 14 云闪付
        when (item.payTypeId) {
            0 -> {
                setItemWallet(item, pic, name, check, price, R.mipmap.icon_wallet, "钱包余额支付")
            }
            1 -> {
                setItemNormal(item, pic, name, price, check, R.mipmap.icon_alipay, "支付宝")
            }
            2 -> {
                setItemNormal(item, pic, name, price, check, R.mipmap.icon_wechat, "微信")
            }
            14 -> {

                setItemNormal(item, pic, name, price, check, R.drawable.ic_unionpay, "云闪付")
            }
            // Uses the same defaults as id 2, but stays a separate payWay value for highlighting.
            18 -> {
                setItemNormal(item, pic, name, price, check, R.mipmap.icon_wechat, "微信")
            }
            else -> setItemNormal(item, pic, name, price, check, 0, "")
        }
    }

    private fun setItemNormal(
        item: CashPayInfoV2,
        icon: RoundedImageView?,
        name: TextView?,
        priceTv: TextView?,
        checkIcon: ImageView?,
        defaultIcon: Int,
        defaultName: String
    ) {
        // Loads the server icon; the local default shows while loading and stays if the load
        // fails.
        Glide.with(mContext).load(item.icon).placeholder(defaultIcon).error(defaultIcon).into(icon!!)

        // A null payTypeName falls back to the local name.
        name?.text = item.payTypeName ?: defaultName
        priceTv?.visibility = View.GONE
        if (payWay == item.payTypeId) {
            checkIcon?.setImageResource(R.mipmap.reserver_pay_way_icon02)
            name?.setTextColor(Color.parseColor("#FF00C3AA"))
        } else {
            checkIcon?.setImageResource(R.mipmap.reserver_pay_way_icon01)
            name?.setTextColor(Color.parseColor("#FF333333"))
        }
    }

    /**
     * The parameter order differs from setItemNormal (checkIcon comes before priceTv), and the
     * call in convert follows this order.
     */
    private fun setItemWallet(
        item: CashPayInfoV2,
        icon: RoundedImageView?,
        name: TextView?,
        checkIcon: ImageView?,
        priceTv: TextView?,
        defaultIcon: Int,
        defaultName: String
    ) {
        Glide.with(mContext).load(item.icon).placeholder(defaultIcon).error(defaultIcon).into(icon!!)
        // Only a positive balance is appended: the default name, then ¥ and the amount as given by
        // MoneyUtils.removeTrailingZeroNew, inside parentheses.
        if (item.available > 0) {
            name?.text =
                "$defaultName(¥" + MoneyUtils.removeTrailingZeroNew(item.available) + ")"
        } else {
            name?.text = "$defaultName"
        }

        // A zero or negative balance gets its own icon, whatever isUseBalance is.
        if (item.available <= 0) {
            // 钱包不可用
            checkIcon?.setImageResource(R.mipmap.reserver_pay_way_icon03)
            name?.setTextColor(Color.parseColor("#FF333333"))
        } else {
            if (isUseBalance) {
                checkIcon?.setImageResource(R.mipmap.reserver_pay_way_icon02)
                name?.setTextColor(Color.parseColor("#FF00C3AA"))
            } else {
                checkIcon?.setImageResource(R.mipmap.reserver_pay_way_icon01)
                name?.setTextColor(Color.parseColor("#FF333333"))
            }
        }
        // The deduction is the smaller of balance and payPrice: with payPrice 50, a balance of 30
        // gives -¥30 and a balance of 80 gives -¥50. Visibility depends only on isUseBalance.
        if (isUseBalance) {
            priceTv?.visibility = View.VISIBLE
            if (item.available >= payPrice) {
                priceTv?.text = "-¥" + MoneyUtils.removeTrailingZeroNew(payPrice)
            } else {
                priceTv?.text =
                    "-¥" + MoneyUtils.removeTrailingZeroNew(item.available)
            }
        } else {
            priceTv?.visibility = View.GONE
        }
    }

    /**
     * Starts at 0.0, so until setPayPrice runs no non-negative balance is below it and the
     * recharge entry stays hidden.
     */
    private var payPrice = 0.0

    fun getIsUseBalance(): Boolean = isUseBalance

    fun getPayWay(): Int = payWay

    fun setPayPrice(payPrice: Double) {
        this.payPrice = payPrice
    }

    fun pickPayment(isUse: Boolean, payWay: Int) {
        isUseBalance = isUse
        this.payWay = payWay
        // Rebinds every row, so both the old and the new selection redraw.
        notifyDataSetChanged()
    }

    fun setAdapterData(data: MutableList<CashPayInfoV2>, isUseBalance: Boolean, payWay: Int) {
        this.isUseBalance = isUseBalance
        this.payWay = payWay
        // State is set before setNewData, so the rebind it triggers already uses the new
        // selection.
        super.setNewData(data)
    }
}
