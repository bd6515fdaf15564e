/*
 * Runs the reservation screen's network requests through the ReserverWebService singleton and
 * publishes each outcome into its own MutableLiveData, which the view reads through a matching
 * read-only getter. Each request method subscribes an RxJava call on the IO scheduler and observes
 * on the main thread. Most handlers post an OK response as is, but turn a non-OK response into a
 * ServerException and send it through onError. onError converts the throwable into an HttpResult
 * carrying only a status and message, and posts it to the same LiveData, so observers must check
 * the status of whatever arrives. The getters only hand out LiveData and never start a request, so
 * the view should observe first and then call the matching request method. All Rx subscriptions go
 * into one CompositeDisposable that is disposed in onCleared, while the banner request runs as a
 * coroutine through launchOnUITryCatch instead.
 */
package com.calderio.reserver.reserver

import android.util.Log
import androidx.lifecycle.LiveData

import com.calderio.basicres.base.BaseViewModel
import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.statics.LocationStatic
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.onlineclassroom.RoomVerifyInfo
import com.calderio.reserver.http.ReserverWebService
import com.calderio.reserver.models.BannerNAlertBean
import com.calderio.reserver.models.CommentBarBean
import com.calderio.reserver.models.CourseArrayResult
import com.calderio.reserver.models.CourseHistoryBean
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.GiveCouponForNew
import com.calderio.reserver.models.LazyBeansChange
import com.calderio.reserver.models.MyCoachBean
import com.calderio.reserver.models.PushAuthorityBean
import com.calderio.reserver.models.ShareRoomBean

import java.util.ArrayList
import java.util.HashMap

import kotlinx.coroutines.Dispatchers
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.withContext
import androidx.lifecycle.MutableLiveData
import io.reactivex.schedulers.Schedulers

class ReserverViewModel: BaseViewModel(), ReserverContract.ViewModel {
    /**
     * Holds the latest result of requestCourseHistory, whether a server response or a failure
     * built in onError or onFail; each page request replaces the previous value rather than adding
     * to it.
     */
    private var courseHistoryBean: MutableLiveData<HttpResult<CourseArrayResult<CourseHistoryBean>>> =
        MutableLiveData()
    private var myCoachBean: MutableLiveData<HttpResult<MyCoachBean>> = MutableLiveData()
    /**
     * Written only by requestUpdateGuideStatus and exposed through updateGuideStatus().
     */
    private var updateResult: MutableLiveData<HttpResult<Any>> = MutableLiveData()
    private var commentBarBean: MutableLiveData<HttpResult<CommentBarBean>> = MutableLiveData()
    private var roomVerifyInfo: MutableLiveData<HttpResult<RoomVerifyInfo>> = MutableLiveData()
    private var lazyBeansChange: MutableLiveData<HttpResult<ArrayList<LazyBeansChange>>> = MutableLiveData()
    private var giveCouponForNew: MutableLiveData<HttpResult<GiveCouponForNew>> = MutableLiveData()
    private var fissionInfo: MutableLiveData<HttpResult<FissionInfo>> = MutableLiveData()
    /**
     * Shares its name with the startFission() getter, which Kotlin allows because one is a
     * property and the other a function; requestStartFission writes here.
     */
    private val startFission: MutableLiveData<HttpResult<Any>> = MutableLiveData()
    /**
     * Public and mutable, unlike the other holders; requestReserverBanner writes a map whose only
     * key is "banner".
     */
    val bannerInfo = MutableLiveData<Map<String, Any>>()
    /**
     * Nullable because it receives Throwable.message from the banner coroutine's error lambda, and
     * that message may be null.
     */
    val initDataError = MutableLiveData<String?>()
    private val pushAuthority: MutableLiveData<HttpResult<PushAuthorityBean>> = MutableLiveData()
    private val updatePushStatusResult: MutableLiveData<HttpResult<Any>> = MutableLiveData()
    private val shareRoom: MutableLiveData<HttpResult<ShareRoomBean>> = MutableLiveData()
    /**
     * Collects the Disposable of every Rx request this class starts, so onCleared can cancel all
     * in-flight calls at once; a disposable added after dispose() is disposed right away by
     * RxJava.
     */
    private val disposables = CompositeDisposable()

