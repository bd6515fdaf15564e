/*
 * Shows a popup that fills the screen width and 90% of its height, with a title, a close button,
 * an error line and a WebView that loads an authorization page. initView must find the views
 * before bind runs; otherwise every null-safe call in bind does nothing. bind sets the title,
 * hides any old error, sets up the WebView and then loads the URL. Load errors appear in the error
 * line and as a toast. dismiss destroys the WebView and clears every field, so a later bind does
 * nothing until initView runs again.
 */
package com.calderio.web.rebellion.widget

import android.annotation.SuppressLint
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.webkit.WebChromeClient
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.calderio.basicres.utils.ScreenUtils
import com.calderio.basicres.widget.basewindow.BasePopup
import com.calderio.web.rebellion.R

/**
 * Keeps the provider and URL of the current binding only until dismiss clears them.
 */
class HealthAuthorizationPopup(context: Context) : BasePopup(context) {
    private var provider: String? = null
    private var authUrl: String? = null
    /**
     * The view fields are nullable because initView assigns them and clearWebView sets them back
     * to null.
     */
    private var titleTextView: TextView? = null
    private var errorTextView: TextView? = null
    private var webView: WebView? = null

    override fun getLayoutResId(): Int {
        return R.layout.rebellion_popup_health_authorization
    }

    override fun getAnimStyle(): Int {
        return com.calderio.basicres.R.style.popup_anim
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getIsShowAnim(): Boolean {
        return true
    }

    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getInitHeight(): Int {
        // For example, a screen height of 2000 px gives 1800; toInt drops any fraction.
        return (ScreenUtils.getScreenHeight(mContext) * 0.9f).toInt()
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun initView(view: View) {
        titleTextView = view.findViewById(R.id.tv_health_auth_title)
        val closeImageView = view.findViewById<ImageView>(R.id.iv_health_auth_close)
        // The close button goes through the overridden dismiss, so the WebView is also destroyed.
        closeImageView.setOnClickListener { dismiss() }
        webView = view.findViewById(R.id.wv_health_auth)
        errorTextView = view.findViewById(R.id.tv_health_auth_error)
    }

    fun bind(provider: String, authUrl: String) {
        this.provider = provider
        this.authUrl = authUrl
        titleTextView?.text = buildTitle(provider)
        // Hides an error left over from an earlier load before the new page starts.
        errorTextView?.visibility = View.GONE
        // The clients must be attached before loadUrl, or errors from the first load would not be
        // caught.
        initWebView()
        webView?.loadUrl(authUrl)
    }

    private fun buildTitle(provider: String): String {
        // Lowercasing makes the match ignore case; a key that matches neither entry gets the
        // generic title.
        return when (provider.lowercase()) {
            "whoop" -> "Whoop 授权"
            "huaweihealth" -> "华为健康授权"
            else -> "健康授权"
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        // Returns without setup if initView has not run or dismiss has already cleared the view.
        val targetWebView = webView ?: return
        val settings = targetWebView.settings
        settings.domStorageEnabled = true
        settings.databaseEnabled = true
        // Every load goes to the network and never uses cached pages.
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.savePassword = false
        settings.setSupportZoom(true)
        settings.builtInZoomControls = false
        settings.useWideViewPort = true
        settings.defaultTextEncodingName = "utf-8"
        settings.loadsImagesAutomatically = true
        settings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        settings.javaScriptEnabled = true
        settings.javaScriptCanOpenWindowsAutomatically = true
        settings.setGeolocationEnabled(true)

        targetWebView.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                super.onProgressChanged(view, newProgress)
            }
        }
        targetWebView.webViewClient = object : WebViewClient() {
            override fun onReceivedError(
                view: WebView?,
                errorCode: Int,
                description: String?,
                failingUrl: String?
            ) {
                // A null description falls back to a fixed message, so the error line is never
                // empty.
                val message = description ?: "页面加载失败，请重试"
                // This runs once for each reported error, so several failures show several toasts.
                showLoadError(message)
                super.onReceivedError(view, errorCode, description, failingUrl)
            }
        }
    }

    private fun showLoadError(message: String) {
        errorTextView?.visibility = View.VISIBLE
        errorTextView?.text = message
        Toast.makeText(mContext, message, Toast.LENGTH_SHORT).show()
    }

    private fun clearWebView() {
        val targetWebView = webView ?: return
        // Loading stops and the client is detached before destroy, because the WebView must not be
        // used after destroy.
        targetWebView.stopLoading()
        targetWebView.webChromeClient = null
        targetWebView.settings.javaScriptEnabled = false
        targetWebView.clearHistory()
        targetWebView.clearCache(true)
        targetWebView.removeAllViews()
        targetWebView.destroy()
        // Setting these to null makes later bind or initWebView calls do nothing.
        webView = null
        titleTextView = null
        errorTextView = null
        provider = null
        authUrl = null
    }

    override fun dismiss() {
        // The WebView is torn down before the base popup closes.
        clearWebView()
        super.dismiss()
    }
}
