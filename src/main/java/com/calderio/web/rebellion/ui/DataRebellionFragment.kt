/*
 * Fragment that shows the H5 page at a fixed address built from BaseUrl.USRDATAVIS. It reads
 * param, offline mode and minimum version only from the host activity's plain Intent extras, using
 * the RebellionLayer defaults when detached. The tab bar inset is reapplied to dWebView on resume,
 * when the fragment is shown again, and after page status creation.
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

class DataRebellionFragment : BaseRebellionFragment() {

    override var getUrl: () -> String = { BaseUrl.USRDATAVIS + "/index.html#/" }
    /**
     * With no activity or no extra, the page gets an empty JSON object.
     */
    override var param: () -> String = { activity?.intent?.getStringExtra("param") ?: "{}" }
    var onlineOnly: () -> Boolean = {
        activity?.intent?.getBooleanExtra("onlineOnly", RebellionLayer.DEFAULT_ON_LINE_ONLY)
                ?: RebellionLayer.DEFAULT_ON_LINE_ONLY
    }
    var minRebellionVersion: () -> Int = {
        activity?.intent?.getIntExtra("minRebellionVersion",
            RebellionLayer.DEFAULT_MIN_REBELLION_VERSION)
            ?: RebellionLayer.DEFAULT_MIN_REBELLION_VERSION
    }

    override fun addJavascriptObject(): BaseRebellionJsApi {
        // requireActivity throws if the fragment is not attached.
        return RebellionJsApi(requireActivity(), this)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 将返回结果回调给H5
        if (requestCode == RebellionJsMethod.PAYMENT_REQUEST && resultCode == Activity.RESULT_OK) {
            val callBack = data?.getStringExtra("callBack") ?: ""
            callHandler(callBack, data?.getStringExtra("payStatus"))
        }
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        // Applied only on becoming visible; hiding leaves the inset as it is.
        if (!hidden){
            TabBarInset.apply(dWebView)
        }
    }

    override fun onResume() {
        super.onResume()
        TabBarInset.apply(dWebView)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        // Settings are applied before super.onViewCreated so they are in place when the base view
        // setup runs.
        DownloadUtils.setUseLocalHtml(!onlineOnly())
        setMinRebellionVersion(minRebellionVersion())
        super.onViewCreated(view, savedInstanceState)
        setBarSpaceVisibility(View.VISIBLE)
    }

    override fun pageStatusOnCreate() {
        // The finally block applies the inset even when the base call throws; the exception still
        // propagates.
        try {
            super.pageStatusOnCreate()
        } finally {
            TabBarInset.apply(dWebView)
        }
    }

    override fun versionDialogDismiss() {
        val appService = ServiceFactory.get().appService
        appService.checkAppUpdate(true)
        super.versionDialogDismiss()
    }

    companion object {

        fun newInstance(): DataRebellionFragment {
            // Arguments are empty; every value comes from the host activity's intent.
            val args = Bundle()

            val fragment = DataRebellionFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