    /**
     * Only returns the holder; requestCreateFission is what fills it.
     */
    override fun createFission(): LiveData<HttpResult<FissionInfo>> {
        return fissionInfo
    }

    override fun getCourseHistory(): LiveData<HttpResult<CourseArrayResult<CourseHistoryBean>>> {
        return courseHistoryBean
    }

    override fun getGiveCouponNew(): LiveData<HttpResult<GiveCouponForNew>> {
       return giveCouponForNew
    }

    override fun getLazyBeansChange(): LiveData<HttpResult<ArrayList<LazyBeansChange>>> {
        return lazyBeansChange
    }

    override fun getPushAuthority(): LiveData<HttpResult<PushAuthorityBean>> {
        return pushAuthority
    }

    override fun getRoomVerifyInfo(): LiveData<HttpResult<RoomVerifyInfo>> {
        return roomVerifyInfo
    }

    override fun getShareRoomInfo(): LiveData<HttpResult<ShareRoomBean>> {
        return shareRoom
    }

    override fun getUpdatePushResult(): LiveData<HttpResult<Any>> {
        return updatePushStatusResult
    }

    override fun queryMyCoach(): LiveData<HttpResult<MyCoachBean>> {
        return myCoachBean
    }

    override fun queryTotalCount(): LiveData<HttpResult<CommentBarBean>> {
        return commentBarBean
    }

