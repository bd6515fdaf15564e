/*
 * Full-screen consent dialog that shows a fixed privacy notice in which two bracketed document
 * titles can be tapped. initView binds the text view and two buttons and wires the buttons to the
 * public cancel and sure callbacks. It then builds the notice with two ClickableSpans that call
 * toUserRules and toUserPrivacyRules. Neither button dismisses the popup here, so closing it is
 * left to the callbacks. Every callback is optional, and a null one makes its tap do nothing.
 */
package com.calderio.auth.widget

import android.content.Context
import android.graphics.Color
import android.text.Spannable
import android.text.SpannableString
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.widget.TextView
import com.calderio.auth.R
import com.calderio.basicres.widget.basewindow.BasePopup

class ProtocolPopup(context: Context) : BasePopup(context) {

    private var tv_protocol_text: TextView? = null
    private var tv_protocol_cancel: TextView? = null
    private var tv_protocol_sure: TextView? = null

    var onCancelListener: (() -> Unit)? = null
    var onSureListener: (() -> Unit)? = null

    var toUserRules: (() -> Unit)? = null
    var toUserPrivacyRules: (() -> Unit)? = null

    override fun getLayoutResId(): Int {
        return R.layout.login_popup_protocol
    }

    override fun getShowAnimResId(): Int {
        return  0
    }

    override fun getHideAnimResId(): Int {
        return  0
    }

    override fun initView(view: View) {
        tv_protocol_text = view.findViewById(R.id.tv_protocol_text)
        tv_protocol_cancel = view.findViewById(R.id.tv_protocol_cancel)
        tv_protocol_sure = view.findViewById(R.id.tv_protocol_sure)

        tv_protocol_cancel?.setOnClickListener {
            onCancelListener?.invoke()
        }
        tv_protocol_sure?.setOnClickListener {
            onSureListener?.invoke()
        }

        initProtocolText()
    }

    private fun initProtocolText() {
        val protocol = "欢迎使用示例健身应用！我们非常重视你的隐私和个人信息保护。在你使用示例健身应用之前，请认真阅读《用户协议》和《隐私政策》，你同意并接受全部条款后方可开始使用示例健身应用。另外，在未经你允许的情况下，示例健身应用不会主动将你的信息泄露给任何第三方。";
        val str = SpannableString(protocol);
        // The spans use hard-coded character offsets into protocol. 47 to 53 covers the six
        // characters of the first bracketed title, brackets included, and 54 to 60 covers the
        // second. Any edit before or inside the titles must move these numbers.
        str.setSpan(object : ClickableSpan() {
            // Draws the link text in the accent color with no underline, in place of the default
            // link style.
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF00C3AA");
                ds.isUnderlineText = false;
            }

            override fun onClick(widget: View) {
                toUserRules?.invoke()
            }
        }, 47, 53, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);

        str.setSpan(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                ds.color = Color.parseColor("#FF00C3AA");
                ds.isUnderlineText = false;
            }

            override fun onClick(widget: View) {
                toUserPrivacyRules?.invoke()
            }
        }, 54, 60, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        tv_protocol_text?.setText(str);
        // Without LinkMovementMethod the TextView does not route taps to the ClickableSpans, so
        // neither link would fire.
        tv_protocol_text?.setMovementMethod(LinkMovementMethod.getInstance())
    }


    override fun getIsShowAnim(): Boolean {
        return false;
    }

    override fun getIsShowMask(): Boolean {
        return false;
    }

    override fun getIsInternalMask(): Boolean {
        return false;
    }

    override fun getAnimStyle(): Int {
        return 0
    }

    override fun getInitWidth(): Int {
        return MATCH_PARENT;
    }

    override fun getInitHeight(): Int {
        return MATCH_PARENT;
    }

    override fun getIsInitTouchable(): Boolean {
        return false;
    }

}
