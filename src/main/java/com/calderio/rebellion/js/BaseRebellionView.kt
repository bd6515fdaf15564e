/*
 * Contract for a screen that hosts the web view, with default methods built on its abstract
 * members: toasts, JS alerts, the keyboard, the status bar, image saving and permission requests.
 * The permission round trip goes from requestPermission through the system dialog to
 * setRequestPermissionsResult, which hands off to PermissionsUtils. PermissionsUtils answers
 * through onPermissionsGranted or onPermissionsDenied. Both forward to the page handler named by
 * the JS object, passing a boolean and the permissions as a JSON array string. After a detour to
 * the app's settings screen, onSettingResult checks the permissions again and takes the same
 * route.
 */
package com.calderio.rebellion.js

import android.content.Context
import android.content.pm.PackageManager
import android.content.res.Configuration
import android.graphics.Color
import android.os.Environment
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import com.calderio.rebellion.R
import com.calderio.rebellion.utils.DownloadUtils
import com.calderio.rebellion.utils.PermissionsUtils
import com.calderio.rebellion.utils.RebellionUtils
import com.calderio.rebellion.widget.popup.AlertDialog
import com.tencent.smtt.export.external.interfaces.JsResult
import org.json.JSONArray

/**
 * The page that hosts a Rebellion web view (BaseRebellionActivity, BaseRebellionFragment): what the
 * JS bridge modules, the web clients and DownloadUtils call back into.
 */
interface BaseRebellionView : PermissionsUtils.PermissionCallbacks, DownloadUtils.OnHtmlH5Status {
    /**
     * getUrl and param are functions, so each read runs them again and can reflect the host's
     * current state.
     */
    var getUrl: () -> String
    var param: () -> String
    val activityContext: FragmentActivity
    val javascriptObject: BaseRebellionJsApi?

    fun addJavascriptObject(): BaseRebellionJsApi
    fun addJavascriptObject(obj: Any, name: String)
    fun callHandler(handlerName: String, vararg args: Any?)
    fun initWebView()
    fun loadUrl()
    fun loadUrl(url: String)
    fun downloadListener()
    fun hideLoading()
    fun showLoading(msg: String?)
    fun setRightBtnStatus(isShow: Boolean, text: String, handlerName: String, color: String?)
    fun setTitleBarStatus(isShow: Boolean, bgColor: String?, navColor: String?, titleColor: String?, title: String?)
    fun setTitleText(title: String)
    fun setWebViewLongClick(isLong: Boolean)
    fun setMinRebellionVersion(version: Int)
    fun onProgressChanged(progress: Int)
    fun onShowCustomView(view: View?)
    fun onHideCustomView()
    fun openFileChooser()
    fun onShowFileChooser(multiple: Boolean): Boolean
    fun openFileChooserImpl()
    fun getPermissions(): List<String>?
    fun requestPermission(list: List<String>)
    fun getHapticFeedbackView(): View?

    fun showToast(msg: String?) {
        Toast.makeText(activityContext, msg, Toast.LENGTH_SHORT).show()
    }

    /** The page's own lifecycle handler, once its DOM is loaded. */
    fun pageStatusOnCreate() {
        // Calls the page handler named by PAGE_STATUS_ON_CREATE with no arguments.
        callHandler(RebellionUtils.PAGE_STATUS_ON_CREATE)
    }

    /** A link to one of the app's own hosts that the web view client did not load: load it here. */
    fun overrideUrlLoading(url: String?) {
        if (url != null) loadUrl(url)
    }

    fun onJsAlert(message: String?, result: JsResult?) {
        // The page's alert call waits on result; this dialog confirms it only from its confirm
        // button.
        AlertDialog.Builder(activityContext)
            .setContent(message ?: "")
            .setConfirmButton(activityContext.getString(R.string.rebe_confirm)) {
                it.dismiss()
                result?.confirm()
            }
            .show("rebe_js_alert")
    }

