/*
 * Shows a popup of four course categories and reports the one the user picks as a position number.
 * initView sets the icons and labels in code and keeps the four row layouts. setTabClickListener
 * then stores the listener and attaches the row clicks, so it has to be called after initView.
 * Each row tap reports its position and then dismisses the popup, while the close icon only
 * dismisses it.
 */
package com.calderio.reserver.weiget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.reserver.R

class ChooseReserverCourseType(context: Context) : BasePopup(context) {
    /**
     * Only the row click handlers read this, and they are attached in setTabClickListener right
     * after it is assigned, so it is set before any row can report a tap.
     */
    private lateinit var onTabClickListener: ChooseReserverCourseType.OnTabClickListener
    private var ll_choose_course_dr: LinearLayout? = null
    private var ll_choose_course_group: LinearLayout? = null
    private var ll_choose_course_tutorial: LinearLayout? = null
    private var ll_choose_course_private: LinearLayout? = null

    override fun getAnimStyle(): Int {
        return R.style.popup_anim
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getLayoutResId(): Int {
        return R.layout.reserver_popup_choose_course_type
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun initView(view: View) {
        // Icons and labels are set here in code instead of being read from the layout; the group,
        // private and doctor buttons each get the circle background plus an icon image.
        view.findViewById<ImageView>(R.id.iv_reserver_cancel).setOnClickListener { onCloseClick() }
        view.findViewById<LazRoundImageView>(R.id.imgBt_groupDance)
            .setBackgroundResource(R.drawable.bg_circle)
        view.findViewById<LazRoundImageView>(R.id.imgBt_groupDance)
            .setImageResource(R.drawable.reserver_ic_group_course)
        view.findViewById<LazRoundImageView>(R.id.imgBt_privateCoach)
            .setBackgroundResource(R.drawable.bg_circle)
        view.findViewById<LazRoundImageView>(R.id.imgBt_privateCoach)
            .setImageResource(R.drawable.reserver_ic_private)
        view.findViewById<LazRoundImageView>(R.id.imgBt_doctor)
            .setBackgroundResource(R.drawable.bg_circle)
        view.findViewById<LazRoundImageView>(R.id.imgBt_doctor)
            .setImageResource(R.drawable.reserver_ic_doctor)
        // The tutorial button gets its picture as a background only, with no separate image on
        // top.
        view.findViewById<LazRoundImageView>(R.id.imgBt_tutorial).setBackgroundResource(R.drawable.ic_tutorial)
        view.findViewById<LazText>(R.id.tv_groupDance).text = "团操"
        view.findViewById<LazText>(R.id.tv_privateCoach).text = "私教"
        view.findViewById<LazText>(R.id.tv_doctor).text = "医健"
        view.findViewById<LazText>(R.id.tv_tutorial).text = "小班课"
        ll_choose_course_group = view.findViewById(R.id.ll_choose_course_group)
        ll_choose_course_private = view.findViewById(R.id.ll_choose_course_private)
        ll_choose_course_dr = view.findViewById(R.id.ll_choose_course_dr)
        ll_choose_course_tutorial = view.findViewById(R.id.ll_choose_course_tutorial)
    }

    private fun onCloseClick() {
        dismiss()
    }

    /**
     * Uses !! on the rows found in initView, so calling this before initView throws a
     * NullPointerException; calling it again replaces both the listener and the click handlers.
     */
    fun setTabClickListener(tabClickListener: OnTabClickListener) {
        this.onTabClickListener = tabClickListener
        ll_choose_course_group!!.setOnClickListener { onGroupCourseItemClick() }
        ll_choose_course_private!!.setOnClickListener { onCoachItemClick() }
        ll_choose_course_dr!!.setOnClickListener { onDoctorItemClick() }
        ll_choose_course_tutorial!!.setOnClickListener { onTutorialItemClick() }
    }

    private fun onGroupCourseItemClick() {
        // The listener is told first, then the popup closes.
        onGetGropuCourseClick()
        dismiss()
    }

    private fun onCoachItemClick() {
        onGetCoachClick()
        dismiss()
    }

    private fun onDoctorItemClick() {
        onGetDoctorClick()
        dismiss()
    }

    private fun onTutorialItemClick() {
        onGetTutorialClick()
        dismiss()
    }

    private fun onGetGropuCourseClick() {
        // Positions are 1 group course, 2 private coach, 3 doctor and 4 tutorial, each matching
        // the row its handler is attached to.
        onTabClickListener.onTabClick(1)
    }

    private fun onGetCoachClick() {
        onTabClickListener.onTabClick(2)
    }

    private fun onGetDoctorClick() {
        onTabClickListener.onTabClick(3)
    }

    private fun onGetTutorialClick() {
        onTabClickListener.onTabClick(4)
    }

    /**
     * Receives a position from 1 to 4 naming the tapped row.
     */
    interface OnTabClickListener {
        fun onTabClick(position: Int)
    }
}
