/*
 * Presents a paged list of the user's course history and its actions by passing each request to a
 * lifecycle-scoped view model and pushing the results back into the view. Refresh, load-more,
 * evaluation and classroom calls go to the view model. The observers registered in onCreat update
 * the shared list, page counter and total, then redraw the view. Countdown values on cached
 * courses are decremented by one shared one-second Rx interval, which is started once and disposed
 * when every cached course has finished or the presenter is destroyed. Entering an online
 * classroom needs room verification info, which is fetched once and then reused.
 */
package com.calderio.reserver.reserver.reservercourseall

import android.app.Activity
import android.text.TextUtils
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProviders
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.JsonObject
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.statics.BaseUrl
import com.calderio.basicres.utils.ActivityManager
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.reserver.models.CoachCommentBean
import com.calderio.reserver.models.CommentStarRating
import com.calderio.reserver.models.Constant
import com.calderio.reserver.models.CourseArrayResult
import com.calderio.reserver.models.CourseDetailBean
import com.calderio.reserver.models.CourseHistoryBean
import com.calderio.reserver.models.GuideStatusBean
import com.calderio.reserver.models.LazyBeansChange
import com.calderio.reserver.models.LazyEvaluationLabelBean
import com.calderio.reserver.models.OtherCourseBean
import com.calderio.reserver.tracker.ReserverTracker
import com.orhanobut.hawk.Hawk
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit

/**
 * The view is cast to BaseActivity when observers are registered and when navigating, so the view
 * passed in is expected to be that activity type; any other view throws ClassCastException at
 * those casts.
 */
class ReserverCourseAllPresenter(private val mView: ReserverCourseAllContract.View) : BasePresenter(), ReserverCourseAllContract.Presenter {
    /**
     * Resolved on first use and scoped to the Fragment when the view is one, otherwise to its
     * activity, so it lives as long as that owner and survives configuration changes.
     */
    private val viewModel: ReserverCourseAllContract.ViewModel by lazy {

        when (mView) {
            is Fragment -> ViewModelProviders.of(mView)[ReserverCourseAllViewModel::class.java]
            else -> ViewModelProviders.of(mView as FragmentActivity)[ReserverCourseAllViewModel::class.java]
        }

    }

    private var courseType = 0
    private var courseDetailBean: CourseDetailBean? = null//课程的详情
    /**
     * Read by the course-history observer to choose which progress indicator to close.
     */
    private var mLoadStatus = 0  //0：从网络加载，显示loading1：下拉刷新，显示刷新2：加载更多，显示加载更多的进度
    /**
     * Pages are 1-based: each request pre-increments this, so resetting it to 0 makes the next
     * request ask for page 1.
     */
    var mCurrentPage = 0
    private val mPageSize = 10
    /**
     * Accumulates every page received since the last reset; compared with mTotalCount to decide
     * whether more pages exist.
     */
    var courseList: java.util.ArrayList<CourseHistoryBean> = java.util.ArrayList()
    var mTotalCount: Int = 0
    private var courseHistoryBean: CourseHistoryBean? = null//跳转再约所需要的参数
    //课程评价之后需要的参数
    var mScheduleId: Int = 0
    var mClassId: Int = 0
    var mRatingNum: Int = 0
    var mAnymous = 1
    var mLabelList: List<String> = ArrayList()
    var mEvaluation: String = ""
    /**
     * Set by onUploadEvaluation, and mCid also by toOnlineClassroom; uploadEvaluation
     * force-unwraps both, so it throws NullPointerException if they were never set.
     */
    private var mScheduledId: Long? = null
    private var mCid: Long? = null
    private var mCourseType = 0
    var mCourseName = ""
    var mRealStartTime = ""
    private var fissionId = 0
    var roomVerifyInfo: RoomVerifyInfo? = null
    /**
     * Refilled from the list passed to onUploadEvaluation after a clear, so ratings from an
     * earlier upload don't carry over.
     */
    private var mItemStarRating = ArrayList<CommentStarRating>()
    //倒计时只在第一次需要时启动
    var isFirstRemaining = true

    /**
     * Emits 0, 1, 2 and so on every second, starting immediately; finishCountdown sets it to null.
     */
    var mObservable: Observable<Long>? = Observable.interval(0,1,TimeUnit.SECONDS)
    var mDisposable:Disposable? = null

