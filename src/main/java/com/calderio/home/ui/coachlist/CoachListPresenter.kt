/*
 * Connects a coach-list view to a CoachListViewModel scoped to that view's fragment or activity.
 * onCreat subscribes to the view model's course-type and course-ads streams, and loadData starts
 * both requests; successful results go to the view, and failed ones go through onNetWorkError.
 * toSearch reports the label code that loadData saved.
 */
package com.calderio.home.ui.coachlist

import android.content.Intent
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.AppUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.ui.search.SearchActivity

class CoachListPresenter(private val mView: CoachListContract.View) : BasePresenter(), CoachListContract.Presenter {

    private var mLabelCode: Int = -1

    /**
     * Resolved on first access through ViewModelProviders, so the owning fragment or activity gets
     * the same instance back, even after it is recreated.
     */
    private val viewModel: CoachListContract.ViewModel by lazy {
        if (mView is Fragment) {
            ViewModelProviders.of(mView as Fragment)[CoachListViewModel::class.java]
        } else {
            ViewModelProviders.of(mView as FragmentActivity)[CoachListViewModel::class.java]
        }
    }

    /**
     * Only a network error changes the view; HTTP errors and any other status are ignored here.
     */
    private fun onNetWorkError(errorType: Int) {
        if (errorType == RetrofitException.ERROR.HTTP_ERROR) {
        } else if (errorType == RetrofitException.ERROR.NETWORD_ERROR) {
            mView.showNetworkError()
        }
    }

    private fun subscribeService() {
        val courseTypeList = viewModel.courseTypeList
        // Observation is tied to the activity lifecycle; a failed request still arrives as an
        // HttpResult with its status filled in.
        courseTypeList.observe(mView as BaseActivity<*>, Observer { httpResult ->
            if (httpResult!!.isOK) {
                mView.showCoachList(httpResult.data!!)
            } else {
                onNetWorkError(httpResult.status)
            }
        })

        val courseAdsListByType = viewModel.courseAdsListByType
        courseAdsListByType.observe(mView as BaseActivity<*>, Observer { httpResult ->
            if (httpResult!!.isOK) {
                mView.showCoachAds(httpResult.data!!)
            } else {
                onNetWorkError(httpResult.status)
            }
        })
    }


    override fun loadData(mLabelCode: Int) {
        this.mLabelCode = mLabelCode
        // Label code 11 requests course-type category 1 and ad type 1; any other code, such as 5,
        // requests category 4 and ad type 2.
        viewModel.requestCourseTypeList(AppUtils.version(mView as BaseActivity<*>), if (mLabelCode == 11) 1 else 4)
        viewModel.requestCourseAdsListByType(AppUtils.version(mView as BaseActivity<*>), if (mLabelCode == 11) 1 else 2)
    }

    override fun onCreat() {
        super.onCreat()
        subscribeService()
    }

    override fun toIndexConfigH5Page(title: String, url: String, targetType: Int) {
        // An empty url, or a target type other than 1, does nothing.
        if (url.isNotEmpty()) {
            if (targetType == 1) {//1-H5页面
                ServiceFactory.get().activitiesService!!.toCommonActivity(title, url);
            }
        }
    }

    override fun toSearch() {
        val intent = Intent(mView as BaseActivity<*>, SearchActivity::class.java)
        intent.putExtra("city_id", LocationStatic.cityId)
        (mView as BaseActivity<*>).startActivity(intent)
        // Reports the label code from the last loadData call, or -1 if loadData has not run yet.
        HomeTracker.initTrackPtListSearch(mView as BaseActivity<*>, mLabelCode)
    }
}
