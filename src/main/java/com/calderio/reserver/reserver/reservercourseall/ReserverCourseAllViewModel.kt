/*
 * Runs the screen's network requests through ReserverWebService and publishes each outcome into
 * its own LiveData. Every request method subscribes on the IO scheduler, delivers on the main
 * thread, and registers its subscription in one shared CompositeDisposable. It then writes either
 * the server's result or a synthesized error HttpResult into the matching MutableLiveData. Callers
 * observe a getter such as getCourseHistory and then call the paired request method, and each new
 * response replaces the previous value. Most requests turn a non-OK response into an error result,
 * while the tab-type and share-room requests post whatever the server returned.
 */
package com.calderio.reserver.reserver.reservercourseall

import android.util.Log

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel

import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.reserver.http.ReserverWebService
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

import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * As an androidx ViewModel it outlives configuration changes. The LiveData values therefore
 * persist while the screen is recreated, and onCleared is the one point where outstanding
 * subscriptions end.
 */
class ReserverCourseAllViewModel : ViewModel(), ReserverCourseAllContract.ViewModel {

    /**
     * Each MutableLiveData keeps only the last HttpResult of its request. A second call overwrites
     * the first, so if two pages are requested quickly, observers see whichever response arrives
     * last.
     */
    private var courseHistoryBean = MutableLiveData<HttpResult<CourseArrayResult<CourseHistoryBean>>>()
    private var coachCommentBean = MutableLiveData<HttpResult<ArrayList<CoachCommentBean>>>()
    private var commentResult = MutableLiveData<HttpResult<Any>>()
    private var courseBean = MutableLiveData<HttpResult<CourseDetailBean>>()
    private var lazyBeansChange = MutableLiveData<HttpResult<ArrayList<LazyBeansChange>>>()
    private val guideStatusBean = MutableLiveData<HttpResult<GuideStatusBean>>()
    private var roomVerifyInfo = MutableLiveData<HttpResult<RoomVerifyInfo>>()
    private var lazyEvaluationLabel = MutableLiveData<HttpResult<LazyEvaluationLabelBean>>()
    private var fissionInfo = MutableLiveData<HttpResult<FissionInfo>>()
    private val startFission = MutableLiveData<HttpResult<Any>>()
    private val shareRoom = MutableLiveData<HttpResult<ShareRoomBean>>()
    private val reserveTabType = MutableLiveData<HttpResult<ArrayList<CourseTab>>>()
    /**
     * Receives the Disposable of every subscription made in this class. Entries are never removed
     * one by one, so it grows by one per request until onCleared clears it.
     */
    private val disposables = CompositeDisposable()

    /**
     * Despite its name it starts nothing. It returns the LiveData that requestCreateFission fills.
     */
    override fun createFission(): LiveData<HttpResult<FissionInfo>> {
        return fissionInfo
    }

    /**
     * The getters hand out the mutable fields typed as LiveData, so observers can read values but
     * cannot post them.
     */
    override fun getCoachCommentBean(): LiveData<HttpResult<ArrayList<CoachCommentBean>>> {
        return coachCommentBean
    }

    override fun getCommentResult(): LiveData<HttpResult<Any>> {
        return commentResult
    }

    override fun getCourseBean(): LiveData<HttpResult<CourseDetailBean>> {
        return courseBean
    }


    override fun getCourseHistory(): LiveData<HttpResult<CourseArrayResult<CourseHistoryBean>>> {
        return courseHistoryBean
    }

    override fun getGuideStatus(): LiveData<HttpResult<GuideStatusBean>> {
        return guideStatusBean
    }

    override fun getLazyBeansChange(): LiveData<HttpResult<ArrayList<LazyBeansChange>>> {
        return lazyBeansChange
    }

    override fun getLazyEvaluationLabel(): LiveData<HttpResult<LazyEvaluationLabelBean>> {
        return lazyEvaluationLabel
    }

    override fun getReserveTabType(): LiveData<HttpResult<ArrayList<CourseTab>>> {
        return reserveTabType
    }

    override fun getRoomVerifyInfo(): LiveData<HttpResult<RoomVerifyInfo>> {
        return this.roomVerifyInfo
    }

    override fun getShareRoomInfo(): LiveData<HttpResult<ShareRoomBean>> {
        return shareRoom
    }

