/*
 * Declares the three roles of the reservation detail screen as nested interfaces: a View that
 * renders results, a ViewModel that starts network requests and exposes their outcomes, and a
 * Presenter that handles user actions. On the ViewModel side each request method is paired with a
 * getter that returns LiveData of HttpResult. ReserverDetailViewModel posts every outcome of a
 * request, success or failure, into the LiveData that its getter returns, so a caller observes the
 * getter and then fires the request. The View's show methods take the unwrapped payloads rather
 * than HttpResult, so the payload has to be taken out of HttpResult before a show method is
 * called. The Presenter's signatures do not match the ViewModel's one to one, so values are
 * converted between them.
 */
package com.calderio.reserver.reserver.reserverdetail

import android.app.Activity
import androidx.lifecycle.LiveData
import com.calderio.basicres.base.BaseView
import com.calderio.basicres.http.HttpResult
import com.calderio.reserver.models.CoachCommentBean
import com.calderio.reserver.models.CommentStarRating
import com.calderio.reserver.models.CourseDetailBean
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.LazyBeansChange
import com.calderio.reserver.models.LazyEvaluationLabelBean
import com.calderio.reserver.models.RefundRequestBean

class ReserverDetailContract {
    /**
     * Rendering callbacks. A refund check ends in one of two calls: showCanRefundCourse gets the
     * full refund details, and showCanNotRefundCourse gets only a message. showShareItem accepts a
     * null FissionInfo.
     */
    interface View : BaseView {

        fun showCanRefundCourse(bean: RefundRequestBean)

        fun showCanNotRefundCourse(message: String)

        fun showRefundCourseResult()

        fun showCourseDetailSuccess(bean: CourseDetailBean)

        fun showCoachCommentLabels(bean: ArrayList<CoachCommentBean>)

        fun showCommentLabelsOfTutorial(bean: LazyEvaluationLabelBean)

        fun showCommentSuccess()

        fun showShareItem(mFissionInfo: FissionInfo?)
    }

    /**
     * Each request method only starts a call and returns nothing. Its result arrives later in the
     * LiveData from the matching getter: requestCourseBean feeds getCourseBean, and
     * requestCreateFission feeds createFission, which is a getter despite its name.
     */
    interface ViewModel {
        fun requestCourseBean(id: Long, reservationType: Int, privateReservationId: Long, coachId: Long)

        fun requestRefundRequestBean(orderId: String)

        fun requestRefundResult(orderId: String)

        fun requestCoachCommentBean(coachIndex: Int)

        /**
         * courseType and starRatings are nullable here but non-null in
         * Presenter.onUploadEvaluation. starRating is an Int and label a single String,
         * while the presenter receives a Float level and a List<String>, so the values have to be
         * converted between the two calls.
         */
        fun requestUpLoadEvaluationOfCoach(
            scheduleId: Long, uid: Long, cid: Long, starRating: Int,
            label: String, evaluation: String, anonymous: Int, courseType: String?,
            starRatings: ArrayList<CommentStarRating>?
        )

        fun requestLazyBeansChange(type: Int)

        fun requestLazyEvaluationLabel(type: Int)

        fun getCourseBean(): LiveData<HttpResult<CourseDetailBean>>

        fun getRefundRequestBean(): LiveData<HttpResult<RefundRequestBean>>

        fun getRefundResult(): LiveData<HttpResult<Any>>

        fun getCoachCommentBean(): LiveData<HttpResult<ArrayList<CoachCommentBean>>>

        fun getCommentResult(): LiveData<HttpResult<Any>>

        fun getLazyBeansChange(): LiveData<HttpResult<ArrayList<LazyBeansChange>>>

        fun getLazyEvaluationLabel(): LiveData<HttpResult<LazyEvaluationLabelBean>>

        fun requestCreateFission(shareStyle: Int, requestSource: String, courseId: String)

        fun requestStartFission(flag: Int)

        fun createFission(): LiveData<HttpResult<FissionInfo>>

        fun startFission(): LiveData<HttpResult<Any>>

    }


    /**
     * Entry points for user actions. The id types differ from the ViewModel's:
     * onOpenCourseDetailClick takes Int ids, while getCourseDetail and requestCourseBean take
     * Long.
     */
    interface Presenter {

        fun onChangeReservationCourse(activity: Activity)

        fun onRefundCourseClick(orderId: String)

        fun onRefundCourseConfirmClick(orderId: String)

        fun onCoachIndexClick(coachIndex: Int)

        fun uploadEvaluation()

        /**
         * Takes a courseNumber that ViewModel.requestCourseBean has no parameter for.
         */
        fun getCourseDetail(courseId: Long, reservationType: Int, privateReservationId: Long, coachId: Long, courseNumber: Int)

        fun onOpenCourseDetailClick(
            activity: Activity,
            courseId: Int,
            coachId: Int,
            reservationType: Int,
            courseNumber: Int
        )

        fun onCommentCoachClick(courseId: Long, coachId: Long)

        fun onUploadEvaluation(
        scheduledId: Long,
        cid: Long,
        rating: Float,
        labelList: MutableList<String>,
        evaluation: String,
        anonymous: Int,
        item: java.util.ArrayList<CommentStarRating>?
    )

        fun getCommentLabels()

        fun getCommentLabelsOfTutorial()

        fun onBackClick(activity: Activity)

        fun onOpenMapClick(q: Double, w: Double, studioName:String?)

        fun onConnectService()

        fun toShowGuide(url: String?)

        /**
         * Takes requestSource as an Int and has no shareStyle, whereas
         * ViewModel.requestCreateFission needs a shareStyle Int and a String requestSource.
         */
        fun createFission(requestSource: Int, courseId: String)

        fun startFission(flag: Int)


    }
}
