package com.calderio.rebellion.webclient

import android.graphics.Bitmap
import android.net.Uri

import com.calderio.rebellion.js.BaseRebellionJsApi
import com.calderio.rebellion.utils.RebellionUtils
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.rebellion.js.BaseRebellionView
import com.tencent.smtt.export.external.interfaces.WebResourceError
import com.tencent.smtt.export.external.interfaces.WebResourceRequest
import com.tencent.smtt.export.external.interfaces.WebResourceResponse
import com.tencent.smtt.sdk.MimeTypeMap
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.File
import java.io.FileInputStream
import java.net.URLEncoder
import java.util.LinkedList
import java.util.Objects

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

class RebellionWebViewClient(private val jsApi: BaseRebellionJsApi, private val rebellionClientImp: BaseRebellionView) : WebViewClient(),WebViewClientImp {
    /**
     * Holds one entry per distinct consecutive start, at most 50 entries with the oldest dropped
     * first; a USELESS entry marks a page to skip.
     */
    private val urlCacheList = LinkedList<String>()
    /**
     * Set only by main-frame errors or setLoadError; a new page load does not clear it.
     */
    private var isLoadError = false
    /**
     * One-shot flag, consumed by the next onPageStarted.
     */
    private var isOverLoadUrl = false

    companion object{
        private val TAG = RebellionWebViewClient::class.java.simpleName
        private const val TAG_SHOULD = "RebellionShouldLoad"
        private const val USELESS = "USELESS"
    }

    override fun getLoadError(): Boolean {
        return isLoadError
    }



    override fun isLazyHttp(url: String?): Boolean {
        return (url != null && url.startsWith("http://") && url.indexOf("site.app.example") > 0) || (url != null && url.startsWith("https://") && url.indexOf("site.app.example") > 0)
    }

    override fun onPageFinished(view: WebView?, url: String?) {
        rebellionClientImp.pageStatusOnCreate()
        super.onPageFinished(view, url)
    }

    override fun onPageStarted(view: WebView?, url: String, favicon: Bitmap?) {
        // For example, [A,B] with the flag set and a start of C gives [A,USELESS,C].
        if (isOverLoadUrl && urlCacheList.size >= 1) {
            urlCacheList[urlCacheList.size - 1] = USELESS
            isOverLoadUrl = false
        }
        // Repeated starts of the same URL are stored once. At 50 entries, the oldest is removed
        // before appending.
        if (urlCacheList.size < 1 || urlCacheList[urlCacheList.size - 1] != url) {
            if (urlCacheList.size >= 50) {
                urlCacheList.removeFirst()
            }
            urlCacheList.add(url)
        }
        super.onPageStarted(view, url, favicon)
    }

    override fun onReceivedError(
        view: WebView?,
        request: WebResourceRequest?,
        error: WebResourceError?
    ) {
        Objects.toString(request?.url)
        // Subresource failures do not set the flag.
        if (request?.isForMainFrame == true) {
            isLoadError = true
        }
        super.onReceivedError(view, request, error)
    }

    @Throws(JSONException::class)
    override fun resolutionUrl(url: String) {
        val uri = Uri.parse(url)
        val method = uri.getQueryParameter("method")
        if (method == null || method.isEmpty()) {
            jsApi.consoleLog("url缺少方法名称参数method")
            return
        }
        try{
        // parameterNum defaults to "1" (one JSONObject); otherwise the elements of the JSONArray
        // in parameterValue are used. For example,
        // method=share&parameterNum=2&parameterValue=["a",1] calls share(Object,Object) with "a"
        // and 1.
        val parNum = uri.getQueryParameter("parameterNum")?:"1"
        val parVal = uri.getQueryParameter("parameterValue")?:"{}"
        val parames = if (parNum == "1") arrayOf(JSONObject(parVal)) else {
            val array = JSONArray(parVal)
            Array(array.length()) {
                array[it]
            }
        }

        val className = Array(Integer.parseInt(parNum)){
            Any::class.java
        }
            // getMethod finds only public methods. A parameterNum that does not match the array
            // length makes invoke throw, and the exception is caught and logged.
            jsApi.javaClass.getMethod(method, *className).apply {
                isAccessible = true
                invoke(jsApi, *parames)
            }
        }catch (e: NoSuchMethodException){
            jsApi.consoleLog("本地未实现改方法 = $method")
        }catch (e: Exception){
            jsApi.consoleLog("本地方法解析异常 = ${e.message}")
        }
    }

