/*
 * Shows one plan packet in a popup list and reports the user's choice through onUsePlanListener.
 * setNewData stores the packet and gives it to PlanSelectAdapter as the list's only row. The
 * adapter picks a layout from isAvailable, and tapping an available row flips the packet's
 * isSelect flag. The confirm button passes the packet on only while that flag is set. The "no use"
 * button clears the flag and passes null, and the cancel icon only dismisses. initView has to run
 * before setNewData for the row to appear.
 */
package com.calderio.reserver.weiget.popup

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R
import com.calderio.reserver.models.PlanPacket
import com.calderio.reserver.utils.TimeUtil

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.chad.library.adapter.base.util.MultiTypeDelegate

/**
 * 选择课包的弹窗
 */
class SelectPlanPopup(context: Context) : BasePopup(context) {
    /**
     * Stays null until initView runs, so a setNewData call made earlier stores planPacket but
     * shows no row.
     */
    private var mAdapter: PlanSelectAdapter? = null
    private lateinit var rv_select_plan: RecyclerView
    /**
     * This is the same object the adapter holds as its single row, so when a row tap flips
     * isSelect, onSureUseClick and onNoUseClick see the change.
     */
    private var planPacket: PlanPacket? = null
    var onUsePlanListener: ((PlanPacket?) -> Unit)? = null

    override fun getLayoutResId(): Int {
        return R.layout.reserver_popup_select_plan
    }

    override fun initView(contentView: View) {
        contentView.findViewById<ImageView>(R.id.iv_reserver_plan_cancel).setOnClickListener(this::onCancelClick)
        contentView.findViewById<TextView>(R.id.tv_no_use_plan).setOnClickListener(this::onNoUseClick)
        contentView.findViewById<TextView>(R.id.tv_sure_use_plan).setOnClickListener(this::onSureUseClick)
        rv_select_plan = contentView.findViewById(R.id.rv_select_plan)
        rv_select_plan.layoutManager = LinearLayoutManager(mContext)
        mAdapter = PlanSelectAdapter(ArrayList())
        rv_select_plan.adapter = mAdapter
    }

    /**
     * Each call builds a new one-item list, so any earlier packet's row is replaced and not added
     * to.
     */
    fun setNewData(newData: PlanPacket) {
        planPacket = newData
        val data: MutableList<PlanPacket> = ArrayList()
        data.add(newData)
        mAdapter?.setNewData(data)
    }

    override fun getAnimStyle(): Int {
        return R.style.popup_anim
    }

    override fun getInitWidth(): Int {
        return FrameLayout.LayoutParams.MATCH_PARENT
    }

    override fun getInitHeight(): Int {
        return FrameLayout.LayoutParams.WRAP_CONTENT
    }

    override fun getIsShowAnim(): Boolean = true
    override fun getIsShowMask(): Boolean = true
    override fun getShowAnimResId(): Int = 0
    override fun getHideAnimResId(): Int = 0

    override fun getIsInternalMask(): Boolean = false

    override fun getIsInitTouchable(): Boolean = true

