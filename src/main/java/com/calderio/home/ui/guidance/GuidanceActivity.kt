/*
 * Shows a list of exercise-goal cards for the guidance screen. onCreate first injects cityId, then
 * fills the list with five blank placeholder rows and starts the loading animations, then asks the
 * presenter to load data. The presenter answers through initDataSuccess or initDataFail. Tapping a
 * card hands its id and cityId to the presenter for navigation and click tracking, and the error
 * view's refresh button repeats the load.
 */
package com.calderio.home.ui.guidance

import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.decoration.LinearItemDivider
import com.calderio.basicres.widget.lazview.AnimatorBgManager
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.databinding.HomeActivityGuidanceBinding
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.bumptech.glide.Glide
import com.alibaba.android.arouter.launcher.ARouter

/**
 * Description:我的引导
 */
@Route(path = "/home/guidance")
class GuidanceActivity : BaseActivity<HomeActivityGuidanceBinding>(), GuidanceContract.View {

    override val hasExtraTrackData: Boolean
        get() = false

    /**
     * This is the same page name the presenter records when it tracks item clicks.
     */
    override val trackPageName: String
        get() = TrackerService.TrackPName.EPT_LIST


    //====================    inject params     ===========================

    @Autowired(name = "cityId")
    @JvmField
    var cityId: String? = null


    //====================    properties&&contracts     ===========================

    private val mPresenter: GuidanceContract.Presenter =
        bindPresenter(GuidancePresenter(this)) as GuidanceContract.Presenter

    /**
     * Starts empty; loading() and initDataSuccess each replace its whole data list.
     */
    private val listAdapter = FitGoalsAdapter(R.layout.home_item_guidance, arrayListOf())
    //====================    life cycle     ===========================

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before mPresenter.init so that cityId has been filled from the intent.
        initARouter()
        initView()
        mPresenter.init(cityId)
    }

    //====================    init properties     ===========================

    private fun initARouter() {
        ARouter.getInstance().inject(this)
    }

    private fun initView() {
        binding.apply {
            btNavBack.setOnClickListener { view -> onNavBackClick(this@GuidanceActivity, view) }
            rvFitGoals.layoutManager = LinearLayoutManager(this@GuidanceActivity)
            rvFitGoals.adapter = listAdapter
            rvFitGoals.addItemDecoration(
                LinearItemDivider(
                    this@GuidanceActivity,
                    RecyclerView.VERTICAL,
                    SizeUtils.dp2px(10f),
                    Color.WHITE
                )
            )
            // Placeholder rows hold null, so a tap on one ends at the cast in onFitGoalItemClick.
            listAdapter.setOnItemClickListener { adapter, view, position ->
                onFitGoalItemClick(this@GuidanceActivity, adapter, view, position)
            }
            // Retries the load with the same cityId after an error.
            rootView.setRefreshClickListener { mPresenter.init(cityId) }
        }
        loading()
    }


    //====================    widget     ===========================

    companion object {
        @JvmStatic
        fun onNavBackClick(activity: GuidanceActivity, view: View) {
            activity.finish()
        }

        //fitGoal
        @JvmStatic
        fun onFitGoalItemClick(
            activity: GuidanceActivity,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position: Int
        ) {
            // Null placeholder entries, and items that are not maps, return here without
            // navigating or tracking.
            val map = adapter.data[position] as? Map<String, Any?> ?: return
            // An id held as a Double is passed as Int text, for example 3.0 becomes "3". The
            // tracking call below uses 0 when the id is not a Double.
            activity.mPresenter.routeChooseCourseType(
                activity.cityId!!,
                ((map?.get("id")) as? Double)?.toInt().toString()
            )
            activity.mPresenter.intiTrackGuidanceItem(
                ((map?.get("id")) as? Double)?.toInt() ?: 0,
                position
            )


        }

    }

    override fun initDataSuccess(
        petName: String,
        avatarUrl: String,
        expectList: List<Map<String, Any?>>
    ) {
        binding.apply {
            // Stops the header loading animation, switches to content, and replaces the
            // placeholder rows with expectList. The background animation started by loading() is
            // stopped afterwards.
            tvHeader.finishLoadAnim()
            rootView.setRootViewState(RootView.State.Content)
            tvUserName.text = "Hi, $petName"
            tvHeader.text = "请先选择你的运动期望"
            Glide.with(this@GuidanceActivity)
                .load(avatarUrl)
                .placeholder(R.drawable.bg_placeholder)
                .into(rivUserAvatar)
            listAdapter.setNewData(expectList)

        }
        AnimatorBgManager.getInstance().finishLoadAnim(this)

    }

    override fun initDataFail() {
        binding.apply {
            // Only the root view state changes; the list keeps whatever rows it already holds.
            rootView.setRootViewState(RootView.State.Error)
        }

    }


    //Adapter
    class FitGoalsAdapter(layoutId: Int, data: MutableList<Map<String, Any?>?>) :
        BaseQuickAdapter<Map<String, Any?>, BaseViewHolder>(layoutId, data) {
        /**
         * A null item is a loading placeholder: its mask is hidden and no image or title is set.
         * For a real item, "title" must be a String, or the cast throws.
         */
        override fun convert(holder: BaseViewHolder, item: Map<String, Any?>?) {
            val imgFitGoal = holder.getView<LazRoundImageView>(R.id.riv_fitGoal_img)
            val tvFitGoalTitle = holder.getView<TextView>(R.id.tv_fitGoal_title)
            val rivMask = holder.getView<View>(R.id.riv_mask)
            if (item != null) {
                Glide.with(mContext).load(item["imgUrl"])
                    .placeholder(R.drawable.bg_placeholder)
                    .into(imgFitGoal)
                tvFitGoalTitle.text = item["title"] as String
                rivMask.visibility = View.VISIBLE
            } else {
                rivMask.visibility = View.INVISIBLE
            }
        }

        /**
         * Five null entries produce five placeholder rows until real data arrives.
         */
        fun loading() {
            val arr = arrayListOf<Map<String, Any?>?>()
            val array = arrayOfNulls<Map<String, Any?>>(5)
            arr.addAll(array)
            setNewData(arr)

        }
    }

    /**
     * Paired with the finishLoadAnim call in initDataSuccess.
     */
    private fun loading() {
        listAdapter.loading()
        AnimatorBgManager.getInstance().startLoadAnim(this)
    }

}
