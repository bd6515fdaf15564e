/*
 * Base screen that hosts a WebView. onCreate inflates layoutRes, finds the WebView and progress
 * bar by ids that subclasses supply, configures settings, and attaches the client objects.
 * urlCacheList records URLs as they are loaded or start loading. Both the back-button click
 * handler and the hardware back key pop its last entry before calling goBack, and fall back to
 * finish or the default key handling when the WebView cannot go back or the list is empty. The
 * chrome client shows JavaScript alerts as a non-cancelable dialog and drives the progress bar.
 */
package com.calderio.basicres.base

import android.content.DialogInterface
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Message
import android.view.KeyEvent
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog

import java.util.LinkedList

abstract class WebActivity : BaseActivity() {

    /**
     * Assigned in onCreate; every later mWebView!! needs onCreate to have run first.
     */
    var mWebView: WebView? = null

    var mProgressBar: ProgressBar? = null

    /**
     * Used as a stack. Each back step removes the last entry, and going back needs it to be
     * non-empty.
     */
    val urlCacheList = LinkedList<String>()

    var dialog: AlertDialog? = null

    /**
     * Read during onCreate, so it must name a view in layoutRes; otherwise findViewById returns
     * null and the mWebView!! below throws.
     */
    abstract val mWebViewId: Int

    abstract val mProgressBarId: Int

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutRes)
        mWebView = findViewById(mWebViewId)
        mProgressBar = findViewById(mProgressBarId)
        //todo isDebug
        WebView.setWebContentsDebuggingEnabled(false)
        val websetting = mWebView!!.settings
        // 设置支持缩放
        websetting.setSupportZoom(true)
        // 设置出现缩放工具
        websetting.builtInZoomControls = true
        websetting.loadWithOverviewMode = true
        // 这句设置将图片调整到适合webView的大小
        websetting.useWideViewPort = true
        // 设置WebView加载的页面的编码
        websetting.defaultTextEncodingName = "utf-8"
        // 设置支持自动加载图片
        websetting.loadsImagesAutomatically = true
        websetting.layoutAlgorithm =
            WebSettings.LayoutAlgorithm.NARROW_COLUMNS // 支持内容重新排版

        // 启动地理定位
        websetting.setGeolocationEnabled(true)
        // 允许js代码
        websetting.javaScriptEnabled = true
        /**
         * 支持缓存数据
         */
        saveData(websetting)
        newWin(websetting)

        mWebView?.webViewClient = mWebViewClient
        mWebView?.webChromeClient = mWebChromeClient
    }

    private fun newWin(websetting: WebSettings) {
        websetting.setSupportMultipleWindows(false)
        websetting.javaScriptCanOpenWindowsAutomatically = true
    }

    private fun saveData(websetting: WebSettings) {

        // LOAD_NO_CACHE loads pages from the network instead of the HTTP cache, while DOM storage,
        // database storage and the app cache stay enabled.
        websetting.cacheMode = WebSettings.LOAD_NO_CACHE
        websetting.domStorageEnabled = true
        //databaseEnabled属性用于设置是否开启数据库存储API权限
        websetting.databaseEnabled = true
        websetting.setAppCacheEnabled(true)
        websetting.setAppCachePath(applicationContext.cacheDir.absolutePath)


    }


    override fun addBackAction(view: View) {
        view.setOnClickListener {
            // Both checks must pass; with an empty list the activity finishes even if the WebView
            // still has history.
            if (mWebView!!.canGoBack() && !urlCacheList.isEmpty()) {
                urlCacheList.removeAt(urlCacheList.size - 1)
                mWebView!!.goBack()
            } else {
                finish()
            }
        }
    }

    fun loadHostUrl(url: String) {
        // onPageStarted also appends the URL when the load begins, so one page loaded here can be
        // recorded twice.
        urlCacheList.add(url)
        mWebView!!.loadUrl(url)
    }

    fun loadDataWithBaseURL(htmlStr: String) {
        // HTML loaded this way has no base URL and is not added to urlCacheList.
        mWebView!!.loadDataWithBaseURL(null, htmlStr, "text/html", "UTF-8", null)
    }


    private val mWebViewClient: WebViewClient = object : WebViewClient() {
        override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
            // The !! throws if the WebView reports a null URL.
            urlCacheList.add(url!!)
            super.onPageStarted(view, url, bitmap)
        }
    }

    private val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onCreateWindow(
            view: WebView?,
            isDialog: Boolean,
            isUserGesture: Boolean,
            resultMsg: Message?
        ): Boolean {
            // The cast expects resultMsg.obj to be a WebViewTransport. Handing back the same view
            // and sending the message makes the requested window load into this WebView.
            val transport = resultMsg?.obj as WebView.WebViewTransport
            transport.webView = view
            resultMsg.sendToTarget()
            return true
        }

        override fun onJsAlert(
            view: WebView?,
            url: String?,
            message: String?,
            result: JsResult?
        ): Boolean {
            // The JsResult is confirmed only by the ok button, and the dialog is made
            // non-cancelable, so the page waits until it is pressed. Returning true tells the
            // WebView the alert was handled here.
            dialog = AlertDialog.Builder(this@WebActivity)
                .setTitle("提示")
                .setMessage(message)
                .setPositiveButton("ok") { _: DialogInterface, _: Int ->
                    result?.confirm()
                }.create()
            dialog!!.setCancelable(false)
            dialog!!.show()
            return true
        }

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // 100 hides the bar. Any other value shows it again if hidden and sets it; for example
            // 40 makes it visible at 40.
            if (newProgress == 100) {
                mProgressBar!!.visibility = View.GONE
            } else {
                if (mProgressBar!!.visibility == View.GONE) mProgressBar!!.visibility = View.VISIBLE
                mProgressBar!!.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }
    }


    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // Returning true consumes the back key; otherwise the default handling runs, which
        // typically closes the activity.
        if (event?.keyCode == KeyEvent.KEYCODE_BACK) {
            if (mWebView!!.canGoBack() && !urlCacheList.isEmpty()) {
                urlCacheList.removeAt(urlCacheList.size - 1)
                mWebView!!.goBack()
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
