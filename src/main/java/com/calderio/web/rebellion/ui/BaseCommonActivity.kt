/*
 * Abstract base activity for H5 pages that reads each launch value from router params first and
 * the plain Intent extra second, and ties page tracking to the lifecycle. onCreate sets the status
 * bar and pushes the offline and minimum-version settings before the base onCreate runs. It then
 * sets insets, registers the activity with ActivityManager, tracks creation and checks the restart
 * status. Every tracking call is skipped while OAuthStatic.isAgreeProtocol is false, and
 * subclasses choose the tracking path through hasExtraTrackData.
 */
package com.calderio.web.rebellion.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.calderio.basicres.R
import com.calderio.basicres.statics.OAuthStatic
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.RestartUtils
import com.calderio.basicres.utils.WindowInsetsUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.rebellion.js.BaseRebellionJsApi
import com.calderio.rebellion.ui.BaseRebellionActivity
import com.calderio.rebellion.utils.DownloadUtils
import com.calderio.web.rebellion.app.RebellionLayer
import com.calderio.web.rebellion.js.RebellionJsApi
import com.calderio.web.rebellion.js.RebellionJsMethod
import unnamed.IntentExtras
import com.alibaba.android.arouter.launcher.ARouter

abstract class BaseCommonActivity : BaseRebellionActivity() {
    // 路由参数优先，否则取Intent extra
    override var getUrl: () -> String = {
        if (IntentExtras.fromIntent(intent)?.params?.containsKey("linkUrl") == true) {
            // A key present with a null value yields the text "null", not the empty fallback.
            IntentExtras.fromIntent(intent)?.params?.get("linkUrl").toString()
        } else {
            intent.getStringExtra("linkUrl") ?: ""
        }
    }
    override var param: () -> String = {
        if (IntentExtras.fromIntent(intent)?.params?.containsKey("param") == true) {
            IntentExtras.fromIntent(intent)?.params?.get("param").toString()
        } else {
            intent.getStringExtra("param") ?: "{}"
        }
    }
    var onlineOnly: () -> Boolean = {
        if (IntentExtras.fromIntent(intent)?.params?.containsKey("onlineOnly") == true) {
            // The router value must be a Boolean for this cast.
            IntentExtras.fromIntent(intent)?.params?.get("onlineOnly") as Boolean
        } else {
            intent.getBooleanExtra("onlineOnly", RebellionLayer.DEFAULT_ON_LINE_ONLY)
        }
    }
    var minRebellionVersion: () -> Int = {
        if (IntentExtras.fromIntent(intent)?.params?.containsKey("minRebellionVersion") == true) {
            // The value is turned into text and parsed, so 7 or "7" gives 7, while "abc" or null
            // falls back to DEFAULT_MIN_REBELLION_VERSION (5 unless changed).
            IntentExtras.fromIntent(intent)?.params?.get("minRebellionVersion")
                .toString().toIntOrNull() ?: RebellionLayer.DEFAULT_MIN_REBELLION_VERSION
        } else {
            intent.getIntExtra("minRebellionVersion",
                RebellionLayer.DEFAULT_MIN_REBELLION_VERSION)
        }
    }
    /**
     * When false, page start and end go to the H5 tracking calls instead of the named SDK calls.
     */
    var canTrackPageStartEnd = true

    /**
     * 页面统计名称
     */
    private fun getTrackPageName(): String {
        // The first matching substring wins, so a URL containing both "private-set" and
        // "invite-v4" maps to PACKAGE_PRIVATE; any other URL is used as the name itself.
        return when {
            getUrl().contains("private-set") -> {
                TrackerService.TrackPName.PACKAGE_PRIVATE
            }
            getUrl().contains("invite-v4") -> {
                TrackerService.TrackPName.INVITED_GIFT
            }
            else -> {
                getUrl()
            }
        }
    }

    private fun initStatusBarColor() {
        val decorView = window.decorView
        decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
        window.statusBarColor = ContextCompat.getColor(this@BaseCommonActivity, R.color.white_colorPrimaryDark_v23)
    }

    private fun judgeActivity() {
        // Only status -1 restarts the app; any value other than normal and -1 does nothing.
        when (RestartUtils.getInstance().appStatus) {
            RestartUtils.STATUS_NORMAL -> {
                LogUtils.d("oyoung", "RestartUtils.STATUS_NORMAL")
            }
            -1 -> {
                restartApp()
            }
        }
    }

    private fun restartApp() {
        ARouter.getInstance().build("/app/launch")
                .withInt("start_launch_action", -1).navigation();
    }

