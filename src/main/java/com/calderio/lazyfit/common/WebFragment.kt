/*
 * Base fragment for screens built around one WebView: subclasses give the layout and the WebView
 * id, and onViewCreated finds that WebView and sets its cache, mixed-content and client behaviour.
 * Pages load through loadHostUrl, and both it and the client's onPageStarted append URLs to
 * urlCacheList. Load errors go to the listener set with setOnErrorReceiveLitsener, which must be
 * set before loading because the error callback calls it unconditionally. A blocking loading
 * dialog is built lazily for showLoadView and hideLoadView.
 */
package com.calderio.lazyfit.common

import android.app.Dialog
import android.content.pm.ApplicationInfo
import android.graphics.Bitmap
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.calderio.lazyfit.R
import com.calderio.lazyfit.util.LogUtils

import java.util.LinkedList

/**
 * webFragment基类
 */

abstract class WebFragment : BaseFragment() {

    protected var mWebView: WebView? = null
    /**
     * Holds URLs in the order they were requested or began loading; nothing here removes entries,
     * and a URL can appear more than once.
     */
    protected val urlCacheList: LinkedList<String> = LinkedList()
    private var mOnErrorReceiveListener: WebFragment.onItemClickListener? = null

    /**
     * The Lazy object is kept separately so onDestroy can ask isInitialized without forcing a
     * dialog to be built.
     */
    private val loadingDialogLazy = lazy { initLoadView() }
    private val loadingDialog: Dialog by loadingDialogLazy

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initLoadView()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {

        return inflater!!.inflate(getLayoutResId(), container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Remote debugging of web contents is switched on only when the app is built debuggable.
        if ((view.context.applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0) {
            WebView.setWebContentsDebuggingEnabled(true)
        }
        mWebView = view?.findViewById(getWebViewResId()) as WebView?
        mWebView!!.settings.cacheMode = WebSettings.LOAD_NO_CACHE//不使用缓存
        mWebView!!.webViewClient = object : WebViewClient() {
            override fun onReceivedError(view: WebView?, request: WebResourceRequest?, error: WebResourceError?) {
                super.onReceivedError(view, request, error)
                LogUtils.e("网页加载失败")
                mOnErrorReceiveListener!!.onErrorReceive()
            }

            override fun onPageFinished(view: WebView?, url: String?) {
                super.onPageFinished(view, url)
            }

            // Returning true tells the WebView not to load the requested URL itself, so links the
            // page navigates to are not followed.
            override fun shouldOverrideUrlLoading(view: WebView?, request: WebResourceRequest?): Boolean {
                return true
            }

            override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                urlCacheList.add(url!!)
                super.onPageStarted(view, url, favicon)
            }
        }
        // mixedContentMode exists from API 21 onward; compatibility mode lets some insecure
        // subresources load on a secure page.
        if (Build.VERSION.SDK_INT >= 21) {
            mWebView!!.settings.mixedContentMode = WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE
        }
    }

    abstract fun getLayoutResId(): Int

    abstract fun getWebViewResId(): Int

    protected fun loadHostUrl(url: String) {
        urlCacheList.add(url)
        mWebView!!.loadUrl(url)
    }

    fun setOnErrorReceiveLitsener(mOnItemClickLitsener: WebFragment.onItemClickListener) {
        this.mOnErrorReceiveListener = mOnItemClickLitsener
    }


    interface onItemClickListener {
        fun onSuccessReceive()
        fun onErrorReceive()
    }

    /**
     * Uses the host activity as context for both the inflater and the Dialog, and Glide puts the
     * animated loading drawable into the image.
     */
    private fun initLoadView(): Dialog {
        val loadingView = LayoutInflater.from(activity).inflate(R.layout.loadingview, null, false)

        val img_loadingView: ImageView = loadingView.findViewById(R.id.img_loading_view) as ImageView

        Glide.with(this)
                .load(R.drawable.gif_loading_view_l)
                .into(img_loadingView)

        val loadingDialog = Dialog(activity, R.style.progress_dialog)
        loadingDialog.setContentView(loadingView)
        // Neither back nor an outside tap closes it, so only hideLoadView or onDestroy dismisses
        // it.
        loadingDialog.setCancelable(false)
        loadingDialog.setCanceledOnTouchOutside(false)
        return loadingDialog
    }

    fun showLoadView() {
        loadingDialog.show()

    }

    fun hideLoadView() {
        loadingDialog.dismiss()
    }

    override fun onDestroy() {
        // Checking isInitialized first avoids building a dialog only to dismiss it.
        if (loadingDialogLazy.isInitialized() && loadingDialog.isShowing) {
            loadingDialog.dismiss()
        }
        super.onDestroy()
    }
}