    /**
     * Ticks on the IO scheduler but delivers on the main thread, so the cached beans and the view
     * are changed on the UI thread.
     */
    private fun onCountDown() {
        // Not bounded by a count: the first course's time may be shorter than the others', so
        // ticking ends only once every cached course has finished.
        val flowable = mObservable!!.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
        // Each tick decrements timeRemaining by one on every cached course. The per-item values
        // are the real timers; the emitted number is not used.
        mDisposable = flowable.subscribe({ _ ->
            for (courseHistoryBean in mCachedOrderList) {
                //如果已经上过课或者完结课程
                val cacheBoolean:Int? = Hawk.get(courseHistoryBean.scheduleId.toString(), 0)
                // A stored value of 1 under the schedule id forces status 3 and skips the course,
                // so its timer stops; a missing key defaults to 0.
                if (cacheBoolean != null) {
                    if(cacheBoolean == 1){
                        courseHistoryBean.videoCourseStatus = 3
                        continue
                    }
                }


                // Courses without countdown text are left untouched.
                if (courseHistoryBean.timeRemaining == null || "" == courseHistoryBean.timeRemaining) {
                    continue
                }

                // Non-numeric text makes parseInt throw; RxJava routes the exception to the error
                // handler, which ends the subscription.
                val time = Integer.parseInt(courseHistoryBean.timeRemaining!!)
                // For example, "3" becomes "2" after one tick; after three ticks it is "0", and
                // the next tick sets status 3.
                if (time > 0) {
                    val timeStr = (time - 1).toString()
                    courseHistoryBean.timeRemaining = timeStr
                } else {
                    // The single subscription is disposed only once every cached course has
                    // finished, so ticking continues for the others.
                    courseHistoryBean.videoCourseStatus = 3
                }
            }
            // The whole list is redrawn every second. The cached beans are the same objects as in
            // courseList, so their changes show up.
            mView.showCourseHistorySuccess(courseList, mTotalCount)
            // all() on an empty cache is true, so an emptied cache stops the ticker on its next
            // tick.
            if (mCachedOrderList.all { it.videoCourseStatus == 3 })
                finishCountdown()
        }, { throwable -> }, { LogUtils.log(Log.DEBUG,LogUtils.TAG,"全部倒计时结束") })
    }


    /**
     * The status tab last requested, sent as tracking data when a course item is opened.
     */
    var currCourseStatus = -1


    /**
     * The result arrives in the createFission observer, which stores fissionId and shows the share
     * item.
     */
    override fun createFission(type: Int, scheduleId: String) {
        viewModel.requestCreateFission(type, scheduleId, "1")
    }

    override fun getCommentLabels(orderType: Int) {
        viewModel.requestCoachCommentBean(orderType)
    }

    /**
     * Labels come back through the lazy-evaluation-label observer, which hides loading and shows
     * them.
     */
    override fun getCommentLabelsOfTutorial(courseType: Int) {
        LogUtils.d("devtag", "getCommentLabelsOfTutorial--->" + courseType)
        viewModel.requestLazyEvaluationLabel(courseType)
    }

    /**
     * Resets paging and the list, then asks for page 1; because mLoadStatus is 0, the observer
     * closes the loading indicator.
     */
    override fun getCurrentCourseHistory(activity: Activity, currCourseStatus: Int) {
        mLoadStatus = 0 //重置
        mCurrentPage = 0//重置
        courseList.clear() //重置
        // The pre-increment requests page 1 and leaves the counter at 1 for the next load-more.
        viewModel.requestCourseHistory(currCourseStatus, ++mCurrentPage, mPageSize,courseType)
        this.currCourseStatus = currCourseStatus

        //判断登录
        if (ServiceFactory.get().authService!!.isLogin())
            // Guide status is fetched only for logged-in users; authService is force-unwrapped.
            viewModel.requestGuideStatus()

    }

    override fun getReserveTabType() {
        viewModel.requestReserveTabType()
    }

    /**
     * The result arrives in the share-room observer, which shows the web-classroom popup or a
     * toast.
     */
    override fun getShareRoomInfo(scheduleId: Long) {
        viewModel.requestShareRoomInfo(scheduleId)
    }


