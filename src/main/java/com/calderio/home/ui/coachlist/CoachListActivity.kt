/*
 * Shows a list of course types, with an ad area above it, in one of two modes chosen by the
 * labelCode extra (11 or any other value). onCreate builds the views and puts them into a loading
 * state, then asks the presenter to load data for the label. Results come back through
 * showCoachAds, showCoachList or showNetworkError, and the error view's refresh repeats the same
 * loading-then-load sequence. onStart and onStop report page start and end, and the first
 * root-view touch can send a one-time jump-out event. Tapping a list item opens course type
 * details through the home service.
 */
package com.calderio.home.ui.coachlist

import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.WindowManager

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerPublicMethod
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.models.CourseAdsBean
import com.calderio.home.models.CourseTypeListBean
import com.calderio.home.tracker.HomeTracker

import com.calderio.home.databinding.HomeActivityCoachListBinding
import kotlinx.android.synthetic.main.home_activity_coach_list.*

import com.bumptech.glide.Glide
import androidx.core.content.ContextCompat
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The activity is registered with ARouter under this path so it can be opened by path, and it is
 * configured by intent extras keyed by the companion constants.
 */
@Route(path = "/home/coachList")
class CoachListActivity : BaseActivity<HomeActivityCoachListBinding>(),
        CoachListContract.View {
    /**
     * These are the extra keys read by the getters below; callers must put the city as a String
     * and the other two as Int.
     */
    companion object {
        const val LABLE_CODE = "labelCode"
        const val CITY_ID = "cityId"
        const val INIT_CATELOD_ID = "initCateLogId"
    }

    /**
     * Set on the first qualifying root-view touch, so the jump-out event fires at most once per
     * activity instance.
     */
    private var isCheckTracker = false
    /**
     * This is created during construction, before onCreate, with this activity as the view; the
     * result of bindPresenter is cast to the contract interface.
     */
    private val mPresenter = bindPresenter(CoachListPresenter(this)) as CoachListContract.Presenter
    /**
     * The adapter starts empty; showViewLoading fills it with null placeholders and showCoachList
     * replaces them.
     */
    private val mAdapter = CoachListAdapter(R.layout.home_item_coach_list_new, arrayListOf())


    /**
     * These getters read the intent on every access instead of caching the value.
     */
    val cityId: String
        get() = getStringExtra(CITY_ID)

    /**
     * Defaults to -1 when the extra is absent.
     */
    val initCateLogId: Int
        get() = getIntExtra(INIT_CATELOD_ID, -1)

    /**
     * Defaults to 11, so an intent without this extra opens mode 11; any other value selects the
     * alternate texts, images and the "doctor" route type.
     */
    val labelCode: Int
        get() = getIntExtra(LABLE_CODE, 11)

    val layoutRes: Int
        get() = R.layout.home_activity_coach_list

    override val trackPageName: String
        get() = TrackerService.TrackPName.PT_LIST

    /**
     * The key is a literal here, not one of the companion constants, so callers must use exactly
     * this string.
     */
    val isShowTracker: Boolean
        get() = getBooleanExtra("isShowTracker", false)

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ARouter.getInstance().inject(this)

        // initView runs first so the adapter, listeners and loading placeholders exist before the
        // presenter can deliver results.
        initView()
        mPresenter.loadData(labelCode)

        rootView.setRootViewTouchListener{
            if(!isCheckTracker && isShowTracker){
                isCheckTracker=true
                // Passes 5 when labelCode is 11 and 4 otherwise.
                TrackerPublicMethod.pageListJumpOutTracker(if (labelCode == 11) 5 else 4, this)
            }
        }

    }

    override fun onStop() {
        super.onStop()
        // This is paired with onStart: true marks the start and false the end, both tagged with
        // labelCode, so each visible period is reported once at each end.
        HomeTracker.initTrackStartOrEndOfCoachListActivity(this, false, labelCode)

    }

    override fun onStart() {
        super.onStart()
        HomeTracker.initTrackStartOrEndOfCoachListActivity(this, true, labelCode)

    }

    private fun initView() {
        // On API 23 and above, the light-status-bar flag gives dark icons on the white bar;
        // assigning it replaces any other systemUiVisibility flags already set. Below that, only
        // the bar-background flag and a different colour resource are applied.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            val decorView = window
                    .decorView
            val option = View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
            decorView.systemUiVisibility = option
            window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark_v23)
        } else {
            val window = window
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this, R.color.white_colorPrimaryDark)
        }

        // This starts the placeholder animations before the mode texts are set; showCoachAds later
        // clears those tab texts when two ads arrive.
        showViewLoading()
        if (labelCode == 11) {
            tv_coach_list_toolbar_title.text = "私教"
            edit_search.text = "搜索教练"

            tv_coach_list_tab_left_title.text = "私教套课"
            tv_coach_list_tab_left_content.text = "最低省2400元"
            tv_coach_list_tab_right_title.text = "懒人私教介绍"
            tv_coach_list_tab_right_content.text = "没有推销随时可退"
            lriv_coach_list_tab_left_avatar.setImageResource(R.mipmap.home_ic_private_tab_left)
            lriv_coach_list_tab_right_avatar.setImageResource(R.mipmap.home_ic_private_tab_right)
        } else {
            tv_coach_list_toolbar_title.text = "医健"
            edit_search.text = "搜索医生"
            tv_coach_list_tab_left_title.text = "医健套课"
            tv_coach_list_tab_left_content.text = "多买多优惠"
            tv_coach_list_tab_right_title.text = "懒人医健介绍"
            tv_coach_list_tab_right_content.text = "点击了解详情"
            lriv_coach_list_tab_left_avatar.setImageResource(R.mipmap.home_ic_doctor_tab_left)
            lriv_coach_list_tab_right_avatar.setImageResource(R.mipmap.home_ic_doctor_tab_right)
        }


        rv_home_coach.adapter = mAdapter
        rv_home_coach.layoutManager = LinearLayoutManager(this)
        // Item taps still reach this listener while the list holds only null placeholders, so the
        // cast below returns early for them.
        mAdapter.setOnItemClickListener { adapter, view, position ->
            if (adapter.data != null && adapter.data.isNotEmpty()) {
                // loading placeholders are null entries
                val bean = adapter.data[position] as? CourseTypeListBean ?: return@setOnItemClickListener
                val type: String
                // Mode 11 routes with "coach" and every other label with "doctor".
                type = if (labelCode == 11) "coach" else "doctor"
                // Nullable bean fields are passed as "" so the route gets non-null strings; the !!
                // throws if the service factory has no home service.
                ServiceFactory.get().homeService!!.routerPrivateCourseTypeDetails(
                        type,
                        cityId,
                        bean.classMinute.toString(),
                        bean.bgImage?:"",
                        bean.courseTypeId.toString(),
                        bean.title?:"",
                        bean.videoUrl?:"",
                        bean.videoDesc?:""
                )
                // This tracks the tapped course type id together with its list position.
                HomeTracker.initTrackPtListItem(this, bean.courseTypeId, position)
            }

        }
        initListener()
    }


    private fun initListener() {
        // The error state set by showNetworkError offers a refresh that calls
        // onRootViewClickListener.
        rootView.setRefreshClickListener(onRootViewClickListener)

        ib_nav_back_coach_list.setOnClickListener {
            finish()
        }

        ll_coach_list_search.setOnClickListener {
            mPresenter.toSearch()
        }
    }

    /**
     * This puts the ad area into the loading look: the two-tab layout is shown, the single-ad
     * banner is hidden, and the tabs are disabled so they can't be clicked before ads arrive. Then
     * six placeholder rows are put into the list.
     */
    private fun showViewLoading() {
        rfl_coach_list_ads_one.visibility = View.GONE
        ll_coach_list_two_tab.visibility = View.VISIBLE
        lriv_coach_list_tab_left.startLoadAnim()
        tv_coach_list_tab_left_title.startLoadAnim()
        tv_coach_list_tab_left_content.startLoadAnim()
        lriv_coach_list_tab_left_avatar.startLoadAnim()
        lriv_coach_list_tab_right.startLoadAnim()
        tv_coach_list_tab_right_title.startLoadAnim()
        tv_coach_list_tab_right_content.startLoadAnim()
        lriv_coach_list_tab_right_avatar.startLoadAnim()
        cl_coach_list_tab_left.isEnabled = false
        cl_coach_list_tab_right.isEnabled = false

        mAdapter.initLoadData()
    }

    /**
     * Although declared below initListener, this is initialised during construction, so it is
     * non-null by the time onCreate passes it to the root view.
     */
    private val onRootViewClickListener = object : RootView.onRefreshClickListener {
        override fun refresh() {
            showViewLoading()
            mPresenter.loadData(labelCode)
        }

    }

    /**
     * This picks one of three layouts. An empty list hides both ad areas. More than one ad uses
     * only indices 0 and 1 as the two tabs, so with 3 ads the third is never shown. Exactly one ad
     * shows the single banner.
     */
    override fun showCoachAds(adsList: List<CourseAdsBean>) {

        if (adsList.isEmpty()) {
            rfl_coach_list_ads_one.visibility = View.GONE
            ll_coach_list_two_tab.visibility = View.GONE

        } else {

            if (adsList.size > 1) { //多个广告
                //隐藏单广告
                lriv_coach_list_tab_left.finishLoadAnim()
                tv_coach_list_tab_left_title.finishLoadAnim()
                tv_coach_list_tab_left_content.finishLoadAnim()
                lriv_coach_list_tab_left_avatar.finishLoadAnim()
                lriv_coach_list_tab_right.finishLoadAnim()
                tv_coach_list_tab_right_title.finishLoadAnim()
                tv_coach_list_tab_right_content.finishLoadAnim()
                lriv_coach_list_tab_right_avatar.finishLoadAnim()
                // The tabs were disabled in showViewLoading; they are re-enabled only here, where
                // real ads are bound to them.
                cl_coach_list_tab_left.isEnabled = true
                cl_coach_list_tab_right.isEnabled = true

                rfl_coach_list_ads_one.visibility = View.GONE
                ll_coach_list_two_tab.visibility = View.VISIBLE
                Glide.with(this).load(adsList[0].imgUrl)
                        .placeholder(R.drawable.home_bg_empty).into(lriv_coach_list_tab_left)
                // The texts set in initView are cleared because the ad images carry the content.
                tv_coach_list_tab_left_title.text = ""
                tv_coach_list_tab_left_content.text = ""

                Glide.with(this).load(adsList[1].imgUrl)
                        .placeholder(R.drawable.home_bg_empty).into(lriv_coach_list_tab_right)

                tv_coach_list_tab_right_title.text = ""
                tv_coach_list_tab_right_content.text = ""

                // The click lambdas capture this adsList, so a later refresh replaces them with
                // listeners for the new list; the tracker receives the ad id and slot index 0 or
                // 1.
                cl_coach_list_tab_left.setOnClickListener {
                    mPresenter.toIndexConfigH5Page("", adsList[0].appLink, adsList[0].isLink)
                    HomeTracker.initTrackPtListAds(this, adsList[0].id, 0, labelCode)
                }
                cl_coach_list_tab_right.setOnClickListener {
                    mPresenter.toIndexConfigH5Page("", adsList[1].appLink, adsList[1].isLink)
                    HomeTracker.initTrackPtListAds(this, adsList[1].id, 1, labelCode)
                }
            } else { //单个广告
                // In this branch the tab views keep their loading state but are hidden.
                rfl_coach_list_ads_one.visibility = View.VISIBLE
                ll_coach_list_two_tab.visibility = View.GONE
                Glide.with(this).load(adsList[0].imgUrl)
                        .placeholder(R.drawable.home_bg_empty).into(lriv_coach_list_ads_one)

                tv_coach_list_ads_one_title.text = ""
                tv_coach_list_ads_one_content.text = ""

                lriv_coach_list_ads_one.setOnClickListener {
                    mPresenter.toIndexConfigH5Page(
                            "",
                            adsList[0].appLink,
                            adsList[0].isLink
                    )
                    HomeTracker.initTrackPtListAds(this, adsList[0].id, 0, labelCode)
                }
            }

        }
    }

    override fun showCoachList(coachList: List<CourseTypeListBean>) {
        // This replaces the null placeholders with real entries; an empty list leaves the list
        // blank.
        mAdapter.setNewData(coachList)
    }

    override fun showNetworkError() {
        // This switches the root view to its error state, whose refresh restarts loading.
        rootView.setRootViewState(RootView.State.Error)
    }

    override val hasExtraTrackData: Boolean
        get() = true
}
