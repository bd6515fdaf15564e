/*
 * Shows the offer time slot web page in a WebView, passes it a member list received from the
 * launching Intent, and shows the page's JavaScript alerts as native dialogs. onCreate reads the
 * list first, then enables JavaScript, installs mWebChromeClient for progress and alerts, exposes
 * JsObject under the name "LazyHtml5", and only then loads the page. The page calls back into
 * JsObject to read the list as JSON, read the stored user's uid, or open GetCoachActivity.
 */
package com.calderio.lazyfit.ui.offertime

import android.content.Intent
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
import com.calderio.data.dto.MermberPrivateBean
import com.calderio.data.dto.UserBean
import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.WebActivity
import com.calderio.lazyfit.ui.getcoach.GetCoachActivity
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.util.LogUtils
import com.orhanobut.hawk.Hawk

//H5：优惠时间段
class OfferTimeActivity : WebActivity() {
    override val layoutResId: Int = R.layout.activity_offer_time
    override val webViewResId: Int = R.id.webView_offerTime
    var dialog: AlertDialog? = null
    val mProgressBar by bindView<ProgressBar>(R.id.progressWeb_offerTime)

    /**
     * Replaced in onCreate by the Intent's "offerTimeList" extra; getJson serializes whatever it
     * holds when the page asks, and the initial empty list serializes to "[]".
     */
    var offerTimeList: ArrayList<MermberPrivateBean> = ArrayList()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<View>(R.id.tb_offerTime) as Toolbar)
        setStatusBarGradiant()

        // Read before loadHostUrl so the list is already in place when page scripts call getJson.
        offerTimeList = intent.getParcelableArrayListExtra<MermberPrivateBean>("offerTimeList")
        mWebView!!.settings.javaScriptEnabled = true//设置h5JS交互true
        mWebView!!.settings.setJavaScriptCanOpenWindowsAutomatically(true)//允许JS弹窗
        mWebView!!.setWebChromeClient(mWebChromeClient)//接收Alert
        // Registered before the page loads, because an added JavaScript interface only becomes
        // visible to pages loaded after the call.
        mWebView!!.addJavascriptInterface(JsObject(), "LazyHtml5")//H5交互
        loadHostUrl(WebHtmlUrl.OfferTime)
    }

    /**
     * 接收Alert消息
     */
    val mWebChromeClient = object : WebChromeClient() {
        // The bar is hidden at 100 and made visible again on any lower value, so a later
        // navigation or reload shows progress again.
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress == 100) {
                mProgressBar.visibility = View.GONE
            } else {
                if (mProgressBar.visibility == View.GONE)
                    mProgressBar.visibility = View.VISIBLE
                mProgressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }

        /**
         * 接收Alert提示框消息
         */
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {
            // Returning true tells the WebView the app handles the alert; the page's script stays
            // blocked until result.confirm() runs from the ok button, which is why the dialog is
            // made non-cancelable below.
            dialog = AlertDialog.Builder(this@OfferTimeActivity)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("ok") { _, _ -> result?.confirm() }
                    .create()
            dialog!!.setCancelable(false)
            dialog!!.show()
            return true
        }
    }

    inner class JsObject {
        @JavascriptInterface
        fun onGetCoachClick() {
            startActivity(Intent(this@OfferTimeActivity, GetCoachActivity::class.java).apply {
                val bundle = Bundle()
                bundle.putString("studioName", "三迪希尔顿")
                putExtras(bundle)
            })
        }

        @JavascriptInterface
        fun getJson(): String {
            LogUtils.e("优惠时间 获取会员数组：${Gson().toJson(offerTimeList)}")
            return Gson().toJson(offerTimeList)
        }

        @JavascriptInterface
        fun getUid(): String {
            // Reads the UserBean stored under the key "user" and hands the page its uid as a
            // string.
            val userBean: UserBean = Hawk.get("user")
            LogUtils.e("优惠时间 获取uid：${userBean.uid}")
            return userBean.uid.toString()
        }
    }
}
