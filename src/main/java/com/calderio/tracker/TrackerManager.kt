/*
 * Collects tracking events as three maps, common (c), page (p) and business (b), and sends a
 * snapshot of them whenever business info is added. Callers fill common info with
 * initDefinedCommonInfo and the add*Info methods, and set page info with addPageInfo or
 * addPageInfoH5. They then call addBusinessInfo, which uploads a serialized snapshot
 * asynchronously and then retries earlier failures. Failed payloads gather in mCombineQueueFail
 * and are persisted in Hawk under TRACK_UPLOAD_FAIL_DATA for later passes. Session and page ids
 * live in TrackerCache and are renewed by getSessionId and getPageId.
 */
package com.calderio.tracker

import android.annotation.SuppressLint
import android.content.Context
import com.calderio.basicres.statics.TrackerStatic
import com.calderio.basicres.tracker.httptracker.TrackWebService
import com.calderio.basicres.utils.DeviceUuidUtils
import com.calderio.basicres.utils.LogUtils
import com.calderio.basicres.utils.TimeUtils
import com.calderio.componentservice.ServiceFactory
import com.calderio.componentservice.auth.AuthService
import com.calderio.tracker.utils.TrackerToolUtils
import com.orhanobut.hawk.Hawk
import java.util.UUID
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.LinkedBlockingQueue
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.runBlocking
import org.json.JSONObject
import okhttp3.ResponseBody
import com.google.gson.JsonArray
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import com.google.gson.JsonParser
import com.google.gson.Gson
import com.google.gson.GsonBuilder

class TrackerManager private constructor() {

    companion object {
        private var instance: TrackerManager? = null
            get() {
                if (field == null) {
                    field = TrackerManager()
                }
                return field
            }

        @Synchronized
        fun get(): TrackerManager {
            return instance!!
        }
    }

    private var mDeviceId: String? = null
    /**
     * Set while reLoadFail runs, so a call arriving meanwhile returns at once instead of resending
     * the same queue.
     */
    private var blocking = false//reLoadFail

    private val definedCommonInfo: HashMap<String, Any> = hashMapOf()
    private val definedPageInfo: HashMap<String, Any> = hashMapOf()

    private val definedBusinessInfo: HashMap<String, Any> = hashMapOf()

    private val mCombineQueue: LinkedBlockingQueue<JsonArray> = LinkedBlockingQueue<JsonArray>()

    /**
     * Written by upLoad's callbacks and by reLoadFail, each time while holding this list's
     * monitor.
     */
    private val mCombineQueueFail: ArrayList<JsonArray> = arrayListOf()
    private val PRETTY_GSON: Gson by lazy {
        GsonBuilder()
            .setPrettyPrinting()
            .create()
    }

    private val authService: AuthService = ServiceFactory.get().authService

    /**
     * Going through a JSON string and back gives a JsonArray that shares nothing with the maps, so
     * later edits to them don't alter a payload already handed to upLoad.
     */
    private fun combineData(): JsonArray {
        val combineMap = ConcurrentHashMap<String, Any>()
        val combineList = CopyOnWriteArrayList<Any>()
        combineMap["c"] = definedCommonInfo
        combineMap["p"] = definedPageInfo
        combineMap["b"] = definedBusinessInfo
        combineList.add(combineMap)
        val combineGson = PRETTY_GSON.toJson(combineList)
        LogUtils.d("tracker", JsonParser().parse(combineGson).asJsonArray.toString())
        return JsonParser().parse(combineGson).asJsonArray
    }

    private fun getSessionId(): String {
        // A new session id is made when none exists or when TrackerCache.diffTime exceeds
        // defaultTimeInterval; definedTime is reset at the same moment.
        if (TrackerCache.definedSID.isNullOrEmpty() || TrackerCache.diffTime > TrackerCache.defaultTimeInterval) {
            TrackerCache.definedSID = getUuid()
            TrackerCache.definedTime = TimeUtils.getNowMills()
        }
        return TrackerCache.definedSID!!
    }

