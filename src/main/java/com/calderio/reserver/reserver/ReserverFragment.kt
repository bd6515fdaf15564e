/*
 * Drives the booking tab: the user's course list, a horizontal coach strip, a shared
 * comment/notification bar, an optional bottom banner, and several popups. onStart rebuilds the
 * views through initView and asks the presenter to loadData while the tab is visible. The
 * presenter's callbacks then fill the screen: showCourseHistory replaces the course list and then
 * requests coach page 0, and showMyCoach rebuilds or extends the coach adapter. Click handlers
 * store shared state before acting: mCurCourseHistoryBean is set before enterOnlineClassroom reads
 * it, and mFissionInfo is set before preShare reads it. Every view is looked up by id from
 * requireView(), so each callback must arrive while the fragment's view exists.
 */
package com.calderio.reserver.reserver

import android.annotation.SuppressLint
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.NestedScrollView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.jakewharton.rxbinding2.view.RxView
import com.calderio.basicres.base.BaseFragment
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.AppUtils
import com.calderio.basicres.utils.BarUtils
import com.calderio.basicres.utils.ImageUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.SizeUtils
import com.calderio.basicres.widget.dialog.AlertDialog
import com.makeramen.roundedimageview.RoundedImageView
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.reserver.R
import com.calderio.reserver.http.ReserverWebService
import com.calderio.reserver.models.BannerNAlertBean
import com.calderio.reserver.models.CommentBarBean
import com.calderio.reserver.models.Constant
import com.calderio.reserver.models.CourseHistoryBean
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.MyCoachBean
import com.calderio.reserver.models.PushAuthorityBean
import com.calderio.reserver.models.ShareRoomBean
import com.calderio.reserver.tracker.ReserverTracker
import com.calderio.reserver.weiget.CallPhonePopup
import com.calderio.reserver.weiget.ChooseReserverCourseType
import com.calderio.reserver.weiget.popup.FaceRecognitionPopup
import com.calderio.reserver.weiget.popup.UserWebClassroomPopup

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

import java.util.concurrent.TimeUnit


/**
 * Implements ReserverContract.View without a binding class; views are fetched with findViewById
 * each time they are touched.
 */
class ReserverFragment : BaseFragment<ViewBinding>(), ReserverContract.View {
    /**
     * Built as a property initializer, so the presenter exists before any lifecycle call; every
     * use goes through ?. .
     */
    private val mPresenter: ReserverContract.Presenter? = bindPresenter(ReserverPresenter(this)) as ReserverContract.Presenter
    /**
     * Set by the course click handlers just before enterOnlineClassroom, which dereferences it
     * with !!; only courseType 13 items with isOtherData 1 reach that path.
     */
    private var mCurCourseHistoryBean: CourseHistoryBean? = null


    private var callPhonePopup: CallPhonePopup? = null
    /**
     * Created lazily by showChooseCourseTypePopup and reused on later calls.
     */
    var chooseReserverCourseType: ChooseReserverCourseType? = null
    private var userWebClassroomPopup: UserWebClassroomPopup? = null
    private var mMyCoachAdapter: MyCoachAdapter? = null
    private var mAdapter: CourseHistoryAdapter? = null
    private var mFissionInfo: FissionInfo? = null
    /**
     * Size of the last list passed to showCourseHistory; it is sent to the tracker when the
     * course-type popup opens.
     */
    var mMyCourseTotal: Int = 0

