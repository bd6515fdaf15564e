/*
 * Fragment that hosts a DWebView and delegates most of its web behaviour to a
 * RebellionWebViewHost. onViewCreated binds the views, builds the dialogs and then calls
 * initWebView, which creates the JS API, the web clients and the host from them. After that the
 * fragment forwards lifecycle, permission, activity-result, long-click and JS-handler calls to the
 * host. Page loading is a two-step path: loadUrl() asks DownloadUtils for the page's md5 status,
 * and onLinkUrl records the md5 path and host before loading the final URL. onResume uses those
 * recorded values to reload when the md5 directory for the host has changed.
 */
package com.calderio.rebellion.ui

import android.content.Intent
import android.content.res.Configuration
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity

import com.calderio.rebellion.R
import com.calderio.rebellion.http.LinkUrlData
import com.calderio.rebellion.js.BaseRebellionJsApi
import com.calderio.rebellion.js.BaseRebellionView
import com.calderio.rebellion.utils.DownloadUtils
import com.calderio.rebellion.utils.PermissionsUtils
import com.calderio.rebellion.utils.RebellionUtils
import com.calderio.rebellion.webclient.WebChromeClientImp
import com.calderio.rebellion.webclient.WebViewClientImp
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.rebellion.widget.popup.LoadingDialog
import com.calderio.rebellion.widget.popup.ProgressDialog
import com.tencent.smtt.export.external.interfaces.JsResult

import com.blankj.utilcode.util.BarUtils

/**
 * Subclasses can swap the layout and view IDs through the open properties below; the view and
 * dialog fields are lateinit and are assigned only during onViewCreated.
 */
abstract class BaseRebellionFragment : Fragment(), BaseRebellionView, View.OnLongClickListener {
    /**
     * Assigned in initWebView and passed into the host, so they must not be read before it runs.
     */
    private lateinit var jsApi: BaseRebellionJsApi
    private lateinit var mWebViewClient: WebViewClientImp
    private lateinit var mWebViewChromeClient: WebChromeClientImp
    lateinit var constraintLayout: ConstraintLayout
    lateinit var dWebView: DWebView
    lateinit var progressBar: ProgressBar
    lateinit var statusBarSpace: View
    lateinit var progressDialog: ProgressDialog
    lateinit var loadingDialog: LoadingDialog

    /**
     * Null until initWebView runs; every forwarding call uses ?. so calls before then do nothing.
     */
    private var host: RebellionWebViewHost? = null
    /**
     * Read by openFileChooserImpl; openFileChooser resets it to single selection.
     */
    private var multiple = false
    /**
     * pathMd5 and urlHost are recorded by onLinkUrl and compared in onResume to detect a changed
     * md5 directory.
     */
    private var pathMd5: String? = null
    /**
     * Kept so getPermissions can return the most recently requested list.
     */
    private var permissions: List<String>? = null
    private var urlHost: String? = null
    /**
     * Recomputed on each loadUrl(url) call and checked in onProgressChanged.
     */
    private var progressVisibility = true
    /**
     * Compared with RebellionUtils.LOCAL_VERSION in onViewCreated, so setMinRebellionVersion must
     * be called before then to affect the first load.
     */
    private var minRebellionVersion = 1
    /**
     * Lets the first onResume skip the reload check, since the initial load is already under way.
     */
    private var isPageFirstLoading = true

    private fun initProgressDialog() {
        // The dialogs need the activity as context; when detached, neither is created.
        val activity = activity ?: return
        progressDialog = ProgressDialog(activity)
        loadingDialog = LoadingDialog(activity)
        loadingDialog.setLoadingIcon(RebellionUtils.resId)
    }

    private fun initViewById(view: View) {
        // The IDs come from the overridable properties and must exist in the inflated layoutRes.
        constraintLayout = view.findViewById(constraintLayoutId)
        dWebView = view.findViewById(webViewId)
        progressBar = view.findViewById(progressBarId)
    }

    override fun setStatusBarTranslucent() {
        super.setStatusBarTranslucent()
    }