    inner class PlanSelectAdapter(data: MutableList<PlanPacket>?) :
            BaseQuickAdapter<PlanPacket, BaseViewHolder>(data) {
        init {
            // 可用的课包为类型 0，不可用的为类型 1
            multiTypeDelegate = object : MultiTypeDelegate<PlanPacket>() {
                override fun getItemType(t: PlanPacket): Int {
                    return if (t.isAvailable) 0 else 1
                }
            }
            multiTypeDelegate.registerItemType(0, R.layout.popup_item_select_plan_use).registerItemType(1, R.layout.popup_item_select_plan_no_use)
        }

        /**
         * Flips the flag on the row's own object and then redraws every row, so the background and
         * icon in convert follow the new state.
         */
        private fun toggleSelect(`object`: PlanPacket, adapter: PlanSelectAdapter, view: View) {
            `object`.isSelect = !`object`.isSelect
            adapter.notifyDataSetChanged()
        }

        /**
         * Shows title, course tag, validity range, stores and pause periods for both row types;
         * the selection styling appears only for type 0 and the reason text only for type 1.
         */
        override fun convert(helper: BaseViewHolder, `object`: PlanPacket) {
            helper.getView<TextView>(R.id.tv_item_select_plan_title).text = `object`.packetTitle
            helper.getView<TextView>(R.id.tv_item_select_plan_class).text = "适用课程：" + `object`.fitCourseTag
            val startTimeStr = TimeUtil.getTimeString(`object`.startTime, "yyyy.MM.dd")
            val endTimeStr = TimeUtil.getTimeString(`object`.endTime, "yyyy.MM.dd")
            var stCardTimes = "有效时间：" + startTimeStr + "-" + endTimeStr
            // The plain range is shown when pausePeriods is null, empty, or contains the text
            // "null" anywhere; otherwise the pause periods are appended after the range.
            if (`object`.pausePeriods.isNullOrEmpty() || `object`.pausePeriods!!.contains("null")) {
                helper.getView<TextView>(R.id.tv_item_select_plan_time).text = stCardTimes
            } else {
                if (`object`.isAvailable) {
                    val tvSpecialTime: TextView = helper.getView(R.id.tv_item_select_plan_time)
                    // For available rows the appended pause text is drawn in its own color through
                    // setTextColor; the range before it keeps the TextView's color.
                    setTextColor(tvSpecialTime, "#99909090", stCardTimes, `object`.pausePeriods!!)
                } else {
                    // Unavailable rows append the pause text with no color span.
                    stCardTimes += `object`.pausePeriods
                    helper.getView<TextView>(R.id.tv_item_select_plan_time).text = stCardTimes
                }
            }
            helper.getView<TextView>(R.id.tv_item_select_plan_studio).text = "适用门店：" + `object`.support
            when (helper.getItemViewType()) {
                0 -> {
                    helper.getView<RelativeLayout>(R.id.rl_item_select_plan).setBackgroundResource(if (`object`.isSelect) R.drawable.popup_seletc_plan_use_select else R.drawable.popup_seletc_plan_use_normal)
                    helper.getView<TextView>(R.id.tv_item_select_plan_select).setBackgroundResource(if (`object`.isSelect) R.mipmap.popup_seletc_plan_use_icon_se else R.drawable.popup_seletc_plan_use_icon_no)
                    // The click listener is set only on available rows, so an unavailable packet
                    // can never be toggled.
                    helper.getView<RelativeLayout>(R.id.rl_item_select_plan).setOnClickListener { v: View -> toggleSelect(`object`, this, v) }
                }
                1 -> helper.getView<TextView>(R.id.tv_item_select_plan_reason).text = `object`.unableReason
            }
        }
    }

    private fun onCancelClick(view: View) {
        dismiss()
    }

    private fun onNoUseClick(view: View) {
        dismiss()
        // Clearing the flag here means that if the popup is shown again, the row starts
        // unselected.
        planPacket?.isSelect = false
        mAdapter?.notifyDataSetChanged()
        onUsePlanListener?.invoke(null)
    }

    private fun onSureUseClick(view: View) {
        dismiss()
        // A null planPacket, or one whose isSelect is false, reports null, the same result as the
        // "no use" button.
        onUsePlanListener?.invoke(if (planPacket?.isSelect == true) planPacket else null)
    }

    /**
     * Joins textTag and target and colors only the target part. For example, textTag "AB" and
     * target "xyz" give "ABxyz"; indexOf returns 2, so the span covers 2 to 5. Because indexOf
     * finds the first match, the span covers an earlier copy if target also appears inside
     * textTag.
     */
    private fun setTextColor(tv: TextView, textColor: String, textTag: String, target: String) {
        val stChangeTime = "$textTag$target"
        val stTime = SpannableStringBuilder(stChangeTime)
        val tvAddPauseTimeColor = ForegroundColorSpan(Color.parseColor(textColor))
        val targetIndex = stChangeTime.indexOf(target)
        stTime.setSpan(tvAddPauseTimeColor, targetIndex, targetIndex + target.length, Spannable.SPAN_INCLUSIVE_EXCLUSIVE)
        tv.text = stTime
    }

}
