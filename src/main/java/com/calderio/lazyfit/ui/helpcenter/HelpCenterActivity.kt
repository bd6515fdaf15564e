/*
 * Shows the help-center web page in a web view with a progress bar that follows page loading. The
 * layout and web-view IDs are handed to the WebActivity base through overrides. onCreate then
 * wires the back button, toolbar shadow and status bar, and enables JavaScript. It installs a
 * WebChromeClient whose progress callback drives the bar, and loads WebHtmlUrl.HelpCenter last, so
 * the client is in place before any progress is reported.
 */
package com.calderio.lazyfit.ui.helpcenter

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toolbar
import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.WebActivity
import com.calderio.lazyfit.util.bindView

class HelpCenterActivity : WebActivity() {
    override val layoutResId: Int = R.layout.activity_help_center
    override val webViewResId: Int = R.id.webView_helpCenter
    private val mProgressBar: ProgressBar by bindView(R.id.progressWeb_helpCenter)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val img_back = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(img_back)
        val tb_helpCenter = findViewById<View>(R.id.tb_helpCenter) as Toolbar
        addToolbarShadows(tb_helpCenter)
        setStatusBarGradiant()

        // mWebView is inherited from WebActivity; the !! assumes it is set by the time
        // super.onCreate returns.
        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        mWebView!!.setWebChromeClient(object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // Progress runs 0 to 100: at 40 the bar is shown with value 40, and at 100 it is
                // hidden until a later load reports less again.
                if (newProgress == 100) {
                    mProgressBar.visibility = View.GONE
                } else {
                    if (mProgressBar.visibility == View.GONE) {
                        mProgressBar.visibility = View.VISIBLE
                    }
                    mProgressBar.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        })

        loadHostUrl(WebHtmlUrl.HelpCenter)
    }

}