    override fun setLoadError(isLoadError: Boolean) {
        this.isLoadError = isLoadError
    }

    override fun setOverLoadUrl(isOverLoadUrl: Boolean) {
        this.isOverLoadUrl = isOverLoadUrl
    }


    override fun shouldInterceptRequest(
        view: WebView?,
        request: WebResourceRequest?
    ): WebResourceResponse? {
        Objects.toString(request?.url)
        val url = request?.url?.toString()
        if(url?.startsWith("lrclubimage://") == true){
            val filePath = url.substring("lrclubimage://".length)
            val fileName = filePath.substring(filePath.lastIndexOf("/") + 1)
            val file = File(filePath)
            var mimeType = MimeTypeMap.getSingleton()
                .getMimeTypeFromExtension(fileName.substring(fileName.lastIndexOf(".") + 1).lowercase())
            if (!file.isFile || mimeType?.startsWith("image/") != true) {
                // Returning null lets the engine handle the request itself.
                return null
            }
            return WebResourceResponse(mimeType, "UTF-8", FileInputStream(file))
        }

        if(url?.startsWith("https://h5.app.example/") == true){
            // Query and fragment are stripped. For example, ".../app/js/main.js?v=2" maps to the
            // directory local_h5/app/js and the file main.js under the app's external files dir.
            val split = url.substring("https://h5.app.example/".length).split("?")[0].split("#")[0].split("/")
            var dirPath = "local_h5"
            var fileName = ""
            for (i in split.indices) {
                if(i == split.size - 1){
                    fileName = split[i]
                }else{
                    dirPath = "$dirPath/${split[i]}"
                }
            }
            val file = File(RebellionUtils.appContext?.getExternalFilesDir(dirPath), fileName)
            // A URL ending in "/" gives an empty name, and a missing file returns null, so the
            // request is left to the engine.
            if(fileName.isNotEmpty() && fileName != "null" && file.exists()){
                // .js is forced to text/javascript; other extensions are looked up and may resolve
                // to null.
                val mimeType = if(fileName.endsWith(".js")){
                    "text/javascript"
                }else{
                    MimeTypeMap.getSingleton()
                        .getMimeTypeFromExtension(fileName.substring(fileName.lastIndexOf(".")+1))
                }
                return WebResourceResponse(mimeType, "UTF-8", FileInputStream(file))
            }
            return null
        }


        return super.shouldInterceptRequest(view, request)
    }

    override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
        request?.method
        // A null request gives "null", which matches no prefix and falls through to super.
        val urlString = request?.url.toString()
        if (urlString.startsWith("lryj://")) {
            resolutionUrl(urlString)
            return true
        }else if (urlString.startsWith("weixin://")) {
            val weixinJson = JSONObject().apply {
                put("appId", "YOUR_MINI_PROGRAM_ID")
                // The current page URL is URL-encoded into the query of appPath.
                put("appPath", "/subpackages/h5/indexPage/indexPage?url=${URLEncoder.encode(view?.url)}")
            }
            weixinJson.toString()
            jsApi.openAssistant(weixinJson)
            return true
        }else if (isLazyHttp(urlString)) {
            // Returning true keeps this view from loading the URL; the host loads it instead.
            rebellionClientImp.overrideUrlLoading(urlString)
            return true
        }
        return super.shouldOverrideUrlLoading(view, request)
    }

    override fun webViewCanGoBack(view: DWebView): Boolean {
        // Returns true only when a back navigation was started. With [USELESS,X] there is nothing
        // left to return to. After a pop, the back page's onPageStarted URL matches the new last
        // entry, so it is not appended again.
        return if (!urlCacheList.isEmpty() && urlCacheList.size > 1) {
            if (urlCacheList.size == 2 && urlCacheList[0] == "USELESS") {
                false
            } else if (urlCacheList[urlCacheList.size - 2] == "USELESS") {
                urlCacheList.removeLast()
                urlCacheList.removeLast()
                // For example, [A,USELESS,C] becomes [A] and the view goes back 2 steps to A.
                view.goBackOrForward(-2)
                true
            } else {
                urlCacheList.removeLast()
                view.goBack()
                true
            }
        } else {
            false
        }
    }

}
