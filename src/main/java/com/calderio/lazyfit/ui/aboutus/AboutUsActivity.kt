/*
 * Shows the about-us page in a WebView with JavaScript enabled, a progress bar that follows load
 * progress, and native dialogs for page alerts. The page's script reaches JsObject under the name
 * LazyHtml5 to read the app version name, get a fixed service phone string, or open the dialer
 * with a given number.
 */
package com.calderio.lazyfit.ui.aboutus

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.WebActivity
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.util.PackageUtil

/**
 * 关于我们
 */


class AboutUsActivity : WebActivity() {
    var dialog: AlertDialog? = null
    override val layoutResId = R.layout.activity_about_us
    override val webViewResId = R.id.webView_aboutUs

    val mProgressBar: ProgressBar by bindView(R.id.progressWeb_aboutUs)
    val tv_title: TextView by bindView(R.id.tv_aboutUs_title)


    override protected fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById(R.id.tb_aboutUs) as Toolbar)
        setStatusBarGradiant()
        // These settings assume mWebView is already set when super.onCreate returns.
        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        mWebView!!.webChromeClient = mWebChromeClient
        mWebView!!.addJavascriptInterface(JsObject(), "LazyHtml5")
        loadHostUrl(WebHtmlUrl.AboutUs)
    }


    /**
     * Created with the activity, before onCreate assigns it to the WebView.
     */
    val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // At 100 the bar is hidden; any lower value shows it again, so a new load after
            // completion brings the bar back.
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

        // Returning true means the WebView shows no alert of its own; the page's script stays
        // blocked until result.confirm runs from the ok button, the only way to close this
        // non-cancelable dialog.
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
    /* 构建一个Builder来显示网页中的对话框 */
            dialog = AlertDialog.Builder(this@AboutUsActivity)
                    .setTitle("提示").setMessage(message).setPositiveButton("ok", { _, _ ->
                result?.confirm()
            }).create()
            dialog!!.setCancelable(false)
            dialog!!.show()
            return true
        }
    }

    inner class JsObject {

        @JavascriptInterface
        fun getVersion(): String {
            val appVersionName: String = PackageUtil.getAppVersionName(this@AboutUsActivity)
            return appVersionName
        }

        @JavascriptInterface
        fun getServicePhone(): String {
            return "0000-00000000"
        }

        @JavascriptInterface
        fun callUs(telePhone: String) {
            // ACTION_DIAL only opens the dialer with the number filled in, e.g. callUs("123")
            // gives tel:123; the user still places the call.
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:" + telePhone)
            intent.data = data
            startActivity(intent)
        }

    }


}
