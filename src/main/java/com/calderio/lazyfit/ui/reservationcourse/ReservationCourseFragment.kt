/*
 * Shows the course-reservation screen as a passive view. It wires two course lists, a week
 * calendar, filter and sort popups and many dialogs, and forwards each click to the presenter as a
 * list code, row position or calendar index. The presenter answers through the View contract
 * methods, which fill the lists, toggle sections and open dialogs. The presenter is a child
 * fragment that onCreate creates on purpose, so it exists before onViewCreated binds data and
 * before onStart passes the order number and calls start. Dialogs and popups are built on first
 * use, cached in nullable fields and shown again later.
 */
package com.calderio.lazyfit.ui.reservationcourse

import android.content.Intent
import android.graphics.BitmapFactory
import android.os.Bundle
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast

import cn.nekocode.kotgo.component.rx.bindLifecycle
import cn.nekocode.kotgo.component.rx.onUI

import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.calderio.data.dto.CourseListAllBean
import com.calderio.data.dto.CourseOrderListBean
import com.calderio.data.dto.DateDayReservation
import com.calderio.lazyfit.App
import com.calderio.lazyfit.R
import com.calderio.lazyfit.common.BaseActivity
import com.calderio.lazyfit.common.BaseFragment
import com.calderio.lazyfit.util.DensityUtil
import com.calderio.lazyfit.util.ImageUtil
import com.calderio.lazyfit.util.LogUtils
import com.calderio.lazyfit.util.bindView
import com.calderio.lazyfit.widget.CommonDialogFragment
import com.calderio.lazyfit.widget.ShareBottomSheet
import com.calderio.lazyweekcalendar.WeekCalender
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError

import io.reactivex.Observable

import java.text.ParseException
import java.util.concurrent.TimeUnit

/**
 * 约课
 * 点击事件给的都是 pos，详情的数据不在此 Fragment 关心，都在 Presenter 中处理
 */

