/*
 * Shows the medal web page inside a WebView. A progress bar follows the page load, and JavaScript
 * alerts appear as native dialogs. The page can set the toolbar title through a JavaScript object
 * registered as "LazyHtml5". onCreate enables JavaScript and attaches the chrome client and the
 * bridge before loadHostUrl runs, so the first load already reports progress and can call
 * setTitle.
 */
package com.calderio.lazyfit.ui.medal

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

class MedalActivity : WebActivity() {
    override val webViewResId: Int = R.id.webView_medal
    override val layoutResId: Int = R.layout.activity_medal
    val mProgressBar: ProgressBar by bindView(R.id.progressWeb_medal)
    val tv_title: TextView by bindView(R.id.tx_dedal_title)
    /**
     * This holds only the most recent alert dialog, because each alert replaces the reference.
     */
    var dialog: AlertDialog? = null
    val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // At 100 the bar hides. Any lower value, such as one from a later navigation, shows
            // the bar again and sets its progress.
            if (newProgress == 100) {
                //加载完网页进度条消失
                mProgressBar.visibility = View.GONE
            } else {
                if (mProgressBar.visibility == View.GONE)
                    mProgressBar.visibility = View.VISIBLE
                mProgressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)

        }

        // Returning true tells the WebView the app handles the alert. The page script stays paused
        // until result.confirm() is called. The dialog cannot be cancelled, so the ok button,
        // which confirms, is the only way to close it.
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            dialog = AlertDialog.Builder(this@MedalActivity)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("ok") { dialog, which ->
                        result?.confirm()
                    }
                    .create()
            dialog!!.setCancelable(false)
            dialog!!.show()
            return true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val mArrowBack = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(mArrowBack)
        val tb = findViewById<View>(R.id.tb_medal) as Toolbar
        addToolbarShadows(tb)
        setStatusBarGradiant()
        mWebView!!.settings.javaScriptEnabled = true               //支持js代码
        mWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        mWebView!!.setWebChromeClient(mWebChromeClient)
        // The page reaches JsObject as window.LazyHtml5. Only methods marked @JavascriptInterface
        // are visible to it.
        mWebView!!.addJavascriptInterface(JsObject(), "LazyHtml5")
        loadHostUrl(WebHtmlUrl.MyMedal)

    }


    inner class JsObject {
        @JavascriptInterface
        fun setTitle(title: String) {
            // JavaScript calls arrive on a background thread; views must be touched on the UI thread
            runOnUiThread { tv_title.text = title }
        }
    }


}
