/*
 * Binds one reserved course per row, and items may be null. initLoadData fills the list with three
 * null items, which convert skips, so those rows stay as inflated until real data replaces them.
 * Child views are registered for clicks so the screen's item-child listener can tell them apart by
 * id.
 */
package com.calderio.reserver.reserver

import android.content.Context
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.reserver.R
import com.calderio.reserver.models.CourseHistoryBean

/**
 * 预约课程列表适配器: one row per reserved course (item_reserver_list). A null item is a
 * loading placeholder row (initLoadData).
 */
class CourseHistoryAdapter(
    private val context: Context,
    layoutResId: Int,
    data: ArrayList<CourseHistoryBean?>
) : BaseQuickAdapter<CourseHistoryBean?, BaseViewHolder>(layoutResId, data) {

    /** Shows three placeholder rows until replaceData supplies the courses. */
    fun initLoadData() {
        setNewData(arrayListOf<CourseHistoryBean?>(null, null, null))
    }

    override fun convert(helper: BaseViewHolder?, item: CourseHistoryBean?) {
        if (helper == null || item == null) return
        helper.setText(R.id.tv_reserver_item_course_name, item.courseOrderName ?: item.title)
        // listOfNotNull drops missing parts, so a null date with time "10:00-11:00" shows just the
        // time, and both null give an empty string.
        helper.setText(R.id.tv_reserver_item_course_date_time,
            listOfNotNull(item.dateDesc, item.startEndTime).joinToString(" "))
        helper.setText(R.id.tv_reserver_item_course_studio_seat,
            listOfNotNull(item.studioName, item.seatName).joinToString(" "))
        helper.setText(R.id.tv_reserver_item_course_coach_name, item.realityName ?: item.manyCoachName)
        helper.setText(R.id.tv_reserver_item_course_status, item.timeRemaining)
        // setGone shows the view when the condition holds and hides it otherwise: one activity
        // shows only the first label, two or more show both, and entries past the second are never
        // shown.
        helper.setGone(R.id.rl_reserver_item_course_active01, item.activityList.size > 0)
        helper.setGone(R.id.rl_reserver_item_course_active02, item.activityList.size > 1)
        if (item.activityList.size > 0) {
            helper.setText(R.id.rl_reserver_item_course_active01, item.activityList[0].name)
        }
        if (item.activityList.size > 1) {
            helper.setText(R.id.rl_reserver_item_course_active02, item.activityList[1].name)
        }
        helper.setGone(R.id.iv_item_reserver_redpacket, item.canShare == 1)
        helper.setGone(R.id.tv_use_pc, item.courseType == 13)
        if (!item.bgImage.isNullOrEmpty()) {
            Glide.with(context).load(item.bgImage).into(helper.getView<ImageView>(R.id.iv_reserver_item_course_pic))
        } else {
            // A null model still goes through Glide, so a recycled row loses the previous course's
            // picture instead of keeping it.
            Glide.with(context).load(null as String?).into(helper.getView<ImageView>(R.id.iv_reserver_item_course_pic))
        }
        helper.addOnClickListener(R.id.rl_reserver_item_course_active01)
        helper.addOnClickListener(R.id.rl_reserver_item_course_active02)
        helper.addOnClickListener(R.id.tv_reserver_item_contact_coach)
        helper.addOnClickListener(R.id.tv_reserver_item_course_report_status)
        helper.addOnClickListener(R.id.tv_reserver_item_course_eve)
        helper.addOnClickListener(R.id.tv_reserver_item_course_days)
        helper.addOnClickListener(R.id.tv_use_pc)
        helper.addOnClickListener(R.id.iv_item_reserver_redpacket)
    }
}