    /**
     * Holds the courses from courseList whose countdown was above zero at the last page load; it
     * is rebuilt on every successful page, and the ticker walks only these.
     */
    var mCachedOrderList = ArrayList<CourseHistoryBean>()

    /**
     * Each step checks for null or disposed first, so a second call, such as from the last tick
     * and then onDestroy, does nothing more.
     */
    private fun finishCountdown(){
        if(mDisposable != null){
            if(!mDisposable!!.isDisposed)
                mDisposable!!.dispose()
        }


        if(mObservable != null)
            mObservable = null

    }



    /**
     * Registers each LiveData observer once, tied to the activity lifecycle; results posted while
     * the activity is inactive are delivered when it becomes active.
     */
    override fun onCreat() {
        super.onCreat()
        subscribeCourseHistoryData()

    }

    /**
     * Stops the ticker so it no longer redraws the view after teardown.
     */
    override fun onDestroy() {
        super.onDestroy()
        finishCountdown()
    }


    /**
     * Logged-in users have the activity stack cleared and the first tab selected; others are
     * routed to the login URL from the auth service.
     */
    override fun onHomeClick() {
        if (ServiceFactory.get().authService!!.isLogin()) {
            ActivityManager.getInstance().finishAllEndActivity()
            ServiceFactory.get().appService!!.navigationTabSwitch(0)
        } else {
            ARouter.getInstance().build(ServiceFactory.get().authService!!.toLoginUrl()).navigation()
        }
    }

    /**
     * With a page size of 10 and a total of 23, pages return 10, 10 and 3 rows; at 23 the end is
     * shown instead of a request. Otherwise mLoadStatus 2 makes the observer close the load-more
     * indicator.
     */
    override fun onLoadMoreData(activity: Activity, status: Int) {
        LogUtils.log(Log.DEBUG,LogUtils.TAG,"mTotalCount === " + mTotalCount + " mCurrentPage === " + mCurrentPage + " courseList.size === " + courseList.size)
        if (courseList.size == mTotalCount) {
            mView.showToast("没有更多数据")
            mView.showLoadMoreEnd()
            return
        }
        mLoadStatus = 2
        viewModel.requestCourseHistory(status, ++mCurrentPage, mPageSize,courseType)
    }


    /**
     * Same reset as getCurrentCourseHistory, but mLoadStatus 1 makes the observer finish
     * pull-to-refresh. currCourseStatus is not updated here.
     */
    override fun onRefreshData(activity: Activity, status: Int) {
        LogUtils.log(Log.DEBUG,LogUtils.TAG,"mTotal === $mTotalCount")
        mLoadStatus = 1
        mCurrentPage = 0
        courseList.clear()
        viewModel.requestCourseHistory(status, ++mCurrentPage, mPageSize,courseType)
        //判断登录
        if (ServiceFactory.get().authService!!.isLogin())
            viewModel.requestGuideStatus()

    }

    /**
     * Opens coach detail with the course's cid converted to Int; -1 is passed unchanged.
     */
    override fun onReserverAgainClick(courseHistoryBean: CourseHistoryBean) {
        ServiceFactory.get().homeService!!.gotoCoachDetail(courseHistoryBean.cid.toInt(), -1)

    }

    /**
     * Tracks the click, then opens the web container at appointDetail with the course ids as a
     * JSON string. Request code 1357 lets the activity tell this result apart from the evaluation
     * page's 1358.
     */
    override fun onReserverDetailClick(courseHistoryBean: CourseHistoryBean) {
        ReserverTracker.initTrackReserverAllItemClick(courseHistoryBean.scheduleId.toInt(),currCourseStatus,mView as BaseActivity<*>)
        val param =  JsonObject()
        param.addProperty("scheduleId", courseHistoryBean.scheduleId)
        param.addProperty("coachId", courseHistoryBean.cid)
        param.addProperty("courseType", courseHistoryBean.courseType)
        param.addProperty("coachMobile", courseHistoryBean.coachMobile)
        ARouter.getInstance()
                .build("/rebellion/activity")
                .withString("linkUrl", BaseUrl.MODPATH + "/appointDetail")
                .withString("param", param.toString())
                .navigation(mView as BaseActivity<*>, 1357)

    }

