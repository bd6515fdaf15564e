/*
 * Shows the coupon management web page inside a WebView. It turns on JavaScript, mirrors the
 * page's load progress in a progress bar, and exposes JsObject to the page under the name
 * LazyHtml5. The page can then call getCouponList to get the stored user's coupons as JSON.
 */
package com.calderio.lazyfit.ui.couponmanage

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.Toolbar

import com.google.gson.Gson
import com.google.gson.JsonObject
import com.calderio.data.dto.UserBean
import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.WebActivity
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.bindView
import com.orhanobut.hawk.Hawk

class CouponManageActivity : WebActivity() {
    override val layoutResId: Int
        get() = R.layout.activity_coupon
    override val webViewResId: Int
        get() = R.id.webView_couponManager

    val mProgressBar : ProgressBar by bindView(R.id.progressWeb_couponManager)
    override fun onCreate(savedInstanceState: Bundle?) {

        super.onCreate(savedInstanceState)
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<Toolbar>(R.id.tb_couponManager))
        setStatusBarGradiant()
        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        mWebView!!.webChromeClient = object : WebChromeClient() {
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100 the bar hides. Any lower value shows the bar again if it was hidden and
                // updates its progress, so a second page load shows the bar once more.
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
        // The interface is registered before loadHostUrl, so the page's scripts can reach
        // LazyHtml5 once the page loads.
        mWebView!!.addJavascriptInterface(JsObject(), "LazyHtml5")
        loadHostUrl(WebHtmlUrl.CouponManager)
    }



    inner class JsObject {
        /**
         * WebView exposes only methods with this annotation to JavaScript, and it calls them on a
         * background thread, not the UI thread.
         */
        @JavascriptInterface
        fun getCouponList(): String {
            val data = Hawk.get<UserBean>("user").couponList
            LogUtils.e("Gson().toJson(data): " + Gson().toJson(data))

            val jsonObj = JsonObject()
            // The coupon list is serialized twice. It becomes a JSON string that is stored as the
            // text value of "key". A list [a] turns into {"key":"[a]"}, so the page has to parse
            // the value again.
            jsonObj.addProperty("key", Gson().toJson(data))

            return jsonObj.toString()
        }

    }


}
