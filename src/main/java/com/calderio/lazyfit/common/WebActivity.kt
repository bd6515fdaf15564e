/*
 * Hosts a WebView inside a BaseActivity and routes back presses through the page history.
 * Subclasses give the layout and WebView ids, and onCreate sets the content before it looks up the
 * view. urlCacheList records each URL passed to loadHostUrl and each page start. The back button
 * and back key remove its last entry along with goBack, and close the activity when there is
 * nothing to go back to.
 */
package com.calderio.lazyfit.common

import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import java.util.LinkedList

abstract class WebActivity : BaseActivity() {

    abstract val webViewResId: Int
    abstract val layoutResId: Int

    protected var mWebView: WebView? = null
    protected val urlCacheList = LinkedList<String>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(layoutResId)
        // Remote debugging of the WebView is turned on only for debuggable builds.
        WebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        mWebView = findViewById(webViewResId) as WebView
        mWebView!!.settings.cacheMode=WebSettings.LOAD_NO_CACHE
        mWebView!!.webViewClient = object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                // Returning true tells the WebView not to load the requested URL itself.
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                urlCacheList.add(url!!)
                super.onPageStarted(view, url, favicon)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            mWebView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    protected fun loadHostUrl(url: String) {
        urlCacheList.add(url)
        mWebView!!.loadUrl(url)
    }

    override fun addBackAction(view: View) {
        view.setOnClickListener {
            if (mWebView!!.canGoBack()) {
                if (!urlCacheList.isEmpty()) {
                    // Any recorded URL containing /failure calls finish().
                    for (item in urlCacheList){
                        if (item.contains("/failure")){
                            finish()
                        }
                    }
                    // Drops the newest recorded URL before stepping back in the WebView.
                    urlCacheList.removeAt(urlCacheList.size - 1)
                    mWebView!!.goBack()
                } else {
                    finish()
                }
            } else {
                finish()
            }
        }
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event?.getKeyCode() == KeyEvent.KEYCODE_BACK) {
            if (mWebView!!.canGoBack() && !urlCacheList.isEmpty()) {
                for (item in urlCacheList){
                    if (item.contains("/failure")){
                        finish()
                    }
                }
                urlCacheList.removeAt(urlCacheList.size - 1)
                mWebView!!.goBack()
                // Consumes the key; otherwise super handles back, which by default finishes the
                // activity.
                return true
            }
        }
        return super.onKeyDown(keyCode, event)
    }
}