    /**
     * Stores the form values in fields, then calls uploadEvaluation, which reads them back. The
     * rating is truncated, so 4.5 becomes 4. An empty courseType becomes 13; non-numeric text
     * throws NumberFormatException.
     */
    override fun onUploadEvaluation(scheduleId: Long, coachId: Long, rating: Float, labelList: List<String>, evaluation: String, mAnymous: Int, courseType: String,list:ArrayList<CommentStarRating>?) {
        mRatingNum = rating.toInt()
        mLabelList = labelList
        mEvaluation = evaluation
        this.mAnymous = mAnymous
        mScheduledId = scheduleId
        mCid = coachId
        mCourseType = if ("" == courseType) 13 else Integer.parseInt(courseType)
        mItemStarRating.clear()

        if(list != null)
            mItemStarRating.addAll(list)

        //评价课程
        if (mRatingNum == 1) {
            uploadEvaluation()
        }else{
            uploadEvaluation()
        }
    }

    /**
     * Sends the same parameters as the detail page plus starRating 0, opening orderEvaluateDz with
     * request code 1358.
     */
    override fun onYjdzCommentClick(courseHistoryBean: CourseHistoryBean) {
        val param =  JsonObject()
        param.addProperty("scheduleId", courseHistoryBean.scheduleId)
        param.addProperty("coachId", courseHistoryBean.cid)
        param.addProperty("courseType", courseHistoryBean.courseType)
        param.addProperty("coachMobile", courseHistoryBean.coachMobile)
        param.addProperty("starRating",0)
        ARouter.getInstance()
                .build("/rebellion/activity")
                .withString("linkUrl", BaseUrl.MODPATH + "/orderEvaluateDz")
                .withString("param", param.toString())
                .navigation(mView as BaseActivity<*>, 1358)

    }


    /**
     * Sent with every later course-history request, so it should be set before the first load.
     */
    override fun setCourseType(courseType: Int) {
        this.courseType = courseType
    }

    /**
     * Only failures are reported back, as a toast from the startFission observer.
     */
    override fun startFission(id: Int) {
        viewModel.requestStartFission(id)
    }

    override fun toIndexConfigH5Page(title: String, url: String) {
        ServiceFactory.get().activitiesService!!.toCommonActivity(title,url)
    }

