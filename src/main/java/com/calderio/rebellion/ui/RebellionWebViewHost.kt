/*
 * Connects one BaseRebellionView and its DWebView to the Android activity lifecycle and to the
 * page's JavaScript. The owning activity passes activity results, permission results, long clicks,
 * resume, pause and destroy to this host. Each one becomes a call to a named JS handler through
 * view.callHandler, and the handler name often comes from jsApi. onResume registers the host as
 * current with RebellionAppStatusDispatcher, which later calls notifyAppStatus. onDestroy
 * unregisters the host before it dismisses the dialogs and tears down the web view.
 */
package com.calderio.rebellion.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.content.pm.PackageManager
import android.os.Handler
import android.os.Looper
import android.view.ViewGroup
import com.calderio.rebellion.js.BaseRebellionJsApi
import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.utils.PermissionsUtils
import com.calderio.rebellion.utils.RebellionUtils
import com.calderio.rebellion.webclient.WebChromeClientImp
import com.calderio.rebellion.webclient.WebViewClientImp
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.rebellion.widget.popup.LoadingDialog
import com.calderio.rebellion.widget.popup.ProgressDialog
import com.tencent.smtt.sdk.WebView
import com.google.gson.JsonArray

internal class RebellionWebViewHost(
    private val view: BaseRebellionView,
    private val dWebView: DWebView,
    private val jsApi: BaseRebellionJsApi,
    private val webViewClient: WebViewClientImp,
    private val webChromeClient: WebChromeClientImp,
    private val progressDialog: ProgressDialog,
    private val loadingDialog: LoadingDialog,
    val mainHandler: Handler = Handler(Looper.getMainLooper())
) {

    fun initWebView() {
        // Page scripts reach jsApi under this name, so a rename must be made on both sides.
        dWebView.addJavascriptObject(jsApi, "RebellionJsApi")
    }

    fun handleActivityResult(
        requestCode: Int,
        resultCode: Int,
        data: Intent?
    ): Boolean {
        // Branches are tested in order and the first match wins, so if two request codes were
        // equal, the earlier branch would take the result. Returning true tells the caller the
        // result was handled, and false leaves it to other code.
        return when {
            requestCode == RebellionUtils.RC_PERMISSIONS_PERM -> {
                PermissionsUtils.onActivityResult(view.activityContext, requestCode, resultCode, data)
                true
            }
            // A pay code without Activity.RESULT_OK falls through to the later branches.
            isPayResult(requestCode, resultCode) -> {
                // A missing payStatus is passed to JS as null. No JS call is made when jsApi gives
                // no pay handler name.
                val status = data?.getStringExtra("payStatus")
                jsApi.getPayMethodHandler()?.let { view.callHandler(it, status) }
                true
            }
            requestCode == jsApi.getActivityRequestCode() -> {
                // A missing extra becomes "{}", so JS always receives a JSON object string.
                val jsonData = data?.getStringExtra("jsonData") ?: "{}"
                view.callHandler("onActivityResult", jsApi.getActivityRequestCode(), resultCode, jsonData)
                true
            }
            // The album and camera branches need RESULT_OK. A cancelled result with either code
            // reaches else and returns false.
            requestCode == RebellionUtils.WRITE_EXTERNAL_STORAGE && resultCode == Activity.RESULT_OK -> {
                handlePhotoAlbumResult(data)
                true
            }
            requestCode == RebellionUtils.REQUEST_TAKE_PHOTO && resultCode == Activity.RESULT_OK -> {
                handleCameraResult()
                true
            }
            requestCode == RebellionUtils.REQUEST_CODE_FILE_CHOOSER -> {
                // Passed on for every resultCode, cancellation included.
                webChromeClient.setSystemPhotoChoose(view.activityContext, resultCode, data)
                true
            }
            requestCode == RebellionUtils.RECODE_QR_CODE -> {
                handleQRCodeResult(data)
                true
            }
            else -> false
        }
    }

    fun handlePermissionResult(requestCode: Int, grantResults: IntArray) {
        view.setRequestPermissionsResult(requestCode, grantResults)
        // Only the first grant result is checked, and an empty array counts as denied. In either
        // denied case the pending upload is cleared.
        if (requestCode == RebellionUtils.REQUEST_CODE_TAKE_PHOTO && !isCameraPermissionGranted(grantResults)) {
            webChromeClient.clearUploadMessage()
        }
    }

    fun handleLongClick(result: WebView.HitTestResult): Boolean {
        val path = result.extra ?: return false
        return if (result.type == 5 || result.type == 8) {
            if (path.startsWith("http://") || path.startsWith("https://")) {
                view.saveImageLocal(path) { saveImageCallBack ->
                    jsApi.getLocalSaveImageCallBackHandler()?.let {
                        view.callHandler(it, saveImageCallBack)
                    }
                }
                true
            } else {
                jsApi.consoleLog("图片地址有误 path = $path")
                false
            }
        } else {
            false
        }
    }

    fun onResume() {
        // Marking the host current on every resume lets the dispatcher follow whichever page is
        // visible.
        RebellionAppStatusDispatcher.markCurrent(this)
        dWebView.onResume()
        view.callHandler("pageStatusOnResume")
    }

    fun onPause() {
        // JS is told before dWebView.onPause runs, which is the reverse of the order in onResume.
        view.callHandler("pageStatusOnPause")
        dWebView.onPause()
    }

    fun notifyAppStatus(status: String) {
        // Any status other than these two literals returns without calling JS.
        val handler = when (status) {
            "foreground" -> "appStatusOnForeground"
            "background" -> "appStatusOnBackground"
            else -> return
        }
        view.callHandler(handler, status)
    }

    fun dismissLoadingDialogDelayed() {
        // Dismissal waits 100 ms on the main looper. If onDestroy runs first,
        // removeCallbacksAndMessages drops this pending dismissal.
        mainHandler.postDelayed({ safeDismiss(loadingDialog) }, 100)
    }

    fun callHandler(handlerName: String, vararg args: Any?) {
        // The page is asked whether it defines the method before the method is called.
        // arrayOf(*args) copies the varargs into a new array for the bridge call.
        dWebView.hasJavascriptMethod(handlerName) { exist ->
            if (exist) {
                dWebView.callHandler(handlerName, arrayOf(*args)) { result ->
                    "callHandler $handlerName result = $result"
                }
            } else {
                "callHandler hasJavascriptMethod($handlerName) is false, args = ${args.joinToString()}"
            }
        }
    }

    fun onDestroy() {
        // Unregistering first stops app-status signals from reaching this host while it is being
        // torn down.
        RebellionAppStatusDispatcher.clearCurrent(this)
        view.callHandler("pageStatusOnDestroy")
        safeDismiss(progressDialog)
        safeDismiss(loadingDialog)
        (dWebView.parent as ViewGroup?)?.removeView(dWebView)
        dWebView.stopLoading()
        dWebView.settings.javaScriptEnabled = false
        dWebView.clearHistory()
        dWebView.removeAllViews()
        dWebView.destroy()
        // A null token removes every pending callback and message on this handler, including the
        // delayed dialog dismissal.
        mainHandler.removeCallbacksAndMessages(null)
    }

    private fun handlePhotoAlbumResult(intent: Intent?) {
        // With no path list in the intent, nothing is sent.
        val photos = intent?.getStringArrayListExtra("imgFilePaths") ?: return
        if (jsApi.isUseThirdPhotoAlbum()) {
            webChromeClient.setThirdPhotoChoose(photos)
            return
        }
        val imageUrls = JsonArray()
        photos.forEach { photo ->
            imageUrls.add("lrclubimage://$photo")
        }
        jsApi.getImageSelectMethodHandler()?.let { view.callHandler(it, imageUrls.toString()) }
    }

    private fun handleCameraResult() {
        val imageUrls = JsonArray()
        // A single path is sent in the same array format as album results, and to the same
        // image-select handler.
        imageUrls.add("lrclubimage://${jsApi.rebellionMethod.getImageCameraAbsolutePath()}")
        jsApi.getImageSelectMethodHandler()?.let { view.callHandler(it, imageUrls.toString()) }
    }

    private fun handleQRCodeResult(intent: Intent?) {
        // A missing intent, or an isSuccess flag that is false or absent, means JS is never
        // called. A missing url is sent as "".
        if (intent == null || !intent.getBooleanExtra("isSuccess", false)) {
            return
        }
        val url = intent.getStringExtra("url") ?: ""
        // When jsApi asks for it, rebellionMethod processes the url before the JS callback
        // receives it.
        if (jsApi.getScanQRCodeNeeddDspose()) {
            jsApi.rebellionMethod.scanQRCodeDspose(url)
        }
        jsApi.getScanQRCodeCallBackHandler()?.let { view.callHandler(it, url) }
    }

    private fun isCameraPermissionGranted(grantResults: IntArray): Boolean {
        return grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED
    }

    private fun isPayResult(requestCode: Int, resultCode: Int): Boolean {
        // RESULT_OK is required, and the request code must be one of the four pay codes.
        return resultCode == Activity.RESULT_OK && requestCode in arrayOf(
            RebellionUtils.TO_ALI_PAY, RebellionUtils.TO_WX_PAY, RebellionUtils.TO_UNION_PAY, RebellionUtils.TO_ZHANG_SHANG_PAY)
    }

    private fun safeDismiss(dialog: Dialog?) {
        // Only a dialog that is showing is dismissed, so a null or hidden dialog is ignored.
        if (dialog != null && dialog.isShowing) {
            dialog.dismiss()
        }
    }

    companion object {

        private const val TAG = "RebellionWebViewHost"
    }
}
