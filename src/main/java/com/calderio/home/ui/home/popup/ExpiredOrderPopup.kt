/*
 * A full-screen popup warning about an unpaid, expired coach booking. initView finds the message
 * and the two buttons. Each button runs its optional callback, onCancelClick or onSureClick, and
 * then dismisses. setPopTitle builds the message from the first order only: start time, course
 * name and studio. The start time is reformatted by getTimeString. It reads the message view set
 * in initView, so a call before initView leaves the text unset.
 */
package com.calderio.home.ui.home.popup

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView

import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.home.R
import com.calderio.home.models.CoachPreOrder

import java.text.ParseException
import java.text.SimpleDateFormat


class ExpiredOrderPopup constructor(context: Context) : BasePopup(context) {
    private var tv_expired_popup: TextView? = null
    private var expired_popup_cancel: TextView? = null
    private var expired_popup_sure: TextView? = null
    var onCancelClick: (() -> Unit)? = null
    var onSureClick: (() -> Unit)? = null

    private fun getTimeString(
        string: String,
        inputFormat: String,
        outFormat: String
    ): String {
        // Parses string with inputFormat and re-renders it with outFormat. With the patterns used
        // in setPopTitle, year and seconds are dropped and only month, day, hour and minute
        // remain. On a ParseException the empty string is returned, so the message just lacks the
        // time.
        var timeStr = ""
        try {
            val inputFormat = SimpleDateFormat(inputFormat)
            val timestamp = inputFormat.parse(string).time
            val outUpdataTime = SimpleDateFormat(outFormat)
            timeStr = outUpdataTime.format(timestamp)
        } catch (e: ParseException) {
        }
        return timeStr

    }

    override fun getAnimStyle(): Int {
        return 0
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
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
        return false
    }

    override fun getIsShowMask(): Boolean {
        return false
    }

    override fun getLayoutResId(): Int {
        return R.layout.home_popup_expired
    }

    override fun getShowAnimResId(): Int {
        return 0
    }


    override fun initView(mPopupView: View) {
        // The casts are nullable and the listeners are attached only when a view is found. A
        // layout missing a button therefore leaves it without a handler instead of crashing.
        tv_expired_popup = mPopupView.findViewById<View>(R.id.tv_expired_popup) as TextView?
        expired_popup_cancel = mPopupView.findViewById<View>(R.id.expired_popup_cancel) as TextView?
        if (null != expired_popup_cancel) {
            expired_popup_cancel!!.setOnClickListener { view: View? ->
                onCancelClick?.invoke()
                dismiss()
            }
        }

        expired_popup_sure = mPopupView.findViewById<View>(R.id.expired_popup_sure) as TextView?
        if (null != expired_popup_sure) {
            expired_popup_sure!!.setOnClickListener { view: View? ->
                onSureClick?.invoke()
                dismiss()
            }
        }
    }

    fun setPopTitle(list: List<CoachPreOrder>) {
        // Only list[0] is read. An empty list throws IndexOutOfBoundsException, so callers must
        // pass at least one order.
        tv_expired_popup?.text = "您有过期未支付订单：${getTimeString(list[0].privCourseStartTime, "yyyy-MM-dd HH:mm:ss", "MM月dd号，HH点mm分")}的${list[0].courseOrderName}课程，地点在${list[0].studioName}，请重新联系教练帮您约课"

    }
}
