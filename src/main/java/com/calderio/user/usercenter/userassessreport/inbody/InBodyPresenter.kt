/*
 * Drives the body-composition test screen: creation reads the user id, creates the view model and
 * subscribes to its two results, and each start asks whether the user has test data. The
 * test-status result shows the steps and, when the mobile check fails, a bind-mobile prompt. The
 * report result, fed both by syncing and by scanning a coach's code, opens the detail web page
 * with the returned link. Scanning needs a valid mobile, opens the scan page under REQ_SCAN, and
 * parses the returned link into a scan id and cid for the view model.
 */
package com.calderio.user.usercenter.userassessreport.inbody

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.R
import com.calderio.user.models.HasInBodyResult
import com.calderio.user.usercenter.userassessreport.inbody_detail.InBodyDetailActivity

import org.json.JSONException
import org.json.JSONObject

import com.alibaba.android.arouter.launcher.ARouter

class InBodyPresenter(val mView: InBodyContract.View) : BasePresenter(),
    InBodyContract.Presenter {

    // 初始化ViewModel
    private val mViewModel: InBodyContract.ViewModel by lazy {
        // The ViewModel is scoped to the fragment when the view is one, otherwise to its activity,
        // so it outlives configuration changes of that owner.
        if (mView is Fragment) {
            ViewModelProviders.of(mView).get(InBodyViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(InBodyViewModel::class.java)
        }
    }

    private lateinit var uid: String
    private val REQ_SCAN = 0x11 // 扫码请求码

    override fun onCreat() {
        super.onCreat()
        // uid is lateinit and read by initData, onSyncInBodyData and parsingUrl, so onCreat must
        // run before any of them.
        uid = ServiceFactory.get().authService.getUserId()
        // Reading the lazy property forces the ViewModel to be created here rather than on its
        // first request.
        mViewModel
        subHasInBodyTestResult() // 是否有测试数据
        subInBodyReportResult() // 报告Url
    }

    /**
     * //是否有测试数据
     */
    private fun subHasInBodyTestResult() {
        // Bound to the activity lifecycle, results are delivered only while it is started and the
        // observer is dropped on destroy.
        mViewModel.getHasInBodyTestResult().observe(mView as BaseActivity<*>) {
            onHasInBodyTestResult(this, it)
        }
    }


    companion object {
        /**
         * // 是否有测试数据结果
         */
        private fun onHasInBodyTestResult(
            presenter: InBodyPresenter,
            result: HttpResult<HasInBodyResult>
        ) {
            (presenter.mView as BaseActivity<*>).hideLoading()
            if (result.isOK()) {
                // A missing user gives a blank mobile rather than null.
                val mobile = ServiceFactory.get().authService.user?.mobile ?: ""

                // A successful result is assumed to carry data; hasTest picks which steps are
                // shown.
                presenter.mView.showSteps(result.data!!.hasTest, mobile)
                if (!presenter.verifyMobile()) {
                    // 手机号为空或无效时
                    presenter.mView.showBindMobileAlert()
                }
            } else {
                presenter.mView.showInitDataFail()
            }

        }

        /**
         * Handles the report link from both syncing and scanning, since both arrive through the
         * same LiveData.
         */
        private fun openReportDetail(
            presenter: InBodyPresenter,
            result: HttpResult<String>
        ) {
            (presenter.mView as BaseActivity<*>).hideLoading()
            if (result.isOK()) {
                val intent = Intent(
                    presenter.mView as BaseActivity<*>,
                    InBodyDetailActivity::class.java
                )
                intent.putExtra(InBodyDetailActivity.REPORT_URL, result.data!!)
                (presenter.mView as Activity).startActivity(intent)
            } else {
                result.msg
                (presenter.mView as BaseActivity<*>).showToast(result.msg)
            }
        }
    }

    /**
     * 报告Url
     */
    private fun subInBodyReportResult() {
        mViewModel.getInBodyResult().observe(mView as BaseActivity<*>) {
            openReportDetail(this, it)
        }
    }

    override fun onStart() {
        super.onStart()
        // Requesting in onStart re-checks test status whenever the screen returns to the
        // foreground, such as after the bind-mobile or scan page.
        initData()
    }

    /**
     * // 初始化数据
     */
    override fun initData() {
        mView.showLoading("")
        mViewModel.requestHasInbodyTest(uid)
    }

    /**
     * 同步体测报告
     */
    override fun onSyncInBodyData() {
        mView.showLoading("")
        mViewModel.syncInBodyReport(uid)
    }

    /**
     * 开启扫码页面
     */
    override fun onScanQRCode() {
        if (verifyMobile()) {
            // Navigating with REQ_SCAN makes the scan page's result come back to onActivityResult.
            ARouter.getInstance().build(ServiceFactory.get().pictureService.toScanQRCodeUrl())
                .navigation(
                    mView as BaseActivity<*>,
                    REQ_SCAN
                )
            (mView as BaseActivity<*>).overridePendingTransition(
                R.anim.slide_in_right,
                R.anim.slide_none
            )
        } else {
            mView.showBindMobileAlert()
        }
    }

    private fun parsingUrl(url: String) {
        if (url.startsWith("https://qrcode.scan.example?data=")) {
            try {
                // The payload is everything after the first '=', which is the one in the prefix,
                // e.g. data={"scanId":"a1","cid":"c9"} gives scanId a1 and cid c9.
                val result = url.substringAfter("=")
                val jObject = JSONObject(result)
                val scanId = jObject.getString("scanId")
                val cid = jObject.getString("cid")
                mViewModel.scanCoachInBodyQRCode(uid, scanId, cid)
            } catch (e: JSONException) {
                // A payload that is not JSON or lacks either string field ends here.
                mView.showToast("未能识别此二维码")
            }
        } else {
            mView.showToast("未能识别此二维码")
        }
    }

    /**
     * 从扫码页面接收数据
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Other request codes, a missing intent or an unsuccessful scan are ignored.
        if (requestCode == REQ_SCAN && data != null) {
            val isSuccess: Boolean = data.getBooleanExtra("isSuccess", false)
            if (isSuccess) {
                val url: String = data.getStringExtra("url") as String
                parsingUrl(url)
            }
        }
    }

    /**
     * 绑定手机号
     */
    override fun onBindMobile() {
        ARouter.getInstance()
            .build(ServiceFactory.get().userService.toBindMobile())
            .navigation()
    }

    override fun verifyMobile(): Boolean {
        return ServiceFactory.get().authService.isCorrectMobile()
    }


}
