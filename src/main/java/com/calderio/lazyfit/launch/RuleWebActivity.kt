/*
 * Shows one web page in a WebView under a title bar, with the page address and title read from the
 * intent extras "url" and "title". The status bar is set to light with dark icons before the
 * layout is inflated. The back button only finishes the activity.
 */
package com.calderio.lazyfit.launch

import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.webkit.WebView
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.lazyfit.R
import androidx.core.content.ContextCompat

class RuleWebActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        val decorView = window.decorView
        // Assigning this flag on its own clears any other system UI visibility flags and gives
        // dark status bar icons over the light bar colour set next.
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
        setContentView(R.layout.activity_rule_web)
        findViewById<IconButton>(R.id.bt_navBack).setOnClickListener { finish() }
        findViewById<TextView>(R.id.tv_title).text = intent.getStringExtra("title")
        val mWebView = findViewById<WebView>(R.id.webView)

        //支持屏幕缩放
        val webSettings: WebSettings = mWebView.settings
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = false

        webSettings.setLoadWithOverviewMode(true)
        webSettings.useWideViewPort = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.setLoadsImagesAutomatically(true)
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS

        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.javaScriptEnabled = true
        // With LOAD_NO_CACHE, every load fetches the page from the network again instead of using
        // the HTTP cache.
        webSettings.cacheMode = WebSettings.LOAD_NO_CACHE
        webSettings.domStorageEnabled = false
        webSettings.databaseEnabled = false
        webSettings.setSupportMultipleWindows(false)
        webSettings.javaScriptCanOpenWindowsAutomatically = true
        webSettings.allowUniversalAccessFromFileURLs = false
        webSettings.allowFileAccessFromFileURLs = false
        webSettings.allowContentAccess = false
        webSettings.allowFileAccess = false

        // Callers must pass the "url" extra, because the !! throws a NullPointerException inside
        // onCreate when it is absent.
        mWebView.loadUrl(intent.getStringExtra("url")!!)
    }
}
