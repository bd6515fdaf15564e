/*
 * Backs a screen with one MutableLiveData per backend call; each is exposed read-only through a
 * getter and filled by a matching request method. Every request method subscribes to a
 * ReserverWebService call on the io scheduler, switches to the main thread so the LiveData value
 * setter runs there, and keeps its Disposable in one shared CompositeDisposable that onCleared
 * clears. Successes and failures land in the same LiveData, because a response that fails isOK()
 * is passed into the observer's own onError, which builds an empty result holding an error code
 * and message. Observers must therefore check status/msg or meta to tell the two apart. Since
 * LiveData keeps its latest value, a getter can be observed before or after its request is
 * started.
 */
package com.calderio.reserver.reserver.reserversuccess

import android.util.Log
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.lazyfit.http.Meta
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.utils.LogUtils
import com.calderio.reserver.http.ReserverWebService
import com.calderio.reserver.models.BannerAdsData
import com.calderio.reserver.models.CourseTypeListBean
import com.calderio.reserver.models.FissionInfo
import com.calderio.reserver.models.GuideHintBean
import com.calderio.reserver.models.HotActivityData
import com.calderio.reserver.models.PayBean
import com.calderio.reserver.models.RecommendClass
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * Implements ReserverSuccessContract.ViewModel as pairs of methods. A request method starts a
 * call, and a getter hands out the LiveData that call writes to; the getter does no work itself.
 */
class ReserverSuccessViewModel : ViewModel(), ReserverSuccessContract.ViewModel {

    ///////////////////////////////////////////////////////////////////////////
    // live data
    ///////////////////////////////////////////////////////////////////////////
    private val guideHintBean = MutableLiveData<HttpResult<GuideHintBean>>()
    /**
     * Written by requestUpdateGuideStatus and read through updateGuideStatus(); the field name
     * matches neither method.
     */
    private val updateResult = MutableLiveData<HttpResult<Any>>()
    /**
     * Written by requestPaySuccessLink and read through getPaySuccessLink().
     */
    private val payResultBean = MutableLiveData<HttpResult<PayBean>>()
    /**
     * Written by requestCreateFission and read through createFission().
     */
    private val fissionInfo = MutableLiveData<HttpResult<FissionInfo>>()
    /**
     * Shares its name with the startFission() getter, which Kotlin allows because one is a
     * property and the other a function; requestStartFission writes it.
     */
    private val startFission = MutableLiveData<HttpResult<Any>>()
    private val recommendClass = MutableLiveData<HttpResult<RecommendClass>>()
    private val courseTypeListBean = MutableLiveData<HttpResult<List<CourseTypeListBean>>>()
    /**
     * The HttpResultV2 holders carry their error code and message in meta rather than in
     * status/msg, so their error paths build a Meta instead of setting fields directly.
     */
    private val sendGiftsPopupBean = MutableLiveData<HttpResultV2<Int>>()
    private val hotActivityData = MutableLiveData<HttpResult<List<HotActivityData>>>()
    /**
     * Written by requestBannerAdsList; like sendGiftsPopupBean, it uses the HttpResultV2 shape.
     */
    private val bannerAdsList=MutableLiveData<HttpResultV2<List<BannerAdsData>>>()
    /**
     * Shared by every request: each onSubscribe adds its Disposable here, so onCleared can dispose
     * of all pending calls at once. Repeated requests add more entries rather than replacing
     * earlier ones.
     */
    private val disposables = CompositeDisposable()


    /**
     * Returns the holder only and starts no call; requestCreateFission must be called for a value
     * to arrive.
     */
    override fun createFission(): LiveData<HttpResult<FissionInfo>> {
        return fissionInfo
    }

    override fun getBannerAdsList(): LiveData<HttpResultV2<List<BannerAdsData>>> {
        return bannerAdsList
    }

    override fun getCourseTypeList(): LiveData<HttpResult<List<CourseTypeListBean>>> {
        return courseTypeListBean
    }

    override fun getHotActivityData(): LiveData<HttpResult<List<HotActivityData>>> {
        return hotActivityData
    }

    override fun getPaySuccessLink(): LiveData<HttpResult<PayBean>> {
        return payResultBean
    }


    override fun getRecommendClass(): LiveData<HttpResult<RecommendClass>> {
        return recommendClass
    }

    override fun getSendGiftsPopupBean(): LiveData<HttpResultV2<Int>> {
        return sendGiftsPopupBean
    }

    override fun queryGuideConfig(): LiveData<HttpResult<GuideHintBean>> {
        return guideHintBean
    }

