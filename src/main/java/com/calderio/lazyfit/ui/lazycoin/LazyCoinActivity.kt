/*
 * Shows a web page in a WebView and links it to a presenter in both directions. The page calls the
 * methods exposed under the name "LazyHtml5", which read the user stored in Hawk or pass button
 * presses on to the presenter. The presenter answers through the View methods, which show loading,
 * toasts or one of four dialogs anchored at the top. The presenter is a fragment that is added the
 * first time it is used, and onCreate hands it the limit flag before the page starts loading. The
 * chrome client moves the progress bar and turns page alerts into native dialogs.
 */
package com.calderio.lazyfit.ui.lazycoin

import android.os.Bundle
import androidx.appcompat.app.AlertDialog
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import android.webkit.JsResult
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import android.widget.TextView
import android.widget.Toolbar
import com.google.gson.Gson
import com.calderio.data.dto.UserBean
import com.calderio.data.model.WebHtmlUrl
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.common.WebActivity
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import com.orhanobut.hawk.Hawk

class LazyCoinActivity : WebActivity(), LazyCoinContracts.View {
    override val layoutResId = R.layout.activity_lazy_coin
    override val webViewResId = R.id.webView_lazycoin

    val mProgressBar: ProgressBar by bindView(R.id.progressWeb_lazycoin)
    /**
     * The first access opens a fragment transaction, adds or looks up a LazyCoinPresenter tagged
     * with its canonical class name, and commits the transaction. The result is cast twice, so a
     * fragment of any other type under that tag would throw a ClassCastException. The first access
     * happens in onCreate, which attaches the fragment there.
     */
    val mPresenter: LazyCoinContracts.Presenter by lazy {
        Log.d("TAG", "fragment_class " + LazyCoinPresenter::class.java.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        val framgnet = checkAndAddFragment(trans,
                0, LazyCoinPresenter::class.java.canonicalName, LazyCoinPresenter::class.java,
                null) as BasePresenter
        trans.commit()
        framgnet as LazyCoinPresenter
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        addBackAction(findViewById(R.id.imgBt_arrow_back))
        addToolbarShadows(findViewById<View>(R.id.tb_lazycoin) as Toolbar)
        setStatusBarGradiant()
        // The flag defaults to false when the intent has no "removeLimit" extra. It is passed to
        // the presenter before the page loads, so the page's later isShowLimit calls can depend on
        // it.
        mPresenter.bindLimitStatus(intent.getBooleanExtra("removeLimit",false))
        // JavaScript and the bridge object are set up before loadHostUrl, so the page can call
        // LazyHtml5 from its first script.
        mWebView!!.settings.javaScriptEnabled = true
        mWebView!!.settings.javaScriptCanOpenWindowsAutomatically = true
        mWebView!!.webChromeClient = mWebChromeClient
        mWebView!!.addJavascriptInterface(JsObject(), "LazyHtml5")
        loadHostUrl(WebHtmlUrl.LazyCoin)

    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun showError(message: String) {
        showToast(message)
    }

    override fun showUseLazyCoin() {
        // Each dialog is built once and cached in its field. Later calls show the same instance
        // again, which is why the click handlers read the field rather than a local variable.
        if (dialog_to_unBind == null) {
            dialog_to_unBind = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_to_unbind).setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation).setChildViewAction(object : CommonDialogFragment.ViewInterface {
                override fun getChildView(view: View, layoutResId: Int) {
                    view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener {
                        dialog_to_unBind!!.dismiss()
                    }
                    view.findViewById<View>(R.id.bt_popup_action_detail).setOnClickListener {
                        dialog_to_unBind!!.dismiss()
                        // The dialog closes first, and then the presenter is told the user
                        // confirmed.
                        mPresenter.onUserLazyCoinConfirm()
                    }
                }
            }).create()
        }
        dialog_to_unBind!!.show(supportFragmentManager, "dialog_to_unBind")
    }