    private fun getUuid(): String {
        return UUID.randomUUID().toString()
    }


    private fun reLoadFail() {
        if (blocking) {
            return
        } else {
            blocking = true
            synchronized(mCombineQueueFail) {
            // runBlocking makes the whole pass, including each trackUpLoad, run on the thread that
            // called addBusinessInfo.
            runBlocking {
                coroutineScope {
                    // Persisted and in-memory failures are moved into mCombineQueue, and the count
                    // is fixed before the loop, so each item gets one attempt per pass. For
                    // example, 2 stored plus 1 new failure give 3 attempts; if the first succeeds,
                    // the second answers code 1 and the third has an empty body, Hawk ends with
                    // those 2. On an exception, whatever is still queued goes back to the failure
                    // list and is persisted.
                    tryCatch(
                        tryBlock = {
                            mCombineQueueFail.addAll(Hawk.get("TRACK_UPLOAD_FAIL_DATA", arrayListOf<JsonArray>()))
                            mCombineQueue.addAll(mCombineQueueFail)
                            mCombineQueueFail.clear()
                            val mCombineQueueCount = mCombineQueue.size
                            repeat(mCombineQueueCount) {
                                // Peeking now and polling only after the outcome is recorded keeps
                                // the current item queued if trackUpLoad throws, so the catch
                                // block saves it too.
                                val itemCombineQueue = mCombineQueue.peek()
                                val result = TrackWebService.getInstance()
                                    .trackUpLoad(itemCombineQueue)?.string().orEmpty()
                                // A body counts as success only when its JSON code is 0; a body
                                // that is not JSON, or lacks code, throws into the catch block.
                                if (result.isNotEmpty()) {
                                    JSONObject(result).let {
                                        if (it.getInt("code") != 0) {
                                            mCombineQueueFail.add(itemCombineQueue)
                                        }
                                    }
                                } else {
                                    mCombineQueueFail.add(itemCombineQueue)
                                }
                                mCombineQueue.poll()
                                //更新失败
                                Hawk.put<ArrayList<JsonArray>>("TRACK_UPLOAD_FAIL_DATA", mCombineQueueFail)
                                blocking = false
                            }
                        },
                        catchBlock = {
                            it.toString()
                            mCombineQueueFail.addAll(mCombineQueue)
                            mCombineQueue.clear()
                            Hawk.put<ArrayList<JsonArray>>("TRACK_UPLOAD_FAIL_DATA", mCombineQueueFail)
                        },
                        finallyBlock = {
                            blocking = false
                            mCombineQueueFail.clear()
                        }
                    )
                }
            }
            }
        }
    }

    /**
     * CancellationException is rethrown so cancellation is not swallowed; any other Throwable goes
     * to catchBlock, and finallyBlock runs in every case.
     */
    private suspend fun tryCatch(
        tryBlock: suspend CoroutineScope.() -> Unit,
        catchBlock: suspend CoroutineScope.(Throwable) -> Unit,
        finallyBlock: suspend CoroutineScope.() -> Unit
    ) {
        coroutineScope {
            try {
                tryBlock()
            } catch (e: Throwable) {
                if (e is CancellationException) {
                    throw e
                } else {
                    catchBlock(e)
                }
            } finally {
                finallyBlock()
            }
        }
    }


    /**
     * Returns at once and drops the subscription. An empty body, a code other than 0, or an error
     * adds the payload to the failure list for a later reLoadFail.
     */
    @SuppressLint("CheckResult")
    private fun upLoad() {
        val combine = combineData()
        TrackWebService.getInstance().track(combine).subscribeOn(Schedulers.io()).subscribe(Consumer<ResponseBody> {
            val body = it.string()
            if (body.isNullOrEmpty()) {
                synchronized(mCombineQueueFail) { mCombineQueueFail.add(combine) }
            } else {
                JSONObject(body).let {
                    if (it.getInt("code") != 0) {
                        synchronized(mCombineQueueFail) { mCombineQueueFail.add(combine) }
                    }
                }
            }
        }, Consumer<Throwable> {
            synchronized(mCombineQueueFail) { mCombineQueueFail.add(combine) }
        })
    }

