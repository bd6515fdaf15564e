/*
 * Drives the main screen: it forwards actions to MainViewModel and reacts to its LiveData, opens
 * routes, web pages and mini programs through the service factory, and shows two popups. The view
 * model is created on its first use, and that same use subscribes the observers to the activity.
 * Login is checked on each call, and a guest gets guestLzGameStatus() without a request. A guide
 * from the server stays pending until its popup reports back. Scanned QR text is sorted by its
 * form into uploads or navigation.
 */
package com.calderio.lazyfit.main

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.view.Gravity
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.models.home.AiBubble
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.SizeUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.app.AppNavBean
import com.calderio.lazyfit.http.WebService
import com.calderio.lazyfit.main.popup.GuidePopup
import com.calderio.lazyfit.main.popup.NewUserCouponPopup
import com.calderio.lazyfit.model.BodyBean
import com.calderio.lazyfit.staticconfig.StaticConfig
import com.calderio.lazyfit.tracker.MainTracker
import com.calderio.lazyfit.utils.JsonToMapUtils
import com.google.gson.Gson
import com.google.gson.JsonObject
import com.google.gson.JsonParseException
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.json.JSONObject
import unnamed.IntentExtras
import unnamed.JsBridgeMode
import unnamed.RouteDispatcher

/**
 * The main screen's presenter: the lazy-game / AI entrance, QR scans, the guide bubble, the
 * new-user coupon popup and the jumps that pushes, the launch ad and deep links ask for.
 */
class MainPresenter(private val mView: MainContract.View) : BasePresenter(), MainContract.Presenter {

    /**
     * Fetched from the view on every access rather than kept in a field.
     */
    private val activity: Activity get() = mView.getActivity()

    private val viewModel: MainViewModel by lazy {
        // The lazy block runs only on first access, so the observers are registered exactly once;
        // the cast in observeViewModel needs the view's activity to be a FragmentActivity.
        setViewModel<MainViewModel>(mView).also { observeViewModel(it) }
    }

    private var guidePopup: GuidePopup? = null
    private var couponPopup: NewUserCouponPopup? = null

    /** The guide not yet confirmed: (guide id, text). */
    private var pendingGuide: Pair<Int, String>? = null

    private fun isLogin() = ServiceFactory.get().authService!!.isLogin()

    private fun observeViewModel(vm: MainViewModel) {
        // The observers are bound to the activity's lifecycle, so they stop when it is destroyed
        // and need no manual removal.
        val owner = activity as FragmentActivity
        vm.lzgameStatus.observe(owner, Observer { clude -> clude?.data?.let { mView.setLzgameStatus(it) } })
        vm.guideTips.observe(owner, Observer { body ->
            val info = JSONObject(body.string()).optJSONObject("data")?.optJSONObject("guideInfo") ?: return@Observer
            pendingGuide = info.optInt("id") to info.optString("tips")
            showGuidePopup()
        })
        vm.uploadTreadmillResult.observe(owner, Observer {
            if (it.isOK) {
                mView.showToast("上传跑步数据成功")
                RouteDispatcher.navigate(JsBridgeMode.NATIVE, ServiceFactory.get().userService!!.toUserRunData())
            } else mView.showToast("上传跑步数据失败，请重试")
        })
        vm.recordUrl.observe(owner, Observer {
            // The report opens only when the upload succeeded and returned a non-empty address;
            // otherwise the server message is shown, or a default text when it is null.
            val url = it.data?.recorde_url
            if (it.isOK && !url.isNullOrEmpty()) showUserAssess(url) else mView.showToast(it.msg ?: "上传体测数据失败")
        })
    }

    override fun onCreat() {
        initLzGameStatus()
        // Guide tips are requested only for a signed-in user, so a guest gets no guide popup from
        // this path.
        if (isLogin()) viewModel.requestGuideTips()
        handleOpenPushMessage()
    }

