/*
 * Shows the user's remaining courses in a list, with the title, rows, loading state and errors all
 * pushed in by the presenter through the View callbacks. The presenter is a fragment created on
 * the first read of mPresenter. onCreate forces that creation and hands the isRemainingPrivate
 * extra to bindData, then onStart calls start. Until rows arrive, the adapter shows an empty-state
 * layout.
 */
package com.calderio.lazyfit.ui.remainingcourse

import android.os.Bundle
import androidx.fragment.app.FragmentTransaction
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.Toolbar

import com.calderio.data.dto.RemainingCourseBean
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.bindView

/**
 *@title 剩余课程界面
 */
class RemainingCourseActivity: BaseActivity(),RemainingCourseContracts.View{

    // 剩余课程title
    val tx_remainingcourse_title: TextView by bindView(R.id.tx_remainingcourse_title)
    // 列表视图
    val mRecyclerView: RecyclerView by bindView(R.id.recyclerView_remaining_course)
    /**
     * Starts with an empty list; rows are supplied later through showRemainingCourse.
     */
    val mAdapter: RemainingCourseAdapter =
            RemainingCourseAdapter(R.layout.item_reservation_history, ArrayList<RemainingCourseBean>())
    // presenter 以 fragment 形式挂载到当前界面
    val mPresenter: RemainingCourseContracts.Presenter by lazy {
        val args: Bundle? = null
        val fragmentClass = RemainingCoursePresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans: FragmentTransaction = supportFragmentManager.beginTransaction()
        // Passes container 0, the canonical class name and null arguments to checkAndAddFragment;
        // the transaction is committed right after, before the presenter is returned.
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, args) as BasePresenter
        trans.commit()
        fragment as RemainingCoursePresenter
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_offer_private_course)
        val mImgBtArrowBack= findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(mImgBtArrowBack)
        addToolbarShadows(findViewById(R.id.tb_remaining_course) as Toolbar)

        setStatusBarGradiant()
        // Reading the lazy property here adds the presenter fragment before bindData or start use
        // it.
        mPresenter
        // A missing extra defaults to false.
        mPresenter.bindData(intent.getBooleanExtra("isRemainingPrivate",false))
        mRecyclerView.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(this)
        mRecyclerView.adapter = mAdapter
        mAdapter.bindToRecyclerView(mRecyclerView)
        // The empty view is inflated with attachToRoot false, so the adapter rather than the
        // RecyclerView decides when it is shown.
        mAdapter.setEmptyView(LayoutInflater.from(this).inflate(R.layout.recycler_reservationhistory_null, mRecyclerView, false))
    }

    override fun onStart() {
        super.onStart()
        // start runs on every onStart, so coming back to this screen triggers it again.
        mPresenter.start()
    }

    override fun showTitle(msg:String) {
        tx_remainingcourse_title.text = msg
    }

    override fun showRemainingCourse(courseList: ArrayList<RemainingCourseBean>) {
        // Skips the replace when the new list equals the adapter's current data, avoiding a
        // redundant full rebind.
        if (courseList != mAdapter.data) {
            mAdapter.replaceData(courseList)
        }
    }

    override fun showLoading() {
        showLoadView()
    }

    override fun hideLoading() {
        hideLoadView()
    }

    override fun showError(msg: String) {
        showToast(msg)
    }

}
