/*
 * Displays a body test detail web page with a load progress bar and native dialogs for JavaScript
 * alerts. onCreate wires up the back button, toolbar shadow and status bar, enables JavaScript,
 * installs the chrome client, then loads the "recorde_url" intent extra.
 */
package com.calderio.lazyfit.ui.bodytestdetail

import android.content.DialogInterface
import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toolbar

import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.WebActivity
import com.calderio.lazyfit.util.bindView

class BodyTestDetailActivity : WebActivity() {

    override val layoutResId: Int = R.layout.activity_body_test_detail
    override val webViewResId: Int = R.id.webView_bodytest_detail
    var dialog: AlertDialog? = null

    val mProgressBar: ProgressBar by bindView(R.id.progressWeb_bodytest_detail)

    val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // A finished load (100) hides the bar; any lower value, such as 40, shows the bar
            // again if it was hidden and sets its progress to 40.
            if (newProgress == 100) {
                mProgressBar.visibility = View.GONE
            } else {
                if (mProgressBar.visibility == View.GONE)
                    mProgressBar.visibility = View.VISIBLE
                mProgressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }
        // Returning true marks the alert as handled here; the page's script stays blocked until
        // result.confirm(), which only the non-cancelable dialog's ok button triggers.
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            dialog = AlertDialog.Builder(this@BodyTestDetailActivity).setTitle("提示").setMessage(message).setPositiveButton("ok", DialogInterface.OnClickListener { _, _ -> result?.confirm() }).create()
            dialog!!.setCancelable(false)
            dialog!!.show()
            return true
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById(R.id.tb_bodytest_detail) as Toolbar)
        setStatusBarGradiant()
        // Set before the chrome client is installed and the page loads, so the page's scripts, and
        // thus its alerts, run.
        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        mWebView!!.webChromeClient = mWebChromeClient
        val hostUrl = intent.getStringExtra("recorde_url")
        loadHostUrl(hostUrl)
    }
}
