/*
 * Presenter that links a reservation screen to a view model shared by fragment or activity.
 * onCreat registers observers on the view model's LiveData streams and turns each result into view
 * calls, while user actions and load calls start requests. Course history results fill courseList,
 * and beans with a positive timeRemaining are also kept in mCachedOrderList. The first qualifying
 * bean starts a one-second timer that counts those beans down and redraws the list. Entering a
 * classroom stores the schedule fields and fetches room verification info if none is held. It then
 * routes to the classroom or to a device check, depending on a stored test result.
 */
package com.calderio.reserver.reserver

import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.calderio.basicres.base.BaseFragment
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.base.NavigationActivity
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.models.eventmessage.MessageWrap
import com.calderio.basicres.utils.AppUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.reserver.models.BannerNAlertBean
import com.calderio.reserver.models.Constant
import com.calderio.reserver.models.CourseArrayResult
import com.calderio.reserver.models.CourseHistoryBean
import com.calderio.reserver.models.LazyBeansChange
import com.calderio.reserver.models.MyCoachBean
import com.calderio.reserver.models.OtherCourseBean
import com.calderio.reserver.tracker.ReserverTracker
import com.orhanobut.hawk.Hawk
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Action
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus
import java.util.concurrent.TimeUnit

class ReserverPresenter(private val mView: ReserverContract.View) : ReserverContract.Presenter, BasePresenter() {
    /**
     * The view model is scoped to the fragment when the view is one, otherwise to an activity; a
     * view that is neither makes the cast throw ClassCastException.
     */
    private val viewModel: ReserverViewModel by lazy {
        if (mView is Fragment) {
            ViewModelProviders.of(mView).get(ReserverViewModel::class.java)
        } else {
            ViewModelProviders.of(mView as FragmentActivity).get(ReserverViewModel::class.java)
        }
    }

    var mCurrentPage = 1
    /**
     * One-based page of the coach list: reset to 1 on a fresh load and advanced by one on each
     * accepted load-more.
     */
    var mMyCoachCurrentPage = 1
    private val mPageSize = 20
    var mTotalCount = 0
    /**
     * Total coach count from the latest coach result, compared with the pages already loaded to
     * decide whether more exist.
     */
    var mTotalMyCoaches = 0
    /**
     * Last flag given to loadMyCoachData, forwarded unchanged with each coach result to
     * showMyCoach.
     */
    private var mLoadMoreFlag = 0
    /**
     * Guide id from the latest coach result that carried guideInfo; stays 0 if none did, and
     * updateGuideStatus sends that 0.
     */
    private var mGuideHintId = 0
    private var fissionId = 0
    /**
     * Cleared when the countdown starts, so later course-history results never start a second
     * timer.
     */
    var isFirstRemaining = true
    var mDisposable: Disposable? = null//倒计时disposable
    /**
     * finishCountdown sets this to null, and onCountDown dereferences it with !!; the
     * isFirstRemaining check means only one onCountDown call is made.
     */
    var mObservable: Observable<Long>? = Observable.interval(0, 1, TimeUnit.SECONDS)

    /**
     * Holds the same bean objects that the countdown mutates, so each redraw shows the updated
     * times and statuses.
     */
    var courseList: ArrayList<CourseHistoryBean> = arrayListOf()
    /**
     * Subset of courseList with a positive timeRemaining; the beans are shared with courseList,
     * not copies.
     */
    var mCachedOrderList: ArrayList<CourseHistoryBean> = arrayListOf()

    /**
     * These fields are set by toOnlineClassroom and read by the routing methods, which may run
     * later inside the room-info observer.
     */
    var mScheduleId = 0//排课id
    var mCid = -1
    var mCourseType = 0//课程类型
    var mCourseName = ""//课程名称
    var mClassId = 0
    var mRealStartTime = ""

    /**
     * Once held, toOnlineClassroom routes at once instead of requesting it again.
     */
    var roomVerifyInfo: RoomVerifyInfo? = null//记录跳转在线教室相关必要信息

    override fun onCreat() {
        super.onCreat()
        // Every observer casts mView to BaseFragment, so this presenter only works with a fragment
        // view.
        subscribeCourseHistoryData()//获取课程记录
    }

