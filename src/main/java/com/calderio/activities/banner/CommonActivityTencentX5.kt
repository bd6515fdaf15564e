/*
 * Shows a web page in a WebView screen reached by a route path, and exposes a JavaScript bridge
 * object through which the page can set the title, open a share popup, show a native share button
 * or request an invite link. The URL comes from the intent's route params or a plain extra, with
 * tracking ids appended when the isLyGame flag is set. shareOnce fetches a share URL on an io
 * thread, then binds and shows the bottom sheet's share handlers on the main thread. Bridge
 * methods are called off the UI thread, so every view change they make is posted with
 * runOnUiThread.
 */
package com.calderio.activities.banner

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.webkit.JavascriptInterface
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.activities.R
import com.calderio.activities.tracker.ActivityTracker
import com.calderio.activities.widgets.CommonSharePopup
import com.calderio.basicres.base.BaseJavaScriptMode
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.http.WebService
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.third.ShareBean
import com.calderio.componentservice.third.ShareBottomSheet
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.rebellion.js.BaseRebellionJsApi
import com.calderio.web.rebellion.ui.BaseCommonActivity
import org.json.JSONException
import org.json.JSONObject
import com.google.gson.reflect.TypeToken
import kotlin.jvm.functions.Function0
import io.reactivex.android.schedulers.AndroidSchedulers
import unnamed.IntentExtras
import io.reactivex.schedulers.Schedulers
import io.reactivex.disposables.Disposable
import com.google.gson.Gson
import com.google.gson.JsonSyntaxException

/**
 * 通用H5Activity，腾讯x5版本
 */
@Route(path = "/activities/banner/invite2coupon")
class CommonActivityTencentX5 : BaseCommonActivity() {
    /**
     * Obtained in initView from the third-party service. shareFriend replaces its per-target click
     * listeners before each show.
     */
    private var shareBottomSheet: ShareBottomSheet? = null
    private lateinit var btnShare: IconButton
    /**
     * Set in addJavascriptObject. onStart reads it with !!, so it has to be created before the
     * first onStart.
     */
    private var javaScriptMode: JsCommonObject? = null
    /**
     * Holds the pending invite request. A new request disposes the previous one, and onDestroy
     * disposes it so the callback stops after the screen closes.
     */
    private var inviteDisposable: Disposable? = null
    /**
     * The "linkUrl" entry in the route params wins over a plain "linkUrl" extra; if neither is
     * present, the URL is left empty.
     */
    override var getUrl: () -> String = {
        var linkUrl = if (IntentExtras.fromIntent(intent)?.params?.containsKey("linkUrl") == true)
            IntentExtras.fromIntent(intent)?.params?.get("linkUrl").toString()
        else
            intent.getStringExtra("linkUrl") ?: ""
        if (isLyGame()) {
            // For this case the base class's page start/end tracking is turned off, and the page
            // id is recorded against the URL instead.
            canTrackPageStartEnd = false
            val ppid = ServiceFactory.get().trackService!!.getParentPid()
            val pid = ServiceFactory.get().trackService!!.getPageId(linkUrl)
            ServiceFactory.get().trackService!!.addLastPageId(linkUrl, pid.orEmpty())
            // The separator depends on an existing query, so "page?x=1" becomes
            // "page?x=1&ppid=<ppid>&pid=<pid>", while "page" becomes "page?ppid=...".
            linkUrl += (if (linkUrl.contains("?")) "&" else "?") + "ppid=$ppid&pid=$pid"
        }
        linkUrl
    }
    private var mShareContent: ArrayList<ShareBean>? = arrayListOf()
    /**
     * Created on the first showCommonSharePopup call and reused afterwards.
     */
    var commonSharePopup: CommonSharePopup? = null


    override fun getLayoutRes(): Int {
        return R.layout.activities_activity_common
    }

    override fun getWebViewId(): Int {
        return R.id.dWebView
    }

    override fun getProgressBarId(): Int {
        return R.id.progressBar
    }

    private fun readTitleExtra():String{
        return getStringExtra("title")
    }

    override fun getTitleLayoutId(): Int {
        return R.id.common_toolbar
    }

