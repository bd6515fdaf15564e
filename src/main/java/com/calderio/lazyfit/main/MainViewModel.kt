package com.calderio.lazyfit.main

import android.util.Log
import androidx.lifecycle.k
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
import unnamed.BodyMapper
import unnamed.Disposable2
import unnamed.DownloadResponseBody
import unnamed.i7
import unnamed.if0
import unnamed.la3
import unnamed.m93
import unnamed.po4
import unnamed.t33
import unnamed.ua3
import unnamed.zc0

class MainViewModel : BaseViewModel(), MainContract.ViewModel {
    companion object {
        /**
         * State value that marks an AI entrance. createAiStatus sets it, and onNext compares
         * against it to fill lastSuccessfulIsAi.
         */
        private const val AI_STATE = 99
    }

    enum class InitialLoadState {
        NOT_STARTED,
        LOADING,
        SUCCEEDED,
        FAILED
    }

    val mCompositeDisposable = zc0()

    private var guideTipsData: t33<DownloadResponseBody>? = null

    private val lzgameStatusLiveData = t33<HttpResultClude<LzGameStatus>>()
    private var entranceRequest: Disposable2? = null
    /**
     * Generation counter. cancelEntranceRequest bumps it, so callbacks from a replaced or
     * cancelled request see a stale id and are ignored.
     */
    private var entranceRequestId: Long = 0
    private var isAiUser: Boolean? = null
    private var lastSuccessfulIsAi: Boolean? = null
    private var initialLoadState = InitialLoadState.NOT_STARTED
    /**
     * Set by initLzGameStatus so the resume refresh that follows does not send a second request
     * while the first is in flight or after it succeeded.
     */
    private var skipNextResumeRefresh = false

    private val uploadTreadmillResultLiveData = t33<HttpResult<Any>>()

    private val recordUrlLiveData = t33<HttpResult<RecordUrl>>()

    override val guideTips: k<DownloadResponseBody>
        get() {
            // Created on first read. requestGuideTips writes into this field directly.
            if (guideTipsData == null) guideTipsData = t33()
            return guideTipsData!!
        }

    override val lzgameStatus: k<HttpResultClude<LzGameStatus>>
        get() = lzgameStatusLiveData

    override val recordUrl: k<HttpResult<RecordUrl>>
        get() = recordUrlLiveData

    override val uploadTreadmillResult: k<HttpResult<Any>>
        get() = uploadTreadmillResultLiveData

    override fun clearCompositeDisposable() {
        cancelEntranceRequest()
        mCompositeDisposable.h()
        // An initial load cut off here would otherwise stay LOADING forever, and initLzGameStatus
        // would never retry. Marking it FAILED allows a new start.
        if (initialLoadState == InitialLoadState.LOADING) {
            initialLoadState = InitialLoadState.FAILED
            skipNextResumeRefresh = false
        }
    }

    override fun requestGuideTips() {
        if (ServiceFactory.get().getAuthService()!!.isLogin()) {
            WebService.Companion.getInstance().queryReservation(ServiceFactory.get().getAuthService()!!.getUserId())
                .h(object : if0<Disposable2> {
                    override fun accept(ox: Disposable2) {
                        mCompositeDisposable.d(ox)
                    }
                })
                .L(po4.b())
                .w(i7.b())
                .H(object : if0<DownloadResponseBody> {
                    override fun accept(eh: DownloadResponseBody) {
                        try {
                            val resp = JSONObject(eh.u())
                            // Only responses whose JSON code is 0 reach observers. Parse errors
                            // are swallowed, and the previous value stays.
                            if (resp.getInt("code") == 0) guideTipsData!!.o(eh)
                        } catch (e: Exception) {
                        }
                    }
                })
        }
    }

    override fun initLzGameStatus() {
        // FAILED and NOT_STARTED both allow a fresh attempt. A load in progress or one that
        // succeeded is never repeated here.
        if (initialLoadState == InitialLoadState.LOADING || initialLoadState == InitialLoadState.SUCCEEDED) {
            return
        }
        initialLoadState = InitialLoadState.LOADING
        skipNextResumeRefresh = true
        startEntranceRequest()
    }

