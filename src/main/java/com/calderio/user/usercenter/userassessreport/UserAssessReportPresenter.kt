/*
 * Drives the assessment-report screen: it fetches the report through a UserAssessReportViewModel,
 * turns each result into a list on the view or a toast, and sends item and button taps to other
 * screens. The view model is created lazily on first use and scoped to mView's host. loadData and
 * onRefresh start the same fetch. Its outcome reaches the view only through the observer
 * registered in onCreat, and LiveData also hands that observer the last value if the fetch
 * finished earlier.
 */
package com.calderio.user.usercenter.userassessreport

import android.app.Activity
import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.facade.Postcard
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.statics.LocationStatic
import com.calderio.componentservice.ServiceFactory
import com.calderio.user.models.AssessBean
import com.calderio.user.usercenter.userassessreport.inbody.InBodyActivity
import com.calderio.user.usercenter.userassessreport.inbody_detail.InBodyDetailActivity
import com.calderio.basicres.utils.LogUtils
import com.alibaba.android.arouter.launcher.ARouter
import androidx.lifecycle.Observer

class UserAssessReportPresenter(val mView: UserAssessReportContract.View) : BasePresenter(), UserAssessReportContract.Presenter {
    private val viewModel: UserAssessReportContract.ViewModel by lazy { obtainViewModel(this) }

    /**
     * Scopes the view model to whichever host mView is, a Fragment or else a FragmentActivity, so
     * one instance survives configuration changes of that host; any other view type fails the
     * cast.
     */
    private fun obtainViewModel(presenter: UserAssessReportPresenter): UserAssessReportViewModel {
        val view = presenter.mView
        val provider = if (view is Fragment) {
            ViewModelProviders.of(view as Fragment)
        } else {
            ViewModelProviders.of(view as FragmentActivity)
        }
        return provider.get(UserAssessReportViewModel::class.java)
    }

    override fun onCreat() {
        super.onCreat()
        // Uses mView as the lifecycle owner, so this presenter requires its view to be a
        // BaseActivity; observation ends when that activity is destroyed.
        viewModel.getAssessReport().observe(mView as BaseActivity<*>, Observer { handleReportResult(it) })
    }

    private fun handleReportResult(result: HttpResult<AssessBean>) {
        if (result.isOK()) {
            LogUtils.i("assess === ${result.data}")
            // A successful result is assumed to carry data; a missing list is shown as an empty
            // one.
            val assessList = result.data!!.assessList
            mView.showReportList(assessList.orEmpty())
        } else {
            (mView as BaseActivity<*>).showToast(result.msg)
        }
    }

    override fun loadData() {
        viewModel.requestAssessReport()
    }

    override fun onRefresh() {
        loadData()
    }

    override fun onLoadMore() {
    }

    override fun onAssessDetailClick(type: Int, url: String) {
        // Type 3 reports open in InBodyDetailActivity with the URL under "report_url"; every other
        // type goes through the user service's detail route with a fixed "详情" (Details) title.
        if (type == 3) {
            val intent = Intent(mView as BaseActivity<*>, InBodyDetailActivity::class.java)
            intent.putExtra("report_url", url)
            (mView as Activity).startActivity(intent)
        } else {
            ARouter.getInstance()
                    .build(ServiceFactory.get().userService!!.toUserAssessDetail())
                    .withString("title", "详情")
                    .withString("url", url)
                    .navigation()
        }
    }

    override fun onFindCoachClick() {
        val postcard: Postcard = ARouter.getInstance()
                .build(ServiceFactory.get().homeService!!.getCoachList())
        // Route arguments are the current city from LocationStatic plus fixed label and catalog
        // codes.
        postcard.extras.apply {
            putString("cityId", LocationStatic.cityId)
            putInt("labelCode", 10)
            putInt("initCateLogId", 52)
        }
        postcard.navigation(mView as BaseActivity<*>)
    }

    override fun onGetRepeortClick() {
        val intent = Intent(mView as BaseActivity<*>, InBodyActivity::class.java)
        (mView as Activity).startActivity(intent)
    }
}
