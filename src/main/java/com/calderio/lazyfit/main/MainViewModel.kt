/*
 * Runs a main screen's backend calls through WebService and publishes their results as LiveData.
 * The main flow loads the game entrance status. initLzGameStatus starts one first load,
 * refreshLzGameStatus reruns it later, and startEntranceRequest picks either the whitelist chain
 * or a direct AI info call, based on the cached isAiUser. Each entrance request captures
 * entranceRequestId, and cancelEntranceRequest bumps it, so callbacks from a replaced or cancelled
 * request are dropped. Other methods upload device capability and body test data, turning both
 * success and failure into a result on their LiveData, with network work on the io scheduler and
 * delivery on the main thread.
 */
package com.calderio.lazyfit.main

import android.util.Log
import androidx.lifecycle.LiveData
import com.lf.api.WorkoutManager
import com.lf.api.WorkoutResult
import com.calderio.basicres.base.BaseViewModel
import com.calderio.basicres.base.rx.BaseObserver
import com.calderio.basicres.http.HttpResult
import com.calderio.basicres.http.HttpResultV2
import com.calderio.basicres.http.RetrofitException
import com.calderio.basicres.http.ServerException
import com.calderio.basicres.models.home.AiEntranceInfo
import com.calderio.basicres.models.home.LzGameStatus
import com.calderio.basicres.utils.LogUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.lazyfit.http.HttpResultClude
import com.calderio.lazyfit.http.Meta
import com.calderio.lazyfit.http.WebService
import com.calderio.lazyfit.model.BodyBean
import com.calderio.lazyfit.model.RecordUrl
import org.json.JSONObject
import io.reactivex.functions.Function
import io.reactivex.disposables.Disposable
import okhttp3.ResponseBody
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.functions.Consumer
import io.reactivex.ObservableSource
import io.reactivex.Observable
import io.reactivex.schedulers.Schedulers
import androidx.lifecycle.MutableLiveData
import io.reactivex.Observer
import io.reactivex.disposables.CompositeDisposable

class MainViewModel : BaseViewModel(), MainContract.ViewModel {
    companion object {
        /**
         * State value that marks an entrance status as the AI entrance. createAiStatus writes it,
         * and onNext compares against it to set lastSuccessfulIsAi.
         */
        private const val AI_STATE = 99
    }

    /**
     * Tracks the first entrance load. initLzGameStatus moves NOT_STARTED or FAILED to LOADING, and
     * success moves it to SUCCEEDED. A failed result, an error or clearCompositeDisposable during
     * LOADING moves it to FAILED, so a later init can start again.
     */
    enum class InitialLoadState {
        NOT_STARTED,
        LOADING,
        SUCCEEDED,
        FAILED
    }

    /**
     * Holds the guide-tips and entrance subscriptions so clearCompositeDisposable can cancel them;
     * the upload calls never add theirs here.
     */
    val mCompositeDisposable = CompositeDisposable()

    /**
     * Created by the guideTips getter. requestGuideTips writes through it with !!, so the getter
     * must be read before a response arrives.
     */
    private var guideTipsData: MutableLiveData<ResponseBody>? = null

    private val lzgameStatusLiveData = MutableLiveData<HttpResultClude<LzGameStatus>>()
    /**
     * Disposable of the running entrance request; it is nulled on completion or cancel and read by
     * isEntranceRequestActive.
     */
    private var entranceRequest: Disposable? = null
    /**
     * Generation counter. Every cancel increments it, and entrance callbacks compare their
     * captured copy with it.
     */
    private var entranceRequestId: Long = 0
    /**
     * Null until the whitelist call answers. Once it is true, later requests skip the whitelist
     * and call AI info directly.
     */
    private var isAiUser: Boolean? = null
    /**
     * Whether the last published status was the AI one; requestAiInfo uses it to decide if a
     * failed AI call falls back to a default status.
     */
    private var lastSuccessfulIsAi: Boolean? = null
    private var initialLoadState = InitialLoadState.NOT_STARTED
    /**
     * Set by initLzGameStatus so that the first non-forced refresh right after it does not start a
     * duplicate request.
     */
    private var skipNextResumeRefresh = false

