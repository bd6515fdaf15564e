/*
 * Binds order records into list rows, and draws loading placeholders for rows whose item is null.
 * initLoadData fills the list with six nulls, so the first pass of convert starts the load
 * animation on every text view. Once real orders replace the list, convert stops the animations
 * and then fills the row in four passes: text, the layout for the order type, the layout for the
 * order status, and the pay countdown with its click listeners. Rows are recycled view holders, so
 * most branches set the visibility of every view they manage rather than relying on layout
 * defaults.
 */
package com.calderio.user.usercenter.userorder

import android.annotation.SuppressLint
import android.view.View
import android.widget.TextView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.user.R
import com.calderio.user.models.MyOrderBean
import com.calderio.user.utils.TimeUtil
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder

class UserOrderAdapter(layoutResId: Int) : BaseQuickAdapter<MyOrderBean, BaseViewHolder>(layoutResId) {
    @SuppressLint("SetTextI18n")
    override fun convert(helper: BaseViewHolder, item: MyOrderBean?) {
        val vOrderDate = helper.getView<LazText>(R.id.tv_order_date)
        val vOrderStatus = helper.getView<LazText>(R.id.tv_order_status)
        val vOrderTitle = helper.getView<LazText>(R.id.tv_order_title)
        val vOrderCoursePrice = helper.getView<LazText>(R.id.tv_order_course_price)
        val vCoach = helper.getView<LazText>(R.id.coach)
        val vCourseVenue = helper.getView<LazText>(R.id.tv_course_venue)

        val vOrderDiscountTitle = helper.getView<LazText>(R.id.tv_order_discount_title)
        val vOrderDiscount = helper.getView<LazText>(R.id.tv_order_discount)
        val vOrderMoneyTitle = helper.getView<LazText>(R.id.tv_order_money_title)
        val vOrderMoney = helper.getView<LazText>(R.id.tv_order_money)
        // A null item is a placeholder row from initLoadData. The method returns before any item
        // field is read, and it hides the refund and course-count rows.
        if (item == null) {
            vOrderDate.startLoadAnim()
            vOrderStatus.startLoadAnim()
            vOrderTitle.startLoadAnim()
            vOrderCoursePrice.startLoadAnim()
            vCoach.startLoadAnim()
            vCourseVenue.startLoadAnim()
            vOrderDiscountTitle.startLoadAnim()
            vOrderDiscount.startLoadAnim()
            vOrderMoneyTitle.startLoadAnim()
            vOrderMoney.startLoadAnim()
            // In BaseQuickAdapter, setGone(id, false) sets the view to GONE and setGone(id, true)
            // makes it VISIBLE.
            helper.setGone(R.id.ll_refund, false)
            helper.setGone(R.id.tv_course_count, false)
            return
        } else {
            // The holder may have been recycled from a placeholder row, so its animations must be
            // stopped before real text is shown.
            vOrderDate.finishLoadAnim()
            vOrderStatus.finishLoadAnim()
            vOrderTitle.finishLoadAnim()
            vOrderCoursePrice.finishLoadAnim()
            vCoach.finishLoadAnim()
            vCourseVenue.finishLoadAnim()
            vOrderDiscountTitle.finishLoadAnim()
            vOrderDiscount.finishLoadAnim()
            vOrderMoneyTitle.finishLoadAnim()
            vOrderMoney.finishLoadAnim()
        }
        helper.setText(R.id.tv_order_money_title, "实付：")
        helper.setText(R.id.tv_order_discount_title, "优惠： ")

        helper.setText(R.id.tv_order_title, item.courseOrderName)
        //是否展示教练名称
        helper.setGone(R.id.coach, !item.stageName.isNullOrEmpty())
        // The null case falls back to an empty string so that a recycled row does not keep the
        // previous coach name.
        helper.setText(R.id.coach, item.stageName ?: "")
        // The date keeps the first 16 characters, so a value such as "2020-01-02 03:04:05" is
        // shown as "2020-01-02 03:04". createTime must be non-null and at least 16 characters
        // long, or this line throws.
        helper.setText(R.id.tv_order_date, item.createTime!!.substring(0, 16))
        helper.setText(R.id.tv_order_course_price, "\u00A5" + item.price)



        // Types 4, 9 and 12 show a fixed venue label plus a ticket count. For example,
        // buyTicketCount 3 is shown as "x3".
        if (item.type == 4 || item.type == 9 || item.type == 12) {
            helper.setGone(R.id.tv_course_venue, true)
            helper.setText(R.id.tv_course_venue, "不限门店")
            helper.setGone(R.id.tv_course_count, true)
            helper.setText(R.id.tv_course_count, "x" + item.buyTicketCount.toString())
            helper.setGone(R.id.coach_venue_info, true)
            helper.setGone(R.id.opening_order_info, false)

        } else if (item.type == 5) {
            helper.setGone(R.id.tv_course_venue, false)
            helper.setGone(R.id.tv_course_count, false)
            helper.setGone(R.id.coach_venue_info, true)
            helper.setGone(R.id.opening_order_info, false)

        } else if (item.type == 8) {
            // A type-8 order with no studio shows the opening_order_info block instead of the
            // coach and venue block. Its gift description row appears only when giftDesc is
            // non-empty.
            if (item.studioName.isNullOrEmpty()) {
                helper.setGone(R.id.coach_venue_info, false)
                helper.setGone(R.id.opening_order_info, true)
                //开通
                helper.setText(R.id.tv_reward_desc, item.giftDesc)
                helper.setGone(R.id.tv_reward_desc, !item.giftDesc.isNullOrEmpty() && item.giftDesc!!.isNotEmpty())
            } else {
                helper.setGone(R.id.tv_course_venue, true)
                helper.setText(R.id.tv_course_venue, item.studioName)
                helper.setGone(R.id.tv_course_count, false)
                helper.setGone(R.id.coach_venue_info, true)
                helper.setGone(R.id.opening_order_info, false)
            }

        } else {
            // Any other type shows studioName as the venue and hides the course count.
            helper.setGone(R.id.tv_course_venue, true)
            helper.setText(R.id.tv_course_venue, item.studioName)
            helper.setGone(R.id.tv_course_count, false)
            helper.setGone(R.id.coach_venue_info, true)
            helper.setGone(R.id.opening_order_info, false)
        }

        //退款展示
        if (item.orderStatus == 2 || item.orderStatus == 4) {//已支付
            helper.setGone(R.id.ll_refund, false)
            helper.setGone(R.id.ll_discount, true)
            helper.setGone(R.id.ll_order_cancel_pay, false)
            helper.setText(R.id.tv_order_discount, "\u00A5" + item.discountPrice)
            helper.setText(R.id.tv_order_money, "\u00A5 " + item.payPrice)
        } else if (item.orderStatus == 5) {//5已退款
            helper.setGone(R.id.ll_refund, true)
            helper.setGone(R.id.ll_discount, true)
            helper.setGone(R.id.ll_order_cancel_pay, false)
            helper.setText(R.id.tv_order_refund, "\u00A5" + item.refundPrice)
            helper.setText(R.id.tv_order_discount, "\u00A5" + item.discountPrice)
            helper.setText(R.id.tv_order_money, "\u00A5 " + item.payPrice)
        } else if (item.orderStatus == 1 || item.orderStatus == 0) {//待确认 待付款
            helper.setGone(R.id.ll_refund, false)
            helper.setGone(R.id.ll_discount, true)
            helper.setGone(R.id.ll_order_cancel_pay, true)
            helper.setText(R.id.tv_order_refund, "\u00A5" + item.refundPrice)
            helper.setText(R.id.tv_order_discount, "\u00A5" + item.discountPrice)
            helper.setText(R.id.tv_order_money, "\u00A5 " + item.payPrice)
        } else {
            helper.setGone(R.id.ll_refund, false)
            helper.setGone(R.id.ll_discount, false)
            helper.setGone(R.id.ll_order_cancel_pay, false)
            helper.setText(R.id.tv_order_money, "\u00A5 " + item.payPrice)
        }

        val vCancelOrder = helper.getView<TextView>(R.id.tv_order_to_cancel)
        val vGoToPay = helper.getView<TextView>(R.id.tv_order_to_pay)
        // For pending orders, the pay button text embeds remainingSeconds as formatted by
        // TimeUtil.secToTime. That text is fixed at bind time, so the countdown only changes when
        // the row is bound again.
        if (item.orderStatus == 1 || item.orderStatus == 0) {
            vCancelOrder.visibility = View.VISIBLE
            vGoToPay.visibility = View.VISIBLE
            vCancelOrder.text = "取消订单"
            val hours = item.remainingSeconds / 3600
            val minute = item.remainingSeconds / 3600
            val seconds = item.remainingSeconds % 60
            vGoToPay.text = "立即支付 (${TimeUtil.secToTime(item.remainingSeconds)}) "
            // Child click listeners are registered only for pending orders. Only those rows
            // deliver cancel and pay taps, with their position, to the adapter's child-click
            // callback.
            helper.addOnClickListener(R.id.tv_order_to_cancel)
            helper.addOnClickListener(R.id.tv_order_to_pay)

        } else {
            vCancelOrder.visibility = View.GONE
            vGoToPay.visibility = View.GONE
        }

        // Statuses 2 and 4 share one label, and so do 3 and 5. A value outside 0 to 6 leaves
        // whatever status text the recycled view last showed.
        when (item.orderStatus) {
            1 -> helper.setText(R.id.tv_order_status, "待付款")
            0 -> helper.setText(R.id.tv_order_status, "待确认")
            2 -> helper.setText(R.id.tv_order_status, "已支付")
            3 -> helper.setText(R.id.tv_order_status, "已关闭")
            4 -> helper.setText(R.id.tv_order_status, "已支付")
            5 -> helper.setText(R.id.tv_order_status, "已关闭")
            6 -> helper.setText(R.id.tv_order_status, "已过期")
        }

    }

    /**
     * Six null entries make six placeholder rows. setNewData replaces the current list, so calling
     * this again resets the adapter to placeholders.
     */
    fun initLoadData(){
        val list = ArrayList<MyOrderBean?>()
        list.addAll(arrayOfNulls<MyOrderBean>(6))
        setNewData(list)
    }
}
