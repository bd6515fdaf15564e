/*
 * Binds a mixed list of week-schedule rows to two layouts: type-0 rows show only a studio name as
 * a header, and type-1 rows show one course card. For a course card, showCourse looks up every
 * child view and picks which price line to show. Then the user order flag and the course state
 * choose the reserve button text and background, the status tag and the mask over the background
 * image. Each small show* helper owns one of these visual pieces, so a state branch is just a
 * combination of their flags. Taps on the reserve button reach the adapter's child-click listener.
 */
package com.calderio.home.ui.coach

import android.graphics.Color
import android.graphics.Paint
import android.util.Log
import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.MoneyUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.home.R
import com.calderio.home.models.CourseWeekListBean
import androidx.core.content.ContextCompat
import com.bumptech.glide.Glide

/**
 * 0：显示门店
 * 1：显示课程
 */
class TutorialListAdapter(list: List<CourseWeekListBean>) : BaseQuickAdapter<CourseWeekListBean, BaseViewHolder>(list) {
    init {
        // The view type is read straight from each bean's type field, so whoever builds the list
        // decides header versus course by setting that field.
        multiTypeDelegate = object : MultiTypeDelegate<CourseWeekListBean>() {
            override fun getItemType(t: CourseWeekListBean): Int {
                return t.type
            }
        }

        // Only types 0 and 1 get a layout, and these values must match the ones convert switches
        // on.
        multiTypeDelegate
                .registerItemType(0, R.layout.home_item_groupdance_head)
                .registerItemType(1, R.layout.home_item_tutorial)

    }

    override fun convert(helper: BaseViewHolder, item: CourseWeekListBean) {
        when (helper.itemViewType) {
            // Header rows must carry a studio, because the non-null assertion throws on a null
            // one.
            0 -> helper.setText(R.id.tv_studio_name, item.studio!!.studioName)
            1 -> showCourse(helper, item)
        }

    }

    private fun showCourse(helper: BaseViewHolder, course_bean: CourseWeekListBean) {
        val course = course_bean.course
        val lriv_bg : LazRoundImageView = helper.itemView.findViewById(R.id.lriv_tutorial_bg)
        val lriv_bg_mask : LazRoundImageView = helper.itemView.findViewById(R.id.lriv_tutorial_bg_mask)
        val tv_apply : LazText = helper.itemView.findViewById(R.id.tv_tutorial_reserve)
        val tv_price : LazText = helper.itemView.findViewById(R.id.tv_tutorial_price)
        val tv_price_tag : LazText = helper.itemView.findViewById(R.id.tv_tutorial_price_tag)
        val tv_discount : LazText = helper.itemView.findViewById(R.id.tv_tutorial_discount)
        val tv_course_time : LazText = helper.itemView.findViewById(R.id.tv_tutorial_time)
        val tv_course_name : LazText = helper.itemView.findViewById(R.id.tv_tutorial_course_name)
        val tv_course_status : TextView = helper.itemView.findViewById(R.id.tv_course_state)
        val tv_point_one : TextView = helper.itemView.findViewById(R.id.tv_tutorial_point_one)
        val tv_point_two : TextView = helper.itemView.findViewById(R.id.tv_tutorial_point_two)
        val tv_coaches : TextView = helper.itemView.findViewById(R.id.tv_tutorial_coaches)
        val tvCouponPrice: TextView = helper.itemView.findViewById(R.id.tv_after_coupon_price)

        // Registering the button as a child click target sends reservation taps to the adapter's
        // item-child click listener rather than the row click.
        helper.addOnClickListener(R.id.tv_tutorial_reserve)
        // Reset first because rows are recycled; if course is null, nothing below runs and the
        // coupon line stays hidden.
        tvCouponPrice.visibility = View.GONE


        course?.let {
            Glide.with(mContext)
                    .load(course.bgimage)
                    .into(lriv_bg)
            tv_course_name.text = course.courseTitle
            // Start and end times are both in milliseconds; each is formatted on its own and the
            // two are joined with a dash.
            tv_course_time.text = TimeUtils.millis2HourMin(course.courseStartTime) + "-" + TimeUtils.millis2HourMin(course.courseEndTime)
            tv_price.text = "¥ ${MoneyUtils.removeTrailingZeroNew(course.classPrice)}"


            // The coupon price wins over the display price. With afterCouponPrice "80" and
            // displayPrice "100", only the 券后 coupon line shows. With only displayPrice set, the
            // struck-through discount line shows. With neither set, both lines are hidden.
            if (course.afterCouponPrice.isNullOrEmpty() && course.displayPrice.isNullOrEmpty()){
                tv_discount.visibility = View.GONE
                tvCouponPrice.visibility = View.GONE

            } else {
                if (course.afterCouponPrice.isNullOrEmpty().not()){
                    tv_discount.visibility = View.GONE
                    tvCouponPrice.visibility = View.VISIBLE
                    tvCouponPrice.text = "券后 ¥ ${MoneyUtils.removeTrailingZero(course.afterCouponPrice)}"
                } else {
                    if (course.displayPrice.isNullOrEmpty() )
                    {
                        tv_discount.visibility = View.GONE
                        tvCouponPrice.visibility = View.GONE
                    }else{
                        tv_discount.text = "¥ ${MoneyUtils.removeTrailingZero(course.displayPrice)}"
                        tv_discount.visibility = View.VISIBLE
                        tvCouponPrice.visibility = View.GONE

                    }

                }

            }

            // This toggles only the tag view, but showPriceTagStatus also puts a strike-through on
            // the discount line in both branches.
            if (course.priceLabel.isNullOrEmpty()) {
                showPriceTagStatus(tv_price_tag,tv_discount, false, "")
            } else {
                showPriceTagStatus(tv_price_tag, tv_discount,true, course.priceLabel!!)
            }

            // Arguments go in as (separator, name), so both views hide together when the course
            // has no coach text.
            showCoaches(tv_point_two, tv_coaches, course.coach)
            LogUtils.log(Log.DEBUG, LogUtils.TAG, "userOrderFlag === ${course.userOrderFlag}")
            // A flag of 0 lets courseState choose the whole look; a flag of 1 shows the course as
            // already booked, whatever its state.
            if (course.userOrderFlag == 0) {
                // States map to (tag, button, mask) as follows. 2 gives no tag and an enabled 预约
                // button. 3 gives a 满员 tag and 等位 or 满员 by waitSeatFlag. 4 and 5 give no tag and a
                // grey 已结束 button, differing only in mask colour. 8 gives a 满员 tag and an enabled
                // 等位中 button. 9 gives a 紧张 tag and an enabled 预约 button.
                when (course.courseState) {
                //课程状态
                    2 -> {
                        showCourseStatus(tv_course_status, false, false)
                        showReserveStatus(tv_apply, "预约", true)
                        showMaskColor(lriv_bg_mask, true)
                    }

                    3 -> {
                        //等位
                        showCourseStatus(tv_course_status, true, true)
                        // A waitSeatFlag of 0 keeps the waitlist button green; any other value
                        // shows it as 满员 on grey.
                        if (course.waitSeatFlag == 0) {
                            //可预约等位状态
                            showReserveStatus(tv_apply, "等位", true)

                        } else {
                            //不可预约等位状态
                            showReserveStatus(tv_apply, "满员", false)
                        }
                        showMaskColor(lriv_bg_mask, false)
                    }

                    4 -> {
                        showCourseStatus(tv_course_status, false, false)
                        showReserveStatus(tv_apply, "已结束", false)
                        showMaskColor(lriv_bg_mask, true)
                    }

                    5 -> {
                        showCourseStatus(tv_course_status, false, false)
                        showReserveStatus(tv_apply, "已结束", false)
                        showMaskColor(lriv_bg_mask, false)
                    }

                    8 -> {
                        showCourseStatus(tv_course_status, true, true)
                        showReserveStatus(tv_apply, "等位中", true)
                        showMaskColor(lriv_bg_mask, true)
                    }

                    9 -> {
                        showCourseStatus(tv_course_status, true, false)
                        showReserveStatus(tv_apply, "预约", true)
                        showMaskColor(lriv_bg_mask, true)
                    }
                }
            } else if(course.userOrderFlag == 1) {
                //预约状态

                showReserveStatus(tv_apply, "已预约", true)
                // In the booked branch the mask colour is not set, only the button and the hidden
                // tag.
                showCourseStatus(tv_course_status, false, false)
            }

        }

    }

