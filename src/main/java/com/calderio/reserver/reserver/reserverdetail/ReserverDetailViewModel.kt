/*
 * Backs the reservation detail screen with RxJava network calls whose results are held in
 * LiveData. Each request method gets an Observable from ReserverWebService, runs it on the IO
 * scheduler and delivers its callbacks on the main thread. It also registers its Disposable in one
 * shared CompositeDisposable and posts the outcome to the MutableLiveData that the matching getter
 * exposes. There are two error styles: the course, refund, coach-label and upload requests post
 * the server reply unchecked and turn a stream error into status 1 with the exception message,
 * while the lazy-bean, evaluation-label and fission requests post only replies whose isOK() is
 * true and route everything else through RetrofitException.retrofitException. onCleared cancels
 * all pending calls when the ViewModel is discarded.
 */
package com.calderio.reserver.reserver.reserverdetail

import android.util.Log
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
import androidx.lifecycle.ViewModel
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer

class ReserverDetailViewModel : ViewModel(), ReserverDetailContract.ViewModel {
    /**
     * One holder per request. Each new response replaces the previous one, so observers see only
     * the latest result, and LiveData hands that latest value to any observer that attaches later.
     */
    private var courseBean = MutableLiveData<HttpResult<CourseDetailBean>>()
    private var refundRequestBean = MutableLiveData<HttpResult<RefundRequestBean>>()
    private var refundResult = MutableLiveData<HttpResult<Any>>()
    private var coachCommentBean = MutableLiveData<HttpResult<ArrayList<CoachCommentBean>>>()
    private var commentResult = MutableLiveData<HttpResult<Any>>()
    private var lazyBeansChange = MutableLiveData<HttpResult<ArrayList<LazyBeansChange>>>()
    private var lazyEvaluationLabel = MutableLiveData<HttpResult<LazyEvaluationLabelBean>>()
    private var fissionInfo = MutableLiveData<HttpResult<FissionInfo>>()
    private val startFission = MutableLiveData<HttpResult<Any>>()
    /**
     * Collects the subscription of every request through onSubscribe, so that all of them can be
     * cancelled together in onCleared.
     */
    private val disposables = CompositeDisposable()

    /**
     * clear() disposes every pending call, so calls still in flight stop delivering results once
     * the ViewModel is discarded. Unlike dispose(), it leaves the container able to accept new
     * subscriptions.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

    /**
     * The getters hand out the mutable holders typed as read-only LiveData, so only this class can
     * post values into them.
     */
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