    override fun refreshLzGameStatus(forceRefresh: Boolean) {
        // The first non-forced refresh after init is skipped only if the init request is still
        // running or already succeeded. After a failed init it falls through and retries.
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
        lzgameStatusLiveData.o(null)
        isAiUser = null
        // Cleared so a later AI info failure falls back to the default status again, as for a
        // first load.
        lastSuccessfulIsAi = null
        skipNextResumeRefresh = false
        initialLoadState = InitialLoadState.NOT_STARTED
    }

    private fun startEntranceRequest() {
        // Cancel first, then capture the new id, so this request's callbacks match and the old
        // request's callbacks do not.
        cancelEntranceRequest()
        val requestId = entranceRequestId
        // Once the whitelist has said AI, later requests skip the whitelist call until
        // resetLzGameStatus clears the cached flag.
        val request = if (isAiUser == true) requestAiInfo() else requestWhiteStatusAndEntrance()
        request.L(po4.b())
            .w(i7.b())
            .B(object : ua3<HttpResultClude<LzGameStatus>> {
                override fun onSubscribe(ox: Disposable2) {
                    entranceRequest = ox
                    mCompositeDisposable.d(ox)
                }

                override fun onNext(clude: HttpResultClude<LzGameStatus>) {
                    if (requestId != entranceRequestId) return
                    val status = clude.data
                    // A failed or empty result keeps the last published status. Only an initial
                    // load turns FAILED. A failed refresh after success leaves SUCCEEDED.
                    if (!clude.isOK() || status == null) {
                        if (initialLoadState == InitialLoadState.LOADING) {
                            initialLoadState = InitialLoadState.FAILED
                        }
                        return
                    }
                    lzgameStatusLiveData.o(clude)
                    lastSuccessfulIsAi = status.state == AI_STATE
                    initialLoadState = InitialLoadState.SUCCEEDED
                }

                override fun onError(e: Throwable) {
                    if (requestId == entranceRequestId && initialLoadState == InitialLoadState.LOADING) {
                        initialLoadState = InitialLoadState.FAILED
                    }
                }

                override fun onComplete() {
                    // A stale completion must not clear the handle of a newer request.
                    if (requestId == entranceRequestId) {
                        entranceRequest = null
                    }
                }
            })
    }

    private fun isEntranceRequestActive(): Boolean {
        // A null handle counts as inactive.
        return entranceRequest?.c() == false
    }

    private fun cancelEntranceRequest() {
        entranceRequest?.a()
        entranceRequest = null
        entranceRequestId++
    }

    private fun requestWhiteStatusAndEntrance(): m93<HttpResultClude<LzGameStatus>> {
        return WebService.Companion.getInstance().getAIWhiteStatus()
            .m(BodyMapper<HttpResultV2<Any>, la3<HttpResultClude<LzGameStatus>>> { v ->
                if (!v.isOK()) {
                    return@BodyMapper m93.k(IllegalStateException("AI whitelist request failed"))
                }
                // Null or non-true data means not AI.
                isAiUser = v.data == true
                if (isAiUser == true) {
                    requestAiInfo()
                } else {
                    WebService.Companion.getInstance().initLzGameStatus()
                }
            })
    }

    private fun requestAiInfo(): m93<HttpResultClude<LzGameStatus>> {
        // Captured when the chain is built. If no AI status has succeeded yet, a failure still
        // shows the default AI entrance. Otherwise the error propagates, and the earlier status
        // stays on screen.
        val useDefaultOnFailure = lastSuccessfulIsAi != true
        return WebService.Companion.getInstance().getAiInfo()
            .m(BodyMapper<HttpResult<AiEntranceInfo>, la3<HttpResultClude<LzGameStatus>>> { result ->
                if (result.isOK()) {
                    // Missing data still yields an AI status, built from an empty AiEntranceInfo.
                    m93.u(createAiStatus(result.data ?: AiEntranceInfo()))
                } else {
                    m93.k(IllegalStateException("AI info request failed"))
                }
            })
            .y(BodyMapper<Throwable, la3<HttpResultClude<LzGameStatus>>> { e ->
                if (useDefaultOnFailure) {
                    m93.u(createAiStatus())
                } else {
                    m93.k(e)
                }
            })
    }