    /** Directory for photos taken from a page's file chooser. */
    fun createNewPath(): String {
        // getExternalFilesDir returns null when shared storage is unavailable; the app's internal
        // files directory is used then.
        val dir = activityContext.getExternalFilesDir(Environment.DIRECTORY_PICTURES) ?: activityContext.filesDir
        return dir.absolutePath
    }

    fun showInput() {
        // Keyboard target: the focused view, or else the haptic feedback view. With neither,
        // nothing is shown.
        val target = activityContext.currentFocus ?: getHapticFeedbackView() ?: return
        target.requestFocus()
        val imm = activityContext.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.showSoftInput(target, InputMethodManager.SHOW_IMPLICIT)
    }

    fun setStatusBarTranslucent() {
        val window = activityContext.window
        window.statusBarColor = Color.TRANSPARENT
        // Content is laid out under the now transparent status bar, and LIGHT_STATUS_BAR asks for
        // dark status icons.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or
            View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
    }

    fun setConfigurationChanged(newConfig: Configuration?) {}

    /** Saves the image behind a long-pressed link; consumer gets what the page is told. */
    fun saveImageLocal(url: String?, consumer: ((String) -> Unit)?) {
        // Needs the JS object's rebellionMethod. Without it, or with a null url, nothing is saved
        // and consumer is never called. The file name is "IMG_" followed by the current time in
        // milliseconds.
        val imp = javascriptObject?.rebellionMethod ?: return
        if (url != null) imp.saveImageByGlide(url, "IMG_" + System.currentTimeMillis(), consumer)
    }

    fun showLowVersionDialog() {
        AlertDialog.Builder(activityContext)
            .setContent(activityContext.getString(R.string.rebe_low_version))
            .setConfirmButton(activityContext.getString(R.string.rebe_confirm)) {
                it.dismiss()
                versionDialogDismiss()
            }
            .show("rebe_low_version")
    }

    fun versionDialogDismiss() {}

    /** Answer of the system permission dialog for the request made by requestPermission. */
    fun setRequestPermissionsResult(requestCode: Int, grantResults: IntArray?) {
        // Acts only when the host lists its permissions, the code matches RC_PERMISSIONS_PERM and
        // results were given.
        val perms = getPermissions()?.toTypedArray() ?: return
        if (requestCode != RebellionUtils.RC_PERMISSIONS_PERM || grantResults == null) return
        // Picks the PermissionsUtils overload that fits the host: a Fragment, or else the
        // activity.
        if (this is Fragment) {
            PermissionsUtils.onRequestPermissionsResult(this, requestCode, perms, grantResults)
        } else {
            PermissionsUtils.onRequestPermissionsResult(activityContext, requestCode, perms, grantResults)
        }
    }

    override fun onPermissionsGranted(requestCode: Int, perms: Array<out String>) {
        // The page handler receives true and the granted permissions as a string, e.g.
        // ["android.permission.CAMERA"].
        javascriptObject?.getPermissionMethodHandler()?.let { callHandler(it, true, JSONArray(perms.toList()).toString()) }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: Array<out String>) {
        javascriptObject?.getPermissionMethodHandler()?.let { callHandler(it, false, JSONArray(perms.toList()).toString()) }
    }

    /** Back from the app's settings screen: report whether the permissions are now granted. */
    override fun onSettingResult(requestCode: Int) {
        val perms = getPermissions()?.toTypedArray() ?: return
        // Every permission must be granted. If one is still missing, the whole list is reported as
        // denied.
        val granted = perms.all { ContextCompat.checkSelfPermission(activityContext, it) == PackageManager.PERMISSION_GRANTED }
        if (granted) onPermissionsGranted(requestCode, perms) else onPermissionsDenied(requestCode, perms)
    }

    override fun getRational(requestCode: Int): String = activityContext.getString(R.string.rebe_permission_rational)

    override fun getToSetting(requestCode: Int): String = activityContext.getString(R.string.rebe_permission_to_setting)
}