    /**
     * currentPage and lastID are nullable and passed through unchanged, and the fourth argument to
     * getUserCourseHistory is always the constant 0.
     */
    override fun requestCourseHistory(
        courseType: Int, currentPage: Int?, lastID: Int?,
    ) {
        val webSvc =
            ReserverWebService.getInstance().getUserCourseHistory(
                courseType,
                currentPage,
                lastID,
                0
            )
        webSvc
            .subscribeOn(Schedulers.io())//网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(object : BaseObserver<CourseArrayResult<CourseHistoryBean>>("lazyCourse/userCourseHistory") {
                override fun onSuccess(t: HttpResult<CourseArrayResult<CourseHistoryBean>>) {
                    // A response that is not OK is sent into onError, so it reaches observers in
                    // the same status-and-message shape as a transport failure.
                    if (t.isOK) {
                        courseHistoryBean.postValue(t)

                    } else {
                        onError(
                            ServerException(
                                t.status,
                                t.msg
                            )
                        )
                    }

                }

                override fun onError(e: Throwable) {
                    // The base handling runs before the failure result is posted, so it always
                    // sees the error first.
                    super.onError(e)
                    val httpResult = HttpResult<CourseArrayResult<CourseHistoryBean>>()
                    val ex = RetrofitException.retrofitException(e)
                    // The result carries only status and msg with no data, so observers must check
                    // the status before reading the payload.
                    httpResult.status = ex.code
                    httpResult.msg = ex.message
                    courseHistoryBean.postValue(httpResult)

                }

                // Unlike onError, this path sets the status to -1 whatever the throwable holds;
                // only the message comes from t.
                override fun onFail(t: RetrofitException.ResponeThrowable) {
                    val httpResult = HttpResult<CourseArrayResult<CourseHistoryBean>>()
                    httpResult.status = -1
                    httpResult.msg = t.message
                    courseHistoryBean.postValue(httpResult)
                }

                // Registering here lets onCleared cancel the request if the ViewModel is cleared
                // before the response arrives.
                override fun dOnSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Nothing to do on completion, because the result was already posted in onSuccess
                // or one of the failure handlers.
                override fun dOnCompleted() {
                }

            })
    }

    /**
     * Uses a plain Rx Observer rather than BaseObserver, so this object's own onError does all the
     * error handling.
     */
    override fun requestCreateFission(userId: Int, scheduleId: String, source: String) {
        val webSvc =
            ReserverWebService.getInstance().createFission(userId, scheduleId, source)
        webSvc
            .subscribeOn(Schedulers.io())//网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(object : Observer<HttpResult<FissionInfo>> {
                override fun onNext(t: HttpResult<FissionInfo>) {
                    if (t.isOK) {
                        fissionInfo.postValue(t)
                    } else {
                        // This is a direct method call, not an Rx termination, so the stream
                        // itself still completes normally afterwards and onComplete may still run.
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {

                    // Logs the raw message before conversion, because the converted message posted
                    // below may differ from it.
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                    var httpResult = HttpResult<FissionInfo>()
                    // Converts any throwable, including the ServerException built in onNext, into
                    // a ResponeThrowable whose code and message become the posted failure.
                    var ex: RetrofitException.ResponeThrowable = RetrofitException.retrofitException(e)
                    httpResult.status = ex.code
                    httpResult.msg = ex.message
                    fissionInfo.postValue(httpResult)

                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    /**
     * Takes no parameters; the success path logs the full result through its toString before
     * returning.
     */
    override fun requestGiveCouponNew() {
        val webSvc =
            ReserverWebService.getInstance().getGiveCouponForNew()
        webSvc
            .subscribeOn(Schedulers.io())//网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(object : Observer<HttpResult<GiveCouponForNew>> {
                override fun onNext(t: HttpResult<GiveCouponForNew>) {
                    if (t.isOK) {
                        giveCouponForNew.postValue(t)
                        // Logging comes after postValue, which only queues the value for the main
                        // thread, so the observer may not have run yet when this line executes.
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "requestGiveCouponNew === $t")
                    } else {
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {

                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                    val httpResult = HttpResult<GiveCouponForNew>()
                    val ex: RetrofitException.ResponeThrowable =
                        RetrofitException.retrofitException(e)
                    httpResult.status = ex.code
                    httpResult.msg = ex.message
                    giveCouponForNew.postValue(httpResult)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    /**
     * Same flow as requestGiveCouponNew, with userId passed to getLazyBeansChange and the outcome
     * posted to lazyBeansChange.
     */
    override fun requestLazyBeansChange(userId: Int) {
        val webSvc =
            ReserverWebService.getInstance().getLazyBeansChange(userId)
        webSvc
            .subscribeOn(Schedulers.io())//网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(object : Observer<HttpResult<ArrayList<LazyBeansChange>>> {
                override fun onNext(t: HttpResult<ArrayList<LazyBeansChange>>) {
                    if (t.isOK) {
                        lazyBeansChange.postValue(t)
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "requestLazyBeansChange === $t")
                    } else {
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {

                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                    var httpResult = HttpResult<ArrayList<LazyBeansChange>>()
                    var ex: RetrofitException.ResponeThrowable = RetrofitException.retrofitException(e)
                    httpResult.status = ex.code
                    httpResult.msg = ex.message
                    lazyBeansChange.postValue(httpResult)

                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    /**
     * Subscribes the call directly without keeping a local reference, and passes an empty tag to
     * BaseObserver.
     */
    override fun requestPushAuthority(userId: Int) {
        ReserverWebService.getInstance().getPushAuthorityNormal(userId)
            .subscribeOn(Schedulers.io())//网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(object : BaseObserver<PushAuthorityBean>("") {
                // Keeps the converted code, unlike requestCourseHistory's onFail, which fixes the
                // status at -1.
                override fun onFail(ex: RetrofitException.ResponeThrowable) {
                    val httpResult = HttpResult<PushAuthorityBean>()
                    httpResult.status = ex.code
                    httpResult.msg = ex.message
                    pushAuthority.postValue(httpResult)
                }

                // Posts the response without checking isOK, so a non-OK server reply reaches
                // observers unchanged.
                override fun onSuccess(t: HttpResult<PushAuthorityBean>) {
                    pushAuthority.postValue(t)
                }

                override fun dOnSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun dOnCompleted() {
                }

            })
    }

    /**
     * Sends both userId and courseCategory; the outcome goes to myCoachBean, read through
     * queryMyCoach().
     */
    override fun requestQueryMyCoach(userId: Int, courseCategory: Int) {
        val webSvc =
            ReserverWebService.getInstance().queryMyCoach(userId,courseCategory)
        webSvc
            .subscribeOn(Schedulers.io())//网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(object : Observer<HttpResult<MyCoachBean>> {
                override fun onNext(t: HttpResult<MyCoachBean>) {
                    if (t.isOK) {
                        myCoachBean.postValue(t)
                    } else {
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {

                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                    val httpResult = HttpResult<MyCoachBean>()
                    val ex: RetrofitException.ResponeThrowable =
                        RetrofitException.retrofitException(e)
                    httpResult.status = ex.code
                    httpResult.msg = ex.message
                    myCoachBean.postValue(httpResult)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    /**
     * The outcome goes to commentBarBean, read through queryTotalCount(); a successful result is
     * also logged.
     */
    override fun requestQueryTotalCount() {
        val webSvc =
            ReserverWebService.getInstance().queryTotalCount()
        webSvc
            .subscribeOn(Schedulers.io())//网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(object : Observer<HttpResult<CommentBarBean>> {
                override fun onNext(t: HttpResult<CommentBarBean>) {
                    if (t.isOK) {
                        commentBarBean.postValue(t)
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "requestQueryTotalCount === $t")
                    } else {
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {

                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                    val httpResult = HttpResult<CommentBarBean>()
                    val ex: RetrofitException.ResponeThrowable =
                        RetrofitException.retrofitException(e)
                    httpResult.status = ex.code
                    httpResult.msg = ex.message
                    commentBarBean.postValue(httpResult)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    /**
     * The first lambda is the coroutine body, the second gets a Throwable named it, the third is
     * empty, and true is passed as the last argument.
     */
    override fun requestReserverBanner(version: String, location: String) {
        launchOnUITryCatch(
            {
                // withContext(Dispatchers.IO) keeps the service call off the main thread and
                // brings its HttpResult back to the calling coroutine.
                val result: HttpResult<BannerNAlertBean> = withContext(Dispatchers.IO) {
                    ReserverWebService.getInstance().getBannerNAlert(
                        version, "",
                        LocationStatic.cityId ?: "", location
                    )
                }
                // A non-OK result returns quietly, so neither bannerInfo nor initDataError changes
                // and observers get no signal for this case.
                if (!result.isOK){
                    return@launchOnUITryCatch
                }
                val map = HashMap<String, Any>()
                // The map's value type is non-null Any, so missing data is replaced with a
                // default-constructed BannerNAlertBean rather than left as null.
                map["banner"] = result.data ?: BannerNAlertBean()
                bannerInfo.postValue(map)
            },
            {
                // Only the message is forwarded, and it may be null, so observers of initDataError
                // must handle a null value.
                initDataError.postValue(it.message)
            },
            {

            },
            true
        )
    }

    /**
     * Takes no parameters; any result, including the converted failure, goes to roomVerifyInfo.
     */
    override fun requestRoomVerifyInfo() {
        val webSvc =
            ReserverWebService.getInstance().getRoomVerifyInfo()
        webSvc
            .subscribeOn(Schedulers.io())//网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(object : Observer<HttpResult<RoomVerifyInfo>> {
                override fun onNext(t: HttpResult<RoomVerifyInfo>) {
                    if (t.isOK) {
                        roomVerifyInfo.postValue(t)
                    } else {
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {

                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                    var httpResult = HttpResult<RoomVerifyInfo>()
                    var ex: RetrofitException.ResponeThrowable = RetrofitException.retrofitException(e)
                    httpResult.status = ex.code
                    httpResult.msg = ex.message
                    roomVerifyInfo.postValue(httpResult)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    /**
     * Unlike most requests here, onNext has no isOK check, so a non-OK server reply reaches
     * observers as received, and only thrown errors are converted.
     */
    override fun requestShareRoomInfo(scheduleId: Long) {
        ReserverWebService.getInstance().getShareRoomUrl(scheduleId)
            .subscribeOn(Schedulers.io())//网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(object : Observer<HttpResult<ShareRoomBean>> {
                override fun onNext(t: HttpResult<ShareRoomBean>) {
                    shareRoom.postValue(t)
                }

                override fun onError(e: Throwable) {
                    // Nothing is logged on this path, unlike in the other plain-Observer requests.
                    var httpResult = HttpResult<ShareRoomBean>()
                    var ex: RetrofitException.ResponeThrowable = RetrofitException.retrofitException(e)
                    httpResult.status = ex.code
                    httpResult.msg = ex.message
                    shareRoom.postValue(httpResult)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    /**
     * The result type is HttpResult<Any>, so observers of startFission() get only status and
     * message information, not a typed payload.
     */
    override fun requestStartFission(userId: Int) {
        val webSvc =
            ReserverWebService.getInstance().startFission(userId)
        webSvc
            .subscribeOn(Schedulers.io())//网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(object : Observer<HttpResult<Any>> {
                override fun onNext(t: HttpResult<Any>) {
                    if (t.isOK) {
                        startFission.postValue(t)
                    } else {
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {

                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                    var httpResult = HttpResult<Any>()
                    var ex: RetrofitException.ResponeThrowable =
                        RetrofitException.retrofitException(e)
                    httpResult.status = ex.code
                    httpResult.msg = ex.message
                    startFission.postValue(httpResult)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    /**
     * guideType is sent as is, and the result lands in updateResult, which the view reads through
     * updateGuideStatus().
     */
    override fun requestUpdateGuideStatus(guideType: Int) {
        val webSvc =
            ReserverWebService.getInstance().updateGuideStatus(guideType)
        webSvc
            .subscribeOn(Schedulers.io())//网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(object : Observer<HttpResult<Any>> {
                override fun onNext(t: HttpResult<Any>) {
                    if (t.isOK) {
                        updateResult.postValue(t)
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "requestUpdateGuideStatus === $t")
                    } else {
                        onError(ServerException(t.status, t.msg))
                    }
                }

                override fun onError(e: Throwable) {

                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === ${e.message}")
                    var httpResult = HttpResult<Any>()
                    var ex: RetrofitException.ResponeThrowable =
                        RetrofitException.retrofitException(e)
                    httpResult.status = ex.code
                    httpResult.msg = ex.message
                    updateResult.postValue(httpResult)
                }

                override fun onComplete() {

                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }

    /**
     * Inside this function, startFission refers to the property, so it returns the LiveData rather
     * than calling itself.
     */
    override fun startFission(): LiveData<HttpResult<Any>> {
        return startFission
    }

    override fun updateGuideStatus(): LiveData<HttpResult<Any>> {
        return updateResult
    }

    /**
     * Disposing first cancels the Rx requests still in flight, so none of their callbacks post
     * into LiveData after the ViewModel is cleared.
     */
    override fun onCleared() {
        disposables.dispose()
        super.onCleared()
    }


    /**
     * Always sends the fixed argument 3, and, like requestShareRoomInfo, posts every onNext value
     * without checking isOK.
     */
    override fun updatePushAuthority() {
        ReserverWebService.getInstance().updatePushAuthorityNormal(3)
            .subscribeOn(Schedulers.io())//网络请求
            .observeOn(AndroidSchedulers.mainThread())//回到主线程
            .subscribe(object : Observer<HttpResult<Any>> {
                override fun onNext(t: HttpResult<Any>) {
                    updatePushStatusResult.postValue(t)
                }

                // Builds a failure result from the converted throwable so that
                // updatePushStatusResult gets a value even when the call throws.
                override fun onError(e: Throwable) {
                    val httpResult = HttpResult<Any>()
                    val ex: RetrofitException.ResponeThrowable =
                        RetrofitException.retrofitException(e)
                    httpResult.status = ex.code
                    httpResult.msg = ex.message
                    updatePushStatusResult.postValue(httpResult)
                }

                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

            })
    }


}