    override fun showActionSuccess() {
        if (dialog_action_success == null) {
            dialog_action_success = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_course_action_success).setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation).setChildViewAction(object : CommonDialogFragment.ViewInterface {
                override fun getChildView(view: View, layoutResId: Int) {
                    view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener {
                        dialog_action_success!!.dismiss()
                    }
                    view.findViewById<View>(R.id.bt_popup_action_detail).setOnClickListener {
                        dialog_action_success!!.dismiss()
                    }
                    val tv_popup_course_action_prompt = view.findViewById<TextView>(R.id.tv_popup_course_action_prompt)
                    // This sets the prompt text on the shared success layout, because the layout
                    // itself is not specific to this action.
                    tv_popup_course_action_prompt.text = "解除限制成功"
                }
            }).create()
        }
        dialog_action_success!!.show(supportFragmentManager, "dialog_action_success")
    }

    override fun showNetworkError() {
        if (dialog_action_error == null) {
            dialog_action_error = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_course_action_error).setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation).setChildViewAction(object : CommonDialogFragment.ViewInterface {
                override fun getChildView(view: View, layoutResId: Int) {
                    view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener {
                        dialog_action_error!!.dismiss()
                    }
                    val bt_popup_action_error = view.findViewById<TextView>(R.id.bt_popup_action_error)
                    // The error button becomes a retry that repeats the same presenter call as the
                    // confirm dialog.
                    bt_popup_action_error.text = "重新尝试"
                    bt_popup_action_error.setOnClickListener {
                        dialog_action_error!!.dismiss()
                        mPresenter.onUserLazyCoinConfirm()
                    }
                }
            }).create()
        }
        dialog_action_error!!.show(supportFragmentManager, "dialog_action_error")
    }

    override fun showActionError() {
        // This uses the same error layout as showNetworkError but keeps its own cached instance.
        // Here the button only dismisses the dialog, and the prompt reports that there are not
        // enough coins.
        if (dialog_lazycoin_lacking == null) {
            dialog_lazycoin_lacking = CommonDialogFragment.Builder(this)
                    .setView(R.layout.popup_course_action_error).setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation).setChildViewAction(object : CommonDialogFragment.ViewInterface {
                override fun getChildView(view: View, layoutResId: Int) {
                    view.findViewById<View>(R.id.imgBt_arrow_close).setOnClickListener {
                        dialog_lazycoin_lacking!!.dismiss()
                    }
                    view.findViewById<TextView>(R.id.bt_popup_action_error).setOnClickListener {
                        dialog_lazycoin_lacking!!.dismiss()
                    }
                    val tv_popup_course_action_prompt = view.findViewById<TextView>(R.id.tv_popup_course_action_prompt)
                    tv_popup_course_action_prompt.text = "对不起！懒点不足解除失败"
                }
            }).create()
        }
        dialog_lazycoin_lacking!!.show(supportFragmentManager, "dialog_lazycoin_lacking")

    }

    /**
     * Holds the most recent page alert so onDestroy can dismiss it. Each new alert replaces the
     * reference, so only the latest one is dismissed.
     */
    var dialog: AlertDialog? = null
    var dialog_to_unBind: CommonDialogFragment? = null
    var dialog_action_success: CommonDialogFragment? = null
    var dialog_action_error: CommonDialogFragment? = null
    var dialog_lazycoin_lacking: CommonDialogFragment? = null
    val mWebChromeClient = object : WebChromeClient() {
        override fun onProgressChanged(view: WebView?, newProgress: Int) {
            // At 100 the bar is hidden. Any other value makes it visible again if needed and sets
            // it. For example, 30 shows the bar at 30, and a later 100 hides it.
            if (newProgress == 100) {
                mProgressBar.visibility = View.GONE//加载完网页进度条消失
            } else {
                if (mProgressBar.visibility == View.GONE) {//开始加载网页时显示进度条
                    mProgressBar.visibility = View.VISIBLE
                }
                mProgressBar.progress = newProgress//设置进度值
            }
            super.onProgressChanged(view, newProgress)
        }

        // Returning true tells the WebView that the app handles the alert, and the page's alert()
        // waits until the result is confirmed. Because the dialog cannot be cancelled, the only
        // way out is "ok", which calls confirm. If the result is null, nothing is confirmed.
        override fun onJsAlert(view: WebView?, url: String?, message: String?, result: JsResult?): Boolean {

            dialog = AlertDialog.Builder(this@LazyCoinActivity).setTitle("提示").setMessage(message)
                    .setPositiveButton("ok") { dialog, which ->
                        result?.confirm()
                    }
                    .create()

            dialog!!.setCancelable(false)
            dialog!!.show()
            return true
        }
    }

    override fun onDestroy() {
        // Dismissing before super.onDestroy keeps an alert that is still showing from outliving
        // its window.
        dialog?.dismiss()
        super.onDestroy()
    }

    inner class JsObject {
        @JavascriptInterface
        fun getLazyCoin(): String {
            // This expects a UserBean saved under the key "user" and returns its lazyCoin value as
            // text.
            val user = Hawk.get<UserBean>("user")
            return user.lazyCoin.toString()
        }

        @JavascriptInterface
        fun showLazyCoinDialog() {
            mPresenter.onUserLazyCoinButtonClick()
        }

        @JavascriptInterface
        fun showLackingLazyCoinDialog() {
            mPresenter.onLackUserLazyCoinButtonClick()
        }

        /**
         * The page reads this to decide whether to show the limit. The answer comes straight from
         * the presenter.
         */
        @JavascriptInterface
        fun isShowLimit(): Boolean{
            return mPresenter.isShowLimit()
        }

        @JavascriptInterface
        fun getToken(): String{
            val token = Hawk.get<UserBean>("user").token
            val gson = Gson()
            // The token is serialized with Gson rather than returned as it is. A string token
            // therefore comes back with JSON quotes, so abc becomes "abc" with the quotes
            // included, and a null token becomes the text null.
            return gson.toJson(token)
        }
    }


}
