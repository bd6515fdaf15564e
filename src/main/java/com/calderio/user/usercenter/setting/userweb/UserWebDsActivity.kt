/*
 * Hosts a web page from the "url" extra with a JavaScript bridge. The bridge lets the page dial a
 * number, change the title and toolbar colours, open customer service or open the studio contact
 * screen. http and https links stay in the WebView, and every other scheme is handed to the system
 * as a browsable ACTION_VIEW intent. Between onCreate and onDestroy the activity listens on
 * EventBus and reloads the page on a "loginSuccess" message. onResume refreshes the user info
 * through authService each time the screen returns. The page URL itself serves as the tracking
 * page name.
 */
package com.calderio.user.usercenter.setting.userweb

import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.ApplicationInfo
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.calderio.basicres.base.BaseJavaScriptMode
import com.calderio.basicres.base.TencentX5WebActivity
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.qiyukf.data.UserInfoBean
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityWebDsBinding
import com.tencent.smtt.sdk.WebView
import com.tencent.smtt.sdk.WebViewClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

@Route(path = "/user/userWebDs")
class UserWebDsActivity : TencentX5WebActivity<UserActivityWebDsBinding>() {
    /**
     * A single bridge instance; its activity reference is set in onCreate before it is registered
     * with the WebView.
     */
    private val javaScriptMode = JsObject()

    /**
     * Read from the intent on every access; used both for loading and as trackPageName.
     */
    val url: String
        get() = getStringExtra("url")

    val pageTitle: String
        get() = getStringExtra("title")

    override val hasExtraTrackData: Boolean
        get() = false

    override val mProgressBarId: Int
        get() = R.id.webProgressBar

    override val mWebViewId: Int
        get() = R.id.webView

    override val trackPageName: String
        get() = url

