/*
 * Shows reservation rule text in a full-width popup sized to its content, with a mask and the
 * popup_anim style, closed by its close button. setRules writes into the text view found in
 * initView, so it must be called after initView.
 */
package com.calderio.home.ui.course_detail.groupdance

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.home.R

class ReserveRulePopup(context: Context) : BasePopup(context) {
    override fun getLayoutResId(): Int {
        return R.layout.home_popup_reserve_rule
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    /**
     * Null until initView runs.
     */
    private var tv_reserve_rule: TextView? = null

    override fun initView(view: View) {
        view.findViewById<IconButton>(R.id.bt_popup_close).setOnClickListener { popup -> dismiss() }
        tv_reserve_rule = view.findViewById(R.id.tv_reserve_rule)
    }

    fun setRules(rules: String) {
        // The non-null assertion throws if this is called before initView has found the view.
        tv_reserve_rule!!.text = rules
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getAnimStyle(): Int {
        return R.style.popup_anim
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowMask(): Boolean {
        return true
    }
}
