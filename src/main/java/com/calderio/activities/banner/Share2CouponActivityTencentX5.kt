/*
 * Shows a web page in an X5 web activity and lets that page ask for a share link. The page calls
 * the bridge method shareOnce, which requests an invite link for the signed-in user and then opens
 * a share sheet with WeChat and QQ targets. Router injection in onCreate must run before anything
 * reads linkUrl or title, including trackPageName. The share sheet is built once in initView and
 * reused, and every network subscription goes into one CompositeDisposable that onDestroy clears.
 */
package com.calderio.activities.banner

import android.annotation.SuppressLint
import android.content.pm.ApplicationInfo
import android.os.Bundle
import android.view.View
import android.webkit.JavascriptInterface
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.activities.R
import com.calderio.activities.databinding.ActivitiesActivityBannerBinding
import com.calderio.activities.models.ShareRedPacket
import com.calderio.basicres.base.BaseJavaScriptMode
import com.calderio.basicres.base.TencentX5WebActivity
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.http.WebService
import com.calderio.rebellion.widget.dsbridge.DWebView
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.third.ShareBottomSheet
import com.calderio.componentservice.third.ThirdPartyService

import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers

@Route(path = "/activities/banner/share2coupon")
class Share2CouponActivityTencentX5 : TencentX5WebActivity<ActivitiesActivityBannerBinding>() {
    /**
     * JvmField exposes a plain Java field so the injector can write it directly; the lateinit
     * fields below throw if read before injection.
     */
    @JvmField
    @Autowired(name = "activityId")
    var activityId: Int = -1
    @Autowired(name = "linkUrl")
    lateinit var linkUrl: String
    @Autowired(name = "title")
    lateinit var title: String

    private var tv_title: TextView? = null
    private var shareBottomSheet: ShareBottomSheet? = null
    private val compositeDisposable = CompositeDisposable()

    fun getLayoutRes(): Int {
        return R.layout.activities_activity_banner
    }

    override val mWebViewId: Int get() {
        return R.id.webView
    }

    override val mProgressBarId: Int get() {
        return R.id.progressBar
    }

    /**
     * Reads linkUrl, so it is only valid after onCreate has run injection.
     */
    override val trackPageName: String
        get() = linkUrl

    override val hasExtraTrackData: Boolean get() {
        return false
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        // Injection comes first so title and linkUrl hold the intent values when initView and
        // loadHostUrl read them.
        ARouter.getInstance().inject(this)
        super.onCreate(savedInstanceState)
        initView()
        // Remote WebView debugging is on only when the app carries the debuggable flag.
        DWebView.setWebContentsDebuggingEnabled(applicationInfo.flags and ApplicationInfo.FLAG_DEBUGGABLE != 0)
        val mJsObject = JsObject().apply {
            setmActivity(this@Share2CouponActivityTencentX5)
        }
        val webView = findViewById<DWebView>(R.id.webView)
        // Registers the bridge object so page script can call shareOnce; the non-null assertion
        // throws if the layout lacks the web view.
        webView!!.addJavascriptObject(mJsObject, "")
        loadHostUrl(linkUrl)
    }

    private fun initView() {
        tv_title = findViewById(R.id.tv_title)
        val btnBack = findViewById<IconButton>(R.id.bt_navBack)
        tv_title!!.text = title

        addBackAction(btnBack)
        // The cancel button only dismisses the sheet; the share buttons are wired later by
        // shareFriend once a link exists.
        shareBottomSheet = ServiceFactory.get().thirdPartyService!!.getShareBottomSheetImpl()
        shareBottomSheet!!.onCancelButtonClickListener = View.OnClickListener {
            shareBottomSheet!!.dismiss()
        }
    }

    override fun onDestroy() {
        // Clearing disposes any pending invite request so its callbacks never touch this activity
        // after it is destroyed.
        compositeDisposable.clear()
        super.onDestroy()
    }


    /**
     * Inner class so bridge calls can reach onShareOnceClicked on the enclosing activity.
     */
    inner class JsObject : BaseJavaScriptMode() {
        @JavascriptInterface
        fun shareOnce(msg: Any) {
            onShareOnceClicked()
        }
    }

    @SuppressLint("CheckResult")
    private fun onShareOnceClicked() {
        val authService = ServiceFactory.get().authService

        // The request runs on the io scheduler and its result is observed on the main thread,
        // where the share sheet can be shown.
        compositeDisposable.add(WebService.getInstance().inviteRedPacket(authService!!.getUserId())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ t: HttpResult<ShareRedPacket> ->
                            if (t.isOK) {
                                shareFriend(t.data!!.shareUrl!!)
                            } else {
                                // RxJava routes a throw from the success consumer to the error
                                // consumer, so a failed status, like null data or a null shareUrl,
                                // ends in the failure toast.
                                throw ServerException(t.status, t.msg)
                            }

                        },
                        { e: Throwable ->
                            e.message
                            showToast("分享失败")
                        }
                ))
    }

    /**
     * Each call replaces all four share-button listeners with ones bound to the new link, then
     * shows the sheet; every target dismisses it after sharing.
     */
    private fun shareFriend(url: String) {
        var url = url
        // fall back to a default page when the server returns an empty link
        url = if (url.isEmpty()) {
            "https://www.fitapp.example/"
        } else {
            url
        }
        shareBottomSheet!!.onWeFriendButtonClickListener = View.OnClickListener {
            val thirdPartyService: ThirdPartyService = ServiceFactory.get().thirdPartyService!!
            // Only the link is sent; title, description and thumbnail go as null.
            thirdPartyService.shareMedia2WXFriend(
                    webpageUrl = url,
                    title = null,
                    description = null,
                    thumb = null)
            shareBottomSheet!!.dismiss()
        }
        shareBottomSheet!!.onWeCircleButtonClickListener = View.OnClickListener {
            val thirdPartyService: ThirdPartyService = ServiceFactory.get().thirdPartyService!!
            thirdPartyService.shareMedia2WXCircle(
                    webpageUrl = url,
                    title = null,
                    description = null,
                    thumb = null)
            shareBottomSheet!!.dismiss()
        }
        shareBottomSheet!!.onqqFriendButtonClickListener = View.OnClickListener {
            val thirdPartyService: ThirdPartyService = ServiceFactory.get().thirdPartyService!!
            // QQ targets also take this activity as the launching context.
            thirdPartyService.shareMedia2QQFriend(
                    activity = this,
                    url = url,
                    title = null,
                    description = null)
            shareBottomSheet!!.dismiss()
        }
        shareBottomSheet!!.onqqCircleButtonClickListener = View.OnClickListener {
            val thirdPartyService: ThirdPartyService = ServiceFactory.get().thirdPartyService!!
            thirdPartyService.shareMedia2QQZone(
                    activity = this,
                    url = url,
                    title = null,
                    description = null)
            shareBottomSheet!!.dismiss()
        }
        shareBottomSheet!!.show(supportFragmentManager, "shareBottomSheet")
    }
}