    open fun setBarSpaceVisibility(visibility: Int) {
        statusBarSpace.visibility = visibility
    }

    override fun setConfigurationChanged(configuration: Configuration?) {
        super.setConfigurationChanged(configuration)
    }

    /**
     * Passing null removes the listener, so onLongClick stops firing.
     */
    override fun setWebViewLongClick(isLongClick: Boolean) {
        if (isLongClick) {
            dWebView.setOnLongClickListener(this)
        } else {
            dWebView.setOnLongClickListener(null)
        }
    }

    /**
     * Shows the loading dialog on the first update and then updates its progress; for example, 40
     * shows the dialog at 40, and 100 sets 100 and then asks the host for a delayed dismissal.
     */
    open fun setLoadingProgress(progress: Int) {
        if (!loadingDialog.isShowing) {
            loadingDialog.show()
        }
        loadingDialog.setDialogProgress(progress)
        if (progress >= 100) {
            dismissProgressDialog()
        }
    }

    override fun onProgressChange(progress: Int) {
        val activity = activity ?: return
        // Posts to the UI thread because the dialog is touched there; the update is dropped when
        // the fragment is detached.
        activity.runOnUiThread { setLoadingProgress(progress) }
    }

    /**
     * For example, 30 with the bar GONE makes it VISIBLE at 30, and 100 hides it. With
     * progressVisibility false the bar is untouched, but 100 still triggers dialog dismissal.
     */
    override fun onProgressChanged(progress: Int) {
        if (progressVisibility) {
            if (progress == 100) {
                progressBar.visibility = View.GONE
            } else if (progressBar.visibility == View.GONE) {
                progressBar.visibility = View.VISIBLE
            }
            progressBar.progress = progress
        }
        if (progress == 100) {
            dismissProgressDialog()
        }
    }

    override fun showLoading(msg: String?) {
        progressDialog.show()
        progressDialog.setDialogMsg(msg)
    }

    override fun hideLoading() {
        progressDialog.dismiss()
    }

    open fun dismissProgressDialog() {
        // No-op before initWebView has created the host.
        host?.dismissLoadingDialogDelayed()
    }

    override fun requestPermission(permissions: List<String>) {
        this.permissions = permissions
        // The result returns through onRequestPermissionsResult, which hands the request code and
        // grants to the host.
        PermissionsUtils.requestPermission(this, permissions, RebellionUtils.RC_PERMISSIONS_PERM)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        host?.handlePermissionResult(requestCode, grantResults)
    }

    override fun onDestroy() {
        // The host is torn down before the framework's own destroy step.
        host?.onDestroy()
        super.onDestroy()
    }

    override fun setTitleBarStatus(viewVisibility: Boolean, title: String?, leftTitle: String?, rightTitle: String?, rightUrl: String?) {
    }

    override fun setRightBtnStatus(viewVisibility: Boolean, title: String, rightTitle: String, rightUrl: String?) {
    }

    override fun onSettingResult(requestCode: Int) {
        super.onSettingResult(requestCode)
    }

    override fun versionDialogDismiss() {
        super.versionDialogDismiss()
    }

    override fun showLowVersionDialog() {
        super.showLowVersionDialog()
    }

    override fun showInput() {
        super.showInput()
    }

    override fun showToast(msg: String?) {
        super.showToast(msg)
    }

    override fun overLoadUrl() {
        mWebViewClient.setOverLoadUrl(true)
    }

    override fun pageStatusOnCreate() {
        super.pageStatusOnCreate()
    }

    override fun overrideUrlLoading(url: String?) {
        super.overrideUrlLoading(url)
    }

    override fun onResume() {
        host?.onResume()
        super.onResume()
        // Reloads only on a later resume, with no loading dialog and the progress bar hidden,
        // which means no load is in progress. For example, if onLinkUrl stored "a" and the host's
        // md5 directory is now "b", the page is reloaded. A null host or null md5 skips the
        // reload.
        if (!isPageFirstLoading && !loadingDialog.isShowing && progressBar.visibility == View.GONE) {
            val urlHost = urlHost
            val pathMd5 = pathMd5
            if (urlHost != null && pathMd5 != null && pathMd5 != DownloadUtils.getMd5DirName(urlHost)) {
                mWebViewClient.setOverLoadUrl(true)
                loadUrl()
            }
        }
        // Cleared even when the reload check was skipped, so only the first resume is exempt.
        isPageFirstLoading = false
    }

