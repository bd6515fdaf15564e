/*
 * Shows the lazy helper page as a web page inside the X5 web activity and lets that page set the
 * header title. ARouter injection fills args first, and then initView picks the URL and the
 * tracking source from it and loads the page. The pause and resume callbacks report the page's end
 * and start to HomeTracker with that source.
 */
package com.calderio.home.ui.guidance.helper

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseJavaScriptMode
import com.calderio.basicres.base.TencentX5WebActivity
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.LogUtils
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityLazyHelperIntroBinding
import com.calderio.home.tracker.HomeTracker
import com.alibaba.android.arouter.launcher.ARouter

/**
 * 懒人助手
 */
@Route(path = "/home/lazyHelperIntro")
class LazyHelperIntroActivity : TencentX5WebActivity<HomeActivityLazyHelperIntroBinding>(),
    LazyHelperIntroContract.View {

    /**
     * Filled from the intent's "args" JSON string by the generated ARouter injector when
     * initRouter runs; it stays null if no SerializationService is available.
     */
    @Autowired
    @JvmField
    var args: Map<String, Any>? = null

    private lateinit var dWebView: DWebView
    private var source: Int = 0

    /**
     * The presenter is created and bound when the activity is constructed, before onCreate runs.
     */
    private val mPresenter: LazyHelperIntroContract.Presenter =
        bindPresenter(LazyHelperIntroPresenter(this)) as LazyHelperIntroContract.Presenter

    private val javaScriptMode = JavaScriptMode()

    private var assistantUrl = ""

    /**
     * 路由
     */
    private fun initRouter() {
        ARouter.getInstance().inject(this)
    }

    /**
     * 初始化
     */
    private fun initView() {
        // WebView remote debugging is turned on only when the app is built with the debuggable
        // flag.
        DWebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        dWebView = findViewById<DWebView>(R.id.webView)
        javaScriptMode.setmActivity(this)
        // Registered with a null namespace, so the page calls setTitle directly through the
        // bridge.
        dWebView.addJavascriptObject(javaScriptMode, null)
        // When the "assistantUrl" key is missing, the default is BaseUrl.H5 followed by
        // "guide/assistant?source=0".
        assistantUrl = if (args!!["assistantUrl"] == null) {
            BaseUrl.H5 +"guide/assistant?source=0"
        } else {
            args!!["assistantUrl"] as String
        }
        loadHostUrl(assistantUrl)

        // An empty string keeps source at 0; "3" becomes 3. The value is set only after the page
        // load has started.
        val sourceString = args!!["source"] as String
        if (sourceString.isNotEmpty()) {
            source = sourceString.toInt()
        }
        LogUtils.d("dev_tag","lazyHelper---->$source $assistantUrl")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // initRouter must run before initView, because initView reads args.
        initRouter()
        initView()
    }

    override fun onPause() {
        super.onPause()
        // Sends true on resume and false on pause, so each visible span is tracked with the same
        // source.
        HomeTracker.initTrackStartOrEndOfLazyHelperIntroActivity(false, source, this)
    }

    override fun onResume() {
        super.onResume()
        HomeTracker.initTrackStartOrEndOfLazyHelperIntroActivity(true, source, this)
    }

    inner class JavaScriptMode : BaseJavaScriptMode() {
        @JavascriptInterface
        fun setTitle(title: Any) {
            // Bridge calls arrive off the main thread, so the header is updated on the UI thread.
            runOnUiThread {
                binding.navHeader.setTitle(title.toString())
            }
        }
    }

    override val mProgressBarId: Int
        get() = R.id.webProgressBar

    override val mWebViewId: Int
        get() = R.id.webView

    override val trackPageName: String
        get() = TrackerService.TrackPName.CSM_ITD

    override val hasExtraTrackData: Boolean
        get() = true

}
