package com.calderio.reserver.reserver.reserverdetail

import androidx.lifecycle.LiveData
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.reserver.http.ReserverWebService
import com.calderio.reserver.models.CoachCommentBean
import com.calderio.reserver.models.CommentStarRating
import com.calderio.reserver.models.CourseDetailBean
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.LazyBeansChange
import com.calderio.reserver.models.LazyEvaluationLabelBean
import com.calderio.reserver.models.RefundRequestBean
import unnamed.i36
import unnamed.i7
import unnamed.ox0
import unnamed.po4
import unnamed.t33
import unnamed.ua3

/**
 * Holds one observable result per request type. A new request publishes into the same holder, so
 * an observer sees the latest outcome, not a per-call answer.
 */
class ReserverDetailViewModel : i36(), ReserverDetailContract.ViewModel {
    /**
     * Declared as the concrete holder type and exposed below only as LiveData, so outside code can
     * read but not publish.
     */
    private var courseBean = t33<HttpResult<CourseDetailBean>>()
    private var refundRequestBean = t33<HttpResult<RefundRequestBean>>()
    private var refundResult = t33<HttpResult<Any>>()
    private var coachCommentBean = t33<HttpResult<ArrayList<CoachCommentBean>>>()
    private var commentResult = t33<HttpResult<Any>>()
    private var lazyBeansChange = t33<HttpResult<ArrayList<LazyBeansChange>>>()
    private var lazyEvaluationLabel = t33<HttpResult<LazyEvaluationLabelBean>>()
    private var fissionInfo = t33<HttpResult<FissionInfo>>()
    private val startFission = t33<HttpResult<Any>>()

    override fun getCourseBean(): LiveData<HttpResult<CourseDetailBean>> {
        return courseBean
    }

    override fun getRefundRequestBean(): LiveData<HttpResult<RefundRequestBean>> {
        return refundRequestBean
    }

    override fun getRefundResult(): LiveData<HttpResult<Any>> {
        return refundResult
    }

    override fun getCoachCommentBean(): LiveData<HttpResult<ArrayList<CoachCommentBean>>> {
        return coachCommentBean
    }

    override fun getCommentResult(): LiveData<HttpResult<Any>> {
        return commentResult
    }

    override fun getLazyBeansChange(): LiveData<HttpResult<ArrayList<LazyBeansChange>>> {
        return lazyBeansChange
    }

    override fun getLazyEvaluationLabel(): LiveData<HttpResult<LazyEvaluationLabelBean>> {
        return lazyEvaluationLabel
    }

