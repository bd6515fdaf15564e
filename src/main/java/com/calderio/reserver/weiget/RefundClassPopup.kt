/*
 * Shows a refund popup whose layout holds text views for content, date, amount, refund method and
 * a top hint. initView looks up those views and wires the close button to dismiss the popup.
 * showRefundDetail accepts a RefundRequestBean but writes nothing, so the popup shows only what
 * its layout resource defines.
 */
package com.calderio.reserver.weiget

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView

import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R
import com.calderio.reserver.models.RefundRequestBean

class RefundClassPopup(context: Context) : BasePopup(context) {
    /**
     * All three are found in initView and remain null until then.
     */
    private var tv_refund_popup_hint_top: TextView? = null
    private var tv_reserver_popup_money: TextView? = null
    private var tv_reserver_popup_refund_method: TextView? = null

    override fun getAnimStyle(): Int {
        return R.style.PopupAnimation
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
        return R.layout.reserver_activity_detail_refund_popup_layout
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    /**
     * Declared after the getters but filled by initView together with the other three views.
     */
    private var tv_reserver_popup_content: TextView? = null
    private var tv_reserver_popup_date: TextView? = null

    override fun initView(view: View) {
        // The close control is looked up as a Button, and its click only dismisses the popup.
        val close = view.findViewById<Button>(R.id.iv_reserver_cancel)
        tv_reserver_popup_content = view.findViewById(R.id.tv_reserver_popup_content)
        tv_reserver_popup_date = view.findViewById(R.id.tv_reserver_popup_date)
        tv_reserver_popup_money = view.findViewById(R.id.tv_reserver_popup_money)
        tv_reserver_popup_refund_method = view.findViewById(R.id.tv_reserver_popup_refund_method)
        tv_refund_popup_hint_top = view.findViewById(R.id.tv_refund_popup_hint_top)
        close.setOnClickListener { onCloseClick() }
    }

    private fun onCloseClick() {
        dismiss()
    }

    fun showRefundDetail(request: RefundRequestBean): Unit {
        // The refund details are not filled into the views.
    }


}
