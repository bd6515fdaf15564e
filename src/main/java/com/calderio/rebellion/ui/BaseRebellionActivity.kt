/*
 * An abstract activity that hosts a hybrid web page in a DWebView and routes the page's callbacks
 * to native views and dialogs. onCreate inflates the layout, finds views through overridable id
 * getters, creates the dialogs, and then builds the JS API object, the web and chrome clients, and
 * a RebellionWebViewHost. Lifecycle events, activity results, permission results, long clicks and
 * JS handler calls are all forwarded to that host. Loading starts from loadUrl(), which hands the
 * page address to DownloadUtils with this activity as the callback target. onLinkUrl records
 * pathMd5 and urlHost, and those values then decide how back navigation and reloads on resume
 * behave.
 */
package com.calderio.rebellion.ui

import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.KeyEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ProgressBar
import android.widget.TextView

import androidx.annotation.CallSuper
import androidx.annotation.IdRes
import androidx.annotation.LayoutRes
import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.FragmentActivity

import com.calderio.rebellion.R
import com.calderio.rebellion.http.LinkUrlData
import com.calderio.rebellion.js.BaseRebellionJsApi
import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.js.BaseViewImp
import com.calderio.rebellion.utils.DownloadUtils
import com.calderio.rebellion.utils.PermissionsUtils
import com.calderio.rebellion.utils.RebellionUtils
import com.calderio.rebellion.webclient.WebChromeClientImp
import com.calderio.rebellion.webclient.WebViewClientImp
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.rebellion.widget.popup.LoadingDialog
import com.calderio.rebellion.widget.popup.ProgressDialog
import com.tencent.smtt.export.external.interfaces.JsResult
import com.tencent.smtt.sdk.WebView

/**
 * Implements View.OnLongClickListener so that setWebViewLongClick can register the activity itself
 * on the WebView. Many of the overrides below only call super.
 */
