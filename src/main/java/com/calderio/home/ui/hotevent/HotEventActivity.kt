/*
 * Runs the hot-event list screen. It sets up a RecyclerView backed by HotEventAdapter and sends
 * item taps, the back button and the root view's retry to the presenter. It then draws whatever
 * the presenter pushes back through the View interface. The presenter gets this activity as its
 * View and calls showHotEvent when a list arrives, showNetworkError when the request fails and
 * showAssistantDialog when it needs a confirmation first. Everything else about the screen lives
 * in the presenter and view model.
 */
package com.calderio.home.ui.hotevent

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.dialog.AlertDialog
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityHotEventBinding
import com.calderio.home.models.HotEventBean
import androidx.core.content.ContextCompat
import com.chad.library.adapter.base.BaseQuickAdapter

class HotEventActivity: BaseActivity<HomeActivityHotEventBinding>(), HotEventContract.View {

    /**
     * The presenter is built while the activity object is being constructed, before onCreate. The
     * result of bindPresenter is cast back to the contract type, so if it returned anything else,
     * construction would fail with a ClassCastException.
     */
    private var mPresenter: HotEventContract.Presenter = bindPresenter(HotEventPresenter(this)) as HotEventContract.Presenter
    /**
     * Starts with an empty list, which showHotEvent later replaces as a whole.
     */
    private val mAdapter = HotEventAdapter(R.layout.home_item_hot_event, ArrayList())

    /**
     * Reads the tapped row from the adapter's current data. The as? cast turns an entry that is
     * not a HotEventBean into a no-op instead of a crash.
     */
    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, _, position ->
        (adapter.data[position] as? HotEventBean)?.let { hotEventBean ->
            mPresenter.toHotEventDetail(hotEventBean)
        }
    }
    /**
     * Retrying only asks for the data again. The answer comes back through the LiveData observer
     * the presenter registered in onCreat, so no new subscription is made here.
     */
    private val onRootViewClickListener = object : RootView.onRefreshClickListener {
        override fun refresh() {
           mPresenter.loadData()
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    override val trackPageName: String
        get() = TrackerService.TrackPName.HOT_EVENT

    override val hasExtraTrackData: Boolean
        get() = false

    private fun initView(){
        window.apply {
            // Assigning this flag rather than OR-ing it replaces any other system UI flags. It
            // gives dark status-bar icons so they stay visible on the light colour set next.
            decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            statusBarColor = ContextCompat.getColor(this@HotEventActivity, R.color.white_colorPrimaryDark_v23)
        }
        binding.rvHotEvent.adapter = mAdapter
        binding.rvHotEvent.layoutManager = LinearLayoutManager(this)
        // Passing the RecyclerView as parent with attach set to false lets the layout inflate
        // without being added. The params are then replaced with MATCH_PARENT so the empty message
        // fills the list area.
        val emptyView = LayoutInflater.from(this).inflate(R.layout.view_set_course_none, binding.rvHotEvent, false)
        emptyView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        emptyView.findViewById<TextView>(R.id.tv_empty_set_course_msg).text = "暂无活动"
        // Attached before any data arrives, so an empty list shows this view rather than a blank
        // screen.
        mAdapter.emptyView = emptyView
        binding.ibNavBackHotEvent.setOnClickListener {
            finish()
        }
        mAdapter.onItemClickListener = onItemClickListener
        binding.rootView.setRefreshClickListener(onRootViewClickListener)
    }
    /**
     * The url is shown as the dialog text. Only the confirm button passes path and gesCode on to
     * the presenter; cancel just dismisses the dialog.
     */
    override fun showAssistantDialog(url: String, path: String, gesCode: String) {
        AlertDialog.Builder(this)
                .setContent(url)
                .setCancelButton("取消") {
                    it.dismiss()
                }
                .setConfirmButton("允许") {
                    it.dismiss()
                    mPresenter.toOpenWxMini(path, gesCode)
                }
                .show()
    }

    override fun showHotEvent(hotEventList: List<HotEventBean>) {
        mAdapter.setNewData(hotEventList)
    }

    /**
     * Puts the root view into its Error state, whose refresh click leads back to loadData through
     * onRootViewClickListener.
     */
    override fun showNetworkError() {
        binding.rootView.setRootViewState(RootView.State.Error)
    }
}