    private fun subscribeCourseHistoryData() {
        viewModel.getCourseHistory().observe(mView as BaseFragment<*>, Observer { result ->
            if (result.isOK) {
                // Both lists are cleared first, so a repeated result replaces the entries instead
                // of duplicating them.
                courseList.clear()
                mCachedOrderList.clear()
                val datas = (result.data as CourseArrayResult).data

                courseList.addAll(datas)

                for (bean in courseList) {
                    val timeRemaining = bean.timeRemaining
                    if (!timeRemaining.isNullOrEmpty()) {
                        //缓存有效数据
                        if (timeRemaining!!.toInt() > 0) {
                            mCachedOrderList.add(bean)
                        }
                        //开启倒计时
                        if (isFirstRemaining && mCachedOrderList.size > 0
                                && bean.videoCourseStatus == 2 && bean.courseType == 13) {
                        isFirstRemaining = false
                        onCountDown(timeRemaining!!.toInt())
                    }
                }
            }

            // The list is redrawn on every OK result, even when no countdown starts.
            mView.showCourseHistory(courseList,mTotalCount)
        } else {
            onNetWorkError(result.status)
        }
    })

    viewModel.queryMyCoach().observe(mView as BaseFragment<*>,
    Observer{result->
        if (result.isOK) {
        // mGuideHintId is only overwritten when guideInfo is present; otherwise the previous id
        // remains.
        val myCoachBean = result.data as MyCoachBean
        mView.showMyCoach(myCoachBean,mLoadMoreFlag)
        if (myCoachBean.guideInfo != null) {
            mGuideHintId = myCoachBean.guideInfo.id
        }

        mTotalMyCoaches = myCoachBean.totalNum

    } else {
        onNetWorkError(result.status)
    }
    })
    viewModel.updateGuideStatus().observe(mView as BaseFragment<*>,
    Observer{result->
        when {
            // A failure shows its message; msg!! throws if the message is null.
            result.isOK -> mView.hideHintBox()
            else -> mView.showToast(result.msg!!)
        }
    })

    viewModel.queryTotalCount().observe(mView as BaseFragment<*>,
    Observer{result->
        if (result.isOK) {
        mView.showCommentBar(result.data)
    }
    })
    //记录跳转在线教室相关必要信息
    viewModel.getRoomVerifyInfo().observe(mView as BaseFragment<*>,
    Observer { result ->
        if (result.isOK) {
        // An OK result with null data sets the field to null and routes nothing, so the next
        // toOnlineClassroom call requests the info again.
        roomVerifyInfo = result.data
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "getRoomVerifyInfo === " + result.data)
        if (result.data != null) {
            mView.hideLoading()
            // This is where routing happens after toOnlineClassroom had to fetch the info first.
            if (judgeIsToClassroom()) {
                routingToOnlineClassroom()
            } else {
                routingToCheckANV()
            }
        }
    } else {
        mView.hideLoading()
    }
    })
    //懒豆变化
    viewModel.getLazyBeansChange().observe(mView as BaseFragment<*>,
    Observer{result->
        if (result.isOK) {
        // Only the first change entry is shown; an empty list shows nothing.
        val datas = result.data as ArrayList<LazyBeansChange>
        if (datas.size > 0) {
            mView.showToastTopCenter(datas[0].title + "，懒豆+" + datas[0].lazyBeans)
        }
    } else {
        mView.showToast(result.msg!!)
    }
    })

    viewModel.getGiveCouponNew().observe(mView as BaseFragment<*>,
    Observer{result->
        if (result.isOK) {
        val params = HashMap<String, Any>()
        // A missing image is posted as an empty string under the key successImage.
        val successImg = result.data?.successImg ?: ""
        params["successImage"] = successImg
        EventBus.getDefault().post(MessageWrap.getInstance("showGiveCouponPopup", params))
    }
    })
    //分裂
    viewModel.createFission().observe(mView as BaseFragment<*>,
    Observer{result->
        if (result.isOK) {
        // Falls back to 0 when the result carries no data.
        fissionId = result.data?.fissionId ?: 0
        mView.showShareItem(result.data)
    }
    })
    viewModel.startFission().observe(mView as BaseFragment<*>,
    Observer{
                if (!it.isOK) mView.showToast(it.msg)
    })

    viewModel.bannerInfo.observe(mView as BaseFragment<*>,
    Observer{
        // A missing entry, or one of another type, reaches the view as null.
        val banner = it["banner"] as? BannerNAlertBean
        mView.showBottomBanner(banner?.result)
    })

    viewModel.getPushAuthority().observe(mView as BaseFragment<*>,
    Observer{
            if (it.isOK) {
                mView.showRequestAlertDialog(it.data)
            }
    })

    viewModel.getUpdatePushResult().observe(mView as BaseFragment<*>,
    Observer{
            if (!it.isOK) mView.showToast(it.msg!!)
    })
    viewModel.getShareRoomInfo().observe(mView as BaseFragment<*>,
    Observer{
            if (it.isOK) {
                mView.showUesWebClassroomPopup(it.data)
            } else {
                mView.showToast(it.msg!!)
            }
    })
}

