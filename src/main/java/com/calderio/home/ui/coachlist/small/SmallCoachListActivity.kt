/*
 * Shows a pull-to-refresh, paged list of coaches, with optional studio and course-type dropdown
 * filters, opened through the router path above. The presenter bound at construction drives it
 * through SmallCoachListContract.View: showLoading fills the list with placeholder rows,
 * showFilter fills the filter buttons and popups, and showCoachList either replaces the data or
 * appends to it. User gestures go back to the presenter: refresh, load more, the error-state
 * retry, filter picks, row taps and avatar taps. The studioId and labelCode extras are read once
 * in onCreate and reused for tracking, the empty-list text and row-click tracking.
 */
package com.calderio.home.ui.coachlist.small

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.drawableButton.DrawableButton
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.basicres.widget.refresh.LazFooter
import com.calderio.basicres.widget.refresh.LazHeader
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.models.Coach
import com.calderio.home.models.Filters
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.widgets.fitler.FilterCourseTypePopup
import com.calderio.home.widgets.fitler.FilterPopup
import com.calderio.home.widgets.fitler.FilterStudioPopup
import com.scwang.smart.refresh.layout.listener.OnLoadMoreListener
import com.scwang.smart.refresh.layout.listener.OnRefreshListener
import com.calderio.home.databinding.HomeActivitySmallCoachListBinding
import kotlinx.android.synthetic.main.home_activity_small_coach_list.*
import kotlinx.android.synthetic.main.home_toolbar_white.*

@Route(path = "/home/smallCoachList")
class SmallCoachListActivity : BaseActivity<HomeActivitySmallCoachListBinding>(), SmallCoachListContract.View {
    // Created when the activity object is built, before onCreate, so the presenter exists before
    // any view callback reaches it.
    private var mPresenter = bindPresenter(SmallCoachListPresenter(this)) as SmallCoachListContract.Presenter
    // Its rows are nullable Coach items; a null row is drawn as a loading skeleton, and every
    // click handler below skips null rows.
    private val mAdapter = CoachListAdapter(R.layout.home_item_coach)
    private var currStudioId: Int? = null
    // The value 11 selects the coach variant and any other value selects the second variant, in
    // tracking and in the empty-list message; 11 is also the default when the extra is missing.
    private var labelCode: Int? = null

    // Only initialised in initFilter when the isShowFilter extra is non-zero; showFilter then uses
    // both popups.
    private lateinit var filterStudioPopup: FilterStudioPopup
    private lateinit var filterCourseTypePopup: FilterCourseTypePopup
    fun getLayoutRes(): Int {
        return R.layout.home_activity_small_coach_list
    }