    /**
     * 弹出H5相关页面时调用
     */
    private fun trackPageCreate() {
        if (!OAuthStatic.isAgreeProtocol) return
        val trackService = ServiceFactory.get().trackService
        trackService.trackPageCreate(getTrackPageName())
    }

    private fun trackPageDestroy() {
        if (!OAuthStatic.isAgreeProtocol) return
        val trackService = ServiceFactory.get().trackService
        trackService.trackPageDestroy(getTrackPageName())
    }

    /**
     * 无额外埋点数据时调SDK的埋点；由H5统计起止时调H5埋点
     */
    private fun trackPageEnd() {
        if (!OAuthStatic.isAgreeProtocol) return
        // For example, hasExtraTrackData true with canTrackPageStartEnd true sends nothing;
        // canTrackPageStartEnd false sends only the H5 end call, whatever hasExtraTrackData is.
        if (!hasExtraTrackData && canTrackPageStartEnd) {
            val trackService = ServiceFactory.get().trackService
            trackService.trackPageEnd(applicationContext, getTrackPageName(), System.currentTimeMillis())
        }
        if (!canTrackPageStartEnd) {
            val trackService = ServiceFactory.get().trackService
            trackService.trackPageEndH5(applicationContext, System.currentTimeMillis())
        }
    }

    /**
     * 无额外埋点数据时调SDK的埋点；由H5统计起止时调H5埋点
     */
    private fun trackPageStart() {
        if (!OAuthStatic.isAgreeProtocol) return
        // Same branching as trackPageEnd, so start and end calls stay paired.
        if (!hasExtraTrackData && canTrackPageStartEnd) {
            val trackService = ServiceFactory.get().trackService
            trackService.trackPageStart(applicationContext, getTrackPageName(), System.currentTimeMillis())
        }
        if (!canTrackPageStartEnd) {
            val trackService = ServiceFactory.get().trackService
            trackService.trackPageStartH5(System.currentTimeMillis())
        }
    }

    override fun addJavascriptObject(): BaseRebellionJsApi {
        return RebellionJsApi(this, this)
    }

    fun getBooleanExtra(key: String, default: Boolean): Boolean {
        if (IntentExtras.fromIntent(intent)?.params?.containsKey(key) == true) {
            // A key mapped to null returns the default.
            return IntentExtras.fromIntent(intent)?.params?.get(key) as Boolean? ?: default
        }
        return intent.getBooleanExtra(key, default)
    }

    fun getStringExtra(key: String): String {
        if (IntentExtras.fromIntent(intent)?.params?.containsKey(key) == true) {
            // Non-string router values are stringified; for example, 3 becomes "3".
            return IntentExtras.fromIntent(intent)?.params?.get(key).toString()
        }
        return intent.getStringExtra(key) ?: ""
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 将返回结果回调给H5
        if (requestCode == RebellionJsMethod.PAYMENT_REQUEST && resultCode == Activity.RESULT_OK) {
            val callBack = data?.getStringExtra("callBack") ?: ""
            callHandler(callBack, data?.getStringExtra("payStatus"))
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Status bar, offline mode and minimum version are set before super.onCreate so they are
        // in place when the base setup runs.
        initStatusBarColor()
        DownloadUtils.setUseLocalHtml(!onlineOnly())
        setMinRebellionVersion(minRebellionVersion())
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        // enable edge-to-edge display
        WindowInsetsUtils.setEdgeToEdge(this)
        // set initial padding for edge-to-edge compatibility
        WindowInsetsUtils.applySystemBarInsetsToContent(constraintLayout)
        // Pushed here and popped in onDestroy, so ActivityManager holds this activity only between
        // creation and destruction.
        ActivityManager.getInstance().pushActivity(this)

        trackPageCreate()
        judgeActivity()
    }

    override fun onDestroy() {
        // Destruction is tracked before the base onDestroy, while the ActivityManager entry is
        // removed only after it.
        trackPageDestroy()
        super.onDestroy()
        ActivityManager.getInstance().popActivity(this)
    }

    override fun onPause() {
        super.onPause()
        trackPageEnd()
    }

    override fun onResume() {
        super.onResume()
        trackPageStart()
    }

    override fun versionDialogDismiss() {
        val appService = ServiceFactory.get().appService
        // An update check is started before the base dialog dismissal handling.
        appService.checkAppUpdate(true)
        super.versionDialogDismiss()
    }

    /**
     * Set by each subclass to decide whether the SDK page start and end tracking is left out.
     */
    abstract val hasExtraTrackData: Boolean

}