    override fun onPause() {
        host?.onPause()
        super.onPause()
        // Closes both dialogs so neither stays open over a paused screen.
        progressDialog.dismiss()
        loadingDialog.dismiss()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Tells the page about visibility through the "onHiddenChanged" JS handler before any
        // other handling.
        callHandler("onHiddenChanged", hidden)
        if (hidden) {
            // Hiding removes this host as the dispatcher's current one.
            host?.let { RebellionAppStatusDispatcher.clearCurrent(it) }
        }
        // Reshowing after a failed load clears the error flag first, so the reload is attempted
        // only once per failure.
        if (mWebViewClient.loadError && !hidden) {
            mWebViewClient.loadError = false
            dWebView.reload()
        }
    }

    override fun setMinRebellionVersion(minRebellionVersion: Int) {
        this.minRebellionVersion = minRebellionVersion
    }

    override val activityContext: FragmentActivity
        get() = requireActivity()

    override fun initWebView() {
        // The JS API is built first because both web-client initialisers and the host take it.
        jsApi = addJavascriptObject()
        mWebViewClient = dWebView.initWebViewClient(jsApi, this)
        mWebViewChromeClient = dWebView.initWebChromeClient(this)
        // The host receives the clients and both dialogs, so initProgressDialog must already have
        // run.
        val webViewHost = RebellionWebViewHost(
            this,
            dWebView,
            jsApi,
            mWebViewClient,
            mWebViewChromeClient,
            progressDialog,
            loadingDialog
        )
        host = webViewHost
        webViewHost.initWebView()
        // Registers the dispatcher with the application, then binds this host to the activity.
        activity?.application?.let(RebellionAppStatusDispatcher::install)
        activity?.let { RebellionAppStatusDispatcher.bindHost(it, webViewHost) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        statusBarSpace = view.findViewById(R.id.re_status_bar_space)
        // Sizes the spacer to the status bar height but keeps it hidden until a subclass calls
        // setBarSpaceVisibility.
        statusBarSpace.layoutParams.height = BarUtils.getStatusBarHeight()
        setBarSpaceVisibility(View.GONE)
        initViewById(view)
        initProgressDialog()
        initWebView()

        // Version gate: for example, a minimum of 3 against a LOCAL_VERSION of 2 shows the
        // low-version dialog instead of loading.
        if (minRebellionVersion <= RebellionUtils.LOCAL_VERSION) {
            loadUrl()
        } else {
            showLowVersionDialog()
        }
    }

    override fun loadUrl(url: String) {
        dismissProgressDialog()
        // Pages from the app's own host are loaded without the progress bar
        progressVisibility =
            !url.startsWith("https://app.example/")
        // Reset so onHiddenChanged does not reload a page whose earlier failure no longer applies.
        mWebViewClient.loadError = false
        dWebView.loadUrl(url)
    }

    open val constraintLayoutId: Int
        get() = R.id.cl_rebellion_tencent_x5
    open val webViewId: Int
        get() = R.id.dWebView
    open val progressBarId: Int
        get() = R.id.progressBar

    open val layoutRes: Int
        get() = R.layout.rebe_fragment_rebellion

    /**
     * attachToRoot is false because the fragment manager adds the view to the container itself.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View = inflater.inflate(layoutRes, container, false)

    override fun saveImageLocal(url: String?, responseCallback: ((String) -> Unit)?) {
        super.saveImageLocal(url, responseCallback)
    }

    override val javascriptObject: BaseRebellionJsApi?
        get() = jsApi

    override fun addJavascriptObject(obj: Any, namespace: String) {
        dWebView.addJavascriptObject(obj, namespace)
    }

    override fun callHandler(handlerName: String, vararg args: Any?) {
        // Silently ignored until the host exists.
        host?.callHandler(handlerName, *args)
    }

    override fun onLinkUrl(url: String, pathMd5: String?) {
        this.pathMd5 = pathMd5
        // The host is taken from the current getUrl() at link time, so onResume later checks the
        // md5 directory for the same host.
        urlHost = DownloadUtils.getUrlHost(Uri.parse(getUrl()))
        val activity = activity
        if (activity == null) {
            return
        } else {
            // Loading is posted to the UI thread; a detached fragment drops it.
            activity.runOnUiThread { loadUrl(url) }
        }
    }

    override fun createNewPath(): String {
        return super.createNewPath()
    }

    override fun loadUrl() {

        val activity = activity
        if (activity == null) {
            return
        } else {
            // Wraps the current getUrl() in LinkUrlData and passes this fragment as the view
            // argument to the md5 status check.
            DownloadUtils.getHtmlMd5Status(activity, LinkUrlData(getUrl()), this)
        }
    }

    override fun setRequestPermissionsResult(requestCode: Int, grantResults: IntArray?) {
        super.setRequestPermissionsResult(requestCode, grantResults)
    }

    override fun setTitleText(title: String) {

    }

    override fun downloadListener() {
        // Only the URL is used; the other download arguments are ignored, and the URL is handed to
        // a browsable ACTION_VIEW activity.
        dWebView.setDownloadListener { url, _, _, _, _ ->
            val intent = Intent(Intent.ACTION_VIEW)
            intent.addCategory(Intent.CATEGORY_BROWSABLE)
            intent.data = Uri.parse(url)
            startActivity(intent)
        }
    }

    override fun openFileChooser() {
        // Forces single selection before opening the chooser.
        multiple = false
        openFileChooserImpl()
    }

    override fun openFileChooserImpl() {
        val activity = activity
        if (activity == null) {
            return
        } else {
            // Uses the multiple flag set by openFileChooser or onShowFileChooser.
            mWebViewChromeClient.openFileChooserImpl(activity, multiple)
        }
    }

    override fun getToSetting(deniedUri: Int): String {
        return super.getToSetting(deniedUri)
    }

    override fun getRational(rational: Int): String {
        return super.getRational(rational)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The host handles the result after the framework does.
        host?.handleActivityResult(requestCode, resultCode, data)
    }

    override fun onShowFileChooser(multiple: Boolean): Boolean {
        // With the third-party album enabled, the album opens with the JS API's selection count
        // and the multiple flag is ignored. Both branches return true to claim the chooser
        // request.
        if (jsApi.isUseThirdPhotoAlbum()) {
            jsApi.rebellionMethod.openAlbum(RebellionUtils.WRITE_EXTERNAL_STORAGE, jsApi.getImageSelectCount())
            return true
        }
        this.multiple = multiple
        openFileChooserImpl()
        return true
    }

    override fun onShowCustomView(view: View?) {

    }

    override fun onHideCustomView() {

    }

    override fun onJsAlert(url: String?, message: JsResult?) {
        super.onJsAlert(url, message)
    }

    override fun onPermissionsGranted(requestCode: Int, perms: Array<out String>) {
        super.onPermissionsGranted(requestCode, perms)
    }

    override fun onPermissionsDenied(requestCode: Int, perms: Array<out String>) {
        super.onPermissionsDenied(requestCode, perms)
    }

    override fun onLongClick(v: View?): Boolean {
        // Without a host the click is not consumed; otherwise the host decides from the WebView
        // hit-test result.
        val webViewHost = host ?: return false
        val hitTestResult = dWebView.hitTestResult
        return webViewHost.handleLongClick(hitTestResult)
    }

    override fun getPermissions(): List<String>? {
        return permissions
    }

    override fun getHapticFeedbackView(): View? {
        // Returns null unless the fragment is resumed, visible and the WebView is bound, so no
        // feedback is tied to an off-screen or missing view.
        return if (isResumed && !isHidden && this::dWebView.isInitialized) dWebView else null
    }

    companion object {
        private val TAG = BaseRebellionFragment::class.java.simpleName
    }
}
