/*
 * Shows the coupon rules page in the web view that WebActivity sets up, and uses a progress bar to
 * track how far the page has loaded.
 */
package com.calderio.lazyfit.ui.couponrules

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

class CouponRulesActivity : WebActivity() {
    override val layoutResId:Int = R.layout.activity_coupon_rules

    override val webViewResId:Int =R.id.webView_coupon_rules

    /**
     * Bound lazily by bindView, so it must not be read before the layout is set.
     */
    val mProgressBar: ProgressBar by bindView(R.id.progressWeb_coupon_rules)

    /**
     * Hides the bar once loading reaches 100. Below that, it shows the bar again and sets its
     * value, so a value of 40 shows the bar at 40.
     */
    val mWebChromeClient: WebChromeClient = object : WebChromeClient() {

        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress == 100) {
                mProgressBar.visibility = View.GONE
            } else {
                if (mProgressBar.visibility == View.GONE)
                    mProgressBar.visibility = View.VISIBLE
                mProgressBar.progress = newProgress;
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //返回
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        //阴影
        addToolbarShadows(findViewById(R.id.tb_coupon_rules) as Toolbar)
        //状态栏
        setStatusBarGradiant()
        // The !! means super.onCreate must already have created mWebView, or these lines throw.
        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        // The client is attached before loadHostUrl so that progress is reported from the start of
        // the load.
        mWebView!!.setWebChromeClient(mWebChromeClient)
        loadHostUrl(WebHtmlUrl.CouponRules)
    }
}