    override fun requestCoachCommentBean(coachId: Int) {
        // subscribeOn moves the network call to the IO scheduler, and observeOn brings the
        // callbacks back to the main thread. The value assignments below need that, because
        // LiveData.setValue must run on the main thread.
        ReserverWebService.getInstance().getCoachEvaluateLabels(coachId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<HttpResult<ArrayList<CoachCommentBean>>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        // Adding the Disposable at subscribe time lets onCleared cancel a request
                        // still in flight, so no callback posts into LiveData after clearing.
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<ArrayList<CoachCommentBean>>) {
                        // A response that arrives but is not OK becomes a ServerException and goes
                        // through this observer's own onError. Server-side rejections and
                        // transport failures therefore reach observers in the same shape.
                        if (t.isOK) {
                            coachCommentBean.value = t
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        // The error result is a new HttpResult holding only the status and msg
                        // taken from RetrofitException.retrofitException(e). No payload is set, so
                        // observers should check status or isOK before reading data.
                        val result = HttpResult<ArrayList<CoachCommentBean>>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        coachCommentBean.value = result
                    }
                })
    }

    /**
     * The parameter names differ from the contract's (classType, courseStartTime, courseEndTime).
     * Kotlin matches overrides by position, so named arguments follow whichever type the caller
     * holds. The four values are forwarded in this order to getCourseDetail.
     */
    override fun requestCourseBean(courseId: Long, type: Int, startTime: Long, endTime: Long) {
        ReserverWebService.getInstance().getCourseDetail(courseId, type, startTime, endTime)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<HttpResult<CourseDetailBean>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<CourseDetailBean>) {
                        if (t.isOK) {
                            courseBean.value = t
                            LogUtils.log(Log.DEBUG, LogUtils.TAG, "requestCourseBean === $t")
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<CourseDetailBean>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        courseBean.value = result
                    }
                })
    }

    /**
     * Unlike the other requests, this one subscribes with BaseObserver, tagged with the endpoint
     * path string. Subscription, success and failure arrive through its dOnSubscribe, onSuccess,
     * onFail and onError hooks. Null startDate and endDate pass straight to the service.
     */
    override fun requestCourseHistory(page: Int, startDate: Int?, endDate: Int?, reservationType: Int) {
        ReserverWebService.getInstance().getUserCourseHistory(page, startDate, endDate, reservationType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : BaseObserver<CourseArrayResult<CourseHistoryBean>>("lazyCourse/userCourseHistory") {
                    override fun dOnSubscribe(d: Disposable?) {
                        // The hook allows a null Disposable, and only a non-null one is tracked.
                        d?.let { disposables.add(it) }
                    }

                    override fun onSuccess(result: HttpResult<CourseArrayResult<CourseHistoryBean>>?) {
                        // result!! throws if a null result is ever delivered. A non-OK result is
                        // routed to the overridden onError below.
                        if (result!!.isOK) {
                            courseHistoryBean.value = result
                        } else {
                            onError(ServerException(result.status, result.msg))
                        }
                    }

                    override fun dOnCompleted() {
                    }

                    // Posts status -1 whatever code the failure carries, together with its
                    // message. For example, a failure with code 500 reaches observers as status
                    // -1. throwable!! throws on null.
                    override fun onFail(throwable: RetrofitException.ResponeThrowable?) {
                        val result = HttpResult<CourseArrayResult<CourseHistoryBean>>()
                        result.status = -1
                        result.msg = throwable!!.message
                        courseHistoryBean.value = result
                    }

                    // Runs BaseObserver's own handling first, then posts a result that keeps the
                    // converted exception's code. This differs from onFail, which always uses -1.
                    override fun onError(e: Throwable) {
                        super.onError(e)
                        val result = HttpResult<CourseArrayResult<CourseHistoryBean>>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        courseHistoryBean.value = result
                    }
                })
    }

    /**
     * source is forwarded as the third argument to createFission. The contract names this
     * parameter friendType.
     */
    override fun requestCreateFission(type: Int, scheduleId: String, source: String) {
        ReserverWebService.getInstance().createFission(type, scheduleId, source)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<FissionInfo>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<FissionInfo>) {
                        if (t.isOK) {
                            fissionInfo.value = t
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<FissionInfo>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        fissionInfo.value = result
                    }
                })
    }

    /**
     * Takes no arguments; the outcome goes to guideStatusBean, which getGuideStatus exposes.
     */
    override fun requestGuideStatus() {
        ReserverWebService.getInstance().getGuideStatus()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<GuideStatusBean>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<GuideStatusBean>) {
                        if (t.isOK) {
                            guideStatusBean.value = t
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<GuideStatusBean>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        guideStatusBean.value = result
                    }
                })
    }

    /**
     * id is the value the contract calls friendType, forwarded unchanged to getLazyBeansChange.
     */
    override fun requestLazyBeansChange(id: Int) {
        ReserverWebService.getInstance().getLazyBeansChange(id)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<HttpResult<ArrayList<LazyBeansChange>>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<ArrayList<LazyBeansChange>>) {
                        if (t.isOK) {
                            lazyBeansChange.value = t
                            // The successful result is logged at debug level only after it has
                            // been posted.
                            LogUtils.log(Log.DEBUG, LogUtils.TAG, "requestLazyBeansChange === $t")
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<ArrayList<LazyBeansChange>>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        lazyBeansChange.value = result
                    }
                })
    }

    /**
     * contentType is passed through to queryLazyEvaluationLabel unchanged. The result fills the
     * LiveData that getLazyEvaluationLabel returns.
     */
    override fun requestLazyEvaluationLabel(contentType: Int) {
        ReserverWebService.getInstance().queryLazyEvaluationLabel(contentType)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<LazyEvaluationLabelBean>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<LazyEvaluationLabelBean>) {
                        if (t.isOK) {
                            lazyEvaluationLabel.value = t
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        // This log writes the exception's string form as well as its message,
                        // unlike the other error logs here.
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message} $e")
                        val result = HttpResult<LazyEvaluationLabelBean>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        lazyEvaluationLabel.value = result
                    }
                })
    }

    override fun requestReserveTabType() {
        ReserverWebService.getInstance().requestReserveTabType()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<ArrayList<CourseTab>>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<ArrayList<CourseTab>>) {
                        // Posts every response as received, without the isOK check most requests
                        // here make. A non-OK reply therefore reaches observers with the server's
                        // own status, msg and payload, and the observer alone must decide whether
                        // it failed.
                        reserveTabType.value = t
                    }

                    // Only transport or parsing failures land here, because onNext never reroutes
                    // a non-OK reply. This handler does not log.
                    override fun onError(e: Throwable) {
                        val result = HttpResult<ArrayList<CourseTab>>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        reserveTabType.value = result
                    }

                })
    }

    /**
     * Takes no arguments; the outcome goes to roomVerifyInfo, which getRoomVerifyInfo exposes.
     */
    override fun requestRoomVerifyInfo() {
        ReserverWebService.getInstance().getRoomVerifyInfo()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Observer<HttpResult<RoomVerifyInfo>> {
                    override fun onComplete() {

                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<RoomVerifyInfo>) {

                        if (t.isOK) {
                            roomVerifyInfo.value = t
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<RoomVerifyInfo>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        roomVerifyInfo.value = result
                    }

                })
    }

    /**
     * reserveId goes to getShareRoomUrl. As with the tab-type request, every response is posted
     * without an isOK check.
     */
    override fun requestShareRoomInfo(reserveId: Long) {
        ReserverWebService.getInstance().getShareRoomUrl(reserveId)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<HttpResult<ShareRoomBean>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<ShareRoomBean>) {
                        shareRoom.value = t
                    }

                    override fun onError(e: Throwable) {
                        val result = HttpResult<ShareRoomBean>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        shareRoom.value = result
                    }

                })
    }

    /**
     * Fills the LiveData returned by startFission(). The payload type is Any, so observers can
     * rely only on status and msg.
     */
    override fun requestStartFission(type: Int) {
        ReserverWebService.getInstance().startFission(type)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<HttpResult<Any>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        if (t.isOK) {
                            startFission.value = t
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }

                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<Any>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        startFission.value = result
                    }

                })
    }

    /**
     * label and evaluation are the values the contract calls sysLabelIds and customLabelName, and
     * type and courseType fill its courseType and type. All nine values are forwarded by position,
     * so the order must match ReserverWebService.upLoadEvaluationOfCoach.
     */
    override fun requestUpLoadEvaluationOfCoach(courseId: Long, did: Long, orderNo: Long, servicePoint: Int, label: String, evaluation: String, type: Int, courseType: String, starRatings: ArrayList<CommentStarRating>) {
        ReserverWebService.getInstance().upLoadEvaluationOfCoach(courseId, did, orderNo, servicePoint, label, evaluation, type, courseType, starRatings)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : io.reactivex.Observer<HttpResult<Any>> {
                    override fun onComplete() {
                    }

                    override fun onSubscribe(d: Disposable) {
                        disposables.add(d)
                    }

                    override fun onNext(t: HttpResult<Any>) {
                        if (t.isOK) {
                            // Only an OK upload reaches commentResult with the server's object.
                            // Any other outcome arrives there as a synthesized status and msg.
                            commentResult.value = t
                        } else {
                            onError(ServerException(t.status, t.msg))
                        }
                    }

                    override fun onError(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                        val result = HttpResult<Any>()
                        val throwable = RetrofitException.retrofitException(e)
                        result.status = throwable.code
                        result.msg = throwable.message
                        commentResult.value = result
                    }

                })
    }

    /**
     * Returns the LiveData that requestStartFission fills; calling it sends no request.
     */
    override fun startFission(): LiveData<HttpResult<Any>> {
        return startFission
    }

    override fun onCleared() {
        // clear disposes every tracked subscription, so pending requests stop and their callbacks
        // no longer write into LiveData. Unlike dispose, it leaves the composite able to accept
        // new subscriptions.
        disposables.clear()
        super.onCleared()
    }
}
