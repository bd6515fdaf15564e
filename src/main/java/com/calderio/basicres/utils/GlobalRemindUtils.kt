/*
 * Shows a snackbar over an activity's content view saying the network is disconnected. The phrase
 * about checking settings becomes a white underlined link that opens the system network settings.
 */
package com.calderio.basicres.utils

import android.app.Activity
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.widget.TextView
import com.calderio.basicres.R
import com.calderio.basicres.widget.tsnackbar.TSnackbar

object GlobalRemindUtils {
    fun showNetWorkError(activity: Activity) {
        val s = "网络未连接，请检查网络设置后重试"
        val spannableString = SpannableString(s)
        val clickString = "检查网络设置"
        val textClickListener = object : ClickableSpan() {
            override fun onClick(widget: View) {
                NetworkUtils.toSystemNetworkSetting(activity)
            }

            override fun updateDrawState(ds: TextPaint) {
                super.updateDrawState(ds)
                ds.color = Color.WHITE
                ds.isUnderlineText = true
            }
        }
        // The span ends 3 characters before the end, skipping the trailing 后重试. The message has 16
        // characters, so the span covers indices 7 to 13 exclusive, exactly 检查网络设置. Changing
        // either string means recomputing both offsets.
        spannableString.setSpan(textClickListener, spannableString.length - clickString.length - 3, spannableString.length - 3, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
        // -2：不自动消失
        val snackbar = TSnackbar.make(activity.findViewById<View>(android.R.id.content), "",
            -2)
        val snackbarLayout = snackbar.view
        // The snackbar was made with empty text, so the spannable is set on its text view
        // directly.
        val textView: TextView = snackbarLayout.findViewById<View>(R.id.snackbar_text) as TextView
        textView.text = spannableString
        textView.highlightColor = Color.TRANSPARENT
        // Without LinkMovementMethod, taps would not reach the ClickableSpan; the transparent
        // highlight hides the press background.
        textView.movementMethod = LinkMovementMethod.getInstance()
        snackbar.show()
    }
}
