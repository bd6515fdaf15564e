/*
 * Drives a paged list of good evaluations, optionally filtered by class type, between the view and
 * a GoodFeedbackViewModel. onCreat registers LiveData observers, then onStart loads the first
 * page. Refresh, load-more and type selection start fetches whose results come back through those
 * observers. The shared fields refreshOrMore, currPageNo and currTotal record which kind of
 * request is in flight and how many items are shown, so the view's end-of-list flag is currTotal
 * >= total. toReservation opens a booking path chosen by the selected class type.
 */
package com.calderio.home.ui.good_feedback

import android.content.Intent

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProviders

import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.statics.LocationStatic
import com.calderio.componentservice.ServiceFactory
import com.calderio.home.models.HomeEvaluationPage
import com.calderio.home.ui.coachlist.CoachListActivity
import com.calderio.home.ui.tutorial.tutorialintro.TutorialIntroActivity

class GoodFeedbackPresenter(private val mView: GoodFeedbackContract.View) : BasePresenter(), GoodFeedbackContract.Presenter {
    private var refreshOrMore = 0 //0 刷新 1 加载更多
    private var currPageNo = 1
    private val currPageSize = 20
    private var currTotal = 0
    private var classType:Int? = null //4 医健 3 团操 2 小班课 1 易健定制

    /**
     * Resolved on first use, when onCreat registers observers, and scoped to whichever of Fragment
     * or FragmentActivity mView is.
     */
    private val mViewModel by lazy {
        if (mView is Fragment) {
            ViewModelProviders.of(mView as Fragment)[GoodFeedbackViewModel::class.java]
        } else {
            ViewModelProviders.of(mView as FragmentActivity)[GoodFeedbackViewModel::class.java]
        }
    }

    private fun initViewModelObserver() {
        mViewModel.run {
            initData.observe(mView as BaseActivity<*>) {
                // Adds to currTotal, which initData has just reset to 0, so the first page's count
                // becomes the starting total.
                currTotal += it.evaluations.size
                mView.initDataSuccess(it)
            }
            initDataFail.observe(mView as BaseActivity<*>) {
                mView.hideLoading()
                mView.showLoadFail(refreshOrMore == 1)
                mView.initDataFail(it)
            }
            // One stream serves both refresh and load-more; refreshOrMore, set just before each
            // fetch, picks the handler.
            evaluationPage.observe(mView as BaseActivity<*>) {
                mView.hideLoading()
                if (refreshOrMore == 1) {
                    beforeShowLoadMore(it)
                } else {
                    beforeShowRefresh(it)
                }
            }
            commonFail.observe(mView as BaseActivity<*>) {
                mView.hideLoading()
                mView.showLoadFail(refreshOrMore == 1)
                mView.showToast(it)
            }
        }
    }

    /**
     * 加载更多数据
     */
    override fun onLoadMore() {
        refreshOrMore = 1
        // Asks for the page after the last one shown. currPageNo only advances in
        // beforeShowLoadMore when data arrives, so a failed load retries the same page.
        mViewModel.fetchGoodEvaluation(currPageNo + 1, currPageSize,classType)
    }

    private fun beforeShowLoadMore(it: HomeEvaluationPage) {
        currPageNo++
        currTotal += it.evaluations.size
        // With total 45 and pages of 20, a refresh gives 20, one load-more gives 40 (false), and a
        // second gives 45 (true, no more pages).
        mView.showLoadMoreData(currTotal >= it.total, it)
    }

    /**
     * 刷新数据
     */
    override fun onRefresh() {
        refreshOrMore = 0
        mViewModel.fetchGoodEvaluation(1, currPageSize,classType)
    }

    /**
     * 点击去预约按钮
     */
    override fun toReservation() {
        // Null and type 1 close the screen, 3 routes through the home service with the current
        // city, and 4 sends a logged-out user to login first.
        when (classType) {
            null -> {
                (mView as BaseActivity<*>).finish()
            }

            1 -> {
                (mView as BaseActivity<*>).finish()
            }
            2 -> {
                (mView as BaseActivity<*>).startActivity(Intent(mView as BaseActivity<*>,
                        TutorialIntroActivity::class.java))
            }
            3 -> {
                ServiceFactory.get().homeService!!.routerGroupCourseList(
                        LocationStatic.cityId, false)
            }
            4 -> {
                if (!ServiceFactory.get().authService!!.isLogin()) {
                    ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
                } else {
                    val intent = Intent(mView as BaseActivity<*>, CoachListActivity::class.java)
                    intent.putExtra("cityId",
                            LocationStatic.cityId)
                    intent.putExtra("labelCode", 10)
                    (mView as BaseActivity<*>).startActivity(intent)
                }
            }
        }
    }

    private fun beforeShowRefresh(it: HomeEvaluationPage) {
        currPageNo = 1
        // Replaces the count rather than adding to it, because a refreshed first page replaces the
        // whole list.
        currTotal = it.evaluations.size
        mView.showRefreshData(currTotal >= it.total, it)
    }

    override fun initData() {
        currPageNo = 1
        currTotal = 0
        mViewModel.fetchInitData(1,currPageSize,classType)
    }

    /**
     * Registers the observers once, before onStart triggers the first load.
     */
    override fun onCreat() {
        super.onCreat()
        initViewModelObserver()
    }

    override fun onStart() {
        super.onStart()
        initData()
    }

    override fun onSelectClassType(className: String) {
        // Any other name yields null, which is then passed to the fetch as the class type.
        classType  = when(className){
            "易健定制"->1
            "小班课"->2
            "团操"->3
            "医健"->4
            else ->null
        }
        mView.showLoading()
        // Forces the result to be shown as a refresh, so the newly filtered list replaces the old
        // one.
        refreshOrMore = 0
        mViewModel.fetchGoodEvaluation(1, currPageSize,classType)
    }
}
