/*
 * Displays a body test history web page with a load progress bar and native dialogs for JavaScript
 * alerts. onCreate wires up the back button, toolbar shadow and status bar, enables JavaScript,
 * installs the chrome client, logs the URL from the "entry_url" intent extra, then loads it.
 */
package com.calderio.lazyfit.ui.bodytesthistory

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
import com.calderio.lazyfit.util.LogUtils

class BodyTestHistoryActivity : WebActivity() {

    override val layoutResId: Int = R.layout.activity_body_test_history
    override val webViewResId: Int = R.id.webView_bodytest_history
    /**
     * Holds the latest alert dialog; each onJsAlert call overwrites it.
     */
    var dialog: AlertDialog? = null

    val mProgressBar: ProgressBar by bindView(R.id.progressWeb_bodytest_history)

    val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // Progress 100 means the load finished and hides the bar; a value like 65 shows a
            // hidden bar again and sets its progress to 65.
            if (newProgress == 100) {
                mProgressBar.visibility = View.GONE
            } else {
                if (mProgressBar.visibility == View.GONE)
                    mProgressBar.visibility = View.VISIBLE
                mProgressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }

        // Returning true replaces the WebView's default alert; the script waits until
        // result.confirm(), which runs only from the ok button because the dialog can't be
        // cancelled.
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            dialog = AlertDialog.Builder(this@BodyTestHistoryActivity).setTitle("提示").setMessage(message).setPositiveButton("ok", DialogInterface.OnClickListener { _, _ -> result?.confirm() }).create()
            dialog!!.setCancelable(false)
            dialog!!.show()
            return true
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById(R.id.tb_bodytest_history) as Toolbar)
        setStatusBarGradiant()
        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        mWebView!!.webChromeClient = mWebChromeClient
        // getStringExtra gives null when the extra is absent; the value is logged before it is
        // loaded.
        val hostUrl = intent.getStringExtra("entry_url")
        LogUtils.e("体测历史打开的url："+hostUrl)
        loadHostUrl(hostUrl)
    }
}