    /**
     * Replaces rather than merges business info. Because upLoad is asynchronous, its failure can
     * arrive while the retry pass holds the lock and then wait for the next call.
     */
    fun addBusinessInfo(businessInfo: HashMap<String, Any>) {
        definedBusinessInfo.clear()
        definedBusinessInfo.putAll(businessInfo)
        upLoad()
        //触发更新 失败记录
        reLoadFail()
    }

    fun addCommonInfo(eName: String) {
        definedCommonInfo["ename"] = eName
        //里面的信息，由情况而定
    }

    fun addCommonExInfo(key: String, value: String) {
        definedCommonInfo[key] = value
        //里面的信息，由情况而定
    }

    /**
     * Clears the map, so ename and other extra keys must be set after this call. Exactly one of
     * uid (logged in) or device_id is written, and eid is a fresh UUID on each call.
     */
    fun initDefinedCommonInfo(context: Context) {
        definedCommonInfo.clear()
        definedCommonInfo["etime"] = TimeUtils.getNowMills()
        definedCommonInfo["src"] = "android"
        definedCommonInfo["net"] =
            if (TrackerToolUtils.isWiFi(context)) "wifi" else TrackerToolUtils.getNetworkType(
                context
            ).desc()
        if (authService.isLogin()) {
            definedCommonInfo["uid"] = authService.getUserId()
        } else {
            definedCommonInfo["device_id"] = getDeviceID(context)
        }
        definedCommonInfo["eid"] = getUuid()
        definedCommonInfo["nwod"] = TrackerStatic.nwod

    }




    /**
     * Computed once and then cached in mDeviceId for the life of this object.
     */
    fun getDeviceID(context: Context): String {
        if (mDeviceId == null) {
            mDeviceId = DeviceUuidUtils.getDeviceUuid(context).toString()
        }
        return mDeviceId!!
    }

    fun getCommonInfoEid(): Any? {
        return definedCommonInfo["eid"]
    }

    /**
     * Clears page info, so addPageExInfo values must be added after this call.
     */
    fun addPageInfo(pageName: String) {
        definedPageInfo.clear()
        definedPageInfo["sid"] = getSessionId()
        definedPageInfo["pid"] = getPageId(pageName)
        definedPageInfo["pname"] = pageName
    }

    /**
     * The pair gives the name as first and the pid as second; getPageId is bypassed, so
     * TrackerCache.definedPid stays unchanged.
     */
    fun addPageInfoH5(pageName: Pair<String, String>) {
        definedPageInfo.clear()
        definedPageInfo["sid"] = getSessionId()
        definedPageInfo["pid"] = pageName.second
        definedPageInfo["pname"] = pageName.first
    }

    fun addPageExInfo(key: String, value: String) {
        definedPageInfo[key] = value
        //里面的信息，由情况而定
    }

    /**
     * Keeps the previous pid when pageName matches the last entry of parentPageList and
     * the session is still valid. Otherwise it makes a new pid. Any exception yields "".
     */
    fun getPageId(pageName: String): String {
        try {
            // last() throws on an empty parentPageList, which the catch turns into an empty pid.
            if ((pageName == TrackerCache.parentPageList.last().first)) {//前后页面一致
                if (TrackerCache.diffTime > TrackerCache.defaultTimeInterval) {
                    TrackerCache.definedPid = getUuid()
                    return TrackerCache.definedPid!!
                } else if (TrackerCache.definedSID.isNullOrEmpty()) {//SID 为空
                    TrackerCache.definedPid = getUuid()
                    return TrackerCache.definedPid!!
                } else {
                    return TrackerCache.definedPid!!
                }
            } else {
                TrackerCache.definedPid = getUuid()
                return TrackerCache.definedPid!!
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
            return ""
        }
    }


}
