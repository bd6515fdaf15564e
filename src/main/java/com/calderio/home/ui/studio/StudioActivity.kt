/*
 * Renders a studio's detail screen: a header with image, address, opening time, guide link and
 * studio type, plus four lists of coaches, doctors, group classes and tutorials, and an assistant
 * entry. Every tap is forwarded to a StudioContract presenter by position, id or course id. The
 * presenter answers through showStudioInfo, showStudioResources and showNetworkError. The first
 * two stop the loading animations that initView starts and fill the adapters. onCreate wires views
 * and lists first and builds the call popup last. Each nested adapter draws one row from a Pt or
 * League item and registers the child view whose clicks the activity handles.
 */
package com.calderio.home.ui.studio

import com.calderio.home.databinding.HomeActivityStudioBinding
import android.graphics.Color
import android.graphics.Paint
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.utils.MoneyUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.basicres.widget.iconbutton.IconButton
import com.calderio.basicres.widget.lazview.LazRoundImageView
import com.calderio.basicres.widget.lazview.LazText
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.home.R
import com.calderio.home.models.League
import com.calderio.home.models.Pt
import com.calderio.home.models.Studio
import com.calderio.home.models.StudioResources
import com.calderio.home.tracker.HomeTracker
import com.calderio.home.widgets.popup.CallPhonePopupStudio
import kotlinx.android.synthetic.main.home_activity_studio.*
import kotlinx.android.synthetic.main.include_activity_studio.*
import kotlinx.android.synthetic.main.home_item_empty.view.*

@Route(path = "/home/studioDetail")
class StudioActivity : BaseActivity<HomeActivityStudioBinding>(), StudioContract.View {

    // The result of bindPresenter is cast to the contract interface, so a different presenter type
    // throws when the activity is constructed. Every click handler below goes through this one
    // instance.
    private val mPresenter = bindPresenter(StudioPresenter(this)) as StudioContract.Presenter

    // The coach and doctor lists share one adapter class and row layout, both holding Pt items.
    // They start empty and are filled only by setNewData in showStudioResources.
    private var mCoachAdapter = CoachAdapter(R.layout.home_item_coach, mutableListOf())
    private var mDoctorAdapter = CoachAdapter(R.layout.home_item_coach, mutableListOf())

    // The group and tutorial adapters both hold League items but use different row layouts and
    // rendering rules.
    private var mGroupAdapter = GroupAdapter(R.layout.home_item_group_dance, mutableListOf())
    private var mTutorialAdapter = TutorialAdapter(R.layout.home_item_tutorial, mutableListOf())

    // Assigned only in showStudioInfo, when the studio has a non-empty guide URL. The guide
    // button's click passes it unchanged to the presenter.
    private var guideUrl: String = ""

    // The launch extras are read again on every access rather than cached, with -1 passed as the
    // fallback for a missing STUDIO_ID. The start and end tracking calls both read it.
    private val studioId: Int
        get() = getIntExtra(STUDIO_ID, -1)

    // lateinit, so the call button's listener and onDestroy both depend on initCallPhonePopup
    // having run during onCreate.
    private lateinit var callPhonePopup: CallPhonePopupStudio

    // Handed to the root view so that its refresh action, reached after showNetworkError sets the
    // error state, asks the presenter to load again.
    private val onRootViewClickListener = RootView.onRefreshClickListener {
        mPresenter.loadData()
    }

