/*
 * Shows the reservation rules page in a WebView supplied by WebActivity, with a toolbar, a back
 * button and a progress bar that follows page loading through a WebChromeClient.
 */
package com.calderio.lazyfit.ui.reservationrules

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

class ReservationRulesActivity : WebActivity(){

    override val layoutResId: Int = R.layout.activity_reservation_rules
    override val webViewResId: Int = R.id.webView_reservation_rules
    val mProgressBar: ProgressBar by bindView(R.id.progressWeb_reservation_rules)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val imgArrowBack = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(imgArrowBack)
        val toolbar = findViewById<View>(R.id.tb_reservation_rules) as Toolbar
        addToolbarShadows(toolbar)
        setStatusBarGradiant()

        // JavaScript, and its automatic window opening, are enabled before the client is attached
        // and the URL is loaded.
        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true

        mWebView!!.webChromeClient = mWebChromeClient
        loadHostUrl(WebHtmlUrl.BuyCardRules)
    }

    /**
     * Property initializers run at construction, before onCreate, so this client is already set
     * when onCreate assigns it. Below 100 the bar is shown if hidden and then updated, so 40 makes
     * it visible at 40; exactly 100 hides it.
     */
    val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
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
    }


}
