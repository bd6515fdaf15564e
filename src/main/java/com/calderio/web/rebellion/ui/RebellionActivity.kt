/*
 * Routed activity at "/rebellion/activity" that loads a web page, with URL, start param,
 * online-only flag and minimum version taken from the launch intent. Each value comes from the
 * parsed router extras only when that map holds the key. Otherwise the plain intent extra or a
 * default is used. onCreate sets the status bar look and applies the local-HTML switch and minimum
 * version before the base onCreate. It then sets edge-to-edge insets and registers the activity
 * with ActivityManager, which onDestroy undoes. Successful payment results are passed on to the
 * page's named JS handler.
 */
package com.calderio.web.rebellion.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.utils.WindowInsetsUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.rebellion.js.BaseRebellionJsApi
import com.calderio.rebellion.ui.BaseRebellionActivity
import com.calderio.rebellion.utils.DownloadUtils
import com.calderio.web.rebellion.app.RebellionLayer
import com.calderio.web.rebellion.js.RebellionJsApi
import com.calderio.web.rebellion.js.RebellionJsMethod
import unnamed.IntentExtras

@Route(path = "/rebellion/activity")
open class RebellionActivity : BaseRebellionActivity() {
    // Router extras take precedence over plain intent extras
    override var getUrl: () -> String = {
        IntentExtras.parse(intent)
            ?.takeIf { it.params()?.containsKey("linkUrl") == true }
            ?.let { IntentExtras.parse(intent)?.params()?.get("linkUrl").toString() }
            ?: intent.getStringExtra("linkUrl").orEmpty()
    }

    /**
     * When the router map has the key, its value is turned into text with toString. The plain
     * intent extra is read only when the key is absent, and if that extra is also missing the
     * result is "{}".
     */
    override var param: () -> String = {
        IntentExtras.parse(intent)
            ?.takeIf { it.params()?.containsKey("param") == true }
            ?.let { IntentExtras.parse(intent)?.params()?.get("param").toString() }
            ?: intent.getStringExtra("param") ?: "{}"
    }

    /**
     * The router value is cast to Boolean. Without the key, the intent extra or the RebellionLayer
     * default applies.
     */
    var onlineOnly: () -> Boolean = {
        IntentExtras.parse(intent)
            ?.takeIf { it.params()?.containsKey("onlineOnly") == true }
            ?.let { IntentExtras.parse(intent)?.params()?.get("onlineOnly") as Boolean }
            ?: intent.getBooleanExtra("onlineOnly", RebellionLayer.DEFAULT_ON_LINE_ONLY)
    }

    var minRebellionVersion: () -> Int = {
        IntentExtras.parse(intent)
            ?.takeIf { it.params()?.containsKey("minRebellionVersion") == true }
            ?.let {
                // The router value is parsed from its text, so a stored "3" and a stored 3 both
                // give 3. Text that does not parse falls back to the default.
                IntentExtras.parse(intent)?.params()?.get("minRebellionVersion").toString().toIntOrNull()
                    ?: RebellionLayer.DEFAULT_MIN_REBELLION_VERSION
            }
            ?: intent.getIntExtra(
                "minRebellionVersion",
                RebellionLayer.DEFAULT_MIN_REBELLION_VERSION
            )
    }

    private fun initStatusBarColor() {
        this.window.run {
            // Asks for dark status bar icons. The bar color comes from the shared resource module.
            decorView.systemUiVisibility =
                View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor =
                ContextCompat.getColor(
                    this@RebellionActivity,
                    com.calderio.basicres.R.color.white_colorPrimaryDark_v23
                )
        }
    }

    override fun addJavascriptObject(): BaseRebellionJsApi = RebellionJsApi(this, this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the pay status to the JS handler named in the result
        if (requestCode == RebellionJsMethod.PAYMENT_REQUEST && resultCode == Activity.RESULT_OK) {
            val callBackHandlerName = data?.getStringExtra("callBack") ?: ""
            val payStatus = data?.getStringExtra("payStatus")
            callHandler(callBackHandlerName, payStatus)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        initStatusBarColor()
        // A true onlineOnly turns local HTML off. Both settings are applied before the base
        // onCreate is called.
        DownloadUtils.setUseLocalHtml(!onlineOnly())
        super.setMinRebellionVersion(minRebellionVersion())
        super.onCreate(savedInstanceState)
        // These window and inset steps run after super.onCreate, once the base has built its
        // content, including the constraintLayout they pad.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        WindowInsetsUtils.setEdgeToEdge(this)
        WindowInsetsUtils.applySystemBarInsetsToContent(constraintLayout)
        // Pushed here and popped in onDestroy, so ActivityManager tracks this activity for its
        // whole lifetime.
        ActivityManager.getInstance().pushActivity(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        ActivityManager.getInstance().popActivity(this)
    }

    override fun versionDialogDismiss() {
        // Closing the version dialog also asks the app service for an update check before the base
        // dismissal runs.
        ServiceFactory.get().getAppService().checkAppUpdate(true)
        super.versionDialogDismiss()
    }
}
