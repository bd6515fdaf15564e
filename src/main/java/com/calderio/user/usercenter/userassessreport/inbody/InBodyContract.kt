/*
 * Declares the three roles of the InBody screen: the View that InBodyActivity implements, the
 * Presenter it drives, and a ViewModel. The ViewModel's request methods return nothing; their
 * outcomes arrive through the paired LiveData getters.
 */
package com.calderio.user.usercenter.userassessreport.inbody

import androidx.lifecycle.LiveData

import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.user.models.HasInBodyResult

class InBodyContract {
    interface View: BaseView {
        fun showSteps(showSyncResult: Boolean, phone: String)
        fun showBindMobileAlert()
        fun showInitDataFail()
    }

    interface Presenter {
        fun initData()
        fun onScanQRCode()
        fun verifyMobile(): Boolean
        fun onBindMobile()
        fun onSyncInBodyData()
    }

    interface ViewModel {
        fun requestHasInbodyTest(uid: String)
        fun getHasInBodyTestResult(): LiveData<HttpResult<HasInBodyResult>>
        fun scanCoachInBodyQRCode(uid: String, scanId: String, cid: String)
        fun getInBodyResult(): LiveData<HttpResult<String>>
        fun syncInBodyReport(uid: String)
    }
}