override fun updatePushAuthority() {
    viewModel.updatePushAuthority()
}

/** 跳转活动页面 */
override fun toIndexConfigH5Page(title: String, url: String) {
    // Throws if the factory has no service registered.
    val activitiesService = ServiceFactory.get().getActivitiesService()!!
    activitiesService.toCommonActivity(title, url)
}

override fun checkNotificationAuthority() {
    // Asks only when notifications are off and the user is logged in; the 3 is the reminder type
    // named in the comment.
    if (!AppUtils.checkNotification((mView as BaseFragment<*>).activity!!)) {
        val authService = ServiceFactory.get().getAuthService()!!
        if (authService.isLogin()) {
            viewModel.requestPushAuthority(3)//上课前提醒
        }
    }
}

//分裂
override fun createFission(courseType: Int, scheduleId: String) {
    viewModel.requestCreateFission(courseType, scheduleId, "1")
}

override fun getShareRoomInfo(roomId: Long) {
    viewModel.requestShareRoomInfo(roomId)
}

//倒计时管理--------------------------
/*** 开启倒计时  */
private fun onCountDown(time: Int) {
    // Emits one tick per second, starting at once, until the longest remaining time among the
    // loaded courses has run out, and then completes. The emitted value is unused, since each
    // bean keeps its own timeRemaining. timeRemaining must be a decimal integer string or toInt throws.
    val longest = courseList.fold(time) { acc, b -> maxOf(acc, b.timeRemaining?.toIntOrNull() ?: 0) }
    // interval starts at 0, so take(longest + 1) covers the ticks 0..longest. With time 5 and the
    // largest bean value 30, this gives 31 ticks over 30 seconds, then the completion action runs.
    val countdown = mObservable!!.take((longest + 1).toLong())
            .map { elapsedSeconds -> time - elapsedSeconds }
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
    // The subscription is kept so finishCountdown and onDestroy can dispose it.
    mDisposable = countdown.subscribe(object : Consumer<Long> {
        @Throws(Exception::class)
        override fun accept(secondsLeft: Long?) {
            //数据获取缓存
            for (bean in mCachedOrderList) {
                //标记了"上课前提醒"标志位
                var isReminded: Int? = Hawk.get(bean.scheduleId.toString(), 0)
                // A stored flag of 1 under the bean's scheduleId forces status 3 on every tick and
                // skips the decrement.
                if (isReminded != null && isReminded == 1) {//固定状态显示
                    bean.videoCourseStatus = 3
                } else {
                    val timeRemaining = bean.timeRemaining
                    if (!timeRemaining.isNullOrEmpty()) {//允许状态显示(调整状态)
                        // One tick turns "5" into "4". A bean already at "0" gets status 3 instead
                        // of going lower.
                        var tempTime: Int = timeRemaining.toInt()
                        if (tempTime > 0) {
                            tempTime--
                            bean.timeRemaining = tempTime.toString()
                        } else {
                            // The shared timer is disposed once no cached bean has time left.
                            bean.videoCourseStatus = 3
                            if (mCachedOrderList.none { (it.timeRemaining?.toIntOrNull() ?: 0) > 0 })
                                finishCountdown()

                        }
                    }
                }
            }
                    // Runs on every tick, including ticks after all cached beans have reached
                    // zero.
                    mView.showCourseHistory(courseList, mTotalCount)
        }
    }, object : Consumer<Throwable> {
            // RxJava routes an exception thrown in the tick consumer, such as toInt on a bad
            // string, here and ends the timer; nothing is reported.
            @Throws(Exception::class)
            override fun accept(throwable: Throwable) {
            }
        }, object : Action {
            // Reached only when all ticks have run; disposing first skips it.
            override fun run() {
                LogUtils.log(Log.DEBUG, LogUtils.TAG, "全部倒计时结束")
            }
        })
    }

private fun finishCountdown() {
    // The guard makes repeated calls harmless, for example onDestroy after the timer already
    // stopped.
    if (mDisposable != null && !mDisposable!!.isDisposed()) {
        mDisposable!!.dispose()
    }
    if (mObservable != null) {
        mObservable = null
    }
}

private fun onNetWorkError(status: Int) {
    // HTTP errors show nothing; only network errors reach the view, and other statuses are
    // ignored.
    when (status) {
        RetrofitException.Companion.ERROR.HTTP_ERROR -> {
        }
        RetrofitException.Companion.ERROR.NETWORD_ERROR -> mView.showNetworkError()
    }
}

