/*
 * Hosts the wallet web page in a WebView and bridges it to native code. A WebChromeClient drives
 * the progress bar and shows JavaScript alerts as native dialogs. JsObject, exposed to page
 * scripts as LazyHtml5, supplies the token, balance and uid of the UserBean stored in Hawk under
 * "user". onCreate sets up JavaScript and the bridge before loading the page, and onDestroy
 * dismisses any open alert.
 */
package com.calderio.lazyfit.ui.wallet

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toolbar

import com.google.gson.Gson
import com.calderio.data.dto.UserBean
import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.WebActivity
import com.calderio.lazyfit.util.bindView
import com.orhanobut.hawk.Hawk

class WalletActivity : WebActivity() {

    override val layoutResId: Int = R.layout.activity_wallet

    override val webViewResId: Int = R.id.webView_wallet

    val mProgressBar by bindView<ProgressBar>(R.id.progressWeb_wallet)
    /**
     * Holds the most recent alert dialog so onDestroy can dismiss it rather than leak its window.
     */
    var dialog : AlertDialog? = null
    val mWebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {

            // At 100 the bar is hidden, and any lower value shows it again. For example, a new
            // navigation reporting 15 after a finished load makes the bar visible at 15.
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

        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // Returning true tells the WebView this alert is handled here. The page's script waits
            // until result.confirm() runs from the ok button, so the dialog is made
            // non-cancelable.
            dialog = AlertDialog.Builder(this@WalletActivity).setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("ok") { dialog, which -> result?.confirm() }.create()
            dialog!!.setCancelable(false)
            dialog!!.show()
            return true
        }

    }

    /**
     * Only methods marked JavascriptInterface can be called from page scripts, and they run on a
     * WebView background thread, not the UI thread.
     */
    inner class JsObject {
        @JavascriptInterface
        fun withdrawals() {
        }

        @JavascriptInterface
        fun getToken(): String {
            val token = Hawk.get<UserBean>("user").token
            // Sent as Gson's JSON encoding of the token, not as its raw value.
            return Gson().toJson(token)
        }

        @JavascriptInterface
        fun getBalance(): String {
            val user = Hawk.get<UserBean>("user")
            return user.balance.toString()
        }

        @JavascriptInterface
        fun getUid(): String {
            val user = Hawk.get<UserBean>("user")
            return user.uid.toString()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val arrowBack: View = findViewById(R.id.imgBt_arrow_back)
        addBackAction(arrowBack)
        val toolBar: Toolbar = findViewById(R.id.tb_wallet)
        addToolbarShadows(toolBar)
        setStatusBarGradiant()

        // The bridge is added before loadHostUrl because an added interface only becomes visible
        // to pages loaded after the call.
        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true

        mWebView!!.webChromeClient = mWebChromeClient

        mWebView!!.addJavascriptInterface(JsObject(), "LazyHtml5")


        loadHostUrl(WebHtmlUrl.Wallet)


    }

    override fun onDestroy() {
        dialog?.dismiss()
        super.onDestroy()
    }

}
