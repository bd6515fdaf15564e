/*
 * Declares the three roles behind a screen that lists course history with refresh and paging,
 * uploads course comments, shares and opens online classrooms: a View that receives results, a
 * Presenter that the screen calls for user actions, and a ViewModel that runs the network
 * requests. Each ViewModel request method returns nothing and has a paired getter whose LiveData
 * carries the HttpResult, success or failure. An observer attached after a request still receives
 * the latest value, because LiveData keeps it.
 */
package com.calderio.reserver.reserver.reservercourseall

import android.app.Activity

import androidx.lifecycle.LiveData

import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.reserver.models.CoachCommentBean
import com.calderio.reserver.models.CommentStarRating
import com.calderio.reserver.models.CourseArrayResult
import com.calderio.reserver.models.CourseDetailBean
import com.calderio.reserver.models.CourseHistoryBean
import com.calderio.reserver.models.CourseTab
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.GuideStatusBean
import com.calderio.reserver.models.LazyBeansChange
import com.calderio.reserver.models.LazyEvaluationLabelBean
import com.calderio.reserver.models.ShareRoomBean

import java.util.ArrayList

/**
 * Holds no state. It only groups the three interfaces, so implementations name them as
 * ReserverCourseAllContract.View, .Presenter and .ViewModel.
 */
class ReserverCourseAllContract {
    /**
     * Extends BaseView. Its callbacks report one page of list data, the end states of refresh and
     * load-more, and data for the guide, label, share and tab popups.
     */
    interface View : BaseView {
        /**
         * total arrives as its own value, so implementations do not have to derive it from the
         * size of the list.
         */
        fun showCourseHistorySuccess(courseHistoryList: ArrayList<CourseHistoryBean>, total:Int)
        fun showCourseHistoryError(msg: String)
        fun finishLoadMore()
        fun showFinishRefresh()
        fun showCommentSuccess()
        fun showLoadMoreEnd()
        //GuideStatusBean->课程预约引导信息
        fun showGuideStatus(guideStatusBean: GuideStatusBean)
        //查询教练评论标签的结果
        fun showCommentLabelsOfTutorial(lazyEvaluationLabelBean: LazyEvaluationLabelBean)
        //查询教练的评价标签 CoachCommentBean->自定义评论标签
        fun showCoachCommentLabels(coachCommentBean: ArrayList<CoachCommentBean>)

        /**
         * fissionInfo is nullable, so implementations must handle a call that brings no share
         * data.
         */
        fun showShareItem(fissionInfo: FissionInfo?)
        fun setReserveTabPopupData(data: ArrayList<CourseTab>)

        /**
         * shareRoomBean is nullable, like fissionInfo above, and a null must be tolerated.
         */
        fun showUesWebClassroomPopup(shareRoomBean: ShareRoomBean?)

    }

    /**
     * The paging calls take an Activity, so they need a live screen context when invoked.
     */
    interface Presenter {
        fun getCurrentCourseHistory(activity: Activity, page:Int)

        /**
         * onRefreshData receives a page size, while onLoadMoreData below receives a page number;
         * the two arguments are not interchangeable.
         */
        fun onRefreshData(activity: Activity, pageSize: Int)

        fun onLoadMoreData(activity: Activity, pageNumber: Int)

        //重新预约
        fun onReserverAgainClick(courseHistory: CourseHistoryBean)

        //预约详情
        fun onReserverDetailClick(item: CourseHistoryBean)

        //课后评论
        fun onYjdzCommentClick(item: CourseHistoryBean)

        //保存课程类型
        fun setCourseType(courseType: Int)

        fun onHomeClick()

        //上传评论
        fun uploadEvaluation()
        //上传评论
        fun onUploadEvaluation(scheduleId: Long, coachId: Long, rating: Float, labelList: List<String>, evaluation: String, mAnymous: Int, courseType: String,list:ArrayList<CommentStarRating>?)

        fun toIndexConfigH5Page(title: String, url: String)

        //获取教练的评价标签
        fun getCommentLabels(courseId: Int)

        //获取教练的评价标签
        fun getCommentLabelsOfTutorial(courseId: Int)

        fun createFission(type: Int, scheduleId: String)

        fun startFission(type: Int)

        fun getShareRoomInfo(courseId: Long)

        fun getReserveTabType()

        fun toOnlineClassroom(courseType: Int, orderNo: Int, pushUrl: String, coursName: String, courseId: Int, status: Int)
    }
    /**
     * The getters return read-only LiveData and the request methods return Unit, so results reach
     * callers only through the LiveData.
     */
    interface ViewModel{
        // 课程
        fun getCourseHistory(): LiveData<HttpResult<CourseArrayResult<CourseHistoryBean>>>
        fun getCoachCommentBean(): LiveData<HttpResult<ArrayList<CoachCommentBean>>>
        fun getCommentResult(): LiveData<HttpResult<Any>>
        fun getCourseBean(): LiveData<HttpResult<CourseDetailBean>>
        fun getLazyBeansChange(): LiveData<HttpResult<ArrayList<LazyBeansChange>>>
        fun getGuideStatus(): LiveData<HttpResult<GuideStatusBean>>
        fun getRoomVerifyInfo(): LiveData<HttpResult<RoomVerifyInfo>>
        /**
         * Paired with requestCreateFission, as startFission() is paired with requestStartFission.
         * Despite sharing names with Presenter actions, these two only return LiveData.
         */
        fun createFission(): LiveData<HttpResult<FissionInfo>>
        //开始分享
        fun startFission(): LiveData<HttpResult<Any>>

        fun getShareRoomInfo(): LiveData<HttpResult<ShareRoomBean>>
        fun getLazyEvaluationLabel(): LiveData<HttpResult<LazyEvaluationLabelBean>>
        fun getReserveTabType(): LiveData<HttpResult<ArrayList<CourseTab>>>

        /**
         * Callers may omit startDate and endDate, which then default to null. Overriding
         * implementations inherit these defaults and may not restate them.
         */
        fun requestCourseHistory(page: Int, startDate: Int? = null, endDate: Int? = null, reservationType:Int)
        fun requestCoachCommentBean(coachId: Int)
        fun requestCourseBean(courseId: Long, classType: Int, courseStartTime: Long, courseEndTime: Long)
        /**
         * starRatings is non-null here, while Presenter.onUploadEvaluation accepts a nullable
         * list, so code bridging the two must supply a list.
         */
        fun requestUpLoadEvaluationOfCoach(courseId: Long, did: Long, orderNo: Long, servicePoint: Int, sysLabelIds: String, customLabelName: String, courseType: Int, type: String, starRatings: ArrayList<CommentStarRating>)
        //领取吧豆信息
        fun requestLazyBeansChange(friendType: Int)
        //课程预约引导信息
        fun requestGuideStatus()
        fun requestRoomVerifyInfo()
        fun requestCreateFission(type: Int, scheduleId: String, friendType: String)
        fun requestStartFission(type: Int)
        //查询教练的评价标签
        fun requestLazyEvaluationLabel(contentType: Int)

        fun requestShareRoomInfo(reserveId: Long)

        fun requestReserveTabType()

    }
}