/** 跳转在线教室 */
override fun toOnlineClassroom(scheduleId: Int, cid: Int,
        courseName: String, realStartTime: String, mCourseType: Int, mClassId: Int) {
    // Also written to a static holder, so other code reading Constant.SCHEDULE_ID sees the last
    // classroom entered.
    Constant.SCHEDULE_ID = scheduleId
    mScheduleId = scheduleId
    this.mClassId = mClassId
    mCid = cid
    mCourseName = courseName
    this.mCourseType = mCourseType
    mRealStartTime = if (realStartTime.isEmpty()) "" else realStartTime
    // Without cached info, a loading indicator is shown and routing is left to the room-info
    // observer, which uses the fields just stored.
    if (roomVerifyInfo == null) {
        mView.showLoading("")
        viewModel.requestRoomVerifyInfo()
    } else {
        if (judgeIsToClassroom()) {
            routingToOnlineClassroom()
        } else {
            routingToCheckANV()
        }

    }
}

override fun onCoachIndexClick(coachId: Int, position: Int) {
    val homeService = ServiceFactory.get().getHomeService()!!
    // position is not used; only the coach id is passed on.
    homeService.gotoCoachDetail(coachId, -1)
}

override fun onReserverCourseAllClick() {
    ReserverTracker.initTrackReserverFragment(TrackerService.TrackEName.BOOK_MY_ALL_COURSE, -1, (mView as BaseFragment<*>).activity!!);
    ARouter.getInstance().build(ServiceFactory.get().getReserverService()!!.toShowAllReserverCourse()).navigation();
}

override fun onReserverDetailClick(scheduleId: Long, coachId: Long, flag: Int) {
    // Non-fragment views do nothing here.
    if (mView is Fragment) {
        ReserverTracker.initTrackReserverFragmentTab(TrackerService.TrackEName.BOOK_SCHEDULE_ITEM, -1, scheduleId.toInt(), (mView as BaseFragment<*>).activity!!);
        val reserverPost = ARouter.getInstance().build(ServiceFactory.get().getReserverService()!!.toReserverDetail())
        reserverPost.extras.putLong("scheduleId", scheduleId)
        reserverPost.extras.putLong("coachId", coachId)
        // Maps the tapped flag to the extras: 1 gives flag 1 and type 1, 5 gives flag 2 and type
        // 5, 3 gives flag 2 and type 3, and anything else (for example 7) gives flag 3 and type 1.
        when (flag) {
            1 -> {
                reserverPost.extras.putInt("flag", 1)
                reserverPost.extras.putInt("courseType", 1)
            }
            5 -> {
                reserverPost.extras.putInt("flag", 2)
                reserverPost.extras.putInt("courseType", 5)
            }
            3 -> {
                reserverPost.extras.putInt("flag", 2)
                reserverPost.extras.putInt("courseType", 3)
            }
            else -> {
                reserverPost.extras.putInt("flag", 3)
                reserverPost.extras.putInt("courseType", 1)
            }
        }
        reserverPost.navigation((mView as BaseFragment<*>).activity)
    }
}

override fun onHomeClick() {
    if (mView is Fragment) {
        val authService = ServiceFactory.get().getAuthService()!!
        if (authService.isLogin()) {
            // Throws if the hosting activity is not a NavigationActivity.
            val activity = mView.activity as NavigationActivity
            activity.selectNavigationItem(0)
        } else {
            ARouter.getInstance().build(ServiceFactory.get().getAuthService()!!.toLoginUrl()).navigation()
        }

    }
}

override fun loadData() {
    val authService = ServiceFactory.get().getAuthService()!!
    // Logged-out users get the current list redrawn, which may be empty; the banner and coupon
    // requests run either way.
    if (authService.isLogin()) {
        //加载课程历史数据
        viewModel.requestCourseHistory(1, mCurrentPage, mPageSize)
        //课程评论数量请求
        if (ServiceFactory.get().getAuthService()!!.isLogin())
            viewModel.requestQueryTotalCount()
    } else {
        mView.showCourseHistory(courseList, mTotalCount)
    }
    //加载banner管理配置信息
    viewModel.requestReserverBanner(AppUtils.version((mView as BaseFragment<*>).context)!!, "RESERVED_LOC")
    //新人送券
    viewModel.requestGiveCouponNew()
}

/**
 * The parameter shadows the field, so this. is needed to store it.
 */
