/*
 * Shows a coach's detail page as web content in the WebView supplied by WebActivity, with native
 * views around it. onCreate first creates the presenter fragment and hands it the coach, studio
 * name and origin from the Intent extras. It then enables JavaScript, sets the progress client and
 * registers the LazyHtml5 bridge, all before the page URL is loaded. The page pulls its data
 * through JsObject, whose answers come from the presenter, and goFit passes the page's button
 * press back to it. A looping GIF marks loading until progress reaches 100, and a scroll listener
 * switches the toolbar between coloured and transparent around an offset of 170.
 */
package com.calderio.lazyfit.ui.coachdetails

import android.graphics.Color
import android.os.Bundle
import androidx.core.widget.NestedScrollView
import android.util.Log
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ImageView
import android.widget.Toolbar

import com.bumptech.glide.Glide
import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.common.WebActivity
import com.calderio.lazyfit.util.DensityUtil
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.StatusBarUtil
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.ObservableWebView

/**
 *教练详情页
 */
class CoachDetailsActivity : WebActivity(), CoachDetailsContracts.View {

    override val layoutResId: Int = R.layout.activity_coach_details

    override val webViewResId: Int = R.id.webView_coach_details


    val mPresenter: CoachDetailsContracts.Presenter by lazy {
        // Adds the presenter fragment to this activity (or reuses an existing one)
        val fragmentClass = CoachDetailsPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        // The tag is the presenter's canonical class name, and the casts throw ClassCastException
        // if a fragment of another type is found under that tag.
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        // commit() is asynchronous, so the fragment is attached on a later pass of the main
        // looper, not at once.
        trans.commit()
        fragment as CoachDetailsPresenter
    }

    val mProgressBar by bindView<ImageView>(this, R.id.img_loading_view)

    /**
     * Holds 80dp converted to pixels for the device density.
     */
    val _offX = DensityUtil.dip2px(App.mContext, 80f)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val imgBtBack = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(imgBtBack)

        StatusBarUtil.setTransparentForImageView(this@CoachDetailsActivity, null)

        // Reading the lazy property runs its initializer, so the presenter fragment is added and
        // committed before the loading GIF and before bindData.
        mPresenter

        Glide.with(this)
                .load(R.drawable.gif_loading_view_l)
                .into(mProgressBar)

        // These keys match those written by BuyTrialCourseRouter.routingCoachDetail, and isFrom
        // falls back to 0 when the extra is absent.
        mPresenter.bindData(intent.getParcelableExtra("coach"),intent.getStringExtra("studioName"),intent.getIntExtra("isFrom",0))

        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        mWebView!!.webChromeClient = mWebChromeClient
        // The bridge is registered before loadHostUrl so page scripts can find it on first load,
        // and only JsObject's @JavascriptInterface methods are exposed.
        mWebView!!.addJavascriptInterface(JsObject(), "LazyHtml5")//LazyHtml5
        if (mWebView is ObservableWebView) {
            (mWebView as ObservableWebView).setOnScrollChangedCallback(ObservableWebView.OnScrollChangedCallback { w, h, ow, oh ->
            })
        }
        loadHostUrl(WebHtmlUrl.CoachDetails)
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

    /**
     * Reacts only when a scroll crosses 170: going from 160 to 180 colours the bars and going from
     * 180 to 160 clears them, while landing exactly on 170 or staying on one side changes nothing.
     */
    private val onScrollChangeListener = NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, oldScrollY ->
        if (oldScrollY < 170 && scrollY > 170) {
            showToolbarColor()
        } else if (oldScrollY > 170 && scrollY < 170) {
            showToolbarTran()
        }
    }

    val mToolbar by bindView<Toolbar>(this, com.calderio.lazyfit.R.id.tb_coach_details)
    val mStatusBarDisguise by bindView<ImageView>(this, com.calderio.lazyfit.R.id.iv_statusBar_disguise)
    private fun showToolbarColor() {
        // The same drawable goes on the toolbar and on the status-bar image view, so the two look
        // like a single bar.
        mToolbar.background = getDrawable(R.drawable.bg_all_toolbar)
        mStatusBarDisguise.background = getDrawable(R.drawable.bg_all_toolbar)
    }

    private fun showToolbarTran() {
        mToolbar.setBackgroundColor(Color.TRANSPARENT)
        mStatusBarDisguise.setBackgroundColor(Color.TRANSPARENT)
    }

    /**
     * Hides the GIF at 100 and shows it again for any lower value, for example 40 when a new page
     * starts after one has finished.
     */
    val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress == 100) {
                mProgressBar.visibility = View.GONE
            } else {
                if (mProgressBar.visibility == View.GONE) {
                    mProgressBar.visibility = View.VISIBLE
                }
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    /**
     * Page JavaScript calls these methods on WebView's own bridge thread rather than the main
     * thread, and every answer is taken from the presenter.
     */
    inner class JsObject {

        @JavascriptInterface
        fun getCid(): String {
            LogUtils.e("教练详情的教练cid ：${mPresenter.getCid()}")
            // The Long cid is handed to the page as decimal text.
            return mPresenter.getCid().toString()//cid
        }

        @JavascriptInterface
        fun getToken(): String = mPresenter.getToken()

        @JavascriptInterface
        fun getFooterIsShow(): String = mPresenter.getFooterIsShow()

        @JavascriptInterface
        fun goFit() = mPresenter.onGoFitButtonClick()
    }

}
