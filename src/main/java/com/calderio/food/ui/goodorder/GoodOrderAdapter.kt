/*
 * Binds each order to one row: title, cost with a ¥ prefix, creation time, a status label and one
 * operation button whose text and tag follow the status. The activity reads that tag back in its
 * child click listener to choose between paying and ordering again. The tag values and the click
 * registration must therefore stay in step with the activity.
 */
package com.calderio.food.ui.goodorder

import android.widget.TextView
import com.calderio.basicres.utils.ArithmeticUtils
import com.calderio.food.R
import com.calderio.food.models.GoodOrderBean
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import java.util.ArrayList

class GoodOrderAdapter(layoutResId: Int, data: ArrayList<GoodOrderBean.GoodOrderItemBean>) :
    BaseQuickAdapter<GoodOrderBean.GoodOrderItemBean, BaseViewHolder>(layoutResId, data) {

    override fun convert(helper: BaseViewHolder, bean: GoodOrderBean.GoodOrderItemBean) {
        helper.setText(R.id.tx_good_title, bean.title)
        helper.setText(R.id.tx_order_summary, "¥" + ArithmeticUtils.getPrice(bean.cost))
        helper.setText(R.id.tx_order_time, bean.create_time)
        val tvButton = helper.getView<TextView>(R.id.bt_do_operation)
        // A status outside these strings changes neither the status label nor the button.
        when (bean.status) {
            "be_to_payed" -> { // 待支付
                helper.setText(R.id.tx_order_status, "等待支付")
                val payCountDown = bean.pay_count_down
                // A zero or negative count-down gives the buy-again button, while the label still
                // reads as waiting for payment.
                if (payCountDown > 0) { // 待支付
                    // The count-down is split as seconds with integer division, so 125 gives 2 and
                    // 5 and shows as 2分5秒, with no zero padding.
                    tvButton.text = "去支付（剩余" + payCountDown / 60 + "分" + payCountDown % 60 + "秒）"
                    tvButton.tag = ACTION_TO_PAY
                } else { // 订单取消
                    tvButton.text = "再来一单"
                    tvButton.tag = ACTION_BUY_AGAIN
                }
            }
            "canceled_by_expired", "canceled_by_user" -> {
                helper.setText(R.id.tx_order_status, "订单已取消")
                tvButton.text = "再来一单"
                tvButton.tag = ACTION_BUY_AGAIN
            }
            "delivering" -> {
                helper.setText(R.id.tx_order_status, "正在配餐中")
                tvButton.text = "再来一单"
                tvButton.tag = ACTION_BUY_AGAIN
            }
            "delivered" -> {
                helper.setText(R.id.tx_order_status, "订单已完成")
                tvButton.text = "再来一单"
                tvButton.tag = ACTION_BUY_AGAIN
            }
        }
        // Without this registration, taps on the button never reach the activity's
        // OnItemChildClickListener.
        helper.addOnClickListener(R.id.bt_do_operation)
    }

    fun replaceData(list: ArrayList<GoodOrderBean.GoodOrderItemBean>) {
        setNewData(list)
    }

    companion object {
        /**
         * The activity compares these with ==, which for strings means content equality.
         */
        val ACTION_TO_PAY = "pay"
        val ACTION_BUY_AGAIN = "buy"
    }
}
