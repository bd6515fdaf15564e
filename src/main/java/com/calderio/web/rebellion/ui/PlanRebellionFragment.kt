/*
 * Shows the plan web page in a fragment built on BaseRebellionFragment, and lets other code send
 * it a "pageNotify" message through companion-object state. pageNotify stores the JSON and raises
 * the notify flag. The next onResume, or the next time the fragment is shown, calls the page's
 * pageNotify handler and lowers the flag. notifyParam is also the page's start param, so it is
 * kept until the page has been created and then reset to "{}". A notification sent before the
 * first load therefore reaches the page as its start param.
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

class PlanRebellionFragment : BaseRebellionFragment() {
    override var getUrl: () -> String = {
        BaseUrl.USRPLAN + "/" + "index.html#/"
    }
    /**
     * Reads the shared companion notifyParam on every call, so a pending notification also serves
     * as the page's start param.
     */
    override var param: () -> String = {
        notifyParam
    }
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
        /**
         * Companion fields are shared by all instances in the process, so a notification set while
         * no fragment exists waits for the next resume or show.
         */
        var notify = false
        var notifyParam = "{}"
        fun newInstance(): PlanRebellionFragment {
            val args = Bundle()
            val fragment = PlanRebellionFragment()
            fragment.arguments = args
            return fragment
        }

        fun pageNotify(notifyParam: String) {
            this.notify = true
            this.notifyParam = notifyParam
        }
    }

    private fun callNotifyHandler() {
        if (notify) {
            callHandler("pageNotify", notifyParam)
            // The flag is lowered after one delivery, so later resumes don't send the same message
            // again.
            notify = false
            //当页面加载完成后才清空notifyParam
            if (pageLoadFinish) {
                notifyParam = "{}"
            }
        }
    }

    override fun addJavascriptObject(): BaseRebellionJsApi = RebellionJsApi(requireActivity(), this)

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forward the pay status to the JS handler named in the result
        if (requestCode == RebellionJsMethod.PAYMENT_REQUEST && resultCode == Activity.RESULT_OK) {
            val callBackHandlerName = data?.getStringExtra("callBack") ?: ""
            val payStatus = data?.getStringExtra("payStatus")
            callHandler(callBackHandlerName, payStatus)
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Re-apply the tab bar insets to the web view
        if (!hidden) {
            callNotifyHandler()
            TabBarInset.apply(dWebView)
        }
    }

    override fun onResume() {
        super.onResume()
        callNotifyHandler()
        TabBarInset.apply(dWebView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        DownloadUtils.setUseLocalHtml(!onlineOnly())
        super.setMinRebellionVersion(minRebellionVersion())
        super.onViewCreated(view, savedInstanceState)
        setBarSpaceVisibility(View.GONE)
    }

    /**
     * Set by pageStatusOnCreate. Until it is set, callNotifyHandler leaves notifyParam in place so
     * the start param still carries it.
     */
    private var pageLoadFinish = false
    override fun pageStatusOnCreate() {
        pageLoadFinish = true
        try {
            super.pageStatusOnCreate()
        } finally {
            // Runs even if the base throws. For example, pageNotify("{\"a\":1}") before load makes
            // param return that JSON for the load, and afterwards the value is reset to "{}".
            notifyParam = "{}"
            TabBarInset.apply(dWebView)
        }
    }

    override fun versionDialogDismiss() {
        ServiceFactory.get().getAppService().checkAppUpdate(true)
        super.versionDialogDismiss()
    }
}
