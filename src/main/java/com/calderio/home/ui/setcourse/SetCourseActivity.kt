/*
 * Shows a list of IndexConfigBean entries and handles taps on them. The presenter delivers the
 * loaded list through showSetCourse, which keeps the entries with isShow equal to 1 and hands them
 * to SetCourseAdapter. A tap opens the entry's url, or sends the user to the login route or the
 * bind-mobile route, depending on auth state.
 */
package com.calderio.home.ui.setcourse

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calderio.basicres.base.BaseActivity
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivitySetCourseBinding
import com.calderio.home.models.IndexConfigBean
import com.calderio.home.tracker.HomeTracker
import com.chad.library.adapter.base.BaseQuickAdapter
import com.alibaba.android.arouter.launcher.ARouter

class SetCourseActivity : BaseActivity<HomeActivitySetCourseBinding>(), SetCourseContract.View {

    /**
     * SetCoursePresenter casts its view to BaseActivity and FragmentActivity, so the view passed
     * here must stay an activity of that kind.
     */
    private val mPresenter = bindPresenter(SetCoursePresenter(this)) as SetCourseContract.Presenter

    private lateinit var mAdapter: SetCourseAdapter

    /**
     * Cleared and refilled on every showSetCourse call, and the same list instance is passed to
     * the adapter each time.
     */
    var canShowList = ArrayList<IndexConfigBean>()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        binding.homeToolbar.tvTitle.text = "套课"
        binding.homeToolbar.btNavBack.setOnClickListener {
            onBackClick(it)
        }

        mAdapter = SetCourseAdapter(R.layout.home_item_setcourse)
        binding.rvSetCourse.layoutManager = LinearLayoutManager(this)
        binding.rvSetCourse.adapter = mAdapter
        mAdapter.setEmptyView(
            LayoutInflater.from(this).inflate(
                R.layout.view_set_course_none,
                binding.rvSetCourse,
                false
            )
        )
        // The !! relies on setEmptyView just above, and MATCH_PARENT makes the empty view fill the
        // list area.
        mAdapter.emptyView!!.layoutParams =
            ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        mAdapter.emptyView!!.findViewById<TextView>(R.id.tv_empty_set_course_msg).text = "暂无套课"
        mAdapter.setOnItemClickListener { adapter, view, position ->
            onItemClick(adapter, view, position)
        }
    }

    private fun onBackClick(view: View?) {
        onBack()
    }

    private fun onItemClick(adapter: BaseQuickAdapter<*, *>, view: View?, position: Int) {
        // The position indexes the adapter's data, which is the filtered canShowList, not the full
        // list the presenter delivered.
        toCourseDetail(adapter.data[position] as IndexConfigBean)
    }

    private fun toCourseDetail(item: IndexConfigBean) {
        // Tracking runs before the auth checks, so it fires even when the tap then leads to login
        // or bind-mobile.
        if (!item.url.isNullOrEmpty() && item.url.contains("private-set/home")) {
            HomeTracker.initTrackSetCourseItem(this)
        }
        val isLogin = ServiceFactory.get().authService!!.isLogin()
        val isCorrectMobile = ServiceFactory.get().authService!!.isCorrectMobile()
        // Login is checked first, so a logged-out user goes to login whatever isCorrectMobile
        // returns. When both checks pass but url is null or empty, the tap does nothing.
        if (isLogin && isCorrectMobile) {
            if (!item.url.isNullOrEmpty()){
                ServiceFactory.get().activitiesService!!.toCommonActivity(item.name,item.url)
            }
        } else if (!isLogin) {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        } else if (!isCorrectMobile) {
            ARouter.getInstance().build(ServiceFactory.get().userService!!.toBindMobile()).navigation()
        }
    }

    override fun showSetCourse(bean: List<IndexConfigBean>) {
        canShowList.clear()
        bean.forEach {
            // Any other isShow value drops the entry. For entries with isShow 1, 0 and 1, the list
            // shows two rows.
            if (it.isShow == 1){
                canShowList.add(it)
            }
        }
        mAdapter.setNewData(canShowList)
    }

    override val hasExtraTrackData: Boolean
        get() = false

    override val trackPageName: String
        get() = TrackerService.TrackPName.PACKAGE
}
