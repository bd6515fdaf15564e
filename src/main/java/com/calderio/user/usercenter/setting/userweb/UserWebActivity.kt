/*
 * Shows a web page whose URL and toolbar title come from intent extras, inside the base X5 web
 * activity, with a JavaScript bridge object attached. The page can call clubApplySuccess, which
 * shows a confirmation dialog that closes the activity. It can also call onGetDoctorClick, which
 * routes to the list screen given by homeService and passes the current city. When the URL extra
 * is empty a message is shown and nothing is loaded.
 */
package com.calderio.user.usercenter.setting.userweb

import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BaseJavaScriptMode
import com.calderio.basicres.base.TencentX5WebActivity
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityWebBinding

@Route(path = "/user/userWeb")
class UserWebActivity : TencentX5WebActivity<UserActivityWebBinding>() {
    /**
     * Intent extra keys for starting this screen: HTML_STR carries the page URL, HTML_TITLE the
     * toolbar title.
     */
    companion object {
        val HTML_STR = "url"
        val HTML_TITLE = "title"
    }

    override val hasExtraTrackData: Boolean
        get() = false

    override val trackPageName: String
        get() = "user_web"

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The light status bar flag gives dark status icons to suit the background colour set
        // next.
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)

        binding.tvTitle.text = getStringExtra(HTML_TITLE)
        addBackAction(binding.btNavBackUserWeb)

        val htmlStr = getStringExtra(HTML_STR)

        // An empty URL stops here, before the bridge is registered or anything is loaded, leaving
        // only the title and back button.
        if (htmlStr.isEmpty()) {
            MessageHelper.show("htmlStr is null")
            return
        }

        // Remote inspection of the WebView is enabled only when the app is built debuggable.
        DWebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        val jsObject = JsObject()
        jsObject.setmActivity(this)
        // The empty namespace lets the page call the bridge methods by their bare names;
        // registration comes before loadHostUrl so the page can reach them.
        binding.webView.addJavascriptObject(jsObject, "")
        loadHostUrl(htmlStr)
    }

    inner class JsObject : BaseJavaScriptMode() {
        @JavascriptInterface
        fun getNameSpace_2(arg: Any): Any {

            return "";
        }

        @JavascriptInterface
        fun clubApplySuccess(arg: Any?) {
            // Bridge calls arrive on the JavaBridge thread; the dialog must be built on the UI thread.
            runOnUiThread { showClubApplySuccess() }
        }
        @JavascriptInterface
        fun onGetDoctorClick(arg: Any?) {
            // The route string comes from homeService; the current city from LocationStatic and
            // labelCode 10 go along as extras, and the activity is the navigation context.
            val postcard = ARouter.getInstance().build(ServiceFactory.get().homeService.getCoachList())
            postcard.extras.putString("cityId", LocationStatic.cityId)
            postcard.extras.putInt("labelCode", 10)
            postcard.navigation(this@UserWebActivity)
        }
    }

    /**
     * Must run on the UI thread, as clubApplySuccess arranges; confirming closes both the dialog
     * and the activity.
     */
    fun showClubApplySuccess() {
        AlertDialog.Builder(this)
                .setContent("您已申请成功！")
                .setConfirmButton("我知道了") { dialog ->
                    dismissDialogAndFinish(this, dialog)
                }
                .show()
    }

    private fun dismissDialogAndFinish(activity: UserWebActivity, dialog: AlertDialog) {
        // The dialog is dismissed before finish so its window does not outlive the activity.
        dialog.dismiss()
        activity.finish()
    }

    /**
     * Resource IDs the base class uses to find the WebView and progress bar in this layout.
     */
    override val mWebViewId: Int
        get() = R.id.webView

    override val mProgressBarId: Int
        get() = R.id.webProgressBar
}
