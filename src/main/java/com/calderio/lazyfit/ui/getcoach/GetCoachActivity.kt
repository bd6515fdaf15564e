/*
 * Shows a list of coaches that can be filtered and sorted, acting as the passive View of a
 * presenter that is hosted as a fragment. onCreate builds the layout, creates the presenter
 * through the lazy mPresenter property and hands it the course ids and studio name from the intent
 * extras. It then wires clicks to presenter callbacks. The presenter answers through the show*
 * methods: list updates go into the adapter, and popup selections come back via
 * onFilterCollationChange/onSortCollationChange. The presenter then reports the chosen label
 * through showNewFilterCollation/showNewSortCollation.
 */
package com.calderio.lazyfit.ui.getcoach

import android.graphics.Color
import android.os.Bundle
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.data.dto.CoachBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.util.DensityUtil
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.BabushkaText
import de.hdodenhof.circleimageview.CircleImageView

class GetCoachActivity : BaseActivity(), GetCoachContracts.View {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_get_coach)
        // Rounds the density to the nearest whole pixel per dp, e.g. 2.75 + 0.5 = 3.25 → 3. It is
        // the vertical drop-down offset, so it must be set before any popup is shown.
        _1DP = (resources.displayMetrics.density + 0.5f).toInt()

        val mBack = findViewById<View>(R.id.imgBt_arrow_back)
        addBackAction(mBack)

        val mToolbar = findViewById<Toolbar>(R.id.tb_get_coach)
        addToolbarShadows(mToolbar)

        setStatusBarGradiant()

        mPresenter // instantiates the presenter!
        // bindData runs here in onCreate, before onStart calls mPresenter.start().
        mPresenter.bindData(intent.extras.getIntegerArrayList("courseId"),intent.extras.getString("studioName"))

        initViews()

        initRecycleView()
    }

    // the presenter is a fragment added to this activity
    val mPresenter: GetCoachContracts.Presenter by lazy {
        val args: Bundle? = null
        val fragmentClass = GetCoachPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        // The fragment is added with container id 0 and keyed by its canonical class name, then
        // committed at once. Both casts throw ClassCastException if checkAndAddFragment returns a
        // fragment of another type.
        val trans = supportFragmentManager.beginTransaction()
        val fragment = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, args) as BasePresenter
        trans.commit()
        fragment as GetCoachPresenter
    }

    /**
     * Each stays null until its popup is first requested, then is reused for the activity's
     * lifetime.
     */
    private var popupWindow_filtrate: CoachSortPopupWindow? = null
    private var popupWindow_sort: CoachSortPopupWindow? = null

    private fun initViews() {
        val civ_avatar = findViewById<CircleImageView>(R.id.civ_user_avatar)
        civ_avatar.setOnClickListener {
            mPresenter.onUserAvatarButtonClick()
        }

        frameLayout_reserver_filtrate.setOnClickListener {
            mPresenter.onCourseFilterClick()
        }

        frameLayout_reserver_sort.setOnClickListener{
            mPresenter.onCourseSortClick()
        }
    }

    // region Show Functions
    override fun onStart() {
        super.onStart()

        mPresenter.start()

    }

    override fun showUserAvatar(url: String?) {
        Glide.with(this).load(url).apply(App.glideOptions).into(civ_user_avatar)
    }

    override fun showCoaches(allCoaches: ArrayList<CoachBean>) {
        // Skips the replace when the new list equals the adapter's current data, so pushing an
        // equal list does not reset the rows.
        if (allCoaches != rvAdapter.data)
        rvAdapter.replaceData(allCoaches)
    }

    // 显示Popwin （过滤条件）
    override fun showReservationfilterPopupWindow(filterList: List<String>) {

        // The list and listener are set only at creation, so a later call with a different
        // filterList still shows the first list.
        if (popupWindow_filtrate == null) {
            // 初始化 spinner
            popupWindow_filtrate = CoachSortPopupWindow(this)

            popupWindow_filtrate!!.setSortList(filterList)

            popupWindow_filtrate!!.setOnCheckedChangeInterface(object: CoachSortPopupWindow.OnCheckedChangeInterface{
                override fun onGetCheckPos(pos: Int) {
                    mPresenter.onFilterCollationChange(pos)
                }
            })
        }

        // Drops below the filter frame, shifted down by _1DP pixels.
        popupWindow_filtrate!!.showAsDropDown(frameLayout_reserver_filtrate, 0, _1DP)
    }

    override fun showNewFilterCollation(filter: String) {
        tv_spinner_filtrate.text = filter
    }

    // 显示Popwin （排序方式）
    override fun showReservationSortPopupWindow(sortList: List<String>) {
        // Same lazy build-once pattern as the filter popup; sortList only takes effect on the
        // first call.
        if (popupWindow_sort == null) {
            // 初始化 spinner
            popupWindow_sort = CoachSortPopupWindow(this)

            popupWindow_sort!!.setSortList(sortList)

            popupWindow_sort!!.setOnCheckedChangeInterface(object: CoachSortPopupWindow.OnCheckedChangeInterface{
                override fun onGetCheckPos(pos: Int) {
                    mPresenter.onSortCollationChange(pos)
                }
            })
        }

        popupWindow_sort!!.showAsDropDown(frameLayout_reserver_sort, 0, _1DP)
    }

    override fun showNewSortCollation(sort: String) {
        tv_spinner_sort.text = sort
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

    // endregion

    // region RecycleView
    val civ_user_avatar by bindView<CircleImageView>(R.id.civ_user_avatar)
    val mRv by bindView<RecyclerView>(R.id.swpecards_or_list_coach)
    /**
     * Created during construction with an empty list; it is attached to mRv only in
     * initRecycleView.
     */
    val rvAdapter = mRvAdapter(R.layout.item_getcoach_list, ArrayList<CoachBean>())
    /**
     * Must run after setContentView, because mRv is looked up by view id.
     */
    private fun initRecycleView() {
        mRv.layoutManager = LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false)
        mRv.adapter = rvAdapter
        rvAdapter.bindToRecyclerView(mRv)
        rvAdapter.setOnItemClickListener { _, _, position -> mPresenter.onCoachItemClick(position) }

        // BaseQuickAdapter shows this view while the data list is empty.
        rvAdapter.emptyView = LayoutInflater.from(this).inflate(R.layout.activity_coach_empty, null, false)

    }

    inner class mRvAdapter(layoutResId: Int, data: List<CoachBean>?) : BaseQuickAdapter<CoachBean, BaseViewHolder>(layoutResId, data){
        /**
         * helper and item are asserted non-null. A sex other than 1 or 2 and a status other than 1
         * or 2 set no icon.
         */
        override fun convert(helper: BaseViewHolder?, item: CoachBean?) {

            val civ_coach_avatar = helper!!.getView<ImageView>(R.id.civ_coach_avatar)
            Glide.with(mContext).load(item!!.definedPhoto).apply(App.glideOptions).into(civ_coach_avatar)
            helper.setText(R.id.tv_coach_name, item.realityName)
            when {
                item.sex == 1 -> helper.setBackgroundRes(R.id.iv_coach_sex, R.mipmap.ic_sex_coach_man)
                item.sex == 2 -> helper.setBackgroundRes(R.id.iv_coach_sex, R.mipmap.ic_sex_coach_women)
            }
            when {
                item.status == 1 -> helper.setBackgroundRes(R.id.iv_coach_auth, R.mipmap.ic_coach_auth_no)
                item.status == 2 -> helper.setBackgroundRes(R.id.iv_coach_auth, R.mipmap.ic_coach_auth_possess)
            }

            // Maps ratings 1–5 to medal images. Any other rating gives 0, and the image call is
            // skipped.
            val star_imgRes = when(item.starRating){
                1 -> R.mipmap.ic_coach_medal_star_1
                2 -> R.mipmap.ic_coach_medal_star_2
                3 -> R.mipmap.ic_coach_medal_star_3
                4 -> R.mipmap.ic_coach_medal_star_4
                5 -> R.mipmap.ic_coach_medal_star_5
                else -> 0
            }
            if (star_imgRes!=0)
                helper.setImageResource(R.id.iv_coach_medal, star_imgRes)

            val tv_coach_unitprice = helper.getView<BabushkaText>(R.id.tv_coach_unitprice)
            // Clears the pieces left from the previous bind, since row views are reused. For
            // unitPrice 150 it then builds "¥" at 14sp, "150" at 22sp and "/课时" at 14sp, all in
            // the same green.
            tv_coach_unitprice.reset()
            tv_coach_unitprice.addPiece(BabushkaText.Piece.Builder("¥")
                    .textColor(Color.parseColor("#01C688"))
                    .textSize(_14SP)
                    .build())
            tv_coach_unitprice.addPiece(BabushkaText.Piece.Builder(item.unitPrice.toString())
                    .textColor(Color.parseColor("#01C688"))
                    .textSize(_22SP)
                    .build())
            tv_coach_unitprice.addPiece(BabushkaText.Piece.Builder("/课时")
                    .textColor(Color.parseColor("#01C688"))
                    .textSize(_14SP)
                    .build())
            tv_coach_unitprice.display()
        }

        /**
         * Swaps the adapter's whole list via setNewData.
         */
        fun replaceData(data: List<CoachBean>) {
            setNewData(data)
        }
    }

    /**
     * Stays 0 until onCreate computes it.
     */
    var _1DP : Int = 0
    /**
     * Computed when the activity object is constructed, using App.mContext rather than the
     * activity.
     */
    val _14SP : Int = DensityUtil.sp2px(App.mContext, 14f)
    val _22SP : Int = DensityUtil.sp2px(App.mContext, 22f)

    val frameLayout_reserver_filtrate by bindView<FrameLayout>(R.id.frameLayout_reserver_filtrate)
    val tv_spinner_filtrate by bindView<TextView>(R.id.tv_spinner_filtrate)
    val frameLayout_reserver_sort by bindView<FrameLayout>(R.id.frameLayout_reserver_sort)
    val tv_spinner_sort by bindView<TextView>(R.id.tv_spinner_sort)

    // endregion
}
