/*
 * Shows a body-composition report in an X5-based web page, loading the link passed under
 * REPORT_URL and letting the page set the title bar text through a JavaScript bridge object.
 */
package com.calderio.user.usercenter.userassessreport.inbody_detail

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.webkit.JavascriptInterface

import com.calderio.basicres.base.BaseJavaScriptMode
import com.calderio.basicres.base.TencentX5WebActivity
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityInbodyDetailBinding

class InBodyDetailActivity : TencentX5WebActivity<UserActivityInbodyDetailBinding>() {
    companion object {
        const val REPORT_URL = "report_url" // 报告链接
    }

    private var dWebView: DWebView? = null
    /**
     * View ids the base web activity looks up for its page and progress bar.
     */
    override val mWebViewId: Int get() = R.id.webView
    override val mProgressBarId: Int get() = R.id.progressWeb
    override val hasExtraTrackData: Boolean get() = false
    override val trackPageName: String get() {
        return "in_body_detail"
    }

    private fun initView() {
        val jsApi = JsApi()
        // WebView debugging is on only when the app is built debuggable.
        DWebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        dWebView = findViewById(R.id.webView) as DWebView
        // The bridge object is registered before loading so the page can call it as soon as its
        // scripts run.
        dWebView!!.addJavascriptObject(jsApi, "")
        dWebView!!.loadUrl(getStringExtra(REPORT_URL))

        //返回
        binding.iconBtNavBack.let {
            addBackAction(it as IconButton)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    // 供网页调用的接口
    inner class JsApi : BaseJavaScriptMode() {

        private fun setTitleText(activity: InBodyDetailActivity, o: Any) {
            activity.binding.tvTitle.text = o.toString()
        }

        @JavascriptInterface
        fun setTitle(o: Any) {
            // Bridge calls do not arrive on the UI thread, and the title view may only be changed
            // there.
            runOnUiThread { setTitleText(this@InBodyDetailActivity, o) }
        }

        @JavascriptInterface
        fun getNameSpace(any: Any): Any {
            return ""
        }
    }
}
