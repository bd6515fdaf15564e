/*
 * Shows a titled rules page in a popup backed by the Tencent smtt WebView, loaded either from a
 * URL or from an HTML string. initView caches the title, web view and container and wires the
 * close icon to dismiss. clearWebView tears the web view down and nulls it, so it should be the
 * last call that touches the web content.
 */
package com.calderio.home.widgets.popup

import android.content.Context
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.home.R
import com.tencent.smtt.sdk.WebView

class ShowRulesPopup(context: Context) : BasePopup(context) {
    private var titleView:TextView? = null
    private var webView:WebView? = null
    private var cl_popup_rules:ConstraintLayout? = null
    override fun initView(view: View) {
        titleView = view.findViewById(R.id.title_popup_rules)
        webView = view.findViewById(R.id.webView)
        cl_popup_rules = view.findViewById(R.id.cl_popup_rules)
        val close = view.findViewById<ImageView>(R.id.image_popup_rules)
        close.setOnClickListener { this.dismiss() }
    }
    fun setPopupTitle(title:String){
        titleView?.text = title
    }
    fun setRulesUrl(url:String?){
        // The expression `url?.isEmpty() == false` is true only for a non-null, non-empty string.
        // Null or "" leaves the current page in place.
        if(url?.isEmpty() == false){
            webView!!.loadUrl(url!!)
        }
    }
    fun setRules(source:String?){
        if(source?.isEmpty() == false){
            // The HTML string is loaded as UTF-8 text/html with no base URL and no history URL.
            webView!!.loadDataWithBaseURL(null, source, "text/html", "UTF-8", null)
        }
    }
    override fun getLayoutResId(): Int {    return R.layout.popup_show_rules}

    override fun getInitWidth(): Int {    return LinearLayout.LayoutParams.MATCH_PARENT}
    override fun getInitHeight(): Int {    return LinearLayout.LayoutParams.WRAP_CONTENT}

    override fun getAnimStyle(): Int {    return 0}
    override fun getIsShowAnim(): Boolean {    return true}
    override fun getShowAnimResId(): Int {    return 0}
    override fun getHideAnimResId(): Int {    return 0}
    override fun getIsShowMask(): Boolean {
        return true
    }
    override fun getIsInitTouchable(): Boolean {    return true}
    override fun getIsInternalMask(): Boolean {
        return false
    }
    fun clearWebView(){
        // The container's children are removed before the web view is stopped and destroyed.
        cl_popup_rules?.removeAllViews()
        webView!!.stopLoading()
        webView!!.settings.javaScriptEnabled = false
        webView!!.clearHistory()
        webView!!.clearCache(true)
        webView!!.removeAllViews()  // 清空内容
        webView!!.destroy()
        // Dropping the reference lets the destroyed view be collected; any later webView!! call
        // here would throw.
        webView = null
    }
}