    /**
     * Each time the coach strip settles to idle, it asks for coach data with type 1. This happens
     * on every idle state, whatever the scroll position is. showMyCoach treats type 1 as a page to
     * append.
     */
    private val onScrollLinearLayoutManager = object : RecyclerView.OnScrollListener() {
        override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
            super.onScrollStateChanged(recyclerView, newState)

            if (newState == RecyclerView.SCROLL_STATE_IDLE) {
                mPresenter?.loadMyCoachData(1)
            }
        }
    }

    /**
     * Tab 1 opens group courses, 2 the coach list, 3 the doctor list and 4 the tutorial route; any
     * other index opens nothing.
     */
    private val onTabClickListener = object : ChooseReserverCourseType.OnTabClickListener {
        override fun onTabClick(tabIndex: Int) {
            when (tabIndex) {
                1 -> toGroupList()
                2 -> toCoachList()
                3 -> toDoctorList()
                4 -> {
                    val homeService = ServiceFactory.get().homeService
                    homeService.routerTutorial()
                }
            }
            // Runs after the when block, so it tracks every tab index, including indexes that
            // opened nothing.
            ReserverTracker.initTrackReserverFragmentTab(TrackerService.TrackEName.BOOK_TRY_TYPE, tabIndex, -1, requireActivity())
        }
    }

    /**
     * Returned by getLayoutRes, which onCreateView inflates.
     */
    private var layoutRes: Int = R.layout.reserver_fragment_reserver_new
    /**
     * Overwritten with the adapter's data on every list click; the cast assumes the adapter holds
     * an ArrayList.
     */
    private var mCourseHistoryList = ArrayList<CourseHistoryBean>()

    /**
     * The retry action in the RootView error state simply repeats the full loadData.
     */
    private val onRootStateListener: RootView.onRefreshClickListener = RootView.onRefreshClickListener {
        mPresenter?.loadData()
    }

    /**
     * Passes text from the PC-classroom popup on to the fragment's own toast.
     */
    private val onShowToastListener = object : UserWebClassroomPopup.OnShowToastListener {
        override fun showPopupClipHint(toastText: String) {
            showToast(toastText)
        }
    }

    /**
     * Needs scheduleId, cid and courseOrderName to be non-null, because each is read with !!.
     * scheduleId and cid are narrowed to Int. A null or empty realStartTime is sent as "".
     */
    private fun enterOnlineClassroom() {
        mPresenter?.toOnlineClassroom(mCurCourseHistoryBean?.scheduleId!!.toInt(), mCurCourseHistoryBean?.cid!!.toInt(), mCurCourseHistoryBean?.courseOrderName!!,
                if (mCurCourseHistoryBean?.realStartTime.isNullOrEmpty()) "" else mCurCourseHistoryBean?.realStartTime!!, mCurCourseHistoryBean!!.courseType, mCurCourseHistoryBean!!.classId)
    }

    /**
     * While true, each new coach adapter and course adapter gets initLoadData before it is
     * attached.
     */
    var isFirstInit = true;

    /**
     * Left empty; all view set-up happens in onStart through initView.
     */
    override fun init() {

    }

    /**
     * Hides the bottom banner, comment bar and coach section until their data callbacks show them.
     * It then recreates the course adapter and rewires every click listener. Because onStart calls
     * it, this repeats on every start.
     */
    private fun initContent() {
        //底部banner
        requireView().findViewById<ConstraintLayout>(R.id.cl_reserver_bottom_banner).setVisibility(View.GONE)
        //评价
        requireView().findViewById<ConstraintLayout>(R.id.cl_comment_bar).setVisibility(View.GONE)
        //我的教练
        requireView().findViewById<ConstraintLayout>(R.id.ll_reserver_fragment_my_coaches).setVisibility(View.GONE)

        //我的课程
        initMyCourseList()

        requireView().findViewById<RootView>(R.id.rootView).setRefreshClickListener(onRootStateListener)
        // Logged-in users open the full course list; anyone else is routed to the login page.
        requireView().findViewById<TextView>(R.id.tv_reserver_fragment_show_all).setOnClickListener {
            val authService = ServiceFactory.get().authService!!
            if (authService.isLogin()) {
                mPresenter?.onReserverCourseAllClick()
            } else {
                ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
            }

        }
        // The hint box button only reports the guide status to the presenter; hideHintBox is the
        // callback that closes the box.
        requireView().findViewById<TextView>(R.id.tv_hint_box_get).setOnClickListener {
            mPresenter?.updateGuideStatus()
        }
        // Same login gate as the show-all link, but logged-in users go to booking through
        // toReserverCourse.
        requireView().findViewById<TextView>(R.id.tv_to_reserve_course).setOnClickListener {
            val authService = ServiceFactory.get().authService!!;
            if (authService.isLogin()) {
                toReserverCourse()
            } else {
                ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
            }

        }

        // Starts with the multi-coach layout (type 2) before any coach data exists. showMyCoach
        // later rebuilds the adapter with the real type.
        initMyCoachList(2)
    }

    //我的教练
    @SuppressLint("WrongConstant")
    private fun initMyCoachList(type: Int) {
        // Horizontal orientation makes the coaches scroll sideways in a single row.
        val manager = LinearLayoutManager(activity)
        manager.orientation = LinearLayoutManager.HORIZONTAL
        requireView().findViewById<RecyclerView>(R.id.rv_reserver_fragment_my_coaches_list).layoutManager = manager
        //只有一位教练时用常规样式，否则用more样式
        mMyCoachAdapter = if (type == 1) {
            MyCoachAdapter(R.layout.reserver_item_my_coach, type)
        } else {
            MyCoachAdapter(R.layout.reserver_item_my_coach_more, type)
        }
        // An adapter is only primed with initLoadData while isFirstInit holds.
        if (isFirstInit) {
            mMyCoachAdapter!!.initLoadData()
        }
        requireView().findViewById<RecyclerView>(R.id.rv_reserver_fragment_my_coaches_list).adapter = mMyCoachAdapter
        mMyCoachAdapter!!.bindToRecyclerView(requireView().findViewById(R.id.rv_reserver_fragment_my_coaches_list))
        //去预约教练
        mMyCoachAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            val arrayList = adapter.getData() as ArrayList<MyCoachBean.CoachListBean>
            // The child-view click and the whole-item click both call onCoachIndexClick with the
            // same cid and coachType. Both also send the same tracking event with the item's
            // position.
            mPresenter?.onCoachIndexClick(arrayList[position].cid, arrayList[position].coachType)
            ReserverTracker.initTrackReserverFragmentCoachItemClick(arrayList[position].cid, arrayList[position].coachType.toString(), position, requireActivity())
        }
        //教练详情
        mMyCoachAdapter!!.setOnItemClickListener { adapter, view, position ->
            val arrayList = adapter.getData() as ArrayList<MyCoachBean.CoachListBean>
            mPresenter?.onCoachIndexClick(arrayList[position].cid, arrayList[position].coachType)
            ReserverTracker.initTrackReserverFragmentCoachItemClick(arrayList[position].cid, arrayList[position].coachType.toString(), position, requireActivity())
        }

        // Removing before adding keeps exactly one registration of the shared listener. Without
        // it, every rebuild from showMyCoach or onStart would add another listener, and a single
        // idle state would fire several type-1 loads.
        requireView().findViewById<RecyclerView>(R.id.rv_reserver_fragment_my_coaches_list).removeOnScrollListener(onScrollLinearLayoutManager)
        requireView().findViewById<RecyclerView>(R.id.rv_reserver_fragment_my_coaches_list).addOnScrollListener(onScrollLinearLayoutManager)
    }

    private fun initMyCourseList() {
        // The course list scrolls vertically and starts with an empty list; data arrives through
        // replaceData in showCourseHistory.
        requireView().findViewById<RecyclerView>(R.id.rv_reserver_fragment_mycourse_list).layoutManager = LinearLayoutManager(activity)
        mAdapter = CourseHistoryAdapter(requireActivity(), R.layout.item_reserver_list, ArrayList())
        // The empty view is inflated against the RecyclerView to get layout params but is not
        // attached to it. The next line forces it to MATCH_PARENT so it fills the list area.
        mAdapter!!.setEmptyView(LayoutInflater.from(requireActivity()).inflate(R.layout.reserver_include_empty_reserve_list, requireView().findViewById<RecyclerView>(R.id.rv_reserver_fragment_mycourse_list), false))
        mAdapter!!.getEmptyView()!!.setLayoutParams(ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT))
        // The empty-state "reserve" button follows the same login gate as tv_to_reserve_course.
        mAdapter!!.getEmptyView()!!.findViewById<TextView>(R.id.tv_reserver_empty_to_reserve).setOnClickListener {
            val authService = ServiceFactory.get().authService!!
            if (authService.isLogin()) {
                toReserverCourse()
            } else {
                ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
            }

        }
        if (isFirstInit) {
            mAdapter!!.initLoadData()
        }
        requireView().findViewById<RecyclerView>(R.id.rv_reserver_fragment_mycourse_list).adapter = mAdapter
        mAdapter!!.bindToRecyclerView(requireView().findViewById(R.id.rv_reserver_fragment_mycourse_list))
        // Items with isOtherData 1 are handled here. courseType 11 opens a mini program when appId
        // is non-empty, and path must then be non-null. courseType 13 enters the online classroom
        // unless videoCourseStatus is 1. Any other type with isOtherData 1 does nothing. Items
        // with isOtherData 0 open the detail page through the presenter, for example scheduleId,
        // cid and courseType 1.
        mAdapter!!.setOnItemClickListener { adapter, view, position ->
            mCourseHistoryList = adapter.getData() as ArrayList<CourseHistoryBean>
            if (mCourseHistoryList.size > 0) {
                val courseHistoryBean = mCourseHistoryList.get(position)
                if (courseHistoryBean.isOtherData == 1) {
                    if (courseHistoryBean.courseType == 11) {
                        val appId = courseHistoryBean.appId
                        val path = courseHistoryBean.path
                        if (!appId.isNullOrEmpty()) {
                            val thirdPartyService = ServiceFactory.get().thirdPartyService
                            thirdPartyService.openWxMini(appId, path!!)
                        }
                    } else if (courseHistoryBean.courseType == 13) {
                        if (courseHistoryBean.videoCourseStatus != 1) {
                            mCurCourseHistoryBean = courseHistoryBean
                            // A static shared field: whatever code reads Constant.USER_LIST
                            // afterwards sees this item's user list.
                            Constant.USER_LIST = courseHistoryBean.userList
                            enterOnlineClassroom()
                        }
                    }
                } else {
                    mPresenter?.onReserverDetailClick(courseHistoryBean.scheduleId, courseHistoryBean.cid, courseHistoryBean.courseType)
                }
            }

        }
        // Dispatches on the clicked child view's id.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            mCourseHistoryList = adapter.getData() as ArrayList<CourseHistoryBean>
            if (mCourseHistoryList.isNotEmpty()) {
                var courseHistoryBean = mCourseHistoryList.get(position)
                when (view.getId()) {
                    R.id.iv_item_reserver_redpacket -> {
                        // The red-packet icon asks the presenter to create a fission for this
                        // course, passing the scheduleId as a string.
                        mPresenter?.createFission(mCourseHistoryList[position].courseType, mCourseHistoryList[position].scheduleId.toString())
                    }
                    R.id.tv_reserver_item_contact_coach -> { //联系教练
                        // When flag is true, the call popup opens with coachMobile, provided it is
                        // non-null. Otherwise a toast explains the time window: courseType 1 or 4
                        // gets the three-hours-before-class message, and every other type gets the
                        // 30-minute message.
                        if (mCourseHistoryList[position].flag == true) {
                            mCourseHistoryList[position].coachMobile?.let { showCallPhonePopup(it) }
                        } else {
                            if (mCourseHistoryList[position].courseType == 1 || mCourseHistoryList[position].courseType == 4) {
                                showToastCenter("课前三小时内才可联系教练哦~")
                            } else {
                                showToastCenter("课前30分钟内可联系助手")
                            }
                        }
                    }
                    // Asks for the share-room info; showUesWebClassroomPopup displays the result.
                    R.id.tv_use_pc -> {
                        mPresenter?.getShareRoomInfo(mCourseHistoryList[position].scheduleId)
                    }
                    else ->
                        if (courseHistoryBean.isOtherData == 1) {
                            if (courseHistoryBean.courseType == 11) {
                                val appId = courseHistoryBean.appId
                                val path = courseHistoryBean.path
                                if (!appId.isNullOrEmpty()) {
                                    val thirdPartyService = ServiceFactory.get().thirdPartyService
                                    thirdPartyService.openWxMini(appId, path!!)
                                }
                            } else if (courseHistoryBean.courseType == 13) {
                                if (courseHistoryBean.videoCourseStatus != 1) {
                                    mCurCourseHistoryBean = courseHistoryBean
                                    Constant.USER_LIST = courseHistoryBean.userList
                                    enterOnlineClassroom()
                                }
                            }
                        }
                }
            }
        }
    }

    private fun initStatusBar() {
        // Sizes the spacer to the status bar height so the content starts below it.
        requireView().findViewById<View>(R.id.status_bar_space).layoutParams.height = BarUtils.getStatusBarHeight()
    }

    /**
     * The status-bar spacer is sized first, then the content views are reset and rewired.
     */
    private fun initView() {
        initStatusBar()
        initContent()
    }

    /**
     * Acts only when isLink is 1. A target path containing "myapp" opens the non-special group
     * list for the current city. Otherwise linkType "1" goes through routerAct. linkType "2" opens
     * the mini program directly when the confirm flag is "0", or after a dialog when it is "1", in
     * both cases only if linkAppId is non-empty. A null or empty linkType or confirm flag ends the
     * method.
     */
    private fun judgeBannerOrAds(bannerFlag: Boolean, itemListBean: BannerNAlertBean.ResultBean.AdsAlertBean.ItemListBean) {
        if (itemListBean.getIsLink() == 1) {
            if (bannerPath(bannerFlag,itemListBean).contains("myapp")) {
                val homeService = ServiceFactory.get().homeService
                homeService.routerGroupCourseList(LocationStatic.cityId, false)
            } else {
                val linkType = itemListBean.getLinkType()
                if (linkType.isNullOrEmpty()) return;
                if (itemListBean.getLinkType().equals("1")) { //内链
                    routerAct(itemListBean.getTitle(), itemListBean.getId().toInt(), bannerPath(bannerFlag,itemListBean), itemListBean.isShoudleLogin())
                } else if (itemListBean.getLinkType().equals("2")) { //外链
                    val openLinkShouldConfirm = itemListBean.getOpenLinkShouldConfirm()
                    if (openLinkShouldConfirm.isNullOrEmpty()) return;
                    if (itemListBean.getOpenLinkShouldConfirm().equals("0")) { //不需要弹框
                        if (!itemListBean.getLinkAppId().isNullOrEmpty()) toOpenWxMini(itemListBean.getLinkAppId(), bannerPath(bannerFlag,itemListBean))

                    } else if (itemListBean.getOpenLinkShouldConfirm().equals("1")) { //需要弹框
                        if (!itemListBean.getLinkAppId().isNullOrEmpty()) showAssistantDialog(if (itemListBean.getConfirmTip() == null) "" else itemListBean.getConfirmTip(), itemListBean.getLinkAppId(), bannerPath(bannerFlag,itemListBean));
                    }
                }
            }

        }
    }

    /**
     * A banner item uses path, with null turned into "". A non-banner item uses linkUrl with !!,
     * so a null linkUrl throws here.
     */
    private fun bannerPath(bannerFlag: Boolean, itemListBean: BannerNAlertBean.ResultBean.AdsAlertBean.ItemListBean):String {
        if (bannerFlag) {
            return itemListBean.path ?: ""
        } else {
            return itemListBean.getLinkUrl()!!
        }
    }

    /**
     * Shows the face popup only to a logged-in user whose face check has not succeeded today and
     * who has no face on record. Marking the day as done happens only when the popup is shown. A
     * user who already has a face goes through these checks again on every showCourseHistory.
     */
    private fun showFacePopup() {
        val authService = ServiceFactory.get().authService
        if (authService.isLogin()) {
            val appService = ServiceFactory.get().appService
            if (!appService.getTodayCheckUserFaceSuccess()) {
                val faceRecognitionPopup = FaceRecognitionPopup(requireActivity())
                val userService = ServiceFactory.get().userService
                if (!userService.hasFace()) {
                    faceRecognitionPopup.setIsFromPayResult(false)
                    faceRecognitionPopup.showAtLocation(requireView().findViewById<LinearLayout>(R.id.reserver_fragment_new), Gravity.BOTTOM, 0, 0)
                    ServiceFactory.get().appService.setTodayCheckUserFaceSuccess()
                }
            }
        }
    }

    /**
     * Views and listeners are rebuilt on every start. Data loads only when the tab is not hidden,
     * so a hidden tab waits for onHiddenChanged.
     */
    override fun onStart() {
        super.onStart()
        initView()
        if (!isHidden) {
            mPresenter?.loadData()
        }
    }

    override fun getTrackPageName(): String {
        return "book"
    }

    /**
     * Showing the tab again reloads everything; becoming hidden does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!isHidden) {
            mPresenter?.loadData()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (callPhonePopup != null) {
            // Closes the call popup if it was ever created, so it is not left showing after the
            // fragment is destroyed.
            callPhonePopup!!.dismiss()
        }
    }

    /**
     * Only the first entry of otherBanners is used. The image view is hidden when imageUrl is
     * empty. The container becomes visible, and the view is tracked, only in onResourceReady. The
     * 84dp bottom padding is set as soon as the load starts, so the scroll content can reach above
     * the banner. With no banners, the container is hidden and the padding goes back to 0.
     */
    override fun showBottomBanner(bannerNAlertBean: BannerNAlertBean.ResultBean?) {
        if (bannerNAlertBean != null && !bannerNAlertBean.otherBanners.isNullOrEmpty()) {
            val trainingAdsInfoBean = bannerNAlertBean.otherBanners[0]
            val bannerPicUrl = trainingAdsInfoBean.imageUrl
            requireView().findViewById<RoundedImageView>(R.id.iv_bottom_banner).setVisibility(if (bannerPicUrl.isNullOrEmpty()) View.GONE else View.VISIBLE)
            requireView().findViewById<RoundedImageView>(R.id.iv_bottom_banner).setOnClickListener {
                judgeBannerOrAds(true, trainingAdsInfoBean)
                ReserverTracker.initTrackReserverFragmentAdsClickOrView(trainingAdsInfoBean.id.toInt(), true, requireActivity())
            }
            if (!bannerPicUrl.isNullOrEmpty()) {
                Glide.with(requireActivity()).load(bannerPicUrl).placeholder(R.drawable.reserver_bg_empty).error(R.drawable.reserver_bg_empty).into(object : SimpleTarget<Drawable>() {
                    override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                        requireView().findViewById<RoundedImageView>(R.id.iv_bottom_banner).setImageDrawable(resource)
                        requireView().findViewById<ConstraintLayout>(R.id.cl_reserver_bottom_banner).setVisibility(View.VISIBLE)
                        ReserverTracker.initTrackReserverFragmentAdsClickOrView(trainingAdsInfoBean.id.toInt(), false, requireActivity())
                    }
                })
                requireView().findViewById<NestedScrollView>(R.id.srl_reserver_fragment).setPadding(0, 0, 0, SizeUtils.dp2px(84f))
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_reserver_bottom_banner).setVisibility(View.GONE)
            requireView().findViewById<NestedScrollView>(R.id.srl_reserver_fragment).setPadding(0, 0, 0, 0)
        }
    }

    override fun showCommentBar(commentBarBean: CommentBarBean?) {
        if (commentBarBean != null) {
            // A null count counts as 0. A count of 0, like a null bean, asks the presenter to
            // check notification permission, which can reuse the same bar.
            val count = commentBarBean.count ?: 0
            if (count == 0){
                mPresenter?.checkNotificationAuthority()
            }
            // Example: a count of 3 shows the bar with text saying 3 courses are waiting for
            // review, plus a "go review" button. A count of 0 hides the bar.
            if (count >= 1) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_comment_bar).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.cl_comment_bar).setVisibility(View.GONE)
            }
            if (count >= 1) {
                requireView().findViewById<TextView>(R.id.tv_comment_bar_content).setText("你有" + count + "节待评价课程哦！")
                requireView().findViewById<TextView>(R.id.tv_comment_bar_to_comment).setText("去评价")
            } else {
                requireView().findViewById<TextView>(R.id.tv_comment_bar_content).setText("你有新的待评价课程哦！")
                requireView().findViewById<TextView>(R.id.tv_comment_bar_to_comment).setText("")
            }

            // Puts the bar in review mode, with the bell shown and the close icon hidden.
            // showRequestAlertDialog switches the two.
            requireView().findViewById<ImageView>(R.id.iv_close).setVisibility(View.GONE)
            requireView().findViewById<ImageView>(R.id.iv_comment_bar_bell).setVisibility(View.VISIBLE)


            // Only the first click in any 2-second window passes through. This button is also
            // given a listener by showRequestAlertDialog, so it acts on whichever of the two set
            // it up last.
            RxView.clicks(requireView().findViewById<TextView>(R.id.tv_comment_bar_to_comment))
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(object : Observer<Any> {
                        override fun onSubscribe(d: Disposable) {}

                        override fun onNext(o: Any) {
                            // More than one course to review opens the full list. Exactly one
                            // opens that course's detail from courseInfo, which must then be
                            // non-null.
                            if (count > 1) {
                                mPresenter?.onReserverCourseAllClick()
                            } else {
                                val courseInfo = commentBarBean.courseInfo
                                LogUtils.d("jdoe", "tv_comment_bar_to_comment--->" + courseInfo!!.courseType)
                                mPresenter?.onReserverDetailClick(courseInfo.scheduleId.toLong(),
                                        courseInfo.coachId.toLong(), courseInfo.courseType)
                            }
                        }

                        override fun onError(e: Throwable) {}

                        override fun onComplete() {}
                    })
        } else {
            mPresenter?.checkNotificationAuthority()
        }
    }

    override fun showCourseHistory(courseHistoryBeanArray: ArrayList<CourseHistoryBean>, index: Int) {

        // A callback with data always leaves the error state, even when the list is empty.
        requireView().findViewById<RootView>(R.id.rootView).setRootViewState(RootView.State.Content)
        // A non-empty list wraps its content and shows the bottom section. An empty list is
        // stretched to MATCH_PARENT so the empty view fills the area, and the bottom section is
        // hidden.
        if (courseHistoryBeanArray.isNotEmpty()) {
            requireView().findViewById<RecyclerView>(R.id.rv_reserver_fragment_mycourse_list).layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            requireView().findViewById<LinearLayout>(R.id.ll_rv_reserver_fragment_mycourse_bottom).visibility = View.VISIBLE
        } else {
            requireView().findViewById<RecyclerView>(R.id.rv_reserver_fragment_mycourse_list).layoutParams = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            requireView().findViewById<LinearLayout>(R.id.ll_rv_reserver_fragment_mycourse_bottom).visibility = View.GONE

        }
        // replaceData runs before mMyCourseTotal is updated. The face check and the coach request
        // follow, so coach data loads only after a course list has arrived.
        mAdapter!!.replaceData(courseHistoryBeanArray)
        mMyCourseTotal = courseHistoryBeanArray.size
        //人脸识别弹框
        showFacePopup()

        mPresenter?.loadMyCoachData(0)
    }

    override fun showMyCoach(myCoachBean: MyCoachBean, type: Int) {
        // Type 1 is an appended page: the section's visibility is left alone and non-empty pages
        // are added. Any other type is a full reload: the section shows only when coaches exist.
        if (type != 1) {
            if ( myCoachBean.coachList.isNotEmpty()) {
                requireView().findViewById<ConstraintLayout>(R.id.ll_reserver_fragment_my_coaches).setVisibility(View.VISIBLE)
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.ll_reserver_fragment_my_coaches).setVisibility(View.GONE)
            }
        }
        // The hint box follows guideInfo for both page types.
        if (myCoachBean.guideInfo != null) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_hint_box).visibility = View.VISIBLE
            requireView().findViewById<TextView>(R.id.tv_hint_box_content).text = myCoachBean.guideInfo!!.tips
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_hint_box).visibility = View.GONE
        }
        if (type == 1) {
            if ( myCoachBean.coachList.isNotEmpty()) {
                mMyCoachAdapter!!.addMore(myCoachBean.coachList)
            }
        } else {
            // Exactly one coach uses the regular item layout; zero or several use the "more"
            // layout. The adapter is rebuilt on every full reload.
            initMyCoachList(if (myCoachBean.coachList.size == 1) 1 else 2)
            mMyCoachAdapter!!.setNewData(myCoachBean.coachList)
        }

    }

    override fun showNetworkError() {
        // Puts the root into its error state; its refresh button calls loadData again.
        requireView().findViewById<RootView>(R.id.rootView).setRootViewState(RootView.State.Error)
    }


    override fun hideHintBox() {
        // Hides only the hint box; other sections keep their state.
        requireView().findViewById<ConstraintLayout>(R.id.cl_hint_box).visibility = View.GONE
    }


    /*****************************************************     推送授权 */

    override fun showRequestAlertDialog(pushAuthorityBean: PushAuthorityBean?) {
        // Reuses cl_comment_bar as the push-permission prompt. A null alertFlag counts as 0. A
        // null bean or a zero flag hides the bar.
        if (pushAuthorityBean != null) {
            if (pushAuthorityBean.alertFlag ?: 0 != 0) {
                requireView().findViewById<ConstraintLayout>(R.id.cl_comment_bar).visibility = View.VISIBLE
                requireView().findViewById<ImageView>(R.id.iv_close).setVisibility(View.VISIBLE)
                requireView().findViewById<ImageView>(R.id.iv_comment_bar_bell).setVisibility(View.GONE)
                // A null alertContent is replaced by a built-in message about turning on
                // notifications for pre-class reminders.
                requireView().findViewById<TextView>(R.id.tv_comment_bar_content).text = if (pushAuthorityBean.alertContent == null) "开启通知，及时获得开课前提醒" else pushAuthorityBean.alertContent
                requireView().findViewById<TextView>(R.id.tv_comment_bar_to_comment).text = "去开启"

                // Opens the system notification settings. onActivityResult hides the bar when a
                // PUSH_SETTING_REQUEST_CODE result arrives and notifications are enabled.
                requireView().findViewById<TextView>(R.id.tv_comment_bar_to_comment).setOnClickListener {
                    AppUtils.toSetNotification(requireActivity())
                    ReserverTracker.initTrackReserverFragmentNotiItemAction(TrackerService.TrackEName.BOOK_PUSH_OPEN, requireActivity())
                }
                // The view event is tracked every time the prompt is set up.
                ReserverTracker.initTrackReserverFragmentNotiItemAction(TrackerService.TrackEName.BOOK_PUSH_VIEW, requireActivity())

                // Closing hides the bar, reports the choice to the presenter and tracks the close.
                requireView().findViewById<ImageView>(R.id.iv_close).setOnClickListener {
                    requireView().findViewById<ConstraintLayout>(R.id.cl_comment_bar).visibility = View.GONE
                    mPresenter?.updatePushAuthority()
                    ReserverTracker.initTrackReserverFragmentNotiItemAction(TrackerService.TrackEName.BOOK_PUSH_CLOSE, requireActivity())
                }
            } else {
                requireView().findViewById<ConstraintLayout>(R.id.cl_comment_bar).visibility = View.GONE
            }
        } else {
            requireView().findViewById<ConstraintLayout>(R.id.cl_comment_bar).visibility = View.GONE
        }

    }


    /**
     * Does nothing for a null or empty appId; otherwise path must be non-null.
     */
    private fun toOpenWxMini(appId: String?, path: String?) {
        if (!appId.isNullOrEmpty()) {
            val thirdPartyService = ServiceFactory.get().thirdPartyService
            thirdPartyService.openWxMini(appId, path!!)
        }
    }

    /**
     * Booking a course is handed entirely to the presenter's onHomeClick.
     */
    private fun toReserverCourse() {
        /**
         * 去预定课程
         */
        mPresenter?.onHomeClick()
    }

    private fun toGroupList() {
        toNormalOrSpecialGroupDance(false)
    }

    /**
     * isSpecialGroupDance chooses the special or normal group list; this file only passes false.
     */
    private fun toNormalOrSpecialGroupDance(isSpecialGroupDance: Boolean) {
        val homeService = ServiceFactory.get().homeService
        homeService.routerGroupCourseList(LocationStatic.cityId, isSpecialGroupDance);
    }

    private fun toCoachList() {
        toNormalCoach()
    }

    /**
     * Opens the shared coach-list route for the current city; it differs from toNormalDoctor only
     * in labelCode.
     */
    private fun toNormalCoach() {
        val homeService = ServiceFactory.get().homeService
        ARouter.getInstance().build(homeService.getCoachList()).withString("cityId", LocationStatic.cityId)
                .withInt("labelCode", 11).navigation()
    }

    private fun toDoctorList() {
        toNormalDoctor()
    }

    /**
     * Same route as toNormalCoach, with labelCode 10 instead of 11.
     */
    private fun toNormalDoctor() {
        val homeService = ServiceFactory.get().homeService
        ARouter.getInstance().build(homeService.getCoachList()).withString("cityId", LocationStatic.cityId)
                .withInt("labelCode", 10).navigation()
    }

    /**
     * The only way onCreateView learns which layout to inflate.
     */
    fun getLayoutRes(): Int {
        return layoutRes
    }

    /** The tab is laid out from layoutRes and read through its view ids (no binding class of its own). */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? =
        inflater.inflate(getLayoutRes(), container, false)

    /**
     * Handles the return from the notification settings opened by the push prompt. The presenter
     * is told only when notifications are now on.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == AppUtils.PUSH_SETTING_REQUEST_CODE && AppUtils.checkNotification(requireActivity())) {
            requireView().findViewById<ConstraintLayout>(R.id.cl_comment_bar).visibility = View.GONE
            mPresenter?.updatePushAuthority()
        }
    }

    /**
     * 展示PC教室连接信息弹窗
     */
    override fun showUesWebClassroomPopup(shareRoomBean: ShareRoomBean?) {
        // One popup instance is kept for the fragment's lifetime. The toast listener and the share
        // data are reapplied each time it is shown.
        if (userWebClassroomPopup == null) {
            userWebClassroomPopup = UserWebClassroomPopup(requireActivity())
        }
        // Skipped while the popup is already showing or when there is no room data.
        if (!userWebClassroomPopup!!.isShowing && shareRoomBean != null) {
            userWebClassroomPopup!!.setOnShowToastListener(onShowToastListener)
            userWebClassroomPopup!!.setShareData(shareRoomBean.url, shareRoomBean.title, requireActivity(), shareRoomBean.desc, shareRoomBean.image)
            userWebClassroomPopup!!.showAtLocation(requireView().findViewById<LinearLayout>(R.id.reserver_fragment_new), Gravity.BOTTOM, 0, 0)
        }
    }

    /**
     * Cancel only closes the dialog. Confirm closes it and then opens the mini program, with the
     * same appId check as toOpenWxMini.
     */
    private fun showAssistantDialog(tips: String, appId: String?, mPath: String?) {
        AlertDialog.Builder(requireActivity())
                .setContent(tips)
                .setCancelButton("取消") { dialog -> dialog.dismiss() }
                .setConfirmButton("允许") { dialog ->
                    dialog.dismiss()
                    toOpenWxMini(appId, mPath)
                }
                .show()
    }

    /**
     * Created from context once. If context is null the popup stays null and every later ?. call
     * does nothing. Touches outside do not dismiss it, and it takes focus.
     */
    private fun showCallPhonePopup(phoneNum: String) {
        if (callPhonePopup == null) {
            callPhonePopup = context?.let { CallPhonePopup(it) }
        }

        callPhonePopup?.isOutsideTouchable = false
        callPhonePopup?.isFocusable = true
        callPhonePopup?.setPhoneNum(phoneNum);
        callPhonePopup?.showAtLocation(requireView().findViewById<LinearLayout>(R.id.reserver_fragment_new), Gravity.BOTTOM, 0, 0)

    }

    /**
     * The tab listener is reset on every call. The popup opens only if not already showing, but
     * the tracker event with mMyCourseTotal is sent every time.
     */
    private fun showChooseCourseTypePopup() {
        if (chooseReserverCourseType == null) {
            chooseReserverCourseType = ChooseReserverCourseType(requireActivity())
        }
        chooseReserverCourseType!!.setTabClickListener(onTabClickListener)
        if (!chooseReserverCourseType!!.isShowing) {
            chooseReserverCourseType!!.showAtLocation(requireView().findViewById<LinearLayout>(R.id.reserver_fragment_new), Gravity.BOTTOM, 0, 0)
        }
        ReserverTracker.initTrackReserverFragment(TrackerService.TrackEName.BOOK_TRY, mMyCourseTotal, requireActivity())
    }

    /***********************************************    分享  */
    /**
     * 有分享图时下载分享图并分享到小程序，同时开始裂变
     */
    override fun showShareItem(mFissionInfo: FissionInfo?) {
        // The fission info is stored before preShare starts, because preShare reads it when the
        // download finishes. startFission is requested right away without waiting for the share; a
        // missing fissionId is sent as 0. Nothing happens without a share image URL.
        this.mFissionInfo = mFissionInfo
        if (!mFissionInfo?.shareImageUrl.isNullOrEmpty()) {
            preShare(mFissionInfo?.shareImageUrl!!)
            mPresenter?.startFission(mFissionInfo?.fissionId ?: 0)
        }
    }

    @SuppressLint("CheckResult")
    private fun preShare(url: String) {
        // Downloads and reads the bytes on the IO scheduler, then switches to the main thread to
        // share.
        ReserverWebService.getInstance().downloadFile(url)
                .subscribeOn(Schedulers.io())
                .map {
                    val bytes = it.bytes()
                    bytes
                }
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({
                    var bytes = it
                    // Integer division in kilobytes: 131072 bytes gives 128 and is compressed,
                    // 131071 bytes gives 127 and is not. Large images are decoded, scaled to half
                    // width and half height, and re-encoded as JPEG.
                    if (bytes.size / 1024 >= 128) {
                        val bitmap = ImageUtils.bytes2Bitmap(bytes);
                        val scaleBitmap = ImageUtils.compressByScale(bitmap!!, 0.5f, 0.5f, true)
                        bytes = ImageUtils.bitmap2Bytes(scaleBitmap, Bitmap.CompressFormat.JPEG);
                    }

                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "scaleByte === " + bytes.size);
                    // Title and path come from mFissionInfo as it stands when the download
                    // finishes, with "" for null.
                    ServiceFactory.get().thirdPartyService
                            .share2Mini(mFissionInfo?.shareTitle ?: "", bytes, mFissionInfo?.sharePath ?: "");
                }, {
                    // Any error in the chain ends in a single "share failed" toast.
                    showToast("分享失败")
                })
    }


    /**组件跳转*/
    private fun routerAct(actTitle: String, activityId: Int, path: String, isShouldLogin: Boolean) {
        // A link that needs login sends a logged-out user to login. A logged-in user without a
        // correct mobile is sent to mobile binding. Anything else opens the page. When login is
        // not required, both checks are skipped.
        val authService = ServiceFactory.get().authService
        val isLogin = authService.isLogin()
        val isCorrectMobile = ServiceFactory.get().authService!!.isCorrectMobile()

        if (isShouldLogin && !isLogin) { //需要登录但未登录
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        } else if (isShouldLogin && !isCorrectMobile) {//需要绑定手机号但未绑定
            ARouter.getInstance().build(ServiceFactory.get().userService!!.toBindMobile()).navigation()
        } else {
            routeCommonActivity(path)
        }
    }

    private fun routeCommonActivity(path: String) {
        // An empty path opens nothing.
        if (path.length > 0) {
            val activitiesService = ServiceFactory.get().activitiesService!!
            activitiesService.toCommonActivity("", path)
        }
    }

    companion object {
        /**
         * Creates the fragment with an empty arguments Bundle; nothing in this class reads
         * arguments.
         */
        fun newInstance(): ReserverFragment {
            val args = Bundle()
            val fragment = ReserverFragment()
            fragment.arguments = args
            return fragment
        }
    }

}
