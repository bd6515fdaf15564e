/*
 * Shows the studios of one city, with the city name from the launching intent as the title. Layout
 * and clicks stay in the activity. CityPresenter, bound in a field initializer, loads the data,
 * routes navigation and calls back showStudioList or showNetworkError. Tapping a row records a
 * tracker event and then opens the studio details. Tapping the distance text opens a map chooser
 * for that studio, and the error state's refresh button reloads.
 */
package com.calderio.home.ui.city

import android.os.Bundle
import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityCityBinding
import com.calderio.home.models.Studio
import com.calderio.home.tracker.HomeTracker

class CityActivity : BaseActivity<HomeActivityCityBinding>(), CityContract.View {

    override val trackPageName: String
        get() = TrackerService.TrackPName.STUDIO_LIST

    companion object {
        /**
         * 城市ID
         */
        val CITY_ID = "cityID"

        /**
         * 城市名称
         */
        val CITY_NAME = "cityName"

        /**
         * 门店列表数据
         */
        val STUDIO_LIST = "studioList"
    }

    /**
     * Starts empty, and showStudioList replaces its whole data set.
     */
    private val mAdapter = StudioAdapter(R.layout.home_item_studio, ArrayList())
    private val mPresenter: CityContract.Presenter = bindPresenter(CityPresenter(this))

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
    }

    private fun initView() {
        val cityName = getStringExtra(CITY_NAME)
        binding.homeToolbar.tvTitle.text = cityName
        binding.rvStudioList.adapter = mAdapter
        binding.rvStudioList.layoutManager = LinearLayoutManager(this)
        binding.homeToolbar.btNavBack.setOnClickListener(::handleBackClick)
        mAdapter.onItemClickListener = onItemClickListener
        mAdapter.onItemChildClickListener = onItemChildClickListener
        binding.rootView.setRefreshClickListener(onRootViewClickListener)
    }

    /**
     * The listener fields are set at construction, before onCreate calls initView, so they are
     * ready when initView assigns them.
     */
    private val onRootViewClickListener = RootView.onRefreshClickListener {
        handleRefreshClick()
    }

    private fun handleRefreshClick() {
        mPresenter.loadData()
    }

    private val onItemClickListener = BaseQuickAdapter.OnItemClickListener { adapter, view, position ->
        handleItemClick(adapter, view, position)
    }

    private fun handleItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        // Assumes every adapter item is a Studio, and position is the row index in the adapter
        // data.
        val item = adapter.data[position] as Studio
        HomeTracker.initTrackStudioClick(item.id, position, this)
        mPresenter.toStudioDetails(item.studioName, item.id)
    }

    private fun handleBackClick(view: View) {
        finish()
    }

    private val onItemChildClickListener = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        handleItemChildClick(adapter, view, position)
    }

    private fun handleItemChildClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        when (view.id) {
            // StudioAdapter registers only the distance text as a child click target.
            R.id.tv_studio_distance -> {
                val item = adapter.data[position] as Studio
                mPresenter.toRouteMap(item.latitudeQQ.toDouble(), item.longitudeQQ.toDouble(), item.studioName)
            }
        }
    }

    override fun showStudioList(list: List<Studio>) {
        mAdapter.setNewData(list)
    }

    override fun showNetworkError() {
        // Switches the root view to its error state, whose refresh button calls loadData again.
        binding.rootView.setRootViewState(RootView.State.Error)
    }

    override val hasExtraTrackData: Boolean
        get() = false

}
