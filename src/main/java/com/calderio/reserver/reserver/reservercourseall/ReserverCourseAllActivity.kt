/*
 * Shows the signed-in user's course reservations in a pull-to-refresh list, grouped by status tabs
 * (1, 4, 7 and 9) and narrowed further by a course-type filter popup. The activity does not load
 * data itself: it asks ReserverCourseAllPresenter for data, and the presenter answers through the
 * View callbacks, such as showCourseHistorySuccess, showCoachCommentLabels and showShareItem.
 * mCurrentStatus, radioButton and the scheduled-id and cid fields are the shared state that links
 * a tap, the asynchronous presenter answer and the later submit. initView must run first, because
 * it sets the lateinit radioButton and reserveTabPopup that the tab handlers and onDestroy later
 * read.
 */
package com.calderio.reserver.reserver.reservercourseall

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Typeface
import android.os.Bundle
import android.util.Log
import android.view.Gravity
import android.view.View
import android.widget.RadioButton

import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.ImageUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.widget.refresh.LazFooter
import com.calderio.basicres.widget.refresh.LazHeader
import com.calderio.basicres.widget.rootview.RootView
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.onlineclassroom.ActivityList
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.reserver.R
import com.calderio.reserver.databinding.ReserverActivityReserverCourseAllBinding
import com.calderio.reserver.http.ReserverWebService
import com.calderio.reserver.models.CoachCommentBean
import com.calderio.reserver.models.CommentStarRating
import com.calderio.reserver.models.Constant
import com.calderio.reserver.models.CourseHistoryBean
import com.calderio.reserver.models.CourseTab
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.GuideStatusBean
import com.calderio.reserver.models.LazyEvaluationLabelBean
import com.calderio.reserver.models.ShareRoomBean
import com.calderio.reserver.tracker.ReserverTracker
import com.calderio.reserver.weiget.CallPhonePopup
import com.calderio.reserver.weiget.ChooseReserverCourseType
import com.calderio.reserver.weiget.CommentClassPopup
import com.calderio.reserver.weiget.TutorialCommentPopup
import com.calderio.reserver.weiget.popup.FaceRecognitionPopup
import com.calderio.reserver.weiget.popup.LimitTimePopup
import com.calderio.reserver.weiget.popup.ReserveTabPopup
import com.calderio.reserver.weiget.popup.UserWebClassroomPopup

import kotlinx.android.synthetic.main.reserver_activity_reserver_course_all.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

import io.reactivex.android.schedulers.AndroidSchedulers
import com.calderio.reserver.reserver.CourseHistoryAdapter
import com.alibaba.android.arouter.launcher.ARouter
import io.reactivex.schedulers.Schedulers

/**
 * Registers the screen with ARouter under this path, so other modules can open it by path instead
 * of by class.
 */
@Route(path = "/reserver/reserverCourseAll")
class ReserverCourseAllActivity:BaseActivity<ReserverActivityReserverCourseAllBinding>(),ReserverCourseAllContract.View {


    /**
     * Comment popup for course types below 5. It is created on first use in showCoachCommentLabels
     * and set back to null after a successful submit, so the next comment starts from a new
     * instance.
     */
    private var popup: CommentClassPopup? = null
    private var callPhonePopup:CallPhonePopup?= null
    var chooseReserverCourseType:ChooseReserverCourseType?= null
    private var limitTimePopup: LimitTimePopup?= null
    private var isRefreshed = true
    private var mCurrentCounter = 0
    private var mTotal = 0
    /**
     * Schedule id and cid of the last status 3 or 4 item whose child view was tapped. The comment
     * upload callbacks read them only when the user submits, so they hold whatever item was tapped
     * last.
     */
    private var mScheduledId:Long = 0
    private var mCid:Long = 0
    private var mAdapter:CourseHistoryAdapter?= null
    private var mGuideStatusBean: GuideStatusBean? = null
    /**
     * Reassigned from the adapter's data on every click, so indexes by click position always match
     * the rows on screen.
     */
    private var mCourseHistoryList = ArrayList<CourseHistoryBean>()
    /**
     * Assigned in initView through initReserveTabPopup. onDestroy and setReserveTabPopupData use
     * it without a null check.
     */
    private lateinit var reserveTabPopup: ReserveTabPopup
    /**
     * The tab button currently shown in bold. initView sets it before any tab event can read it,
     * because initTabEvent compares against it and restyles it.
     */
    lateinit var radioButton: RadioButton
    /**
     * 0 only before initView runs; after that it holds the selected tab status (1, 4, 7 or 9),
     * which is passed to every load, refresh and load-more request.
     */
    private var mCurrentStatus = 0
    private var tutorialCommentPopup: TutorialCommentPopup? = null
    /**
     * Course name shown in CommentClassPopup. It is captured when the labels are requested,
     * because the popup opens later in the presenter callback.
     */
    private var mCommentCourseName = ""
    private var mCommentCid = 0
    private var mCommentScheduleId = 0
    /**
     * Course type of the last item whose comment or report child was tapped. It configures
     * CommentClassPopup, and it is sent as a string with each evaluation upload.
     */
    private var courseType = 0
    private var userWebClassroomPopup: UserWebClassroomPopup?=null
    /**
     * Last share info from the presenter. preShare reads the title and path from it only after the
     * image download finishes.
     */
    private var mFissionInfo: FissionInfo? = null
    /**
     * The presenter gets this activity as its view, and every load result comes back through the
     * overridden View methods below.
     */
    private val mPresenter: ReserverCourseAllContract.Presenter = bindPresenter(ReserverCourseAllPresenter(this))