    fun getLayoutRes(): Int = R.layout.home_activity_studio
    override val trackPageName: String = TrackerService.TrackPName.STUDIO_DETAIL

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injection runs before initView. initCallPhonePopup comes last, which works because the
        // call button reads callPhonePopup only when it is clicked.
        ARouter.getInstance().inject(this)
        initView()
        initCallPhonePopup()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Dismissing here keeps the popup from staying attached after the activity's window goes
        // away.
        callPhonePopup.dismiss()
    }

    override fun onPause() {
        super.onPause()
        // End-of-visit event, the counterpart of the start event sent in onResume.
        HomeTracker.initTrackStartOrEndOfStudioActivity(false, studioId, this)
    }

    override fun onResume() {
        super.onResume()
        // The tracking start event is sent from onResume (true) and the end event from onPause
        // (false), both keyed by studioId.
        HomeTracker.initTrackStartOrEndOfStudioActivity(true, studioId, this)
    }

    private fun initCallPhonePopup() {
        callPhonePopup = CallPhonePopupStudio(this)
        // Outside touches do not close the popup, and being focusable lets it take input until it
        // is dismissed.
        callPhonePopup.setOutsideTouchable(false)
        callPhonePopup.isFocusable = true
        // The popup only displays the number; the actual call is delegated back to the presenter
        // through this callback.
        callPhonePopup.toCallPhone = {
            mPresenter.toCallPhone()
        }
    }

    private val onCallStudioPhoneButtonClickListener = View.OnClickListener {
        // The number is fetched from the presenter on each click, so the popup shows whatever the
        // presenter currently holds. The popup is then shown at the bottom of ll_studio_layout.
        callPhonePopup.setPhoneNum(mPresenter.getPhoneNumber())
        callPhonePopup.showAtLocation(ll_studio_layout, Gravity.BOTTOM, 0, 0)
    }

    private fun initCoachRv() {
        rv_studio_coach.layoutManager = LinearLayoutManager(this)
        rv_studio_coach.adapter = mCoachAdapter
        // The empty view is inflated with the list as parent but attachToRoot false, so it gets
        // the parent's layout params without being added. The adapter shows it whenever its data
        // is empty. The other three init methods repeat this pattern.
        mCoachAdapter.emptyView = LayoutInflater.from(this)
                .inflate(R.layout.home_item_empty, rv_studio_coach, false)
                .apply {
                    tv_empty_set_course_msg.text = "今日暂无教练"
                }
        // A row tap hands the position to the presenter, which resolves the coach from its own
        // data.
        mCoachAdapter.setOnItemClickListener { _, _, position ->
            mPresenter.routerCoach(position)
        }
        // Child clicks fire only for views registered with addOnClickListener in
        // CoachAdapter.convert, which is the avatar civ_coachAv.
        mCoachAdapter.setOnItemChildClickListener { _, _, position ->
            mPresenter.toShowCoachAvatar(position)
        }
    }

    private fun initDoctorRv() {
        rv_studio_doctor.layoutManager = LinearLayoutManager(this)
        rv_studio_doctor.adapter = mDoctorAdapter
        mDoctorAdapter.emptyView = LayoutInflater.from(this)
                .inflate(R.layout.home_item_empty, rv_studio_doctor, false)
                .apply {
                    tv_empty_set_course_msg.text = "今日暂无医生"
                }
        // Same wiring as the coach list but with doctor routes. Because CoachAdapter is reused,
        // the child click again comes from the avatar.
        mDoctorAdapter.setOnItemClickListener { _, _, position ->
            mPresenter.routerDoctor(position)
        }
        mDoctorAdapter.setOnItemChildClickListener { _, _, position ->
            mPresenter.toShowDoctorAvatar(position)
        }
    }

    private fun initGroupRv() {
        rv_studio_groupDance.layoutManager = LinearLayoutManager(this)
        rv_studio_groupDance.adapter = mGroupAdapter
        mGroupAdapter.emptyView = LayoutInflater.from(this)
                .inflate(R.layout.home_item_empty, rv_studio_groupDance, false)
                .apply {
                    tv_empty_set_course_msg.text = "今日暂无团操"
                }
        // The false flag marks a group class, as opposed to the tutorial list, which passes true
        // to the same presenter methods.
        mGroupAdapter.setOnItemClickListener { _, _, position ->
            mPresenter.routerCourse(position, false)
        }
        // The child view here is bt_course_reservation. The item is read from the adapter's data
        // by position and cast to League, so the presenter receives a course id rather than a
        // position.
        mGroupAdapter.setOnItemChildClickListener { adapter, _, position ->
            val league = adapter.data[position] as League
            mPresenter.toReserveCourse(league.courseId, false)
        }
    }

    private fun initTutorialRv() {
        rv_studio_tutorial.layoutManager = LinearLayoutManager(this)
        rv_studio_tutorial.adapter = mTutorialAdapter
        mTutorialAdapter.emptyView = LayoutInflater.from(this)
                .inflate(R.layout.home_item_empty, rv_studio_tutorial, false)
                .apply {
                    tv_empty_set_course_msg.text = "今日暂无课程"
                }
        mTutorialAdapter.setOnItemClickListener { _, _, position ->
            mPresenter.routerCourse(position, true)
        }
        // Passes true to mark a tutorial; otherwise this mirrors the group list's reservation
        // handler.
        mTutorialAdapter.setOnItemChildClickListener { adapter, _, position ->
            val league = adapter.data[position] as League
            mPresenter.toReserveCourse(league.courseId, true)
        }
    }

    private fun initView() {
        val studioName = getStringExtra(STUDIO_NAME)
        // The title comes straight from the launch extras, so it is shown before any data loads.
        tv_title.text = studioName
        bt_navBack.setOnClickListener { finish() }
        // Most buttons share onClick, which dispatches on view id. The call button has its own
        // listener because it opens the popup instead.
        bt_share.setOnClickListener(this::onClick)
        tv_show_guide.setOnClickListener(this::onClick)
        rootView.setRefreshClickListener(onRootViewClickListener)
        bt_pictures.setOnClickListener(this::onClick)
        icBt_studio_location.setOnClickListener(this::onClick)
        icBt_studio_call.setOnClickListener(onCallStudioPhoneButtonClickListener)

        tv_studio_all_coach.setOnClickListener(this::onClick)
        tv_studio_all_doctor.setOnClickListener(this::onClick)
        tv_studio_all_groupDance.setOnClickListener(this::onClick)
        tv_studio_all_tutorial.setOnClickListener(this::onClick)
        tv_assistant_into.setOnClickListener(this::onClick)
        rl_assistant_into.setOnClickListener(this::onClick)

        initCoachRv()
        initDoctorRv()
        initGroupRv()
        initTutorialRv()
        // These animations stop in two groups. The first two stop in showStudioResources; the rest
        // stop in showStudioInfo. A group whose callback never arrives keeps animating.
        riv_studio_title.startLoadAnim()
        tv_studio_tutorial_title.startLoadAnim()
        tv_address_tab.startLoadAnim()
        tv_show_guide.startLoadAnim()
        tv_studio_address.startLoadAnim()
        rv_studio_open_time_title.startLoadAnim()
        tv_studio_openTime.startLoadAnim()
    }

    // Ids not listed are ignored. The assistant text passes a query selecting tabIndex 3, while
    // the whole assistant row passes an empty query.
    private fun onClick(v: View) {
        when (v.id) {
            R.id.bt_share -> mPresenter.onShareStudio()
            R.id.bt_pictures -> mPresenter.routershowStudioPhotos()
            R.id.icBt_studio_location -> mPresenter.toRouterMap()
            R.id.tv_studio_all_coach -> mPresenter.routerCoachList()
            R.id.tv_studio_all_doctor -> mPresenter.routerDoctorList()
            R.id.tv_studio_all_groupDance -> mPresenter.routerCourseList()
            R.id.tv_studio_all_tutorial -> mPresenter.routerTutorialList()
            R.id.tv_show_guide -> mPresenter.toShowGuide(guideUrl)
            R.id.tv_assistant_into -> mPresenter.openWxMini("?tabIndex=3")
            R.id.rl_assistant_into -> mPresenter.openWxMini("")
        }
    }

    override fun showNetworkError() {
        // Only the root view's state changes here; list and header contents are left as they were.
        rootView.setRootViewState(RootView.State.Error)
    }

    override fun showStudioInfo(studio: Studio) {
        tv_address_tab.finishLoadAnim()
        tv_show_guide.finishLoadAnim()
        tv_studio_address.finishLoadAnim()
        rv_studio_open_time_title.finishLoadAnim()
        tv_studio_openTime.finishLoadAnim()
        // Glide is bound to this activity, so the load follows the activity's lifecycle.
        Glide.with(this).load(studio.featureImage).into(iv_studioImg)
        // The label joins the location icon string, a space, the studio name and the distance
        // wrapped in full-width parentheses.
        icBt_studio_location.text = resources.getString(R.string.icon_location) + " " + studio.studioName + " （" + studio.distance + "）"
        tv_studio_address.text = studio.address
        tv_studio_openTime.text = studio.classStartTimeText
        // Hidden only when there are no photos; it is never set back to visible here, so a visible
        // button relies on the layout's initial state.
        if (studio.studioPhotoList.isEmpty()) {
            bt_pictures.visibility = View.GONE
        }
        // A lazyStudio of 2 or 3 shows the type section with a fixed label and the studio
        // introduction. Any other value, e.g. 1, hides the whole section.
        when (studio.lazyStudio) {
            2 -> {
                view_studio_type.visibility = View.VISIBLE
                tv_studio_type.text = "企业Club"
                tv_studio_typeIntroduction.text = studio.introduction
            }
            3 -> {
                view_studio_type.visibility = View.VISIBLE
                tv_studio_type.text = "合作门店"
                tv_studio_typeIntroduction.text = studio.introduction
            }
            else -> {
                view_studio_type.visibility = View.GONE
            }
        }
        // A null or empty URL hides the button and leaves guideUrl as it was. Otherwise the field
        // is updated before the button becomes visible.
        tv_show_guide.visibility = if (studio.guideUrl.isNullOrEmpty())
            View.GONE else {
            guideUrl = studio.guideUrl
            View.VISIBLE
        }
    }

    override val hasExtraTrackData: Boolean
        get() = true

    // Each list gets its data through setNewData. A "view all" link is only ever turned visible
    // here, never hidden. The coach and group sections toggle both ways, e.g. an empty pe list
    // with three league items hides the coach section and shows the group section and its link.
    override fun showStudioResources(totalCourseNumOfWeek: Int, studioResources: StudioResources) {
        riv_studio_title.finishLoadAnim()
        tv_studio_tutorial_title.finishLoadAnim()
        mCoachAdapter.setNewData(studioResources.pe)
        if (!studioResources.pe.isEmpty()) {
            tv_studio_all_coach.visibility = View.VISIBLE
        }
        view_studio_privateCoach.visibility = if (studioResources.pe.isEmpty())
            View.GONE
        else View.VISIBLE
        mDoctorAdapter.setNewData(studioResources.doctor)
        if (!studioResources.doctor.isEmpty()) {
            tv_studio_all_doctor.visibility = View.VISIBLE
        }

        mGroupAdapter.setNewData(studioResources.league)
        if (!studioResources.league.isEmpty()) {
            tv_studio_all_groupDance.visibility = View.VISIBLE
        }
        view_studio_groupDance.visibility = if (studioResources.league.isEmpty())
            View.GONE
        else View.VISIBLE
        mTutorialAdapter.setNewData(studioResources.smallClass)
        if (!studioResources.smallClass.isEmpty()) {
            tv_studio_all_tutorial.visibility = View.VISIBLE
        }
        // The assistant block depends only on picUrl being non-empty.
        if (studioResources.picUrl.isNullOrEmpty()) {
            ll_assistant.visibility = View.GONE
        } else {
            ll_assistant.visibility = View.VISIBLE
        }
    }

    // Renders one coach or doctor row. A null item leaves the recycled row untouched, and helper!!
    // throws if the holder is null.
    class CoachAdapter(layoutResId: Int, data: MutableList<Pt>) : BaseQuickAdapter<Pt, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder?, pt: Pt?) {
            pt ?: return
            val tv_coachName = helper!!.getView<LazText>(R.id.tv_coachName)
            val civ_coachAv = helper.getView<LazRoundImageView>(R.id.civ_coachAv)
            val tv_coach_unitPrice = helper.getView<LazText>(R.id.tv_coach_unitPrice)
            val tv_coachDesc = helper.getView<LazText>(R.id.tv_coachDesc)
            val tv_coachInfo = helper.getView<LazText>(R.id.tv_coachInfo)
            tv_coachName.text = pt.petName
            // The unit price is converted to a string and formatted by MoneyUtils before the
            // currency sign is prepended.
            tv_coach_unitPrice.text = "¥ " + MoneyUtils.removeTrailingZero(pt.unitPrice.toString())
            // Falls back to a string resource when the profile text is empty.
            tv_coachDesc.text = if (pt.personalprofile.isEmpty())
                mContext.getText(R.string.home_coach_noProfile) else pt.personalprofile
            // The comment score and order count are joined with their unit labels into one line.
            tv_coachInfo.text = pt.commentScore.toString() + "分  " + pt.orderCount + "单"
            Glide.with(mContext).load(pt.avatar).placeholder(R.drawable.home_bg_empty).into(civ_coachAv)

            // Registers the avatar so that setOnItemChildClickListener in initCoachRv and
            // initDoctorRv receives its taps.
            helper.addOnClickListener(R.id.civ_coachAv)
        }
    }

    class GroupAdapter(layoutResId: Int, data: MutableList<League>) : BaseQuickAdapter<League, BaseViewHolder>(layoutResId, data) {

        override fun convert(helper: BaseViewHolder?, item: League?) {
            // A null item returns before any view is touched, so a recycled row keeps its previous
            // content.
            item ?: return
            val view_content = helper!!.getView<ViewGroup>(R.id.view_content)
            val tv_course_name = helper.getView<LazText>(R.id.tv_course_name)
            val riv_courseImg = helper.getView<LazRoundImageView>(R.id.riv_courseImg)
            val tv_course_coach = helper.getView<LazText>(R.id.tv_course_coach)
            val tv_course_price = helper.getView<TextView>(R.id.tv_course_price)
            val tv_course_time = helper.getView<TextView>(R.id.tv_course_time)
            val bt_course_reservation = helper.getView<Button>(R.id.bt_course_reservation)
            val icBt_course_state = helper.getView<IconButton>(R.id.icBt_course_state)
            val iv_courseImgMask = helper.getView<ImageView>(R.id.iv_courseImgMask)
            val tv_course_oldPrice = helper.getView<TextView>(R.id.tv_course_oldPrice)
            val tv_groupDance_red_label = helper.getView<TextView>(R.id.tv_groupDance_red_label)
            val tv_after_coupon_price = helper.getView<TextView>(R.id.tv_after_coupon_price)
            val tv_course_tags_new = helper.getView<TextView>(R.id.tv_course_tags_new)

            // Rows are recycled, so each branch below sets visibility explicitly instead of
            // relying on a previous row's state.
            tv_course_tags_new.visibility = View.GONE
            // The coupon price takes priority over the display price. With afterCouponPrice empty
            // and displayprice "99", the third branch shows "¥ " plus the formatted 99, struck
            // through.
            if (item.afterCouponPrice.isNullOrEmpty() && item.displayprice.isNullOrEmpty()) {
                tv_after_coupon_price.visibility = View.GONE
                tv_course_oldPrice.visibility = View.GONE
            } else if (!item.afterCouponPrice.isNullOrEmpty()) {
                tv_after_coupon_price.visibility = View.VISIBLE
                tv_course_oldPrice.visibility = View.GONE
                tv_after_coupon_price.text = "券后 ¥ " + MoneyUtils.removeTrailingZero(item.afterCouponPrice)
            } else if (!item.displayprice.isNullOrEmpty()) {
                tv_after_coupon_price.visibility = View.GONE
                tv_course_oldPrice.text = "¥ " + MoneyUtils.removeTrailingZero(item.displayprice)
                tv_course_oldPrice.visibility = View.VISIBLE
                // The strike-through flag is OR-ed in, so the other paint flags already on the
                // view are kept.
                tv_course_oldPrice.paintFlags = tv_course_oldPrice.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            } else {
                tv_course_oldPrice.visibility = View.GONE
                tv_after_coupon_price.visibility = View.GONE
            }

            if (!item.priceLabel.isNullOrEmpty()) {
                tv_groupDance_red_label.visibility = View.VISIBLE
                tv_groupDance_red_label.text = item.priceLabel
            } else {
                tv_groupDance_red_label.visibility = View.GONE
            }

            // Clearing the compound drawables first keeps a recycled row from showing the previous
            // item's icon.
            tv_course_tags_new.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0)
            if (item.tags.isNullOrEmpty()) {
                tv_course_tags_new.visibility = View.GONE
            } else {
                tv_course_tags_new.visibility = View.VISIBLE
                tv_course_tags_new.text = item.tags
                // The icon appears only when isPopularityCourse equals 1. For null or any other
                // value, resource 0 clears the left drawable.
                val imgResId = if (item.isPopularityCourse != null && item.isPopularityCourse == 1)
                    R.drawable.home_ic_popularity
                else 0
                tv_course_tags_new.setCompoundDrawablesWithIntrinsicBounds(
                        imgResId, 0, 0, 0)
            }

            Glide.with(mContext).load(item.courseImgUrl)
                    .placeholder(R.drawable.home_bg_empty).into(riv_courseImg)
            tv_course_name.text = item.courseTitle
            tv_course_coach.text = item.coach
            // The main price comes from showPrice and uses removeTrailingZeroNew, a different
            // formatter from the coupon and struck-through prices.
            tv_course_price.text = "¥ " + MoneyUtils.removeTrailingZeroNew(item.showPrice)
            // The start and end millis are each formatted to hour and minute and joined with "-".
            tv_course_time.text = TimeUtils.millis2HourMin(item.courseStartTime) + "-" + TimeUtils.millis2HourMin(item.courseEndTime)

            // Every bound row ends in the bookable state: reservation button visible, state icon
            // hidden, normal styling applied.
            bt_course_reservation.visibility = View.VISIBLE
            icBt_course_state.visibility = View.GONE

            showNormal(iv_courseImgMask, view_content, tv_course_price, bt_course_reservation, "预约")
            helper.addOnClickListener(R.id.bt_course_reservation)
        }

        /**
         * Resets the mask, background, price colour and button look, and enables the button.
         * Colours are parsed from ARGB hex strings on every bind.
         */
        private fun showNormal(iv_courseImgMask: ImageView, view_content: ViewGroup, tv_course_price: TextView, bt_course_reservation: Button, text: String) {
            iv_courseImgMask.visibility = View.INVISIBLE
            view_content.setBackgroundResource(R.drawable.home_bg_list_item)
            tv_course_price.setTextColor(Color.parseColor("#FF00C3AA"))
            bt_course_reservation.text = text
            bt_course_reservation.setTextColor(Color.parseColor("#FF00C3AA"))
            bt_course_reservation.setBackgroundResource(R.drawable.home_button_reservation)
            bt_course_reservation.isEnabled = true
        }
    }

    class TutorialAdapter(layoutResId: Int, data: MutableList<League>) : BaseQuickAdapter<League, BaseViewHolder>(layoutResId, data) {

        /**
         * Unlike the other adapters, views are fetched and the child click is registered before
         * the null check. A null item therefore only hides the coupon price and tag.
         */
        override fun convert(helper: BaseViewHolder?, item: League?) {
            val courseBg = helper!!.getView<LazRoundImageView>(R.id.lriv_tutorial_bg)
            val courseBgMask = helper.getView<LazRoundImageView>(R.id.lriv_tutorial_bg_mask)
            val reserve = helper.getView<LazText>(R.id.tv_tutorial_reserve)
            val price = helper.getView<LazText>(R.id.tv_tutorial_price)
            val priceTag = helper.getView<LazText>(R.id.tv_tutorial_price_tag)
            val discount = helper.getView<LazText>(R.id.tv_tutorial_discount)
            val time = helper.getView<LazText>(R.id.tv_tutorial_time)
            val courseName = helper.getView<LazText>(R.id.tv_tutorial_course_name)
            val tvCourseStatus = helper.getView<TextView>(R.id.tv_course_state)
            val pointOne = helper.getView<TextView>(R.id.tv_tutorial_point_one)
            val pointTwo = helper.getView<TextView>(R.id.tv_tutorial_point_two)
            val coaches = helper.getView<TextView>(R.id.tv_tutorial_coaches)
            val tv_after_coupon_price = helper.getView<TextView>(R.id.tv_after_coupon_price)
            val tv_course_tag = helper.getView<TextView>(R.id.tv_tutorial_course_tag)

            helper.addOnClickListener(R.id.tv_tutorial_reserve)
            tv_after_coupon_price.visibility = View.GONE
            tv_course_tag.visibility = View.GONE

            item?.let { courseData ->
                Glide.with(mContext).load(courseData.courseImgUrl).into(courseBg)
                courseName.text = courseData.courseTitle
                time.text = TimeUtils.millis2HourMin(courseData.courseStartTime) + "-" +
                        TimeUtils.millis2HourMin(courseData.courseEndTime);
                // This row's main price comes from classprice, not showPrice as in GroupAdapter.
                price.text = "¥ " + MoneyUtils.removeTrailingZeroNew(courseData.classprice)
                showCourseTag(tv_course_tag, courseData.tags)
                // Same priority as GroupAdapter: coupon price first, then the display price, here
                // shown in the discount view.
                if (courseData.afterCouponPrice.isNullOrEmpty() && courseData.displayprice.isNullOrEmpty()) {
                    discount.visibility = View.GONE
                    tv_after_coupon_price.visibility = View.GONE
                } else if (!courseData.afterCouponPrice.isNullOrEmpty()) {
                    discount.visibility = View.GONE
                    tv_after_coupon_price.visibility = View.VISIBLE
                    tv_after_coupon_price.text = "券后 ¥ " + MoneyUtils.removeTrailingZero(courseData.afterCouponPrice)
                } else if (!courseData.displayprice.isNullOrEmpty()) {
                    discount.text = "¥ " + MoneyUtils.removeTrailingZero(courseData.displayprice)
                    discount.visibility = View.VISIBLE
                    tv_after_coupon_price.visibility = View.GONE
                } else {
                    discount.visibility = View.GONE
                    tv_after_coupon_price.visibility = View.GONE
                }
                if (!courseData.priceLabel.isNullOrEmpty()) {
                    // The !! holds because isNullOrEmpty was just checked. The discount view gets
                    // strike-through in both branches.
                    showPriceTagStatus(priceTag, discount, true, courseData.priceLabel!!)
                } else {
                    showPriceTagStatus(priceTag, discount, false, "")
                }
                showCoaches(pointTwo, coaches, courseData.coach)
                val courseFull: Boolean = false
                // With these arguments showCourseStatus hides the status view, while still setting
                // its non-full background and label.
                showCourseStatus(tvCourseStatus, this, courseFull, false)

                // The reserve view is first enabled with its label, and the block below then
                // blanks and shrinks it.
                showReserveStatus(reserve, "预约", true)
                showMaskColor(courseBgMask, true)

                // 将预约按钮收缩为不可见的 1px 占位
                val params = ConstraintLayout.LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT, ConstraintLayout.LayoutParams.WRAP_CONTENT)
                // The params are rebuilt on every bind. The value 0 is ConstraintLayout's
                // PARENT_ID, so the view is pinned to the parent's bottom and right edges, with
                // margins converted from dp.
                params.width = 1
                params.bottomToBottom = 0
                params.rightToRight = 0
                params.setMargins(0, 0, SizeUtils.dp2px(12F), SizeUtils.dp2px(10F))
                reserve.text = ""
                reserve.width = 1
                reserve.minWidth = 0
                reserve.visibility = View.INVISIBLE
                reserve.layoutParams = params
            }
        }

        private fun showCourseTag(view: TextView, tag: String?) {
            // Hidden for a null or empty tag; a null tag also sets the text to an empty string
            // through orEmpty.
            view.visibility = if (tag.isNullOrEmpty()) View.GONE else View.VISIBLE
            view.text = tag.orEmpty()
        }

        /**
         * showDiscount only controls the price tag's visibility; strike-through is added to the
         * discount view unconditionally.
         */
        private fun showPriceTagStatus(priceTag: LazText, discount: LazText, showDiscount: Boolean, priceTagText: String) {
            priceTag.visibility = if (showDiscount) View.VISIBLE else View.GONE
            discount.paintFlags = discount.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            priceTag.text = priceTagText
        }

        /**
         * The separator dot and the coach names are shown or hidden together, so no dangling
         * separator is left.
         */
        private fun showCoaches(pointTwo: TextView, coaches: TextView, coachesText: String?) {
            if (!coachesText.isNullOrEmpty()) {
                pointTwo.visibility = View.VISIBLE
                coaches.visibility = View.VISIBLE
                coaches.text = coachesText
            } else {
                pointTwo.visibility = View.GONE
                coaches.visibility = View.GONE
            }
        }

        // 课程状态
        private fun showCourseStatus(tvCourseStatus: TextView, mContext: TutorialAdapter, courseStart: Boolean, courseFull: Boolean) {
            // The parameter named mContext is the adapter, and its own mContext supplies the
            // Context. courseFull picks the background and label; courseStart only sets
            // visibility.
            tvCourseStatus.background = if (courseFull)
                ContextCompat.getDrawable(mContext.mContext, R.drawable.home_tag_tutorial_full)
            else ContextCompat.getDrawable(mContext.mContext, R.drawable.home_tag_tutorial_nervous)
            tvCourseStatus.text = if (courseFull) "满员" else "紧张"
            tvCourseStatus.visibility = if (courseStart) View.VISIBLE else View.GONE
        }

        private fun showReserveStatus(reserve: LazText, text: String, enable: Boolean) {
            // Sets the label and the enabled state together; the rest of the styling comes from
            // the layout.
            reserve.text = text
            reserve.isEnabled = enable
        }

        private fun showMaskColor(bitmap: LazRoundImageView, maskColor: Boolean) {
            // Chooses between two ARGB hex backgrounds for the mask view depending on maskColor.
            val color = if (maskColor) Color.parseColor("#66000000") else Color.parseColor("#80666666")
            bitmap.setBackgroundColor(color)

        }
    }

    // Extra keys under which callers put values for the launch intent; studioId and initView read
    // the first two.
    companion object {
        const val STUDIO_ID = "studioId"
        const val STUDIO_NAME = "studioName"
        const val CITY_ID = "cityID"
    }
}
