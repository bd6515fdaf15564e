/*
 * Shows the paged list of past workouts and forwards every user gesture to the presenter. The
 * activity owns the views and the adapter. The presenter is bound while the activity's fields are
 * initialised, decides which page to request, and calls back into the View methods here to stop
 * refresh or load-more spinners, show errors and replace the list. The companion's handlers
 * receive the activity explicitly and only delegate.
 */
package com.calderio.user.usercenter.userrunhistory

import android.app.Activity
import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.user.R
import com.calderio.user.databinding.UserActivityRunDataHistoryBinding
import com.calderio.user.models.WorkoutHistoryBean
import com.chad.library.adapter.base.BaseQuickAdapter
import androidx.core.content.ContextCompat
import com.scwang.smart.refresh.layout.api.RefreshLayout

/**
 * Registered under this path so the router can open the screen by path.
 */
@Route(path = "/user/userRunHistory")
class UserRunHistoryActivity : BaseActivity<UserActivityRunDataHistoryBinding>(), UserRunHistoryContract.View {

    private val mPresenter: UserRunHistoryContract.Presenter = bindPresenter(
            UserRunHistoryPresenter(this))


    /**
     * Starts empty, and rows arrive only through showWorkoutResult.
     */
    val mAdapter = UserRunHistoryAdapter(R.layout.user_item_workout_history_only, ArrayList())

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override val trackPageName: String
        get() = "user_run_history"
    override val hasExtraTrackData: Boolean
        get() = false

    private fun initView() {
        window.apply {
            // The light-status-bar flag makes the status bar icons dark, so they stay visible on
            // the light colour set next.
            this.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            this.statusBarColor = ContextCompat.getColor(this@UserRunHistoryActivity, R.color.white_colorPrimaryDark_v23)
        }

        binding.ibNavBackRunDataHistory.setOnClickListener { handleBackClick(this, it) }
        // Pull-to-refresh and pull-up-to-load each leave a spinner running until the presenter
        // calls finishRefresh or finishLoadMore.
        binding.smartLayout.setOnRefreshListener { handleRefresh(this, it) }
        binding.smartLayout.setOnLoadMoreListener { handleLoadMore(this, it) }

        binding.recyclerViewWorkoutHistory.layoutManager = LinearLayoutManager(this)
        binding.recyclerViewWorkoutHistory.adapter = mAdapter
        mAdapter.bindToRecyclerView(binding.recyclerViewWorkoutHistory)
        // Only the row position is forwarded, and the presenter maps it into its own accumulated
        // list.
        mAdapter.setOnItemClickListener { adapter, view, position -> handleItemClick(this, adapter, view, position) }

    }

    override fun showError(message: String) {
        showToast(message)
    }

    /**
     * Lets the presenter start other activities from this one.
     */
    override val activity: Activity
        get() = this

    override fun finishLoadMore() {
        binding.smartLayout.finishLoadMore()
    }

    override fun finishRefresh() {
        binding.smartLayout.finishRefresh()
    }

    override fun showWorkoutResult(list: ArrayList<WorkoutHistoryBean>) {
        // The presenter passes its whole accumulated list, so each call replaces every row, not
        // just the newest page.
        mAdapter.replaceData(list)
    }

    companion object {
        private fun handleBackClick(context: UserRunHistoryActivity, it: View) {
            context.finish()
        }
        private fun handleItemClick(context: UserRunHistoryActivity, adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
            context.mPresenter.onWorkoutItemButtonClick(position)

        }
        private fun handleRefresh(context: UserRunHistoryActivity, it: RefreshLayout) {
            context.mPresenter.onRefreshWorkoutData()

        }
        private fun handleLoadMore(context: UserRunHistoryActivity, it: RefreshLayout) {
            context.mPresenter.onLoadMoreWorkoutData()

        }
    }


}
