/*
 * Binds remaining-course rows and picks a separate layout for the first, last and sole item, so
 * these rows can look different from middle rows. Middle rows use the layout passed to the
 * constructor. convert fills every row with the same fields, whatever its holder type.
 */
package com.calderio.lazyfit.ui.remainingcourse

import android.graphics.Color
import android.view.View
import android.view.ViewGroup
import android.widget.Button

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.RemainingCourseBean
import com.calderio.lazyfit.R

/**
 *@title 剩余课程列表适配器
 */
class RemainingCourseAdapter(layoutResId: Int, data: ArrayList<RemainingCourseBean>?) :
        BaseQuickAdapter<RemainingCourseBean, BaseViewHolder>(layoutResId, data) {
    /**
     * View type ids returned by getDefItemViewType and matched again in onCreateDefViewHolder.
     */
    val HEADER = 1
    val FOOTER = 2
    val NORMAL = 3
    val ONLY = 4

    /**
     * Positions are compared with data indexes. With 3 items, 0 gives HEADER, 1 gives NORMAL and 2
     * gives FOOTER. With 2 items the result is HEADER then FOOTER. With 1 item, position 0 yields
     * ONLY before the footer check runs.
     */
    override fun getDefItemViewType(position: Int): Int {
        return if (position == 0) {
            if (data.size == 1) {
                ONLY
            } else HEADER
        } else if (position == data.size - 1) {
            FOOTER
        } else {
            NORMAL
        }
    }

    /**
     * NORMAL and any other type fall through to the base adapter, which inflates the layoutResId
     * given to the constructor.
     */
    override fun onCreateDefViewHolder(parent: ViewGroup?, viewType: Int): BaseViewHolder {
        return when (viewType) {
            HEADER -> {
                val view = getItemView(R.layout.item_reservation_history_header, parent)
                return HeaderViewHolder(view)
            }
            FOOTER -> {
                val view = getItemView(R.layout.item_reservation_history_footer, parent)
                return FooterViewHolder(view)
            }
            ONLY -> {
                val view = getItemView(R.layout.item_reservation_history_only, parent)
                return OnlyViewHolder(view)
            }
            else -> return super.onCreateDefViewHolder(parent, viewType)
        }
    }

    override fun onBindViewHolder(holder: BaseViewHolder, position: Int) {
        super.onBindViewHolder(holder, position)
    }

    /**
     * Both arguments are asserted non-null, so a null holder or item throws.
     */
    override fun convert(helper: BaseViewHolder?, item: RemainingCourseBean?) {
        val course = item!!

        helper!!.setText(R.id.tv_course_venue, course.studioName)
        helper.setText(R.id.tv_course_coach_name, course.coachRealityName)
        // A courseType of 3 is drawn as a group class with its start time and title; every other
        // value takes the private-course branch.
        when (course.courseType) {
            3 -> {
                // 团操
                helper.setBackgroundRes(R.id.iv_course_mode, R.mipmap.ic_course_history_type_public)
                helper.setText(R.id.tv_class_time, course.courseStartTime)
                helper.setText(R.id.tv_course_title, course.title)
            }
            else -> {
                // 私教
                helper.setBackgroundRes(R.id.iv_course_mode, R.mipmap.ic_course_history_type_private)
                helper.setText(R.id.tv_course_title, course.courseOrderName)
                // Private rows show privCourseStartTime and fall back to alterStartDate when it is
                // null.
                if (course.privCourseStartTime == null) {
                    helper.setText(R.id.tv_class_time, course.alterStartDate)
                } else {
                    helper.setText(R.id.tv_class_time, course.privCourseStartTime)
                }
            }
        }
        // Every row's status button gets the same pending-class text and green colour, regardless
        // of the course data.
        var bt_course_status:Button=helper.getView(R.id.bt_course_status)
        bt_course_status.text="待上课"
        bt_course_status.setTextColor(Color.parseColor("#01C688"))
    }

    /**
     * Swaps in the given list and then explicitly notifies, so every visible row rebinds.
     */
    fun replaceData(data: ArrayList<RemainingCourseBean>) {
        setNewData(data)
        notifyDataSetChanged()
    }

    inner class HeaderViewHolder(view: View) : BaseViewHolder(view)

    inner class FooterViewHolder(view: View) : BaseViewHolder(view)

    inner class OnlyViewHolder(view: View) : BaseViewHolder(view)
}