    fun getLayoutRes(): Int {
        return R.layout.reserver_activity_reserver_course_all
    }

    /**
     * Overrides of the base activity's tracking properties: no extra track data, and the BOOK_ALL
     * page name.
     */
    override val hasExtraTrackData: Boolean
        get() = false

    override val trackPageName: String
        get() = TrackerService.TrackPName.BOOK_ALL

    /**
     * Registers for EventBus before building the views. The matching unregister is in onDestroy.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        EventBus.getDefault().register(this)
        initView()
    }

    /**
     * Loads the given status tab. When logged out, it only shows the login prompt. Otherwise it
     * builds a new adapter, which drops the rows of the previous tab, and then asks for the first
     * page.
     */
    private fun initContent(statusType:Int){
        if(!ServiceFactory.get().authService!!.isLogin()){
            loginError()
        }else{
            loginSuccess()
            initRecyclerView()
            // A previous tab may have reached its last page. Without this reset, the footer would
            // stay in its no-more-data state and load-more would not fire for the new tab.
            srl_reserver_content.resetNoMoreData()
            mPresenter.getCurrentCourseHistory(this,statusType)
        }

    }

    /**
     * Shows the error area with its login button and title, and hides the list.
     * showCourseHistorySuccess also reuses this state for an empty tab-1 result.
     */
    private fun loginError(){
        rt_error_view.visibility = View.VISIBLE
        tv_no_reserver.visibility = View.GONE
        bt_to_login.visibility = View.VISIBLE
        tv_no_login_title.visibility = View.VISIBLE
        srl_reserver_content.visibility = View.GONE
        bt_to_login.setOnClickListener {
            // The button goes through toReserverCourse, which tracks the tap and then calls the
            // presenter's onHomeClick.
            toReserverCourse()
        }
    }

    private fun loginSuccess(){
        rt_error_view.visibility = View.GONE
        srl_reserver_content.visibility = View.VISIBLE
    }