class ReservationCourseFragment :
        BaseFragment(),
        ReservationCourseContracts.View {

    /**
     * Set true in onResume and false in onStop. showLoading and hideLoading do nothing while it is
     * false, so a request that ends while the fragment is stopped never touches the activity's
     * load view or the content frame.
     */
    var isShown = false

    /**
     * Reading mPresenter here forces the lazy delegate, so the presenter fragment is added to
     * childFragmentManager during onCreate, before onViewCreated calls bindData on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 提前初始化 Presenter
        mPresenter
    }

    /**
     * Resolves the presenter through checkAndAddFragment, keyed by the canonical class name of
     * ReservationCoursePresenter, in its own transaction on childFragmentManager. The lazy
     * delegate runs this once per fragment instance, and every later read returns the same object.
     */
    val mPresenter: ReservationCourseContracts.Presenter by lazy<ReservationCoursePresenter> {
        val trans = childFragmentManager.beginTransaction()
        val presenter = checkAndAddFragment<ReservationCoursePresenter>(trans, 0, ReservationCoursePresenter::class.java.canonicalName, ReservationCoursePresenter::class.java, null)
        // commit() only schedules the transaction, but the presenter instance it returns can be
        // called right away.
        trans.commit()
        presenter
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to container
        // itself.
        return inflater!!.inflate(R.layout.fragment_reservation_course, container, false)
    }

    /**
     * Error views inflated in onViewCreated and swapped into frameLayout_content by
     * showNetworkError, showRequestError and showBoughtCourseList.
     */
    var emptyView_networkError: View? = null
    var emptyView_requestError: View? = null

    val item_latest_privateCourse: ConstraintLayout by bindView(R.id.item_latest_privateCourse)
    val tv_course_title: TextView by bindView(R.id.tv_course_title)
    val tv_course_info: TextView by bindView(R.id.tv_course_info)
    val iv_course_img: ImageView by bindView(R.id.iv_course_img)
    val btRecommendPrivateCourse: Button by bindView(R.id.bt_course_routing_action)
    // empty view
    val frameLayout_content: FrameLayout by bindView(R.id.frameLayout_reservationCourse_content)
    /**
     * Retry button taken from emptyView_requestError; a click asks the presenter to reload.
     */
    var bt_refresh: Button? = null
    /**
     * One dp in device pixels, computed in onViewCreated. Both popups use it as their vertical
     * offset below the anchor.
     */
    var _1DP: Int = 0
    val scrollView_reservationCourse: NestedScrollView by bindView(R.id.scrollView_reservationCourse)

    // body
    val mFooterView_routingPrivateCourse: View by bindView(R.id.bt_routing_trial)
    val civ_user_avatar: ImageView by bindView(R.id.civ_user_avatar)
    val bt_reserver_history: TextView by bindView(R.id.bt_routing_reserver_history)
    val mWeekCalender: WeekCalender by bindView(R.id.weekCalender_reservation_course)
    val frameLayout_reserver_filtrate: FrameLayout by bindView(R.id.frameLayout_reserver_filtrate)
    val tv_spinner_filtrate: TextView by bindView(R.id.tv_spinner_filtrate)
    val frameLayout_reserver_sort: FrameLayout by bindView(R.id.frameLayout_reserver_sort)
    val tv_spinner_sort: TextView by bindView(R.id.tv_spinner_sort)
    /**
     * Created on first show and reused. showReservationFilterPopupWindow creates
     * popupWindow_filtrate before it calls initFilterConditions, which lets showFilterConditions
     * rely on it being non-null.
     */
    var popupWindow_filtrate: ReservationFiltratePopupWindow? = null
    var popupWindow_sort: ReservationSortPopupWindow? = null

    // private course
    val mRecyclerView_privateCourse: RecyclerView by bindView(R.id.recyclerView_reservation_privateCourse)
    /**
     * Both adapters are created with the fragment and start with empty lists. showBoughtCourseList
     * replaces their contents with replaceData.
     */
    val mPrivateCAdapter = PrivateRecyclerAdapter(R.layout.item_reservation_course, ArrayList<CourseOrderListBean>())
    // public course
    val mRecyclerView_publicCourse: RecyclerView by bindView(R.id.recyclerView_reservation_publicCourse)
    val mPublicCAdapter = PublicRecyclerAdapter(R.layout.item_reservation_course, ArrayList<CourseListAllBean>())


    // 私教课时操作
    val onPrivateCourseItemClick = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        // 按 view.id 区分子控件点击
        if (view!!.id == R.id.bt_course_routing_action) {
            // The button's tag holds the action that PrivateRecyclerAdapter set for that row. Only
            // ACTION_CHANGE reaches the presenter, with 1 as the private-list code, the row
            // position and the calendar's current index.
            LogUtils.e("私教课子控件点击： ${view.tag}")
            when (view.tag) {
                PrivateRecyclerAdapter.ACTION_CHANGE -> {
                    mPresenter.onChangeReservationCourse(1, position, mWeekCalender.currentPos)
                }
                // CHANGE_SUCCESS, and any tag not matched here, causes no action.
                PrivateRecyclerAdapter.CHANGE_SUCCESS -> {
                    // 已改签，不做处理
                }
            }
        }
    }
    // 团操课时操作
    val onPublicCourseItemClick = BaseQuickAdapter.OnItemChildClickListener { adapter, view, position ->
        if (view!!.id == R.id.bt_course_routing_action) {
            // Same dispatch for the public list, with 2 as the list code. The calendar's current
            // date and index are passed along, so the presenter gets the selected day for the
            // reservation or the retirement.
            LogUtils.e("团操课子控件点击： ${view.tag}")
            when (view.tag) {
                PublicRecyclerAdapter.ACTION_RESERVATION -> {
                    mPresenter.onReservationCourse(2, position, mWeekCalender.getCurrentDate(), mWeekCalender.currentPos)
                }
                PublicRecyclerAdapter.ACTION_RETIRE -> {
                    mPresenter.onRetireCourse(2, position, mWeekCalender.getCurrentDate(), mWeekCalender.currentPos)
                }
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // 初始化
        _1DP = DensityUtil.dip2px(context, 1f)
        // The error view is inflated against frameLayout_content only to get fitting layout
        // params. It is not attached yet, and showNetworkError sets its height from the scroll
        // view again each time it adds it.
        emptyView_networkError = LayoutInflater.from(this.context).inflate(R.layout.recycler_reservationcourse_network_error, frameLayout_content as ViewGroup?, false)
        var lpNetworkError = emptyView_networkError!!.getLayoutParams()
        lpNetworkError.height = scrollView_reservationCourse.getHeight()
        emptyView_networkError!!.setLayoutParams(lpNetworkError)
        // Kept detached until showRequestError adds it on top of the content.
        emptyView_requestError = LayoutInflater.from(this.context).inflate(R.layout.recycler_reservationcourse_request_error, frameLayout_content as ViewGroup?, false)
        bt_refresh = emptyView_requestError?.findViewById<Button?>(R.id.bt_refresh)
        // The non-null assertion requires the request-error layout to contain bt_refresh.
        bt_refresh!!.setOnClickListener {
            mPresenter.onRefreshData()
        }

        // init
        mRecyclerView_privateCourse.layoutManager = LinearLayoutManager(context)
        mRecyclerView_privateCourse.adapter = mPrivateCAdapter
        mPrivateCAdapter.bindToRecyclerView(mRecyclerView_privateCourse)
        mPrivateCAdapter.setOnItemChildClickListener(onPrivateCourseItemClick)
        // A tap on a row body, as opposed to its action button, goes to onCourseItemClick with the
        // same list code: 1 for private, 2 for public.
        mPrivateCAdapter.setOnItemClickListener({ adapter, view, position ->
            mPresenter.onCourseItemClick(1, position)
        })
        mRecyclerView_publicCourse.layoutManager = LinearLayoutManager(context)
        mRecyclerView_publicCourse.adapter = mPublicCAdapter
        mPublicCAdapter.bindToRecyclerView(mRecyclerView_publicCourse)
        mPublicCAdapter.setOnItemChildClickListener(onPublicCourseItemClick)
        mPublicCAdapter.setOnItemClickListener({ adapter, view, position ->
            mPresenter.onCourseItemClick(2, position)
        })
        civ_user_avatar.setOnClickListener {
            mPresenter.onUserAvatarClick()
        }
        bt_reserver_history.setOnClickListener {
            mPresenter.onReservationHistoryButtonClick()
        }
        // These areas only notify the presenter. The popups themselves open only through
        // showReservationFilterPopupWindow and showReservationSortPopupWindow.
        frameLayout_reserver_filtrate.setOnClickListener {
            mPresenter.onCourseFilterClick()
        }
        frameLayout_reserver_sort.setOnClickListener {
            mPresenter.onCourseSortClick()
        }
        // 切换日期
        mWeekCalender.setOnDayChangeListener { _, date -> mPresenter.onDataDayChange(date) }
        // data
        mPresenter.bindData(mWeekCalender.getCurrentDate())

        // 无课时推荐课程 入口
        mFooterView_routingPrivateCourse.setOnClickListener {
            // Footer shown or hidden by showRoutingBuyPrivateCourseButton and
            // hideRoutingBuyPrivateCourseButton.
            mPresenter.onGetCoachClick()
        }
        btRecommendPrivateCourse.setOnClickListener {
            mPresenter.onBuyPrivateCourseButtonClick()
        }

        // A tap on the latest-course card goes to onRecommendCourseButtonClick. Its button
        // btRecommendPrivateCourse goes to onBuyPrivateCourseButtonClick instead.
        item_latest_privateCourse.setOnClickListener {
            mPresenter.onRecommendCourseButtonClick()
        }
    }

    /**
     * arguments!! relies on newInstance always attaching a Bundle. The order number defaults to ""
     * when the key is absent.
     */
    override fun onStart() {
        super.onStart()
        // 把其它地方的 OrderNum 拿到
        mPresenter.bindOrderData(arguments!!.getString("orderNum", ""))
        // Clearing the arguments means a later onStart, for example after returning from another
        // screen, passes "" instead of handing over the same order number again.
        arguments!!.clear()
        // start runs after bindOrderData, so the presenter already holds the order number when it
        // starts.
        mPresenter.start()
    }

    // ---------------------------- data ----------------------------
    override fun showUserAvatar(url: String?) {
        // Glide.with(this) ties the request to this fragment's lifecycle. The url is handed to
        // Glide unchanged.
        Glide.with(this).load(url).apply(App.glideOptions).into(civ_user_avatar)
    }

    /**
     * Built once. Later calls show the same instance again under the tag "courseLimitDialog".
     */
    var courseLimitDialog: CommonDialogFragment? = null
    /**
     * 课程数量达到限制时的提示弹窗
     */
    override fun showCourseLimit() {
        if (courseLimitDialog == null) {
            // All dialogs here use the same top-centred gravity and the same styles. The
            // child-view action gets this fragment so it can wire the layout's views.
            courseLimitDialog = CommonDialogFragment.Builder(activity)
                    .setView(R.layout.popup_course_limit)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setChildViewAction(CourseLimitDialogViewInterface(this))
                    .create()
        }
        this.courseLimitDialog?.show(childFragmentManager, "courseLimitDialog")
    }

    /**
     * Cached like courseLimitDialog and shown again under its own tag on each call.
     */
    var redPacketShareDialog: CommonDialogFragment? = null
    /**
     * 红包分享弹窗
     */
    override fun showRedPacketShareDialog() {
        if (redPacketShareDialog == null) {
            redPacketShareDialog = CommonDialogFragment.Builder(activity)
                    .setView(R.layout.popup_redpacket_share)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setChildViewAction(RedPacketShareDialogViewInterface(this))
                    .create()
        }
        this.redPacketShareDialog?.show(childFragmentManager, "redPacketShareDialog")
    }


    /**
     * 展示私教订单列表和团课列表
     */
    override fun showBoughtCourseList(courseListAll: List<CourseListAllBean>, courseOrderList: List<CourseOrderListBean>) {
        // Removing both error views first means a successful load clears whichever error screen
        // was showing. Removing a view that is not a child does nothing.
        frameLayout_content.removeView(emptyView_networkError)
        frameLayout_content.removeView(emptyView_requestError)
        // replaceData swaps each list wholesale. An empty list leaves that RecyclerView with no
        // rows.
        mPrivateCAdapter.replaceData(courseOrderList)
        mPublicCAdapter.replaceData(courseListAll)
    }

    /**
     * 展示最近一节已上私教课程
     */
    override fun showLatestPrivateCourse(mLatestPrivateCourse: CourseOrderListBean) {
        item_latest_privateCourse.visibility = View.VISIBLE
        // Uses App.glideGoodOptions, while the avatar uses App.glideOptions.
        Glide.with(this).load(mLatestPrivateCourse.bgImage).apply(App.glideGoodOptions).into(iv_course_img)
        tv_course_title.text = mLatestPrivateCourse.courseOrderName
        // Three lines of text: a fixed label, the coach name and the studio name.
        tv_course_info.text = "上次课程\n${mLatestPrivateCourse.coachRealityName}\n${mLatestPrivateCourse.studioName}"
    }
    override fun hideLatestPrivateCourse() { item_latest_privateCourse.visibility = View.GONE }

    override fun showRoutingBuyPrivateCourseButton() { mFooterView_routingPrivateCourse.visibility = View.VISIBLE }
    override fun hideRoutingBuyPrivateCourseButton() { mFooterView_routingPrivateCourse.visibility = View.GONE }

    @Throws(ParseException::class)
    override fun showWeekDayEvent(weekDayList: List<DateDayReservation>) {
        // Marks are cleared first so days from an earlier response do not stay marked. Only
        // entries whose type is 2 become event days. For example, a list with day A of type 2 and
        // day B of type 1 marks only A.
        mWeekCalender.clearEventDay()
        // An empty list leaves the calendar with no marks.
        weekDayList.takeIf { it.isNotEmpty() }?.let {
            for (dayReservation in it) {
                if (dayReservation.type == 2) {
                    mWeekCalender.addEventDay(dayReservation.day)
                }
            }
        }
    }

    /**
     * 设置筛选弹窗的条件类型和条件列表
     */
    override fun showFilterConditions(typeList: ArrayList<String>, conditionsList: ArrayList<List<String>>) {
        // The non-null assertion needs the popup created first, which
        // showReservationFilterPopupWindow does before it calls initFilterConditions.
        popupWindow_filtrate!!.setConditionTypeList(typeList)
        popupWindow_filtrate!!.setConditionsList(conditionsList)
    }

    /**
     * 根据当前条件展示到 tv_spinner_filtrate，用 '、' 分隔，没有条件时显示“无”
     */
    override fun showFilterSelectedConditions(conditionList: List<Condition>) {
        // The titles are joined in order. For titles "A", "B" and "C" the text is "A、 B、 C". For
        // an empty list the range 0..-1 runs zero times, so the text stays "" and is replaced by
        // "无".
        var tv_content = ""
        for (i in 0..conditionList.size - 1) {
            if (i==0) {
                tv_content = tv_content + conditionList.get(i).title
            } else {
                tv_content = tv_content + "、 " + conditionList.get(i).title
            }
        }
        if (tv_content.equals("")) {
            tv_content = "无"
        }
        tv_spinner_filtrate.text = tv_content
    }

    override fun showReservationSortPopupWindow(sortList: List<String>) {
        // The sort list and the callback are set only when the popup is first created. A later
        // call with a different sortList just shows the existing popup again.
        if (popupWindow_sort==null) {
            popupWindow_sort = ReservationSortPopupWindow(context!!)
            popupWindow_sort!!.setSortList(sortList)
            popupWindow_sort!!.setOnCheckedChangeInterface(object : ReservationSortPopupWindow.OnCheckedChangeInterface {
                override fun onGetCheckPos(pos: Int) {
                    // 告知 Presenter 点击了 pos
                    mPresenter.onSortCollationChange(pos)
                }
            })
        }
        // Dropped down from the sort area, _1DP below it.
        popupWindow_sort!!.showAsDropDown(frameLayout_reserver_sort, 0, _1DP)
    }
    override fun showReservationFilterPopupWindow() {
        if (popupWindow_filtrate==null) {
            popupWindow_filtrate = ReservationFiltratePopupWindow(context!!)
            // The confirm callback hands the user's chosen Condition list to the presenter.
            popupWindow_filtrate!!.setOnConfirmActionListener(object : ReservationFiltratePopupWindow.OnConfirmActionListener {
                override fun onGetSelectConditions(conditionsList: List<Condition>) {
                    // 把用户选择的条件交给 Presenter 处理
                    mPresenter.onFilterConditionsConfirmButtonClick(conditionsList)
                }
            })
            // initFilterConditions is requested only when the popup is first created, so the
            // conditions loaded into it are kept across later openings.
            mPresenter.initFilterConditions()
        }
        popupWindow_filtrate!!.showAsDropDown(frameLayout_reserver_filtrate, 0, _1DP)
    }
    override fun showNewSortCollation(sort: String) { tv_spinner_sort.text = sort }

    var dialog_unbind_use_lazycoin: CommonDialogFragment? = null
    /**
     * On the first call the message reaches the dialog through
     * UnbindUseLazyCoinDialogViewInterface. On later calls it is written through tx_unbind, which
     * must be non-null by then.
     */
    var tx_unbind: TextView? = null
    /**
     * 懒币相关提示弹窗，再次显示时只更新提示文字
     */
    override fun showUnbindUseLazyCoinDialog(msg: String) {
        if (dialog_unbind_use_lazycoin==null) {
            dialog_unbind_use_lazycoin = CommonDialogFragment.Builder(context)
            .setView(R.layout.popup_unbind_use_lazycoin)
            .setAnimationStyle(R.style.Animation_dialog_top)
            .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
            .setDialogStyle(R.style.Dialog_reservation)
            .setChildViewAction(UnbindUseLazyCoinDialogViewInterface(this, msg))
            .create()
        }else{
            // The cached dialog keeps its views, so only the message text changes here.
            tx_unbind!!.text = msg
        }
        dialog_unbind_use_lazycoin!!.show(childFragmentManager, "dialog_unbind_use_lazycoin")
    }

    // ---------------------------- action ----------------------------

    var dialog_toBuyCourse: CommonDialogFragment? = null
    /**
     * 未购买此课程
     * 提示去购买
     */
    override fun showToBuyCourseDialog() {
        // Shown when the user has not bought the course. It is cached and shown again like the
        // other dialogs.
        if (dialog_toBuyCourse==null) {
            dialog_toBuyCourse = CommonDialogFragment.Builder(context)
                    .setView(R.layout.popup_course_to_buy)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setChildViewAction(ToBuyCourseDialogViewInterface(this))
                    .create()
        }
        dialog_toBuyCourse!!.show(childFragmentManager, "dialog_toBuyCourse")
    }


    var dialog_toCourseDetail: CommonDialogFragment? = null
    /**
     * 提示跳转至团课详情
     */
    override fun showToPublicCourseDetailDialog() {
        // Cached in dialog_toCourseDetail and shown again under the same tag on every call.
        if (dialog_toCourseDetail==null) {
            dialog_toCourseDetail = CommonDialogFragment.Builder(context)
                    .setView(R.layout.popup_course_to_publicdetail)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setChildViewAction(PublicCourseDetailDialogViewInterface(this))
                    .create()
        }
        dialog_toCourseDetail!!.show(childFragmentManager, "dialog_toCourseDetail")
    }

    var dialog_toPrivateCourseDetail: CommonDialogFragment? = null
    /**
     * 提示跳转至私教课详情
     */
    override fun showToPrivateCourseDetailDialog() {
        // Same pattern for private courses, with its own layout and child-view action.
        if (dialog_toPrivateCourseDetail==null) {
            dialog_toPrivateCourseDetail = CommonDialogFragment.Builder(context)
                    .setView(R.layout.popup_course_to_privatedetail)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setChildViewAction(PrivateCourseDetailDialogViewInterface(this))
                    .create()
        }
        dialog_toPrivateCourseDetail!!.show(childFragmentManager, "dialog_toPrivateCourseDetail")
    }

    var dialog_buy_private_again: CommonDialogFragment? = null
            /**
             * 再次购买已购教练课
             */
    override fun showToBuyPrivateAgainDialog(){
        // Built on first use with PrivateAgainDialogViewInterface and reused afterwards.
        if (dialog_buy_private_again==null) {
            dialog_buy_private_again = CommonDialogFragment.Builder(context)
                    .setView(R.layout.popup_course_tobuy_again)
                    .setAnimationStyle(R.style.Animation_dialog_top)
                    .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                    .setDialogStyle(R.style.Dialog_reservation)
                    .setChildViewAction(PrivateAgainDialogViewInterface(this))
                    .create()
        }
        dialog_buy_private_again!!.show(childFragmentManager, "dialog_buy_private_again")
    }



    var dialog_action_retire_timein: CommonDialogFragment? = null
            /**
             * 确认退课弹窗，超时与未超时各用一个弹窗
             */
    override fun showConfirmChangeDialog(isTimeOut: Boolean) {
        // Both branches use the same layout, popup_course_retire_confirm. Only the child-view
        // action differs, and each dialog has its own field and tag, so either can be cached
        // without replacing the other.
        if (isTimeOut) {
            if (dialog_action_retire_timeout==null) {
                dialog_action_retire_timeout = CommonDialogFragment.Builder(context)
                        .setView(R.layout.popup_course_retire_confirm)
                        .setDialogStyle(R.style.Dialog_reservation)
                        .setAnimationStyle(R.style.Animation_dialog_top)
                        .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                        .setChildViewAction(RetireTimeoutDialogViewInterface(this))
                        .create()
            }
            dialog_action_retire_timeout!!.show(childFragmentManager, "dialog_action_retire_timeout")
        } else {
            if (dialog_action_retire_timein==null) {
                dialog_action_retire_timein = CommonDialogFragment.Builder(context)
                        .setView(R.layout.popup_course_retire_confirm)
                        .setDialogStyle(R.style.Dialog_reservation)
                        .setAnimationStyle(R.style.Animation_dialog_top)
                        .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                        .setChildViewAction(RetireTimeinDialogViewInterface(this))
                        .create()
            }
            dialog_action_retire_timein!!.show(childFragmentManager, "dialog_action_retire_timein")
        }
    }

    var dialog_action_retire_timeout: CommonDialogFragment? = null
    /**
     * Shared by the three success methods. tv_action_prompt carries the changed prompt text when
     * the dialog is reused.
     */
    var dialog_action_success: CommonDialogFragment? = null
    var tv_action_prompt: TextView? = null


    // 操作成功弹窗
    private fun createActionSuccessDialog(): CommonDialogFragment {
        return CommonDialogFragment.Builder(context)
                .setView(R.layout.popup_course_action_success)
                .setDialogStyle(R.style.Dialog_reservation)
                .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .setAnimationStyle(R.style.Animation_dialog_top)
                .setChildViewAction(ActionSuccessDialogViewInterface(this))
                .create()
    }

    /**
     * 预约成功
     */
    override fun showReservationPublicCourseSuccess(pos: Int) {
        // On first creation the dialog shows whatever text its layout and view interface give it.
        // On reuse the prompt is rewritten so the current action's message appears.
        if (dialog_action_success==null) {
            dialog_action_success = createActionSuccessDialog()
        }else{
            tv_action_prompt!!.text = "预约成功"
        }
        dialog_action_success!!.show(childFragmentManager, "dialog_action_success")
        // The lists reload right after the dialog opens, so they show the new reservation state
        // behind it.
        mPresenter.onRefreshData()
    }

    /**
     * 取消预约成功
     */
    override fun showCancelReservationSuccess(pos: Int) {
        // Same flow as the reservation success, with the cancel message on reuse.
        if (dialog_action_success==null) {
            dialog_action_success = createActionSuccessDialog()
        }else{
            tv_action_prompt!!.text = "取消预约成功"
        }
        dialog_action_success!!.show(childFragmentManager, "dialog_action_success")
        mPresenter.onRefreshData()
    }

    /**
     * 退课成功
     */
    override fun showRetireReservationSuccess(pos: Int) {
        // Same flow, with the retirement message on reuse.
        if (dialog_action_success==null) {
            dialog_action_success = createActionSuccessDialog()
        }else{
            tv_action_prompt!!.text = "退课成功"
        }
        dialog_action_success!!.show(childFragmentManager, "dialog_action_success")
        mPresenter.onRefreshData()
    }

    /**
     * 操作失败弹窗
     */
    var dialog_action_error: CommonDialogFragment? = null
    /**
     * Factory used by showReservationPublicCourseError and showActionError. Both share the single
     * cached dialog_action_error.
     */
    private fun createActionErrorDialog(): CommonDialogFragment {
        return CommonDialogFragment.Builder(context)
                .setView(R.layout.popup_course_action_error)
                .setDialogStyle(R.style.Dialog_reservation)
                .setAnimationStyle(R.style.Animation_dialog_top)
                .setGravity(Gravity.TOP or Gravity.CENTER_HORIZONTAL)
                .setChildViewAction(ActionErrorDialogViewInterface(this))
                .create()
    }
    /**
     * 预约失败直接弹出
     */
    override fun showReservationPublicCourseError() {
        // Created once and reused, with no text update between shows.
        if (dialog_action_error==null) {
            dialog_action_error = createActionErrorDialog()
        }
        dialog_action_error?.show(childFragmentManager, "actionErrorDialog")
    }

    /**
     * 通用错误提示
     **/
    override fun showActionError() {
        if (dialog_action_error==null) {
            dialog_action_error = createActionErrorDialog()
        }
        dialog_action_error!!.show(childFragmentManager, "dialog_action_success")
    }


    // ---------------------------- loading action ----------------------------
    override fun showRequestError() {
        // Removing before adding keeps addView from throwing when the view already has a parent.
        // The view is added last, so the FrameLayout draws it above the lists.
        frameLayout_content.removeView(emptyView_requestError)
        frameLayout_content.addView(emptyView_requestError)
    }
    override fun showNetworkError() {
        frameLayout_content.removeView(emptyView_networkError)
        // The height is reset from the scroll view on each show, since its size may have changed
        // since onViewCreated.
        val lpNetworkError = emptyView_networkError!!.getLayoutParams()
        lpNetworkError.height = scrollView_reservationCourse.getHeight()
        emptyView_networkError!!.setLayoutParams(lpNetworkError)
        frameLayout_content.addView(emptyView_networkError)
    }

    /**
     * Hides the content frame and shows the activity's load view. The cast requires the host
     * activity to be a BaseActivity.
     */
    override fun showLoading() {
        if (isShown) {
            frameLayout_content.visibility = View.GONE
            (activity as BaseActivity).showLoadView()
        }
    }

    override fun hideLoading() {
        if (isShown) {
            (activity as BaseActivity).hideLoadView()
            // The content reappears 300 ms after the load view is hidden. onUI delivers the tick
            // on the UI thread, and bindLifecycle ties the subscription to this fragment's
            // lifecycle.
            Observable.timer(300, TimeUnit.MILLISECONDS)
                    .onUI()
                    .bindLifecycle(this)
                    .subscribe {
                        frameLayout_content.visibility = View.VISIBLE
                    }
        }
    }

    /**
     * Also used by QQShareListener to toast share results.
     */
    override fun showError(msg: String) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }

    override fun onResume() {
        super.onResume()
        // Together with onStop, bounds the period in which loading calls take effect.
        isShown = true
    }

    override fun onStop() {
        super.onStop()
        isShown = false
    }

    override fun onDestroy() {
        // The popups and the two action dialogs are dismissed before super.onDestroy.
        popupWindow_filtrate?.dismiss()
        popupWindow_sort?.dismiss()
        dialog_action_error?.dismiss()
        dialog_action_success?.dismiss()
        super.onDestroy()
    }

    //------------分享start---------------
    private var shareBottomSheet: ShareBottomSheet? = null
    /**
     * Default share link. shareFriend replaces it with any non-empty shareUrl, and the new value
     * stays for later shares.
     */
    var SHARE_URL = "https://www.share.example/"
    /**
     * Sent only in the imageUrl list of the Qzone share.
     */
    var SHARE_QQZONE_URL = "https://cdn.share.example/logo192x192.png"
    val TITLE = "我有一次免费健身的机会，想和你一起分享！"
    val CONTENT = "健身，也要享乐主义"

    /**
     * An empty shareUrl keeps the previous SHARE_URL. The bottom sheet is created once with four
     * button callbacks, and each callback sends its request and then dismisses the sheet.
     */
    override fun shareFriend(shareUrl: String) {
        if (shareUrl != "") {
            SHARE_URL = shareUrl
        }
        LogUtils.e("分享 SHARE_URL: ${SHARE_URL}")
        if (shareBottomSheet == null) {
            shareBottomSheet = ShareBottomSheet()
            shareBottomSheet!!.setOnWeFriendButtonClickListener { share2WeFriend() }
            shareBottomSheet!!.setOnWeCircleButtonClickListener { share2WeCircle() }
            shareBottomSheet!!.setOnqqFriendButtonClickListener { share2QQFriend() }
            shareBottomSheet!!.setOnqqCircleButtonClickListener { share2Qzone() }
        }
        shareBottomSheet!!.show(childFragmentManager, "avatarBottomSheet")
    }

    /**
     * Differs from share2WeFriend only in the scene: WXSceneTimeline here, WXSceneSession there.
     */
    private fun share2WeCircle() {
        val req = SendMessageToWX.Req()
        // The transaction is "webpage" followed by the current time in milliseconds, so each
        // request gets its own identifier.
        req.transaction = buildTransaction("webpage")
        req.message = createWechatMessage()
        req.scene = SendMessageToWX.Req.WXSceneTimeline
        App.WXAPI.sendReq(req)
        shareBottomSheet?.dismiss()
    }

    private fun share2WeFriend() {
        val req = SendMessageToWX.Req()
        req.transaction = buildTransaction("webpage")
        req.message = createWechatMessage()
        req.scene = SendMessageToWX.Req.WXSceneSession
        App.WXAPI.sendReq(req)
        shareBottomSheet?.dismiss()
    }


    /**
     * Each QQ share and each onActivityResult creates a new listener. Every outcome is reported as
     * a toast through showError.
     */
    inner class QQShareListener : IUiListener {
        override fun onCancel() {
            showError("取消分享")
        }

        override fun onComplete(response: Any) {
            showError("分享成功")
        }

        override fun onError(uiError: UiError) {
            showError("分享失败")
        }


    }

    //获取WXMediaMessage对象
    private fun createWechatMessage(): WXMediaMessage {
        val webpage = WXWebpageObject()
        // The message points to the current SHARE_URL, so a URL set by an earlier shareFriend call
        // is also used here.
        webpage.webpageUrl = SHARE_URL
        val msg = WXMediaMessage(webpage)
        msg.title = TITLE
        msg.description = CONTENT
        // The thumbnail is the launcher icon, converted to bytes by ImageUtil.bmpToByteArray.
        val thumb = BitmapFactory.decodeResource(resources, R.mipmap.ic_launcher)
        msg.thumbData = ImageUtil.bmpToByteArray(thumb, true)
        return msg
    }

    // 生成带时间戳的微信请求标识
    private fun buildTransaction(type: String?): String {
        // For type "webpage" at 12345 ms the result is "webpage12345". A null type yields only the
        // digits.
        return if (type == null) System.currentTimeMillis().toString() else type + System.currentTimeMillis()
    }

    private fun share2Qzone() {
        val params = Bundle()
        // The keys and integer values are passed straight to the QQ API. The Qzone request also
        // carries an imageUrl list and cflag, which the friend share leaves out.
        params.putInt("req_type", 1)
        params.putString("title", TITLE)
        params.putString("summary", CONTENT)
        params.putString("targetUrl", SHARE_URL)
        val path_arr = ArrayList<String>()
        path_arr.add(SHARE_QQZONE_URL)
        params.putStringArrayList("imageUrl", path_arr)
        params.putInt("cflag", 1)
        App.QQAPI.shareToQzone(activity, params, QQShareListener())
        shareBottomSheet?.dismiss()
    }

    private fun share2QQFriend() {
        val bundle = Bundle()
        bundle.putInt("req_type", 1)
        bundle.putString("title", TITLE)
        bundle.putString("summary", CONTENT)
        bundle.putString("targetUrl", SHARE_URL)
        // Same title, summary and link as the Qzone share, without an image list.
        App.QQAPI.shareToQQ(activity, bundle, QQShareListener())
        shareBottomSheet?.dismiss()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes the activity result to Tencent.onActivityResultData with a fresh listener, so QQ
        // results that come back through the activity are reported.
        Tencent.onActivityResultData(requestCode, resultCode, data, QQShareListener())
    }


    //------------分享end---------------

    companion object {
        /**
         * Readable from outside the class, writable only inside the companion.
         */
        var REQUEST_RESER_PRIVATE_COURSE: Int = 1
            private set

        /**
         * Always attaches an empty Bundle, which onStart's arguments!! and arguments clearing rely
         * on.
         */
        fun newInstance(): ReservationCourseFragment {
            LogUtils.e("ReservationCourseFragment.newInstance()")
            val args = Bundle()
            val fragment = ReservationCourseFragment()
            fragment.arguments = args
            return fragment
        }
    }
}
