/*
 * Shows the party page in a WebView and bridges the page's JavaScript to a presenter held as a
 * child fragment. The page calls JsObject methods, which are exposed under the name LazyHtml5 and
 * forward to the presenter. The presenter calls back through the View methods to show loading,
 * hide it or toast an error. A progress bar tracks each load, and an error panel with a refresh
 * button appears when the base WebFragment reports a failed load.
 */
package com.calderio.lazyfit.ui.party

import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.Button
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.Toast
import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.WebFragment
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.bindView

class PartyFragment : WebFragment(), PartyContracts.View {
     override fun getLayoutResId(): Int = R.layout.fragment_party

    override fun getWebViewResId(): Int = R.id.webView_party

    companion object {
        fun newInstance() : PartyFragment {
            LogUtils.e("PartyFragment.newInstance()")
            val args = Bundle()
            val fragment = PartyFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Built on first access by adding PartyPresenter through checkAndAddFragment, tagged by its
     * canonical name, and then committing. onCreate touches it so the presenter is created before
     * the page can call into JsObject.
     */
    val mPresenter: PartyContracts.Presenter by lazy {
        val trans = childFragmentManager.beginTransaction()
        val canonicalName = PartyPresenter::class.java.canonicalName
        val presenter = checkAndAddFragment(trans, 0, canonicalName, PartyPresenter::class.java, null)
        trans.commit()
        presenter
    }

    val mProgressBar: ProgressBar by bindView(R.id.progressWeb_party)
    val emptyView_requestError : LinearLayout by bindView(R.id.emptyView_requestError)
    val bt_refresh : Button by bindView(R.id.bt_refresh)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mPresenter
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // JavaScript must be enabled, or the page cannot reach the LazyHtml5 bridge registered
        // below.
        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        mWebView!!.setWebChromeClient(mWebChromeClient)
        mWebView!!.addJavascriptInterface(JsObject(), "LazyHtml5")

        // Starts hidden; the listener below shows or hides it after each load result.
        emptyView_requestError.visibility = View.GONE

        LogUtils.e(" 活动url: "+WebHtmlUrl.Party)
        loadHostUrl(WebHtmlUrl.Party)

        setOnErrorReceiveLitsener(object : WebFragment.onItemClickListener{
            override fun onSuccessReceive() {
                emptyView_requestError.visibility = View.GONE
            }

            override fun onErrorReceive() {
                emptyView_requestError.visibility = View.VISIBLE
            }

        })

        // Reloads the same URL, and a successful load hides the error panel again through the
        // listener.
        bt_refresh.setOnClickListener { loadHostUrl(WebHtmlUrl.Party) }
    }

    /**
     * At 100 the bar is hidden. Any lower value shows it again if it was hidden and then sets its
     * progress, so a reload after a finished load brings the bar back.
     */
    val mWebChromeClient: WebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            if (newProgress == 100){
                mProgressBar.visibility = View.GONE
            }else{
                if (mProgressBar.visibility == View.GONE){
                    mProgressBar.visibility = View.VISIBLE
                }
                mProgressBar.progress = newProgress
            }
            super.onProgressChanged(view, newProgress)
        }
    }

    override fun showError(msg: String) {
        Toast.makeText(activity, msg, Toast.LENGTH_SHORT).show()
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
       hideLoadView()
    }

    /**
     * The WebView calls these methods on a background thread, not the main thread, which is why
     * the presenter posts its loading calls with runOnUiThread.
     */
    inner class JsObject : Object(){
        @JavascriptInterface
        fun appointmentrule() {
            mPresenter.onReservationRuleClick()
        }

        @JavascriptInterface
        fun recharge() {
            //立刻充值
            mPresenter.onRechargeButtonClick()
        }

        @JavascriptInterface
        fun buyclass() {
            //预约上课信息
            mPresenter.onReservationCourseClick()
        }

        @JavascriptInterface
        fun weeksplan() {
            //6周变身计划
            mPresenter.onWeekPlanButtonClick()
        }
    }
}
