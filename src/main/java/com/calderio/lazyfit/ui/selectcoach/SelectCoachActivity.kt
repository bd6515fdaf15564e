/*
 * Shows the coaches available for one course as a single-choice list, with a filter popup and a
 * sort popup above it. onCreate reads the course id from the intent and hands it to the presenter,
 * and onStart calls the presenter's start each time the screen becomes visible. User actions such
 * as choosing a coach, tapping the filter or sort bar, or picking a popup entry go to the
 * presenter. The presenter calls back through the View methods here to rebuild the list, open the
 * popups and update the bar labels, and each popup is built on first use and then reused.
 */
package com.calderio.lazyfit.ui.selectcoach

import android.graphics.Color
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toolbar

import com.bumptech.glide.Glide
import com.jaouan.compoundlayout.RadioLayoutGroup
import com.calderio.data.dto.CoachBean
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BasePresenter
import com.calderio.lazyfit.ui.getcoach.CoachSortPopupWindow
import com.calderio.lazyfit.util.DensityUtil
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.BabushkaText

import de.hdodenhof.circleimageview.CircleImageView

class SelectCoachActivity : BaseActivity(), SelectCoachContracts.View {

    // The presenter is a fragment attached to this activity
    val mPresenter: SelectCoachContracts.Presenter by lazy {
        val fragmentClass = SelectCoachPresenter::class.java
        Log.d("TAG", "fragment_class " + fragmentClass.canonicalName)
        val trans = supportFragmentManager.beginTransaction()
        // Touching mPresenter for the first time, which happens at the bindData call in onCreate,
        // opens a transaction, adds or looks up the fragment by its class and canonical name, and
        // commits it.
        val presenter = checkAndAddFragment(trans, 0, fragmentClass.canonicalName, fragmentClass, null) as BasePresenter
        trans.commit()
        presenter as SelectCoachPresenter
    }