    override val trackPageName: String
        get() = TrackerService.TrackPName.STUDIO_PT

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // A missing studioId extra becomes -1 and is passed on as is to tracking.
        currStudioId = getIntExtra("studioId", -1)
        labelCode = getIntExtra("labelCode", 11)
        initView()
        initFilter()
    }

    override fun onStart() {
        super.onStart()
        // The same start call is paired with the end call in onStop; the last argument is 1 when
        // labelCode is 11, otherwise 2.
        HomeTracker.initTrackStartOrEndOfSmallCoachListActivity(true,currStudioId,this, if(labelCode != null && labelCode == 11) 1 else 2)

    }

    override fun onStop() {
        super.onStop()
        HomeTracker.initTrackStartOrEndOfSmallCoachListActivity(false,currStudioId,this,if(labelCode != null && labelCode == 11) 1 else 2)
    }

    override fun showLoadMoreEnd() {
        // Stops further paging from the footer until a new refresh.
        smartRefreshLayout.finishLoadMoreWithNoMoreData()
    }

    override fun showLoading() {
        // Replaces whatever is shown with six skeleton rows until showCoachList delivers real
        // data.
        mAdapter.initLoadData()
    }

    override fun showFilter(filters: Filters?) {
        // A null Filters skips the whole block, so the filter bar keeps the state initFilter left
        // it in.
        filters?.run {
            if (studios.isNullOrEmpty() && catelogs.isNullOrEmpty()) {
                view_filter.visibility = View.GONE
            } else {
                view_filter.visibility = View.VISIBLE
            }
            val studioHide = studios.isNullOrEmpty()
            if (!studioHide) {
                bt_filter_studio.visibility = View.VISIBLE
                // The first entry becomes the button label, so the first studio in the list is
                // shown as the current selection.
                bt_filter_studio.text = filters.studios[0].studioName
                setDrawableBtDownIcon(bt_filter_studio)
                // Clicks were turned off in initFilter and are only turned on here, once popup
                // data exists.
                bt_filter_studio.isClickable = true
                filterStudioPopup.setStudioData(filters.studios)
            } else {
                bt_filter_studio.visibility = View.GONE
            }
            val catelogHide = catelogs.isNullOrEmpty()
            if (!catelogHide) {
                bt_filter_courseType.visibility = View.VISIBLE
                bt_filter_courseType.text = filters.catelogs[0].catelogName
                setDrawableBtDownIcon(bt_filter_courseType)
                bt_filter_courseType.isClickable = true
                filterCourseTypePopup.setCourseTypeData(filters.catelogs)
            } else {
                bt_filter_courseType.visibility = View.GONE
            }

        }
    }

    override fun showNetworkError() {
        super.showNetworkError()
        // Switches the root view to its error state; its refresh click then goes to
        // mPresenter.onRefresh through onRootViewClickListener.
        rootView.setRootViewState(RootView.State.Error)
    }

    override fun showCoachList(success: Boolean, coachList: List<Coach>, isLoadMore: Boolean) {
        // On failure the list data is left as it was; only the footer or header is told the
        // request failed.
        if (isLoadMore) {
            if (success) {
                mAdapter.addMore(coachList)
            }
            smartRefreshLayout.finishLoadMore(success)
        } else {
            if (success) {
                // A refresh replaces all rows, including any skeleton rows from showLoading.
                mAdapter.setNewData(coachList)
            }
            smartRefreshLayout.finishRefresh(success)
        }
    }

    private fun initFilter() {
        // When isShowFilter is missing or 0, no popups are created and the filter bar stays
        // hidden.
        if (getIntExtra("isShowFilter", 0) != 0) {
            val studioFilterSelectListener = object : FilterPopup.OnSelectFilterListener {
                override fun selectFilter(studioId: Int, selectName: String) {
                    // The label changes right away, before the presenter has loaded any data for
                    // the new filter.
                    bt_filter_studio.text = selectName
                    // The popup passes the picked studio's id, not its row position.
                    mPresenter.onSelectFilterStudio(studioId)
                }
            }
            val courseTypeFilterSelectListener = object :
                FilterPopup.OnSelectFilterListener {
                override fun selectFilter(catelogId: Int, selectName: String) {
                    bt_filter_courseType.text = selectName
                    mPresenter.onSelectFilterCourseType(catelogId)
                }
            }

            // Disabled until showFilter supplies studios, so the popup cannot open empty.
            bt_filter_studio.isClickable = false
            filterStudioPopup = FilterStudioPopup(this)
            filterStudioPopup.setSelectListener(studioFilterSelectListener)
            // Closing the popup puts the down arrow back; the text colour stays as
            // setDrawableBtUpIcon last set it.
            filterStudioPopup.setOnDismissListener {
                setDrawableBtDownIcon(bt_filter_studio)
            }
            // Both popups drop down under the same filter bar, view_filter.
            bt_filter_studio.setOnClickListener {
                setDrawableBtUpIcon(bt_filter_studio)
                filterStudioPopup.showAsDropDown(view_filter)
            }

            bt_filter_courseType.isClickable = false
            filterCourseTypePopup = FilterCourseTypePopup(this)
            filterCourseTypePopup.setSelectListener(courseTypeFilterSelectListener)
            filterCourseTypePopup.setOnDismissListener {
                setDrawableBtDownIcon(bt_filter_courseType)
            }
            bt_filter_courseType.setOnClickListener {
                setDrawableBtUpIcon(bt_filter_courseType)
                filterCourseTypePopup.showAsDropDown(view_filter)

            }

        } else {
            view_filter.visibility = View.GONE
        }

    }

    private fun initRec() {
        mAdapter.initLoadData()
        rv_all_coach.adapter = mAdapter
        rv_all_coach.layoutManager = LinearLayoutManager(this)
        val emptyView = LayoutInflater.from(this).inflate(
            R.layout.view_search_none, rv_all_coach, false)
        val tvEmptyMsg = emptyView.findViewById<TextView>(R.id.tv_empty_msg)
        // labelCode 11 gets the first message and every other value the second, the same split
        // used for tracking.
        tvEmptyMsg.text =
            if (labelCode != null && labelCode == 11) "暂无教练" else "暂无医生"
        // The empty view is shown only when the adapter has no rows; the six skeleton rows keep it
        // hidden while loading.
        mAdapter.emptyView = emptyView
        mAdapter.onItemClickListener = adapterItemClickListener
        mAdapter.onItemChildClickListener = adapterChildItemClickListener
        smartRefreshLayout.setEnableRefresh(true)
        smartRefreshLayout.setEnableLoadMore(true)
        smartRefreshLayout.setRefreshFooter(LazFooter(this))
        smartRefreshLayout.setRefreshHeader(LazHeader(this))
        // With auto load-more on, scrolling to the end calls onListLoadMoreListener and so
        // mPresenter.onLoadMore, until showLoadMoreEnd stops it.
        smartRefreshLayout.setEnableAutoLoadMore(true)
        smartRefreshLayout.setOnLoadMoreListener(onListLoadMoreListener)
        smartRefreshLayout.setOnRefreshListener(onListRefreshListener)
    }

    private fun initView() {
        tv_title.text = getStringExtra("title")
        bt_navBack.setOnClickListener { finish() }
        bt_share_course.visibility = View.GONE
        rootView.setRefreshClickListener(onRootViewClickListener)
        initRec()
    }

    private val onRootViewClickListener = RootView.onRefreshClickListener {
        mPresenter.onRefresh()
    }

    private val adapterItemClickListener = BaseQuickAdapter.OnItemClickListener { _, _, position ->
        val coach = mAdapter.data[position]
        // Placeholder rows are null, so taps during loading do nothing.
        coach?.run {
            HomeTracker.initTrackStudioCourseItemClick(
                id, position, currStudioId, labelCode!!, this@SmallCoachListActivity
            )
            mPresenter.toCoachDetail(id)
        }
    }

    private val adapterChildItemClickListener: BaseQuickAdapter.OnItemChildClickListener =
        BaseQuickAdapter.OnItemChildClickListener { _, view, position ->
            if (view.id == R.id.civ_coachAv) {
                // Only the avatar child is registered in convert, so this id check catches the one
                // child click the adapter reports.
                mAdapter.data[position]?.run {
                    mPresenter.toShowAvatar(defaultavatar)
                }
            }
        }

    private val onListLoadMoreListener = OnLoadMoreListener { _ ->
        mPresenter.onLoadMore()

    }

    private val onListRefreshListener =
        OnRefreshListener { refreshLayout ->
            mPresenter.onRefresh()

        }

    // Only the right-hand drawable is set; 0 leaves the other three sides empty.
    private fun setDrawableBtDownIcon(button: DrawableButton) {
        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_ic_list_mamu_triangle_d, 0)
    }

    private fun setDrawableBtUpIcon(button: DrawableButton) {
        // Both filter buttons are reset to grey first, so only the button just opened is
        // highlighted.
        bt_filter_studio.setTextColor(Color.parseColor("#FF737373"))
        bt_filter_courseType.setTextColor(Color.parseColor("#FF737373"))
        button.setTextColor(Color.parseColor("#FF00C4AA"))

        button.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.drawable.home_ic_list_mamu_triangle_u, 0)
    }

    // An inner class, so convert can read the activity's state; mContext is the adapter's context.
    inner class CoachListAdapter(layoutId: Int) : BaseQuickAdapter<Coach, BaseViewHolder>(layoutId) {
        override fun convert(helper: BaseViewHolder, item: Coach?) {
            helper.itemView.setBackgroundColor(Color.TRANSPARENT)
            val iv_coachAv = helper.getView<LazRoundImageView>(R.id.civ_coachAv)
            val tv_coachName = helper.getView<LazText>(R.id.tv_coachName)
            val tv_coachDesc = helper.getView<LazText>(R.id.tv_coachDesc)

            // Lets an avatar tap reach adapterChildItemClickListener apart from the whole-row
            // click.
            helper.addOnClickListener(R.id.civ_coachAv)

            // A null item is a skeleton row: the image and the two texts animate, and the price
            // and info fields are cleared so a recycled view shows no old values.
            if (item == null) {
                iv_coachAv.startLoadAnim()
                tv_coachName.startLoadAnim()
                tv_coachDesc.startLoadAnim()
                helper.setText(R.id.tv_coach_unitPrice, "")
                helper.setText(R.id.tv_coachInfo, "")
            } else {
                iv_coachAv.finishLoadAnim()
                tv_coachName.finishLoadAnim()
                tv_coachDesc.finishLoadAnim()
                Glide.with(mContext).load(item.defaultavatar)
                    .placeholder(R.drawable.home_bg_empty).into(iv_coachAv)
                helper.setText(R.id.tv_coachName, item.stagename)
                // An empty or null profile falls back to a fixed string resource.
                val text = if (item.personalprofile.isNullOrEmpty())
                { mContext.getText(R.string.home_coach_noProfile) }
                else item.personalprofile
                helper.setText(R.id.tv_coachDesc, text)
                // Drop trailing zeros, then a trailing decimal point
                val str = "¥ ${item.starprice}".replace("0+?$".toRegex(), "").replace("[.]$".toRegex(),"")
                // For example "¥ 88.50" becomes "¥ 88.5", and "¥ 88.0" becomes "¥ 88." and then "¥
                // 88".
                helper.setText(R.id.tv_coach_unitPrice,str)

                // Joins the average rating and the order count into one line.
                helper.setText(
                    R.id.tv_coachInfo,
                    "${item.avgevaluationscore}分  ${item.courseordercount}单"
                )
            }
        }

        // Six null placeholders render as loading skeleton rows
        fun initLoadData() {
            val list: MutableList<Coach?> = ArrayList()
            for (i in 0 until 6) {
                list.add(null)
            }
            // setNewData drops any rows already shown, so calling this on refresh resets the list.
            setNewData(list)
        }

        fun addMore(addData: List<Coach>) {
            // Appends in place to the adapter's own list, then redraws every row, not only the new
            // ones.
            data.addAll(addData)
            notifyDataSetChanged()
        }
    }

    companion object {
        /**
         * Intent extra keys; STUDIO_ID and LABLECODE match the literal keys read in onCreate.
         */
        const val TITLE = "title"
        const val CITY_ID = "cityID"
        const val STUDIO_ID = "studioId"
        const val LABLECODE = "labelCode"
    }

    // Tells BaseActivity this page supplies extra tracking data.
    override val hasExtraTrackData: Boolean
        get() = true
}
