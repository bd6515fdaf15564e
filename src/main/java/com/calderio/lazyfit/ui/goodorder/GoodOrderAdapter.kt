/*
 * Binds each order into a row: the title, the price formatted by Arith.getPrice, the creation
 * time, a status label, and one action button whose text and tag depend on the status string.
 * Unpaid orders get a pay button showing the remaining time, and the other four listed statuses
 * all get a reorder button. The tag is what the activity reads to choose between paying and
 * reordering.
 */
package com.calderio.lazyfit.ui.goodorder

import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.GoodOrderBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.util.Arith

import java.util.ArrayList

class GoodOrderAdapter(layoutResId: Int, data: ArrayList<GoodOrderBean.GoodOrderItemBean>) : BaseQuickAdapter<GoodOrderBean.GoodOrderItemBean, BaseViewHolder>(layoutResId, data) {

    companion object {
        val ACTION_BUY_AGAIN = "buy"
        val ACTION_TO_PAY = "pay"
    }

    override fun convert(helper: BaseViewHolder?, item: GoodOrderBean.GoodOrderItemBean?) {
        // Forces both to non-null, so a null holder or item throws here.
        helper!!
        item!!
        helper.setText(R.id.tx_good_title, item.title)
        helper.setText(R.id.tx_order_summary, "¥${Arith.getPrice(item.cost)}")
        helper.setText(R.id.tx_order_time, item.create_time)

        val bt_do_operation = helper.getView<TextView>(R.id.bt_do_operation)
        when (item.status) {
            "be_to_payed" -> {
                helper.setText(R.id.tx_order_status, "等待支付")
                // pay_count_down is split into minutes and seconds with integer division and
                // remainder; for example, 125 gives 2分5秒.
                bt_do_operation.text = "去支付（剩余${item.pay_count_down / 60}分${item.pay_count_down % 60}秒）"
                bt_do_operation.tag = ACTION_TO_PAY
            }
            "canceled_by_expired" -> {
                helper.setText(R.id.tx_order_status, "订单已取消")
                bt_do_operation.text = "再来一单"
                bt_do_operation.tag = ACTION_BUY_AGAIN
            }
            "delivered" -> {
                helper.setText(R.id.tx_order_status, "订单已完成")
                bt_do_operation.text = "再来一单"
                bt_do_operation.tag = ACTION_BUY_AGAIN
            }
            "delivering" -> {
                helper.setText(R.id.tx_order_status, "正在配餐中")
                bt_do_operation.text = "再来一单"
                bt_do_operation.tag = ACTION_BUY_AGAIN
            }
            "canceled_by_user" -> {
                helper.setText(R.id.tx_order_status, "订单已取消")
                bt_do_operation.text = "再来一单"
                bt_do_operation.tag = ACTION_BUY_AGAIN
            }
        }
        // Without this registration, taps on the button would not reach the activity's child click
        // listener.
        helper.addOnClickListener(R.id.bt_do_operation)
    }

    fun replaceData(data: ArrayList<GoodOrderBean.GoodOrderItemBean>){
        // Replaces the adapter's list rather than appending to it.
        this.setNewData(data)
    }

}
