/*
 * Shows a questionnaire web page for new users and lets the page's JavaScript drive native
 * navigation and page state. onCreate builds the page URL from four price extras on the launching
 * intent, registers the inner JsApi bridge on the DWebView and loads the URL. The page then calls
 * JsApi to open the group dance list or the tutorial route, to change the toolbar title, and to
 * report its current page index. That index is kept in pageIndex, which the bridge writes and
 * onDestroy reads to report it through HomeTracker when the screen closes.
 */
package com.calderio.home.ui.novice

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.calderio.basicres.base.BaseJavaScriptMode
import com.calderio.basicres.base.TencentX5WebActivity
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.statics.LocationStatic
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityNoviceTestBinding
import com.calderio.home.tracker.HomeTracker
import java.util.HashMap
import org.json.JSONException
import org.json.JSONObject
import com.alibaba.android.arouter.launcher.ARouter

class NoviceTestActivity : TencentX5WebActivity<HomeActivityNoviceTestBinding>() {
    override val hasExtraTrackData: Boolean
        get() = false

    /**
     * Last page index the page reported through setNowPageIndex; it stays 0 if the page never
     * reports one, and it is sent to HomeTracker in onDestroy.
     */
    private var pageIndex = 0

    override val trackPageName: String
        get() = "novice_test"

    override val mWebViewId: Int
        get() = R.id.webView

    override val mProgressBarId: Int
        get() = R.id.progressWeb

    private lateinit var dWebView: DWebView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Remote debugging of the web contents is turned on only when the app is built with the
        // debuggable flag.
        DWebView.setWebContentsDebuggingEnabled(
            (applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0
        )
        dWebView = findViewById(R.id.webView)
        val jsApi = JsApi()
        jsApi.setmActivity(this)
        // Registers JsApi so the page's script can call its @JavascriptInterface methods;
        // setmActivity gives it this activity first.
        dWebView.addJavascriptObject(jsApi, "")

        addBackAction(binding.iconBtNavBack)


        // An empty extra falls back to a default: the class prices become "0" and the coupon
        // prices become the literal text "null", so with no extras the query reads
        // couponPrice=null&classPrice=0&groupCouponPrice=null&groupClassPrice=0.
        var classPrice = getStringExtra("classPrice")
        if (classPrice.isEmpty()) {
            classPrice = "0"
        }
        var couponPrice = getStringExtra("couponPrice")
        if (couponPrice.isEmpty()) {
            couponPrice = "null"
        }

        var groupClassPrice = getStringExtra("groupClassPrice")
        if (groupClassPrice.isEmpty()) {
            groupClassPrice = "0"
        }

        var groupCouponPrice = getStringExtra("groupCouponPrice")
        if (groupCouponPrice.isEmpty()) {
            groupCouponPrice = "null"
        }


        dWebView.loadUrl(
            BaseUrl.H5
                    + "questionnaire?couponPrice="
                    + couponPrice + "&" + "classPrice="
                    + classPrice + "&" + "groupCouponPrice="
                    + groupCouponPrice + "&" + "groupClassPrice="
                    + groupClassPrice
        )
    }

    override fun onDestroy() {
        super.onDestroy()
        HomeTracker.homeNovicePageEnd(pageIndex, this)
    }

    inner class JsApi : BaseJavaScriptMode() {

        /**
         * Turns the page's JSON payload into the argument map for the group dance list: isGuidance
         * is always false, type becomes courseType and time becomes courseTime. If the text is not
         * valid JSON, or it mentions "time" without having a time key, a JSONException is thrown,
         * printed, and no navigation happens.
         */
        @JavascriptInterface
        fun onGetGroupClickParams(obj: Any) {
            obj.toString()
            try {
                val jsonObject = JSONObject(obj.toString())
                val spamMap = HashMap<String, Any>()
                spamMap["isGuidance"] = false
                // The type is copied only when the payload has a "type" key.
                if (jsonObject.has("type")) {
                    spamMap["courseType"] = jsonObject.getString("type")
                }
                if (obj.toString().contains("time")) {
                    spamMap["courseTime"] = jsonObject.getString("time")
                }
                // The map is passed as the "args" object, together with the current city id from
                // LocationStatic.
                ARouter.getInstance()
                    .build("/home/GroupDanceList")
                    .withString("cityId", LocationStatic.cityId)
                    .withObject("args", spamMap)
                    .navigation()
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        /**
         * Opens the tutorial list with the page's time value as courseTime. If the payload text
         * has no "time", the screen stays as it is, and invalid JSON is only printed.
         */
        @JavascriptInterface
        fun toTutorialListParams(obj: Any) {
            obj.toString()
            try {
                val jsonObject = JSONObject(obj.toString())
                if (obj.toString().contains("time")) {
                    ARouter.getInstance()
                        .build("/home/tutorial")
                        .withString("courseTime", jsonObject.getString("time"))
                        .navigation()
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

        }

        /**
         * For example, the payload {"index":3} sets pageIndex to 3, while a payload without
         * "index" keeps the previous value.
         */
        @JavascriptInterface
        fun setNowPageIndex(obj: Any) {
            try {
                val jsonObject = JSONObject(obj.toString())
                if (obj.toString().contains("index")) {
                    pageIndex = jsonObject.getInt("index")
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }
        }

        /**
         * Bridge calls arrive off the main thread, so the toolbar title is set through
         * runOnUiThread; the whole payload text becomes the title.
         */
        @JavascriptInterface
        fun setTitle(obj: Any) {
            this@NoviceTestActivity.runOnUiThread { binding.tvTitle.text = obj.toString() }
        }
    }
}
