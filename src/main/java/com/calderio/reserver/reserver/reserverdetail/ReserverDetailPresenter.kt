/*
 * Acts as the presenter of a reservation detail screen, linking a view (a Fragment or
 * FragmentActivity that is also cast to BaseActivity) to a ReserverDetailViewModel. Calls from the
 * view become viewModel.requestX calls, and each result comes back through a LiveData observer
 * registered in onCreat that routes to a handleX method. Those methods hide the loading state,
 * then either call a view method or show the server message. Some state is shared across calls:
 * courseDetailBean holds the last loaded detail, mOrderNum holds the current refund order, and the
 * evaluation fields are filled by onUploadEvaluation before uploadEvaluation sends them, so
 * onCreat must run before any request.
 */
package com.calderio.reserver.reserver.reserverdetail

import android.app.Activity
import android.util.Log
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModelProvider
import com.calderio.basicres.base.BaseActivity
import com.calderio.basicres.base.BasePresenter
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.tracker.TrackerService
import com.calderio.qiyukf.data.UserInfoBean
import com.calderio.reserver.R
import com.calderio.reserver.models.CommentStarRating
import com.calderio.reserver.models.CourseDetailBean
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.LazyBeansChange
import com.calderio.reserver.models.LazyEvaluationLabelBean
import com.calderio.reserver.models.CoachCommentBean
import com.calderio.reserver.models.RefundRequestBean
import com.calderio.reserver.tracker.ReserverTracker
import androidx.lifecycle.Observer
import com.google.gson.Gson
import com.alibaba.android.arouter.launcher.ARouter

/**
 * desc     预约详情页
 */
