/*
 * Shows a popup that displays a phone number in spaced groups and opens the system dialer with it.
 * The overridden getters supply BasePopup with the layout, width, height, mask and animation
 * settings. initView wires the cancel and call rows and keeps the number text view. setPhoneNum
 * must run after initView for the number to appear, since before that only the value is stored.
 * Tapping the call row builds a DIAL intent from the stored number and then dismisses the popup.
 */
package com.calderio.reserver.weiget

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView

import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.reserver.R

class CallPhonePopup(context: Context) : BasePopup(context) {
    /**
     * Kept apart from the text view so dialPhone can still use it when setPhoneNum ran before
     * initView.
     */
    private var phoneNumber : String? = null

    private var phoneNumTextView: TextView? = null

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
        return R.layout.popup_call_phone
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun initView(view: View) {
        val cancelTextView : TextView? = view.findViewById(R.id.tv_call_phone_cancel)
        cancelTextView?.setOnClickListener{
            onCancelClick()
        }

        val callPhoneLinearLayout : LinearLayout? = view.findViewById(R.id.ll_call_phone)
        callPhoneLinearLayout?.setOnClickListener{
            dialPhone()
        }

        phoneNumTextView = view.findViewById(R.id.tv_call_phone_number)
    }

    fun setPhoneNum(phoneNum : String?){
        phoneNumber = phoneNum
        if(phoneNumTextView != null){
            // Expects at least seven characters, otherwise substring throws; for example
            // 12345678901 displays as 呼叫 123 4567 8901, and a null number gives empty text.
            val first = phoneNumber?.substring(0,3)
            val second = phoneNumber?.substring(3,7)
            val third = phoneNumber?.let { it.substring(7,it.length) }
            phoneNumTextView!!.text = if (phoneNumber == null) "" else "呼叫 $first $second $third"
        }
    }

    private fun dialPhone(){
        val phoneIntent = Intent(
                "android.intent.action.DIAL", Uri.parse("tel:${phoneNumber ?: ""}"))
        // NEW_TASK lets startActivity work even when mContext is not an Activity context.
        phoneIntent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        mContext.startActivity(phoneIntent)
        dismiss()
    }

    private fun onCancelClick(){
        dismiss()
    }


}
