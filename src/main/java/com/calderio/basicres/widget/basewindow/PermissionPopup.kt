/*
 * Shows a popup built on BasePopup that presents a title and an explanatory text. The overrides
 * give BasePopup its layout, a full-width, content-height size and its flags; initView binds the
 * two text views, and setPopupData fills them afterwards.
 */
package com.calderio.basicres.widget.basewindow

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.calderio.basicres.R

class PermissionPopup(context: Context) : BasePopup(context){

    private lateinit var tvTitle: TextView
    private lateinit var tvText: TextView

    override fun getAnimStyle(): Int {
        return 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.popup_permission
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.WRAP_CONTENT
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun initView(view: View) {
        tvTitle  = view.findViewById(R.id.popup_per_title)
        tvText   = view.findViewById(R.id.popup_per_text)
    }

    /**
     * Call only after initView has bound the views, or the lateinit fields throw. The title gets a
     * fixed suffix, so "Camera" shows as "Camera使用说明：", while the text is shown as given.
     */
    fun setPopupData(title : String  , text : String){
        tvTitle.text = title + "使用说明："
        tvText.text  = text
    }
}