    /**
     * 在线课堂
     */
    override fun toOnlineClassroom(scheduleId: Int, courseId: Int, courseName: String, realStartTime: String, mCourseType: Int, mClassId: Int) {
        // The schedule id is also written to the shared Constant.SCHEDULE_ID.
        Constant.SCHEDULE_ID = scheduleId
        mScheduleId = scheduleId
        this.mClassId = mClassId
        mCid = courseId.toLong()
        mCourseName = courseName
        mRealStartTime = if ("" == realStartTime) "" else realStartTime
        this.mCourseType = mCourseType
        // The first entry fetches verification info and continues in the room-verify observer;
        // later entries reuse the cached info and route at once.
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

    /**
     * Joins the labels with commas, so ["a","b"] gives "a,b" and no labels give "". Needs a
     * logged-in user and the fields set by onUploadEvaluation, because each is force-unwrapped.
     */
    override fun uploadEvaluation() {
        val userId = ServiceFactory.get().authService!!.user!!.uid
        val sb = StringBuilder()
        for (`val` in mLabelList) {
            sb.append(`val`).append(",")
        }

        // The trailing comma is removed only when something was appended, so an empty list never
        // reaches deleteCharAt(-1).
        if(sb.isNotEmpty()){

            //删除最后一个逗号
            var index = sb.lastIndexOf(",")
            sb.deleteCharAt(index)
        }


        viewModel.requestUpLoadEvaluationOfCoach(mScheduledId!!, userId!!.toLong(), mCid!!, mRatingNum, sb.toString(), mEvaluation, mAnymous, mCourseType.toString(),mItemStarRating)


        // Tracking is sent right after dispatch, before the upload result is known.
        ReserverTracker.initTrackReserverAllItemChildCourse(TrackerService.TrackEName.BOOK_ALL_BOOK_COMMENT_ADD,mScheduledId!!.toInt(),-1,mView as BaseActivity<*>)


    }


    /**
     * Converts each OtherCourseBean into a CourseHistoryBean flagged isOtherData = 1 and appends
     * it to courseList. mTotalCount is left as is, and the size checks in onLoadMoreData and the
     * history observer count these entries too.
     */
    fun combineCourseData(otherCourseList: java.util.ArrayList<OtherCourseBean>) {

        for (bean in otherCourseList) {
            val courseHistoryBean = CourseHistoryBean()
            courseHistoryBean.cid       = bean.cid.toLong()
            courseHistoryBean.appId     = bean.appId
            courseHistoryBean.path      = bean.path
            courseHistoryBean.courseDesc= bean.courseDesc
            courseHistoryBean.courseType= bean.courseType
            courseHistoryBean.week      = bean.week
            courseHistoryBean.studioName= bean.studioName
            // location takes studioName, or "" when that is null.
            courseHistoryBean.location  = bean.studioName ?: ""
            courseHistoryBean.startEndTime = bean.startEndTime
            courseHistoryBean.remainTime = bean.remainTime
            courseHistoryBean.bgImage = bean.bgImage
            courseHistoryBean.manyCoachName = bean.manyCoachName
            courseHistoryBean.title = bean.title
            courseHistoryBean.courseOrderName = bean.courseOrderName
            courseHistoryBean.courseStatus = bean.courseStatus
            courseHistoryBean.startTime = bean.startTime
            courseHistoryBean.endTime = bean.endTime
            courseHistoryBean.isOtherData = 1
            courseHistoryBean.dateDesc = bean.dateDesc
            // Real start and end times are copied only when non-empty; otherwise the new bean
            // keeps its own default.
            if (bean.realEndTime != null&&bean.realEndTime!!.isNotEmpty()) {
                courseHistoryBean.realEndTime = bean.realEndTime
            }

            if (bean.realStartTime != null&&bean.realStartTime!!.isNotEmpty()) {
                courseHistoryBean.realStartTime = bean.realStartTime
            }
            courseHistoryBean.videoCourseStatus = bean.videoCourseStatus
            // scheduleId arrives as text; toLong throws NumberFormatException on non-numeric text.
            if (bean.scheduleId != null&&bean.scheduleId!!.isNotEmpty()) {
                bean.scheduleId?.let {
                    courseHistoryBean.scheduleId = it.toLong()

                }
            }
            courseHistoryBean.timeRemaining = bean.timeRemaining
            courseHistoryBean.userList = bean.userList
            courseHistoryBean.classId = bean.classId
            courseList.add(courseHistoryBean)
        }

    }

    /**
     * Called by the course-bean observer; navigates with the cid of the courseHistoryBean field,
     * force-unwrapped.
     */
    private fun toReserveAgain(detailBean: CourseDetailBean) {
        ServiceFactory.get().homeService!!.gotoCoachDetail(courseHistoryBean!!.cid.toInt(), -1)
    }

    /**
     * Every observer uses the view cast to BaseActivity as its lifecycle owner, so callbacks run
     * on the main thread and are removed when that activity is destroyed.
     */
    private fun subscribeCourseHistoryData() {

        viewModel.getCourseHistory().observe(mView as BaseActivity<*>, Observer { httpResult ->
            when (mLoadStatus) {
                // Closes whichever indicator the request opened before checking the result, so
                // failures clear it too.
                0 -> mView.hideLoading()
                1 -> mView.showFinishRefresh()
                2 -> mView.finishLoadMore()
            }
            if (httpResult.isOK) {
                // A response counts as a page only when msg is "success"; other OK responses show
                // their message as an error.
                if (httpResult.msg == "success") {
                    mTotalCount = (httpResult.data as CourseArrayResult).total

                    // Appends rather than replaces; callers clear courseList before page 1, so
                    // refreshes don't duplicate rows.
                    courseList.addAll((httpResult.data as CourseArrayResult).data)

                    LogUtils.log(Log.DEBUG,LogUtils.TAG,"mTotalCount === $mTotalCount  courseList.size === ${courseList.size}")

                    if (mTotalCount == courseList.size) {
                        mView.showLoadMoreEnd()
                    }


                    // Rebuilt from the whole list on each page, so earlier pages' courses with
                    // time still above zero stay cached.
                    mCachedOrderList.clear()
                    for(item in courseList){

                        // Items with no countdown text skip both the caching and the start check
                        // below.
                        if(TextUtils.isEmpty(item.timeRemaining) || item.timeRemaining!!.isEmpty())
                            continue
                        //只负责缓存倒计时不为0的课程，到时间自己改变状态
                        if(item.timeRemaining!!.toInt() > 0)
                            mCachedOrderList.add(item)



                        //onCountDown只调用一次，因为至始至终倒计时都是用一套Rx
                        if(isFirstRemaining && mCachedOrderList.size > 0 && item.videoCourseStatus == 2 && item.courseType == 13){
                            // Starts the ticker once, when the cache is non-empty and the current
                            // item has videoCourseStatus 2 and courseType 13. Nothing here resets
                            // isFirstRemaining, so later pages only refill the cache that the
                            // running ticker reads.
                            isFirstRemaining = false
                            onCountDown()

                        }
                    }

                    mView.showCourseHistorySuccess(courseList, mTotalCount)
                } else {
                    mView.showCourseHistoryError(httpResult.msg.toString())
                }
            } else {
                // Non-OK results go to onNetWorkError.
                onNetWorkError(httpResult.status)
            }
            LogUtils.log(Log.DEBUG,LogUtils.TAG,"status === " + httpResult.status)
        })

        // A successful result is cast to a CoachCommentBean list and shown; any other result shows
        // its message as a toast.
        viewModel.getCoachCommentBean().observe(mView as BaseActivity<*>, Observer { httpResult ->
            if (httpResult.isOK) {
                LogUtils.d("devtag", "getCoachCommentBean--->" + httpResult.data)
                mView.showCoachCommentLabels(httpResult.data as java.util.ArrayList<CoachCommentBean>)
            } else {
                mView.showToast(httpResult.msg!!.toString())
            }
        })

        // A successful evaluation shows a toast, then requests the bean change with type 3, whose
        // result arrives in the lazy-beans observer.
        viewModel.getCommentResult().observe(mView as BaseActivity<*>, Observer { httpResult ->
            if (httpResult.isOK) {
                mView.showToast("评价成功")
                mView.showCommentSuccess()
                viewModel.requestLazyBeansChange(3)
            } else {
                mView.showToast(httpResult.msg!!.toString())
            }
        })


        viewModel.getCourseBean().observe(mView as BaseActivity<*>, Observer {httpResult ->
            if (httpResult.isOK){
                courseDetailBean = httpResult.data as CourseDetailBean
                toReserveAgain(httpResult.data as CourseDetailBean)
            }else{
                mView.showToast(httpResult.msg!!.toString())
            }
        })

        viewModel.getLazyBeansChange().observe(mView as BaseActivity<*>, Observer {httpResult ->  
            if (httpResult.isOK){
                // Only the first entry is shown: its title followed by the bean amount.
                if((httpResult.data as ArrayList<LazyBeansChange>).size > 0) {
                    mView.showToastTopCenter(httpResult.data!![0].title + "，懒豆+" + httpResult.data!![0].lazyBeans.toString())
                }
            }else{

                mView.showToast(httpResult.msg!!.toString())
            }
            
        })

        // Failures are ignored, and the guide stays as it was.
        viewModel.getGuideStatus().observe(mView as BaseActivity<*>, Observer {
            res ->
            if (res.isOK){
                mView.showGuideStatus(res.data as GuideStatusBean)
            }
        })
        // 获取房间校验信息
        viewModel.getRoomVerifyInfo().observe(mView as BaseActivity<*>, Observer { res ->
            if (res.isOK) {
                // Cached so later toOnlineClassroom calls skip the request; the loading shown by
                // toOnlineClassroom is hidden here on both success and failure.
                roomVerifyInfo = res.data!!
                LogUtils.log(Log.DEBUG,LogUtils.TAG,"getRoomVerifyInfo === " + res.data)
                if (res.data != null) {
                    mView.hideLoading()
                    // Goes to the classroom only if the stored check matches this user and
                    // schedule and passed; otherwise goes to the ANV check screen.
                    if (judgeIsToClassroom()) {
                        routingToOnlineClassroom()
                    } else {
                        routingToCheckANV()
                    }
                }
            }else{
                mView.hideLoading()
            }
        })

        viewModel.getLazyEvaluationLabel().observe(mView as BaseActivity<*>, Observer { result ->
            if (result.isOK) {
                mView.hideLoading()
                mView.showCommentLabelsOfTutorial(result.data as LazyEvaluationLabelBean)
            } else {
                mView.hideLoading()
                onNetWorkError(result.status)
            }
        })

        // fissionId falls back to 0 when data is null; the view receives data as is.
        viewModel.createFission().observe(mView as BaseActivity<*>, Observer {
            if (it.isOK) {
                fissionId = it.data?.fissionId ?:0
                mView.showShareItem(it.data)
            }
        }
        )
        viewModel.startFission().observe(mView as BaseActivity<*>, Observer {
            if (!it.isOK) {
                mView.showToast(it.msg)
            }
        }
        )
        viewModel.getShareRoomInfo().observe(mView as BaseActivity<*>,Observer{
            if (it.isOK) {
                mView.showUesWebClassroomPopup(it.data)
            } else {
                mView.showToast(it.msg!!.toString())
            }
        })

        // The tab popup data is force-unwrapped, and failures are ignored.
        viewModel.getReserveTabType().observe(mView as BaseActivity<*>,Observer{
            if (it.isOK) {
                mView.setReserveTabPopupData(it.data!!)
            }
        })
    }

    /**
     * Shows the network-error view only for the NETWORD_ERROR status; other statuses change
     * nothing here.
     */
    private fun onNetWorkError(status: Int) {
        if (status == RetrofitException.Companion.ERROR.HTTP_ERROR) {

        } else if (status == RetrofitException.Companion.ERROR.NETWORD_ERROR) {
            mView.showNetworkError()
        }
    }

    /**
     * 判断是否进教室，从Hawk取数据
     *
     * @return true:进教室 false：检测ANV
     */
    private fun judgeIsToClassroom(): Boolean {
        // Reads the map stored in Hawk under assistantTestResult; anything that is not a HashMap
        // counts as no result and returns false.
        val result = Hawk.get<Any>("assistantTestResult")
        val checkAdvanceAssistantResultUpLoad =
            if (result is HashMap<*, *>) result else null
        val service = ServiceFactory.get()
        val userId = service.authService!!.getUserId()
        if (checkAdvanceAssistantResultUpLoad != null) {
            // Each field is kept only if it is a String, so values of other types count as
            // missing.
            val uid = checkAdvanceAssistantResultUpLoad["uid"]
            var uidRelust: String? = null
            if (uid is String) {
                uidRelust = uid
            }
            val scheduleId = checkAdvanceAssistantResultUpLoad["scheduleId"]

            var scheduleIdResult: String? = null
            if (scheduleId is String) {
                scheduleIdResult = scheduleId
            }

            val checkResult = checkAdvanceAssistantResultUpLoad["checkResult"]
            var checkResultStr: String? = null
            if (checkResult is String) {
                checkResultStr = checkResult
            }
            // True only when uid is non-empty and equals the current user id, scheduleId equals
            // mScheduleId as text, and checkResult is "1". For example, uid "42", scheduleId
            // "1001" and checkResult "1" with user "42" and mScheduleId 1001 gives true;
            // checkResult "0" gives false.
            return !(TextUtils.isEmpty(uidRelust) || userId != uidRelust) &&
                    scheduleIdResult != null && scheduleIdResult == mScheduleId.toString() + "" &&
                    checkResultStr != null && checkResultStr ==
                    "1"
        } else
            return false
    }

    /**
     * 去检测ANV界面
     */
    private fun routingToCheckANV() {
        // Force-unwraps mCid and roomVerifyInfo, which toOnlineClassroom and the verify observer
        // set before this route runs.
        ServiceFactory.get().onlineClassroomService!!
                .routingToCheckANV(
                        mScheduleId, mCid!!.toInt(), mCourseName, mRealStartTime, mCourseType,
                        roomVerifyInfo!!, mClassId, null
                )
    }

    /**
     * 去在线课堂界面
     */
    private fun routingToOnlineClassroom() {
        // Uses the same stored course fields as the check route, but without the verification
        // info.
        ServiceFactory.get().onlineClassroomService!!
                .routingToOnlineClassroom(
                        mScheduleId,
                        mCourseName,
                        mRealStartTime,
                        mCid!!.toInt(),
                        mCourseType,
                        mClassId
                )
    }


}