    val radioLayoutGroup: RadioLayoutGroup by bindView(R.id.radioLayoutGroup_select_coach)
    val _14SP = DensityUtil.sp2px(App.mContext, 14f)
    val _22SP = DensityUtil.sp2px(App.mContext, 22f)
    /**
     * One dp in pixels, set in onCreate: both popups drop down with that gap.
     */
    var _1DP = 0

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_select_coach)
        // Rounds density to the nearest whole pixel: density 2.75 gives 3.25, which truncates to
        // 3, and density 1.0 gives 1.
        _1DP = (resources.displayMetrics.density + 0.5f).toInt()

        val imgBt_arrow_back = findViewById<View>(R.id.imgBt_arrow_back)
        this.addBackAction(imgBt_arrow_back)

        addToolbarShadows(findViewById(R.id.tb_select_coach) as Toolbar)

        setStatusBarGradiant()

        // bindData runs here, before onStart calls start, so the presenter has its course id
        // first; Bundle.getInt yields 0 when the key is absent.
        mPresenter.bindData(intent.extras.getInt("courseId"))

        // showCoaches sets each item's view id to its list index, so a checked id reported here
        // can serve as the coach's position in the list last shown.
        radioLayoutGroup.setOnCheckedChangeListener { group, pos ->
            mPresenter.onSelectCoach(pos)
        }

        frameLayout_reserver_filtrate.setOnClickListener { mPresenter.onCourseFilterClick() }
        frameLayout_reserver_sort.setOnClickListener { mPresenter.onCourseSortClick() }

    }

    override fun onStart() {
        super.onStart()
        mPresenter.start()
    }

    override fun showCoaches(coaches: ArrayList<CoachBean>) {
        // Clearing first makes every call replace the list, so a reload after a filter or sort
        // change does not append, and an empty list leaves the group empty.
        radioLayoutGroup.removeAllViews()
        coaches.indices.forEach { index ->
            val mData = coaches[index]
            val inflate = LayoutInflater.from(this).inflate(R.layout.item_select_coach, radioLayoutGroup, false)
            val civ_coach_avatar = inflate.findViewById(R.id.civ_coach_avatar) as CircleImageView
            val tv_coach_name = inflate.findViewById(R.id.tv_coach_name) as TextView
            val iv_coach_sex = inflate.findViewById(R.id.iv_coach_sex) as ImageView
            val iv_coach_auth = inflate.findViewById(R.id.iv_coach_auth) as ImageView
            val iv_coach_medal = inflate.findViewById(R.id.iv_coach_medal) as ImageView
            val tv_coach_unitprice = inflate.findViewById(R.id.tv_coach_unitprice) as BabushkaText

            Glide.with(this).load(mData.definedPhoto).apply(App.glideOptions).into(civ_coach_avatar)
            tv_coach_name.text = mData.realityName
            // Only sex 1 picks the male icon; every other value, 0 included, shows the female one.
            val sex_img = if (mData.sex == 1) {
                R.mipmap.ic_sex_coach_man
            } else {
                R.mipmap.ic_sex_coach_women
            }
            iv_coach_sex.setBackgroundResource(sex_img)
            // Only status 2 shows the certified badge.
            if (mData.status == 2) {
                iv_coach_auth.setBackgroundResource(R.mipmap.ic_coach_auth_possess)
            } else {
                iv_coach_auth.setBackgroundResource(R.mipmap.ic_coach_auth_no)
            }
            // Ratings 1 to 4 map to their own medal, while 0, negatives and anything above 4 all
            // fall to the five-star icon.
            val medal_img = when (mData.starRating) {
                1 -> R.mipmap.ic_coach_medal_star_1
                2 -> R.mipmap.ic_coach_medal_star_2
                3 -> R.mipmap.ic_coach_medal_star_3
                4 -> R.mipmap.ic_coach_medal_star_4
                else -> R.mipmap.ic_coach_medal_star_5
            }
            iv_coach_medal.setImageDrawable(getDrawable(medal_img))
            // The price is reset, then built from three pieces added in order, and it only renders
            // once display() is called.
            tv_coach_unitprice.reset()
            // The three pieces share one colour: currency sign at 14sp, number at 22sp, unit
            // suffix at 14sp, so a unitPrice of 150 shows a small sign, a large 150 and the
            // suffix.
            tv_coach_unitprice.addPiece(
                    BabushkaText.Piece.Builder("\u00A5")
                            .textColor(Color.parseColor("#01C688"))
                            .textSize(_14SP)
                            .build())
            tv_coach_unitprice.addPiece(
                    BabushkaText.Piece.Builder(mData.unitPrice.toString())
                            .textColor(Color.parseColor("#01C688"))
                            .textSize(_22SP)
                            .build())
            tv_coach_unitprice.addPiece(
                    BabushkaText.Piece.Builder("/课时")
                            .textColor(Color.parseColor("#01C688"))
                            .textSize(_14SP)
                            .build())
            tv_coach_unitprice.display()
            // Ids run from 0 to n-1 in list order, which is what lets the checked-change listener
            // map a checked item back to a coach.
            inflate.id = index
            radioLayoutGroup.addView(inflate)
        }
    }

    private var popupWindow_filtrate: CoachSortPopupWindow? = null
    override fun showReservationfilterPopupWindow(filterList: MutableList<String>) {
        // The popup is created only on the first filter tap and reused afterwards, so filterList
        // from later calls is ignored.
        val pw = popupWindow_filtrate
        if (pw == null) {
            popupWindow_filtrate = CoachSortPopupWindow(this).apply {
                setSortList(filterList)
                setOnCheckedChangeInterface(object : CoachSortPopupWindow.OnCheckedChangeInterface {
                    override fun onGetCheckPos(pos: Int) {
                        mPresenter.onFilterCollationChange(pos)
                    }
                })
            }
        }
        // Drops down just under the filter bar, offset 1dp downward.
        popupWindow_filtrate?.showAsDropDown(frameLayout_reserver_filtrate, 0, _1DP)
    }

    val tv_spinner_filtrate: TextView by bindView(R.id.tv_spinner_filtrate)
    override fun showNewFilterCollation(filter: String) {
        tv_spinner_filtrate.text = filter
    }

    private var popupWindow_sort: CoachSortPopupWindow? = null
    override fun showReservationSortPopupWindow(sortList: MutableList<String>) {
        // This follows the same build-once rule as the filter popup: only the first sortList is
        // applied, and a picked position goes to onSortCollationChange.
        val pw = popupWindow_sort
        if (pw == null) {
            popupWindow_sort = CoachSortPopupWindow(this).apply {
                setSortList(sortList)
                setOnCheckedChangeInterface(object : CoachSortPopupWindow.OnCheckedChangeInterface {
                    override fun onGetCheckPos(pos: Int) {
                        mPresenter.onSortCollationChange(pos)
                    }
                })
            }
        }
        popupWindow_sort?.showAsDropDown(frameLayout_reserver_sort, 0, _1DP)
    }

    val tv_spinner_sort: TextView by bindView(R.id.tv_spinner_sort)
    val frameLayout_reserver_sort: FrameLayout by bindView(R.id.frameLayout_reserver_sort)
    val frameLayout_reserver_filtrate: FrameLayout by bindView(R.id.frameLayout_reserver_filtrate)
    override fun showNewSortCollation(sort: String) {
        tv_spinner_sort.text = sort
    }

    /**
     * Loading and error display are delegated to BaseActivity helpers.
     */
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