abstract class BaseRebellionActivity : AppCompatActivity(),
    BaseRebellionView, BaseViewImp,
    View.OnLongClickListener {

    /**
     * Created in initProgressDialog. showLoading shows it and hideLoading dismisses it.
     */
    lateinit var progressDialog: ProgressDialog

    lateinit var constraintLayout: ConstraintLayout

    lateinit var titleLayout: FrameLayout

    lateinit var navBack: TextView

    lateinit var titleView: TextView

    lateinit var rightView: TextView

    lateinit var bottomLine: View

    /**
     * Assigned in initViewById. getHapticFeedbackView checks isInitialized because it can run
     * before that.
     */
    lateinit var dWebView: DWebView

    lateinit var progressBar: ProgressBar

    /**
     * Holds the full-screen custom view while onShowCustomView is active.
     */
    lateinit var videoContainer: FrameLayout

    /**
     * Shows numeric progress from setLoadingProgress. Its icon comes from RebellionUtils.resId.
     */
    lateinit var loadingDialog: LoadingDialog

    /**
     * When false, onProgressChanged leaves progressBar untouched. loadUrl(url) clears it for URLs
     * under one fixed prefix and sets it for all others.
     */
    private var progressVisibility = true
    /**
     * The last list passed to requestPermission, returned by getPermissions. It stays null until
     * the first request.
     */
    private var permissions: List<String>? = null

    private lateinit var mWebViewClient: WebViewClientImp

    private lateinit var mWebViewChromeClient: WebChromeClientImp

    /**
     * Read by openFileChooserImpl. openFileChooser resets it to false and onShowFileChooser copies
     * its argument here.
     */
    private var multiple = false

    /**
     * Set by onLinkUrl. When null or empty, back navigation uses plain WebView history. onResume
     * compares it with DownloadUtils.getMd5DirName(urlHost).
     */
    private var pathMd5: String? = null

    /**
     * Host of getUrl() at the moment onLinkUrl ran, not the host of the url that was loaded.
     */
    private var urlHost: String? = null

    /**
     * Compared with RebellionUtils.LOCAL_VERSION only in onCreate, and changed only by
     * setMinRebellionVersion.
     */
    private var minRebellionVersion = 1//最小展示版本

    /**
     * Stays true until the first onResume ends, so the first resume skips the reload check.
     */
    private var isPageFirstLoading = true

    /**
     * Saved by onShowCustomView and restored by onHideCustomView. It remains VISIBLE if a hide
     * arrives without a show.
     */
    private var titleVisibilityBeforeCustomView = View.VISIBLE

    /**
     * Null until initWebView runs. Every delegation uses ?. so calls made earlier are dropped.
     */
    private var host: RebellionWebViewHost? = null
    private lateinit var jsApi: BaseRebellionJsApi

    @CallSuper
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(getLayoutRes())
        // Views must be resolved before initViewClick attaches the navBack listener.
        initViewById()
        initViewClick()
        // Must run before initWebView, because the host constructor receives both dialogs and
        // reading an unset lateinit throws.
        initProgressDialog()
        initWebView()
        // With the default of 1 the page always loads here; the low-version dialog shows only if
        // setMinRebellionVersion raised the value above LOCAL_VERSION before this point.
        if (minRebellionVersion > RebellionUtils.LOCAL_VERSION) {
            showLowVersionDialog()
        } else {
            loadUrl()
        }

    }

    @LayoutRes
    open fun getLayoutRes(): Int {
        return R.layout.rebe_activity_rebellion
    }

    override fun initWebView() {
        val javascriptObject: BaseRebellionJsApi = addJavascriptObject()
        // Stored before the host is built. The javascriptObject getter, the navBack listener,
        // onShowFileChooser and onStart all read jsApi.
        jsApi = javascriptObject
        mWebViewClient = dWebView.initWebViewClient(javascriptObject, this)
        mWebViewChromeClient = dWebView.initWebChromeClient(this)
        host = RebellionWebViewHost(
            this,
            dWebView,
            javascriptObject,
            mWebViewClient,
            mWebViewChromeClient,
            progressDialog,
            loadingDialog
        ).also { it.initWebView() }
        // install receives the Application, and bindHost ties this activity to the host just
        // created, so host!! is non-null here.
        RebellionAppStatusDispatcher.install(application)
        RebellionAppStatusDispatcher.bindHost(this, host!!)
    }

    //获取JsApi 对象的引用
    override val javascriptObject: BaseRebellionJsApi?
        get() = jsApi

    override val activityContext: FragmentActivity
        get() = this

    override fun createNewPath(): String {
        return super.createNewPath()
    }

    override fun downloadListener() {
        // Only the url is used. User agent, content disposition, mime type and length are ignored.
        dWebView.setDownloadListener { url,
                                       userAgent,
                                       contentDisposition,
                                       mimetype,
                                       contentLength ->
            // Hand downloads over to the system browser
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    private fun initViewById() {

        constraintLayout = findViewById(getConstraintLayoutId())
        titleLayout = findViewById(getTitleLayoutId())
        navBack = findViewById(getNavBackId())
        titleView = findViewById(getTitleViewId())
        rightView = findViewById(getRightBtnId())
        bottomLine = findViewById(getBottomLineId())
        dWebView = findViewById(getWebViewId())
        progressBar = findViewById(getProgressBarId())
        videoContainer = findViewById(getVideoContainerId())
    }

    private fun initViewClick() {
        navBack.setOnClickListener { v: View? ->
            val backClickMethod = jsApi.getBackClickMethod()
            if (backClickMethod != null) {
                callHandler(backClickMethod)
                return@setOnClickListener
            }
            callHandler("navBackClick")
            // The nested ifs act as one AND: the WebView has history and no MD5 path is recorded,
            // for example pathMd5 = null, which leads to goBack.
            if (dWebView.canGoBack()) if (pathMd5 == null || pathMd5!!.isEmpty()) {
                dWebView.goBack()
                return@setOnClickListener
            }
            // Reached with history only when pathMd5 is set. A true result from webViewCanGoBack
            // keeps the activity open; false, or no history, falls through to finish().
            if (dWebView.canGoBack()) {
                if (mWebViewClient.webViewCanGoBack(dWebView)) {
                    return@setOnClickListener
                }
            }
            finish()
        }
    }

    private fun initProgressDialog() {
        progressDialog = ProgressDialog(this)
        loadingDialog = LoadingDialog(this)
        loadingDialog.setLoadingIcon(RebellionUtils.resId)
    }
    /**=========================Js与java交互=======================================**/
    /**=================================================================**/
    /**
     * 调用JS
     * @param handlerName JS方法的名称
     * @param args 参数，可传Json格式
     */
    override fun callHandler(handlerName: String, vararg args: Any?) {
        // Before initWebView the host is null, so the call is silently skipped.
        host?.callHandler(handlerName, *args)
    }
    /**=================================================================**/
    /**=========================Js与java交互=======================================**/

    @CallSuper
    override fun setRightBtnStatus(isShow: Boolean, text: String, handlerName: String, color: String?) {
        // Text and listener are set even when the button is hidden, and each call replaces the
        // previous listener. This touches views directly, so it must run on the main thread.
        rightView.visibility = if (isShow) View.VISIBLE else View.GONE
        rightView.text = text
        if (color != null) {
            // Color.parseColor accepts forms such as "#FF0000" and throws IllegalArgumentException
            // on anything it cannot parse.
            rightView.setTextColor(Color.parseColor(color))
        }
        rightView.setOnClickListener { v: View? ->
            callHandler(handlerName)
        }
    }

    /**
     * View的ID，可重写该方法自定义View的ID,因为有的时候需要自定义View的属性，方便代码查找到View
     */
    @IdRes
    open fun getConstraintLayoutId(): Int {
        return R.id.cl_rebellion_tencent_x5
    }

    @IdRes
    open fun getTitleLayoutId(): Int {
        return R.id.rebellion_toolbar
    }

    @IdRes
    open fun getNavBackId(): Int {
        return R.id.bt_navBack
    }

    @IdRes
    open fun getTitleViewId(): Int {
        return R.id.tv_title
    }

    @IdRes
    open fun getRightBtnId(): Int {
        return R.id.tv_right
    }

    @IdRes
    open fun getBottomLineId(): Int {
        return R.id.tv_line
    }

    @IdRes
    open fun getWebViewId(): Int {
        return R.id.dWebView
    }

    @IdRes
    open fun getProgressBarId(): Int {
        return R.id.progressBar
    }

    @IdRes
    open fun getVideoContainerId(): Int {
        return R.id.fl_video_container
    }

    /**==============================以下方法主要是对WebChromeClient的回调================================**/
    override fun onProgressChange(progress: Int) {
        // runOnUiThread runs the update at once on the main thread and posts it from any other
        // thread.
        runOnUiThread {
            setLoadingProgress(progress)
        }
    }

    @CallSuper
    override fun setTitleBarStatus(isShow: Boolean, bgColor: String?, navColor: String?, titleColor: String?, title: String?) {
        // A null argument leaves the current value as it is. Views change inside runOnUiThread, so
        // callers may be on any thread.
        runOnUiThread {
            titleLayout.visibility = if (isShow) View.VISIBLE else View.GONE
            if (bgColor != null) {
                titleLayout.setBackgroundColor(Color.parseColor(bgColor))
                // A custom background always hides the bottom line, and nothing in this class
                // shows it again.
                bottomLine.visibility = View.GONE
            }
            if (navColor != null) {
                navBack.setTextColor(Color.parseColor(navColor))
            }
            if (titleColor != null) {
                titleView.setTextColor(Color.parseColor(titleColor))
            }
            if (title != null) {
                titleView.text = title
            }
        }
    }

    override fun overrideUrlLoading(url: String?) {
        super.overrideUrlLoading(url)
    }

    override fun onShowCustomView(view: View?) {
        // Toggles orientation, for example portrait to landscape. The title visibility is saved
        // before hiding so that onHideCustomView can restore it.
        fullScreen()
        titleVisibilityBeforeCustomView = titleLayout.visibility
        titleLayout.visibility = View.GONE
        dWebView.visibility = View.GONE
        videoContainer.visibility = View.VISIBLE
        videoContainer.addView(view)
    }

    override fun onHideCustomView() {
        // Toggles orientation again based on the current configuration, for example landscape back
        // to portrait.
        fullScreen()
        titleLayout.visibility = titleVisibilityBeforeCustomView
        dWebView.visibility = View.VISIBLE
        videoContainer.visibility = View.GONE
        videoContainer.removeAllViews()
    }

    override fun onProgressChanged(progress: Int) {
        // Example: progress 40 with the bar GONE makes it VISIBLE at 40, and progress 100 hides
        // it. The loading dialog is dismissed at 100 even when progressVisibility is false.
        if (progressVisibility) {
            if (progress == 100) {
                progressBar.visibility = View.GONE
            } else {
                if (progressBar.visibility == View.GONE) progressBar.visibility = View.VISIBLE
            }
            progressBar.progress = progress
        }
        if (progress == 100) {
            dismissLoadingDialog()
        }
    }

    override fun onJsAlert(message: String?, result: JsResult?) {
        super.onJsAlert(message, result)
    }

    /**==============================以上方法主要是对WebChromeClient的回调================================**/

    /**==============================以下方法主要是对WebViewClient的回调================================**/
    override fun onLinkUrl(url: String, path: String?) {
        pathMd5 = path
        // The host comes from getUrl(), the base page address, not from url.
        urlHost = DownloadUtils.getUrlHost(Uri.parse(getUrl.invoke()))
        runOnUiThread {
            loadUrl(url) // 加载下载后的url
        }
    }


    /**==============================以上方法主要是对WebViewClient的回调================================**/

    override fun getRational(reqCode: Int): String {
        return super.getRational(reqCode)
    }

    override fun showInput() {
        super.showInput()
    }

    override fun addJavascriptObject(obj: Any, name: String) {
        dWebView.addJavascriptObject(obj, name)
    }

    override fun pageStatusOnCreate() {
        super.pageStatusOnCreate()
    }

    override fun getToSetting(reqCode: Int): String {
        return super.getToSetting(reqCode)
    }

    override fun setRequestPermissionsResult(reqCode: Int, grantResults: IntArray?) {
        super.setRequestPermissionsResult(reqCode, grantResults)
    }

    override fun getPermissions(): List<String>? {
        return permissions
    }

    override fun requestPermission(list: List<String>) {
        permissions = list
        // The result returns through onRequestPermissionsResult, which forwards it to the host.
        PermissionsUtils.requestPermission(this, list, RebellionUtils.RC_PERMISSIONS_PERM)
    }

    override fun hideLoading() {
        progressDialog.dismiss()
    }

    override fun showLoading(msg: String?) {
        progressDialog.show()
        // The message is set after show(), on the already visible dialog.
        progressDialog.setDialogMsg(msg)
    }

    override fun openFileChooser() {
        multiple = false
        openFileChooserImpl()
    }

    override fun onShowFileChooser(multiple: Boolean): Boolean {
        // 调用三方相册
        if (jsApi.isUseThirdPhotoAlbum()) {
            jsApi.rebellionMethod.openAlbum(RebellionUtils.WRITE_EXTERNAL_STORAGE, jsApi.getImageSelectCount())
            return true
        }
        this.multiple = multiple
        openFileChooserImpl()
        return true
    }

    override fun openFileChooserImpl() {
        // Uses whichever multiple value was stored last.
        mWebViewChromeClient.openFileChooserImpl(this, multiple)
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        host?.handleActivityResult(requestCode, resultCode, intent)
    }

    override fun setStatusBarTranslucent() {
        super.setStatusBarTranslucent()
    }

    // Toggles between landscape and portrait
    private fun fullScreen() {
        // Anything that is not portrait, including an undefined orientation, switches to portrait.
        requestedOrientation =
            if (resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT) ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
            else ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        host?.handlePermissionResult(requestCode, grantResults)
    }

    override fun onSettingResult(reqCode: Int) {
        super.onSettingResult(reqCode)
    }

    override fun onPermissionsGranted(permission: Int, permissions: Array<out String>) {
        super.onPermissionsGranted(permission, permissions)
    }

    override fun onPermissionsDenied(permission: Int, permissions: Array<out String>) {
        super.onPermissionsDenied(permission, permissions)
    }

    override fun getHapticFeedbackView(): View? {
        // Null until initViewById has assigned the WebView.
        return if (::dWebView.isInitialized) dWebView else null
    }

    override fun loadUrl() {
        // Passes the page address from getUrl, wrapped in LinkUrlData, together with this activity
        // to getHtmlMd5Status.
        DownloadUtils.getHtmlMd5Status(this, LinkUrlData(getUrl.invoke()), this)
    }

    override fun loadUrl(url: String) {
        dismissLoadingDialog()
        // The progress bar is suppressed for URLs under a fixed prefix. The load-error flag is
        // cleared before every load.
        progressVisibility = !url.startsWith("https://web.example/")
        mWebViewClient.setLoadError(false)
        dWebView.loadUrl(url)
    }

    open fun dismissLoadingDialog() {
        // Dismissal is delayed inside the host, and nothing happens before initWebView.
        host?.dismissLoadingDialogDelayed()
    }

    open fun setLoadingProgress(progress: Int) {
        // Example: progress 100 shows the dialog if it is hidden, sets 100, and then requests the
        // delayed dismissal.
        if (loadingDialog.isShowing.not()) {
            loadingDialog.show()
        }
        loadingDialog.setDialogProgress(progress)
        if (progress >= 100) {
            dismissLoadingDialog()
        }
    }

    public override fun onResume() {
        // The host is notified before super.onResume. onPause and onDestroy follow the same order.
        host?.onResume()
        super.onResume()
        if (isPageFirstLoading.not()){
            // Rechecks only when no loading dialog is showing and the progress bar is hidden,
            // which onProgressChanged does at 100.
            if (loadingDialog.isShowing.not()&& progressBar.visibility==View.GONE){
                val currentUrlHost = urlHost
                val currentPathMd5 = pathMd5
                // Example: pathMd5 "a1" against a directory name "b2" marks the next load as an
                // override and restarts loadUrl(). A null value on either side skips the reload.
                if (currentUrlHost != null && currentPathMd5 != null && currentPathMd5 != DownloadUtils.getMd5DirName(currentUrlHost)) {
                    mWebViewClient.setOverLoadUrl(true)
                    loadUrl()
                }
            }
        }
        isPageFirstLoading = false
    }

    override fun showToast(text: String?) {
        super<BaseViewImp>.showToast(text)
    }

    public override fun onDestroy() {
        host?.onDestroy()
        super.onDestroy()
    }

    public override fun onPause() {
        host?.onPause()
        super.onPause()
    }

    override fun overLoadUrl() {
        mWebViewClient.setOverLoadUrl(true)
    }

    override fun setWebViewLongClick(isLong: Boolean) {
        // Registers the activity itself, and onLongClick passes the WebView hit test to the host.
        if (isLong) dWebView.setOnLongClickListener(this) else dWebView.setOnLongClickListener(null)
    }

    override fun setTitleText(mTitle: String) {
        titleView.text = mTitle
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
        if (event != null && event.keyCode == KeyEvent.KEYCODE_BACK) {
            // Follows the same steps as the navBack listener, minus the custom back method. A
            // consumed key returns true; otherwise the default handling runs.
            callHandler("keyBackClick")
            if (dWebView.canGoBack()) if (pathMd5 == null || pathMd5!!.isEmpty()) {
                dWebView.goBack()
                return true
            }
            if (dWebView.canGoBack()) {
                if (mWebViewClient.webViewCanGoBack(dWebView)) {
                    return true
                }
            }
            return super.onKeyDown(keyCode, event)
        } else {
            return super.onKeyDown(keyCode, event)
        }
    }

    override fun onLongClick(v: View?): Boolean {
        // Returns false, so the click is not consumed, before the host exists.
        val currentHost = host ?: return false
        val result: WebView.HitTestResult = dWebView.getHitTestResult()
        return currentHost.handleLongClick(result)
    }

    override fun setConfigurationChanged(newConfig: Configuration?) {
        super.setConfigurationChanged(newConfig)
    }

    public override fun onStart() {
        super.onStart()
        // Checked on every start, including the first one after onCreate.
        if (jsApi.canRefresh) {
            dWebView.reload()
        }
    }

    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        // Called only for configuration changes that the activity declares it handles itself.
        setConfigurationChanged(newConfig)
    }

    override fun saveImageLocal(url: String?, consumer: ((String) -> Unit)?) {
        super.saveImageLocal(url, consumer)
    }

    @CallSuper
    override fun versionDialogDismiss() {
        // Always closes the activity. @CallSuper makes overrides keep this call.
        finish()
    }

    override fun setMinRebellionVersion(version: Int) {
        // Read only in onCreate, so a call made after onCreate does not affect the current page.
        minRebellionVersion = version
    }

    override fun showLowVersionDialog() {
        super.showLowVersionDialog()
    }

    companion object {
        private val TAG = BaseRebellionActivity::class.java.simpleName
    }
}
