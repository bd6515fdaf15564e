/*
 * Shows the member home web page in a fragment built on BaseRebellionFragment, and reads its start
 * param and launch options from the host activity's intent. onViewCreated turns the online-only
 * flag into the local-HTML switch and passes the minimum version before it calls the base setup.
 * Tab bar insets are applied again on resume, when the fragment is shown and after page creation.
 * A successful payment result is passed on to the page's named JS handler.
 */
package com.calderio.web.rebellion.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.View
import com.calderio.basicres.statics.BaseUrl
import com.calderio.componentservice.ServiceFactory
import com.calderio.rebellion.js.BaseRebellionJsApi
import com.calderio.rebellion.ui.BaseRebellionFragment
import com.calderio.rebellion.utils.DownloadUtils
import com.calderio.web.rebellion.app.RebellionLayer
import com.calderio.web.rebellion.js.RebellionJsApi
import com.calderio.web.rebellion.js.RebellionJsMethod

class MemberRebellionFragment : BaseRebellionFragment() {
    override var getUrl: () -> String = { BaseUrl.MODPATH + "/memberHomePage" }
    /**
     * Gives an empty JSON object "{}" when the fragment has no activity or the intent lacks the
     * extra.
     */
    override var param: () -> String = { activity?.intent?.getStringExtra("param") ?: "{}" }
    /**
     * This flag and minRebellionVersion use the RebellionLayer defaults when the extra is missing,
     * and also when activity is null because the fragment is detached.
     */
    var onlineOnly: () -> Boolean = {
        activity?.intent?.getBooleanExtra("onlineOnly", RebellionLayer.DEFAULT_ON_LINE_ONLY)
            ?: RebellionLayer.DEFAULT_ON_LINE_ONLY
    }
    var minRebellionVersion: () -> Int = {
        activity?.intent?.getIntExtra(
            "minRebellionVersion",
            RebellionLayer.DEFAULT_MIN_REBELLION_VERSION
        ) ?: RebellionLayer.DEFAULT_MIN_REBELLION_VERSION
    }

    companion object {
        fun newInstance(): MemberRebellionFragment {
            val args = Bundle()
            val fragment = MemberRebellionFragment()
            fragment.arguments = args
            return fragment
        }
    }

    override fun addJavascriptObject(): BaseRebellionJsApi = RebellionJsApi(requireActivity(), this)
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the pay status to the JS handler named in the result
        if (requestCode == RebellionJsMethod.PAYMENT_REQUEST && resultCode == Activity.RESULT_OK) {
            // A missing callBack name becomes an empty handler name, while a missing payStatus
            // stays null and is passed on as null.
            val callBackHandlerName = data?.getStringExtra("callBack") ?: ""
            val payStatus = data?.getStringExtra("payStatus")
            callHandler(callBackHandlerName, payStatus)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-apply the tab bar insets to the web view
        if (!hidden) TabBarInset.apply(dWebView)
    }

    override fun onResume() {
        super.onResume()
        TabBarInset.apply(dWebView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // A true onlineOnly turns local HTML off. Both settings are applied before the base setup
        // call.
        DownloadUtils.setUseLocalHtml(!onlineOnly())
        super.setMinRebellionVersion(minRebellionVersion())
        super.onViewCreated(view, savedInstanceState)
        setBarSpaceVisibility(View.GONE)
    }

    override fun pageStatusOnCreate() {
        // The finally block applies the insets even if the base page setup throws.
        try {
            super.pageStatusOnCreate()
        } finally {
            TabBarInset.apply(dWebView)
        }
    }

    override fun versionDialogDismiss() {
        // Closing the version dialog also asks the app service for an update check before the base
        // dismissal runs.
        ServiceFactory.get().getAppService().checkAppUpdate(true)
        super.versionDialogDismiss()
    }
}
