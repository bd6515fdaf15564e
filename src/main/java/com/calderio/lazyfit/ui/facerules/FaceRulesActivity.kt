/*
 * Shows the face recognition rules page in a WebView, with a progress bar that tracks loading.
 * onCreate first builds the layout and the back button. It then sets up the WebView and loads
 * WebHtmlUrl.FaceHelpRules last, so the clients are in place before loading starts.
 */
package com.calderio.lazyfit.ui.facerules

import android.os.Bundle
import android.view.View
import android.webkit.WebChromeClient
import android.webkit.WebResourceRequest
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar
import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.util.bindView

class FaceRulesActivity : BaseActivity(){
    /**
     * Both views come from the layout by id through the bindView delegate, so they are read only
     * after setContentView.
     */
    val mWebView: WebView by bindView(R.id.webView_face_rules)
    val mProgressBar: ProgressBar by bindView(R.id.progressWeb_faceRules)
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_face_rules)
        val mImgButton = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(mImgButton)
        setStatusBarGradiant()

        // JavaScript stays on because the rules page is loaded from WebHtmlUrl.FaceHelpRules and
        // may rely on scripts.
        mWebView.settings.javaScriptEnabled = true
        mWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        // Returning true here stops the WebView from following links, so the user stays on the
        // rules page.
        mWebView.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return true
            }
        }
        mWebView.webChromeClient = object : WebChromeClient() {
            // The bar is shown and set for each value below 100: for example, 40 makes it visible
            // at 40. When the value reaches 100 the bar is hidden, and a later reload shows it
            // again.
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                //设置加载进度
                if (newProgress == 100) {
                    mProgressBar.visibility = View.GONE
                } else {
                    if (mProgressBar.visibility == View.GONE)
                        mProgressBar.visibility = View.VISIBLE
                    mProgressBar.progress = newProgress
                }
                super.onProgressChanged(view, newProgress)
            }
        }
        mWebView.loadUrl(WebHtmlUrl.FaceHelpRules)
    }
}