class ReserverDetailPresenter(private  val mView: ReserverDetailContract.View) : BasePresenter(),
        ReserverDetailContract.Presenter {
    /**
     * Assigned only in onCreat, so calling any request method before onCreat throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var viewModel:ReserverDetailContract.ViewModel;
    /**
     * Stays null until a successful course detail result arrives, and onChangeReservationCourse
     * and setCourseData dereference it with !!, so they depend on that load having succeeded.
     */
    private var courseDetailBean: CourseDetailBean? = null
    /**
     * Set by getCourseDetail and again by onUploadEvaluation, then read by uploadEvaluation, the
     * tracker calls and the scheduleId navigation extra.
     */
    private var mScheduledId :Long? = null
    /**
     * Course type id, 1 by default, that is sent with both comment label requests.
     */
    private var mCourseType = 1
    /**
     * Only onUploadEvaluation assigns it, and uploadEvaluation reads it with !!.
     */
    private var mCid:Long? = null
    private var mFlag:Int = 1
    /**
     * The evaluation draft: onUploadEvaluation fills these four fields and uploadEvaluation sends
     * them.
     */
    var mRatingNum: Int = 0
    var mAnymous: Int = 1
    var mLabelList: List<String> = ArrayList<String>()
    var mEvaluation:String = ""
    /**
     * Updated from each successful create fission result, falling back to 0 when the payload or
     * its id is null.
     */
    private var fissionId:Int = 0;

    /**
     * Refilled on each onUploadEvaluation call and passed as is to the upload request.
     */
    private var mItemStarRating = ArrayList<CommentStarRating>()

    override fun getCourseDetail(courseId:Long, flag:Int, scheduledId: Long, cid:Long, courseTypeId:Int) {
        // The loading indicator shown here is hidden by handleCourseDetail on both success and
        // failure.
        mView.showLoading("");
        viewModel.requestCourseBean(courseId, flag, scheduledId, cid)
        mFlag = flag
        mScheduledId = scheduledId
        mCourseType = courseTypeId
    }

    override fun startFission(scheduledId: Int) {
        viewModel.requestStartFission(scheduledId)
    }

    override fun onCreat() {
        super.onCreat()
        // The ViewModel owner depends on the view type: a Fragment view gets a fragment-scoped
        // instance, and any other view gets one scoped to its activity.
        viewModel = if ((this.mView as? Fragment) != null) {
            ViewModelProvider(this.mView as Fragment).get(ReserverDetailViewModel::class.java)
        } else {
            ViewModelProvider(this.mView as FragmentActivity).get(ReserverDetailViewModel::class.java)
        }
        // Each observer is bound to the view's lifecycle, so results are delivered only while the
        // view is active. Every LiveData feeds exactly one handler below.
        viewModel.getCourseBean().observe((mView as BaseActivity<*>), Observer { this.handleCourseDetail(it) })
                viewModel.getRefundRequestBean().observe((mView as BaseActivity<*>), Observer { this.handleRefundRequest(it) })
                viewModel.getRefundResult().observe((mView as BaseActivity<*>), Observer { this.handleRefundResult(it) })
                viewModel.getCoachCommentBean().observe((mView as BaseActivity<*>), Observer { this.handleCoachCommentLabels(it) })
                viewModel.getCommentResult().observe((mView as BaseActivity<*>), Observer { this.handleCommentResult(it) })
                viewModel.getLazyBeansChange().observe((mView as BaseActivity<*>), Observer { this.handleLazyBeansChange(it) })
                viewModel.getLazyEvaluationLabel().observe((mView as BaseActivity<*>), Observer { this.handleCommentLabelsOfTutorial(it) })
                viewModel.createFission().observe((mView as BaseActivity<*>), Observer { this.handleFissionInfo(it) })
                viewModel.startFission().observe((mView as BaseActivity<*>), Observer { this.handleStartFissionResult(it) })
    }

    private fun handleFissionInfo(result: HttpResult<*>){
        if(result.isOK()){
            // For example, a payload with fissionId 42 stores 42, while a null payload stores 0.
            // The view still gets the (possibly null) payload.
            fissionId = (result.data as FissionInfo?)?.fissionId ?: 0
            mView.showShareItem(result.data as FissionInfo?);
        }
    }

    override fun createFission(courseId: Int, courseType: String) {
        viewModel.requestCreateFission(courseId, courseType,"2")
    }

    private fun handleStartFissionResult(result: HttpResult<*>){
        if(!result.isOK()){
            (mView as BaseActivity<*>).showToast(result.msg)
        }
    }

    private fun handleCourseDetail(result: HttpResult<*>){
        if(result.isOK()){
            (mView as BaseActivity<*>).hideLoading()
            // The bean is cached before the view is notified, so later navigation and customer
            // service calls see the same detail the view shows.
            courseDetailBean = result.data as CourseDetailBean?
            mView.showCourseDetailSuccess(result.data as CourseDetailBean)
        }else{
            (mView as BaseActivity<*>).hideLoading()
            (mView as BaseActivity<*>).showToast(result.msg!!)
        }
    }

    private fun handleRefundRequest(result: HttpResult<*>) {
        if(result.isOK()){
            (mView as BaseActivity<*>).hideLoading()
            // The refund eligibility flow starts in onRefundCourseClick, and its result lands
            // here.
            mView.showCanRefundCourse(result.data as RefundRequestBean)
            LogUtils.log(Log.DEBUG, LogUtils.TAG, "getRefundResult() ==== $result")
        }else{
            (mView as BaseActivity<*>).hideLoading()
            // The server's refundDesc takes priority over result.msg. A failure whose payload has
            // an empty or missing refundDesc falls back to the message.
            var str: String? = null
            if (result.data != null) {
                str = (result.data as RefundRequestBean).refundDesc
            }
            if (str.isNullOrEmpty()) {
                mView.showCanNotRefundCourse(result.msg!!)
            } else {
                mView.showCanNotRefundCourse(str)
            }
        }
    }

    private fun handleRefundResult(result: HttpResult<*>){
        if(result.isOK()){
            (mView as BaseActivity<*>).hideLoading()
            mView.showRefundCourseResult()
            // A successful refund is tracked with an empty message and status "0", while a failure
            // passes the message and the numeric status as strings. Both use the order number
            // stored by the click handlers.
            ReserverTracker.initTrackRefundCourseResult("",mOrderNum, "0", (mView as BaseActivity<*>))
            LogUtils.log(Log.DEBUG, LogUtils.TAG, "getRefundResult() ==== $result")
        }else{
            (mView as BaseActivity<*>).hideLoading()
            (mView as BaseActivity<*>).showToast(result.msg.toString())
            ReserverTracker.initTrackRefundCourseResult(result.msg.toString(),mOrderNum, result.status.toString(), (mView as BaseActivity<*>))
        }
    }

    /**
     * Only the network error status reaches the view, and every other status falls through without
     * effect.
     */
    private fun onNetWorkError(status:Int){
        when(status){
            RetrofitException.Companion.ERROR.HTTP_ERROR ->{
                // HTTP errors are not reported to the view
            }
            RetrofitException.Companion.ERROR.NETWORD_ERROR ->{
                mView.showNetworkError()
            }
        }
    }

    override fun onBackClick(activity: Activity) {
        activity.finish()
    }

    override fun onChangeReservationCourse(activity: Activity) {
        // Builds the route extras from the cached detail and uses only the first coach (index 0)
        // for the coach fields.
        val postcard =ARouter.getInstance().build(ServiceFactory.get().reserverService!!.toModifyReserver())
        postcard.getExtras().putDouble("price", courseDetailBean!!.priceTotal)
        postcard.getExtras().putInt("courseId", courseDetailBean!!.courseid.toInt())
        postcard.getExtras().putString("courseTitle", courseDetailBean!!.courseTitle)
        postcard.getExtras().putLong("coachId", courseDetailBean!!.coachesInfo!![0].cid)
        postcard.getExtras().putString("coachName", courseDetailBean!!.coachesInfo!![0].realityName)
        // The avatar is defaultAvatar when it is non-null, otherwise definedPhoto, otherwise the
        // resource name of the default goods image.
        if (courseDetailBean!!.coachesInfo!![0].defaultAvatar == null) {
            if (courseDetailBean!!.coachesInfo!![0].definedPhoto != null) {
                postcard.getExtras().putString("coachAvatar", courseDetailBean!!.coachesInfo!![0].definedPhoto)
            } else {
                postcard.getExtras().putString("coachAvatar", (mView as Activity).resources.getResourceName(R.mipmap.ic_default_goods))
            }
        } else {
            if (courseDetailBean!!.coachesInfo!![0].defaultAvatar != null) {
                postcard.getExtras().putString("coachAvatar", courseDetailBean!!.coachesInfo!![0].defaultAvatar)
            } else {
                postcard.getExtras().putString("coachAvatar", (mView as Activity).resources.getResourceName(R.mipmap.ic_default_goods))
            }
        }

        // The studio id and schedule id are narrowed from their stored types to Int.
        postcard.getExtras().putInt("studioId", courseDetailBean!!.studioId!!.toInt())
        postcard.getExtras().putString("studioName", courseDetailBean!!.studioName)
        postcard.getExtras().putString("reserveTime", courseDetailBean!!.reserveTime)
        postcard.getExtras().putLong("courseStartTime", courseDetailBean!!.courseStartTime)

        postcard.getExtras().putInt("scheduleId", mScheduledId!!.toInt())
        postcard.getExtras().putInt("courseTime", courseDetailBean!!.classMinute)

        // A null or zero-length background falls back to the same default image resource name used
        // for avatars.
        if (courseDetailBean!!.bgImage == null || courseDetailBean!!.bgImage!!.length == 0) {
            postcard.getExtras().putString("courseBgImage", (mView as Activity).resources.getResourceName(R.mipmap.ic_default_goods))
        } else {
            postcard.getExtras().putString("courseBgImage", courseDetailBean!!.bgImage)
        }
        // The class length is put under a second key, so the target screen gets classMinute under
        // both "courseTime" and "classmintues".
        postcard.getExtras().putInt("classmintues", courseDetailBean!!.classMinute)
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "classmintues--->" + courseDetailBean!!.classMinute)

        postcard.navigation(activity)
    }

    override fun onOpenCourseDetailClick(
        activity: Activity,
        courseType: Int,
        courseId: Int,
        coachId: Int,
        danceId: Int
    ) {
        // Type 1 opens the private course page with coachId and courseId as extras. Types 3 and 5
        // both go to the group dance route with 1 and 0 as the second argument, and any other type
        // does nothing.
        when (courseType) {
            1 ->ServiceFactory.get().homeService!!.getPrivateCourseDetail().let {
                ARouter.getInstance().build(it)
                        .withInt("coachId", coachId)
                        .withInt("courseTypeId", courseId)
                        .navigation(activity)
            }
            3 -> ServiceFactory.get().homeService!!.routerGroupDance(danceId,1)
            5 -> ServiceFactory.get().homeService!!.routerGroupDance(danceId,0)
        }
    }

    override fun onCoachIndexClick(coachId: Int) {
        ServiceFactory.get().homeService!!.gotoCoachDetail(coachId, -1)
    }

    override fun onRefundCourseClick(orderNum:String) {
        mView.showLoading("");
        viewModel.requestRefundRequestBean(orderNum)
        // The order number is kept so that handleRefundResult can report it to the tracker later.
        mOrderNum = orderNum;
    }

    /**
     * Shared by both refund click handlers and read when tracking the refund result.
     */
    var mOrderNum:String = ""
    override fun onRefundCourseConfirmClick(orderNum: String) {
        mView.showLoading("");
        // The refund itself is requested here, after onRefundCourseClick has checked eligibility,
        // and its outcome is handled in handleRefundResult.
        viewModel.requestRefundResult(orderNum)
        mOrderNum = orderNum;
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "onRefundCourseConfirmClick === $orderNum")
        ReserverTracker.initTrackReserverDetailClick(TrackerService.TrackEName.BOOK_DETAIL_REFUND, (mView as BaseActivity<*>),mScheduledId)
    }

    override fun toShowGuide(url: String?) {
        // A null or empty url opens nothing.
        url?.let {
            if(url.length != 0){
                ServiceFactory.get().activitiesService!!.toCommonActivity("门店指引",url)
            }
        }

    }

    override fun onResume() {
        super.onResume()

        // Refreshes the user data on every resume. setCourseData and uploadEvaluation read
        // authService.user with !!.
        ServiceFactory.get().authService!!.initUserMsg()
    }

    override fun onUploadEvaluation(
        scheduledId: Long,
        cid: Long,
        rating: Float,
        labelList: MutableList<String>,
        evaluation: String,
        anonymous: Int,
        item: java.util.ArrayList<CommentStarRating>?
    ) {
        // The float rating is truncated, not rounded, so 4.9 becomes 4.
        mRatingNum = rating.toInt()
        mLabelList = labelList
        mEvaluation = evaluation
        mAnymous = anonymous
        mScheduledId = scheduledId
        mCid = cid
        // Clearing first stops items from an earlier submission from building up. A null item
        // leaves the list empty.
        mItemStarRating.clear();
        item?.let {
            mItemStarRating.addAll(item)
        }

        if(mRatingNum == 1){
            uploadEvaluation();
        }else{
            uploadEvaluation();
        }
    }

    override fun onOpenMapClick(q: Double, w: Double, studioName:String?) {
        mView.showMapChooseDialog(q, w, studioName ?: "")
    }

    override fun getCommentLabels() {
        viewModel.requestCoachCommentBean(mCourseType)
        LogUtils.log(Log.DEBUG, LogUtils.TAG, "mCourseTypeId ==== $mCourseType")
    }

    override fun getCommentLabelsOfTutorial() {
        viewModel.requestLazyEvaluationLabel(mCourseType)
    }

    override fun onConnectService() {
        // Runs only when the view is a BaseActivity. It connects first, then pushes the user and
        // course info, then opens the service.
        if(mView is BaseActivity<*>){
            ServiceFactory.get().qiyukfService!!.connectQiYuService(mView as BaseActivity<*>)
            setCourseData()
            ServiceFactory.get().qiyukfService!!.openQiYuService()
        }
    }
    /**
     * These builders are reused across calls, which is why setCourseData resets their length to 0
     * first.
     */
    private val sb = java.lang.StringBuilder()
    private val cidSb = java.lang.StringBuilder()
    private fun setCourseData(){
        sb.setLength(0)
        cidSb.setLength(0)
        // Each coach name and cid is followed by a space. Two coaches A (11) and B (12) give "A B
        // " and "11 12 ".
        for (i in 0 until  courseDetailBean!!.coachesInfo!!.size) {
            sb.append(courseDetailBean!!.coachesInfo!![i].realityName + " ")
            cidSb.append(courseDetailBean!!.coachesInfo!![i].cid.toString() + " ")
        }
        // Maps courseStatus to a display label: 3 and 4 share one label, and any unlisted status
        // gives an empty string.
        val course_status = when(courseDetailBean!!.courseStatus) {
            3, 4 -> "待评价"
            7 -> "已完成"
            9 -> "已退课"
            1 -> "待上课"
            else ->""
        }

        // The first three entries describe the user and carry no index. The other eleven carry
        // indexes 0 to 10 with a display label, and the whole list is sent to the customer service
        // as a Gson JSON array.
        val user = ServiceFactory.get().authService!!.user
        var list = ArrayList<UserInfoBean>()
        val info1 = UserInfoBean("real_name", user!!.petName)
        val info2 = UserInfoBean("mobile_phone", user.mobile)
        val info3 = UserInfoBean("avatar", user.definedPhoto)
        val info4 = UserInfoBean("courseId", courseDetailBean!!.courseid.toString(), 0, "预约课程ID")
        val info5 = UserInfoBean("courseName", courseDetailBean!!.courseTitle, 1, "预约课程名")
        val info6 = UserInfoBean("courseCoach", sb.toString(), 2, "预约课程教练")
        val info7 = UserInfoBean("courseCoachId", cidSb.toString(), 3, "预约教练ID")
        val info8 = UserInfoBean("courseStudioName", courseDetailBean!!.studioName, 4, "预约课程场馆")
        val info9 = UserInfoBean("coursePrice", courseDetailBean!!.coursePriceDesc, 5, "预约课程售价")
        val info10 = UserInfoBean("courseType", courseDetailBean!!.courseType, 6, "预约课程类型")
        val info11 = UserInfoBean("courseReserveTime", courseDetailBean!!.reserveTime, 7, "预约时间")
        val info12 = UserInfoBean("courseStatus", course_status, 8, "预约状态")
        val info13 = UserInfoBean("courseSeatName", courseDetailBean!!.seatName, 9, "预约位置")
        val info14 = UserInfoBean("courseOrderNum", courseDetailBean!!.orderNum, 10, "订单号")
        list.add(info1)
        list.add(info2)
        list.add(info3)
        list.add(info4)
        list.add(info5)
        list.add(info6)
        list.add(info7)
        list.add(info8)
        list.add(info9)
        list.add(info10)
        list.add(info11)
        list.add(info12)
        list.add(info13)
        list.add(info14)
        ServiceFactory.get().qiyukfService!!.initYSFUInfo(Gson().toJson(list))
    }

    override fun onCommentCoachClick(scheduledId: Long, cid: Long) {
    }

    override fun uploadEvaluation() {
        mView.showLoading("")
        val user = ServiceFactory.get().authService!!.user
        // The uid is forced through !! and converted to Long, so a missing user or uid throws
        // before the request is made.
        val uid = user!!.uid!!.toLong()
        // Labels are joined with commas and the trailing comma is removed, so ["a","b"] gives
        // "a,b" and an empty list gives "".
        val sb = StringBuilder()
        mLabelList.forEach {
            sb.append(it).append(",")
        }
        if(sb.isNotEmpty()){
            sb.deleteCharAt(sb.lastIndexOf(","))
        }
        // Sends the draft fields stored by onUploadEvaluation, and handleCommentResult receives
        // the response.
        viewModel.requestUpLoadEvaluationOfCoach(mScheduledId!!, uid, mCid!!, mRatingNum, sb.toString(), mEvaluation, mAnymous,null,mItemStarRating)
        ReserverTracker.initTrackReserverDetailClick(TrackerService.TrackEName.BOOK_DETAIL_COMMENT_ADD, (mView as BaseActivity<*>),mScheduledId)
    }

    private fun handleCoachCommentLabels(result: HttpResult<*>){
        if(result.isOK()){
            (mView as BaseActivity<*>).hideLoading()
            // The payload is cast unchecked to a list of CoachCommentBean.
            mView.showCoachCommentLabels(result.data as ArrayList<CoachCommentBean>)
        }else{
            (mView as BaseActivity<*>).hideLoading()
            onNetWorkError(result.status)
        }
    }


    /**
     * Hides loading before checking the result. On success, only the first entry of a non-empty
     * list is shown, as its title plus its lazyBeans count.
     */
    private fun handleLazyBeansChange(result: HttpResult<*>){
        (mView as BaseActivity<*>).hideLoading()
        if(result.isOK()){
            if((result.data as ArrayList<LazyBeansChange>).size > 0){
                (mView as BaseActivity<*>).showToastTopCenter((result.data as ArrayList<LazyBeansChange>)[0].title +"，懒豆+"+(result.data as ArrayList<LazyBeansChange>)[0].lazyBeans)
            }
        }else{
            (mView as BaseActivity<*>).showToast(result.msg!!)
        }
    }

    private fun handleCommentResult(result: HttpResult<*>) {
        if (result.isOK()) {
            (mView as BaseActivity<*>).hideLoading();
            (mView as BaseActivity<*>).showToast("评价成功")
            mView.showCommentSuccess();
            // After a successful comment, it requests the lazy beans change with 3, and the reply
            // is shown by handleLazyBeansChange.
            viewModel.requestLazyBeansChange(3)
        } else {
            (mView as BaseActivity<*>).showToast(result.msg!!)
            (mView as BaseActivity<*>).hideLoading()
            onNetWorkError(result.status)
        }
    }

    private fun handleCommentLabelsOfTutorial(result: HttpResult<*>){
        if(result.isOK()){
            (mView as BaseActivity<*>).hideLoading()
            mView.showCommentLabelsOfTutorial(result.data as LazyEvaluationLabelBean)
        }else{
            (mView as BaseActivity<*>).hideLoading()
            // Failures only reach the view when their status is the network error.
            onNetWorkError(result.status)
        }
    }
}