    /**
     * Requests the banner list and publishes one HttpResultV2 into bannerAdsList: the server
     * result on success, or an error-only result otherwise.
     */
    override fun requestBannerAdsList() {
        ReserverWebService.getInstance().getBannerAdsList()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResultV2<List<BannerAdsData>>> {
                // Nothing happens on completion, because onNext or onError has already published
                // the value.
                override fun onComplete() {
                }

                // Registers the subscription so it is disposed when the ViewModel is cleared.
                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Builds a fresh result whose only set field is meta, holding the code and message
                // that RetrofitException.retrofitException derives from the throwable. Observers
                // see no data, only the error in meta.
                override fun onError(e: Throwable) {
                    val result = HttpResultV2<List<BannerAdsData>>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    val meta=Meta(retrofitException.code,retrofitException.message)
                    result.meta = meta
                    // This runs on the main thread because of observeOn, which the value setter
                    // needs.
                    bannerAdsList.value = result
                }

                override fun onNext(result: HttpResultV2<List<BannerAdsData>>) {
                    // Only results passing isOK() reach the LiveData unchanged; any other result
                    // is turned into an error below.
                    if (result.isOK()) {
                        bannerAdsList.value = result
                    } else {
                        // If meta is missing, the code falls back to 0 and the message to an empty
                        // string, so the ServerException can still be built.
                        val code=result.meta?.code ?:0
                        val message=result.meta?.message ?:""
                        // Calls this observer's own onError directly rather than throwing.
                        // Server-side rejections then share the network-failure path, and the Rx
                        // stream itself is not ended by this call.
                        onError(ServerException(code, message))
                    }
                }

            })
    }

    /**
     * courseId is nullable and is passed through unchanged to the service; the result goes to
     * recommendClass.
     */
    override fun requestCourseCommend(courseId: String?) {
        ReserverWebService.getInstance().requestCourseCommend(courseId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<RecommendClass>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Failure path for the HttpResult shape: the error code goes into status and the
                // message into msg, with no data set.
                override fun onError(e: Throwable) {
                    val result = HttpResult<RecommendClass>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    result.status = retrofitException.code
                    result.msg = retrofitException.message
                    recommendClass.value = result
                }

                override fun onNext(result: HttpResult<RecommendClass>) {
                    if (result.isOK()) {
                        recommendClass.value = result
                    } else {
                        // Wraps the server's own status and msg so onError can publish them
                        // through the same mapping as a network failure.
                        onError(ServerException(result.status, result.msg))
                    }
                }

            })
    }

    /**
     * Both courseId and type are passed through unchanged; every outcome ends up in
     * courseTypeListBean.
     */
    override fun requestCourseTypeList(courseId: String, type: Int) {
        ReserverWebService.getInstance().getCourseTypeList(courseId, type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<List<CourseTypeListBean>>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                override fun onError(e: Throwable) {
                    // Logs the raw throwable message at debug level before it is mapped, so the
                    // original text is kept even if the mapping changes it.
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)

                    val result = HttpResult<List<CourseTypeListBean>>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    result.status = retrofitException.code
                    result.msg = retrofitException.message
                    courseTypeListBean.value = result
                }

                // Only results passing isOK() reach the LiveData unchanged; others are routed into
                // onError with the server's status and msg.
                override fun onNext(result: HttpResult<List<CourseTypeListBean>>) {
                    if (result.isOK()) {
                        courseTypeListBean.value = result
                    } else {
                        onError(ServerException(result.status, result.msg))
                    }
                }

            })
    }

    /**
     * Sends type, courseId and orderId in one call; createFission() exposes the FissionInfo or the
     * error.
     */
    override fun requestCreateFission(type: Int, courseId: String, orderId: String) {
        ReserverWebService.getInstance().createFission(type, courseId, orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<FissionInfo>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Mapping the error here means observers of fissionInfo get a value even when the
                // network call fails.
                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)

                    val result = HttpResult<FissionInfo>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    result.status = retrofitException.code
                    result.msg = retrofitException.message
                    fissionInfo.value = result
                }

                // Only results passing isOK() reach fissionInfo unchanged; others are routed into
                // onError.
                override fun onNext(result: HttpResult<FissionInfo>) {
                    if (result.isOK()) {
                        fissionInfo.value = result
                    } else {
                        onError(ServerException(result.status, result.msg))
                    }
                }

            })
    }

    /**
     * The service method is getReserveSuccessAds, but its result is published as hotActivityData.
     */
    override fun requestHotActivity() {
        ReserverWebService.getInstance().getReserveSuccessAds()
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<List<HotActivityData>>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Logs the throwable, then publishes an HttpResult that has no data and carries
                // only status and msg.
                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                    val result = HttpResult<List<HotActivityData>>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    result.status = retrofitException.code
                    result.msg = retrofitException.message
                    hotActivityData.value = result
                }

                // Only results passing isOK() reach hotActivityData unchanged; others are routed
                // into onError.
                override fun onNext(result: HttpResult<List<HotActivityData>>) {
                    if (result.isOK()) {
                        hotActivityData.value = result
                    } else {
                        onError(ServerException(result.status, result.msg))
                    }
                }

            })
    }

    /**
     * Asks for the pay-success data for orderId; the outcome is read through getPaySuccessLink().
     */
    override fun requestPaySuccessLink(orderId: String) {
        ReserverWebService.getInstance().getPaySuccessLink(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<PayBean>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Logs the throwable, then publishes an HttpResult that has no data and carries
                // only status and msg.
                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                    val result = HttpResult<PayBean>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    result.status = retrofitException.code
                    result.msg = retrofitException.message
                    payResultBean.value = result
                }

                // Only results passing isOK() reach payResultBean unchanged; others are routed
                // into onError.
                override fun onNext(result: HttpResult<PayBean>) {
                    if (result.isOK()) {
                        payResultBean.value = result
                    } else {
                        onError(ServerException(result.status, result.msg))
                    }
                }

            })
    }

    /**
     * type selects which guide config is asked for; the result is read through queryGuideConfig().
     */
    override fun requestQueryGuideConfig(type: Int) {
        ReserverWebService.getInstance().queryGuideConfig(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<GuideHintBean>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Logs the throwable, then publishes an HttpResult that has no data and carries
                // only status and msg.
                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)

                    val result = HttpResult<GuideHintBean>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    result.status = retrofitException.code
                    result.msg = retrofitException.message
                    guideHintBean.value = result
                }

                override fun onNext(result: HttpResult<GuideHintBean>) {
                    if (result.isOK()) {
                        guideHintBean.value = result
                        // Logs the whole result only on success, after it has been published,
                        // using the result's string form.
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "requestQueryGuideConfig === " + result)
                    } else {
                        onError(ServerException(result.status, result.msg))
                    }
                }

            })
    }

    /**
     * Uses the HttpResultV2 shape, so its error handling mirrors requestBannerAdsList rather than
     * the HttpResult requests.
     */
    override fun requestSendGiftsPopup(orderId: String) {
        ReserverWebService.getInstance().getSendGiftsPopup(orderId)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResultV2<Int>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Builds an HttpResultV2 whose meta holds the mapped code and message; it carries
                // no Int payload, so observers must check meta first.
                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)

                    val result = HttpResultV2<Int>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    val meta=Meta(retrofitException.code, retrofitException.message)
                    result.meta = meta
                    sendGiftsPopupBean.value = result
                }

                override fun onNext(result: HttpResultV2<Int>) {
                    if (result.isOK()) {
                        sendGiftsPopupBean.value = result
                    } else {
                        // Same fallback as the banner request: a missing meta gives code 0 and an
                        // empty message.
                        val code=result.meta?.code ?:0
                        val message=result.meta?.message ?:""
                        onError(ServerException(code, message))
                    }
                }
            })
    }

    /**
     * The result is stored in the startFission property and read through the startFission()
     * function.
     */
    override fun requestStartFission(type: Int) {
        ReserverWebService.getInstance().startFission(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<Any>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Logs the throwable, then publishes an HttpResult that has no data and carries
                // only status and msg.
                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                    val result = HttpResult<Any>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    result.status = retrofitException.code
                    result.msg = retrofitException.message
                    startFission.value = result
                }

                override fun onNext(result: HttpResult<Any>) {
                    if (result.isOK()) {
                        startFission.value = result
                    } else {
                        onError(ServerException(result.status, result.msg))
                    }
                }

            })
    }

    /**
     * Sends type to the service and publishes the HttpResult<Any> into updateResult, which
     * updateGuideStatus() exposes.
     */
    override fun requestUpdateGuideStatus(type: Int) {
        ReserverWebService.getInstance().updateGuideStatus(type)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<Any>> {
                override fun onComplete() {
                }

                override fun onSubscribe(d: Disposable) {
                    disposables.add(d)
                }

                // Logs the throwable, then publishes an HttpResult that has no data and carries
                // only status and msg.
                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                    val result = HttpResult<Any>()
                    val retrofitException = RetrofitException.retrofitException(e)
                    result.status = retrofitException.code
                    result.msg = retrofitException.message
                    updateResult.value = result
                }

                override fun onNext(result: HttpResult<Any>) {
                    if (result.isOK()) {
                        updateResult.value = result
                        // Logs on success only, after the value is set, as requestQueryGuideConfig
                        // does.
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "requestUpdateGuideStatus === " + result)
                    } else {
                        onError(ServerException(result.status, result.msg))
                    }
                }

            })
    }

    /**
     * Exposes the startFission property as read-only LiveData; it is filled only after
     * requestStartFission runs.
     */
    override fun startFission(): LiveData<HttpResult<Any>> {
        return startFission
    }

    /**
     * Exposes updateResult, which requestUpdateGuideStatus fills.
     */
    override fun updateGuideStatus(): LiveData<HttpResult<Any>> {
        return updateResult
    }

    /**
     * Clearing disposes every pending subscription, so no callback can set a LiveData once the
     * ViewModel is finished. clear is used rather than dispose, which leaves the container
     * reusable, and it runs before the superclass cleanup.
     */
    override fun onCleared() {
        disposables.clear()
        super.onCleared()
    }

}
