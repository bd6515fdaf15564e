/*
 * Shows a confirmation popup with a formatted phone number and runs a caller-supplied callback
 * when the confirm row is tapped. initView wires the cancel and confirm clicks and caches the
 * number TextView, so setPhoneNum updates the text only after initView has run; before that the ?.
 * call skips it.
 */
package com.calderio.home.widgets.popup

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.home.R

class CallPhonePopupStudio(context: Context) : BasePopup(context) {
    var toCallPhone: (() -> Unit)? = null
    private var phoneNumTextView:TextView? = null
    private var phoneNumber:String? = null
    override fun initView(view: View) {
        //取消点击事件
        val cancelText = view.findViewById<TextView>(R.id.tv_call_phone_cancel)
        cancelText?.setOnClickListener(View.OnClickListener { dismiss() })
        //确定点击事件监听
        val confirmText = view.findViewById<LinearLayout>(R.id.ll_call_phone)
        confirmText?.setOnClickListener(View.OnClickListener {
            // The callback runs before dismiss; if toCallPhone is null, tapping confirm only
            // closes the popup.
            toCallPhone?.invoke()
            dismiss()
        })
        phoneNumTextView = view.findViewById(R.id.tv_call_phone_number)
    }

    override fun getLayoutResId(): Int {    return R.layout.popup_call_phone_studio}

    override fun getInitWidth(): Int {    return LinearLayout.LayoutParams.MATCH_PARENT}
    override fun getInitHeight(): Int {    return LinearLayout.LayoutParams.WRAP_CONTENT}

    override fun getShowAnimResId(): Int {    return 0}

    override fun getHideAnimResId(): Int {    return 0}

    override fun getIsShowAnim(): Boolean {    return true}
    override fun getIsInitTouchable(): Boolean {    return true}

    override fun getAnimStyle(): Int {    return R.style.popup_anim}
    override fun getIsShowMask(): Boolean {
        return true
    }
    override fun getIsInternalMask(): Boolean {
        return false
    }

    fun setPhoneNum(num:String){
        // The stored number has its dashes stripped, but the length test below uses the raw input.
        phoneNumber = num.replace("-","")
        // the length of the raw input (with dashes) picks the format
        if(num.length > 11){
            // For example, "0755-12345678" has length 13, so it strips to "075512345678" and shows
            // "呼叫 (0755) 1234 5678".
            phoneNumTextView?.text = "呼叫 (" + phoneNumber?.substring(0, 4) +
                    ") " + phoneNumber?.substring(4, 8) + " "+phoneNumber?.substring(8)
        }else{
            // For example, "13812345678" has length 11, so it shows "呼叫 138 1234 5678".
            phoneNumTextView?.text = "呼叫 " + phoneNumber?.substring(0, 3) +
                    " " + phoneNumber?.substring(3, 7) + " "+phoneNumber?.substring(7)
        }
    }
}
