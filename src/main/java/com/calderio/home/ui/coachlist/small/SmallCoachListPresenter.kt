/*
 * Runs a paged coach list screen: onCreat reads the launch extras, requests the first page (plus
 * filters when a coupon is present) and observes the view model's two LiveData streams. Each
 * request (refresh, filter choice or load-more) goes through onRequestCoachList, which moves the
 * page counter. The coach list observer then updates the running row count and the next-page flag,
 * or rolls the page back on failure. onCreat must run before any other method, because later
 * requests dereference the city, studio and label values it sets with !!.
 */
package com.calderio.home.ui.coachlist.small

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.RetrofitException
import com.calderio.componentservice.ServiceFactory

class SmallCoachListPresenter(private val mView: SmallCoachListContract.View) : BasePresenter(),SmallCoachListContract.Presenter{

    private var currCityId: String?=null
    //当前城市Id

    private var currStudioId: Int?=null
    //当前门店Id

    private var currCatelogId: Int?=null
    //当前课程Id

    private var currCouponId:Int = -1

    private var pageNumber:Int = 0
    //当前页数

    private var mMaxPageSize = 20
    //最大分页行数

    private var listCount = 0
    //列表行数

    private var hasNextPage = false
    // 是否有下一页

    private var labelCode:Int? = null
    //标签CODE  不能为空
    private val viewModel: SmallCoachListContract.ViewModel by lazy {
        // The view model is scoped to whichever owner the view is, a Fragment or an activity, so
        // it outlives configuration changes of that owner.
        if (mView is Fragment) {
            ViewModelProviders.of(mView)[SmallCoachListViewModel::class.java]
        } else {
            ViewModelProviders.of(mView as FragmentActivity)[SmallCoachListViewModel::class.java]
        }
    }


    override fun onCreat() {
        super.onCreat()
        // Reading the lazy property here creates the view model before the extras are read and
        // requests start.
        viewModel
        currCityId = (mView as BaseActivity<*>).getStringExtra("cityID")
        currStudioId = (mView as BaseActivity<*>).getIntExtra("studioId", -1)
        labelCode = (mView as BaseActivity<*>).getIntExtra("labelCode", 11)
        currCouponId = (mView as BaseActivity<*>).getIntExtra("couponId", -1)

        if (currCityId.isNullOrEmpty() || currStudioId == -1) {
            RuntimeException("city id is null!")
        }
        loadData()
        viewModel.getCoachList().observe(mView as BaseActivity<*>, Observer { t ->
            mView.hideLoading()
            if (t.isOK()) {
                // Rows accumulate across pages: with total 45 and page size 20, pages 1 and 2 give
                // 40 < 45, so more remain; page 3 brings 45 and hasNextPage turns false.
                listCount += t.data!!.list.size//返回 行数据
                hasNextPage = (t.data!!.total > listCount)//如果为真，则还有数据返回
                mView.showCoachList(true, t.data!!.list, pageNumber > 1)
            } else {
                onNetWorkError(t.status)
                // On failure the page counter steps back so the next load-more asks for the same
                // page again; listCount is left unchanged. A failed first page keeps the counter
                // at 1.
                if (pageNumber > 1) {
                    pageNumber--
                }
                mView.showCoachList(false, arrayListOf(), pageNumber > 1)
            }
        })
        viewModel.getFilter().observe(mView as BaseActivity<*>, Observer { t ->
            if (t.isOK()) {
                mView.showFilter(t.data)
            } else {
                mView.showToast(t.msg)
            }
        })
    }

    override fun loadData() {//加载教练列表，有优惠券时再加载筛选条件
        onRequestCoachList(true)
        if (currCouponId!=-1) {
            onRequestFilters()
        }
    }



    override fun onLoadMore() {//若到底部，且小于总数，加载更多教练列表，否则无
        if (hasNextPage) {
            onRequestCoachList(false)
        } else {
            mView.showLoadMoreEnd()//教练列表置底
        }
    }

    override fun onRefresh() {
        onRequestCoachList(true)
    }

    /**
     * Choosing a filter restarts paging from page 1 with the new course id.
     */
    override fun onSelectFilterCourseType(courseType: Int) {
        currCatelogId = courseType//目录
        onRequestCoachList(true)
    }

    override fun onSelectFilterStudio(studioId: Int) {
        currStudioId = studioId
        onRequestCoachList(true)
    }

    override fun toCoachDetail(coachId: Int) {
        ServiceFactory.get().homeService!!.gotoCoachDetail(coachId, -1)
    }

    override fun toShowAvatar(url: String) {
        // The image route takes a string list under "imagePaths", so the single avatar URL is
        // wrapped in a one-item list.
        val imagePaths = arrayListOf<String>()
        imagePaths.add(url)
        ARouter.getInstance().build(ServiceFactory.get().pictureService!!.toShowImages())
                .withStringArrayList("imagePaths", imagePaths).navigation()
    }

    /**
     * The loading indicator shown here is hidden in the coach list observer once a result arrives.
     */
    private fun onRequestCoachList(reset :Boolean){
        mView.showLoadingSpecial("")
        if (reset) {
            pageNumber = 0
            listCount = 0
        }
        // The pre-increment means a reset sends page 1; each later load-more sends 2, 3 and so on.
        viewModel.requestCoachList(currStudioId!!, ++pageNumber, mMaxPageSize, currCatelogId,currCityId!!,labelCode!!,null,currCouponId)
    }

    private fun onRequestFilters() {
        // labelCode 11, which is also the default when the extra is missing, selects filter type
        // 2; any other code selects 3.
        viewModel.requestFilters(if (labelCode == 11) 2 else 3,currCouponId)
    }

    private fun onNetWorkError(status:Int) {
        // Only the network-error status gets the dedicated error view; every other failure shows a
        // generic toast.
        if (status == RetrofitException.ERROR.NETWORD_ERROR) {
            mView.showNetworkError()
        } else {
            mView.showToast("网络请求失败")
        }
    }
}
