/*
 * Shows a full-screen popup with one text view and a button that dismisses it, with no animation
 * and no mask. initView binds both views, so setTextAttention may only be called after it. Any
 * earlier call hits the unassigned lateinit field and throws UninitializedPropertyAccessException.
 */
package com.calderio.home.ui.course_detail.groupdance

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.home.R

class AttentionPopup(context: Context) : BasePopup(context) {

    private lateinit var textAttention: TextView
    private lateinit var btnAttention: TextView

    override fun getLayoutResId(): Int {
        return R.layout.home_popup_attention
    }

    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    /**
     * MATCH_PARENT for both width and height, unlike the list popup, which wraps its height.
     */
    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun getIsShowAnim(): Boolean {
        return false
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowMask(): Boolean {
        return false
    }

    override fun getAnimStyle(): Int {
        return 0
    }

    override fun initView(contentView: View) {
        contentView.run {
            textAttention = findViewById(R.id.tv_popup_attention)
            btnAttention = findViewById(R.id.btn_popup_attention)
            btnAttention.setOnClickListener {
                dismiss()
            }
        }
    }

    /**
     * Writes straight into the bound view; the popup keeps no separate copy of the text.
     */
    fun setTextAttention(text: String) {
        textAttention.text = text
    }
}
