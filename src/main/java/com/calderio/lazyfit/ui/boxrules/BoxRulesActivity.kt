/*
 * Shows the box rules page from WebHtmlUrl.BoxRules in a WebView with JavaScript turned on, and
 * keeps the user on that page. The WebViewClient consumes every link navigation. The
 * WebChromeClient drives a progress bar from the load progress, so the bar appears while the page
 * loads and disappears once progress reaches 100.
 */
package com.calderio.lazyfit.ui.boxrules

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

class BoxRulesActivity : BaseActivity() {

    val mWebView: WebView by bindView(R.id.webView_box_rules)
    val mProgressBar: ProgressBar by bindView(R.id.progressWeb_boxRules)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_box_rules)
        val backAction = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(backAction)

        setStatusBarGradiant()

        mWebView.settings.javaScriptEnabled = true
        //支持通过JS打开新的窗口
        mWebView.settings.javaScriptCanOpenWindowsAutomatically = true
        //拦截网页内的链接跳转
        mWebView.webViewClient = object : WebViewClient() {
            // Returning true without loading anything means a tapped link leaves the current page
            // in place.
            @Override
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                //表示我已经处理好了，不需要其他处理器再处理了
                return true
            }
        }

        mWebView.webChromeClient = object : WebChromeClient() {
            @Override
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // 根据系统调用这个方法的时间可以实时现实网页解析进度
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
        // Loading starts only after both clients are set, so they receive the first navigation and
        // progress events.
        mWebView.loadUrl(WebHtmlUrl.BoxRules)
    }
}