    /**
     * Prepares the tracker before customer service opens: common info for this activity, the event
     * name pEName, the contact page name and an empty business map.
     */
    fun initTrackService(pEName: String) {
        ServiceFactory.get().trackService.initCommonInfo(this)
        ServiceFactory.get().trackService.addCommonInfo(pEName)
        ServiceFactory.get().trackService.addPageInfo(TrackerService.TrackPName.CONTACT)
        val businessInfo = HashMap<String, Any>()
        ServiceFactory.get().trackService.addBusinessInfo(businessInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Lets ARouter inject route parameters into this activity before the views are set up.
        ARouter.getInstance().inject(this)
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
        addBackAction(binding.btNavBackWebDs)
        binding.tvTitle.text = pageTitle
        DWebView.setWebContentsDebuggingEnabled((applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE) != 0)
        javaScriptMode.setmActivity(this)
        binding.webView.addJavascriptObject(javaScriptMode, "")
        binding.webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String): Boolean {
                // Web links load inside this WebView; any other scheme, such as tel: or mailto:,
                // leaves the page and goes to the system.
                if (url.startsWith("http:") || url.startsWith("https:")) {
                    view.loadUrl(url)
                    return false
                }
                // Otherwise allow the OS to handle it
                else {
                    // For example "mailto:x" becomes a view intent; if no app accepts it, the
                    // exception is logged and the page stays as it was.
                    val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
                    // Only activities that accept browser links are opened, as a browser would.
                    intent.addCategory(Intent.CATEGORY_BROWSABLE)
                    try {
                        startActivity(intent)
                    } catch (e: ActivityNotFoundException) {
                        e.printStackTrace()
                    }
                    // true tells the WebView not to load this URL itself.
                    return true
                }

            }
        })
        loadHostUrl(url)
        // Paired with unregister in onDestroy, so the bus keeps no reference to a destroyed
        // activity.
        EventBus.getDefault().register(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(wrap: MessageWrap) {
        // Only the "loginSuccess" message acts; reloading lets the page fetch again with the new
        // login state, and a null mWebView is skipped.
        if (wrap.message == "loginSuccess") {
            mWebView?.reload()
        }
    }

    inner class JsObject : BaseJavaScriptMode() {
        @JavascriptInterface
        fun toCallService(arg: Any) {
            requestPermissionAndCall(arg.toString())
        }

        @JavascriptInterface
        fun setTitle(arg: Any) {
            // Bridge methods are not called on the UI thread, so the title change is posted there.
            runOnUiThread {
                binding.tvTitle.text = arg.toString()
            }
        }

        @JavascriptInterface
        fun toCustomerService(arg: Any) {
            // When logged in, it records the tracking event, connects, passes the user's details
            // as JSON and opens the chat; otherwise it routes to the login screen from
            // authService.
            if (ServiceFactory.get().authService.isLogin()) {
                //跳转到七鱼客服
                initTrackService(TrackerService.TrackEName.CONTACT_CSONLINE)
                ServiceFactory.get().qiyukfService.connectQiYuService(this@UserWebDsActivity)
                // Relies on a logged-in state having a user; a null user throws here.
                var user = ServiceFactory.get().authService.user!!
                var users = ArrayList<UserInfoBean>()
                var nameInfo = UserInfoBean("real_name", user.petName)
                var mobileInfo = UserInfoBean("mobile_phone", user.mobile)
                var avatarInfo = UserInfoBean("avatar", user.definedPhoto)
                users.add(nameInfo)
                users.add(mobileInfo)
                users.add(avatarInfo)
                // Name, mobile and avatar entries, in that order, are serialised by Gson into one
                // JSON array string.
                ServiceFactory.get().qiyukfService.initYSFUInfo(Gson().toJson(users))
                ServiceFactory.get().qiyukfService.openQiYuService()
            } else {
                ARouter.getInstance().build(ServiceFactory.get().authService.toLoginUrl())
                    .navigation(this@UserWebDsActivity)
            }
        }

        @JavascriptInterface
        fun toPhoneService(arg: Any) {
            ARouter.getInstance().build(ServiceFactory.get().userService.toStudioContact())
                .navigation(this@UserWebDsActivity)
        }

        @JavascriptInterface
        fun setStatusBarColor(arg: Any) {
            runOnUiThread {
                try {
                    // Expects keys navigationColor, titleColor and theme, e.g.
                    // {"navigationColor":"#ffffff","titleColor":"#303030","theme":"white"} gives a
                    // white bar, a dark title and a dark back button. A missing key throws, and
                    // the changes made before that step remain.
                    val json = JSONObject(arg.toString())
                    window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    window.statusBarColor = Color.parseColor(json.getString("navigationColor"))
                    binding.toolbar.setBackgroundColor(Color.parseColor(json.getString("navigationColor")))
                    binding.tvTitle.setTextColor(Color.parseColor(json.getString("titleColor")))
                    // Theme "white" gives a dark back button; any other value gives a white one.
                    if (json.getString("theme") == "white") {
                        binding.btNavBackWebDs.setTextColor(Color.parseColor("#303030"))
                    } else {
                        binding.btNavBackWebDs.setTextColor(Color.parseColor("#ffffff"))
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                } catch (e: RuntimeException) {
                    // Color.parseColor refuses a malformed colour (IllegalArgumentException) and an
                    // empty one (StringIndexOutOfBoundsException).
                    e.printStackTrace()
                }
            }
        }

    }

    /**
     * ACTION_DIAL only opens the dialer with the number filled in, and the user still presses
     * call; no permission is requested here.
     */
    private fun requestPermissionAndCall(phone: String) {
        val intent = Intent(Intent.ACTION_DIAL)
        val data = Uri.parse("tel:$phone")
        intent.data = data
        startActivity(intent)
    }

    override fun onResume() {
        super.onResume()
        // Refreshes the user info each time the screen comes back to the front, for example after
        // returning from the login screen.
        ServiceFactory.get().authService.initUserMsg()
    }
}