    private val uploadTreadmillResultLiveData = MutableLiveData<HttpResult<Any>>()

    private val recordUrlLiveData = MutableLiveData<HttpResult<RecordUrl>>()

    override val guideTips: LiveData<ResponseBody>
        get() {
            if (guideTipsData == null) guideTipsData = MutableLiveData()
            return guideTipsData!!
        }

    override val lzgameStatus: LiveData<HttpResultClude<LzGameStatus>>
        get() = lzgameStatusLiveData

    override val recordUrl: LiveData<HttpResult<RecordUrl>>
        get() = recordUrlLiveData

    override val uploadTreadmillResult: LiveData<HttpResult<Any>>
        get() = uploadTreadmillResultLiveData

    /**
     * Cancels all tracked work. A first load that was still running counts as FAILED and the skip
     * flag is cleared, so the next init or refresh starts a fresh request.
     */
    override fun clearCompositeDisposable() {
        cancelEntranceRequest()
        mCompositeDisposable.clear()
        if (initialLoadState == InitialLoadState.LOADING) {
            initialLoadState = InitialLoadState.FAILED
            skipNextResumeRefresh = false
        }
    }

    override fun requestGuideTips() {
        // Only logged-in users are queried; otherwise nothing is sent and observers keep their
        // current value.
        if (ServiceFactory.get().getAuthService()!!.isLogin()) {
            WebService.Companion.getInstance().queryReservation(ServiceFactory.get().getAuthService()!!.getUserId())
                .doOnSubscribe(object : Consumer<Disposable> {
                    override fun accept(disposable: Disposable) {
                        // Adding the subscription here lets clearCompositeDisposable cancel it.
                        mCompositeDisposable.add(disposable)
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(object : Consumer<ResponseBody> {
                    override fun accept(eh: ResponseBody) {
                        try {
                            val text = eh.string()
                            val resp = JSONObject(text)
                            // Only responses whose JSON code is 0 reach observers. Parse errors
                            // are swallowed, and the previous value stays. The body was read
                            // above, so observers get a fresh one with the same text.
                            if (resp.getInt("code") == 0) guideTipsData!!.setValue(ResponseBody.create(eh.contentType(), text))
                        } catch (e: Exception) {
                        }
                    }
                }, object : Consumer<Throwable> {
                    override fun accept(e: Throwable) {
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                    }
                })
        }
    }

    override fun initLzGameStatus() {
        // Calls made while loading or after success do nothing; NOT_STARTED and FAILED start a new
        // load.
        if (initialLoadState == InitialLoadState.LOADING || initialLoadState == InitialLoadState.SUCCEEDED) {
            return
        }
        initialLoadState = InitialLoadState.LOADING
        skipNextResumeRefresh = true
        startEntranceRequest()
    }

    /**
     * Example: after init, a non-forced refresh clears the flag and returns while the request runs
     * or after it succeeded, but requests again if init failed. A forced refresh always clears the
     * flag and requests.
     */
    override fun refreshLzGameStatus(forceRefresh: Boolean) {
        if (!forceRefresh && skipNextResumeRefresh) {
            skipNextResumeRefresh = false
            if (isEntranceRequestActive() || initialLoadState == InitialLoadState.SUCCEEDED) {
                return
            }
        } else {
            skipNextResumeRefresh = false
        }
        startEntranceRequest()
    }

    override fun resetLzGameStatus() {
        cancelEntranceRequest()
        // Posting null clears the entrance for observers, and dropping the cached AI flags makes
        // the next request ask the whitelist again.
        lzgameStatusLiveData.setValue(null)
        isAiUser = null
        lastSuccessfulIsAi = null
        skipNextResumeRefresh = false
        initialLoadState = InitialLoadState.NOT_STARTED
    }

    private fun startEntranceRequest() {
        // Cancelling first increments entranceRequestId, so the id captured next belongs to this
        // request alone. Example: id 3 is captured; a later start bumps it to 4, and this
        // request's late onNext sees 3 != 4 and returns.
        cancelEntranceRequest()
        val requestId = entranceRequestId
        // isAiUser is read when the chain is built, so a value set during this request only
        // affects the next one.
        val request = if (isAiUser == true) requestAiInfo() else requestWhiteStatusAndEntrance()
        request.subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResultClude<LzGameStatus>> {
                override fun onSubscribe(disposable: Disposable) {
                    // Runs during subscribe, after the cancel above, so entranceRequest always
                    // refers to this newest request.
                    entranceRequest = disposable
                    mCompositeDisposable.add(disposable)
                }

                override fun onNext(result: HttpResultClude<LzGameStatus>) {
                    if (requestId != entranceRequestId) return
                    val status = result.data
                    // A failed or empty result keeps the previous LiveData value. Only a first
                    // load still LOADING is marked FAILED; a failed later refresh leaves SUCCEEDED
                    // in place.
                    if (!result.isOK() || status == null) {
                        if (initialLoadState == InitialLoadState.LOADING) {
                            initialLoadState = InitialLoadState.FAILED
                        }
                        return
                    }
                    lzgameStatusLiveData.setValue(result)
                    // Example: state 99 sets true, so the next AI info failure becomes an error
                    // instead of a default status.
                    lastSuccessfulIsAi = status.state == AI_STATE
                    initialLoadState = InitialLoadState.SUCCEEDED
                }

                override fun onError(e: Throwable) {
                    // Errors from stale requests, or errors after the first load, change nothing
                    // and publish nothing.
                    if (requestId == entranceRequestId && initialLoadState == InitialLoadState.LOADING) {
                        initialLoadState = InitialLoadState.FAILED
                    }
                }

                override fun onComplete() {
                    if (requestId == entranceRequestId) {
                        // A null request makes isEntranceRequestActive return false.
                        entranceRequest = null
                    }
                }
            })
    }

    private fun isEntranceRequestActive(): Boolean {
        // A null request counts as inactive, because null == false is false.
        return entranceRequest?.isDisposed() == false
    }

    private fun cancelEntranceRequest() {
        entranceRequest?.dispose()
        entranceRequest = null
        // The id is bumped even when nothing was running, so any stray callback still in flight is
        // ignored.
        entranceRequestId++
    }

    private fun requestWhiteStatusAndEntrance(): Observable<HttpResultClude<LzGameStatus>> {
        return WebService.Companion.getInstance().getAIWhiteStatus()
            .flatMap(Function<HttpResultV2<Any>, ObservableSource<HttpResultClude<LzGameStatus>>> { v ->
                if (!v.isOK()) {
                    // A non-OK whitelist response becomes an error, so the observer's onError
                    // handles it like a network failure.
                    return@Function Observable.error(IllegalStateException("AI whitelist request failed"))
                }
                // Only data exactly equal to true marks an AI user; null or any other value means
                // non-AI.
                isAiUser = v.data == true
                if (isAiUser == true) {
                    requestAiInfo()
                } else {
                    WebService.Companion.getInstance().initLzGameStatus()
                }
            })
    }

    private fun requestAiInfo(): Observable<HttpResultClude<LzGameStatus>> {
        // Captured when the chain is built, not when the failure happens.
        val useDefaultOnFailure = lastSuccessfulIsAi != true
        return WebService.Companion.getInstance().getAiInfo()
            .flatMap(Function<HttpResult<AiEntranceInfo>, ObservableSource<HttpResultClude<LzGameStatus>>> { result ->
                if (result.isOK()) {
                    // Null data becomes an empty AiEntranceInfo, so the result is still an AI
                    // status.
                    Observable.just(createAiStatus(result.data ?: AiEntranceInfo()))
                } else {
                    Observable.error(IllegalStateException("AI info request failed"))
                }
            })
            .onErrorResumeNext(Function<Throwable, ObservableSource<HttpResultClude<LzGameStatus>>> { e ->
                if (useDefaultOnFailure) {
                    Observable.just(createAiStatus())
                } else {
                    Observable.error(e)
                }
            })
    }

    /**
     * Builds a local result with code 0 so onNext treats it like a server success; without info,
     * bubble and name are null.
     */
    private fun createAiStatus(info: AiEntranceInfo? = null): HttpResultClude<LzGameStatus> {
        val result = HttpResultClude<LzGameStatus>()
        val meta = Meta()
        meta.code = 0
        meta.message = "success"
        result.meta = meta
        result.data = LzGameStatus(AI_STATE, info?.bubble, info?.displayAiName())
        return result
    }


    /**
     * 上传器械能力
     */
    override fun upLoadTreadmillData(uid: String, deviceInfo: String) {
        // The capability conversion inside flatMap runs on the io scheduler, because subscribeOn
        // applies to this whole chain.
        Observable.just(deviceInfo)
            .flatMap(object : Function<String, ObservableSource<HttpResult<Any>>?> {
                override fun apply(s: String): ObservableSource<HttpResult<Any>> {
                    val result =
                        WorkoutManager.getInstance().getEquipmentCapabilityAndInfo(s).result
                    return WebService.Companion.getInstance().uploadWorkoutResult(uid, result)
                        .map(object : Function<HttpResult<Any>, HttpResult<Any>> {
                            override fun apply(result: HttpResult<Any>): HttpResult<Any> {
                                return result
                            }
                        })
                }
            }).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : BaseObserver<Any>("") {
                public override fun dOnCompleted() {}

                public override fun dOnSubscribe(disposable: Disposable?) {}

                public override fun onSuccess(result: HttpResult<Any>) {
                    uploadTreadmillResultLiveData.setValue(result)
                }

                // The failure becomes a result carrying its code and message, so observers read
                // success and failure from one LiveData.
                public override fun onFail(throwable: RetrofitException.ResponeThrowable) {
                    val result = HttpResult<Any>()
                    result.status = throwable.code
                    result.msg = throwable.message
                    uploadTreadmillResultLiveData.setValue(result)
                }
            })
    }

    private fun uploadWorkoutResult(uid: String, result: WorkoutResult?) {
        WebService.Companion.getInstance().uploadWorkoutResult(uid, result)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread()).subscribe(object : Observer<HttpResult<Any>> {
                override fun onSubscribe(disposable: Disposable) {}

                override fun onNext(result: HttpResult<Any>) {
                    uploadTreadmillResultLiveData.setValue(result)
                }

                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                    // The error is mapped to a code and message and published on the same LiveData
                    // as successes.
                    val throwable = RetrofitException.retrofitException(e)
                    val httpResult = HttpResult<Any>()
                    httpResult.status = throwable.code
                    httpResult.msg = throwable.message
                    uploadTreadmillResultLiveData.setValue(httpResult)
                }

                override fun onComplete() {}
            })
    }


    override fun uploadBodyTestData(bean: BodyBean) {
        WebService.Companion.getInstance().uploadBodyTestResult(bean)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<HttpResult<RecordUrl>> {
                override fun onSubscribe(disposable: Disposable) {}
                override fun onNext(result: HttpResult<RecordUrl>) {
                    if (result.isOK()) {
                        recordUrlLiveData.setValue(result)
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "uploadBodyTestData === $result")

                    } else {
                        // A non-OK response is routed into onError as a ServerException, so server
                        // and network failures both produce a result with status and msg.
                        onError(ServerException(result.status, result.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                    // Observers tell this apart from success only by its status and msg, since
                    // data stays unset.
                    val result: HttpResult<RecordUrl> = HttpResult()
                    val throwable = RetrofitException.retrofitException(e)
                    result.status = throwable.code
                    result.msg = throwable.message
                    recordUrlLiveData.setValue(result)
                }

                override fun onComplete() {}
            })
    }

}
