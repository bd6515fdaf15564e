/*
 * Loads the guidance content for a chosen expectation, passes it to the view, and turns a tapped
 * item into navigation or tracking calls through ServiceFactory services. The view model is scoped
 * to the view. The fetch result reaches the view only through the two LiveData observers
 * registered in onCreat. initData starts the fetch and records mExpectId, which router and both
 * tracking methods read later. Until initData has parsed a non-empty abIndex, those calls see -1.
 */
package com.calderio.home.ui.guidance.chooseCourseType

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import androidx.lifecycle.Observer

class ChooseCourseTypePresenter(private val mView: ChooseCourseTypeContract.View) : BasePresenter(), ChooseCourseTypeContract.Presenter {
    /**
     * Created on first use. A Fragment view gets a fragment-scoped instance; any other view is
     * cast to FragmentActivity and gets an activity-scoped one.
     */
    private val viewModel: ChooseCourseTypeViewModel by lazy {
        obtainViewModel(this)
    }

    /**
     * Filled from abIndex, not expectId, in initData. -1 means no value has been parsed yet.
     */
    private var mExpectId: Int = -1

    companion object {
        private fun obtainViewModel(presenter: ChooseCourseTypePresenter): ChooseCourseTypeViewModel {
            return if (presenter.mView is Fragment) {
                ViewModelProviders.of(presenter.mView).get(ChooseCourseTypeViewModel::class.java)
            } else ViewModelProviders.of(presenter.mView as FragmentActivity).get(ChooseCourseTypeViewModel::class.java)
        }
    }

    override fun onCreat() {
        super.onCreat()
        // Both observers are bound to the view's lifecycle, so results are delivered only while
        // that lifecycle is active.
        initViewModelObserver()
    }

    private fun initViewModelObserver() {
        viewModel.run {
            // A success hands the view the list built by the view model's dataMapOf; an error only
            // tells the view to show its failure state.
            mGuidanceContentData.observe(mView as BaseActivity<*>, Observer<List<Map<String, Any?>>> { data ->
                mView.initDataSuccess(data as List<Map<String, Any>>)
            })
            mInitDataError.observe(mView as BaseActivity<*>, Observer<Map<String, String?>> {
                mView.initDataFail()
            })
        }
    }

    override fun initData(expectId: String?, abIndex: String?) {
        // If either argument is null, no request is sent and the view goes straight to its failure
        // state.
        if (expectId == null || abIndex == null) {
            mView.showToast("非法的入参,请重试")
            mView.initDataFail()
            return
        }
        val userId = ServiceFactory.get().authService!!.getUserId()
        // The request is sent before mExpectId is updated, but the response arrives
        // asynchronously, so the order does not affect the result. An empty abIndex leaves
        // mExpectId at -1; for example, "3" makes it 3.
        viewModel.getGuidanceContentByExcpectId(userId, expectId, abIndex)
        if (abIndex.isNotEmpty()) {
            mExpectId = abIndex.toInt()
        }
    }

    override fun router(target: String, extareData: String, data: Map<String, Any>) {
        val homeService = ServiceFactory.get().homeService!!
        // Numeric fields in the item map are read as Double and truncated. For example, a type of
        // 2.0 becomes 2 and takes the "doctor" branch.
        val courseTypeNo = (data["type"] as Double).toInt()
        when (courseTypeNo) {
            // Types 1 and 2 read the same fields and differ only in the first argument passed to
            // routePrivateCourseIntro.
            1 -> {
                val courseTypeId = (data["courseTypeId"] as Double).toInt().toString()
                val title = data["title"] as String
                val bgImage = data["bgImage"] as String
                val timeLength = (data["courseTime"] as Double).toInt()
                homeService.routePrivateCourseIntro("coach", target, courseTypeId, title, bgImage, timeLength, mExpectId)
            }
            2 -> {
                val courseTypeId = (data["courseTypeId"] as Double).toInt().toString()
                val title = data["title"] as String
                val bgImage = data["bgImage"] as String
                val timeLength = (data["courseTime"] as Double).toInt()
                homeService.routePrivateCourseIntro("doctor", target, courseTypeId, title, bgImage, timeLength, mExpectId)
            }
            3 -> {
                homeService.routerGroupCourseList(target, true)
            }
            // Types 4 and 5 do nothing when detailUrl is missing or empty. Any type outside 1 to 5
            // is ignored.
            4 -> {
                val indexname = "小班课"
                val indexurl = data["detailUrl"] as String?
                if (!indexurl.isNullOrEmpty()) {
                    toIndexConfigH5Page(indexname, indexurl)
                }
            }
            5 -> {
                val indexurl = data["detailUrl"] as String?
                if (!indexurl.isNullOrEmpty()) {
                    homeService.routeLazyHeplerIntro(target, indexurl, "1")
                }
            }
        }
    }

    private fun toIndexConfigH5Page(title: String, pagePath: String) {
        ServiceFactory.get().activitiesService!!.toCommonActivity(title, pagePath)
    }


    override fun initTrackExpectType(selectedReason: String) {
        // The tracker is initialised with the view first; the reason, page name and business
        // extras are then added in that order.
        ServiceFactory.get().trackService!!.initCommonInfo(mView as BaseActivity<*>)
        ServiceFactory.get().trackService!!.addCommonInfo(selectedReason)
        ServiceFactory.get().trackService!!.addPageInfo(TrackerService.TrackPName.EPT_DTL)
        val extra = HashMap<String, Any>()
        // expect_id is left out of the business info when no id has been parsed.
        if (mExpectId != -1) {
            extra["expect_id"] = mExpectId
        }
        ServiceFactory.get().trackService!!.addBusinessInfo(extra)
    }


    override fun initTrackStartOrEnd(isStart: Boolean) {
        val extra = HashMap<String, Any?>()
        // Unlike initTrackExpectType, this always sends expect_id, even when it is -1. The current
        // time marks the page start or end.
        extra["expect_id"] = mExpectId
        if (isStart) {
            ServiceFactory.get().trackService!!.trackPageStartWithExtra(mView as BaseActivity<*>, TrackerService.TrackPName.EPT_DTL, System.currentTimeMillis(), extra)
        } else {
            ServiceFactory.get().trackService!!.trackPageEndWithExtra(mView as BaseActivity<*>, TrackerService.TrackPName.EPT_DTL, System.currentTimeMillis(), extra)
        }

    }

}