override fun loadMyCoachData(mLoadMoreFlag: Int) {
    val authService = ServiceFactory.get().getAuthService()!!
    if (!authService.isLogin()) {
        return
    }
    this.mLoadMoreFlag = mLoadMoreFlag
    // More pages are requested only while the total exceeds the pages already loaded. The page
    // number is advanced before the request. Flags other than 0 and 1 request nothing.
    if (mLoadMoreFlag == 1 && mTotalMyCoaches > mMyCoachCurrentPage * mPageSize) {
        mMyCoachCurrentPage++
        viewModel.requestQueryMyCoach(mMyCoachCurrentPage, mPageSize)//加载我的教练下一页数据
    } else if (mLoadMoreFlag == 0) {
        mMyCoachCurrentPage = 1
        viewModel.requestQueryMyCoach(1, mPageSize)
    }
}

override fun onDestroy() {
    super.onDestroy()
    // Stops the timer so ticks no longer reach a destroyed view.
    finishCountdown()//取消倒计时
}

override fun updateGuideStatus() {
    viewModel.requestUpdateGuideStatus(mGuideHintId)
}

override fun startFission(fissionId: Int) {
    viewModel.requestStartFission(fissionId)
}

//路由
private fun routingToCheckANV() {
    // roomVerifyInfo!! holds on both call paths, because routing only happens after the info is
    // known to be non-null.
    ServiceFactory.get().getOnlineClassroomService()!!.routingToCheckANV(mScheduleId, mCid, mCourseName, mRealStartTime, mCourseType,
            roomVerifyInfo!!, mClassId, null)
}

//跳转在线教室
private fun routingToOnlineClassroom() {
    ServiceFactory.get().getOnlineClassroomService()!!.routingToOnlineClassroom(mScheduleId, mCourseName, mRealStartTime, mCid, mCourseType,
            mClassId)
}

/**
 * Returns true only when the stored map's uid equals the current user id, its scheduleId equals
 * mScheduleId as text, and checkResult is "1". A missing key or a non-String value gives false.
 * Example: {uid "42", scheduleId "7", checkResult "1"} with user 42 and schedule 7 routes to the
 * classroom; a checkResult of "0" routes to the device check.
 */
private fun judgeIsToClassroom(): Boolean {
    var flag = false

    val result = Hawk.get<Any>("assistantTestResult") as? HashMap<*, *>

    val userId = ServiceFactory.get().getAuthService()!!.getUserId()

    if (result != null) {
        val sequence = result["uid"] as? String
        val scheduleId = result["scheduleId"] as? String
        val checkResult = result["checkResult"] as? String
        if (!sequence.isNullOrEmpty()
                && userId == sequence
                && scheduleId != null
                && scheduleId == mScheduleId.toString()
                && checkResult != null
                && checkResult == "1") {
            flag = true
        }
    }

    return flag
}

/**
 * 拼合数据
 */
private fun combineCourseData(oldDatas: ArrayList<OtherCourseBean>) {

    // Each bean is converted and appended to courseList without clearing it, and none are added to
    // mCachedOrderList, so these beans do not count down.
    for (bean in oldDatas) {
        val courseBean = CourseHistoryBean()
        courseBean.cid = bean.cid.toLong()
        courseBean.appId = bean.appId
        courseBean.path = bean.path
        courseBean.courseDesc = bean.courseDesc
        courseBean.courseType = bean.courseType
        courseBean.week = bean.week
        courseBean.studioName = bean.studioName
        courseBean.startEndTime = bean.startEndTime
        courseBean.remainTime = bean.remainTime
        courseBean.bgImage = bean.bgImage
        courseBean.manyCoachName = bean.manyCoachName
        courseBean.title = bean.title
        courseBean.courseOrderName = bean.courseOrderName
        courseBean.courseStatus = bean.courseStatus

        courseBean.startTime = bean.startTime
        courseBean.endTime = bean.endTime

        // Marks the converted beans as coming from the other source.
        courseBean.isOtherData = 1

        courseBean.dateDesc = bean.dateDesc
        // A null studio name becomes an empty location.
        courseBean.location = if (bean.studioName == null) "" else bean.studioName
        // The real times are copied only when non-empty, so empty values keep the new bean's
        // defaults.
        if (!bean.realEndTime.isNullOrEmpty())
            courseBean.realEndTime = bean.realEndTime
        if (!bean.realStartTime.isNullOrEmpty())
            courseBean.realStartTime = bean.realStartTime
        courseBean.videoCourseStatus = bean.videoCourseStatus

        // toLong throws on a non-numeric scheduleId; an empty one leaves the default.
        if (!bean.scheduleId.isNullOrEmpty()) {
            courseBean.scheduleId = bean.scheduleId!!.toLong()
        }
        courseBean.userList = bean.userList
        courseBean.timeRemaining = bean.timeRemaining
        courseBean.classId = bean.classId
        courseList.add(courseBean)
    }
}
}