    private fun createAiStatus(info: AiEntranceInfo? = null): HttpResultClude<LzGameStatus> {
        val clude = HttpResultClude<LzGameStatus>()
        // Mimics a successful server envelope with meta code 0, so the result passes the same isOK
        // check as a real response.
        val meta = Meta()
        meta.code = 0
        meta.message = "success"
        clude.meta = meta
        clude.data = LzGameStatus(AI_STATE, info?.bubble, info?.displayAiName())
        return clude
    }


    /**
     * 上传器械能力
     */
    override fun upLoadTreadmillData(uid: String, deviceInfo: String) {
        // The capability lookup runs inside the chain, on the scheduler given to L, not on the
        // caller's thread.
        m93.u(deviceInfo)
            .m(object : BodyMapper<String, la3<HttpResult<Any>>?> {
                override fun apply(s: String): la3<HttpResult<Any>> {
                    val result =
                        WorkoutManager.getInstance().getEquipmentCapabilityAndInfo(s).result
                    uploadWorkoutResult(uid, result)
                    return WebService.Companion.getInstance().uploadWorkoutResult(uid, result)
                        .v(object : BodyMapper<HttpResult<Any>, HttpResult<Any>> {
                            override fun apply(result: HttpResult<Any>): HttpResult<Any> {
                                return result
                            }
                        })
                }
            }).L(po4.b())
            .w(i7.b()).B(object : BaseObserver<Any>("") {
                public override fun dOnCompleted() {}

                public override fun dOnSubscribe(ox: Disposable2?) {}

                public override fun onSuccess(result: HttpResult<Any>) {
                    uploadTreadmillResultLiveData.o(result)
                }

                // Failures are turned into an HttpResult, so observers of uploadTreadmillResult
                // handle a single type.
                public override fun onFail(throwable: RetrofitException.ResponeThrowable) {
                    val result = HttpResult<Any>()
                    result.status = throwable.code
                    result.msg = throwable.message
                    uploadTreadmillResultLiveData.o(result)
                }
            })
    }

    private fun uploadWorkoutResult(uid: String, result: WorkoutResult?) {
        WebService.Companion.getInstance().uploadWorkoutResult(uid, result)
            .L(po4.b())
            .w(i7.b()).B(object : ua3<HttpResult<Any>> {
                override fun onSubscribe(ox: Disposable2) {}

                override fun onNext(result: HttpResult<Any>) {
                    uploadTreadmillResultLiveData.o(result)
                }

                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                    // Maps the error to a code and message, so observers can tell it apart from a
                    // server reply.
                    val throwable = RetrofitException.retrofitException(e)
                    val httpResult = HttpResult<Any>()
                    httpResult.status = throwable.code
                    httpResult.msg = throwable.message
                    uploadTreadmillResultLiveData.o(httpResult)
                }

                override fun onComplete() {}
            })
    }


    override fun uploadBodyTestData(bean: BodyBean) {
        WebService.Companion.getInstance().uploadBodyTestResult(bean)
            .L(po4.b())
            .w(i7.b())
            .B(object : ua3<HttpResult<RecordUrl>> {
                override fun onSubscribe(ox: Disposable2) {}
                override fun onNext(result: HttpResult<RecordUrl>) {
                    if (result.isOK()) {
                        recordUrlLiveData.o(result)
                        LogUtils.log(Log.DEBUG, LogUtils.TAG, "uploadBodyTestData === $result")

                    } else {
                        // Non-OK replies take the error path, so recordUrl observers get one
                        // failure shape carrying status and msg.
                        onError(ServerException(result.status, result.msg))
                    }
                }

                override fun onError(e: Throwable) {
                    LogUtils.log(Log.DEBUG, LogUtils.TAG, "e === " + e.message)
                    val result: HttpResult<RecordUrl> = HttpResult()
                    val throwable = RetrofitException.retrofitException(e)
                    result.status = throwable.code
                    result.msg = throwable.message
                    recordUrlLiveData.o(result)
                }

                override fun onComplete() {}
            })
    }

}