    override fun getRightBtnId(): Int {
        return R.id.tv_right
    }

    override fun getNavBackId(): Int {
        return R.id.bt_navBack
    }

    override fun getTitleViewId(): Int {
        return R.id.tv_title
    }

    override fun getBottomLineId(): Int {
        return R.id.tv_line
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override fun onDestroy() {
        // Disposing first keeps the invite callback from opening the share sheet during teardown.
        inviteDisposable?.dispose()
        super.onDestroy()
    }

    private fun initView(){
        titleView.text = readTitleExtra()
        btnShare = findViewById(R.id.common_share)
        shareBottomSheet = ServiceFactory.get().thirdPartyService!!.getShareBottomSheetImpl()
        // The cancel button only dismisses the sheet.
        shareBottomSheet!!.onCancelButtonClickListener = View.OnClickListener {
            // 分享界面关闭按钮点击事件
            shareBottomSheet!!.dismiss()
        }
    }

    override fun addJavascriptObject(): BaseRebellionJsApi {
        javaScriptMode = JsCommonObject()
        javaScriptMode!!.setmActivity(this)
        // Lets bridge code invoke named JavaScript handlers on the page through
        // dWebView.callHandler.
        javaScriptMode!!.setWebViewCallHandler { handlerName: String, string: Array<Any> ->
            dWebView.callHandler(handlerName, string)
        }
        dWebView.addJavascriptObject(javaScriptMode, "")
        return super.addJavascriptObject()
    }

    override fun getVideoContainerId(): Int {
        return R.id.fl_video_container
    }


    override fun getConstraintLayoutId(): Int {
        return R.id.cl_common_tencent_x5
    }

    override val hasExtraTrackData: Boolean
        get() = false

    private fun isLyGame(): Boolean {
        return getBooleanExtra("isLyGame",false)
    }

    override fun onStart() {
        super.onStart()
        // When the bridge object's canRefresh flag is set, the page reloads every time the screen
        // starts again.
        if (javaScriptMode!!.canRefresh) {
            dWebView.reload()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // On RESULT_OK for request code 1158, the returned payStatus goes to the page handler
        // named by the callBack extra. A missing callBack becomes an empty name.
        if (requestCode == 1158 && resultCode == Activity.RESULT_OK) {
            val callBack = data?.getStringExtra("callBack") ?: ""
            val payStatus = data?.getStringExtra("payStatus")
            callHandler(callBack, payStatus)
        }
    }


    fun showCommonSharePopup(list: List<ShareBean>) {
        if (commonSharePopup == null) {
            commonSharePopup = CommonSharePopup(this)
        }
        // A local val removes the nullable checks. If the popup is already showing, it stays as it
        // is and the new list is dropped.
        val popup = commonSharePopup ?: return
        if (popup.isShowing) return
        popup.setActivity(this)
        popup.setShareButtonVisible(true,true,false,false)
        popup.setShareContent(list)
        popup.showAtLocation(constraintLayout, Gravity.BOTTOM, 0, 0)
    }

    /**
     * H5交互对象
     * */
    inner class JsCommonObject : BaseJavaScriptMode() {
        /**
         * 分享：H5触发监听JS内容
         */
        @JavascriptInterface
        fun shareMethod(data: Any) {
            try {
                // Expects an object whose "shareContent" key holds a JSON array string of
                // ShareBean, for example {"shareContent":"[{...}]"}. Malformed JSON or a missing
                // key raises JSONException, and a bad array raises JsonSyntaxException. Both only
                // print a stack trace.
                val jsonObject = JSONObject(data.toString())
                val shareContent = Gson().fromJson<Any>(
                    jsonObject.getString("shareContent"),
                    object : TypeToken<ArrayList<ShareBean>>() {}.type
                ) as ArrayList<ShareBean>?
                if (shareContent != null && !shareContent.isEmpty()) runOnUiThread {
                    showCommonSharePopup(shareContent)
                }
                LogUtils.log(Log.DEBUG, LogUtils.TAG, "share === $shareContent")
                ActivityTracker.initTrackInviteClick(
                    "",
                    TrackerService.TrackEName.INVITED_GIFT_INVITE,
                    this@CommonActivityTencentX5
                )
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }

        /*
            H5调用原生分享
         */
        @JavascriptInterface
        fun onNativeShareClick(data: Any) {
            try {
                val jsonObject = JSONObject(data.toString())
                // The flag is read only if the raw text mentions the key; otherwise it is false.
                // So {"shareContent":"[]"} just stores the list.
                val isShowNativeShare = if (data.toString()
                        .contains("isShowNativeShare")
                ) jsonObject.getBoolean("isShowNativeShare") else false
                val shareContent = Gson().fromJson<Any>(
                    jsonObject.getString("shareContent"),
                    object : TypeToken<ArrayList<ShareBean>>() {}.type
                ) as ArrayList<ShareBean>?
                mShareContent = shareContent
                // The toolbar button is bound to the list parsed in this call, and a later call
                // rebinds it. With an empty list the button still shows, but clicks do nothing.
                if (isShowNativeShare) {
                    runOnUiThread {
                        btnShare.visibility = View.VISIBLE
                        btnShare.setOnClickListener {
                            if (shareContent != null && !shareContent.isEmpty()) {
                                showCommonSharePopup(shareContent)
                            }
                        }
                    }
                }
                LogUtils.log(Log.DEBUG, LogUtils.TAG, "share === $shareContent")
            } catch (e: JSONException) {
                e.printStackTrace()
            } catch (e: JsonSyntaxException) {
                e.printStackTrace()
            }
        }

        /**
         * 设置标题
         */
        @JavascriptInterface
        fun setTitle(data: Any) {
            runOnUiThread {
                // Empty text keeps the current title.
                if (data.toString().isNotEmpty()) {
                    titleView.text = data.toString()
                }
            }
        }

        @JavascriptInterface
        fun shareOnce(data: Any) {
            // The argument is ignored. Each call starts a new invite request and cancels one still
            // in flight.
            onShareOnceClicked()
        }
    }

    @SuppressLint("CheckResult")
    private fun onShareOnceClicked() {
        val userId = ServiceFactory.get().authService!!.getUserId()
        inviteDisposable?.dispose()
        // Network work runs on io and the result on the main thread. A non-OK response is thrown
        // as ServerException inside the success consumer, which RxJava routes to the error
        // consumer. Both that case and network errors end in the failure toast.
        inviteDisposable = WebService.getInstance()
            .inviteRedPacket(userId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                if (!it.isOK) {
                    throw ServerException(it.status, it.msg)
                } else {
                    this.shareFriend(it.data!!.shareUrl!!)
                }
            }, {
                it.message
                showToast("分享失败")
            })
    }

    private fun shareFriend(url: String) {
        // An empty URL falls back to a fixed default address.
        val realUrl = if (url.isNullOrEmpty()) "https://www.share.example/" else url
        // Each call overwrites all four share-target listeners with ones bound to this realUrl,
        // then shows the sheet. Every listener dismisses the sheet after handing off the share.
        shareBottomSheet!!.onWeFriendButtonClickListener = View.OnClickListener {
            // 分享给微信好友
            ServiceFactory.get().thirdPartyService!!.shareMedia2WXFriend(realUrl, null, null, null)
            shareBottomSheet!!.dismiss()
        }
        shareBottomSheet!!.onWeCircleButtonClickListener = View.OnClickListener {
            // 分享给微信朋友圈
            ServiceFactory.get().thirdPartyService!!.shareMedia2WXCircle(realUrl, null, null, null)
            shareBottomSheet!!.dismiss()
        }
        shareBottomSheet!!.onqqFriendButtonClickListener = View.OnClickListener {
            // 分享给QQ好友
            ServiceFactory.get().thirdPartyService!!.shareMedia2QQFriend(this, realUrl, null, null)
            shareBottomSheet!!.dismiss()
        }
        shareBottomSheet!!.onqqCircleButtonClickListener = View.OnClickListener {
            // 分享给QQ空间
            ServiceFactory.get().thirdPartyService!!.shareMedia2QQZone(this, realUrl, null, null)
            shareBottomSheet!!.dismiss()
        }
        shareBottomSheet!!.show(supportFragmentManager, "shareBottomSheet")
    }

}
