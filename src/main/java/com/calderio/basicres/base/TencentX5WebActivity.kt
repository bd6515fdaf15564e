/*
 * Provides a base activity that sets up a Tencent X5 WebView and a progress bar, looked up by ids
 * that subclasses supply, right after super.onCreate. The WebViewClient pushes each started page
 * URL onto urlCacheList, and loadHostUrl pushes the URLs it loads. The back button and the back
 * key pop that list while the WebView goes back, and finish the activity once either history runs
 * out. File uploads from the page go through onShowFileChooser or the single-Uri openFileChooser
 * to a gallery-or-camera chooser started with request code 102. onActivityResult sends that result
 * to setSystemPhotoChoose, which answers whichever stored callback is set.
 */
package com.calderio.basicres.base

import android.Manifest
import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Environment
import android.os.Message
import android.provider.MediaStore
import android.view.KeyEvent
import android.view.View
import android.widget.ProgressBar

import androidx.appcompat.app.AlertDialog
import androidx.core.content.FileProvider

import com.calderio.basicres.statics.OAuthStatic
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.ValueCallback
import com.tencent.smtt.sdk.WebChromeClient
import com.tencent.smtt.sdk.WebSettings
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient

import java.io.File
import java.util.LinkedList

import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.FileUtils

/**
 * Subclasses give the view ids through mWebViewId and mProgressBarId, and T is the binding type
 * handed on to BaseActivity.
 */
abstract class TencentX5WebActivity<T : ViewBinding> : BaseActivity<T>(){
    /**
     * Null until onCreate runs. loadHostUrl, loadDataWithBaseURL and the back handling dereference
     * it with !!, so they must only be called after onCreate.
     */
    var mWebView:WebView? = null
    var mProgressBar:ProgressBar? = null
    abstract val mWebViewId:Int
    abstract val mProgressBarId:Int
    /**
     * Holds the most recent JS alert dialog, and each new alert replaces this reference.
     */
    var dialog: AlertDialog? = null
    /**
     * Used as a stack: pushes go to the end and back navigation removes the last entry. Only its
     * emptiness is checked. One loadHostUrl call adds the URL once itself and once more when
     * onPageStarted fires for it.
     */
    val urlCacheList = LinkedList<String>()

    // 不支持多窗口，新窗口请求在onCreateWindow中交给当前WebView处理
    private fun newWin(settings: WebSettings) {
        settings.setSupportMultipleWindows(false)
        settings.javaScriptCanOpenWindowsAutomatically = true
    }


    /**
     * The HTTP cache is bypassed with LOAD_NO_CACHE, while DOM storage, the database API and the
     * app cache under the app's cache directory stay enabled for pages.
     */
    private fun saveData(settings: WebSettings) {
        settings.cacheMode = WebSettings.LOAD_NO_CACHE
        settings.domStorageEnabled = true // Enable and setup the database API.
        settings.databaseEnabled = true
        settings.setAppCacheEnabled(true)
        settings.setAppCachePath(applicationContext.cacheDir.absolutePath)
    }

    private val mWebViewClient = object : WebViewClient() {


        override fun onPageStarted(view: WebView?, url: String?, bitmap: Bitmap?) {
            // The !! throws if X5 reports a page start with a null URL.
            urlCacheList.add(url!!)
            super.onPageStarted(view, url, bitmap)
        }
    }


    private val mWebChromeClient = object : WebChromeClient() {
        /**
         * 通过dialog显示js的alert弹窗
         */
        override fun onJsAlert(webView: WebView?, url: String?, message: String?, jsResult: JsResult?): Boolean {
            dialog =  AlertDialog.Builder(this@TencentX5WebActivity)
                    .setTitle("提示")
                    .setMessage(message)
                    .setPositiveButton("ok") { dialogInterface, which -> confirmJsResult(jsResult, dialogInterface, which) }
                    .create()
            dialog?.setCancelable(false)
            dialog?.show()
            // Returning true tells X5 the alert is handled here. The script stays blocked until
            // the ok button confirms jsResult, and setCancelable(false) makes ok the only way out.
            return true
        }
        // Only the JsResult is used. Confirming it lets the page's script continue after alert().
        private fun confirmJsResult(jsResult: JsResult?, dialogInterface: DialogInterface, which: Int) {
            jsResult?.confirm()
        }

        override fun onCreateWindow(view: WebView?, isDialog: Boolean, isUserGesture: Boolean, resultMsg: Message?): Boolean {
            // The current WebView is handed back as the target of the requested window, so the new
            // page loads in place. sendToTarget delivers the transport, and returning true reports
            // that a window was supplied.
            val webViewTransport = resultMsg?.obj as WebView.WebViewTransport
            webViewTransport.setWebView(view)
            resultMsg!!.sendToTarget()
            return true
        }


        override fun onShowFileChooser(webView: WebView?, valueCallback: ValueCallback<Array<Uri>>?, fileChooserParams: WebChromeClient.FileChooserParams?): Boolean {
            // The callback is kept until setSystemPhotoChoose or clearUploadMessage answers it.
            // MODE_OPEN_MULTIPLE turns on multi-select in the album picker.
            mUploadMessageForAndroid5 = valueCallback
            multiple =
                    fileChooserParams?.mode == WebChromeClient.FileChooserParams.MODE_OPEN_MULTIPLE
            openFileChooser()
            return true
        }



        /**
         * 更新WebView进度条
         */
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // For example, 40 shows the bar if it was hidden and sets it to 40, and 100 hides it
            // until the next load reports less.
            if(newProgress == 100){
                mProgressBar!!.setVisibility(View.GONE)
            }else{
                if(mProgressBar!!.getVisibility() == View.GONE){
                    mProgressBar!!.setVisibility(View.VISIBLE)
                }
                mProgressBar!!.setProgress(newProgress)
            }
            super.onProgressChanged(view, newProgress)
        }