    override fun requestCoachCommentBean(coachIndex: Int) {
        // Fetches the coach's evaluation labels. subscribeOn puts the request on an IO thread, and
        // observeOn delivers every callback below on the main thread.
        ReserverWebService.getInstance().getCoachEvaluateLabels(coachIndex)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<ArrayList<CoachCommentBean>>> {
                    // A stream failure, such as a network error, becomes a locally built
                    // HttpResult with status fixed to 1 and msg set to the exception message,
                    // which can be null.
                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        coachCommentBean.postValue(HttpResult<ArrayList<CoachCommentBean>>().also {
                            it.status = 1
                            it.msg = e.message
                        })
                    }

                    // The reply is posted whatever its status, so observers must check the status
                    // themselves. postValue queues the update for the main thread, and if two
                    // updates land before it runs, only the last one is delivered.
                    override fun onNext(t: HttpResult<ArrayList<CoachCommentBean>>) {
                        coachCommentBean.postValue(t)
                    }

                    override fun onComplete() {
                    }

                    // Registering the Disposable here lets onCleared cancel the call if the
                    // ViewModel is cleared before the reply arrives.
                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    /**
     * Loads the course detail for the given ids. Error handling matches requestCoachCommentBean,
     * and success replies are also logged.
     */
    override fun requestCourseBean(id: Long, reservationType: Int, privateReservationId: Long, coachId: Long) {
        ReserverWebService.getInstance().getCourseDetail(
                id,
                reservationType,
                privateReservationId,
                coachId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<CourseDetailBean>> {
                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        courseBean.postValue(HttpResult<CourseDetailBean>().also {
                            it.status = 1
                            it.msg = e.message
                        })
                    }

                    override fun onNext(t: HttpResult<CourseDetailBean>) {
                        courseBean.postValue(t)
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "requestCourseBean === $t")
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    /**
     * Asks about refunding orderId. The reply feeds getRefundRequestBean and is posted unchecked,
     * like the course detail.
     */
    override fun requestRefundRequestBean(orderId: String) {
        ReserverWebService.getInstance().getPreRefundRequest(
                orderId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<RefundRequestBean>> {
                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        refundRequestBean.postValue(HttpResult<RefundRequestBean>().also {
                            it.status = 1
                            it.msg = e.message
                        })
                    }

                    override fun onNext(t: HttpResult<RefundRequestBean>) {
                        refundRequestBean.postValue(t)
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    /**
     * Submits the refund for orderId. Nothing here requires requestRefundRequestBean to have run
     * first, so the order of the two calls is up to the caller.
     */
    override fun requestRefundResult(orderId: String) {
        ReserverWebService.getInstance().getRefundRequest(
                orderId
        )
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        refundResult.postValue(HttpResult<Any>().also {
                            it.status = 1
                            it.msg = e.message
                        })
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        refundResult.postValue(t)
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    /**
     * Passes every argument to the upload call unchanged, including null courseType and
     * starRatings, and reports through getCommentResult using the status-1 error style.
     */
    override fun requestUpLoadEvaluationOfCoach(
        scheduleId: Long, uid: Long, cid: Long, starRating: Int,
        label: String, evaluation: String, anonymous: Int, courseType: String?,
        starRatings: ArrayList<CommentStarRating>?
    ) {
        ReserverWebService.getInstance()
            .upLoadEvaluationOfCoach(
                scheduleId,
                uid,
                cid,
                starRating,
                label,
                evaluation,
                anonymous,
                courseType,
                starRatings
            )
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<Any>> {
                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                    commentResult.postValue(HttpResult<Any>().also {
                        it.status = 1
                        it.msg = e.message
                    })
                }

                override fun onNext(t: HttpResult<Any>) {
                    commentResult.postValue(t)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }
            })
    }

    override fun requestLazyBeansChange(type: Int) {
        // Uses the checked style: a reply is posted as it is only when isOK() is true, and any
        // other reply is converted into an error result.
        ReserverWebService.getInstance().getLazyBeansChange(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<ArrayList<LazyBeansChange>>> {
                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        // Both stream failures and rejected replies end up here. The posted status
                        // and msg come from the code and message that
                        // RetrofitException.retrofitException derives, rather than a fixed 1.
                        val retrofitException = RetrofitException.retrofitException(e)
                        lazyBeansChange.postValue(HttpResult<ArrayList<LazyBeansChange>>().apply {
                            this.status = retrofitException.code
                            this.msg = retrofitException.message
                        })
                    }

                    override fun onNext(t: HttpResult<ArrayList<LazyBeansChange>>) {
                        // Example: a reply with isOK() false, status 500 and msg "busy" is wrapped
                        // as ServerException(500, "busy") and handed to this observer's own
                        // onError, which posts what retrofitException makes of it. This is a
                        // direct method call, so it does not end the stream itself.
                        if (t.isOK()) {
                            lazyBeansChange.postValue(t)
                            LogUtils.log(Log.DEBUG, LogUtils.TAG, "requestLazyBeansChange === $t")
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }

                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    override fun requestLazyEvaluationLabel(type: Int) {
        // Fetches the evaluation labels for type using the checked style. The error log here also
        // prints the exception itself, not only its message.
        ReserverWebService.getInstance().queryLazyEvaluationLabel(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<LazyEvaluationLabelBean>> {
                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message} $e")
                        val retrofitException = RetrofitException.retrofitException(e)
                        lazyEvaluationLabel.postValue(HttpResult<LazyEvaluationLabelBean>().apply {
                            this.status = retrofitException.code
                            this.msg = retrofitException.message
                        })
                    }

                    override fun onNext(t: HttpResult<LazyEvaluationLabelBean>) {
                        if (t.isOK()) {
                            lazyEvaluationLabel.postValue(t)
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    override fun requestCreateFission(shareStyle: Int, requestSource: String, courseId: String) {
        // Creates share data for courseId using the checked style. The result is exposed through
        // createFission().
        ReserverWebService.getInstance().createFission(shareStyle, requestSource, courseId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<FissionInfo>> {
                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        val retrofitException = RetrofitException.retrofitException(e)
                        fissionInfo.postValue(HttpResult<FissionInfo>().apply {
                            this.status = retrofitException.code
                            this.msg = retrofitException.message
                        })
                    }

                    override fun onNext(t: HttpResult<FissionInfo>) {
                        if (t.isOK()) {
                            fissionInfo.postValue(t)
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }
                })
    }

    /**
     * Getter for the result of requestCreateFission. It only returns the LiveData and starts no
     * request.
     */
    override fun createFission(): LiveData<HttpResult<FissionInfo>> {
        return fissionInfo
    }

    /**
     * Getter for the result of requestStartFission. Like createFission(), it starts no request.
     */
    override fun startFission(): LiveData<HttpResult<Any>> {
        return startFission
    }

    /**
     * Sends flag to the start endpoint using the checked style. The callbacks are declared in a
     * different order from the other requests, which does not change when RxJava calls them.
     */
    override fun requestStartFission(flag: Int) {
        ReserverWebService.getInstance().startFission(flag)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<Any>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        if (t.isOK()) {
                            startFission.postValue(t)
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    // Reached both for stream failures and for non-OK replies passed on from
                    // onNext. Both post a result built by RetrofitException.retrofitException, so
                    // observers never receive a raw non-OK reply from this request.
                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        val retrofitException = RetrofitException.retrofitException(e)
                        startFission.postValue(HttpResult<Any>().apply {
                            this.status = retrofitException.code
                            this.msg = retrofitException.message
                        })
                    }

                })
    }
}