    override fun onResume() {
        refreshLzGameStatus(false)
    }

    override fun onDestroy() {
        guidePopup?.dismiss()
        couponPopup?.dismiss()
        viewModel.clearCompositeDisposable()
    }

    override fun activityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only a non-null result carrying isSuccess = true is handled.
        if (requestCode == RECODE_QRCODE && data != null && data.getBooleanExtra("isSuccess", false)) {
            val url = data.getStringExtra("url") ?: ""
            // A missing url extra becomes an empty string, which parsingRQCodeUrl sends to its
            // unrecognised-code toast.
            parsingRQCodeUrl(url)
            MainTracker.initTrackScan(true, url, activity)
        }
    }

    override fun jumpLzGamePage(fromIcon: Boolean, bubble: AiBubble?) {
        if (!isLogin()) {
            RouteDispatcher.navigate(JsBridgeMode.NATIVE, ServiceFactory.get().authService!!.toLoginUrl())
            return
        }
        // fromIcon is true for the AI entrance (state 99), which opens the AI chat page
        val url = if (fromIcon) buildAiPageUrl(BaseUrl.LYAI, bubble) else BaseUrl.LYGAME
        ServiceFactory.get().activitiesService!!.toCommonActivity("", url)
    }

    override fun handleOpenPushMessage() {
        // Launch metadata comes from the activity's intent; with none, the empty map makes both
        // checks below do nothing.
        val params = IntentExtras.launchMetaOf(activity.intent)?.params ?: emptyMap()
        (params["PUSH_H5_URL"] as? String)?.takeIf { it.isNotEmpty() }?.let {
            ServiceFactory.get().activitiesService!!.toCommonActivity("邀请有礼", it)
        }
        val ad = StaticConfig.ADS_INFO_LAUNCH
        if (params["ADS_FLAG"]?.toString() == "1" && ad != null) {
            // The stored ad is cleared before navigating, so it is followed at most once even if
            // this runs again.
            StaticConfig.ADS_INFO_LAUNCH = null
            val appId = ad.appInfo?.appid
            // With an app id the ad opens its app path, otherwise its link address; shoudleLogin
            // == 1 is passed as the login flag.
            ServiceFactory.get().appService!!.appNavigator(ad.linkType, if (appId.isNullOrEmpty()) ad.linkUrl else ad.appInfo?.path,
                    ad.shoudleLogin == 1, appId, activity, null)
        }
    }

    override fun hideGuidePopup() {
        guidePopup?.dismiss()
        guidePopup = null
    }

    override fun initLzGameStatus() {
        if (isLogin()) viewModel.initLzGameStatus() else mView.setLzgameStatus(guestLzGameStatus())
    }

    override fun openH5FirstUrl(url: String) {
        ServiceFactory.get().activitiesService!!.toCommonActivity("", url)
    }

    override fun refreshLzGameStatus(isNotice: Boolean) {
        if (isLogin()) {
            viewModel.refreshLzGameStatus(isNotice)
        } else {
            viewModel.resetLzGameStatus()
            mView.setLzgameStatus(guestLzGameStatus())
        }
    }

    override fun routingNativePage(params: JsonObject) {
        val url = params.get("url")?.asString ?: return
        // Only the part before the first ? is the route and its query is dropped; parameters come
        // from the separate params field. For example, url "/a/b?x=1" routes to "/a/b".
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, url.split("?")[0], JsonToMapUtils.getJsonToMap(params.get("params")?.toString()))
    }

    override fun routingWebPage(params: JsonObject) {
        val url = params.get("url")?.asString ?: return
        ServiceFactory.get().activitiesService!!.toCommonActivity(params.get("title")?.asString ?: "", url)
    }

    override fun routingWxMini(params: JsonObject) {
        openWxMini(params.get("appId")?.asString, params.get("path")?.asString)
    }

    override fun saveScanCodeCount(channelId: String) {
        WebService.getInstance().saveScanCodeCount(channelId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({}, {})
    }

    override fun showGiveCouponPopup(successImage: String) {
        // Any coupon popup still open is dismissed first, so repeated calls do not stack two.
        couponPopup?.dismiss()
        couponPopup = NewUserCouponPopup(activity).apply {
            setCouponGive(successImage)
            showAtLocation(activity.window.decorView, Gravity.CENTER, 0, 0)
        }
    }

    override fun showGuidePopup() {
        // There is nothing to show until the guideTips observer has stored a guide.
        val (id, text) = pendingGuide ?: return
        // Skips when a guide popup is already showing or the activity is finishing; the guide then
        // stays pending for a later call.
        if (guidePopup?.isShowing == true || activity.isFinishing) return
        guidePopup = GuidePopup(activity).apply {
            // The callback clears pendingGuide, so the same guide is not shown again once the
            // popup reports back.
            setGuideInfo(id, text) { pendingGuide = null }
            showAtLocation(activity.window.decorView, Gravity.BOTTOM, 0, SizeUtils.dp2px(70f))
        }
    }

    override fun openWxMini(wxappId: String?, url: String?) {
        if (wxappId.isNullOrEmpty()) return
        ServiceFactory.get().thirdPartyService!!.openWxMini(wxappId, url ?: "")
    }

    /**
     * Treadmill codes upload the run, body-test reports open, body-test device codes upload the
     * scan; app links (openType) go through the app navigator, other web addresses open as H5.
     */
    override fun parsingRQCodeUrl(url: String) {
        when {
            // The branches are tried in order, so an https URL in the treadmill or report form
            // never reaches the generic http branch.
            url.startsWith("https://lfconnect.com/q?t=c&r=") ->
                if (isLogin()) viewModel.upLoadTreadmillData(ServiceFactory.get().authService!!.getUserId(), url)
                else mView.showToast("登录后才能上传跑步数据")
            url.startsWith(BaseUrl.H5 + "assess/user/guide?query=") -> showUserAssess(url)
            // Text that is not a web address but names both scanid and deviceid is read as a JSON
            // body-test record.
            !url.startsWith("http") && url.contains("scanid") && url.contains("deviceid") ->
                if (isLogin()) {
                    // Text that fails to parse becomes null and shows the unrecognised-code toast
                    // instead of throwing.
                    val body = try { Gson().fromJson(url, BodyBean::class.java) } catch (e: JsonParseException) { null }
                    if (body != null) viewModel.uploadBodyTestData(body) else mView.showToast("无法识别的二维码")
                } else mView.showToast("登录后才能上传体测数据")
            url.startsWith("http") -> {
                val bean = AppNavBean(Uri.parse(url))
                // A channelId in any web link is counted before the code decides how to open it.
                bean.channelId?.let { saveScanCodeCount(it) }
                if (bean.openType != null) {
                    ServiceFactory.get().appService!!.appNavigator(bean.openType!!, bean.url, bean.uselogin ?: false, bean.wxappId, activity, bean.alertMsg)
                } else {
                    openH5FirstUrl(url)
                }
            }
            else -> mView.showToast("无法识别的二维码")
        }
    }

    override fun toScanQCode() {
        // The result comes back to activityResult under RECODE_QRCODE.
        ARouter.getInstance().build(ServiceFactory.get().pictureService!!.toScanQRCodeUrl())
            .navigation(activity, RECODE_QRCODE)
        MainTracker.initTrackScan(false, "", activity)
    }

    private fun showUserAssess(url: String) {
        RouteDispatcher.navigate(JsBridgeMode.NATIVE, ServiceFactory.get().userService!!.toUserAssessDetail(),
            mapOf("url" to url, "title" to "运动风险筛查"))
    }

    companion object {
        /** Request code of the scan screen, matched in activityResult. */
        const val RECODE_QRCODE = 1000
    }
}