        private var multiple: Boolean = false

        private var mUploadMessage: ValueCallback<Uri>? = null

        private var mUploadMessageForAndroid5: ValueCallback<Array<Uri>>? = null
        // Answers any pending callback with null, which reports no file, and drops it so a later
        // chooser request starts clean.
        private fun clearUploadMessage() {
            if (mUploadMessageForAndroid5 != null) {
                mUploadMessageForAndroid5?.onReceiveValue(null)
                mUploadMessageForAndroid5 = null
            }
            if (mUploadMessage != null) {
                mUploadMessage?.onReceiveValue(null)
                mUploadMessage = null
            }
        }
        // Content Uri of the temp file the camera writes into. It is kept so setSystemPhotoChoose
        // can fall back to it when the camera returns no data Uri.
        private var photoOutputUri: Uri? = null
        fun openFileChooser() {
            // Without camera permission, no chooser opens. Permission is requested with code 101,
            // and the pending callbacks are answered with null, so the page must start the upload
            // again after permission is granted.
            if (ContextCompat.checkSelfPermission(this@TencentX5WebActivity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                showPermissionPopup(3)
                ActivityCompat.requestPermissions(this@TencentX5WebActivity, arrayOf(Manifest.permission.CAMERA),
                        101)
                clearUploadMessage()
                return
            }
            // The album option picks only images from the external MediaStore.
            val albumIntent = Intent(Intent.ACTION_PICK, null)
            albumIntent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
            albumIntent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, multiple)
            val photoIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
            // Passed as EXTRA_INITIAL_INTENTS so the camera shows up next to the album picker in
            // the chooser.
            val intents = arrayOf(photoIntent)


            val photoPath = createNewPath()
            // createTempFile adds its own random digits to this prefix, so each chooser opening
            // makes a new file, even if the user then picks from the album.
            val fileName = "lryj_H5_" + System.currentTimeMillis()

            //把文件地址转换成Uri格式
            val tempDir = File(photoPath)
            // The directory must exist before createTempFile, which throws IOException otherwise.
            FileUtils.createOrExistsDir(tempDir)
            //通过FileProvider创建一个content类型的Uri
            photoOutputUri = FileProvider.getUriForFile(this@TencentX5WebActivity,
                    com.blankj.utilcode.util.AppUtils.getAppPackageName() + ".fileProvider",
                    File.createTempFile(fileName, ".jpg", tempDir))

            // The camera writes the full image to this Uri. The authority must match a
            // FileProvider the app declares, or getUriForFile throws.
            photoIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoOutputUri)
            val pickIntent = Intent(Intent.ACTION_CHOOSER)
            pickIntent.putExtra(Intent.EXTRA_TITLE, "File Chooser")
            pickIntent.putExtra(Intent.EXTRA_INTENT, albumIntent)
            pickIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, intents)
            // The result comes back through onActivityResult under request code 102.
            this@TencentX5WebActivity.startActivityForResult(pickIntent, 102)
        }

        // 拍照图片的保存目录
        private fun createNewPath(): String {
            // Uses external files dir + "/lryj/banner_images/" when storage is mounted and that
            // dir exists, and otherwise cacheDir + "/banner_images/".
            val photoDir: File?
            if (Environment.getExternalStorageState() == Environment.MEDIA_MOUNTED) {
                photoDir = OAuthStatic.applicationContext.getExternalFilesDir(null)
                return if (photoDir != null && photoDir.isDirectory()) {
                    photoDir.absolutePath + "/lryj/banner_images/"
                } else {
                    OAuthStatic.applicationContext.getCacheDir().getPath() + "/banner_images/"
                }
            } else {
                return OAuthStatic.applicationContext.getCacheDir().getPath() + "/banner_images/"
            }
        }

        // Resolves one Uri from data.data, then from the camera file when the result is OK, then
        // from dataString. A multi-pick's clipData takes priority for the array callback. For
        // example, three album images give the Android 5 callback three Uris, while the single-Uri
        // callback gets path.
        fun setSystemPhotoChoose(resultCode: Int, data: Intent?) {
            var path: Uri? = null
            if (data != null && resultCode == Activity.RESULT_OK) {
                path = data.data
            }
            //判断如果返回Intent为null，就把照相的照片的Uri传递给回调方法
            if (path == null && resultCode == Activity.RESULT_OK && photoOutputUri != null) {
                // Asks the media scanner to index the captured photo so it appears in the gallery.
                val photoIntent = Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, photoOutputUri)
                this@TencentX5WebActivity.sendBroadcast(photoIntent)
                path = photoOutputUri
            }
            var clipPaths: Array<Uri>? = null
            //判断是否当前选择的是多图
            val clipData = data?.clipData
            if (clipData != null) {
                clipPaths = Array(clipData.itemCount) { i -> clipData.getItemAt(i).uri }
            }

            val dataString = data?.dataString
            if (path == null && dataString != null) {
                path = Uri.parse(dataString)
            }


            // With no Uri found, such as a cancel with null data, both callbacks are answered with
            // null.
            if (path != null) {
                if (clipPaths == null) {
                    clipPaths = arrayOf(path)
                }
                mUploadMessageForAndroid5?.onReceiveValue(clipPaths)
                mUploadMessageForAndroid5 = null
                mUploadMessage?.onReceiveValue(path)
                mUploadMessage = null
            } else {
                clearUploadMessage()
            }
        }

        override fun openFileChooser(uploadMsg: ValueCallback<Uri>?, acceptType: String?, capture: String?) {
            // The older single-Uri callback is stored and multi-select is turned off. super is not
            // called: X5's default answers the callback with null at once, before the pick.
            mUploadMessage = uploadMsg
            this.multiple = false
            openFileChooser()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mWebView = findViewById(mWebViewId)
        mProgressBar = findViewById(mProgressBarId)
        // This static call turns off remote debugging for every X5 WebView in the process.
        WebView.setWebContentsDebuggingEnabled(false)
        val webSettings = mWebView!!.settings
        webSettings.setSupportZoom(true)
        webSettings.setBuiltInZoomControls(true)
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setUseWideViewPort(true)
        webSettings.setDefaultTextEncodingName("utf-8")
        webSettings.setLoadsImagesAutomatically(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        webSettings.setGeolocationEnabled(true)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NARROW_COLUMNS)
        // JavaScript must be on for the alert, window-opening and file-input paths handled by
        // mWebChromeClient.
        webSettings.javaScriptEnabled = true
        saveData(webSettings)
        newWin(webSettings)
        // The clients are attached after all settings are applied.
        mWebView?.setWebViewClient(mWebViewClient)
        mWebView?.setWebChromeClient(mWebChromeClient)
    }

    /**
     * Only request code 102 is handled here, and other codes go only to super.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 102) {
            mWebChromeClient.setSystemPhotoChoose(resultCode, data)
        }
    }

    /**
     * Turns any view into a back control that follows the goBackOrFinish rule.
     */
    override fun addBackAction(view: View) {
        view.setOnClickListener { goBackOrFinish(this@TencentX5WebActivity,it) }
    }
    companion object{
        /**
         * For example, with urlCacheList ["a","b"] and WebView history, "b" is removed and the
         * WebView goes back. With an empty list, the activity finishes even if the WebView could
         * go back. The view argument is not used.
         */
        fun goBackOrFinish(activity: TencentX5WebActivity<*>, view: View) {
            if (activity.mWebView!!.canGoBack() && !activity.urlCacheList.isEmpty()) {
                activity.urlCacheList.removeAt(activity.urlCacheList.size - 1)
                activity.mWebView!!.goBack()
            } else {
                activity.finish()
            }
        }
    }
    /**
     * Loads raw HTML with no base URL and does not add anything to urlCacheList itself.
     */
    fun loadDataWithBaseURL(html:String){
        mWebView!!.loadDataWithBaseURL(null, html, "text/html", "UTF-8", null)
    }
    fun loadHostUrl(url: String) {
        urlCacheList.add(url)
        mWebView!!.loadUrl(url)
    }
    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        // The back key follows the same rule as goBackOrFinish and consumes the key only when the
        // WebView actually goes back.
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK && mWebView!!.canGoBack() && !urlCacheList.isEmpty()) {
            urlCacheList.removeAt(urlCacheList.size - 1)
            mWebView!!.goBack()
            return true
        } else {
            // Any other key, or a back press with no usable history, gets the activity's default
            // handling.
            return super.onKeyDown(keyCode, event)
        }
    }
}
