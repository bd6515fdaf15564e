/*
 * Binds course history records into a list whose first, last and single rows get their own
 * layouts. getDefItemViewType picks a view type from the row's position, onCreateDefViewHolder
 * turns that type into a layout, and convert fills the same fields for every type. Each record's
 * type chooses the icon and title. Its status chooses the button text, colour and a tag holding
 * one of the ACTION_ constants. The button is registered as a child click, so the click handler
 * can read that tag.
 */
package com.calderio.lazyfit.ui.reservationhistory

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.CourseHistoryBean
import com.calderio.lazyfit.R

/**
 *
 * 预约历史列表Adapter
 *
 */
class ReservationHistoryAdapter(layoutResId:Int,data:ArrayList<CourseHistoryBean>?):BaseQuickAdapter<CourseHistoryBean,BaseViewHolder>(layoutResId,data){

    /**
     * Tag values for the status button; only statuses 3 and 4 map to an action, and every other
     * status gets ACTION_NO_OPE.
     */
    companion object {
        val ACTION_NO_OPE = "noOption"
        val ACTION_TO_PAY = "toPay"
        val ACTION_TO_VALUE = "toEvaluate"
    }

    /**
     * View types that depend only on the row's position in the list.
     */
    val HEADER = 1
    val FOOTER = 2
    val NORMAL = 3
    val ONLY = 4

    /**
     * With three items, positions 0, 1 and 2 give HEADER, NORMAL and FOOTER. With one item,
     * position 0 gives ONLY, because the first-row check comes before the last-row check.
     */
    override fun getDefItemViewType(position: Int): Int {
        return  if (position == 0) {
            if (data.size == 1) {
                ONLY
            } else {
                HEADER
            }
        } else if (position == data.size - 1) {
            FOOTER
        } else {
            NORMAL
        }
    }

    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return if (viewType == HEADER) {
            val view = getItemView(R.layout.item_reservation_history_header, parent)
            HeaderViewHolder(view)
        } else if (viewType == FOOTER) {
            val view = getItemView(R.layout.item_reservation_history_footer, parent)
            FooterViewHolder(view)
        } else if (viewType == ONLY) {
            val view = getItemView(R.layout.item_reservation_history_only, parent)
            OnlyViewHolder(view)
        } else {
            // NORMAL rows fall back to the layoutResId passed to the constructor.
            super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }



    override fun convert(helper: BaseViewHolder?, item: CourseHistoryBean?) {
        val course = item!!

        helper!!.setText(R.id.tv_course_venue, course.studioName)

        // Type 1 shows the private icon and courseOrderName; any other type shows the public icon
        // and title.
        when(course.courseType) {
            1 -> {
                helper?.setBackgroundRes(R.id.iv_course_mode, R.mipmap.ic_course_history_type_private)
                helper?.setText(R.id.tv_course_title, course.courseOrderName)
            }
            else -> {
                helper?.setBackgroundRes(R.id.iv_course_mode, R.mipmap.ic_course_history_type_public)
                helper?.setText(R.id.tv_course_title,course.title)
            }
        }


        helper?.setText(R.id.tv_course_coach_name, course.realityName)
        helper?.setText(R.id.tv_class_time, course.startTime)

        val bt_course_status: Button = helper.getView(R.id.bt_course_status)

        // Each branch sets the text, the colour and the action tag together; any status outside 1
        // to 7 falls to the last branch.
        when(course.courseStatus) {

            1 -> {
                bt_course_status?.text = "待上课"
                bt_course_status?.setTextColor(Color.parseColor("#01C688"))
                bt_course_status?.tag = ACTION_NO_OPE
            }
            2 -> {
                bt_course_status?.text = "上课中"
                bt_course_status?.setTextColor(Color.parseColor("#929292"))
                bt_course_status?.tag = ACTION_NO_OPE
            }
            3 -> {
                bt_course_status?.text = "去确认"
                bt_course_status?.setTextColor(Color.parseColor("#01C688"))
                bt_course_status?.tag = ACTION_TO_PAY
            }
            4 -> {
                bt_course_status?.text = "去评价"
                bt_course_status?.setTextColor(Color.parseColor("#01C688"))
                bt_course_status?.tag = ACTION_TO_VALUE
            }
            5 -> {
                bt_course_status?.text = "已旷课"
                bt_course_status?.setTextColor(Color.parseColor("#929292"))
                bt_course_status?.tag = ACTION_NO_OPE
            }
            6 -> {
                bt_course_status?.text = "已请假"
                bt_course_status?.setTextColor(Color.parseColor("#929292"))
                bt_course_status?.tag = ACTION_NO_OPE
            }
            7 -> {
                bt_course_status?.text = "已完成"
                bt_course_status?.setTextColor(Color.parseColor("#929292"))
                bt_course_status?.tag = ACTION_NO_OPE
            }
            else -> {
                bt_course_status?.text = "教练已请假"
                bt_course_status?.setTextColor(Color.parseColor("#929292"))
                bt_course_status?.tag = ACTION_NO_OPE
            }
        }

        // Registers the button with the base adapter's child click callback, where the tag set
        // above can be read.
        helper.addOnClickListener(R.id.bt_course_status)
    }


    /**
     * Replaces the whole list through setNewData instead of appending to it.
     */
    fun replaceData(data: ArrayList<CourseHistoryBean>) {
        setNewData(data)
    }


    /**
     * These holders add nothing to BaseViewHolder; they only give the header, footer and single
     * rows their own classes.
     */
    inner class HeaderViewHolder(view: View) : BaseViewHolder(view)

    inner class FooterViewHolder(view:View):BaseViewHolder(view)

    inner class OnlyViewHolder(view:View):BaseViewHolder(view)


}