    /**
     * Unregisters to balance the register in onCreate, and closes any popups still attached to
     * this window.
     */
    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
        callPhonePopup?.dismiss()
        reserveTabPopup.dismiss()
        limitTimePopup?.dismiss()
    }

    /**
     * Called on every content load, so each tab switch starts with a new, empty adapter before the
     * presenter fills it.
     */
    private fun initRecyclerView(){
        rv_reserver_content.layoutManager = LinearLayoutManager(this)
        mAdapter = CourseHistoryAdapter(this, R.layout.item_reserver_list, ArrayList())
        mAdapter!!.initLoadData()
        rv_reserver_content.adapter= mAdapter
        mAdapter!!.bindToRecyclerView(rv_reserver_content)
        // Row tap: it records tracking data (type, orderId, position), then picks between the
        // online classroom and the detail page.
        mAdapter!!.setOnItemClickListener { adapter, _, position ->
            mCourseHistoryList = adapter.data as ArrayList<CourseHistoryBean>
            if (mCourseHistoryList.isNotEmpty()) {
                val bean = mCourseHistoryList[position]
                val param = HashMap<String, Any>()
                param["type"] = bean.courseType
                param["id"] = bean.orderId
                param["pos"] = position
                // Tracking receives the course type, order id and list position of the tapped row.
                ReserverTracker.initTrackMyReserverShdItem(param, this)
                // 先判断是否是线上在线课堂
                if (bean.courseType == 11 || bean.courseType == 13) {
                    // Only course type 13 on status tab 1 with videoCourseStatus other than 1
                    // enters the classroom. For example, type 13 on tab 4, or type 11 on any tab,
                    // opens the detail page instead.
                    if (mCurrentStatus == 1 && bean.courseType == 13 && bean.videoCourseStatus != 1) {
                        // The participant list is placed in a shared static before the presenter
                        // is asked to open the classroom.
                        Constant.USER_LIST = bean.userList
                        var startTime = ""
                        // Falls back to an empty start time when realStartTime is null or empty.
                        if (bean.realStartTime != null && !bean.realStartTime.isNullOrEmpty()) {
                            startTime = bean.realStartTime!!
                        }
                        mPresenter.toOnlineClassroom(
                            bean.scheduleId.toInt(),
                            bean.cid.toInt(),
                            bean.courseOrderName!!,
                            startTime,
                            bean.courseType,
                            bean.classId
                        )
                    } else {
                        mPresenter.onReserverDetailClick(bean)
                    }
                } else {
                    mPresenter.onReserverDetailClick(bean)
                }
            }
        }
        // Child-view taps are dispatched by view id. The activity tags and the contact button are
        // handled for any status. Every other child depends on the item's courseStatus or on the
        // current tab.
        mAdapter!!.setOnItemChildClickListener { adapter, view, position ->
            mCourseHistoryList = adapter.data as ArrayList<CourseHistoryBean>
            when (view.id) {
                R.id.rl_reserver_item_course_active01 -> {
                    // The two activity banners map to activityList entries 0 and 1, so a row that
                    // shows the second banner needs at least two entries.
                    showLimitTimePopup(mCourseHistoryList[position].activityList[0])
                }
                R.id.rl_reserver_item_course_active02 -> {
                    showLimitTimePopup(mCourseHistoryList[position].activityList[1])
                }
                R.id.tv_reserver_item_contact_coach -> {
                    val param = HashMap<String, Any>()
                    param["type"] = mCourseHistoryList[position].courseType
                    param["id"] = mCourseHistoryList[position].orderId
                    param["pos"] = position
                    ReserverTracker.initTrackMyReserverShdItemContact(param, mCourseHistoryList[position].cid, this)
                        // flag true allows contact, and the call popup opens only when coachMobile
                        // is non-null. Otherwise a toast gives the contact time window: one text
                        // for course types 1 and 4, and another for all other types.
                        if (mCourseHistoryList[position].flag == true) {
                            mCourseHistoryList[position].coachMobile?.let {
                                it1 -> showCallPhonePopup(it1)
                            }
                        } else {
                            if(mCourseHistoryList[position].courseType == 1
                                ||mCourseHistoryList[position].courseType == 4){
                                showToastCenter("课前三小时内才可联系教练哦~")
                            }else{
                                showToastCenter("课前30分钟内可联系助手")
                            }
                        }
                }
                else -> {
                    // Items with courseStatus 3 or 4 take the report and comment path. This branch
                    // is checked before the tab checks, so such items behave the same on every
                    // tab.
                    if (mCourseHistoryList[position].courseStatus == 4 || mCourseHistoryList[position].courseStatus == 3) {
                        courseType = mCourseHistoryList[position].courseType
                        LogUtils.log(Log.DEBUG,LogUtils.TAG,"courseType === $courseType")
                        when(view.id){
                            R.id.tv_reserver_item_course_report_status -> {
                                // The training report opens only for course type 5 with a
                                // non-empty reportUrl. For other types, this tap still records the
                                // ids and the tracking event below.
                                if (courseType == 5 ) {
                                    // 获取训练报告Url，打开H5
                                    val reportUrl = mCourseHistoryList[position].reportUrl
                                    if (!reportUrl.isNullOrEmpty()) {
                                        mPresenter.toIndexConfigH5Page("训练报告", reportUrl)
                                    }
                                }
                            }
                            R.id.tv_reserver_item_course_eve,
                            R.id.tv_reserver_item_course_days -> {
                                // Comment routing by type: above 5 goes to onYjdzCommentClick, 5
                                // asks for tutorial labels, and below 5 asks for coach labels. For
                                // example, type 3 calls getCommentLabels(3), and the popup opens
                                // later in showCoachCommentLabels with courseType 3.
                                if(courseType > 5){
                                    mPresenter.onYjdzCommentClick(mCourseHistoryList[position])
                                }else{
                                    if(courseType == 5){
                                        showTutorialCommentPopup(courseType)
                                    } else {
                                        mCommentCourseName = mCourseHistoryList[position].courseOrderName ?: ""
                                        mPresenter.getCommentLabels(courseType)
                                    }
                                }
                            }
                        }

                        // Saved for any child tapped on a status 3 or 4 item, including the report
                        // button. The upload callback reads them at submit time.
                        mScheduledId = mCourseHistoryList[position].scheduleId
                        mCid = mCourseHistoryList[position].cid
                        ReserverTracker.initTrackReserverAllItemChildCourse(
                            TrackerService.TrackEName.BOOK_ALL_COMMENT,
                            mScheduledId.toInt(), -1, this)

                    } else if(mCurrentStatus == 7){
                        // Completed tab: course type 5 opens its report when a URL exists, and
                        // every other type is tracked and rebooked through the presenter.
                        val reportUrl = mCourseHistoryList[position].reportUrl
                        if(mCourseHistoryList[position].courseType == 5){
                            if(!reportUrl.isNullOrEmpty()){
                                mPresenter.toIndexConfigH5Page("训练报告", reportUrl)
                            }
                        }else{
                            ReserverTracker.initTrackReserverAllItemChildCourse(
                                TrackerService.TrackEName.BOOK_ALL_BOOK_AGAIN,
                                mCourseHistoryList[position].scheduleId.toInt(), -1, this)
                            mPresenter.onReserverAgainClick(mCourseHistoryList[position])
                        }

                    }else if (mCurrentStatus == 1 && mCourseHistoryList.isNotEmpty()) {
                        // Upcoming tab: the PC button and the red-packet icon start presenter
                        // requests whose answers arrive in showUesWebClassroomPopup and
                        // showShareItem. Any other child follows the online-course rules.
                        val bean = mCourseHistoryList[position]
                        when {
                            view.id == R.id.tv_use_pc -> {
                                mPresenter.getShareRoomInfo(mCourseHistoryList[position].scheduleId)
                            }
                            view.id == R.id.iv_item_reserver_redpacket -> {
                                // The schedule id is passed as a string here, while the other
                                // calls use a Long or an Int.
                                mPresenter.createFission(mCourseHistoryList[position].courseType,
                                    mCourseHistoryList[position].scheduleId.toString())
                            }
                            else -> {
                                if (bean.courseType == 11 || bean.courseType == 13) {
                                    if (bean.courseType == 11 && view.id != R.id.tv_reserver_item_contact_coach) {
                                        bean.appId
                                        bean.path
                                        // Type 11 opens the detail page. Type 13 enters the
                                        // classroom only when videoCourseStatus is not 1, and
                                        // every other case does nothing.
                                        mPresenter.onReserverDetailClick(mCourseHistoryList[position])
                                    } else if(bean.courseType == 13 && bean.videoCourseStatus != 1) {
                                        // 去上课
                                        Constant.USER_LIST = bean.userList
                                        var startTime:String = ""
                                        if (bean.realStartTime != null && !bean.realStartTime.isNullOrEmpty()) {
                                            startTime = bean.realStartTime!!
                                        }
                                        mPresenter.toOnlineClassroom(bean.scheduleId.toInt(), bean.cid.toInt(), bean.courseOrderName!!,
                                            startTime, bean.courseType, bean.classId)
                                    }
                                }

                            }
                        }

                    }
                }
            }

        }
    }

    /**
     * Tracks the tap and then lets the presenter route to the home page.
     */
    private fun toReserverCourse(){
        ReserverTracker.initTrackMyReserverShdTry( this)
        mPresenter.onHomeClick()
    }
    private fun initReserveTabPopup(){
        reserveTabPopup = ReserveTabPopup(this)
        // Choosing a filter sets the presenter's course type, then reloads the current status
        // through initTabEvent. The same radio button is passed in, so only the content reloads
        // and the bold tab stays as it is.
        reserveTabPopup.onItemClickSelect = { position, selectTab ->
            tv_reserver_tab.text = selectTab.tabName
            mPresenter.setCourseType(selectTab.courseType)
            initTabEvent(mCurrentStatus,radioButton)

            ReserverTracker.initTrackMyReserverShdFilter(selectTab.tabName, this)
        }
    }

    private fun initTab(){
        // Maps the four radio buttons to status codes 1, 4, 7 and 9.
        rg_reserver_top_tab.setOnCheckedChangeListener { group, checkedId ->
            if(checkedId ==  R.id.rb_attend_to_class){
                initTabEvent(1,rb_attend_to_class)
            }else if(checkedId == R.id.rb_attend_to_comment){
                initTabEvent(4,rb_attend_to_comment)
            }else if(checkedId == R.id.rb_completed_course){
                initTabEvent(7,rb_completed_course)
            }else if(checkedId == R.id.rb_already_drop_course){
                initTabEvent(9,rb_already_drop_course)
            }
        }
    }

    /**
     * Moves the bold style to the newly selected button, stores the status, tracks it and reloads.
     * It runs even when the tab is unchanged, which lets the filter popup reuse it to refresh.
     */
    private fun initTabEvent(statusType:Int, radioButton: RadioButton){
        if(this.radioButton != radioButton){
            this.radioButton.typeface = Typeface.defaultFromStyle(Typeface.NORMAL)
            this.radioButton = radioButton
            this.radioButton.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        }

        if(mCurrentStatus != statusType){
            mCurrentStatus = statusType
        }
        ReserverTracker.initTrackMyReserverAllTab(mCurrentStatus, this)
        initContent(mCurrentStatus)
        // When logged out, initContent has already shown the login prompt, and this also opens the
        // login page returned by the auth service.
        if (!ServiceFactory.get().authService!!.isLogin()){
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation(this)
        }
    }

    /**
     * On the first run, it defaults to tab 1 and its button before anything reads radioButton or
     * mCurrentStatus.
     */
    private fun initView(){
        initStatusBarColor()
        initTab()
        if(mCurrentStatus == 0){
            mCurrentStatus = 1
            radioButton = rb_attend_to_class
        }

        // The answer arrives in setReserveTabPopupData, which replaces the filter popup's tabs.
        mPresenter.getReserveTabType()

        srl_reserver_content.setRefreshHeader(LazHeader(this))
        srl_reserver_content.setRefreshFooter(LazFooter(this))
        // Load-more and refresh both pass the status at the moment of the gesture, so paging stays
        // within the visible tab.
        srl_reserver_content.setOnLoadMoreListener {
            mPresenter.onLoadMoreData(this, mCurrentStatus)
        }
        srl_reserver_content.setOnRefreshListener {
            mPresenter.onRefreshData(this, mCurrentStatus)
        }
        initContent(mCurrentStatus)
        rootView.setRefreshClickListener(onRootStateListener)
        ib_nav_back_reserver_all.setOnClickListener {finish() }

        initReserveTabPopup()
        // Until the presenter supplies the tab list, the filter shows one default tab with course
        // type 0.
        reserveTabPopup.setNewData(arrayListOf(CourseTab("全部", 0)))
        rl_reserver_tab.setOnClickListener {
            reserveTabPopup.showAsDropDown(rl_reserver_tab) }
    }

    /**
     * The retry button on the error view refreshes the current tab.
     */
    private val onRootStateListener = object : RootView.onRefreshClickListener {
        override fun refresh() {
            mPresenter.onRefreshData(this@ReserverCourseAllActivity, mCurrentStatus)
        }
    }

    /**
     * Downloads the share image on the io scheduler and handles the bytes on the main thread. The
     * annotation suppresses the lint warning about the ignored Disposable returned by subscribe.
     */
    @SuppressLint("CheckResult")
    private fun preShare(url:String){
        val observable = ReserverWebService.getInstance().downloadFile(url)
        observable.subscribeOn(Schedulers.io())
            .map {
                it.bytes()
            }
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({
                var scaleByte = it
                // Integer kilobytes: 131071 bytes gives 127 and is shared as is, while 131072
                // bytes gives 128 and is scaled.
                val size = scaleByte.size/1024
                if(size >= 128){
                    val bitmap = ImageUtils.bytes2Bitmap(scaleByte)
                    // Large images are scaled to half width and half height and re-encoded as JPEG
                    // before sharing.
                    val scaleBitmap = ImageUtils.compressByScale(bitmap!!,0.5f,0.5f,true)
                    scaleByte = ImageUtils.bitmap2Bytes(scaleBitmap,Bitmap.CompressFormat.JPEG)
                }
                LogUtils.log(Log.DEBUG,LogUtils.TAG,"scaleByte === ${scaleByte.size}")
                //组装数据
                ServiceFactory.get().thirdPartyService!!.share2Mini(
                    mFissionInfo?.shareTitle?:"",
                    scaleByte,mFissionInfo?.sharePath?:"")
            },
                {
                    showToast("分享失败")
                })
    }
    /**
     * Replaces all rows instead of appending, and logs the total only. An empty tab 1 shows the
     * login-prompt layout, while the other tabs show the no-reservation text. A non-empty tab 1
     * may also trigger the face popup.
     */
    override fun showCourseHistorySuccess(courseHistoryBeanArray: ArrayList<CourseHistoryBean>, total: Int) {
        LogUtils.log(Log.DEBUG,LogUtils.TAG,"courseHistoryBeanArray === $courseHistoryBeanArray total === $total")
        if (courseHistoryBeanArray.size == 0) {
            if(mCurrentStatus == 1){
                loginError()
            }else{
                rt_error_view.visibility = View.VISIBLE
                tv_no_reserver.visibility = View.VISIBLE
                bt_to_login.visibility = View.GONE
                srl_reserver_content.visibility = View.GONE
                tv_no_login_title.visibility = View.GONE
            }

        } else {
            rt_error_view.visibility = View.GONE
            tv_no_reserver.visibility = View.VISIBLE
            bt_to_login.visibility = View.GONE
            srl_reserver_content.visibility = View.VISIBLE
                mAdapter!!.replaceData(courseHistoryBeanArray)
                if (mCurrentStatus == 1) {
                    showFacePopup()
                }
        }
    }



    override fun showGuideStatus(guideStatusBean: GuideStatusBean) {
        mGuideStatusBean = guideStatusBean
    }

    /**
     * Forwards UserWebClassroomPopup's messages to a plain toast.
     */
    private val onShowToastListener = object : UserWebClassroomPopup.OnShowToastListener{
        override fun showPopupClipHint(toastText: String) {
            showToast(toastText)
        }

    }

    /**
     * Reuses one comment popup, fills it with the latest courseType, labels and course name, and
     * shows it at the bottom. The upload callback reads mScheduledId, mCid and courseType at
     * submit time and passes null for the per-dimension ratings.
     */
    override fun showCoachCommentLabels(coachCommentList: ArrayList<CoachCommentBean>) {
        if (popup == null) {
            popup = CommentClassPopup(this)
        }
        popup!!.setCourseType(courseType, coachCommentList)
        popup!!.setCourseName(mCommentCourseName)
        popup!!.isOutsideTouchable = false
        popup!!.isFocusable = true
        if(tutorialCommentPopup!=null && !tutorialCommentPopup!!.isShowing){
            tutorialCommentPopup!!.dismiss()
        }

        popup!!.showAtLocation(reserver_course_all, Gravity.BOTTOM, 0, 0)
        popup!!.uploadDataInterface = (object : CommentClassPopup.onUploadDataInterface {
            override fun onUploadData(ratingStar: Float, selectTagList: List<String>, evaluation: String, isAnonymous: Int) {
                mPresenter.onUploadEvaluation(mScheduledId, mCid, ratingStar, selectTagList, evaluation, isAnonymous, courseType.toString(), null)
            }

        })
    }

    /**
     * Closes and drops both comment popups so the next comment builds new ones, then refreshes the
     * tab so the commented course changes state.
     */
    override fun showCommentSuccess() {
        if (popup != null) {
            popup!!.dismiss()
            popup = null
        }
        if(tutorialCommentPopup!=null){
            tutorialCommentPopup!!.dismiss()
            tutorialCommentPopup = null
        }
        mPresenter.onRefreshData(this,mCurrentStatus)
    }

    override fun showCourseHistoryError(msg: String) {
        showToast(msg)
    }

    override fun showNetworkError() {
        // Switches the root view to its error state, whose retry button calls onRootStateListener.
        rootView.setRootViewState(RootView.State.Error)
    }

    /**
     * Reuses one chooser and attaches the listener again each time. It shows the chooser and
     * tracks the event only when it is not already visible.
     */
    private fun showChooseCourseTypePopup(){
        if(chooseReserverCourseType == null){
            chooseReserverCourseType = ChooseReserverCourseType(this)
        }
        chooseReserverCourseType!!.setTabClickListener(onTabClickListener)
        if(!chooseReserverCourseType!!.isShowing){
            chooseReserverCourseType!!.showAtLocation(reserver_course_all,Gravity.BOTTOM,0,0)
            ReserverTracker.initTrackReserverAllTab(TrackerService.TrackEName.BOOK_ALL_TRY, -1, this)
        }

    }

    /**
     * Reuses one call popup and updates its number before each show.
     */
    private fun showCallPhonePopup(phoneNum:String){
        if(callPhonePopup == null){
            callPhonePopup = CallPhonePopup(this)
        }
        callPhonePopup!!.isOutsideTouchable = false
        callPhonePopup!!.isFocusable = true
        callPhonePopup!!.setPhoneNum(phoneNum)
        callPhonePopup!!.showAtLocation(reserver_course_all,Gravity.BOTTOM,0,0)
    }

    private val onTabClickListener = object : ChooseReserverCourseType.OnTabClickListener{
        // Type 1 opens group classes, 2 the coach list, 3 the doctor list and 4 the tutorial
        // route. Every type, including unknown ones, is tracked.
        override fun onTabClick(type:Int) {
            when(type){
                1-> toGroupList()
                2-> toCoachList()
                3-> toDoctorList()
                4->{
                    ServiceFactory.get().homeService!!.routerTutorial()
                }
            }
            ReserverTracker.initTrackReserverAllTab(TrackerService.TrackEName.BOOK_TRY_TYPE, type, this@ReserverCourseAllActivity)
        }

    }

    /**
     * Decision table: no guide status or courseStatus 3 opens the normal list. Status 1 opens it
     * only when isShow is 0. Status 2 opens the private-course intro when firstCourse has type 1,
     * and the normal list otherwise. Any other status does nothing.
     */
    private fun toCoachList(){
        if (mGuideStatusBean != null) {
            when (mGuideStatusBean!!.courseStatus) {
                1 -> {
                    if (mGuideStatusBean!!.isShow == 0) {
                        toNormalCoach()
                    }
                }
                2 -> {
                    if (mGuideStatusBean!!.firstCourse != null) {
                        if (mGuideStatusBean!!.firstCourse.type == 1) {
                            ServiceFactory.get().homeService!!.routePrivateCourseIntro("coach", LocationStatic.cityId,
                                mGuideStatusBean!!.firstCourse.courseTypeId.toString(), "", "", 60,
                                mGuideStatusBean!!.firstCourse.catelogId)
                        } else {
                            toNormalCoach()
                        }
                    } else {
                        toNormalCoach()
                    }
                }
                3 -> toNormalCoach()
            }
        } else {
            toNormalCoach()
        }
    }

    /**
     * Same table as toCoachList, but the intro applies to firstCourse type 2 and uses the doctor
     * parameter.
     */
    private fun toDoctorList(){
        if (mGuideStatusBean != null) {
            when (mGuideStatusBean!!.courseStatus) {
                1 -> {
                    if (mGuideStatusBean!!.isShow == 0) {
                        toNormalDoctor()
                    }
                }
                2 -> {
                    if (mGuideStatusBean!!.firstCourse != null) {
                        if (mGuideStatusBean!!.firstCourse.type == 2) {
                            ServiceFactory.get().homeService!!.routePrivateCourseIntro("doctor", LocationStatic.cityId,
                                mGuideStatusBean!!.firstCourse.courseTypeId.toString(), "", "", 60,
                                mGuideStatusBean!!.firstCourse.catelogId)
                        } else {
                            toNormalDoctor()
                        }
                    } else {
                        toNormalDoctor()
                    }
                }
                3 -> toNormalDoctor()
            }
        } else {
            toNormalDoctor()
        }
    }

    private fun toGroupList(){
        toNormalOrSpecialGroupDance(false)
    }

    /**
     * Coach and doctor lists share one route and differ only in labelCode, 11 here and 10 in
     * toNormalDoctor.
     */
    private fun toNormalCoach(){
        ARouter.getInstance().build(ServiceFactory.get().homeService!!.getCoachList())
            .withString("cityId", LocationStatic.cityId)
            .withInt("labelCode", 11)
            .navigation()
    }

    private fun toNormalDoctor(){
        ARouter.getInstance().build(ServiceFactory.get().homeService!!.getCoachList())
            .withString("cityId", LocationStatic.cityId)
            .withInt("labelCode", 10)
            .navigation()
    }

    private fun toNormalOrSpecialGroupDance(isSpecial: Boolean){
        ServiceFactory.get().homeService!!.routerGroupCourseList(LocationStatic.cityId, isSpecial)
    }


    /**
     * Shows the face prompt only when today's check is not yet marked and the user has no face on
     * file. The day is marked only when the popup is shown, so a user who already has a face is
     * checked again on every tab-1 load.
     */
    private fun showFacePopup(){
        if(!ServiceFactory.get().appService!!.getTodayCheckUserFaceSuccess()){
            val popup = FaceRecognitionPopup(this)
            if(!ServiceFactory.get().userService!!.hasFace()){
                popup!!.setIsFromPayResult(false)
                popup!!.showAtLocation(reserver_course_all,Gravity.BOTTOM,0,0)
                ServiceFactory.get().appService!!.setTodayCheckUserFaceSuccess()
            }
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A successful result from request code 1357 or 1358 reloads the current tab.
        if ((requestCode == 1357 || requestCode == 1358) && resultCode == Activity.RESULT_OK) {
            mPresenter.onRefreshData(this, mCurrentStatus)
        }

    }


    override fun showFinishRefresh() {
        srl_reserver_content.finishRefresh()
    }

    override fun setReserveTabPopupData(data: ArrayList<CourseTab>) {
        reserveTabPopup.setNewData(data)
    }


    override fun finishLoadMore() {
        srl_reserver_content.finishLoadMore()
    }

    override fun showLoadMoreEnd() {
        // Leaves the footer in its no-more-data state until initContent resets it on the next tab
        // load.
        srl_reserver_content.finishLoadMoreWithNoMoreData()
    }

    /**
     * Only asks for labels. The popup opens when the presenter calls showCommentLabelsOfTutorial.
     */
    private fun showTutorialCommentPopup(courseType: Int) {

        mPresenter.getCommentLabelsOfTutorial(courseType)

    }

    override fun showCommentLabelsOfTutorial(lazyEvaluationLabelBean: LazyEvaluationLabelBean) {
        showComment(lazyEvaluationLabelBean)
    }

    private fun showLimitTimePopup(data: ActivityList) {
        // One popup is reused, and its data is replaced before each centered show.
        if (limitTimePopup == null) limitTimePopup = LimitTimePopup(this)
        limitTimePopup?.notifyData(data)
        limitTimePopup?.showAtLocation(reserver_course_all, Gravity.CENTER, 0, 0)
    }

    /**
     * Reuses one tutorial comment popup, loads its labels and sets a new submit callback on each
     * show. The callback validates the ratings before the presenter uploads them.
     */
    private fun showComment(bean: LazyEvaluationLabelBean) {
        if (tutorialCommentPopup == null) {
            tutorialCommentPopup = TutorialCommentPopup(this)
        }
        tutorialCommentPopup!!.setLabelsData(bean)
        tutorialCommentPopup!!.isOutsideTouchable = false
        tutorialCommentPopup!!.isFocusable = true
        tutorialCommentPopup!!.showAtLocation(reserver_course_all, Gravity.BOTTOM, 0, 0)
        tutorialCommentPopup!!.uploadDataInterface = (object : TutorialCommentPopup.onUploadDataInterface {
            override fun onUploadData(
                ratingStar: Int,
                ratingStars: java.util.ArrayList<CommentStarRating>,
                selectTagList: MutableList<String>,
                evaluation: String,
                isAnonymous: Int
            ) {
                // An empty list, or a zero in entry 0, 1 or 2, stops the upload. The checks run in
                // order, so only the first missing rating is reported. For example, ratings 4, 0,
                // 0 produce only the second message. A non-empty list must therefore hold at least
                // three entries.
                if(ratingStars.isEmpty()){

                    showToast("请为课程内容打分")
                    return
                }
                if(ratingStars[0].starRating == 0){
                    showToast("请为课程内容打分")
                    return
                }
                if(ratingStars[1].starRating == 0){
                    showToast("请为教练服务打分")
                    return
                }
                if(ratingStars[2].starRating == 0){
                    showToast("请为环境场景打分")
                    return
                }
                // The overall integer rating is sent as a Float, together with the full rating
                // list. The ids come from the last tapped item.
                mPresenter.onUploadEvaluation(mScheduledId, mCid, ratingStar.toFloat(), selectTagList, evaluation, isAnonymous, courseType.toString(), ratingStars)
            }

        })
    }

    /**
     * Nothing happens without a non-empty image URL. startFission is called right after the
     * asynchronous download starts, without waiting for the share, and a missing fissionId becomes
     * 0.
     */
    override fun showShareItem(fissionInfo: FissionInfo?) {
        mFissionInfo = fissionInfo
        val url = mFissionInfo?.shareImageUrl
        if(!url.isNullOrEmpty()){
            //拉起分享
            preShare(url)
            val fissionId = mFissionInfo?.fissionId
            mPresenter.startFission(fissionId?:0)
        }
    }

    override fun showUesWebClassroomPopup(shareRoomBean: ShareRoomBean?) {
        if (userWebClassroomPopup == null) {
            userWebClassroomPopup = UserWebClassroomPopup(this)
        }
        // A null room bean, or a popup that is already showing, is ignored. Otherwise the popup
        // gets the room's share data and opens at the bottom.
        if (!userWebClassroomPopup!!.isShowing) {
            if (shareRoomBean != null) {
                userWebClassroomPopup!!.setOnShowToastListener(onShowToastListener)
                userWebClassroomPopup!!.setShareData(shareRoomBean.url, shareRoomBean.title, this, shareRoomBean.desc, shareRoomBean.image)
                userWebClassroomPopup!!.showAtLocation(reserver_course_all, Gravity.BOTTOM, 0, 0)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(event: MessageWrap) {
    }

}
