/*
 * Renders a course list in which header rows (type 0) show a studio name and course rows (type 1)
 * show one course. A course row holds an image, time range, title, coaches, prices, tags and a
 * reservation button. The item's type field picks the layout through a MultiTypeDelegate, and
 * convert dispatches to header binding or to showCourse. showCourse works out the button state
 * from userOrderFlag and courseState. It hands styling to four helpers, and each helper sets the
 * mask, background, price colour and the button's text, colour, background and enabled flag
 * together. This way every state repaints the same views on a recycled row.
 */
package com.calderio.home.ui.coach

import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.MoneyUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.home.R
import com.calderio.home.models.CourseWeekListBean
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide

class GroupCourseListAdapter(list: MutableList<CourseWeekListBean>)
    :
        BaseQuickAdapter<CourseWeekListBean, BaseViewHolder>(list) {


    /**
     * bean.type is returned unchanged as the view type, and only 0 (studio header) and 1 (course
     * row) have layouts registered.
     */
    init {
        setMultiTypeDelegate(object : MultiTypeDelegate<CourseWeekListBean>() {
            override fun getItemType(bean: CourseWeekListBean): Int {
                return bean.type
            }
        })
        multiTypeDelegate.registerItemType(0, R.layout.home_item_groupdance_head)
                .registerItemType(1, R.layout.home_item_group_dance)
    }


    private fun showCourse(helper: BaseViewHolder, item: CourseWeekListBean) {


        // Course rows require a non-null course; a type 1 item without one throws here.
        val course = item.course!!
        val itemView = helper.itemView
        val view_content = helper.getView<ViewGroup>(R.id.view_content)
        val riv_courseImg = helper.getView<ImageView>(R.id.riv_courseImg)
        val iv_courseImgMask = helper.getView<ImageView>(R.id.iv_courseImgMask)
        val tv_course_time = helper.getView<TextView>(R.id.tv_course_time)
        val tv_course_name = helper.getView<TextView>(R.id.tv_course_name)
        val tv_course_coach = helper.getView<TextView>(R.id.tv_course_coach)
        val tv_course_price = helper.getView<TextView>(R.id.tv_course_price)
        val tv_course_oldPrice = helper.getView<TextView>(R.id.tv_course_oldPrice)
        val icBt_course_state =
                helper.getView<IconButton>(R.id.icBt_course_state)
        val bt_course_reservation =
                helper.getView<Button>(R.id.bt_course_reservation)
        val tv_groupDance_red_label = helper.getView<TextView>(R.id.tv_groupDance_red_label)
        val tv_after_coupon_price = helper.getView<TextView>(R.id.tv_after_coupon_price)
        val tv_course_tags = helper.getView<TextView>(R.id.tv_course_tags_new)
        // Reservation button taps go to the adapter's child-click listener; a button disabled by
        // showDisable or showReserved delivers no clicks.
        helper.addOnClickListener(R.id.bt_course_reservation)
        // Bottom padding of 16 dp, converted to pixels, spaces consecutive course rows.
        itemView.setPadding(0, 0, 0, SizeUtils.dp2px(16f))
        tv_after_coupon_price.visibility = View.GONE

        Glide.with(mContext).load(course.bgimage).into(riv_courseImg)
        tv_course_time.text = TimeUtils.millis2HourMin(course.courseStartTime) +
                "-" + TimeUtils.millis2HourMin(course.courseEndTime)
        tv_course_name.text = course.courseTitle
        tv_course_coach.text = course.coach
        tv_course_price.text = "¥" + MoneyUtils.removeTrailingZeroNew(course.classPrice)//课程价格
        // The drawables are cleared first, because the view may be recycled from a popular course
        // whose icon would otherwise remain.
        tv_course_tags.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
        if (course.tags.isNullOrEmpty()) {
            tv_course_tags.setVisibility(View.GONE)
        } else {
            tv_course_tags.setVisibility(View.VISIBLE)
            tv_course_tags.setText(course.tags)
            // The popularity icon is shown only when isPopularityCourse equals 1; null or any
            // other value gives no icon.
            val resID: Int = if (course.isPopularityCourse != null //是热门课程
                    && course.isPopularityCourse == 1
            ) {
                R.drawable.home_ic_popularity
            } else {
                0
            }
            tv_course_tags.setCompoundDrawablesWithIntrinsicBounds(resID, 0, 0, 0)
        }
        //显示优惠券价格，如果没有优惠券，显示原价，如果没有原价，不显示。
        if (course.afterCouponPrice.isNullOrEmpty() && course.displayPrice.isNullOrEmpty()) {
            tv_after_coupon_price.visibility = View.GONE
            tv_course_oldPrice.visibility = View.GONE
        } else if (!course.afterCouponPrice.isNullOrEmpty()) {
            tv_after_coupon_price.visibility = View.VISIBLE
            tv_course_oldPrice.visibility = View.GONE
            tv_after_coupon_price.text =
                    "券后 ¥ " + MoneyUtils.removeTrailingZero(course.afterCouponPrice)
        } else if (!course.displayPrice.isNullOrEmpty()) {
            tv_after_coupon_price.visibility = View.GONE
            tv_course_oldPrice.text =
                    "¥ " + MoneyUtils.removeTrailingZero(course.displayPrice) //课程原价
            tv_course_oldPrice.visibility = View.VISIBLE
            tv_course_oldPrice.paintFlags = tv_course_oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            tv_course_oldPrice.visibility = View.GONE
            tv_after_coupon_price.visibility = View.GONE
        }
        // The red label is shown only for a non-empty priceLabel and hidden otherwise, so a
        // recycled row loses any earlier label.
        if (course.priceLabel.isNullOrEmpty()) {
            tv_groupDance_red_label.visibility = View.GONE
        } else {
            tv_groupDance_red_label.visibility = View.VISIBLE
            tv_groupDance_red_label.text = course.priceLabel
        }

        // The coach and price set above are replaced here with coachAndViceNames and showPrice, so
        // these are the values the row ends up showing.
        Glide.with(mContext).load(course.bgimage).into(riv_courseImg)
        tv_course_time.text = TimeUtils.millis2HourMin(course.courseStartTime) +
                "-" + TimeUtils.millis2HourMin(course.courseEndTime)
        tv_course_name.text = course.courseTitle
        tv_course_coach.text = course.coachAndViceNames
        tv_course_price.text = "¥" + MoneyUtils.removeTrailingZeroNew(course.showPrice)//课程价格
        val message = "userOrderFlag === " + course.userOrderFlag
        LogUtils.log(
                Log.DEBUG, LogUtils.TAG, message
        )
        //课程按钮状态,设置课程状态标签
        if (course.userOrderFlag == 0) {
            if (course.courseState == 2) { //约课中('2')
                // The tag appears once half the seats or fewer remain: with number 10 it shows at
                // leftNum 5 and is hidden at leftNum 6.
                if (course.leftNum <= course.number / 2) {
                    icBt_course_state.visibility = View.VISIBLE
                    icBt_course_state.setTextColor(Color.parseColor("#FF6262"))
                    icBt_course_state.text = mContext.getText(R.string.icon_list_tag_jz)
                } else {
                    icBt_course_state.visibility = View.GONE
                }
                showNormal(iv_courseImgMask, view_content, tv_course_price, bt_course_reservation, "预约")
            } else if (course.courseState == 3) { //等位('3')
                icBt_course_state.visibility = View.VISIBLE
                icBt_course_state.setTextColor(Color.parseColor("#C8C8C8"))
                icBt_course_state.text = mContext.getText(R.string.icon_list_tag_my)
                // waitSeatFlag 0 keeps a usable 等位 button; any other value disables it as 满员.
                if (course.waitSeatFlag == 0) { //可以预约
                    showNormal(iv_courseImgMask, view_content, tv_course_price, bt_course_reservation, "等位")
                } else {
                    showDisable(iv_courseImgMask, view_content, tv_course_price, bt_course_reservation, "满员")
                }
            } else if (course.courseState == 4) { //已结束('4')
                icBt_course_state.visibility = View.GONE
                // showReserved supplies its own fixed 已结束 text and disables the button.
                showReserved(iv_courseImgMask, view_content, tv_course_price, bt_course_reservation)
            } else if (course.courseState == 5) { //不可约('5')
                icBt_course_state.visibility = View.GONE
                showDisable(iv_courseImgMask, view_content, tv_course_price, bt_course_reservation, "结束")
            } else if (course.courseState == 8) { //等位中('8')
                icBt_course_state.visibility = View.VISIBLE
                icBt_course_state.setTextColor(Color.parseColor("#C8C8C8"))
                icBt_course_state.text = mContext.getText(R.string.icon_list_tag_my)
                showNormal(iv_courseImgMask, view_content, tv_course_price, bt_course_reservation, "等位中")
            }
        } else if (course.userOrderFlag == 1) {
            showHaveReserved(iv_courseImgMask, view_content, tv_course_price, bt_course_reservation)
            icBt_course_state.visibility = View.GONE
        }

    }

    /**
     * Booked style: no mask, normal background, green price and button text; the button stays
     * enabled, so it can still be tapped.
     */
    private fun showHaveReserved(
            iv_courseImgMask: ImageView,
            group: ViewGroup,
            tv_course_price: TextView,
            bt_course_reservation: Button
    ) {
        iv_courseImgMask.visibility = View.INVISIBLE
        group.setBackgroundResource(R.drawable.home_bg_list_item)
        tv_course_price.setTextColor(Color.parseColor("#FF00C3AA"))
        bt_course_reservation.text = "已预约"
        bt_course_reservation.setTextColor(Color.parseColor("#FF00C3AA"))
        bt_course_reservation.setBackgroundResource(R.drawable.home_button_reservation)
        bt_course_reservation.isEnabled = true
    }

    /**
     * Ended style, the same as showDisable except that the button text is fixed: mask visible,
     * grey price and a disabled button.
     */
    private fun showReserved(
            iv_courseImgMask: ImageView,
            group: ViewGroup,
            tv_course_price: TextView,
            bt_course_reservation: Button
    ) {
        iv_courseImgMask.visibility = View.VISIBLE
        group.setBackgroundResource(R.drawable.home_bg_list_item_disable)
        tv_course_price.setTextColor(Color.parseColor("#FF909090"))
        bt_course_reservation.text = "已结束"
        bt_course_reservation.setTextColor(Color.parseColor("#B6B7B7"))
        bt_course_reservation.setBackgroundResource(R.drawable.home_button_not_reservation)
        bt_course_reservation.isEnabled = false
    }

    private fun showDisable(
            iv_courseImgMask: ImageView, group: ViewGroup,
            tv_course_price: TextView, bt_course_reservation: Button, text: String
    ) {
        iv_courseImgMask.visibility = View.VISIBLE
        group.setBackgroundResource(R.drawable.home_bg_list_item_disable)
        tv_course_price.setTextColor(Color.parseColor("#FF909090"))
        bt_course_reservation.setText(text)
        bt_course_reservation.setTextColor(Color.parseColor("#B6B7B7"))
        bt_course_reservation.setBackgroundResource(R.drawable.home_button_not_reservation)
        bt_course_reservation.isEnabled = false
    }

    /**
     * Active style, matching showHaveReserved but with caller-given text; the mask is INVISIBLE
     * rather than GONE, so it keeps its space in the layout.
     */
    private fun showNormal(
            iv_courseImgMask: ImageView, group: ViewGroup,
            tv_course_price: TextView, bt_course_reservation: Button, text: String
    ) {
        iv_courseImgMask.visibility = View.INVISIBLE
        group.setBackgroundResource(R.drawable.home_bg_list_item)
        tv_course_price.setTextColor(Color.parseColor("#FF00C3AA"))
        bt_course_reservation.setText(text)
        bt_course_reservation.setTextColor(Color.parseColor("#FF00C3AA"))
        bt_course_reservation.setBackgroundResource(R.drawable.home_button_reservation)
        bt_course_reservation.isEnabled = true
    }

    /**
     * Dispatches by the view type taken from bean.type. Header rows require a non-null studio, and
     * rows of any other type are left unbound.
     */
    override fun convert(helper: BaseViewHolder, item: CourseWeekListBean) {

        when (helper.itemViewType) {
            0 -> {
                val studio = item.studio!!
                helper.setText(R.id.tv_studio_name, studio.studioName)
            }
            1 -> showCourse(helper, item)
        }
    }


}