    /**
     * Called with the separator as tv_coaches and the coach view as tv_coaches_name. A null or
     * empty coach hides both, and any other value shows both with the name.
     */
    private fun showCoaches(tv_coaches: TextView, tv_coaches_name: TextView, coach: String?) {
        if (coach.isNullOrEmpty()) {
            tv_coaches.visibility = View.GONE
            tv_coaches_name.visibility = View.GONE
        } else {
            tv_coaches.visibility = View.VISIBLE
            tv_coaches_name.visibility = View.VISIBLE
            tv_coaches_name.text = coach
        }
    }


    /**
     * is_can_reserve only picks the background, green when true and grey when false; the label is
     * always set as given.
     */
    private fun showReserveStatus(tv_apply: LazText, text: String, is_can_reserve: Boolean) {
        //预约状态

        tv_apply.text = text
        tv_apply.background = if (is_can_reserve) ContextCompat.getDrawable(mContext,R.drawable.home_btn_green_2_rectangle ) else ContextCompat.getDrawable(mContext,R.drawable.home_btn_gray_2_rectangle)
    }

    /**
     * is_full picks both the drawable and the label (满员 versus 紧张), while is_show alone decides
     * visibility. So the tag's content is updated even while it is hidden.
     */
    private fun showCourseStatus(tv_course_status: TextView, is_show: Boolean, is_full: Boolean) {
        tv_course_status.background = if (is_full) ContextCompat.getDrawable(mContext,R.drawable.home_tag_tutorial_full) else ContextCompat.getDrawable(mContext,R.drawable.home_tag_tutorial_nervous)

        tv_course_status.text = if (is_full) "满员" else "紧张"

        tv_course_status.visibility = if (is_show) View.VISIBLE else View.GONE
    }




    /**
     * can_reserve true selects the first colour and false the second; only states 3 and 5 pass
     * false.
     */
    private fun showMaskColor(lriv_bg_mask: LazRoundImageView, can_reserve: Boolean) {
        lriv_bg_mask.setBackgroundColor(if (can_reserve) Color.parseColor("#66000000") else Color.parseColor("#80666666"))

    }


    private fun showPriceTagStatus(tv_price_tag: LazText, tv_discount: LazText, is_show: Boolean, price_tag: String) {
        tv_price_tag.visibility = if (is_show) View.VISIBLE else View.GONE
        // The strike-through flag is OR-ed into the existing flags, so repeated binds keep it set
        // and this helper never clears it.
        tv_discount.paintFlags = tv_discount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        tv_price_tag.text = price_tag
    }


}