    /**
     * The first five requests share one failure convention. A thrown error becomes an HttpResult
     * with status 1 and the exception message, which may be null. Server replies are published
     * unchecked, so observers must inspect status themselves.
     */
    override fun requestCoachCommentBean(coachIndex: Int) {
        ReserverWebService.getInstance().getCoachEvaluateLabels(coachIndex)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<ArrayList<CoachCommentBean>>> {
                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        coachCommentBean.o(HttpResult<ArrayList<CoachCommentBean>>().also {
                            it.status = 1
                            it.msg = e.message
                        })
                    }

                    // No isOK check is made here. A server-side failure is published the same way
                    // as a success.
                    override fun onNext(t: HttpResult<ArrayList<CoachCommentBean>>) {
                        coachCommentBean.o(t)
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: ox0) {
                    }
                })
    }

    override fun requestCourseBean(id: Long, reservationType: Int, privateReservationId: Long, coachId: Long) {
        ReserverWebService.getInstance().getCourseDetail(
                id,
                reservationType,
                privateReservationId,
                coachId
        )
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<CourseDetailBean>> {
                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        courseBean.o(HttpResult<CourseDetailBean>().also {
                            it.status = 1
                            it.msg = e.message
                        })
                    }

                    override fun onNext(t: HttpResult<CourseDetailBean>) {
                        courseBean.o(t)
                        LogUtils.log(3, LogUtils.TAG, "requestCourseBean === $t")
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: ox0) {
                    }
                })
    }

    override fun requestRefundRequestBean(orderId: String) {
        ReserverWebService.getInstance().getPreRefundRequest(
                orderId
        )
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<RefundRequestBean>> {
                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        refundRequestBean.o(HttpResult<RefundRequestBean>().also {
                            it.status = 1
                            it.msg = e.message
                        })
                    }

                    override fun onNext(t: HttpResult<RefundRequestBean>) {
                        refundRequestBean.o(t)
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: ox0) {
                    }
                })
    }

    override fun requestRefundResult(orderId: String) {
        ReserverWebService.getInstance().getRefundRequest(
                orderId
        )
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<Any>> {
                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        refundResult.o(HttpResult<Any>().also {
                            it.status = 1
                            it.msg = e.message
                        })
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        refundResult.o(t)
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: ox0) {
                    }
                })
    }

    override fun requestUpLoadEvaluationOfCoach(
        coachId: Long, courseId: Long, reservationId: Long, startLevel: Int,
        evaluateIds: String, contentOfCoach: String, labelId: Int, startScoreList: String?,
        starRatings: ArrayList<CommentStarRating>?
    ) {
        ReserverWebService.getInstance()
            .upLoadEvaluationOfCoach(
                coachId,
                courseId,
                reservationId,
                startLevel,
                evaluateIds,
                contentOfCoach,
                labelId,
                startScoreList,
                starRatings
            )
            .L(po4.b())
            .w(i7.b())
            .B(object : ua3<HttpResult<Any>> {
                override fun onError(e: Throwable) {
                    LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                    commentResult.o(HttpResult<Any>().also {
                        it.status = 1
                        it.msg = e.message
                    })
                }

                override fun onNext(t: HttpResult<Any>) {
                    commentResult.o(t)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: ox0) {
                }
            })
    }

    /**
     * The last four requests check the reply. A non-OK HttpResult is rethrown into onError, so
     * success and failure reach the observer through different paths.
     */
    override fun requestLazyBeansChange(type: Int) {
        ReserverWebService.getInstance().getLazyBeansChange(type)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<ArrayList<LazyBeansChange>>> {
                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        // Status and message come from RetrofitException.retrofitException rather
                        // than a fixed 1. Observers of these four holders must not rely on status
                        // 1 as the failure marker.
                        val retrofitException = RetrofitException.retrofitException(e)
                        lazyBeansChange.o(HttpResult<ArrayList<LazyBeansChange>>().apply {
                            this.status = retrofitException.code
                            this.msg = retrofitException.message
                        })
                    }

                    override fun onNext(t: HttpResult<ArrayList<LazyBeansChange>>) {
                        // Only a reply that passes isOK is published directly.
                        if (t.isOK()) {
                            lazyBeansChange.o(t)
                            LogUtils.log(3, LogUtils.TAG, "requestLazyBeansChange === $t")
                        } else {
                            // This is a direct call on this same observer object, not a signal
                            // through the stream. It wraps the server status and message in a
                            // ServerException so they go through the same mapping as transport
                            // errors.
                            onError(ServerException(t.status, t.msg))
                        }

                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: ox0) {
                    }
                })
    }

    override fun requestLazyEvaluationLabel(type: Int) {
        ReserverWebService.getInstance().queryLazyEvaluationLabel(type)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<LazyEvaluationLabelBean>> {
                    override fun onError(e: Throwable) {
                        // Unlike the other handlers, this also logs the exception's toString,
                        // which includes its class name.
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message} $e")
                        val retrofitException = RetrofitException.retrofitException(e)
                        lazyEvaluationLabel.o(HttpResult<LazyEvaluationLabelBean>().apply {
                            this.status = retrofitException.code
                            this.msg = retrofitException.message
                        })
                    }

                    override fun onNext(t: HttpResult<LazyEvaluationLabelBean>) {
                        if (t.isOK()) {
                            lazyEvaluationLabel.o(t)
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: ox0) {
                    }
                })
    }

    override fun requestCreateFission(shareStyle: Int, requestSource: String, courseId: String) {
        ReserverWebService.getInstance().createFission(shareStyle, requestSource, courseId)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<FissionInfo>> {
                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        val retrofitException = RetrofitException.retrofitException(e)
                        fissionInfo.o(HttpResult<FissionInfo>().apply {
                            this.status = retrofitException.code
                            this.msg = retrofitException.message
                        })
                    }

                    override fun onNext(t: HttpResult<FissionInfo>) {
                        if (t.isOK()) {
                            fissionInfo.o(t)
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: ox0) {
                    }
                })
    }

    /**
     * Named like an action but only returns the holder filled by requestCreateFission.
     */
    override fun createFission(): LiveData<HttpResult<FissionInfo>> {
        return fissionInfo
    }

    /**
     * Returns the holder filled by requestStartFission. No request is made here.
     */
    override fun startFission(): LiveData<HttpResult<Any>> {
        return startFission
    }

    /**
     * The callback order differs from the other requests, but behaviour is the same as
     * requestCreateFission: the reply is checked with isOK and a failure is routed to onError.
     */
    override fun requestStartFission(flag: Int) {
        ReserverWebService.getInstance().startFission(flag)
                .L(po4.b())
                .w(i7.b())
                .B(object : ua3<HttpResult<Any>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: ox0) {
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        if (t.isOK()) {
                            startFission.o(t)
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(3, LogUtils.TAG, "e === ${e.message}")
                        val retrofitException = RetrofitException.retrofitException(e)
                        startFission.o(HttpResult<Any>().apply {
                            this.status = retrofitException.code
                            this.msg = retrofitException.message
                        })
                    }

                })
    }
}
