/*
 * Shows a full-screen popup hosting a Tencent X5 WebView that loads a picture-code verification
 * page and reports its outcome. initView binds the close button, the WebView and the progress bar,
 * then initWebView configures the settings, registers PicCodeJsInterface and loads the page. The
 * page calls getVerifyResult with a JSON string, which is parsed on the WebView's thread and
 * routed to onSuccessListener or onErrorListener. Both listeners are optional, and a null one
 * makes that outcome silent.
 */
package com.calderio.basicres.widget.basewindow

import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.view.View
import android.view.ViewGroup
import android.webkit.JavascriptInterface
import android.widget.ImageView
import android.widget.ProgressBar
import com.calderio.basicres.R
import com.calderio.basicres.statics.BaseUrl
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import org.json.JSONObject

class PictureCodePopup(context:Context) : BasePopup(context){

    /**
     * Assigned in initView before initWebView runs; any earlier access throws.
     */
    private lateinit var mWebView:WebView

    /**
     * Receives captchaVerifyParam and then sceneId from a successful result.
     */
    var onSuccessListener: ((validate: String, challenge: String) -> Unit)? = null
    /**
     * Fires for a null result, unparseable JSON, a missing or false bizResult, or a missing
     * success field.
     */
    var onErrorListener:(() -> Unit)? = null

    private lateinit var mWebProgressBar: ProgressBar

    /**
     * Switches all four file and content access settings together; the page is loaded with them
     * turned off.
     */
    private fun initFileSetting(boolean: Boolean) {
        val webSettings = mWebView.settings
        webSettings.setAllowUniversalAccessFromFileURLs(boolean)
        webSettings.setAllowFileAccessFromFileURLs(boolean)
        webSettings.allowContentAccess = boolean
        webSettings.allowFileAccess = boolean
    }

    /**
     *@describe 初始化WebView
     */
    @SuppressLint("SetJavaScriptEnabled")
    private fun initWebView() {
        WebView.setWebContentsDebuggingEnabled(false)
        val webSettings = mWebView.settings
        webSettings.setDomStorageEnabled(true)//开启本地DOM存储
        webSettings.setAppCacheEnabled(true)//开启缓存机制
        webSettings.setDatabaseEnabled(true)//开启数据库缓存
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE)//任何情况都不会缓存，总是去服务器获取
        //指定缓存路径
        val cacheDirPath = mContext.filesDir.absolutePath + "/webcache"
        webSettings.setAppCachePath(cacheDirPath)


        webSettings.savePassword = false
        webSettings.setSupportZoom(true)
        webSettings.builtInZoomControls = false


        webSettings.loadWithOverviewMode = true
        webSettings.useWideViewPort = true
        webSettings.defaultTextEncodingName = "utf-8"
        webSettings.loadsImagesAutomatically = true
        webSettings.layoutAlgorithm = WebSettings.LayoutAlgorithm.NARROW_COLUMNS
        webSettings.javaScriptEnabled = true
        webSettings.javaScriptCanOpenWindowsAutomatically = true//开启js弹框
        webSettings.setGeolocationEnabled(true)
        initFileSetting(false)
        // Exposes the interface to page scripts under the name picCodeJsInterface, so the page
        // must use this exact name to reach getVerifyResult.
        mWebView.addJavascriptInterface(PicCodeJsInterface(this), "picCodeJsInterface")

        mWebView.webChromeClient = object : WebChromeClient(){
            override fun onProgressChanged(view: WebView?, newProgress: Int) {
                // At 100% the bar is hidden after a 500 ms delay. Any lower value shows it again,
                // so a reload brings it back.
                if (newProgress == 100) {
                    Handler().postDelayed({
                        mWebProgressBar.visibility = View.GONE
                    },500)
                } else {
                    if (mWebProgressBar.visibility == View.GONE)
                        mWebProgressBar.visibility = View.VISIBLE
                }

                super.onProgressChanged(view, newProgress)
            }

        }
        // Loads a hash route under BaseUrl.USRMY. Because LOAD_NO_CACHE is set above, the page is
        // fetched from the server every time.
        mWebView.loadUrl("${BaseUrl.USRMY}/index.html#/pictureCode")
    }

    override fun getAnimStyle(): Int {
        return 0
    }

    override fun getLayoutResId(): Int {
        return R.layout.picture_code_popup
    }

    override fun getHideAnimResId(): Int {
        return 0
    }

    override fun getInitWidth(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getInitHeight(): Int {
        return ViewGroup.LayoutParams.MATCH_PARENT
    }

    override fun getShowAnimResId(): Int {
        return 0
    }

    override fun getIsShowAnim(): Boolean {
        return false
    }

    override fun getIsInternalMask(): Boolean {
        return false
    }

    override fun getIsShowMask(): Boolean {
        return true
    }

    override fun getIsInitTouchable(): Boolean {
        return true
    }
    /**
     *@describe 初始化数据
     */
    override fun initView(view: View) {
        view.findViewById<ImageView>(R.id.image_popup_close).setOnClickListener{
            dismiss()
        }
        // The WebView and the progress bar must be bound before initWebView runs, because it uses
        // both.
        mWebView  = view.findViewById(R.id.wv_pic_code_web)//webView
        mWebProgressBar = view.findViewById(R.id.web_progress_bar)
        initWebView()
    }

    class PicCodeJsInterface(private val popup: PictureCodePopup){
        @JavascriptInterface
        fun getVerifyResult(result:String?) = popup.mWebView.post {
            if(result != null) {
                try {
                    val json = JSONObject(result)
                    // For example, {"bizResult":true,"captchaVerifyParam":"a","sceneId":"b"} calls
                    // onSuccessListener("a","b"). If either field is missing, getString throws and
                    // the catch reports an error instead.
                    if(json.has("bizResult")&& json.getBoolean("bizResult")){
                        popup.onSuccessListener?.let {
                            val validate  = json.getString("captchaVerifyParam")
                            val challenge = json.getString("sceneId")
                            it.invoke(validate,challenge)
                        }
                    }else{
                        popup.onErrorListener?.invoke()                   //失败
                    }
                }catch (e:Exception){
                    popup.onErrorListener?.invoke()   //失败
                }
            }else{
                popup.onErrorListener?.invoke()    //失败
            }
        }.let { }
    }
}
